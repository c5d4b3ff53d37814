/*
 * Hosts the language picker. It builds the list screen once, reuses the binding and view model
 * when its view is created again, and lazily creates a LanguageAdapter that reports back to this
 * fragment. While resumed, a broadcast receiver listens for company updates and refills the
 * adapter from the current company's languages, falling back to CompanyHelper's list when the
 * company has none. Selecting a language or closing the picker both return to the main fragment
 * through the control activity.
 */
package app.language;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LanguageListBaseBinding;
import app.company.CompanyHelper;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseFragment;
import hu.peltafen.tablogreg.model.data.Company;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LanguageFragment extends BaseFragment<LanguageListBaseBinding, LanguageViewModel> implements LanguageViewModel.Callback {
    /**
     * The adapter is created on the first getAdapter call with this fragment as its callback, and
     * the kotlin lazy delegate returns that same instance afterwards.
     */
    public final Lazy adapterLazy;

    // Refreshes the language list once the company data has been validated
    public final BroadcastReceiver companyValidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent that is null or has no action is ignored.
            String action = intent != null ? intent.getAction() : null;
            if (action == null) {
                return;
            }
            // This action string must match the IntentFilter in onResume character for character.
            if (action.equals("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE")) {
                // runOnUiThread runs the refill at once when already on the UI thread and posts it
                // otherwise, so the adapter's list changes on that thread.
                LanguageFragment.this.getControlActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ArrayList<String> availableLang;
                        CompanyHelper companyHelper = CompanyHelper.INSTANCE;
                        Company company = CompanyHelper.currentCompany;
                        // A null company and a null language list both count as an empty list.
                        if (company == null || (availableLang = company.getAvailableLang()) == null) {
                            availableLang = new ArrayList<>();
                        }
                        // For example, a company listing "en" and "de" makes the adapter show
                        // those two rows, while a company with a missing or empty list makes it
                        // show CompanyHelper's available languages instead.
                        if (availableLang.isEmpty()) {
                            LanguageAdapter adapter = LanguageFragment.this.getAdapter();
                            ArrayList<String> availableLangs = companyHelper.getAvailableLangs();
                            adapter.languages.clear();
                            adapter.languages.addAll(availableLangs);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        LanguageAdapter adapter = LanguageFragment.this.getAdapter();
                        company = CompanyHelper.currentCompany;
                        if (company == null || (availableLang = company.getAvailableLang()) == null) {
                            availableLang = new ArrayList<>();
                        }
                        // The adapter's list field is final, so the list is emptied and refilled
                        // in place, and notifyDataSetChanged then redraws every row.
                        adapter.languages.clear();
                        adapter.languages.addAll(availableLang);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept when the view is created again, so later calls skip inflation and
        // take the view model back from the binding instead of making a new one.
        if (getBinding() == null) {
            setBinding(DataBindingUtil.inflate(inflater, R.layout.dialog_language_selector, container, false));
            setViewModel(new LanguageViewModel(this));
            LanguageListBaseBinding binding = getBinding();
            binding.setModel(getViewModel());
            RecyclerView languagesList;
            binding = getBinding();
            // When there is no list view, the layout manager and adapter are left unset instead of
            // failing.
            if (!(binding == null || (languagesList = binding.languagesList) == null)) {
                languagesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            binding = getBinding();
            if (!(binding == null || (languagesList = binding.languagesList) == null)) {
                // getAdapter creates the adapter here if it does not exist yet.
                languagesList.setAdapter(getAdapter());
            }
        } else {
            LanguageListBaseBinding binding = getBinding();
            setViewModel(binding.model);
        }
        LanguageListBaseBinding binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment comes back on screen, it records itself as the activity's current
        // fragment.
        getControlActivity().currentFragment = this;
        // The receiver is registered here and removed in onPause, so company updates refresh the
        // list only while the fragment is resumed.
        getControlActivity().registerReceiver(this.companyValidReceiver, new IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Anything thrown on unregistering, such as when the receiver was never registered, is
            // swallowed so it does not stop onPause.
            getControlActivity().unregisterReceiver(this.companyValidReceiver);
        } catch (Throwable ignored) {
        }
    }

    final class AdapterInitializer extends Lambda<LanguageAdapter> implements Function0<LanguageAdapter> {
        public AdapterInitializer() {
            super(0);
        }

        @Override
        public LanguageAdapter invoke() {
            return new LanguageAdapter(LanguageFragment.this.getControlActivity(), LanguageFragment.this);
        }
    }

    @Override
    public void accept(Object action, Object value) {
        // Both events close the picker the same way; any other action is ignored, and value is
        // never read.
        if (action == LanguageAdapter.LanguageEvent.LANG_SELECTED || action == LanguageViewModel.ViewModelEvent.CLOSE) {
            getControlActivity().showMainFragment();
        }
    }

    /**
     * Errors reported to this fragment are ignored.
     */
    @Override
    public void onError(hu.peltafen.tablogreg.model.error.Error error) {
    }

    public LanguageFragment() {
        // Only the initializer is stored here, and no adapter exists until getAdapter is first
        // called.
        this.adapterLazy = LazyKt.lazy(new AdapterInitializer());
    }

    public final LanguageAdapter getAdapter() {
        return (LanguageAdapter) this.adapterLazy.getValue();
    }
}
