/*
 * Bottom sheet variant that opens fully expanded. When the dialog is shown, it looks up the
 * Material design_bottom_sheet view and sets its behavior to expanded, skipping the collapsed
 * state while still letting the sheet be hidden.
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

open class ExpandedBottomSheetFragment<VB : ViewBinding>(
    onBindView: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseBottomSheetBindingFragment<VB>(onBindView) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs on every show, so the expanded state is applied again if the same
        // dialog is shown again.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    private fun ExpandedBottomSheetFragment<*>.expandBottomSheet(
        dialogInterface: DialogInterface
    ) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // If the container view is not found, nothing is changed and the sheet keeps its default
        // behavior.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = true
            behavior.skipCollapsed = true
        }
    }
}
