/*
 * Handles a tap on a company tile: it records the company as the adapter's selection, redraws all
 * tiles so the check mark moves, and then reports SELECT.
 */
package app.dorsadex;

import android.view.View;

import hu.peltafen.tablogreg.model.data.Company;

public final class CompanyClickListener implements View.OnClickListener {
    public final Company company;
    public final CompanyAdapter.CompanyViewHolder holder;

    public CompanyClickListener(CompanyAdapter.CompanyViewHolder holder, Company company) {
        this.holder = holder;
        this.company = company;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.selectedCompany = this.company;
        this.holder.adapter.notifyDataSetChanged();
        // The callback comes last, so its handler reads the new selection from the adapter.
        this.holder.adapter.callback.accept(CompanyAdapter.CompanyAction.SELECT, null);
    }
}
