/*
 * Shows one flag image per language code in items, in a RecyclerView that ErrorFragment fills from
 * the company's available languages. Each bound cell loads the drawable named "flag_" plus the
 * code, dims every flag except the saved language, and attaches a LanguageClickListener built from
 * the cell and its code.
 */
package app.error.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueCallback;
import app.company.AppPrefs;
import app.databinding.FlagCellBinding;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;
import java.util.Objects;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public final ArrayList<String> items;
    public final Activity activity;
    public final ValueCallback callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlagViewHolder flagHolder = (FlagViewHolder)holder;
        String lang = this.items.get(position);
        // Lowercased so the drawable name and the comparison with the saved language code both use
        // the lowercase form, e.g. "HU" gives "flag_hu".
        lang = lang.toLowerCase();
        // An exception while loading the image is logged and binding goes on.
        try {
            flagHolder.binding.flagImage.setImageResource(activity.getResources()
                    .getIdentifier("flag_" + lang, "drawable", activity.getPackageName()));
        } catch (Exception e) {
            Log.e("LanguageAdapter", "", e);
        }
        ImageView imageView;
        float flagAlpha;
        // Full alpha marks the language saved in AppPrefs and 0.4 every other flag; a null saved
        // code matches no flag, so all are dimmed.
        if (Objects.equals(AppPrefs.getLanguageCode(), lang)) {
            imageView = flagHolder.binding.flagImage;
            flagAlpha = 1.0F;
        } else {
            imageView = flagHolder.binding.flagImage;
            flagAlpha = 0.4F;
        }
        imageView.setAlpha(flagAlpha);
        flagHolder.binding.flagImage.setOnClickListener(new LanguageClickListener(flagHolder, lang));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because the RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_flag_error, parent, false);
        return new FlagViewHolder((FlagCellBinding)binding);
    }

    @Override
    public int getItemCount() { return this.items.size(); }

    public LanguageAdapter(Activity activity, ValueCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        // Starts empty; the owner fills it and calls notifyDataSetChanged.
        this.items = new ArrayList<>();
    }

    public enum AdapterEvent {
        LANG_SELECTED
    }

    public final class FlagViewHolder extends RecyclerView.ViewHolder {

        public final FlagCellBinding binding;
        // Owning adapter, read by the click listener
        public final LanguageAdapter adapter = LanguageAdapter.this;
        public FlagViewHolder(FlagCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
