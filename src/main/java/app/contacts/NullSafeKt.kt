/*
 * Unwraps a nullable Boolean, Int or Double, turning null into false or zero.
 */
package app.contacts

fun Boolean?.booleanOrFalse(): Boolean {
    return this ?: false
}

fun Int?.intOrZero(): Int {
    return this ?: 0
}

fun Double?.doubleOrZero(): Double {
    return this ?: 0.0
}
