/*
 * Shows companies as tiles in a RecyclerView and tracks which one the user picked. The owner fills
 * companies and calls notifyDataSetChanged. Each bind labels a tile with the company name in the
 * saved language, loads its logo from the server, and shows a tinted check mark only on the
 * selected company. A tap on a tile goes to CompanyClickListener, which updates selectedCompany
 * and reports SELECT through callback.
 */
package app.dorsadex;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.callback.ValueCallback;
import app.company.CompanyHelper;
import app.company.AppPrefs;
import app.databinding.CompanyTileBindingBase;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.model.data.Company;
import hu.peltafen.tablogreg.model.data.CompanyTextData;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompanyAdapter extends RecyclerView.Adapter {
    public final ControllerActivity activity;
    public final ValueCallback callback;
    /**
     * The owning fragment clears this list, refills it and then notifies; the adapter itself only
     * reads it.
     */
    public final ArrayList<Company> companies = new ArrayList<>();
    /**
     * Null until a tile is clicked; it is compared with equals against each bound company to
     * decide which tile shows the check mark.
     */
    public Company selectedCompany;

    @Override
    public int getItemCount() {
        return this.companies.size();
    }

    public CompanyAdapter(ControllerActivity activity, ValueCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.callback = callback;
    }

    public enum CompanyAction {
        SELECT
    }

    public final class CompanyViewHolder extends RecyclerView.ViewHolder {
        public final CompanyTileBindingBase binding;
        /** The adapter this holder belongs to, for use by click listeners. */
        final CompanyAdapter adapter = CompanyAdapter.this;

        public CompanyViewHolder(CompanyTileBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CompanyTileBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.item_company_tile, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026pany_tile, parent, false)");
        return new CompanyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CompanyViewHolder holder = (CompanyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Company company = this.companies.get(position);
        Intrinsics.checkNotNullExpressionValue(company, "items[position]");
        // Scaled pixels, so the stored size follows the system font scale.
        holder.binding.companyNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize());
        TextView companyNameLabel = holder.binding.companyNameLabel;
        Intrinsics.checkNotNullExpressionValue(companyNameLabel, "binding.companyNameLabel");
        // First text entry that is the company name in the current language
        Iterator<CompanyTextData> iterator = company.getTextData().iterator();
        CompanyTextData nameData;
        // The loop stops at the first entry whose language code matches the saved one, ignoring
        // case, and whose text id is "companyName"; if none matches, nameData stays null. For
        // example, a saved "en" matches an entry tagged "EN".
        while (true) {
            if (!iterator.hasNext()) {
                nameData = null;
                break;
            }
            CompanyTextData data = iterator.next();
            String languageCode = AppPrefs.getLanguageCode();
            if (StringsKt.equals(data.getLangCode(), languageCode, true) && Intrinsics.areEqual(data.getTextId(), "companyName")) {
                nameData = data;
                break;
            }
        }
        String textValue;
        // A missing entry and a null text value both give an empty label, so a recycled tile never
        // keeps another company's name.
        if (nameData == null || (textValue = nameData.getTextValue()) == null) {
            textValue = "";
        }
        companyNameLabel.setText(textValue);
        // No separator is added between the server URL string and the logo path, and the company's
        // logo value is appended as is.
        Picasso.get().load(this.activity.getString(R.string.server_url) + "api/1.0.0/company/logo/" + company.getLogo()).into(holder.binding.companyLogoImage, null);
        // The check mark is tinted on every bind, before its visibility is set, so it always
        // carries the company's primary color.
        holder.binding.checkImage.setColorFilter(CompanyHelper.INSTANCE.getPrimaryColorInt());
        // Each bind sets visibility both ways, because a recycled view may still show the check
        // mark from another company.
        if (Intrinsics.areEqual(this.selectedCompany, company)) {
            ImageView imageView = holder.binding.checkImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.check");
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = holder.binding.checkImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.check");
            imageView.setVisibility(View.GONE);
        }
        View root = holder.binding.getRoot();
        // A new listener on each bind ties the click to the company bound now, not to the one from
        // an earlier bind of this view.
        root.setOnClickListener(new CompanyClickListener(holder, company));
    }
}
