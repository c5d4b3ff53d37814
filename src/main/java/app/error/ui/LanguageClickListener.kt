/*
 * Saves the clicked flag's language code, lowercased, to preferences, then reports LANG_SELECTED
 * with the unchanged code to the adapter's callback.
 */
package app.error.ui

import android.view.View
import app.company.AppPrefs
import java.util.Locale

class LanguageClickListener(val holder: LanguageAdapter.FlagViewHolder, val languageCode: String): View.OnClickListener {
    override fun onClick(v: View?) {
        AppPrefs.setLanguageCode(languageCode.lowercase(Locale.getDefault()))
        holder.adapter.callback.accept(LanguageAdapter.AdapterEvent.LANG_SELECTED, languageCode)
    }
}
