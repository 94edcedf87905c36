/*
 * Fragment shortcuts: back-press hooks tied to the fragment's lifecycle, plus permission and toast
 * calls forwarded to the fragment's context.
 */
package app.contacts

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.handleBackPress(onBack: () -> Unit) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBack()
        }
    }
    // Registered with the fragment as lifecycle owner, so it intercepts back only while the
    // fragment is started and is removed when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
}

fun Fragment.hasPermission(permission: String) = requireContext().hasPermission(permission)
fun Fragment.showToastRes(@StringRes textResourceId: Int) = requireContext().showToast(textResourceId)
fun Fragment.showToast(content: String) = requireContext().showToast(content)

fun Fragment.moveToBackground() {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().moveTaskToBack(true);
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)

}
