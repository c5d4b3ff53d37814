/*
 * Shows paper size names as rows and puts a visible icon on the one saved under the "paperSize"
 * preference. A tap on a row saves that size through PaperSizeClickListener, which then refreshes
 * the adapter. Every row then reads the preference again, so the icon moves to the new choice. Row
 * text uses the guest registration text size.
 */
package app.settings;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.company.AppPrefs;
import app.databinding.ConstraintBindingBase;

import hu.peltafen.tablogreg.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class PaperSizeAdapter extends RecyclerView.Adapter {

    /**
     * Nothing in this class adds to this list; its contents come from whoever holds the field, and
     * that code must notify the adapter after changing it.
     */
    public final ArrayList<String> paperSizes;
    public final AppCompatActivity activity;
    public final Lazy<LayoutInflater> inflater;

    public PaperSizeAdapter(AppCompatActivity activity) {
        super();
        this.activity = activity;
        this.inflater = LazyKt.lazy(() ->
                LayoutInflater.from(this.activity));
        this.paperSizes = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return paperSizes.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(
                inflater.getValue(), R.layout.item_paper_width, parent, false);

        // The cast relies on item_paper_width generating a binding of this type; any other binding
        // would throw ClassCastException.
        final ConstraintBindingBase rowBinding = (ConstraintBindingBase) binding;

        return new PaperSizeViewHolder(rowBinding);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PaperSizeViewHolder paperSizeHolder = (PaperSizeViewHolder) holder;

        String paperSize = paperSizes.get(position);
        paperSizeHolder.bind(paperSize);
    }

    public final class PaperSizeViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintBindingBase binding;
        final PaperSizeAdapter adapter = PaperSizeAdapter.this;

        public PaperSizeViewHolder(@NotNull ConstraintBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NotNull String paperSize) {
            // The size is read on every bind and applied in scaled pixels.
            float textSize = AppPrefs.getGuestRegTextSize();
            binding.nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.0f);

            TextView name = binding.nameLabel;
            name.setText(paperSize);

            final ImageView checkBox = binding.icon;
            // The preference is read on each bind, so after a refresh every row whose text equals
            // the saved value shows the icon, including duplicates in the list.
            if (paperSize.equals(AppPrefs.getPreferences().getString("paperSize", ""))) {
                checkBox.setVisibility(View.VISIBLE);
            }
            else {
                checkBox.setVisibility(View.GONE);
            }

            // The whole row is the click target, and the listener captures the size shown at this
            // bind.
            binding.getRoot().setOnClickListener(new PaperSizeClickListener(this, paperSize));
        }
    }
}
