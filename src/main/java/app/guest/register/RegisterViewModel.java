/*
 * Holds the state of the two-step guest registration form: five text fields, the visibility of two
 * pages and the current step. Clicks are turned into BACK or FORWARD actions on the callback.
 * Moving forward from step 1 requires a non-empty first name, last name and company; otherwise an
 * ERROR with a local error is reported instead. step is only set in the constructor here, so the
 * page changes depend on whatever code updates it.
 */
package app.guest.register;

import android.view.View;

import app.callback.ValueCallback;
import app.error.factory.ErrorFactory;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.error.ErrorEnum;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel class for regFlow.
 */
public final class RegisterViewModel extends BaseViewModel {

    public interface RegisterCallback extends ValueCallback {
    }

    public final ObservableField<String> firstname;
    public final ObservableField<String> lastname;

    public final ObservableField<String> company;

    public final ObservableField<String> host;
    public final ObservableField<String> comment;

    /**
     * Both pages start hidden (GONE).
     */
    public final ObservableInt page1Visibility;
    public final ObservableInt page2Visibility;

    /**
     * Taken as 1 or 2 by the click and validation checks. It starts at 1.
     */
    public int step;

    public final RegisterCallback callback;

    public RegisterViewModel(RegisterCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;

        step = 1;

        firstname = new ObservableField<>("");
        lastname = new ObservableField<>("");
        company = new ObservableField<>("");
        host = new ObservableField<>("");
        comment = new ObservableField<>("");

        page1Visibility = new ObservableInt(View.GONE);
        page2Visibility = new ObservableInt(View.GONE);
    }

    /**
     * OnClick listener for UI buttons.
     */
    @Override
    public void onClick(final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.back_action:
                callback.accept(RegisterAction.BACK, null);
                break;
            // The next button validates at every step. At step 2, validateInputs always returns
            // true, so FORWARD is always sent there.
            case R.id.reg_input_next_action:
                if (validateInputs()) {
                    callback.accept(RegisterAction.FORWARD, null);
                }
                break;
            // Page counter 1 only goes back when on step 2. Page counter 2 only goes forward from
            // step 1 and only when validation passes.
            case R.id.page_counter_1:
                if (step == 2) {
                    callback.accept(RegisterAction.BACK, null);
                }
                break;
            case R.id.page_counter_2:
                if (step == 1 && validateInputs()) {
                    callback.accept(RegisterAction.FORWARD, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports at most one ERROR per call, for the first empty field in the order first name, last
     * name, company, and all three use the same code -10002. Null and "" both count as empty,
     * while whitespace such as " " passes.
     */
    public final boolean validateInputs() {
        if (step == 1) {
            if (firstname.get() == null || firstname.get().length() == 0) {
                callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10002L));
            } else if (lastname.get() == null || lastname.get().length() == 0) {
                callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10002L));
            } else if (company.get() == null || company.get().length() == 0) {
                callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10002L));
            }
        }

        // Recomputes the same condition as the checks above, so the result is false exactly when
        // an ERROR was just sent.
        return !(step == 1 && (
                firstname.get() == null || firstname.get().length() == 0
                        || lastname.get() == null || lastname.get().length() == 0
                        || company.get() == null || company.get().length() == 0
        )
        );
    }

    public enum RegisterAction {ERROR, BACK, FORWARD, SEND_SUCCESS}
}
