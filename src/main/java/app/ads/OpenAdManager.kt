/*
 * Holds an open-ad showing flag that starts false and is only read, through isShowing.
 */
package app.ads

import analytics.FirebaseConfigManager
import android.content.Context
import consent.ConsentManager

class OpenAdManager(
    private val context: Context,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val consentManager: ConsentManager
) {
    fun isShowing() = _isShowing
    
    private var _isShowing = false
}
