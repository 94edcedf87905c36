/*
 * Shows five call-alert switches and keeps each in step with a preference exposed by the
 * fragment-scoped CallAlertsViewModel. onScreenReady starts one collector per preference flow,
 * writing every emitted value into its row's switch. setupListeners sends the inverse of a row's
 * current switch state to the matching view model update method, and the collectors then mirror
 * whatever the flow emits. setupViews wires the toolbar and loads a banner ad into the layout's ad
 * container.
 */
package com.elrero.oneui.presentation.feature.settings

import app.ads.BannerAdManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.CallAlertsFragmentBinding
import com.elrero.oneui.presentation.OneUIViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class CallAlertsFragment : CallAlertsBaseFragment<CallAlertsFragmentBinding>(CallAlertsFragmentBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), unlike the activity-scoped view model below.
     */
    val viewModel: CallAlertsViewModel by viewModels()
    private val oneUiViewModel: OneUIViewModel by activityViewModels()
    @Inject
    lateinit var loadBannerAds: BannerAdManager


    override fun onScreenReady() {
        super.onScreenReady()
        runRepeatWhenStarted {
            // collectLatest drops work on an older value once a newer one arrives, so the switch
            // settles on the latest emitted value.
            viewModel.getVibrateWhenAnswerPreference().flow.collectLatest { value ->
                binding.vibrateCallAnswerActions.setOneUIRowSwitch(value)
            }
        }
        runRepeatWhenStarted {
            viewModel.getVibrateWhenCallEndPreference().flow.collectLatest { value ->
                binding.vibrateCallEndActions.setOneUIRowSwitch(value)
            }
        }
        runRepeatWhenStarted {
            viewModel.getPlayToneWhenCallConnectPreference().flow.collectLatest { value ->
                binding.playtoneCallConnectActions.setOneUIRowSwitch(value)
            }
        }
        runRepeatWhenStarted {
            viewModel.getPlayToneWhenCallEndPreference().flow.collectLatest { value ->
                binding.playtoneCallEndActions.setOneUIRowSwitch(value)
            }
        }
        runRepeatWhenStarted {
            viewModel.getDtmfSoundPreference().flow.collectLatest { value ->
                binding.dtmfSoundAction.setOneUIRowSwitch(value)
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        // Each row toggles its setting to the opposite of the switch's current state
        binding.vibrateCallAnswerActions.setOnClickListener {
            // The value is read from the switch that the collectors last set, so a tap flips
            // whatever the screen currently shows.
            val newValue = !binding.vibrateCallAnswerActions.getOneUIRowSwitch()
            viewModel.updateVibrateWhenAnswer(newValue)
        }
        binding.vibrateCallEndActions.setOnClickListener {
            val newValue = !binding.vibrateCallEndActions.getOneUIRowSwitch()
            viewModel.updateVibrateWhenCallEnd(newValue)
        }
        binding.playtoneCallConnectActions.setOnClickListener {
            val newValue = !binding.playtoneCallConnectActions.getOneUIRowSwitch()
            viewModel.updatePlayToneWhenCallConnect(newValue)
        }
        binding.playtoneCallEndActions.setOnClickListener {
            val newValue = !binding.playtoneCallEndActions.getOneUIRowSwitch()
            viewModel.updatePlayToneWhenCallEnd(newValue)
        }
        binding.dtmfSoundAction.setOnClickListener {
            val newValue = !binding.dtmfSoundAction.getOneUIRowSwitch()
            viewModel.updateDtmfSound(newValue)
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupToolbar(binding.appBarLayout.toolbar)
        // requireActivity() throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)

    }
}
