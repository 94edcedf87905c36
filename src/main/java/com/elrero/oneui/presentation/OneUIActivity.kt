package com.elrero.oneui.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.ads.BannerAdManager
import app.binding.OneUiActivityBinding
import app.review.ReviewDialogFragment
import app.settings.AppSettings
import billing.BillingManager
import com.elrero.oneui.OneApp
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main screen: hosts the tabs (favourites, recents, contacts, keypad, settings) under the
 * bottom navigation, the banner, and the store connection whose results set premium.
 */
@AndroidEntryPoint
class OneUIActivity : BaseActivity<OneUiActivityBinding>(OneUiActivityBinding::inflate) {
    @Inject lateinit var adsManager: RequestManager
    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var bannerAdManager: BannerAdManager
    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

    val viewModel: OneUIViewModel by viewModels()

    var billingClient: BillingManager? = null

    /** The tabs' nav host, created on first start and found again after a restore. */
    private val navController: NavController by lazy {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
            ?: NavHostFragment.create(R.navigation.nav_main).also {
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        host.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored theme, set before the delegate is created so it applies without a restart.
        setReviewMode((application as OneApp).dataStoreManager.themeValue.valueBlocking)
        super.onCreate(savedInstanceState)
        binding.bottomNavigation.setupWithNavController(navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNavigation.visibility = if (destination.id in TABS) View.VISIBLE else View.GONE
            viewModel.saveLastTab(destination.id)
        }
        bannerAdManager.loadBanner(this, binding.adsLayout)
        viewModel.reviewEvent.observe(this) {
            ReviewDialogFragment.newInstance().show(supportFragmentManager, "ReviewDialogFragment")
            viewModel.saveReview()
        }
        viewModel.scheduleNotificationIfEligible(this)
        viewModel.updatePushNotify()
        billingClient = BillingManager(
            this,
            resources.getStringArray(R.array.product_ids).toList(),
            onProductsLoaded = viewModel::updateProductInfo,
            onPurchased = { viewModel.onProductPurchased(it, this) }
        ).also { it.startConnection() }
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val destination = when {
            intent == null -> return
            intent.action == Intent.ACTION_DIAL || intent.action == Intent.ACTION_VIEW -> {
                viewModel.latestNumber = intent.data?.schemeSpecificPart.orEmpty()
                R.id.keypadFragment
            }
            intent.action == ACTION_OPEN_KEYPAD_TAB -> R.id.keypadFragment
            intent.action == ACTION_OPEN_CONTACT_TAB -> R.id.contactsFragment
            intent.action == ACTION_CLEAR_MISSED_CALL -> R.id.recentsFragment
            else -> NOTIFY_SCREENS[intent.getStringExtra("notify_type")] ?: return
        }
        // An empty bundle: screens such as the poster read their arguments and take none as absent.
        navController.navigate(destination, Bundle())
    }

    companion object factory {
        private const val ACTION_OPEN_KEYPAD_TAB = "com.elrero.dialer.action.open_keypad_tab"
        private const val ACTION_OPEN_CONTACT_TAB = "com.elrero.dialer.action.open_contact_tab"
        private const val ACTION_CLEAR_MISSED_CALL = "com.elrero.dialer.action.clear_missed_call"
        private val TABS = setOf(
            R.id.favoritesFragment, R.id.recentsFragment, R.id.contactsFragment, R.id.keypadFragment, R.id.settingsFragment
        )
        private val NOTIFY_SCREENS = mapOf(
            "notify_keypad_theme" to R.id.keypadThemeFragment,
            "notify_fake_call" to R.id.fakeCall,
            "notify_poster" to R.id.posterFragment,
            "notify_secret_caller" to R.id.secretCallContactFragment
        )

        fun createIntent(context: Context): Intent = Intent(context, OneUIActivity::class.java)
    }
}
