/*
 * Wraps Context.getSystemService lookups and a few intent launches behind extension functions.
 * Getters that cast with as? return null when the service is missing or of another type. Getters
 * that cast with a plain as throw in that case. The launch helpers catch failures rather than
 * letting them reach the caller.
 */
package app.contacts

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.PowerManager
import android.os.Vibrator
import android.os.VibratorManager
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.mobile.icall.callios.dialer.R
import logging.Logger
import java.util.Locale

/**
 * NotificationManager を取得する。
 */
fun Context.getNotificationManager(): NotificationManager? {
    return getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
}

/**
 * AudioManager を取得する。
 */
fun Context.getAudioManager(): AudioManager? {
    return getSystemService(Context.AUDIO_SERVICE) as? AudioManager
}

/**
 * PowerManager を取得する。
 */
fun Context.getPowerManager(): PowerManager {
    return getSystemService(Context.POWER_SERVICE) as PowerManager
}

/**
 * TelephonyManager を取得する。
 */
fun Context.getTelephonyManager(): TelephonyManager {

    return getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

}

/**
 * Network Country ISO を取得する。
 */
val Context.networkCountry: String
    get() {
        return try {
            // Any exception, including one from the cast in getTelephonyManager, falls back to the
            // default locale's country; an empty ISO value is returned as it is.
            this.getTelephonyManager().networkCountryIso
        } catch (e: Exception) {
            Locale.getDefault().country
        }
    }

/**
 * TelecomManager を取得する。
 */
fun Context.getTelecomManager(): TelecomManager {

    return getSystemService(Context.TELECOM_SERVICE) as TelecomManager

}

/**
 * SubscriptionManager を取得する。
 */
fun Context.getSubscriptionManager(): SubscriptionManager {

    return getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

}

/**
 * Vibrator を取得する。
 */
fun Context.getVibrator(): android.os.Vibrator? {

    // On Android 12 and later the vibrator comes from VibratorManager's default; earlier versions
    // use the older service.
    return if (isAndroid12OrLater()) {

        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator

    } else {

        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    }

}

/**
 * アクティビティを開始する。
 */
fun Context.launchActivity(intent: Intent, showErrorToast: Boolean = false)
{
    try
    {
        // The flag is added to the caller's own intent object. It lets startActivity work from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)

    }
    catch (e: ActivityNotFoundException)
    {
        if (showErrorToast)
        {
            // A missing target activity raises a toast only when requested; other exceptions are
            // just logged.
            showToast(R.string.app_not_found)
        }
    }
    catch (e: Exception)
    {
        Logger.d("launchActivity $e")
    }

}

/**
 * このアプリのマーケットページを開く。マーケットがインストールされていない場合は何もしない。
 */
fun Context.openAppStore()
{
    // The market scheme is handled by an installed store app. With none, the exception is
    // swallowed and nothing happens.
    val uri = Uri.parse("market://details?id=$packageName")

    val intent = Intent(Intent.ACTION_VIEW, uri)

    try
    {
        startActivity(intent)
    }
    catch (e: ActivityNotFoundException)
    {
    }
}
