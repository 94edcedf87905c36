/*
 * Plays one 25-millisecond vibration at the device's default amplitude.
 */
package app.contacts

import android.os.VibrationEffect
import android.os.Vibrator

fun Vibrator.vibrateShort() = vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE))
