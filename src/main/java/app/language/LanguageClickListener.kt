/*
 * Click handler for a language row: saves the lowercased code and the row's visible label as
 * "language_name" in AppPrefs, then reports LANG_SELECTED to the adapter's callback with no
 * payload.
 */
package app.language

import android.view.View
import app.company.AppPrefs
import java.util.Locale

class LanguageClickListener(

    private val holder: LanguageAdapter.LanguageHolder,
    private val languageCode: String

) : View.OnClickListener {

    override fun onClick(view: View) {

        AppPrefs.setLanguageCode(languageCode.lowercase(Locale.getDefault()))
        AppPrefs.getEditor().putString("language_name", holder.binding.labelText.text.toString()).apply()
        holder.adapter.callback.accept(LanguageAdapter.LanguageEvent.LANG_SELECTED, null)
    }
}
