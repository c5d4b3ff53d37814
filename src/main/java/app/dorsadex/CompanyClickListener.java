package app.dorsadex;

import android.view.View;

import hu.peltafen.tablogreg.model.data.Company;

import m.c.e.v.a.g;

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
        g.k0(this.owner.adapter.callback, CompanyAdapter.CompanyAction.SELECT, (Object) null, 2, (Object) null);
    }
}
