/*
 * Holds the drawable lists for the call screen and the keypad in one shared object, along with
 * blur and background helpers for an ImageView. The blur helpers do nothing below Android 12. The
 * background setter maps a list position to a drawable and falls back to the first entry.
 */
package app.callscreen

import android.os.Build
import android.widget.ImageView
import app.contacts.applyBlur as applyBlurImage
import app.contacts.clearBlur as clearBlurImage
import com.elrero.core.data.model.contacts.Contact
import com.mobile.icall.callios.dialer.R

object CallThemes {

    val callScreenBackgrounds = listOf(
        R.drawable.bg_call_default,
        R.drawable.bg_calling_screen1,
        R.drawable.bg_calling_screen2,
        R.drawable.bg_calling_screen3,
        R.drawable.bg_calling_screen4,
        R.drawable.bg_calling_screen5,
        R.drawable.bg_calling_screen6,
        R.drawable.bg_calling_screen7,
        R.drawable.bg_calling_screen8,
        R.drawable.bg_calling_screen9,
        R.drawable.bg_calling_screen10,
        R.drawable.bg_calling_screen11,
        R.drawable.bg_calling_screen12,
        R.drawable.bg_calling_screen13,
        R.drawable.bg_calling_screen14,
        R.drawable.bg_calling_screen15,
        R.drawable.bg_calling_screen16,
        R.drawable.bg_calling_screen17
    )

    /**
     * Entries 1 to 5 reuse the same drawables as call-screen backgrounds 1 to 5.
     */
    val keypadBackgrounds = listOf(
        R.drawable.bg_keypad_default,
        R.drawable.bg_calling_screen1,
        R.drawable.bg_calling_screen2,
        R.drawable.bg_calling_screen3,
        R.drawable.bg_calling_screen4,
        R.drawable.bg_calling_screen5,
        R.drawable.bg_spring,
        R.drawable.bg_spring2,
        R.drawable.bg_summer,
        R.drawable.bg_summer2
    )

    val keypadSelectors = listOf(
        R.drawable.circular_selector,
        R.drawable.keypad_rectangle_selector,
        R.drawable.keypad_penta_selector,
        R.drawable.keypad_hex_selector,
        R.drawable.keypad_star_selector,
        R.drawable.four_leaf_clover,
        R.drawable.keypad_diamond_selector,
        R.drawable.keypad_gemstone_selector,
        R.drawable.keypad_diamond_ring,
        R.drawable.keypad_heart
    )
    /**
     * A mutable list kept in the singleton, so it lives for the whole process and is shared by
     * every caller.
     */
    val contacts = mutableListOf<Contact>()

    /**
     * Below Android 12 (API S) both blur helpers leave the view unchanged.
     */
    fun clearBlur(bgAvatar: ImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clearBlurImage(bgAvatar)
        }
    }

    fun applyBlur(bgAvatar: ImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blur radius 25.
            applyBlurImage(bgAvatar, 25f)
        }
    }

    /**
     * Out-of-range positions fall back to index 0. Both -1 and 18 show bg_call_default.
     */
    fun setCallBackground(bgAvatar: ImageView, position: Int) {
        val index = if (position >= 0 && position < callScreenBackgrounds.size)
            position else 0

        bgAvatar.setImageResource(callScreenBackgrounds[index])
    }

}
