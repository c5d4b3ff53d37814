/*
 * Expands or collapses a statement's description when its row is tapped, so that expanding one row
 * collapses the one expanded before it. The description view's height is the switch. At 0 the row
 * counts as collapsed: the listener collapses the view the adapter remembers in expandedText,
 * expands this one to wrap its content, records it there, and asks the callback to scroll to the
 * row. Otherwise it collapses this row and clears the record.
 */
package app.guest.statement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class ExpandClickListener implements View.OnClickListener {
    public final StatementAdapter.StatementHolder holder;

    @Override
    public final void onClick(View view) {
        RelativeLayout.LayoutParams layoutParams;
        TextView statementText = this.holder.binding.statementText;
        // getHeight reports the last laid-out size, and the adapter binds every row with a height
        // of 0, so a freshly bound row takes this branch on its first tap.
        if (statementText.getHeight() == 0) {
            // Collapse the previously expanded statement, then expand this one
            StatementAdapter.StatementHolder statementHolder = this.holder;
            TextView previousText = statementHolder.adapter.expandedText;
            if (previousText != null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                previousText.setLayoutParams(layoutParams);
            }
            StatementAdapter statementAdapter = this.holder.adapter;
            AppCompatTextView expandedText = this.holder.binding.statementText;
            statementAdapter.expandedText = expandedText;
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            expandedText.setLayoutParams(layoutParams);
            // The scroll request is posted rather than called directly, so it runs after this
            // click returns and the new layout params have been requested; getAdapterPosition is
            // read at that later time.
            this.holder.binding.statementText.post(new Runnable() {
                @Override
                public final void run() {
                    StatementAdapter.StatementHolder statementHolder = ExpandClickListener.this.holder;
                    statementHolder.adapter.callback.accept(StatementAdapter.StatementEvent.SCROLL_TO, statementHolder.getAdapterPosition());
                }
            });
            return;
        }
        StatementAdapter.StatementHolder statementHolder = this.holder;
        // Once the field is cleared, the next expand has no previous view to collapse.
        statementHolder.adapter.expandedText = null;
        TextView collapsedText = statementHolder.binding.statementText;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        collapsedText.setLayoutParams(layoutParams);
    }

    public ExpandClickListener(StatementAdapter.StatementHolder holder) {
        this.holder = holder;
    }
}
