/*
 * Backs a RecyclerView of language flags with a padding row at each end. reloadLanguages rebuilds
 * the list as a "FIRST" marker, the available language codes and a "LAST" marker. getItemViewType
 * turns the two markers into padding rows and every other item into a flag row, using layout ids
 * as view types. placeholderHeight sizes the padding rows and must be set by the caller before a
 * reload. A flag row is dimmed unless its code matches the saved language. indexOfLanguage maps a
 * code back to its adapter position so the list can be scrolled to it.
 */
package app.guest.main;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.callback.ValueCallback;
import app.databinding.FlagRowBinding;
import app.databinding.ViewBindingBase;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final ValueCallback callback;
    /**
     * Adapter positions index this list directly. After reloadLanguages the two markers take the
     * first and last slots, so language i of the available list sits at position i + 1.
     */
    public final ArrayList<String> items;

    public LanguageAdapter(Activity activity, ValueCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact strings "FIRST" and "LAST" become padding rows. The returned layout id is
        // also the view type that onCreateViewHolder switches on.
        switch (items.get(position)) {
            case "FIRST":
            case "LAST": {
                return R.layout.item_padding;
            }

            default:
                return R.layout.item_flag;
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {

            case R.layout.item_flag: {
                FlagRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_flag, parent, false);
                holder = new FlagViewHolder(binding);
                break;
            }

            // Any view type other than the flag layout falls back to a padding row.
            default: {
                ViewBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_padding, parent, false);
                holder = new PaddingViewHolder(binding);
            }
        }

        return holder;
    }

    /**
     * Height in pixels given to both padding rows when they are bound. Rows already on screen keep
     * their old height until they are bound again.
     */
    public int placeholderHeight;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FlagViewHolder) {
            FlagViewHolder flagViewHolder = (FlagViewHolder) holder;
            // The code is lowercased both for the drawable name and for the comparison with the
            // saved language, e.g. "EN" looks up flag_en.
            String langCode = items.get(position).toLowerCase();

            try {
                // getIdentifier returns 0 when no drawable of that name exists. Any exception
                // thrown here is only logged, so the row still gets its alpha and click listener.
                int id = activity.getResources().getIdentifier("flag_" + langCode, "drawable", activity.getPackageName());
                flagViewHolder.binding.flag.setImageResource(id);
            }
            catch (Exception e) {
                Log.d("LanguageAdapter", "", e);
            }

            // The saved language is shown at full opacity and every other flag at 40%. The
            // comparison is exact, so it matches only when the saved code is lowercase.
            if (langCode.equals(AppPrefs.getLanguageCode())) {
                flagViewHolder.binding.flag.setAlpha(1f);
            }
            else {
                flagViewHolder.binding.flag.setAlpha(0.4f);
            }

            // A new listener is attached on each bind and replaces the one left from the row's
            // previous position.
            flagViewHolder.binding.flag.setOnClickListener(new LanguageItemClickListener(flagViewHolder, langCode));
        }
        else if (holder instanceof PaddingViewHolder) {
            PaddingViewHolder paddingViewHolder = (PaddingViewHolder) holder;
            // Changing the params alone does not resize a view that is already laid out;
            // requestLayout makes the new height take effect.
            paddingViewHolder.binding.view.getLayoutParams().height = placeholderHeight;
            paddingViewHolder.binding.view.requestLayout();
        }
    }

    /**
     * The list is rebuilt from scratch, so repeated calls don't duplicate entries.
     * notifyDataSetChanged rebinds every row, including the padding rows with the current
     * placeholderHeight.
     */
    public final void reloadLanguages() {
        items.clear();
        items.add("FIRST");

        items.addAll(CompanyHelper.INSTANCE.getAvailableLangs());

        items.add("LAST");

        notifyDataSetChanged();
    }

    /**
     * Comparison ignores case, so "EN" finds "en". If nothing matches, match stays null and
     * indexOf(null) gives -1 unless the list holds a null. Any exception returns 0.
     */
    public final int indexOfLanguage(@NotNull String langCode) {
        try {
            String match = null;
            for (String item : items) {
                if (StringsKt.equals(item, langCode, true)) {
                    match = item;
                    break;
                }
            }

            return items.indexOf(match);
        }
        catch (Exception e) {
            return 0;
        }
    }

    public final class PaddingViewHolder extends RecyclerView.ViewHolder {
        public final ViewBindingBase binding;

        public PaddingViewHolder(@NotNull ViewBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class FlagViewHolder extends RecyclerView.ViewHolder {
        public final FlagRowBinding binding;
        // Owning adapter, read by the flag's click listener
        public final LanguageAdapter adapter = LanguageAdapter.this;

        public FlagViewHolder(@NotNull FlagRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public enum LanguageEvent {
        LANG_SELECTED
    }
}
