/*
 * Pixel conversions from system display metrics, a flow of a text view's text, margin setting, and
 * enabling a view group along with its children.
 */
package app.contacts

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * COMPLEX_UNIT_PX returns the value unchanged, so this only truncates; for example, 12.7f gives
 * 12.
 */
inline val Float.px get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this, Resources.getSystem().displayMetrics).toInt()

inline val Float.dp2px get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

/** The screen's width and height in pixels. */
val Context.screenSize: Pair<Int, Int> get() = resources.displayMetrics.let { it.widthPixels to it.heightPixels }

/**
 * Uses system resources, not a context's; for example, 16 at density 2.75 gives 44.
 */
fun Int.dp2px(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * Emits the current text first, then each edit; the listener is removed once collection ends.
 */
fun TextView.onTextChangedFlow(): Flow<String> = callbackFlow<String> {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s?.toString() ?: "")
        }
    }
    addTextChangedListener(listener)
    awaitClose { removeTextChangedListener(listener) }
}.onStart { emit(this@onTextChangedFlow.text?.toString() ?: "") }


fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // The view must have margin layout params, or the cast throws; reassigning them makes the view
    // lay out again.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(left, top, right, bottom)
    }
}
fun ViewGroup.setEnabledRecursive(enabled: Boolean) {
    this.isEnabled = enabled
    // Sets each direct child, one level down.
    for (i in 0 until childCount) {
        getChildAt(i).isEnabled = enabled
    }
}
