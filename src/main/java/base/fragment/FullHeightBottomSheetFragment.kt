/*
 * Bottom sheet variant that, when its dialog is shown, stretches the Material sheet container to
 * the full height of its parent and locks it open. The sheet starts expanded and cannot be
 * collapsed, hidden or dragged by the user.
 */
package base.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class FullHeightBottomSheetFragment<VB : ViewBinding>(
    onBindView: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseBottomSheetBindingFragment<VB>(onBindView) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { expandFullHeightBottomSheet(this,it) }
        return dialog
    }

    private fun expandFullHeightBottomSheet(
        fragment: FullHeightBottomSheetFragment<*>,
        dialogInterface: DialogInterface
    ) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            // The height is set before the behavior is changed, so the expanded state spans the
            // full parent height instead of the content height.
            fragment.setFullHeight(it)
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            behavior.skipCollapsed = true
            // Unlike the expanded variant, the sheet is not hideable and dragging is also disabled.
            behavior.isDraggable = false
        }
    }

    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the layout params back to the view makes it request a new layout, so the
        // changed height takes effect.
        view.layoutParams = layoutParams
    }
}
