/*
 * Provider functions for the app's dependency graph, which the app component calls to build each
 * object. Three chains run through them: Context to DataStore to AppSettings, which every ad
 * manager receives along with FirebaseConfigManager and ConsentManager; Context to the Room
 * AppDatabase, then its two DAOs, then the repositories over them; and Interceptor to OkHttpClient
 * to Retrofit to ApiService. The two Firebase providers return the library's getInstance result.
 * The others construct a new object on each call, so whether an object is shared depends on how
 * the component calls them.
 */
package di

import analytics.FirebaseConfigManager
import android.content.Context
import android.content.res.AssetManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import api.ApiService
import app.ads.InterstitialAdManager
import app.ads.OpenAdManager
import app.ads.RewardedAdManager
import app.contacts.dataStore
import app.dao.ContactPosterDao
import app.dao.SecretContactDao
import app.repository.ContactPosterRepository
import app.repository.SecretContactRepository
import app.settings.AppSettings
import callerid.CallerInfoLoader
import callerid.TonePlayer
import com.elrero.oneui.data.local.AppDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import consent.ConsentManager
import contact.ContactPosterRepo
import contact.SecretContactRepo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The app's Dagger modules, as app.attr.DaggerAppComponent calls them: one object each.

object AnalyticsModule {
    @JvmStatic fun provideAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}

object RemoteConfigModule {
    @JvmStatic fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}

object DataStoreModule {
    /**
     * The store is the dataStore extension property that app.contacts declares on Context, and
     * AppSettingsModule wraps whatever this returns.
     */
    @JvmStatic fun provideDataStore(context: Context): DataStore<Preferences> = context.dataStore
}

object AppSettingsModule {
    @JvmStatic fun provideAppSettings(dataStore: DataStore<Preferences>): AppSettings = AppSettings(dataStore)
}

object ConsentModule {
    @JvmStatic fun provideConsentManager(context: Context): ConsentManager = ConsentManager(context)
}

object OpenAdModule {
    @JvmStatic fun provideOpenAdManager(context: Context, config: FirebaseConfigManager, consent: ConsentManager) = OpenAdManager(context, config, consent)
}

object CallerInfoModule {
    @JvmStatic fun provideCallerInfoLoader(context: Context) = CallerInfoLoader(context)
}

object RewardedAdModule {
    /**
     * The unit id is read from config.getConfig() when this provider runs, so a later config
     * change does not reach this manager. It is interIdCommon, the same id the detail and banner
     * interstitial managers get.
     */
    @JvmStatic fun provideRewardedAdManager(context: Context, settings: AppSettings, config: FirebaseConfigManager, consent: ConsentManager) =
        RewardedAdManager(config.getConfig().interIdCommon, context, false, settings, config, consent)
}

object AppDatabaseModule {
    /**
     * Room opens the file named "app_database" in the app's database directory, so renaming the
     * string would open a different, empty database.
     */
    @JvmStatic fun provideDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()
}

object CacheDaoModule {
    @JvmStatic fun provideCacheDao(database: AppDatabase): ContactPosterDao = database.getCacheDao()
}

object SettingsDaoModule {
    @JvmStatic fun provideSettingsDao(database: AppDatabase): SecretContactDao = database.getSettingsDao()
}

/**
 * The interface types from app.repository are bound here to the implementations in the contact
 * package. Each implementation wraps the DAO from the same AppDatabase provider.
 */
object ContactPosterModule {
    @JvmStatic fun provideContactPosterRepository(dao: ContactPosterDao): ContactPosterRepository = ContactPosterRepo(dao)
}

object SecretContactModule {
    @JvmStatic fun provideSecretContactRepository(dao: SecretContactDao): SecretContactRepository = SecretContactRepo(dao)
}

/** The end-call interstitial (CallingViewModel). */
object InterstitialAdModule {
    /**
     * The four interstitial providers differ only in the config unit id and the fourth constructor
     * argument. That argument is true here and for the detail manager, and false for the banner
     * and loading managers.
     */
    @JvmStatic fun provideInterstitialAdManager(context: Context, settings: AppSettings, config: FirebaseConfigManager, consent: ConsentManager) =
        InterstitialAdManager(config.getConfig().interIdEndCall, context, false, true, settings, config, consent)
}

/** The interstitial of the detail, dashboard and settings screens. */
object DetailInterstitialAdModule {
    @JvmStatic fun provideDetailInterstitialAdManager(context: Context, settings: AppSettings, config: FirebaseConfigManager, consent: ConsentManager) =
        InterstitialAdManager(config.getConfig().interIdCommon, context, false, true, settings, config, consent)
}

/** The login screen's interstitial. */
object BannerInterstitialAdModule {
    @JvmStatic fun provideBannerInterstitialAdManager(context: Context, settings: AppSettings, config: FirebaseConfigManager, consent: ConsentManager) =
        InterstitialAdManager(config.getConfig().interIdCommon, context, false, false, settings, config, consent)
}

/** The splash and welcome interstitial. */
object LoadingInterstitialAdModule {
    /**
     * This is the only provider that uses interIdSplash.
     */
    @JvmStatic fun provideLoadingInterstitialAdManager(context: Context, settings: AppSettings, config: FirebaseConfigManager, consent: ConsentManager) =
        InterstitialAdManager(config.getConfig().interIdSplash, context, false, false, settings, config, consent)
}

object TonePlayerModule {
    @JvmStatic fun provideTonePlayer(context: Context) = TonePlayer(context)
}

object AssetModule {
    @JvmStatic fun provideAssetManager(context: Context): AssetManager = context.assets
}

object InterceptorModule {
    /** Passes every request through unchanged. */
    @JvmStatic fun provideInterceptor(): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}

object HttpClientModule {
    /**
     * addInterceptor makes it an OkHttp application interceptor, so it runs once per call, before
     * redirects and retries.
     */
    @JvmStatic fun provideHttpClient(interceptor: Interceptor): OkHttpClient = OkHttpClient.Builder().addInterceptor(interceptor).build()
}

object RetrofitModule {
    /** ApiService names no endpoint, so no request is ever made; the base URL is this machine. */
    @JvmStatic fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder().baseUrl("http://localhost/").client(client).build()
}

object ApiModule {
    /**
     * create returns a runtime proxy of the interface, and Retrofit checks each method's
     * annotations only when that method is first called.
     */
    @JvmStatic fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
