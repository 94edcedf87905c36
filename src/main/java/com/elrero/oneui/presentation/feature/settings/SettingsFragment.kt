/*
 * Builds the call settings screen: each row either asks SettingsViewModel.showAdAndNext to show an
 * ad and then navigate to an in-app screen, or directly launches a system telecom, telephony or
 * Settings screen. onScreenReady connects the view model's LiveData to the UI: nextPage drives
 * navigation, loadingEvent toggles the host, and nativeAdLiveData shows or hides the native ad.
 * The startup ad is shown at once when notifications are already enabled. Otherwise it waits until
 * a confirm dialog and the runtime permission prompt produce a grant. setupViews adds overscroll
 * and a scroll listener that swaps the expanded title for the collapsed one.
 */
package com.elrero.oneui.presentation.feature.settings

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.telecom.TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS
import android.telecom.TelecomManager.ACTION_SHOW_CALL_ACCESSIBILITY_SETTINGS
import android.telecom.TelecomManager.ACTION_SHOW_CALL_SETTINGS
import android.telecom.TelecomManager.ACTION_SHOW_RESPOND_VIA_SMS_SETTINGS
import android.telephony.TelephonyManager.ACTION_CONFIGURE_VOICEMAIL
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import analytics.FirebaseConfigManager
import app.callscreen.hasMultipleSims
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobile.icall.callios.dialer.R
import app.contacts.getTelecomManager
import app.contacts.launchActivity
import app.contacts.openAppDetails
import app.contacts.openPrivacyPolicy
import app.contacts.openStoreListing
import app.contacts.runCatchIgnore
import app.binding.SettingsFragmentBinding
import app.dialogs.ConfirmDialogFragment
import javax.inject.Inject
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import app.ui.PurchaseActions

class SettingsFragment : SettingsBaseFragment<SettingsFragmentBinding>(SettingsFragmentBinding::inflate) {
    /**
     * The viewModels() delegate scopes the view model to this fragment, so its LiveData and ad
     * state survive configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * run before the fragment reaches the created state; launching it later only replays this
     * callback.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }
    @Inject
    lateinit var appSettings: FirebaseConfigManager
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The premium row hands its purchase request to this listener.
     */
    @Inject
    lateinit var listener: PurchaseActions

    /**
     * Only a grant shows the startup ad; after a denial nothing else happens.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            val context = requireContext()
            viewModel.showStartupAd(context)
        }
    }

    /**
     * Each in-app destination goes through showAdAndNext with the destination id. Navigation
     * itself then arrives through nextPage, observed in onScreenReady.
     */
    private fun openCallAlerts(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.callAlertsFragment
        )
    }

    private fun openPhoneAccounts(view: View) {
        // Lets the user choose among calling accounts; the row is visible only on multi-SIM
        // devices, as set in setupListeners.
        requireActivity().launchActivity(Intent(ACTION_CHANGE_PHONE_ACCOUNTS))
    }

    private fun openBlockedNumbers(view: View) {
        // Unlike the other system screens, this launch is wrapped in runCatchIgnore.
        // createManageBlockedNumbersIntent is a TelecomManager call that returns the intent for
        // the platform's blocked-numbers screen.
        runCatchIgnore {
            val context = requireContext()
            val context2 = requireContext()
            context.startActivity(context2.getTelecomManager().createManageBlockedNumbersIntent(), null)
        }
    }

    /**
     * This and the next four rows fire standard platform actions through launchActivity; how a
     * missing handler is dealt with is up to that helper.
     */
    private fun openRespondViaSms(view: View) = requireContext().launchActivity(Intent(ACTION_SHOW_RESPOND_VIA_SMS_SETTINGS))

    private fun openVoicemailSettings(view: View) = requireContext().launchActivity(Intent(ACTION_CONFIGURE_VOICEMAIL))

    private fun openCallSettings(view: View) = requireContext().launchActivity(Intent(ACTION_SHOW_CALL_SETTINGS))

    private fun openSoundSettings(view: View) = requireContext().launchActivity(Intent(Settings.ACTION_SOUND_SETTINGS))

    private fun openCallAccessibilitySettings(view: View) = requireContext().launchActivity(Intent(ACTION_SHOW_CALL_ACCESSIBILITY_SETTINGS))

    /**
     * The about row opens the store listing, not a settings screen.
     */
    private fun openAppSettings(view: View) {
        val context = requireContext()
        context.openStoreListing()
    }

    /**
     * The permission row opens the app's system details page.
     */
    private fun openDefaultAppsSettings(view: View) {
        val context = requireContext()
        context.openAppDetails()
    }

    private fun openKeypadThemeSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.keypadThemeFragment
        )
    }

    /**
     * The privacy policy row ends up here.
     */
    private fun openOtherSettings(view: View) {
        val context = requireContext()
        context.openPrivacyPolicy()
    }

    private fun openLanguageSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.languageFragment
        )
    }

    /**
     * Tapping the premium layout starts a purchase through the injected listener.
     */
    private fun onEmptySelection(view: View) {
        listener.purchase("")
    }

    private fun openFakeCallSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.fakeCall
        )
    }

    private fun openFastCallingSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.fastCallingFragment
        )
    }

    private fun openSecretCallContactSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.secretCallContactFragment
        )
    }

    private fun openDisplayOptionsSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.displayOptionsFragment
        )
    }

    private fun openCallPopupSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.callPopupSettingsFragment
        )
    }

    private fun openEndCallSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.endCallSettingsFragment
        )
    }

    private fun openWallpaperSettings(view: View) {
        viewModel.showAdAndNext(
            requireActivity(),
            R.id.wallpaperSettingsFragment
        )
    }

    // Shows the collapsed title once the bottom of the expanded title has scrolled past the top of the scroll view.
    private fun updateTitleCollapseVisibility(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // getLocationOnScreen fills [x, y], so index 1 is the top edge. The check works from
        // on-screen positions, not from the scroll offsets. Example: the title's top is at 300 and
        // its height is 80, so its bottom is 380; with the scroll view's top at 400, 380 < 400
        // makes the collapsed title VISIBLE.
        val titleLocation = IntArray(2)
        binding.titleExpand.getLocationOnScreen(titleLocation)
        val titleBottom = titleLocation[1] + binding.titleExpand.height
        val scrollViewLocation = IntArray(2)
        binding.homeNSV.getLocationOnScreen(scrollViewLocation)
        val scrollViewTop = scrollViewLocation[1]
        binding.titleCollapse.visibility = if (titleBottom < scrollViewTop) View.VISIBLE else View.GONE
    }

    override fun onScreenReady() {
        super.onScreenReady()
        // The dialog is offered only when the view model wants an ad and notifications are off. In
        // that case the second check fails, and the startup ad is deferred to onPermissionResult.
        if (viewModel.shouldShowAd() && !viewModel.notificationsEnabled(requireContext())) {
            showNotificationPermissionDialog()
        }
        if (viewModel.notificationsEnabled(requireContext())) {
            val context = requireContext()
            viewModel.showStartupAd(context)
        }
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so a recreated view does not stack duplicate navigation callbacks.
        viewModel.nextPage.observe(viewLifecycleOwner) { value ->
            navigate(value)
        }
        viewModel.loadingEvent.observe(viewLifecycleOwner) { value ->
            setHostVisible(value)
        }

        // The load is requested before observing. LiveData hands a new observer its latest value,
        // so a result that arrives early is still delivered.
        viewModel.loadNativeAd()
        viewModel.nativeAdLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                binding.nativeView.visibility = View.VISIBLE
                val ad = result.getOrNull()
                if (ad != null) {
                    binding.nativeView.setNativeAd(ad)
                }
            } else {
                binding.nativeView.visibility = View.GONE
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.callAlertsAction.setOnClickListener { openCallAlerts(it) }
        binding.keypadTheme.setOnClickListener { openKeypadThemeSettings(it) }
        binding.fakeCall.setOnClickListener { openFakeCallSettings(it) }
        binding.fastCalling.setOnClickListener { withContext ->
            this.openFastCallingSettings(withContext)
        }
        binding.secretCall.setOnClickListener { openSecretCallContactSettings(it) }
        binding.displayOptionsAction.setOnClickListener { openDisplayOptionsSettings(it) }
        binding.incomingCallsAction.setOnClickListener { openCallPopupSettings(it) }
        binding.endCallsAction.setOnClickListener { openEndCallSettings(it) }
        binding.wallPaperAction.setOnClickListener { openWallpaperSettings(it) }
        binding.callingAccountsAction.setOnClickListener { fn ->
            openPhoneAccounts(fn)
        }
        // SIM count is read once, when the listeners are set up; a SIM change while the screen is
        // open is not reflected.
        binding.callingAccountsAction.visibility = if (requireContext().hasMultipleSims()) View.VISIBLE else View.GONE
        binding.blockNumbersAction.setOnClickListener { fn ->
            openBlockedNumbers(fn)
        }

        binding.rejectWithTextAction.setOnClickListener { fn ->
            openRespondViaSms(fn)
        }
        binding.voicemailAction.setOnClickListener { fn ->
            openVoicemailSettings(fn)
        }
        binding.callSettingsAction.setOnClickListener { fn ->
            openCallSettings(fn)
        }
        binding.ringtoneAction.setOnClickListener { fn ->
            openSoundSettings(fn)
        }
        binding.accessibilityAction.setOnClickListener { fn ->
            openCallAccessibilitySettings(fn)
        }
        binding.aboutAction.setOnClickListener { fn ->
            openAppSettings(fn)
        }
        binding.permissionAction.setOnClickListener { fn ->
            openDefaultAppsSettings(fn)
        }
        binding.privacyPolicyAction.setOnClickListener { fn ->
            openOtherSettings(fn)
        }
        binding.languageAction.setOnClickListener { fn ->
            openLanguageSettings(fn)
        }
        binding.premiumLayout.setOnClickListener { fn ->
            onEmptySelection(fn)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // This changes the host activity's whole window background, not just this fragment's view.
        requireActivity().window.decorView.setBackgroundResource(R.color.background)
        // The overscroll decorator is attached before the scroll listener, so the bounce effect
        // and the title toggle work on the same scroll view.
        OverScrollDecoratorHelper.setUpOverScroll(binding.homeNSV)
        binding.homeNSV.apply {
            setOnScrollChangeListener { v: View?,
                                        scrollX: Int, scrollY: Int,
                                        oldScrollX: Int, oldScrollY: Int ->
                updateTitleCollapseVisibility(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
    }

    /**
     * InlinedApi is suppressed because the POST_NOTIFICATIONS constant exists only from API 33 and
     * is inlined as a string on older builds.
     */
    @SuppressLint("InlinedApi")
    private fun showNotificationPermissionDialog() {
        val dialog = ConfirmDialogFragment.create(
            title = getString(R.string.notifications),
            msg = getString(R.string.request_notifications),
            posTitle = getString(R.string.ok),
            nav = getString(R.string.cancel),
            onResult = { confirmed ->
                if (confirmed)
                    permissionLauncher.launch(POST_NOTIFICATIONS)
            }
        )
        // Showing the dialog on childFragmentManager ties it to this fragment's lifecycle.
        dialog.show(childFragmentManager, "ConfirmDialog")
    }

    companion object
}
