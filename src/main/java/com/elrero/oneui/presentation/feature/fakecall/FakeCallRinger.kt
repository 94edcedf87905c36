/*
 * Plays a fake incoming-call alert that follows the device ringer mode: nothing when silent, a
 * looping vibration in vibrate mode, and a looping sound in normal mode. ring() starts the alert
 * and keeps the MediaPlayer or Vibrator in fields so that stop() can end it later. The player is
 * released only by stop() or when loading the sound fails.
 */
package com.elrero.oneui.presentation.feature.fakecall

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Vibrator
import android.telephony.TelephonyManager
import java.io.IOException

class FakeCallRinger(context: Context) {

    private val appContext = context.applicationContext as Context
    private var player: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    /**
     * True unless the telephony service reports PHONE_TYPE_NONE, which means the device has no
     * voice radio.
     */
    private fun hasTelephony(): Boolean {
        val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    fun ring() {
        val am = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when (am.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> {
                // no sound, no vibration
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator?.hasVibrator() == true) {
                    // Starts at once, vibrates for 500 ms, then pauses for 200 ms. Repeat index 0
                    // loops the whole pattern until cancel() is called in stop().
                    val pattern = longArrayOf(0, 500, 200)
                    @Suppress("DEPRECATION")
                    vibrator!!.vibrate(pattern, 0)
                }
            }
            AudioManager.RINGER_MODE_NORMAL -> {
                player = MediaPlayer()
                player!!.apply {
                    setAudioStreamType(AudioManager.STREAM_RING)
                    try {
                        // Devices without a phone radio get the default alarm sound instead of the
                        // ringtone.
                        if (hasTelephony()) {
                            setDataSource(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                        } else {
                            setDataSource(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                        }
                        prepare()
                    } catch (e: IOException) {
                        // If the sound can't be set or prepared, the alert stays silent. The
                        // player is released and cleared so that stop() finds nothing to stop.
                        release()
                        player = null
                        return
                    }
                    // Looping keeps the sound playing until stop() is called, like a real incoming
                    // call.
                    isLooping = true
                    start()
                }
            }
        }
    }

    /**
     * Each branch is skipped when its field is null, for example after silent mode or a failed
     * load. The vibrator field is not cleared, so cancel() runs again on every later call.
     */
    fun stop() {
        player?.apply {
            stop()
            release()
            player = null
        }
        vibrator?.cancel()
    }

    companion object {
        private val TAG = FakeCallRinger::class.java.simpleName
    }
}
