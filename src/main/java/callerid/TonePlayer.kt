package callerid

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

class TonePlayer(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * If the generator cannot be created it stays null, and every start and stop becomes a no-op.
     */
    private val toneGenerator: ToneGenerator? = try {
        // Volume 80 on ToneGenerator's 0 to 100 scale.
        ToneGenerator(AudioManager.STREAM_DTMF, 80)
    } catch (e: Exception) {
        null
    }
    private var lastKeyTime = 0L

    /**
     * Vibrate mode counts as silent, so key tones play in neither mode.
     */
    private val isSilentMode: Boolean
        get() = audioManager.ringerMode in arrayOf(AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE)

    private fun playTone(tone: Int) {
        if (tone == -1 || isSilentMode) return
        toneGenerator?.startTone(tone)
    }

    fun onDigitPressed(digit: Char) {
        lastKeyTime = System.currentTimeMillis()
        // Characters without a DTMF tone, such as a letter, map to -1 and play nothing.
        val tone = TONE_CODES[digit] ?: -1
        playTone(tone)
    }

    fun onDigitReleased() {
        val diff = System.currentTimeMillis() - lastKeyTime
        // Keep each tone audible for at least 150 ms
        if (diff < 150) {
            // A key released 40 ms after the press has its stop posted 110 ms later on the main
            // thread.
            Handler(Looper.getMainLooper()).postDelayed({ toneGenerator?.stopTone() }, 150 - diff)
        } else {
            toneGenerator?.stopTone()
        }
    }

    companion object {
        private val TONE_CODES = hashMapOf(
            '0' to ToneGenerator.TONE_DTMF_0,
            '1' to ToneGenerator.TONE_DTMF_1,
            '2' to ToneGenerator.TONE_DTMF_2,
            '3' to ToneGenerator.TONE_DTMF_3,
            '4' to ToneGenerator.TONE_DTMF_4,
            '5' to ToneGenerator.TONE_DTMF_5,
            '6' to ToneGenerator.TONE_DTMF_6,
            '7' to ToneGenerator.TONE_DTMF_7,
            '8' to ToneGenerator.TONE_DTMF_8,
            '9' to ToneGenerator.TONE_DTMF_9,
            '#' to ToneGenerator.TONE_DTMF_P,
            '*' to ToneGenerator.TONE_DTMF_S,
            '+' to ToneGenerator.TONE_DTMF_C,
        )
    }
}
