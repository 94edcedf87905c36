package analytics

import app.model.AdConfig
import app.settings.AppSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking

/**
 * The remote ad settings: remote config serves them as one JSON under [KEY_AD_CONFIG], read as
 * [AdConfig]. The last JSON received is kept in [AppSettings.keyAdConfig] and is the default until
 * the next fetch; with neither, every value is the one AdConfig sets.
 */
class FirebaseConfigManager(private val appSettings: AppSettings) {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private var cached: AdConfig? = null

    fun getConfig(): AdConfig = cached ?: parse(appSettings.keyAdConfig.valueBlocking).also { cached = it }

    /** Fetches the remote values, keeps them, then runs [onReady]. */
    fun onReady(onReady: () -> Unit) {
        val stored = appSettings.keyAdConfig.valueBlocking
        remoteConfig.setDefaultsAsync(mapOf(KEY_AD_CONFIG to stored))
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            val json = remoteConfig.getString(KEY_AD_CONFIG)
            if (json != stored) runBlocking { appSettings.keyAdConfig.setValue(json) }
            cached = parse(json)
            onReady()
        }
    }

    private fun parse(json: String): AdConfig =
        runCatching { Gson().fromJson(json, AdConfig::class.java) }.getOrNull() ?: AdConfig()

    companion object {
        const val KEY_AD_CONFIG = "ad_config"
    }
}
