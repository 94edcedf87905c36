package app.ui

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the list's bottom by the system bars' inset plus [extraBottom] px, so its last rows can
 * scroll clear of the navigation bar.
 */
fun RecyclerView.applyListInsets(extraBottom: Int) {
    clipToPadding = false
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + extraBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
