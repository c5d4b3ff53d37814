package app.dorsadex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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

/**
 * Grid adapter of company tiles with at most one selection, matched by equals, whose taps are
 * reported to the callback as SELECT.
 */
public final class CompanyAdapter extends RecyclerView.Adapter {
    public final ControllerActivity activity;
    public final ValueCallback callback;
    /**
     * Filled in place by the fragment: cleared, then refilled, then the whole list is refreshed.
     */
    public final ArrayList<Company> companies = new ArrayList<>();
    public Company selectedCompany;

    @Override
    public int getItemCount() {
        return this.companies.size();
    }

    public CompanyAdapter(ControllerActivity activity2, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(valueCallback, "callback");
        this.activity = activity2;
        this.callback = valueCallback;
    }

    public enum CompanyAction {
        SELECT
    }

    public final class CompanyViewHolder extends RecyclerView.ViewHolder {
        public final CompanyTileBindingBase binding;
        /** The adapter this holder belongs to, for use by click listeners. */
        final CompanyAdapter adapter = CompanyAdapter.this;

        public CompanyViewHolder(CompanyTileBindingBase companyTileBindingBase) {
            super(companyTileBindingBase.getRoot());
            Intrinsics.checkNotNullParameter(companyTileBindingBase, "binding");
            this.binding = companyTileBindingBase;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.item_company_tile, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026pany_tile, parent, false)");
        return new CompanyViewHolder((CompanyTileBindingBase) inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CompanyViewHolder companyViewHolder2 = (CompanyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(companyViewHolder2, "holder");
        Object obj = this.companies.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        Company company = (Company) obj;
        Intrinsics.checkNotNullParameter(company, "company");
        // Unit 2 is scaled pixels, so the stored size follows the system font scale; multiplying
        // by 1.0 only makes it a float.
        companyViewHolder2.binding.companyNameLabel.setTextSize(2, ((float) AppPrefs.getGuestRegTextSize()) * 1.0f);
        TextView companyNameLabel = companyViewHolder2.binding.companyNameLabel;
        Intrinsics.checkNotNullExpressionValue(companyNameLabel, "binding.companyNameLabel");
        // First text entry that is the company name in the current language
        Iterator<CompanyTextData> iterator = company.getTextData().iterator();
        CompanyTextData nameData;
        while (true) {
            if (!iterator.hasNext()) {
                nameData = null;
                break;
            }
            CompanyTextData data = iterator.next();
            String languageCode = AppPrefs.getLanguageCode();
            // The language match ignores case, so "EN" matches "en"; the text id must match
            // exactly.
            if (StringsKt.equals(data.getLangCode(), languageCode, true) && Intrinsics.areEqual(data.getTextId(), "companyName")) {
                nameData = data;
                break;
            }
        }
        String textValue;
        // Falls back to an empty label when no entry matches or its value is null, so a recycled
        // tile never shows the previous company's name.
        if (nameData == null || (textValue = nameData.getTextValue()) == null) {
            textValue = "";
        }
        companyNameLabel.setText(textValue);
        // Picasso loads the logo asynchronously, keyed by the company's logo value.
        Picasso.get().load(this.activity.getString(R.string.server_url) + "api/1.0.0/company/logo/" + company.getLogo()).into(companyViewHolder2.binding.companyLogoImage, null);
        companyViewHolder2.binding.checkImage.setColorFilter(CompanyHelper.INSTANCE.getPrimaryColorInt());
        // Both branches set visibility because tiles are recycled; setting only VISIBLE would
        // leave stale check marks on other tiles.
        if (Intrinsics.areEqual((Object) this.selectedCompany, (Object) company)) {
            ImageView imageView = companyViewHolder2.binding.checkImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.check");
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView2 = companyViewHolder2.binding.checkImage;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.check");
            imageView2.setVisibility(View.GONE);
        }
        View root = companyViewHolder2.binding.getRoot();
        // A new listener on each bind captures this company, so a tap always refers to the item
        // currently shown.
        root.setOnClickListener(new CompanyClickListener(companyViewHolder2, company));
    }
}
