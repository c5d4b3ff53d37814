/*
 * Company picker step of guest registration. onCreateView builds the screen once: it fills a
 * four-column grid with the companies held by CompanyHelper and themes the screen with its colors
 * and background, and later calls reuse the kept binding. Tile taps arrive in accept as SELECT,
 * which brightens the forward button and copies the chosen company id into the activity's guest
 * view model. SELECTED moves on to GuestRegistrationFragment, first sending terms acceptance over
 * the socket when a guest response came in the arguments. onStart reads that response into the
 * view model, and errors end up in accept as ERROR.
 */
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

public final class DorsaDexFragment extends BaseFragment<RegistrationCompanyBindingBase, DorsaDexViewModel> implements ValueCallback {
    /**
     * The adapter is built on the first getAdapter call rather than with the fragment, so the
     * control activity is looked up at that point; the fragment itself is passed as the callback,
     * so tile selections come back to accept.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<CompanyAdapter>() {
        @Override
        public CompanyAdapter invoke() {
            return new CompanyAdapter(DorsaDexFragment.this.getControlActivity(), DorsaDexFragment.this);
        }
    });

    public final CompanyAdapter getAdapter() {
        return (CompanyAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void accept(Object action, Object data) {
        GuestResponse guestResponse;
        Intrinsics.checkNotNullParameter(action, "action");
        Long companyId = null;
        // ERROR hides the progress overlay whatever the data is; a dialog appears only when data
        // is an Error, and it shows that error's message.
        if (action == DorsaDexViewModel.DorsaDexAction.ERROR) {
            getControlActivity().hideProgressOverlay();
            if (data instanceof hu.peltafen.tablogreg.model.error.Error) {
                getControlActivity().showErrorDialog(((hu.peltafen.tablogreg.model.error.Error) data).getMessage(), null);
                return;
            }
            return;
        }
        // Forward is fully opaque when a company is selected and drops to 0.4 alpha when none is,
        // the same dimmed value that onCreateView sets.
        boolean enabled = true;
        if (action == CompanyAdapter.CompanyAction.SELECT) {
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
            // The selection is written to the plain registration and to the QR registration,
            // whichever of them exist, so both flows see the chosen company.
            GuestRegistrationViewModel guestViewModel = getControlActivity().getGuestViewModel();
            Company company = getAdapter().selectedCompany;
            if (company != null) {
                companyId = company.getId();
            }
            // With no selected company or a null id, -1 is stored; picking a company with id 7
            // stores 7 in each registration.
            GuestRegistration guestRegistration = guestViewModel.guestRegistration;
            if (guestRegistration != null) {
                guestRegistration.setSelectedCompany(companyId != null ? companyId.longValue() : -1);
            }
            GuestQrRegistration guestQrRegistration = guestViewModel.guestQrRegistration;
            if (guestQrRegistration != null) {
                guestQrRegistration.setSelectedCompany(companyId != null ? companyId.longValue() : -1);
            }
        } else if (action == DorsaDexViewModel.DorsaDexAction.SELECTED) {
            DorsaDexViewModel viewModel = getViewModel();
            // Without a guest response, the registration fragment opens with page set to 1 and no
            // guest, and the method returns before any socket message is sent.
            if ((viewModel != null ? viewModel.guestResponse : null) == null) {
                ControllerActivity controlActivity = getControlActivity();
                GuestRegistrationFragment guestRegistrationFragment = new GuestRegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("page", 1);
                guestRegistrationFragment.setArguments(bundle);
                controlActivity.showFragment(guestRegistrationFragment, true);
                return;
            }
            // With a response, terms acceptance for its guest goes out over the socket first; the
            // null checks throw if the view model or its response is gone by then.
            SocketHelper socketHelper = SocketHelper.INSTANCE;
            viewModel = getViewModel();
            if (viewModel != null) {
                guestResponse = viewModel.guestResponse;
            } else {
                guestResponse = null;
            }
            Intrinsics.checkNotNull(guestResponse);
            socketHelper.sendGuestTermsAccepted(guestResponse.getGuest());
            ControllerActivity controlActivity = getControlActivity();
            viewModel = getViewModel();
            GuestResponse response = null;
            if (viewModel != null) {
                response = viewModel.guestResponse;
            }
            Intrinsics.checkNotNull(response);
            // The whole response is logged as JSON under the GuestStatementFragment tag and then
            // passed on as the "guest" parcelable.
            Log.d("GuestStatementFragment", new Gson().toJson(response));
            GuestRegistrationFragment guestRegistrationFragment = new GuestRegistrationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("guest", response);
            guestRegistrationFragment.setArguments(bundle);
            controlActivity.showFragment(guestRegistrationFragment, true);
        }
    }

    /**
     * On first creation this inflates the layout, makes a new view model and sets up labels, grid,
     * buttons, company list and colors. When a binding already exists, only the view model is
     * taken back from it, so its state carries over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout forwardButton;
        AppCompatTextView forwardLabel;
        RelativeLayout backButton;
        AppCompatTextView instructionsLabel;
        AppCompatTextView titleLabel;
        AppCompatTextView backLabel;
        RecyclerView companyList;
        ImageView imageView;
        TextView textView;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (getBinding() == null) {
            setBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_guest_company, container, false));
            setViewModel(new DorsaDexViewModel());
            RegistrationCompanyBindingBase binding = getBinding();
            Intrinsics.checkNotNull(binding);
            // Binding the view model lets layout expressions reach it; later rebuilds take it back
            // from binding.viewModel.
            binding.setViewModel(getViewModel());
            if (getBinding() != null) {
                binding = getBinding();
                if (!(binding == null || (backLabel = binding.backLabel) == null)) {
                    // Each label text is looked up through LocalizedString by its resource id.
                    backLabel.setText(LocalizedString.getLocalizedString(R.string.back_label));
                }
                binding = getBinding();
                if (!(binding == null || (titleLabel = binding.statementLabel) == null)) {
                    titleLabel.setText(LocalizedString.getLocalizedString(R.string.select_company_label_title));
                }
                binding = getBinding();
                if (!(binding == null || (instructionsLabel = binding.hintLabel) == null)) {
                    instructionsLabel.setText(LocalizedString.getLocalizedString(R.string.select_company_label_instructions));
                }
                binding = getBinding();
                if (!(binding == null || (forwardLabel = binding.regStatementNext) == null)) {
                    forwardLabel.setText(LocalizedString.getLocalizedString(R.string.forward_label));
                }
                binding = getBinding();
                if (!(binding == null || (companyList = binding.companies) == null)) {
                    // The grid places four tiles in each row, so twelve companies fill three rows.
                    companyList.setLayoutManager(new GridLayoutManager(getControlActivity(), 4));
                }
                binding = getBinding();
                if (!(binding == null || (companyList = binding.companies) == null)) {
                    companyList.setAdapter(getAdapter());
                }
                binding = getBinding();
                if (!(binding == null || (forwardButton = binding.forwardButton) == null)) {
                    // Forward starts dimmed to 0.4 because no company is selected yet; accept
                    // raises it to 1.0 after a pick.
                    forwardButton.setAlpha(0.4f);
                }
                binding = getBinding();
                if (!(binding == null || (backButton = binding.backAction) == null)) {
                    // The back button gets index 0 and the forward button gets index 1, and this
                    // fragment is passed to both listeners.
                    backButton.setOnClickListener(new unnamed.NavigationClickListener(0, this));
                }
                binding = getBinding();
                if (!(binding == null || (forwardButton = binding.forwardButton) == null)) {
                    forwardButton.setOnClickListener(new unnamed.NavigationClickListener(1, this));
                }
                CompanyHelper companyHelper = CompanyHelper.INSTANCE;
                Company company = CompanyHelper.company;
                // The companies come from the list held by CompanyHelper.company; with no company
                // or a null list, the grid stays empty.
                ArrayList<Company> companies = company != null ? company.getCompanies() : null;
                if (companies != null) {
                    CompanyAdapter adapter = getAdapter();
                    // Clearing before adding keeps the list from doubling if this runs again, and
                    // the notify call redraws the grid.
                    adapter.companies.clear();
                    adapter.companies.addAll(companies);
                    adapter.notifyDataSetChanged();
                }
                int primaryColor = companyHelper.getPrimaryColorInt();
                int whiteColor = companyHelper.getWhiteColor();
                File backgroundFile = companyHelper.getBackgroundFile();
                // Without a background file, the background image view is left unchanged.
                if (backgroundFile != null) {
                    // Retry decoding the background at ever smaller sample sizes
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Each retry raises inSampleSize, so the decoder keeps one pixel out of every
                    // 2, 4 or 8 along each side; at 2, a 2000x1200 image decodes as 1000x600, a
                    // quarter of the pixels. Catching Throwable lets an OutOfMemoryError from a
                    // large file lead to the next, smaller attempt; a failure at 8 is not caught
                    // here.
                    try {
                        options.inSampleSize = 2;
                        binding = getBinding();
                        if (!(binding == null || (imageView = binding.backgroundImage) == null)) {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options));
                        }
                    } catch (Throwable e) {
                        try {
                            options.inSampleSize = 4;
                            binding = getBinding();
                            if (!(binding == null || (imageView = binding.backgroundImage) == null)) {
                                imageView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options));
                            }
                        } catch (Throwable retryError) {
                            options.inSampleSize = 8;
                            binding = getBinding();
                            if (!(binding == null || (imageView = binding.backgroundImage) == null)) {
                                imageView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile.getAbsolutePath(), options));
                            }
                        }
                    }
                }
                binding = getBinding();
                if (!(binding == null || (imageView = binding.topLeftDesignBg) == null)) {
                    // The top-left design shape and the forward button background take the primary
                    // color, the back label turns white and the hint label takes the primary
                    // color.
                    imageView.setColorFilter(primaryColor);
                }
                binding = getBinding();
                if (!(binding == null || (imageView = binding.regStatementNextBg) == null)) {
                    imageView.setColorFilter(primaryColor);
                }
                binding = getBinding();
                if (!(binding == null || (textView = binding.backLabel) == null)) {
                    textView.setTextColor(whiteColor);
                }
                binding = getBinding();
                if (!(binding == null || (textView = binding.hintLabel) == null)) {
                    textView.setTextColor(primaryColor);
                }
            }
        } else {
            RegistrationCompanyBindingBase binding = getBinding();
            Intrinsics.checkNotNull(binding);
            // Taking the view model back from the binding keeps the one made on first creation,
            // together with any guestResponse it holds.
            setViewModel(binding.viewModel);
        }
        RegistrationCompanyBindingBase binding = getBinding();
        Intrinsics.checkNotNull(binding);
        return binding.getRoot();
    }

    /**
     * Errors go through the ERROR branch of accept, which hides the overlay and shows the error's
     * message.
     */
    @Override
    public void onError(hu.peltafen.tablogreg.model.error.Error error) {
        Intrinsics.checkNotNullParameter(error, "error");
        accept(DorsaDexViewModel.DorsaDexAction.ERROR, error);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume marks this fragment as the activity's currentFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        getControlActivity().currentFragment = this;
    }

    /**
     * onStart runs after onCreateView, so the view model exists by now, and the "guest" parcelable
     * from the arguments becomes its guestResponse. requireArguments throws when no arguments were
     * set; that is swallowed and leaves guestResponse as it was. Arguments without "guest" set it
     * to null, which later sends SELECTED down the page-1 path.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            DorsaDexViewModel dorsaDexViewModel = getViewModel();
            if (dorsaDexViewModel != null) {
                dorsaDexViewModel.guestResponse = (GuestResponse) requireArguments().getParcelable("guest");
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void reloadFragment() {
    }
}
