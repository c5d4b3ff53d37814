/*
 * Click handler for a flag row: saves the language code lowercased in AppPrefs, then reports
 * LANG_SELECTED to the adapter's callback with the code in its original case.
 */
package app.guest.main

import android.view.View
import app.company.AppPrefs
import java.util.Locale

class LanguageItemClickListener(

    private val holder: LanguageAdapter.FlagViewHolder,
    private val languageCode: String

) : View.OnClickListener {

    override fun onClick(view: View) {

        AppPrefs.setLanguageCode(languageCode.lowercase(Locale.getDefault()))
        holder.adapter.callback.accept(LanguageAdapter.LanguageEvent.LANG_SELECTED, languageCode)
    }
}
