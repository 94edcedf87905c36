/*
 * Lets the user pick one of up to two call accounts, returning the chosen PhoneAccountHandle to
 * the caller through a callback. The account list comes from getCallAccounts the first time it is
 * read. onViewCreated labels the two rows from that list, and each row's tap sends the handle at
 * that row's index and dismisses. A cancel, such as back or an outside tap, sends null instead. In
 * onStart the window is sized to 90% of the screen width.
 */
package app.ui2

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.DialogChooseSimBinding
import app.callscreen.getCallAccounts
import app.contacts.runCatchIgnore
import logging.Logger

/**
 * The callback is nullable with a null default. A dialog the system recreates through the
 * no-argument constructor therefore reports nothing, and its taps only dismiss.
 */
class PhoneAccountDialogFragment(
    private val onAccountSelected: ((PhoneAccountHandle?) -> Unit)? = null,
) : DialogFragment() {
    private lateinit var binding: DialogChooseSimBinding
    /**
     * Read once and then kept, so the rows and the click handlers see the same list for the life
     * of the fragment; requireContext() means the first read must happen while attached.
     */
    private val accounts by lazy {
        requireContext().getCallAccounts()
    }

    //region override
    override fun onStart() {
        super.onStart()
        applyDialogWidth()
        // Only cancellation reaches this listener; the dismiss() calls after a row tap do not, so
        // a tapped row sends one callback, not two.
        dialog?.setOnCancelListener {
            onDialogCancelled(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 fills the first row and index 1 the second; later accounts have no row.
        // An empty list leaves the layout's own text.
        getAccountList().forEachIndexed { i, simInfo ->
            if (i == 0) {
                binding.sim1Name.text = simInfo.phoneAccount.label
            } else if (i == 1) {
                binding.sim2Name.text = simInfo.phoneAccount.label
            }
        }
        initListeners()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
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
        binding = DialogChooseSimBinding.inflate(inflater, container, false)
        return binding.root
    }

    //endregion

    private fun getAccountList() = accounts

    //region listener
    private fun initListeners() {
        binding.sim1Action.setOnClickListener {
            onFirstAccountClicked(it)
        }
        binding.sim2Action.setOnClickListener {
            onSecondAccountClicked(it)
        }
    }

    private fun onDialogCancelled(dialogInterface: DialogInterface) {
        onAccountSelected?.invoke(null)
    }

    private fun onFirstAccountClicked(view: View) {
        runCatchIgnore {
            // Index 0 is missing when no account exists; the lookup and the callback sit inside
            // runCatchIgnore, and dismiss follows.
            onAccountSelected?.invoke(getAccountList()[0].phoneAccount.accountHandle)
        }
        dismiss()
    }

    private fun onSecondAccountClicked(view: View) {
        runCatchIgnore {
            // This needs at least two accounts; with one, the second row's tap looks up index 1 of
            // a one-element list.
            onAccountSelected?.invoke(getAccountList()[1].phoneAccount.accountHandle)
        }
        dismiss()
    }

    //endregion

    //region logic
    private fun applyDialogWidth(percent: Int = 90) {
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val dialogWidth = Rect(0, 0, screenWidth, screenHeight).width()

        // Example: a 1080 px wide screen with percent 90 gives 1080 × 0.9 = 972.0, cut to 972 px
        // below.
        val width = dialogWidth * (percent.toFloat() / 100)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The height wraps the content, so only the width is fixed.
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    //endregion
}
