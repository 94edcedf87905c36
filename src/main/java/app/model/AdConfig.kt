/*
 * Holds remote ad settings that Gson reads from JSON. Each @SerializedName maps one snake_case key
 * onto a property, so incoming keys must match those strings exactly. Every constructor parameter
 * has a default, so Kotlin also emits a no-argument constructor. Gson uses that constructor, which
 * means a key missing from the JSON keeps the default given here instead of turning into false,
 * zero or null. The per-placement enable flags all default to on, while isShowAds defaults to off.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Counts and delays are plain numbers, and nothing here checks their range. For example,
 * timeShowInterOpen is 40 * 60 * 1000 = 2,400,000, which is 40 minutes if read as milliseconds. As
 * a data class, two configs compare equal field by field, and copy() can replace single values
 * while keeping the rest.
 */
data class AdConfig(
    @SerializedName("enable_inter_splash")
    val enableInterSplash: Boolean = true,
    @SerializedName("enable_inter_login")
    val enableInterLogin: Boolean = true,
    @SerializedName("enable_inter_contact_detail")
    val enableInterContactDetail: Boolean = true,
    @SerializedName("enable_inter_recent_detail")
    val enableInterRecentDetail: Boolean = true,
    @SerializedName("enable_inter_setting")
    val enableInterSetting: Boolean = true,
    @SerializedName("enable_native_recent")
    val enableNativeRecent: Boolean = true,
    @SerializedName("enable_native_end_call")
    val enableNativeEndCall: Boolean = true,
    @SerializedName("enable_native_contact_detail")
    val enableNativeContactDetail: Boolean = true,
    @SerializedName("enable_native_recent_detail")
    val enableNativeRecentDetail: Boolean = true,
    @SerializedName("enable_native_list_recent")
    val enableNativeListRecent: Boolean = true,
    @SerializedName("enable_native_language")
    val enableNativeLanguage: Boolean = true,
    @SerializedName("enable_native_login")
    val enableNativeLogin: Boolean = true,
    @SerializedName("enable_native_setting")
    val enableNativeSetting: Boolean = true,
    @SerializedName("enable_native_list_contact")
    val enableNativeListContact: Boolean = true,
    @SerializedName("enable_native_pick_contact")
    val enableNativePickContact: Boolean = true,
    @SerializedName("enable_native_list_favorite")
    val enableNativeListFavorite: Boolean = true,
    @SerializedName("enable_native_in_list")
    val enableNativeInList : Boolean = true,
    @SerializedName("enable_open_resume")
    val enableOpenResume: Boolean = true,

    @SerializedName("delay_splash")
    val delaySplash: Long = 4000L,
    @SerializedName("max_native_ad")
    val maxNativeAd: Int = 5,
    @SerializedName("time_reload_native")
    val timeReloadNative: Long = 30000L,
    @SerializedName("is_show_ads")
    val isShowAds: Boolean = false,
    @SerializedName("banner_id")
    val bannerId: String = "ca-app-pub-0000000000000000/0000000001",
    @SerializedName("inter_ad_id_splash")
    val interIdSplash: String = "ca-app-pub-0000000000000000/0000000002",
    @SerializedName("inter_ad_id_end_call")
    val interIdEndCall : String = "ca-app-pub-0000000000000000/0000000003",
    @SerializedName("inter_ad_id_common")
    val interIdCommon : String = "ca-app-pub-0000000000000000/0000000004",
    @SerializedName("native_setting")
    val nativeSetting: String = "ca-app-pub-0000000000000000/0000000005",
    @SerializedName("time_count_inter_end_call")
    val timeCountInterEndCall: Int = 3,
    @SerializedName("time_show_inter_app")
    val timeShowInterApp: Int = 40000,
    @SerializedName("time_show_inter_open")
    val timeShowInterOpen: Int = 40 * 60 * 1000,

)
