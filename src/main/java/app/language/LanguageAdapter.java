/*
 * Shows language codes as rows, each with a flag image and the language's localized name in the
 * company's primary color. The constructor seeds the list from CompanyHelper's available
 * languages. onBindViewHolder turns each code into resource names, looks them up at run time and
 * attaches a LanguageClickListener. LANG_SELECTED is the event key the hosting LanguageFragment
 * acts on.
 */
package app.language;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueCallback;
import app.databinding.HeaderBinding;
import app.company.CompanyHelper;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public final Activity activity;
    public final ValueCallback callback;
    /**
     * Holds the language codes, one per row; LanguageFragment empties and refills this list, then
     * calls notifyDataSetChanged when company data changes.
     */
    public final ArrayList<String> languages;

    public enum LanguageEvent {
        LANG_SELECTED
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    public final class LanguageHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;
        // Owning adapter, read while binding the row
        public final LanguageAdapter adapter = LanguageAdapter.this;

        public LanguageHolder(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public LanguageAdapter(Activity activity, ValueCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The fragment later clears and refills this list when the company becomes valid.
        // It is a copy, so that leaves CompanyHelper's list untouched.
        this.languages = new ArrayList<>(CompanyHelper.INSTANCE.getAvailableLangs());
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.item_language, parent, false);
        return new LanguageHolder(binding);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        // The code is lowercased so "EN" and "en" resolve to the same resource names, such as
        // "flag_en".
        String langCode = this.languages.get(position).toLowerCase();
        try {
            // getIdentifier finds the drawable by name at run time and returns 0 when no "flag_"
            // drawable exists for the code.
            holder.binding.iconImage.setImageResource(holder.adapter.activity.getResources().getIdentifier("flag_" + langCode, "drawable", holder.adapter.activity.getPackageName()));
        } catch (Exception e) {
            // A failure here is only logged, so the row still gets its label, color and click
            // listener.
            Log.e("LanguageAdapter", "", e);
        }
        holder.binding.labelText.setTextColor(CompanyHelper.INSTANCE.getPrimaryColorInt());
        try {
            String resourceName = "lang_" + langCode;
            TextView label = holder.binding.labelText;
            // The language's name from the string resource "lang_" plus the code, such as "lang_en".
            label.setText(LocalizedString.getLocalizedString(holder.adapter.activity.getResources().getIdentifier(resourceName, "string", holder.adapter.activity.getPackageName())));
        } catch (Exception e) {
            Log.e("LanguageAdapter", "", e);
        }
        // The listener receives the lowercased code, not the raw entry from the list.
        holder.binding.rootLayout.setOnClickListener(new LanguageClickListener(holder, langCode));
    }
}
