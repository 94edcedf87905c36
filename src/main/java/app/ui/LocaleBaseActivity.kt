/*
 * Base activity that wraps its base context in one localized to the language stored under
 * "language_value", defaulting to the device language.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.activity.BaseBindingActivity
import app.callscreen.LocaleContexts
import app.prefs.SharedPreference
import com.elrero.oneui.OneApp
import java.util.Locale

abstract class LocaleBaseActivity<VB : ViewBinding>(private val onLayoutInflater: (LayoutInflater) -> ViewBinding) : BaseBindingActivity<VB>(onLayoutInflater){

    /**
     * The store is lazy, so it is built on first use inside attachBaseContext. It is built from
     * OneApp.instance rather than from the activity, whose context is not yet attached.
     */
    private val languageStore: SharedPreference<String> by lazy {
        SharedPreference<String>(
            "language_value",
            Locale.getDefault().getLanguage(),
            OneApp.instance
        )
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleContexts.getLocalizedContext(
            base,
            languageStore.getPreference(
            "language_value",
            Locale.getDefault().getLanguage()
            )
        ))
    }
}
