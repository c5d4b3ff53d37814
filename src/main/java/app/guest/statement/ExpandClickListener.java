package app.guest.statement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Expands or collapses a statement's text. A height of zero is the only sign that the text is
 * collapsed.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final StatementAdapter.StatementHolder holder;

    @Override
    public final void onClick(View it) {
        RelativeLayout.LayoutParams layoutParams;
        TextView textView = this.holder.binding.statementText;
        if (textView.getHeight() == 0) {
            // Collapse the previously expanded statement, then expand this one
            StatementAdapter.StatementHolder statementHolder = this.holder;
            TextView textView2 = statementHolder.adapter.expandedText;
            // Null when no statement is open yet or the last open one was closed by hand.
            if (textView2 != null) {
                layoutParams = new RelativeLayout.LayoutParams(-1, 0);
                textView2.setLayoutParams(layoutParams);
            }
            StatementAdapter statementAdapter = this.holder.adapter;
            AppCompatTextView appCompatTextView = this.holder.binding.statementText;
            statementAdapter.expandedText = appCompatTextView;
            // Wrap content, so the text takes its full height.
            layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            appCompatTextView.setLayoutParams(layoutParams);
            // Posted so the scroll request runs after this handler returns, once the new layout
            // params have been requested.
            this.holder.binding.statementText.post(new Runnable() {
                @Override
                public final void run() {
                    StatementAdapter.StatementHolder statementHolder2 = ExpandClickListener.this.holder;
                    statementHolder2.adapter.callback.accept(StatementAdapter.StatementEvent.SCROLL_TO, statementHolder2.getAdapterPosition());
                }
            });
            return;
        }
        StatementAdapter.StatementHolder statementHolder2 = this.holder;
        // Cleared so the next expand does not collapse this already-closed row again.
        statementHolder2.adapter.expandedText = null;
        TextView textView3 = statementHolder2.binding.statementText;
        layoutParams = new RelativeLayout.LayoutParams(-1, 0);
        textView3.setLayoutParams(layoutParams);
    }

    public ExpandClickListener(StatementAdapter.StatementHolder holder) {
        this.holder = holder;
    }
}
