/*
 * Builds the rating dialog from string resources each time the fragment creates its dialog, so it
 * needs no arguments to be restored.
 */
package app.review

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.contacts.openStoreListing
import com.mobile.icall.callios.dialer.R

/** Asks the user to rate the app; Rate opens the app's store listing. */
class ReviewDialogFragment : DialogFragment() {
    /**
     * requireContext runs when Rate is tapped, so the fragment must still be attached then. Later
     * has no handler and only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_rate) { _, _ -> requireContext().openStoreListing() }
            .setNegativeButton(R.string.rate_app_later, null)
            .create()

    companion object {
        fun newInstance() = ReviewDialogFragment()
    }
}
