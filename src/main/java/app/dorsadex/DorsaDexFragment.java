package app.dorsadex;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.base.BaseActivity;
import app.callback.ValueCallback;
import app.company.CompanyHelper;
import app.controller.GuestRegistrationViewModel;
import app.databinding.RegistrationCompanyBindingBase;
import app.guest.register.GuestRegistrationFragment;
import app.socket.SocketHelper;
import app.util.LocalizedString;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseFragment;
import hu.peltafen.tablogreg.model.data.Company;
import hu.peltafen.tablogreg.model.data.GuestQrRegistration;
import hu.peltafen.tablogreg.model.data.GuestRegistration;
import hu.peltafen.tablogreg.model.data.GuestResponse;
import hu.peltafen.tablogreg.util.LanguageUtils;
import hu.peltafen.tablogreg.view.controller.ControllerActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Company selection step of guest registration. It is the callback for both the adapter and its
 * view model; binding and view model are created once and kept across view recreation.
 */
public final class DorsaDexFragment extends BaseFragment<RegistrationCompanyBindingBase, DorsaDexViewModel> implements ValueCallback {
    /**
     * Built on first use, so the controller activity is only looked up once the list needs it.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<CompanyAdapter>() {
        @Override
        public CompanyAdapter invoke() {
            return new CompanyAdapter(DorsaDexFragment.this.getControlActivity(), DorsaDexFragment.this);
        }
    });

    public final CompanyAdapter getAdapter() {
        return (CompanyAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public void accept(Object action, Object data) {
        GuestResponse guestResponse;
        Intrinsics.checkNotNullParameter(action, "action");
        Long l = null;
        // The progress overlay is always hidden; only Error data shows a dialog, and any other
        // data is dropped without a message.
        if (action == DorsaDexViewModel.DorsaDexAction.ERROR) {
            getControlActivity().hideProgressOverlay();
            if (data instanceof hu.peltafen.tablogreg.model.error.Error) {
                getControlActivity().showErrorDialog(((hu.peltafen.tablogreg.model.error.Error) data).getMessage(), null);
                return;
            }
            return;
        }
        boolean enabled = true;
        if (action == CompanyAdapter.CompanyAction.SELECT) {
            // Forward is dimmed to 0.4 alpha while nothing is selected and fully opaque once a
            // company is chosen.
            if (getAdapter().selectedCompany == null) {
                enabled = false;
            }
            RegistrationCompanyBindingBase binding = getBinding();
            if (binding != null) {
                RelativeLayout relativeLayout = binding.forwardButton;
                if (relativeLayout != null) {
                    relativeLayout.setAlpha(enabled ? 1.0f : 0.4f);
                }
            }
            GuestRegistrationViewModel guestViewModel = getControlActivity().getGuestViewModel();
            Company company = getAdapter().selectedCompany;
            if (company != null) {
                l = company.getId();
            }
            // The selected id, or -1 when there is no selection or no id, is written to every
            // registration object present, so both may be updated.
            GuestRegistration guestRegistration = guestViewModel.guestRegistration;
            if (guestRegistration != null) {
                guestRegistration.setSelectedCompany(l != null ? l.longValue() : -1);
            }
            GuestQrRegistration guestQrRegistration = guestViewModel.guestQrRegistration;
            if (guestQrRegistration != null) {
                guestQrRegistration.setSelectedCompany(l != null ? l.longValue() : -1);
            }
        } else if (action == DorsaDexViewModel.DorsaDexAction.SELECTED) {
            DorsaDexViewModel viewModel2 = (DorsaDexViewModel) getViewModel();
            // Without a guest response the registration form opens at page 1; with one, terms
            // acceptance is sent over the socket and the form opens with that guest.
            if ((viewModel2 != null ? viewModel2.guestResponse : null) == null) {
                ControllerActivity controlActivity = getControlActivity();
                GuestRegistrationFragment guestRegistrationFragment = new GuestRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("page", 1);
                guestRegistrationFragment.setArguments(bundle);
                controlActivity.showFragment(guestRegistrationFragment, true);
                return;
            }
            SocketHelper instance = SocketHelper.INSTANCE;
            DorsaDexViewModel viewModel3 = (DorsaDexViewModel) getViewModel();
            if (viewModel3 != null) {
                guestResponse = viewModel3.guestResponse;
            } else {
                guestResponse = null;
            }
            // The response is read again here; it was non-null at the check above, and a change in
            // between would throw.
            Intrinsics.checkNotNull(guestResponse);
            instance.sendGuestTermsAccepted(guestResponse.getGuest());
            ControllerActivity controlActivity2 = getControlActivity();
            DorsaDexViewModel viewModel4 = (DorsaDexViewModel) getViewModel();
            GuestResponse response = null;
            if (viewModel4 != null) {
                response = viewModel4.guestResponse;
            }
            Intrinsics.checkNotNull(response);
            Intrinsics.checkNotNullParameter(response, "guest");
            Log.d("GuestStatementFragment", new Gson().toJson(response));
            GuestRegistrationFragment guestRegistrationFragment2 = new GuestRegistrationFragment();
            Bundle bundle2 = new Bundle();
            // Passed under the "guest" key, the same key onStart reads from this fragment's own
            // arguments.
            bundle2.putParcelable("guest", response);
            guestRegistrationFragment2.setArguments(bundle2);
            controlActivity2.showFragment(guestRegistrationFragment2, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout relativeLayout2;
        AppCompatTextView appCompatTextView2;
        RelativeLayout relativeLayout3;
        AppCompatTextView appCompatTextView3;
        AppCompatTextView appCompatTextView4;
        AppCompatTextView appCompatTextView5;
        RecyclerView recyclerView;
        RecyclerView recyclerView2;
        RelativeLayout relativeLayout4;
        ImageView imageView;
        TextView textView;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Setup runs only when no binding exists yet; a recreated view reuses the binding and
        // takes the view model back from it.
        if (getBinding() == null) {
            setBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_guest_company, container, false));
            setViewModel(new DorsaDexViewModel());
            RegistrationCompanyBindingBase binding = getBinding();
            Intrinsics.checkNotNull(binding);
            binding.setViewModel(getViewModel());
            if (getBinding() != null) {
                RegistrationCompanyBindingBase binding2 = getBinding();
                if (!(binding2 == null || (appCompatTextView5 = binding2.backLabel) == null)) {
                    appCompatTextView5.setText(LocalizedString.getLocalizedString(R.string.back_label));
                }
                RegistrationCompanyBindingBase binding3 = getBinding();
                if (!(binding3 == null || (appCompatTextView4 = binding3.statementLabel) == null)) {
                    appCompatTextView4.setText(LocalizedString.getLocalizedString(R.string.select_company_label_title));
                }
                RegistrationCompanyBindingBase binding4 = getBinding();
                if (!(binding4 == null || (appCompatTextView3 = binding4.hintLabel) == null)) {
                    appCompatTextView3.setText(LocalizedString.getLocalizedString(R.string.select_company_label_instructions));
                }
                RegistrationCompanyBindingBase binding5 = getBinding();
                if (!(binding5 == null || (appCompatTextView2 = binding5.regStatementNext) == null)) {
                    appCompatTextView2.setText(LocalizedString.getLocalizedString(R.string.forward_label));
                }
                RegistrationCompanyBindingBase binding6 = getBinding();
                if (!(binding6 == null || (recyclerView2 = binding6.companies) == null)) {
                    // Four tiles per row.
                    recyclerView2.setLayoutManager(new GridLayoutManager(getControlActivity(), 4));
                }
                RegistrationCompanyBindingBase binding7 = getBinding();
                if (!(binding7 == null || (recyclerView = binding7.companies) == null)) {
                    recyclerView.setAdapter(getAdapter());
                }
                RegistrationCompanyBindingBase binding8 = getBinding();
                if (!(binding8 == null || (relativeLayout4 = binding8.forwardButton) == null)) {
                    // Forward starts dimmed because no company is selected yet.
                    relativeLayout4.setAlpha(0.4f);
                }
                RegistrationCompanyBindingBase binding9 = getBinding();
                if (!(binding9 == null || (relativeLayout3 = binding9.backAction) == null)) {
                    // Back and forward share one listener type, told apart by the first argument,
                    // 0 for back and 1 for forward.
                    relativeLayout3.setOnClickListener(new unnamed.NavigationClickListener(0, this));
                }
                RegistrationCompanyBindingBase binding10 = getBinding();
                if (!(binding10 == null || (relativeLayout2 = binding10.forwardButton) == null)) {
                    relativeLayout2.setOnClickListener(new unnamed.NavigationClickListener(1, this));
                }
                CompanyHelper companyHelper = CompanyHelper.INSTANCE;
                Company company = CompanyHelper.company;
                ArrayList<Company> companies = company != null ? company.getCompanies() : null;
                // With no company or no sub-company list the adapter stays empty.
                if (companies != null) {
                    CompanyAdapter adapter = getAdapter();
                    Intrinsics.checkNotNullParameter(companies, "c");
                    adapter.companies.clear();
                    adapter.companies.addAll(companies);
                    adapter.notifyDataSetChanged();
                }
                int primaryColor = companyHelper.getPrimaryColorInt();
                int whiteColor = companyHelper.getWhiteColor();
                File backgroundFile = companyHelper.getBackgroundFile();
                if (backgroundFile != null) {
                    // Retry decoding the background at ever smaller sample sizes
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    try {
                        // Sample size 2 decodes at half width and height, a quarter of the pixels;
                        // each retry halves again, to 4 and then 8.
                        options.inSampleSize = 2;
                        RegistrationCompanyBindingBase binding11 = getBinding();
                        if (!(binding11 == null || (imageView = binding11.backgroundImage) == null)) {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options));
                        }
                    } catch (Throwable e) {
                        try {
                            options.inSampleSize = 4;
                            RegistrationCompanyBindingBase binding12 = getBinding();
                            if (!(binding12 == null || (imageView = binding12.backgroundImage) == null)) {
                                imageView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options));
                            }
                        } catch (Throwable e2) {
                            // The last attempt at 8 has no further fallback.
                            options.inSampleSize = 8;
                            RegistrationCompanyBindingBase binding13 = getBinding();
                            if (!(binding13 == null || (imageView = binding13.backgroundImage) == null)) {
                                imageView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options));
                            }
                        }
                    }
                }
                // Icons are tinted with the company's primary color; the back label is white and
                // the instructions use the primary color.
                RegistrationCompanyBindingBase binding14 = getBinding();
                if (!(binding14 == null || (imageView = binding14.topLeftDesignBg) == null)) {
                    imageView.setColorFilter(primaryColor);
                }
                RegistrationCompanyBindingBase binding15 = getBinding();
                if (!(binding15 == null || (imageView = binding15.regStatementNextBg) == null)) {
                    imageView.setColorFilter(primaryColor);
                }
                RegistrationCompanyBindingBase binding16 = getBinding();
                if (!(binding16 == null || (textView = binding16.backLabel) == null)) {
                    textView.setTextColor(whiteColor);
                }
                RegistrationCompanyBindingBase binding17 = getBinding();
                if (!(binding17 == null || (textView = binding17.hintLabel) == null)) {
                    textView.setTextColor(primaryColor);
                }
            }
        } else {
            RegistrationCompanyBindingBase binding18 = getBinding();
            Intrinsics.checkNotNull(binding18);
            // Restores the same view model instance that the binding and callbacks already use.
            setViewModel(binding18.viewModel);
        }
        RegistrationCompanyBindingBase binding19 = getBinding();
        Intrinsics.checkNotNull(binding19);
        View root = binding19.getRoot();
        return root;
    }

    @Override
    public void onError(hu.peltafen.tablogreg.model.error.Error error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors go through accept, so they get the same overlay and dialog handling as view model
        // errors.
        accept(DorsaDexViewModel.DorsaDexAction.ERROR, error);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks itself as the controller's current fragment every time it returns to the
        // foreground.
        getControlActivity().currentFragment = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the view model exists here on first show. Missing
        // arguments make requireArguments throw, and that is caught, leaving guestResponse
        // unchanged. Arguments without "guest" set it to null.
        try {
            DorsaDexViewModel dorsaDexViewModel = (DorsaDexViewModel) getViewModel();
            if (dorsaDexViewModel != null) {
                dorsaDexViewModel.guestResponse = (GuestResponse) requireArguments().getParcelable("guest");
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void reloadFragment() {
    }
}
