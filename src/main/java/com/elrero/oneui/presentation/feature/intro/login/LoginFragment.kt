/*
 * Runs a login screen where a valid phone number unlocks a Google sign-in button, then passes
 * control to the view model. The phone field's watcher switches the button on or off. A click
 * either reuses an account that is already signed in or launches the Google sign-in activity, and
 * both outcomes call LoginViewModel.onLoginSuccess. Three LiveData streams from the view model
 * then drive navigation to OneUIActivity, the loading host and the native ad slot.
 */
package com.elrero.oneui.presentation.feature.intro.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import analytics.FirebaseConfigManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import app.binding.LoginFragmentBinding
import com.elrero.oneui.presentation.OneUIActivity
import javax.inject.Inject

class LoginFragment : HiltLoginFragmentBase<LoginFragmentBinding>(LoginFragmentBinding::inflate) {
    @Inject
    lateinit var viewModelFactory: FirebaseConfigManager

    private val viewModel: LoginViewModel by viewModels()

    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Registered as a property so it runs during construction, before the fragment starts, as the
     * Activity Result API requires; each returned result goes to onSignInResult.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSignInResult(result)
    }

    override fun setupViews() {
        super.setupViews()
        // The button starts unclickable at half alpha until the phone field's text watcher changes
        // it; set after its click listener, which would make it clickable again.
        setupGoogleSignIn()
        setButtonEnabled(false)
        observeViewModel()
    }

    /**
     * Only clickability and alpha change, not isEnabled, so the disabled state is half alpha plus
     * ignored clicks.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        binding.btnLoginWithGmail.isClickable = enabled
        binding.btnLoginWithGmail.alpha = if (enabled) 1f else 0.5f
    }

    override fun setupListeners() {
        super.setupListeners()
        // Links the country picker to the phone field, so isValidFullNumber checks the typed
        // digits against the selected country code.
        binding.ccpCountryCodeTv.registerCarrierNumberEditText(binding.etPhone)
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit re-checks the whole number, so a partial entry such as the first digit
            // shows tvErrMsg and keeps the button off until the number becomes valid.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.ccpCountryCodeTv.isValidFullNumber()) {
                    binding.tvErrMsg.visibility = View.GONE
                    setButtonEnabled(true)
                } else {
                    binding.tvErrMsg.visibility = View.VISIBLE
                    setButtonEnabled(false)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // The ad arrives later through nativeAdState, observed in observeViewModel.
        viewModel.loadNativeAd()
    }

    private fun setupGoogleSignIn() {
        val googleSignInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().requestProfile().build()

        googleSignInClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)

        binding.btnLoginWithGmail.setOnClickListener {
            // A previously signed-in Google account skips the sign-in screen entirely.
            val account = GoogleSignIn.getLastSignedInAccount(requireContext())
            if (account != null) {
                viewModel.onLoginSuccess(requireActivity())
            } else {
                signInLauncher.launch(googleSignInClient?.signInIntent)
            }
        }
    }

    private fun observeViewModel() {
        // Each emitted value opens OneUIActivity and finishes the hosting activity, so back
        // navigation does not return here.
        viewModel.loginEvent.observe(viewLifecycleOwner) {
            startActivity(OneUIActivity.createIntent(requireContext()))
            activity?.finish()
        }

        viewModel.loadingEvent.observe(viewLifecycleOwner) { isLoading ->
            setHostVisible(isLoading)
        }

        viewModel.nativeAdState.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                binding.nativeAdView.visibility = View.VISIBLE
                // On success getOrNull is non-null; the let only guards the type.
                result.getOrNull()?.let { binding.nativeAdView.setNativeAd(it) }
            } else {
                binding.nativeAdView.visibility = View.GONE
            }
        }
    }

    private fun onSignInResult(result: ActivityResult) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        handleSignInResult(task)
    }

    // The login flow continues whether or not the Google sign-in succeeded.
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        // Reading result throws when the task failed, and runCatching routes that throw into
        // onFailure.
        task.runCatching { result }
            .onSuccess { account ->
                viewModel.onLoginSuccess(requireActivity())
            }
            .onFailure {
                viewModel.onLoginSuccess(requireActivity())
            }
    }
}
