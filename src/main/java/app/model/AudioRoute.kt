/*
 * Pairs each call audio route with an integer id, a label string and an icon, and maps an incoming
 * id back to its route.
 */
package app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mobile.icall.callios.dialer.R

enum class AudioRoute(
    val routeId: Int,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int
) {
    SPEAKER(
        routeId = 8,
        labelRes = R.string.audio_route_speaker,
        iconRes = R.drawable.ic_volume_up_vector
    ),
    /**
     * Uses the same icon as SPEAKER and WIRED_OR_EARPIECE, so only the label tells these three
     * apart.
     */
    EARPIECE(
        routeId = 1,
        labelRes = R.string.audio_route_earpiece,
        iconRes = R.drawable.ic_volume_up_vector
    ),
    BLUETOOTH(
        routeId = 2,
        labelRes = R.string.audio_route_bluetooth,
        iconRes = R.drawable.ic_bluetooth_audio_vector
    ),
    WIRED_HEADSET(
        routeId = 4,
        labelRes = R.string.audio_route_wired_headset,
        iconRes = R.drawable.ic_headset_vector
    ),
    WIRED_OR_EARPIECE(
        routeId = 5,
        labelRes = R.string.audio_route_wired_or_earpiece,
        iconRes = R.drawable.ic_volume_up_vector
    ),
    ;

    companion object {
        /**
         * Scans the entries in declaration order for an equal routeId. A null id or an unlisted
         * one such as 3 yields null, while 5 yields WIRED_OR_EARPIECE.
         */
        fun fromRouteId(routeId: Int?): AudioRoute? = values().firstOrNull { it.routeId == routeId }
    }
}
