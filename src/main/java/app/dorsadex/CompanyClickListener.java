package app.dorsadex;

import android.view.View;

import hu.peltafen.tablogreg.model.data.Company;

public final class CompanyClickListener implements View.OnClickListener {
    public final Company company;
    public final CompanyAdapter.CompanyViewHolder owner;

    public CompanyClickListener(CompanyAdapter.CompanyViewHolder companyViewHolder, Company company2) {
        this.owner = companyViewHolder;
        this.company = company2;
    }

    @Override
    public final void onClick(View view) {
        // Selection is stored before the full refresh so rebinding shows the check on this tile
        // alone; the callback then gets SELECT with no data.
        this.owner.adapter.selectedCompany = this.company;
        this.owner.adapter.notifyDataSetChanged();
        this.owner.adapter.callback.accept(CompanyAdapter.CompanyAction.SELECT, null);
    }
}
