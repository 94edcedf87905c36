/*
 * Keeps a NativeAdLoader and a FirebaseConfigManager as private constructor properties and adds no
 * members beyond what BaseHolder supplies.
 */
package app.ui2

import analytics.FirebaseConfigManager
import app.ads.NativeAdLoader
import app.base.BaseHolder

class AdManagerHolder(
    private val nativeAdManager: NativeAdLoader,
    private val firebaseConfigManager: FirebaseConfigManager,
) : BaseHolder<Any>()
