package com.google.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

/** Utility methods and list interfaces shared by the protobuf runtime. */
public final class Internal {

  /**
   * Every Java platform must support these charsets, so these lookups at class load do not fail.
   */
  static final Charset US_ASCII = Charset.forName("US-ASCII");
  static final Charset UTF_8 = Charset.forName("UTF-8");
  static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
  public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
  public static final ByteBuffer EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
  public static final ByteString EMPTY_BYTE_STRING = ByteString.copyFrom(EMPTY_BYTE_ARRAY);

  /** Throws a {@link NullPointerException} if {@code obj} is null, else returns it. */
  static <T> T checkNotNull(T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  /**
   * Throws a {@link NullPointerException} with the given message if {@code obj} is null, else
   * returns it.
   */
  static <T> T checkNotNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  /** Decodes the bytes as UTF-8. */
  public static String toStringUtf8(byte[] bytes) {
    // The String(byte[], Charset) constructor replaces malformed input with the replacement
    // character instead of throwing.
    return new String(bytes, UTF_8);
  }

  /**
   * Hashes a long the same way as {@link Long#hashCode()}.
   */
  public static int hashLong(long n) {
    // Folds the high 32 bits into the low 32. For example, 1L << 32 hashes to 1 and -1L hashes to
    // 0.
    return (int) (n ^ (n >>> 32));
  }

  /**
   * Hashes a boolean the same way as {@link Boolean#hashCode()}.
   */
  public static int hashBoolean(boolean b) {
    return b ? 1231 : 1237;
  }

  /** Hashes the whole array. */
  public static int hashCode(byte[] bytes) {
    // A null array throws NullPointerException when its length is read.
    return hashCode(bytes, 0, bytes.length);
  }

  /** Hashes a range of bytes, seeded with its length; never returns 0. */
  static int hashCode(byte[] bytes, int offset, int length) {
    // The length is the seed. An empty range gives 0, which is returned as 1.
    int h = partialHash(length, bytes, offset, length);
    return h == 0 ? 1 : h;
  }

  /** Helper method for continuously hashing bytes. */
  static int partialHash(int h, byte[] bytes, int offset, int length) {
    for (int i = offset; i < offset + length; i++) {
      // Bytes are added as signed values, so 0xFF adds -1, and int overflow wraps. The range must
      // lie inside bytes, or indexing throws ArrayIndexOutOfBoundsException.
      h = h * 31 + bytes[i];
    }

    return h;
  }

  /** Helper method for checking UTF-8 validity of a byte array. */
  public static boolean isValidUtf8(byte[] bytes) {
    return Utf8.isValidUtf8(bytes);
  }

  /**
   * Decides whether a number is accepted.
   */
  public interface EnumVerifier {
    public boolean isInRange(int number);
  }

  // Merges source through the builder of destination and returns the result.
  static Object mergeMessage(Object destination, Object source) {
    // Both arguments must be MessageLite instances, or the casts throw ClassCastException.
    return ((MessageLite) destination).toBuilder()
        .mergeFrom((MessageLite) source)
        .buildPartial();
  }

  /**
   * A random-access list that can be made immutable and copied with a new capacity.
   *
   * @param <E> generic list entry type
   */
  public interface ProtobufList<E> extends List<E>, RandomAccess {
    /**
     * Makes this list immutable.
     */
    void makeImmutable();

    boolean isModifiable();

    /**
     * Returns a mutable copy of this list with room for {@code capacity} elements.
     */
    ProtobufList<E> mutableCopyWithCapacity(int capacity);
  }

  /**
   * A {@link ProtobufList} of booleans.
   */
  public static interface BooleanList extends ProtobufList<Boolean> {
  }

  /**
   * A {@link ProtobufList} of doubles.
   */
  public static interface DoubleList extends ProtobufList<Double> {
  }

  /**
   * A {@link ProtobufList} of floats.
   */
  public static interface FloatList extends ProtobufList<Float> {
  }

  /**
   * A {@link ProtobufList} of longs.
   */
  public static interface LongList extends ProtobufList<Long> {
  }

  /**
   * A {@link ProtobufList} of ints with accessors that avoid boxing.
   */
  public static interface IntList extends ProtobufList<Integer> {
    /**
     * Gets the int at the given index. This method will avoid boxing the primitive.
     *
     * @param index index of the element to return
     * @return the element at the specified position in this list
     * @throws IndexOutOfBoundsException if the index is out of range (
     *                                   {@code index < 0 || index >= size() } )
     */
    int getInt(int index);

    /**
     * IntArrayList implements this as an append that stores the int without boxing.
     */
    void addInt(int value);

    @Override
    IntList mutableCopyWithCapacity(int capacity);
  }

  /**
   * Maps a number to an element.
   */
  public static interface EnumLiteMap<T extends EnumLite> {
    T findValueByNumber(int number);
  }

  /** An element that carries an int value. */
  public interface EnumLite {
    int getNumber();
  }
}
