/*
 * Shows a loading view from LayoutIds.loadingDialog on a transparent window. Back presses and
 * outside taps cannot close it, so the caller must dismiss it.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import core.LayoutIds

class LoadingDialogFragment : DialogFragment() {

    companion object Factory {
        fun create() = LoadingDialogFragment()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is shown.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a non-null container, this two-argument inflate attaches the layout to the
        // container and returns the container.
        return inflater.inflate(LayoutIds.loadingDialog, container)
    }
}
