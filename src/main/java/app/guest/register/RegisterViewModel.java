package app.guest.register;

import android.view.View;

import app.callback.ValueCallback;
import app.error.factory.ErrorFactory;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.error.ErrorEnum;

import l.k.i;
import l.k.j_2;

import m.c.e.v.a.g;

import q.p.c.h;

/**
 * ViewModel class for regFlow.
 */
public final class RegisterViewModel extends BaseViewModel {

    public interface RegisterCallback extends ValueCallback {
    }

    public final i<String> firstInput;
    public final i<String> secondInput;

    public final i<String> thirdInput;

    public final i<String> fourthInput;
    public final i<String> fifthInput;

    public final j_2 page1Visibility;
    public final j_2 page2Visibility;

    /**
     * The current page, 1 or 2. Validation and the page-counter taps depend on it.
     */
    public int step;

    public final RegisterCallback callback;

    public RegisterViewModel(RegisterCallback callback) {
        super();
        h.e(callback, "callback");
        this.callback = callback;

        step = 1;

        // Inputs start empty, so page 1 fails validation until the first three are filled.
        firstInput = new i<>("");
        secondInput = new i<>("");
        thirdInput = new i<>("");
        fourthInput = new i<>("");
        fifthInput = new i<>("");

        page1Visibility = new j_2(View.GONE);
        page2Visibility = new j_2(View.GONE);
    }

    /**
     * OnClick listener for UI buttons.
     */
    @Override
    public void onClick(final View v) {
        h.e(v, "v");
        switch (v.getId()) {
            case R.id.back_action:
                g.k0(callback, RegisterAction.BACK, null, 2, null);
                break;
            case R.id.reg_input_next_action:
                if (validateInputs()) {
                    g.k0(callback, RegisterAction.FORWARD, null, 2, null);
                }
                break;
            case R.id.page_counter_1:
                // Tapping the first counter goes back only from page 2, and tapping the second
                // goes forward only from a valid page 1.
                if (step == 2) {
                    g.k0(callback, RegisterAction.BACK, null, 2, null);
                }
                break;
            case R.id.page_counter_2:
                if (step == 1 && validateInputs()) {
                    g.k0(callback, RegisterAction.FORWARD, null, 2, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks only on page 1 and only the first three inputs. Every other step returns true. At
     * most one error is reported per call, always code -10002, for the first empty field found.
     */
    public final boolean validateInputs() {
        if (step == 1) {
            if (firstInput.f == null || firstInput.f.length() == 0) {
                callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10002L));
            } else if (secondInput.f == null || secondInput.f.length() == 0) {
                callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10002L));
            } else if (thirdInput.f == null || thirdInput.f.length() == 0) {
                callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10002L));
            }
        }

        // Repeats the checks above, so that a null or empty field among the first three gives
        // false whenever an error was sent.
        return !(step == 1 && (
                firstInput.f == null || firstInput.f.length() == 0
                        || secondInput.f == null || secondInput.f.length() == 0
                        || thirdInput.f == null || thirdInput.f.length() == 0
        )
        );
    }

    public enum RegisterAction {ERROR, BACK, FORWARD, SEND_SUCCESS}
}
