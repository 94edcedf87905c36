/*
 * Builds a layout inflater whose views take the app theme, whatever theme the calling context has.
 */
package app.contacts

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.mobile.icall.callios.dialer.R

fun Context.getLocalInflater(): LayoutInflater {
    val globalInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    return globalInflater.cloneInContext(ContextThemeWrapper(this, R.style.AppTheme))
}
