/*
 * Shows the call popup settings: a display style row that opens a single-choice dialog, two switch
 * rows for unknown callers, and a banner ad. Clicks write to CallPopupSettingsViewModel, and the
 * rows are redrawn only from that view model's flows, which are collected while the screen is
 * started. An activity-result launcher is registered when the fragment is built, and its handler
 * queries the overlay permission.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.BannerAdManager
import app.binding.CallPopupSettingsBinding
import app.contacts.canDrawOverlays
import app.dialogs.RadioListDialogFragment
import app.ui.PurchaseActions
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import model.DisplayStyleItem
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class CallPopupSettingsFragment : Hilt_CallPopupSettingsFragment<CallPopupSettingsBinding>(
    CallPopupSettingsBinding::inflate
) {

    private val viewModel: CallPopupSettingsViewModel by viewModels()
    private val oneUiViewModel: OneUIViewModel by activityViewModels()
    @Inject lateinit var loadBannerAds: BannerAdManager
    @Inject lateinit var purchaseActions: PurchaseActions


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResultReceived(result)
        }

    private fun onDisplayStyleClick(view: View) {
        // Each item's value is its position in display_style, so the value chosen in the dialog is the
        // same number stored as displayStyle and read back below.
        val items = resources.getStringArray(R.array.display_style).mapIndexed { index, name ->
            DisplayStyleItem(name, index)
        }.toMutableList()

        // The dialog preselects the stored value, read synchronously; picking the third entry
        // passes value 2 to the view model.
        RadioListDialogFragment.create(
            title=getString(R.string.display_style),
            list=items,
            selectedValue=viewModel.displayStyle.valueBlocking
        ) { selectedItem ->
            viewModel.updateDisplayStyleValue(selectedItem.value)
        }.show(parentFragmentManager, "SelectListDialog")
    }

    private fun onFirstSwitchClick(view: View){
        // This sends the opposite of the state the row shows now; the row itself is set from the
        // view model flow in setupViews.
        viewModel.updateBlockUnknownPhone(!binding.blockUnknownPhone.isChecked)
    }

    private fun onSecondSwitchClick(view: View){
        viewModel.updateBlockRingtoneUnknownPhoneDS(!binding.blockRingUnknownPhone.isChecked)
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        val context = requireContext()
        // Only the overlay permission is queried; the result's code and data are not read.
        context.canDrawOverlays()
    }

    override fun onScreenReady() {
        super.onScreenReady()
        runRepeatWhenStarted {
            viewModel.displayStyle.flow.collectLatest{ displayStyle ->
                val items = resources.getStringArray(R.array.display_style).mapIndexed { index, name ->
                    DisplayStyleItem(name, index)
                }.toMutableList()
                // The stored style is used directly as an index, so a stored 1 shows the second
                // string, and a value outside the array's range throws.
                binding.displayStyleActions.setOnUIRowValue(items[displayStyle].label)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.displayStyleActions.setOnClickListener(::onDisplayStyleClick)
        binding.blockUnknownPhone.setOnClickListener(::onFirstSwitchClick)
        binding.blockRingUnknownPhone.setOnClickListener(::onSecondSwitchClick)
    }

    override fun setupViews() {
        super.setupViews()
        setupToolbar(binding.appBar.toolbar)
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)
        runRepeatWhenStarted {
            // Each switch shows only what this flow emits, so a click changes the row once the
            // view model's new value is emitted.
            viewModel.blockUnknownPhone.flow.collectLatest{
                binding.blockUnknownPhone.setOneUIRowSwitch(it)
            }
        }
        runRepeatWhenStarted {
            viewModel.blockRingtoneUnknownPhone.flow.collectLatest{
                binding.blockRingUnknownPhone.setOneUIRowSwitch(it)
            }
        }
    }
}
