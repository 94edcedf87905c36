package blocklist

/**
 * A row of the system block list: the number as entered, its E.164 form (or the number again when
 * there is none) and the last nine digits that numbers are compared on.
 */
data class BlockedNumber(val id: Long, val number: String, val e164Number: String, val numberToCompare: String)
