/*
 * Shows a list dialog of option texts with a Cancel button. OptionDialogBuilder keeps the options
 * and callback given to setSelection, and show builds and displays the AlertDialog. Calling show
 * without setSelection lists nothing and ignores taps. The callback gets the tapped position in
 * the options array, and Cancel only closes the dialog.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** An action sheet: a list of options and Cancel; picking an option reports its index. */
object DialogHelper {
    class DialogOption(val text: String, val style: Int) {
        companion object {
            const val DEFAULT_STYLE = 0
        }
    }

    class OptionDialogBuilder(private val activity: Activity) {
        private var options: Array<DialogOption> = emptyArray()
        private var onSelected: ((DialogInterface, Int) -> Unit)? = null

        fun setSelection(options: Array<DialogOption>, onSelected: (DialogInterface, Int) -> Unit) = apply {
            this.options = options
            this.onSelected = onSelected
        }

        fun show(): AlertDialog = AlertDialog.Builder(activity)
            .setItems(options.map { it.text }.toTypedArray()) { dialog, which -> onSelected?.invoke(dialog, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
