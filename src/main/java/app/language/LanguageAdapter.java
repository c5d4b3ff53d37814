package app.language;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueCallback;
import app.databinding.HeaderBinding;
import app.company.CompanyHelper;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;

/**
 * Shows a flag and a label for each selectable language. A tap sends the lowercased language code
 * on.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public final Activity activity;
    public final ValueCallback callback;
    public final ArrayList<String> languages;

    public enum LanguageEvent {
        LANG_SELECTED
    }

    @Override
    public int getItemCount() {
        // The count comes from CompanyHelper, not from languages. Both must have the same size, or
        // get(position) in onBindViewHolder goes out of range.
        return CompanyHelper.instance.getAvailableLangs().size();
    }

    public final class LanguageHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;
        // Owning adapter, read while binding the row
        public final LanguageAdapter adapter = LanguageAdapter.this;

        public LanguageHolder(HeaderBinding binding) {
            super(binding.j);
            this.binding = binding;
        }
    }

    public LanguageAdapter(Activity activity, ValueCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The fragment later clears and refills this list when the company becomes valid.
        this.languages = CompanyHelper.instance.getAvailableLangs();
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.item_language, parent, false);
        return new LanguageHolder((HeaderBinding) binding);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        String lowerCase = this.languages.get(position).toLowerCase();
        try {
            // The drawable is found by name, so "EN" looks up "flag_en". Lookup errors are only
            // logged, and the row is still shown.
            holder.binding.langFlag.setImageResource(holder.adapter.activity.getResources().getIdentifier("flag_" + lowerCase, "drawable", holder.adapter.activity.getPackageName()));
        } catch (Exception e) {
            Log.e("LanguageAdapter", "", e);
        }
        holder.binding.langName.setTextColor(CompanyHelper.instance.getPrimaryColorInt());
        try {
            String langName = "lang_" + lowerCase;
            TextView textView2 = holder.binding.langName;
            // Shows the literal text "lang_" plus the code, such as "lang_en".
            textView2.setText(langName);
        } catch (Exception e2) {
            Log.e("LanguageAdapter", "", e2);
        }
        holder.binding.langContainer.setOnClickListener(new LanguageClickListener(holder, lowerCase));
    }
}
