/*
 * Resolves string resources in a chosen language without changing the app's configuration.
 */
@file:JvmName("LocalizedString")

package app.util

import android.content.res.Configuration
import android.widget.TextView
import hu.peltafen.tablogreg.TabLogRegApp
import hu.peltafen.tablogreg.util.LanguageUtils
import java.util.Locale

/** The string of a resource in the given language, by default the one the kiosk has selected. */
@JvmOverloads
fun getLocalizedString(resId: Int, locale: Locale = LanguageUtils.INSTANCE.localeForSelectedLanguage): String {
    val app = TabLogRegApp.getInstance()
    // A copy, so setting the locale below leaves the app's shared resources untouched.
    val configuration = Configuration(app.resources.configuration)
    configuration.setLocale(locale)
    // Creates a new configuration context on every call.
    return app.createConfigurationContext(configuration).resources.getString(resId)
}

/** Sets a view's text to a resource string in the selected language. */
fun setLocalizedText(view: TextView, resId: Int) {
    view.text = getLocalizedString(resId)
}
