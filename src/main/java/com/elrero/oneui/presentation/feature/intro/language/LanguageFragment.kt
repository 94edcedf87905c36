/*
 * Lets the user choose the app language from a searchable list, and starts ad consent gathering
 * and the ads SDK when the fragment is created. The view model's filtered languages feed the
 * adapter, and text typed in the search field goes back to the view model as a trimmed query.
 * Tapping a language stores it as the selection and relabels the search hint and title in that
 * language. Back and Next save the selection and restart OneUIActivity. Back only does this when
 * the selection differs from the initial language; otherwise it pops the navigation stack.
 */
package com.elrero.oneui.presentation.feature.intro.language

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdManager
import com.google.android.gms.ads.MobileAds
import app.binding.LanguageFragmentBinding
import com.elrero.oneui.presentation.OneUIActivity
import com.mobile.icall.callios.dialer.R
import consent.ConsentManager
import consent.ConsentHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import app.callscreen.LocaleContexts
import logging.Logger
import androidx.navigation.fragment.findNavController
import app.settings.AppSettings
import app.contacts.hideKeyboard

@AndroidEntryPoint
class LanguageFragment :
    HiltLanguageFragmentBase<LanguageFragmentBinding>(LanguageFragmentBinding::inflate) {

    @Inject
    lateinit var dataStoreManager: AppSettings

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    @Inject
    lateinit var googleMobileAdsConsentManager: ConsentManager

    @Inject
    lateinit var network: ConsentHelper

    private val viewModel: LanguageViewModel by viewModels()
    private val languageAdapter = LanguageAdapter()

    private val adsInitialized = AtomicBoolean(false)

    private var searchWatcher: TextWatcher? = null

    override fun setupViews() {
        val currentBinding = binding
        // When the "isFirst" argument is missing it counts as false, so the back icon shows and
        // Next stays hidden. With true, only Next is offered.
        val z = arguments?.getBoolean("isFirst") ?: false
        binding.iconBack.isGone = z
        binding.btnNext.isVisible = z
        val currentActivity = requireActivity()
        loadBannerAds.loadBanner(currentActivity, binding.layoutAds)

        binding.rcvLanguage.layoutManager = LinearLayoutManager(context)
        binding.rcvLanguage.adapter = languageAdapter

        binding.iconBack.setOnClickListener {
            // A changed language is saved and the activity is rebuilt with a fresh OneUIActivity.
            // An unchanged one just pops back. isBackHandled follows the same two branches.
            if (viewModel.initialLanguage != viewModel.selectedLanguage) {
                viewModel.setLanguage(viewModel.selectedLanguage)
                LocaleContexts.getLocalizedContext(context, viewModel.selectedLanguage)
                startActivity(OneUIActivity.createIntent(requireContext()))
                activity?.finish()
            } else {
                findNavController().popBackStack()
            }
        }


        binding.btnNext.setOnClickListener {
            // Next saves and restarts even when the selection equals the initial language.
            viewModel.setLanguage(viewModel.selectedLanguage)
            LocaleContexts.getLocalizedContext(context, viewModel.selectedLanguage)
            startActivity(OneUIActivity.createIntent(requireContext()))
            // firstOpenApp is written off the main thread. The intro finishes, so Back from the
            // main screen does not return to onboarding.
            CoroutineScope(Dispatchers.IO).launch {
                dataStoreManager.firstOpenApp.setValue(false)
            }
            activity?.finish()
        }

        languageAdapter.setOnClickLanguage {
            // Tapping the already selected row does nothing. Any other row updates the selection
            // and re-renders the labels.
            if (viewModel.selectedLanguage != it) {
                viewModel.selectedLanguage = it
                updateSearchLabels(it)
            }
        }

        binding.rcvLanguage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag on the list dismisses the keyboard, and only while
                // the search field holds focus. Settling and idle states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && currentBinding.labelSearch.isFocused) {
                    currentBinding.labelSearch.clearFocus()
                    currentBinding.labelSearch.hideKeyboard()
                }
            }
        })
    }

    override fun onScreenReady() {
        viewModel.filteredLanguages.observe(viewLifecycleOwner) { userWithContacts ->
            languageAdapter.submitList(userWithContacts)
        }
    }

    override fun setupListeners() = runRepeatWhenStarted {
        // The stored watcher is detached before a new one is added, so each run of this block
        // leaves exactly one watcher on the field.
        searchWatcher?.let { binding.labelSearch.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The view model is searched only while bindingOrNull is non-null.
                bindingOrNull?.run {
                    // Visibility uses the raw text but the query is trimmed. For example, "  en "
                    // shows the clear button and searches "en", while "   " shows the button and
                    // searches "".
                    actionClear.isGone = (s?.toString() ?: "").isEmpty()
                    val query = (s?.toString() ?: "").trim()
                    viewModel.searchLanguage(query)
                }
            }
        }
        searchWatcher = watcher
        binding.labelSearch.addTextChangedListener(watcher)

        binding.actionClear.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides the clear button and searches
            // with an empty query.
            binding.labelSearch.setText("")
        }
    }


    override fun isBackHandled(): Boolean {
        if (viewModel.initialLanguage != viewModel.selectedLanguage) {
            viewModel.setLanguage(viewModel.selectedLanguage)
            LocaleContexts.getLocalizedContext(context, viewModel.selectedLanguage)
            startActivity(OneUIActivity.createIntent(requireContext()))
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }

        // Returns true in both branches, so this fragment always consumes Back.
        return true
    }

    private fun updateSearchLabels(login: String) {
        // The labels use the tapped language's strings before the language is saved. For example,
        // "fr" reads the French values, and Android falls back to default resources when none
        // exist.
        binding.labelSearch.hint = getLocalizedString(login, R.string.search)

        binding.menuBackTitle.text = getLocalizedString(login, R.string.language)
    }

    private fun getLocalizedString(login: String, stringResId: Int): String {
        val locale = Locale(login)
        // The locale is set on a copy of the configuration, so only the temporary context gets the
        // new locale and the fragment's own resources are unchanged.
        val configuration = Configuration(requireContext().resources.configuration)
        configuration.setLocale(locale)
        return requireContext().createConfigurationContext(configuration).resources.getString(stringResId)
    }


    // Starts the MobileAds SDK once consent allows requesting ads, or right away when offline
    private fun initConsent() {
        // This callback can run later than the checks below, so both it and the immediate check
        // may call initMobileAds.
        googleMobileAdsConsentManager.gatherConsent(requireActivity()) { error ->
            if (error != null) {
                Logger.log("ConsentManager", "##### ${error.errorCode}: ${error.message}")
            }

            if (googleMobileAdsConsentManager.canRequestAds()) {
                Logger.log("ConsentManager", "##### Init MobileAds SDK after finish gatherConsent")
                initMobileAds()
            }
        }

        // Consent that already allows ads starts the SDK right away, without waiting for gathering
        // to finish.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            Logger.log("ConsentManager", "##### Init MobileAds SDK after CALL gatherConsent")
            initMobileAds()
        }
        // When offline, the SDK starts whatever the consent state.
        if (!network.isOnline()){
            initMobileAds()
        }
    }

    private fun initMobileAds() {
        // adsInitialized is set only in the initialize callback, so this check skips calls made
        // after that callback has fired.
        if (adsInitialized.get()) {
            Logger.log("ConsentManager", "##### Ready Init MobileAds SDK, bails")
            return
        }
        // If the fragment has no context, nothing is initialized.
        MobileAds.initialize(context ?: return) { status ->
            adsInitialized.set(true)
            Logger.log("ConsentManager", "##### FINISH Init MobileAds SDK and Start load Ads")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent is gathered once per fragment creation, before any view exists.
        initConsent()
    }

    companion object

}
