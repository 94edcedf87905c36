/*
 * Shows a non-cancelable confirm dialog and reports the user's choice once through onResult,
 * passing true for the positive button and false for the other. Factory.create stores the four
 * texts in the arguments Bundle. onCreateView inflates the binding, and onViewCreated fills it
 * from those arguments and wires both buttons. onStart then sizes the window to 90% of the screen
 * width. show adds the fragment with state loss allowed and logs any failure instead of throwing
 * it.
 */
package app.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.ConfirmDialogBinding
import logging.Logger

/**
 * onResult is held only by this instance and is not stored in the arguments Bundle; when it is
 * null, the buttons simply dismiss.
 */
class ConfirmDialogFragment(private val onResult: ((Boolean) -> Unit)? = null) : DialogFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: ConfirmDialogBinding

    companion object Factory {
        /**
         * nav has three cases: null hides the cancel button, an empty string shows it with the
         * system Cancel label, and any other text becomes its label; an empty or null posTitle
         * falls back to the system OK label.
         */
        fun create(
            title: String?,
            msg: String?,
            posTitle: String,
            nav: String?,
            onResult: ((Boolean) -> Unit)?,
        ) = ConfirmDialogFragment(onResult).apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("msg", msg)
                putString("pos", posTitle)
                putString("nav", nav)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps then do not close the dialog, so the result comes from a
        // button press.
        isCancelable = false

        // For example, on a screen 1080 pixels wide this gives a 972-pixel dialog.
        setDialogWidthPercent(90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            binding.title.text = it.getString("title")
            val msg = it.getString("msg")
            // The message is parsed as HTML, so markup such as bold tags renders styled; a null
            // message becomes empty text.
            binding.msg.text = Html.fromHtml(msg ?: "", Html.FROM_HTML_MODE_LEGACY)
            val pos = it.getString("pos")
            binding.btnPos.text = if (pos.isNullOrEmpty()) {
                getString(android.R.string.ok)
            } else {
                pos
            }

            val nav = it.getString("nav")
            // Null and empty are different cases here: only null hides the button.
            if (nav != null) {
                binding.btnCancel.visibility = View.VISIBLE
                binding.btnCancel.text = if (nav.isEmpty()) {
                    getString(android.R.string.cancel)
                } else {
                    nav
                }
            } else {
                binding.btnCancel.visibility = View.GONE
            }
        }
        binding.btnPos.setOnClickListener(::onPositiveClick)
        binding.btnCancel.setOnClickListener(::onNegativeClick)
    }

    /**
     * commitAllowingStateLoss lets this run even after the host has saved its state, where a plain
     * commit would throw. Any exception is only logged, so the caller cannot tell that the dialog
     * failed to appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger.e(e, "show exception")
        }
    }

    /**
     * The width comes from the system display metrics, which give the whole screen and not the
     * host window. For example, 1080 pixels times 0.90 is 972; the height follows the content, and
     * the transparent background lets the layout draw its own shape.
     */
    fun setDialogWidthPercent(percentage: Int) {
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percent = percentage.toFloat() / 100
        val dialogWidth = rect.width() * percent

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ConfirmDialogBinding.inflate(inflater, container, false).let {
        binding = it
        it.root
    }

    /**
     * The callback runs before dismiss, while the fragment is still attached.
     */
    private fun onPositiveClick(view: View?) {
        onResult?.invoke(true)
        dismiss()
    }

    private fun onNegativeClick(view: View?) {
        onResult?.invoke(false)
        dismiss()
    }
}
