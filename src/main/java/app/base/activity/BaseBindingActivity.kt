/*
 * Base activity that inflates a view binding through the constructor lambda in onCreate and
 * exposes it as binding. It also offers helpers: a per-activity night-mode override, a
 * DataStore-backed counter that opens a review dialog once, a loading dialog toggle, and a
 * lifecycle-bound coroutine launcher.
 */
package app.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.contacts.dataStore
import app.contacts.runCatchHandle
import app.dialogs.LoadingDialogFragment
import logging.Logger
import app.prefs.DataStorePreference
import app.res.Colors
import app.review.ReviewDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseBindingActivity<VB : ViewBinding>(
    private val onLayoutInflater: (LayoutInflater) -> ViewBinding
) : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private val viewModel: LoadingDialogFragment by lazy { LoadingDialogFragment.Factory.create() }

    // 0 -> night mode, 1 -> day mode, otherwise follow the system
    fun setReviewMode(reviewMode: Int) {
        when (reviewMode) {
            0 -> {
                // The values 2, 1 and -1 are the AppCompat night-mode constants for yes, no and
                // follow-system.
                delegate.localNightMode = 2
            }

            1 -> {
                delegate.localNightMode = 1
            }

            else -> {
                delegate.localNightMode = -1
            }
        }
    }

    val reviewCount by lazy {
        DataStorePreference(dataStore, "REVIEW_COUNT_KEY", 0)
    }

    /**
     * The stored count climbs 0 to 4 across calls, so the fifth call shows the dialog and stores
     * -1. Later calls fall into the empty else branch, so the dialog appears at most once.
     */
    fun handleReview() {
        lifecycleScope.launch(Dispatchers.IO) {
            when (val reviewCounted = reviewCount.getValue()) {
                4 -> {
                    reviewCount.setValue(-1)
                    // Showing a fragment must happen on the main thread, not the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        try {
                            ReviewDialogFragment.newInstance().show(this@BaseBindingActivity.supportFragmentManager, "ReviewDialogFragment")
                        } catch (e: Exception) {
                        }
                    }
                }
                in 0..3 -> reviewCount.setValue(reviewCounted + 1)
                else -> {}
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.apply { setBackgroundColor(ContextCompat.getColor(this@BaseBindingActivity, Colors.windowBackground)) }
        // The cast is unchecked because VB is erased, so a mismatched lambda fails only where
        // binding is used.
        binding = onLayoutInflater(layoutInflater) as VB
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun showLoadingAd(show: Boolean) {
        runCatchHandle({
            if(show) {
                    // A fragment that is already added is re-shown rather than added again under
                    // the same tag.
                    if (viewModel.isAdded) {
                        viewModel.dialog?.apply {
                            if(!isShowing) viewModel.dialog?.show()
                        }
                    } else viewModel.show(supportFragmentManager, "LoadAdDialog")
                } else viewModel.dismiss()
        }) {
            Logger.e("showLoadingAd error: ${it.message}")
        }
    }

    fun runRepeatWhenCreate(action: suspend () -> Unit) {
        lifecycleScope.launch {
            // An activity leaves CREATED only when destroyed, so action in practice runs once and
            // is cancelled in onDestroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                action()
            }
        }
    }
}
