/*
 * Stores a protobuf list of ints in a plain int array, so values are not boxed per element. Only
 * the first size slots of array hold elements, and every mutator first calls ensureIsMutable. The
 * boxed List methods (get, set, add) forward to the int versions, and growth allocates a larger
 * array, copies, and swaps it in. A single immutable empty instance is shared by all callers of
 * emptyList.
 */
package com.google.protobuf;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class IntArrayList extends AbstractProtobufList<Integer>
    implements Internal.IntList, RandomAccess, PrimitiveNonBoxingCollection {

  private static final IntArrayList EMPTY_LIST = new IntArrayList(new int[0], 0);

  static {
    // Frozen once at class load, so any mutator called on the shared empty list throws instead of
    // altering the list every caller sees.
    EMPTY_LIST.makeImmutable();
  }

  public static IntArrayList emptyList() {
    return EMPTY_LIST;
  }

  private int[] array;
  private int size;

  /**
   * Starts with room for 10 ints and none in use.
   */
  IntArrayList() {
    this(new int[10], 0);
  }

  private void addInt(int index, int element) {
    ensureIsMutable();

    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
    }

    // With spare capacity, elements from index onward shift right in place. Otherwise a larger
    // array is filled around the gap: for size 10, the new length is 10*3/2+1 = 16.
    if (size < array.length) {
      // Shift everything over to make room
      System.arraycopy(array, index, array, index + 1, size - index);
    } else {
      // Resize to 1.5x the size
      int[] newArray = new int[((size * 3) / 2) + 1];

      // Copy the first part directly
      System.arraycopy(array, 0, newArray, 0, index);

      // Copy the rest shifted over by one to make room
      System.arraycopy(array, index, newArray, index + 1, size - index);
      array = newArray;
    }

    array[index] = element;
    size++;
    modCount++;
  }

  private void ensureIndexInRange(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
    }
  }

  private String makeOutOfBoundsMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }

  @Override
  public boolean addAll(Collection<? extends Integer> collection) {
    ensureIsMutable();

    Internal.checkNotNull(collection);

    if (!(collection instanceof IntArrayList)) {
      return super.addAll(collection);
    }

    IntArrayList list = (IntArrayList) collection;
    if (list.size == 0) {
      return false;
    }

    // Guards size + list.size against int overflow. For example, with size Integer.MAX_VALUE - 2
    // and an incoming size of 5, overflow is 2 < 5, so this throws.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = size + list.size;
    // Grows to exactly newSize rather than 1.5x, so the next single add reallocates again.
    if (newSize > array.length) {
      array = Arrays.copyOf(array, newSize);
    }

    System.arraycopy(list.array, 0, array, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  @Override
  public void add(int index, Integer element) {
    addInt(index, element);
  }

  @Override
  public boolean contains(Object element) {
    return indexOf(element) != -1;
  }

  @Override
  public boolean add(Integer element) {
    addInt(element);
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IntArrayList)) {
      return super.equals(o);
    }
    IntArrayList other = (IntArrayList) o;
    if (size != other.size) {
      return false;
    }

    final int[] arr = other.array;
    // Only the first size slots are compared; leftover capacity beyond size is ignored.
    for (int i = 0; i < size; i++) {
      if (array[i] != arr[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int getInt(int index) {
    ensureIndexInRange(index);
    return array[index];
  }

  @Override
  public int hashCode() {
    // Uses the List.hashCode formula with each int as its own hash, so the result equals that of
    // any other List holding the same Integers, matching the super.equals fallback.
    int result = 1;
    for (int i = 0; i < size; i++) {
      result = (31 * result) + array[i];
    }

    return result;
  }

  @Override
  public int indexOf(Object element) {
    // Only Integer matches; a Long holding the same value returns -1.
    if (!(element instanceof Integer)) {
      return -1;
    }
    int unboxedElement = (Integer) element;
    int size = size();
    for (int i = 0; i < size; i++) {
      if (array[i] == unboxedElement) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Integer get(int index) {
    return getInt(index);
  }

  @Override
  public Integer remove(int index) {
    ensureIsMutable();
    ensureIndexInRange(index);
    int value = array[index];
    // Removing the last element needs no shift; the old value stays in the array past size.
    if (index < size - 1) {
      System.arraycopy(array, index + 1, array, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public Integer set(int index, Integer element) {
    return setInt(index, element);
  }

  public int setInt(int index, int element) {
    ensureIsMutable();
    ensureIndexInRange(index);
    int previousValue = array[index];
    array[index] = element;
    return previousValue;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    ensureIsMutable();
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    // For size 8, removeRange(2, 5) moves the 3 elements at 5..7 down to 2..4, and size becomes 5.
    System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public void addInt(int element) {
    ensureIsMutable();
    if (size == array.length) {
      // Resize to 1.5x the size
      int length = ((size * 3) / 2) + 1;
      int[] newArray = new int[length];

      System.arraycopy(array, 0, newArray, 0, size);
      array = newArray;
    }

    array[size++] = element;
  }

  /**
   * Wraps the given array, of which the first {@code size} elements are in use.
   * Does NOT copy the array.
   */
  private IntArrayList(int[] array, int size) {
    // The caller's array becomes the backing store, so later writes through either side are
    // visible to the other.
    this.array = array;
    this.size = size;
  }

  @Override
  public Internal.IntList mutableCopyWithCapacity(int capacity) {
    // A capacity below size is rejected. Arrays.copyOf pads extra capacity with zeros that lie
    // beyond size.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new IntArrayList(Arrays.copyOf(array, capacity), size);
  }
}
