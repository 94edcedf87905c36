/*
 * Shows the welcome screen: it gathers ad consent, starts the Mobile Ads SDK and then sends the
 * user on, either to a saved start tab or to the system request for the default dialer role.
 * onAttach injects the fields, and onCreate uses them at once to start consent gathering and ad
 * preloading. setupViews and onScreenReady react to the view model's LiveData, which drives
 * navigation, the native ad, the warning banner and the paywall. The role request returns to
 * onDefaultAppResult, which hands control back to the view model only if the role was granted.
 */
package com.elrero.oneui.presentation.feature.welcome

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import app.attr.FragmentComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.binding.WelcomeBinding
import app.contacts.dialerRoleIntent
import app.contacts.isDefaultDialer
import app.contacts.openPrivacyPolicy
import app.contacts.runCatchIgnore
import app.ui.PurchaseActions
import base.fragment.BaseBindingFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import consent.ConsentManager
import consent.ConsentHelper

@AndroidEntryPoint
class WelcomeFragment : BaseBindingFragment<WelcomeBinding>(WelcomeBinding::inflate), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the manager is built on first use, which is the generatedComponent call in
     * onAttach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models come from the app component, as in the Hilt fragments. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The Hilt hook: the fragment component injects the members once the host is known. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as FragmentComponent).inject(this)
    }


    companion object

    private val viewModel: WelcomeViewModel by viewModels()
    /**
     * Set only in the SDK's completion callback, so initMobileAds skips calls made after the SDK
     * reports ready; calls made before that still reach MobileAds.initialize.
     */
    private val mobileAdsInitialized = AtomicBoolean(false)

    @Inject
    lateinit var googleMobileAdsConsentManager: ConsentManager

    @Inject
    lateinit var listener: PurchaseActions

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var network: ConsentHelper

    /**
     * Registered as a field initializer, so it runs during construction, before the fragment is
     * created, as the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDefaultAppResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe to call here because onAttach has already injected the consent manager and helper.
        gatherConsentAndInitAds()
        viewModel.loadNativeAd()
        viewModel.preloadInterAd()
    }

    override fun onScreenReady() {
        super.onScreenReady()
        // The pair is destructured into the status and the notification permission flag and passed
        // on to navigate.
        viewModel.pairState.observe(viewLifecycleOwner) { (status, postNotificationGranted) ->
            navigate(status, null, postNotificationGranted)
        }

        // The emitted value is ignored: every emission logs the event and opens the paywall.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            firebaseAnalytics.logEvent("change_default_done", null)
            listener.showPaywall()
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        binding.actionOk.setOnClickListener(::onGetStartedClick)
        // The bitwise or keeps the existing paint flags and adds underlining.
        binding.privacyPolicy.paintFlags = binding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacyPolicy.setOnClickListener(::onPrivacyClick)
    }

    override fun setupViews() {
        super.setupViews()
        // The index selects the tab: 0 favorites, 1 recents, 2 contacts, 3 keypad, and any other
        // value, such as 7, selects settings. If the app is not the default dialer, the warning is
        // shown instead.
        viewModel.startIndexState.observe(viewLifecycleOwner) {
            if (requireContext().isDefaultDialer()) {
                when(it) {
                    0 -> viewModel.showAdAndNext(requireActivity(), R.id.action_to_app, R.id.favoritesFragment)
                    1 -> viewModel.showAdAndNext(requireActivity(), R.id.action_to_recents, R.id.recentsFragment)
                    2 -> viewModel.showAdAndNext(requireActivity(), R.id.action_to_contacts, R.id.contactsFragment)
                    3 -> viewModel.showAdAndNext(requireActivity(), R.id.action_to_keypad, R.id.keypadFragment)
                    else -> viewModel.showAdAndNext(requireActivity(), R.id.action_to_settings, R.id.settingsFragment)
                }
            } else {
                binding.welcomeWarningContainer.visibility = View.VISIBLE
            }
        }
        // Called after the start index observer is registered.
        viewModel.initDataApp()
        viewModel.nativeAdState.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                binding.nativeView.visibility = View.VISIBLE
                result.getOrNull()?.let {
                    binding.nativeView.setNativeAd(it)
                }
            } else {
                binding.nativeView.visibility = View.GONE
            }
        }
    }

    private fun gatherConsentAndInitAds() {
        googleMobileAdsConsentManager.gatherConsent(requireActivity()) { consentError ->
            onConsentResult(consentError)
        }

        // Checked right away, so consent already stored lets the SDK start without waiting for the
        // gather callback.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            Logger.log(tag = "ConsentManager", "##### Init MobileAds SDK after CALL gatherConsent")
            initMobileAds()
        }
        // When offline, the SDK is started whatever the consent state.
        if (!network.isOnline()) {
            initMobileAds()
        }
    }

    private fun onConsentResult(consentError: FormError?) {

        consentError?.let {
            Logger.log(tag = "ConsentManager", "##### ${it.errorCode}: ${it.message}")
        }

        if (googleMobileAdsConsentManager.canRequestAds()) {
            Logger.log(tag = "ConsentManager", "##### Init MobileAds SDK after finish gatherConsent")
            initMobileAds()
        }
    }

    private fun initMobileAds() {
        // Only this flag guards against starting the SDK again, and it is set only after
        // initialization finishes.
        if (mobileAdsInitialized.get()) {
            Logger.log(tag = "ConsentManager", "##### Ready Init MobileAds SDK, bails")
            return
        }

        MobileAds.initialize(requireContext()) { initializationStatus ->
            onMobileAdsInitialized(initializationStatus)
        }
    }

    private fun onMobileAdsInitialized(initializationStatus: InitializationStatus) {
        mobileAdsInitialized.set(true)
        Logger.log(tag = "ConsentManager", "##### FINISH Init MobileAds SDK and Start load Ads")
    }


    private fun onGetStartedClick(view: View) {
        // For a default dialer, the value returned by the action reaches the callback as it. For
        // example, a stored 2 navigates along action_to_contacts.
        if (requireContext().isDefaultDialer()) {
            viewModel.runAndPostUI(
                action = {
                    val startIndex = viewModel.dataStoreManager.navSelectedItem
                    startIndex.getValue()
                },
                callback = {
                    val id = when (it) {
                        0 -> R.id.action_to_app
                        1 -> R.id.action_to_recents
                        2 -> R.id.action_to_contacts
                        3 -> R.id.action_to_keypad
                        else -> R.id.action_to_settings
                    }
                    navigate(id)
                }
            )
        } else {
            firebaseAnalytics.logEvent("change_default", null)
            // Launching the role intent is wrapped in runCatchIgnore.
            runCatchIgnore {
                activityResultLauncher.launch(requireContext().dialerRoleIntent())
            }
        }
    }

    private fun onPrivacyClick(view: View) {
        requireContext().openPrivacyPolicy()
    }

    private fun onDefaultAppResult(result: ActivityResult) {
        // The role is checked again because the user may have refused it. In that case nothing
        // happens and the welcome screen stays.
        if (requireContext().isDefaultDialer()) {
            viewModel.showInterAdsSetup(requireActivity())
        }
    }
}
