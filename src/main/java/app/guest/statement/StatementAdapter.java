/*
 * Lists company statements in a RecyclerView, each row with a title, an HTML description that
 * starts collapsed, and an icon showing whether the guest agreed. onBindViewHolder fills a row and
 * attaches a fresh ExpandClickListener and AgreeClickListener. Those listeners change the
 * adapter's shared state, expandedText and selectedIds, and report TOGGLE_STATEMENT or SCROLL_TO
 * through callback. Callers fill statements and use selectedIds or isAllSelected to learn what was
 * agreed to.
 */
package app.guest.statement;

import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueCallback;
import app.databinding.StatementBaseBinding;
import app.company.AppPrefs;
import app.company.CompanyHelper;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.data.CompanyStatementData;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementHolder> {
    /**
     * Holds the description view of the row last expanded, or null; ExpandClickListener collapses
     * it before expanding another row and clears it when that row is collapsed.
     */
    public AppCompatTextView expandedText;
    public final ControllerActivity activity;
    public final ValueCallback callback;
    public final ArrayList<CompanyStatementData> statements;
    /**
     * Holds the IDs of statements the guest agreed to, in tap order. AgreeClickListener adds and
     * removes them, and onBindViewHolder reads them to pick each row's icon.
     */
    public final ArrayList<String> selectedIds;

    /**
     * These are event keys passed as callback's first argument: SCROLL_TO carries the row's
     * adapter position, and TOGGLE_STATEMENT carries null.
     */
    public enum StatementEvent {
        TOGGLE_STATEMENT,
        SCROLL_TO
    }

    @Override
    public int getItemCount() {
        return this.statements.size();
    }

    public final class StatementHolder extends RecyclerView.ViewHolder {
        public final StatementBaseBinding binding;
        // Owning adapter, read by the click listeners of this row
        public final StatementAdapter adapter = StatementAdapter.this;

        public StatementHolder(StatementBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * It compares counts only: with two statements and two selected IDs it is true, and with both
     * lists empty it is also true, since 0 equals 0.
     */
    public final boolean isAllSelected() {
        return this.statements.size() == this.selectedIds.size();
    }

    public StatementAdapter(ControllerActivity activity, ValueCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.statements = new ArrayList<>();
        this.selectedIds = new ArrayList<>();
    }

    @Override
    public StatementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        StatementBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.item_statement, parent, false);
        return new StatementHolder(binding);
    }

    @Override
    public void onBindViewHolder(StatementHolder holder, int position) {
        CompanyStatementData statementData = this.statements.get(position);
        int primaryColorInt = CompanyHelper.INSTANCE.getPrimaryColorInt();
        AppCompatTextView titleView = holder.binding.statementTitle;
        // Scaled pixels: the title is 1.2 times the guest text size, so 20sp becomes 24sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize() * 1.2f);
        titleView.setText(statementData.getTitle());
        Spanned fromHtml;
        // From API 24, fromHtml takes a flags argument, here the legacy mode; older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView descriptionView = holder.binding.statementText;
            // Empty paragraphs written exactly as "<p><br></p>" are removed before parsing, with a
            // case-sensitive match, so they add no blank lines to the description.
            fromHtml = Html.fromHtml(StringsKt.replace(statementData.getDescription(), "<p><br></p>", "", false), Html.FROM_HTML_MODE_LEGACY);
            descriptionView.setText(fromHtml);
        } else {
            TextView descriptionView = holder.binding.statementText;
            fromHtml = Html.fromHtml(StringsKt.replace(statementData.getDescription(), "<p><br></p>", "", false));
            descriptionView.setText(fromHtml);
        }
        TextView descriptionView = holder.binding.statementText;
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());
        // Statements start collapsed
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        // Setting the height on every bind also collapses a recycled row that was expanded while
        // showing another statement.
        descriptionView.setLayoutParams(layoutParams);
        ImageView imageView = holder.binding.statementStateImage;
        // SRC_IN paints the icon's opaque pixels in the company's primary color, so the agreed and
        // empty icons both take that color.
        imageView.setColorFilter(primaryColorInt, PorterDuff.Mode.SRC_IN);
        // A recycled row must show this statement's own agreement state.
        imageView.setImageResource(selectedIds.contains(statementData.getStatementId()) ? R.drawable.ic_agreed : R.drawable.ic_empty);
        // New listeners are made on each bind so they hold this position's statementData, not the
        // one from the row's previous use.
        holder.binding.root.setOnClickListener(new ExpandClickListener(holder));
        holder.binding.statementStateImage.setOnClickListener(new AgreeClickListener(holder, statementData));
    }
}
