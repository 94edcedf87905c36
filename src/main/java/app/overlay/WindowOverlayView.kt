/*
 * A FrameLayout that holds, for an overlay window, its WindowManager, layout params and attached
 * flag.
 */
package app.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A null context fails at construction because of the non-null assertion.
 */
open class WindowOverlayView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    // Not stored: always reads as null
    var manager: OverlayManager?
        get() = null
        set(value) {}
    var windowManager: WindowManager? = null
    // View params
    var viewParams: WindowManager.LayoutParams? = null
    var attached = false
}
