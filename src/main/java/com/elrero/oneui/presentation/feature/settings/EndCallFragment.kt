/*
 * Shows the current end-call screen style as the value of a settings row and lets the user change
 * it through a radio-list dialog. The choices come from the R.array.end_call_screen string array,
 * and the stored style value serves as the index into that array. Selecting a style saves it
 * through EndCallViewModel only when the premium flag is true. Otherwise a confirm dialog offers
 * an upgrade. Because the row label is driven by the preference flow rather than by the dialog, a
 * saved choice updates the row on the next emission.
 */
package com.elrero.oneui.presentation.feature.settings

import app.ads.BannerAdManager
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.PurchaseActions
import com.google.android.material.appbar.MaterialToolbar
import app.binding.EndCallBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import app.dialogs.ConfirmDialogFragment
import app.dialogs.RadioListDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import model.DisplayStyleItem

class EndCallFragment : Hilt_EndCallFragment<EndCallBinding>(EndCallBinding::inflate) {

  @Inject
  lateinit var loadBannerAds: BannerAdManager

  @Inject
  lateinit var listener: PurchaseActions

  override fun setupViews() {
    super.setupViews()
    val toolBar: MaterialToolbar = binding.appBar.toolbar
    setupToolbar(toolBar)
  }

  override fun setupListeners() {
    super.setupListeners()
    binding.endCallActions.setOnClickListener {
      showStyleDialog(it)
    }
  }

  override fun onScreenReady() {
    super.onScreenReady()
    loadBannerAds.loadBanner(requireActivity(), binding.adsLayout)
    runRepeatWhenStarted {
      // collectLatest cancels work for an older value when a new one arrives, so the row always
      // shows the latest stored style.
      endCallViewModel.dataStoreManager.endcallStyleValue.flow.collectLatest {
        val styles = resources.getStringArray(R.array.end_call_screen).mapIndexed { index, text ->
          DisplayStyleItem(text, index)
        }.toList()
        // The stored value must be a valid index into the array; for example, 1 shows the second
        // entry, and an out-of-range value throws here.
        binding.endCallActions.setOnUIRowValue(styles[it].label)
      }
    }
  }

  private fun showStyleDialog(view: View) {
    val styles = resources.getStringArray(R.array.end_call_screen).mapIndexed { index, text ->
      DisplayStyleItem(text, index)
    }.toList()
    // The dialog preselects the current stored value, read synchronously.
    RadioListDialogFragment.create(
      getString(R.string.end_call_screen),
      styles,
      endCallViewModel.dataStoreManager.endcallStyleValue.valueBlocking
    ) { selected ->
      // Changing the style is a premium feature; non-premium users are offered the upgrade instead.
      if (!endCallViewModel.premiumState.valueBlocking) {
        val dialog =
          ConfirmDialogFragment.create(
            getString(R.string.upgrade),
            getString(R.string.premium_ask),
            getString(R.string.ok),
            getString(R.string.cancel),
            { isOk ->
              if (isOk) {
                // Only the OK button starts the purchase, so cancelling leaves everything
                // unchanged.
                listener.purchase("1")
              }
            }
          )
        dialog.show(childFragmentManager, "ConfirmDialog")
      } else {
        // The saved value is the item's array index, matching how the row label is looked up
        // above.
        endCallViewModel.updateEndCallStyleValue(selected.value)
      }
    }.show(childFragmentManager, "SelectListDialog")
  }

  private val endCallViewModel: EndCallViewModel by viewModels()
  private val oneUIViewModel: OneUIViewModel by activityViewModels()
}
