/*
 * Toggles whether the guest agrees to one statement when its state icon is tapped. The statement's
 * ID is added to or removed from the adapter's shared selectedIds list, the icon switches between
 * agreed and empty, and the adapter's callback then receives TOGGLE_STATEMENT.
 */
package app.guest.statement;

import android.view.View;
import android.widget.ImageView;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.data.CompanyStatementData;

public final class AgreeClickListener implements View.OnClickListener {
    public final StatementAdapter.StatementHolder holder;
    public final CompanyStatementData statementData;

    @Override
    public final void onClick(View view) {
        // Removing when present and adding otherwise means a second tap undoes the first and this
        // path never adds the same ID twice.
        if (this.holder.adapter.selectedIds.contains(this.statementData.getStatementId())) {
            this.holder.adapter.selectedIds.remove(this.statementData.getStatementId());
            ImageView stateImage = this.holder.binding.statementStateImage;
            stateImage.setImageResource(R.drawable.ic_empty);
        } else {
            this.holder.adapter.selectedIds.add(this.statementData.getStatementId());
            ImageView stateImage = this.holder.binding.statementStateImage;
            stateImage.setImageResource(R.drawable.ic_agreed);
        }
        // This is sent after either branch with a null value, so the callback sees the list
        // already updated.
        this.holder.adapter.callback.accept(StatementAdapter.StatementEvent.TOGGLE_STATEMENT, null);
    }

    public AgreeClickListener(StatementAdapter.StatementHolder holder, CompanyStatementData statementData) {
        this.holder = holder;
        this.statementData = statementData;
    }
}
