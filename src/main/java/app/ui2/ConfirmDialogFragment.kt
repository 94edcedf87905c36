/*
 * Shows a confirm dialog built from DialogAddFastNumberBinding with OK and cancel buttons. The
 * view is inflated in onCreateView and the buttons are wired in onViewCreated. In onStart the
 * window is set to fill the screen over a transparent background. show adds the fragment through
 * its own transaction and logs any failure instead of throwing.
 */
package app.ui2

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.DialogAddFastNumberBinding
import logging.Logger

/**
 * Holds the confirm action passed at construction; it runs only when OK is tapped, never on
 * cancel. The default lets the system recreate the dialog (after a rotation, say); the action is
 * not kept, so a recreated dialog dismisses itself.
 */
class ConfirmDialogFragment(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    // Assigned in onCreateView; initListeners runs afterwards in onViewCreated, so it is always
    // set before it is read.
    private lateinit var binding: DialogAddFastNumberBinding

    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; sizing it earlier would find
        // dialog or window still null.
        applyWindowSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // A plain commit; if it throws, for example after the manager's state is saved, the
            // error is logged and the dialog is not shown.
            ft.commit()
        } catch (e: Exception) {
            Logger.e(e, "show exception")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAddFastNumberBinding.inflate(inflater, container, false)
        return binding.root
    }
    //endregion

    //region listener
    private fun initListeners() {
        binding.cancel.setOnClickListener {
            onCancelClicked(it)
        }
        binding.ok.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The action runs before dismiss, while the fragment is still added.
        onConfirm.invoke()
        dismiss()
    }

    //endregion

    //region logic
    private fun applyWindowSize(percent: Int = 90) {
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val dialogWidth = Rect(0, 0, screenWidth, screenHeight).width()

        // The transparent background lets the layout draw its own shape, and MATCH_PARENT on both
        // axes makes the window cover the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    //endregion
}
