package base.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.base.activity.BaseBindingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseFragment : Fragment() {
    val navController: NavController
        get() = findNavController()

    fun navigate(destinationId: Int, args: Bundle? = null, globalAction: Int? = null) {
        // A non-null globalAction permanently replaces the graph's start destination before
        // navigating, so later back and up navigation on this controller uses the new start.
        globalAction?.let { navController.graph.setStartDestination(it) }
        navController.navigate(destinationId, args)
    }

    open fun isBackHandled() = false

    open fun onViewReady() {}

    open fun onDataReady() {}

    open fun onUserReady() {}

    open fun onScreenReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before listeners, then the view, data and user hooks, and onScreenReady
        // last, so subclasses can rely on that order.
        setupViews()
        setupListeners()
        onViewReady()
        onDataReady()
        onUserReady()
        onScreenReady()
        Log.e("nameScreen", javaClass.simpleName)
    }

    fun runRepeatWhenResumed(action: suspend () -> Unit) {
        lifecycleScope.launch {
            // The action is cancelled when the view drops below RESUMED and restarted on each
            // return. viewLifecycleOwner throws when no view exists, so call this only between
            // onCreateView and onDestroyView.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                action()
            }
        }
    }

    fun runRepeatWhenStarted(action: suspend () -> Unit) {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                action()
            }
        }
    }

    open fun setupViews() {
        // override in subclass
    }

    open fun setupListeners() {
        // override in subclass
    }

    fun setupToolbar(toolbar: Toolbar) {
        // Giao phần map item -> navigate cho hệ thống
        toolbar.setupWithNavController(navController)
    }

    /** Runs [block] once in the view's lifecycle scope; it is cancelled with the view. */
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    fun setHostVisible(visible: Boolean) {
        (activity as? BaseBindingActivity<*>)?.showLoadingAd(visible)
    }
}
