/*
 * Backs the device registration screen: a click on the register button checks the typed code and
 * sends it on, and a code stored in preferences lets the screen skip registration. Every outcome
 * goes to the screen through RegisterCallback as a RegisterAction with optional data, so the
 * screen decides what to show.
 */
package app.devicereg;

import android.view.View;

import androidx.databinding.ObservableField;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;
import hu.peltafen.tablogreg.model.error.ErrorEnum;

import app.callback.ValueCallback;
import app.company.AppPrefs;
import app.error.factory.ErrorFactory;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterDeviceViewModel extends BaseViewModel {
    public final RegisterCallback callback;
    /**
     * Both fields start as empty strings, so an untouched field reads as a zero-length string
     * rather than null.
     */
    public final ObservableField<String> deviceCode = new ObservableField<>("");
    public final ObservableField<String> deviceName = new ObservableField<>("");

    public interface RegisterCallback extends ValueCallback {
    }

    public RegisterDeviceViewModel(RegisterCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public enum RegisterAction {
        ERROR,
        FORWARD,
        LOADER,
        REG_DEVICE_START,
        REG_DEVICE_SUCCESS,
        CHECK_PERMISSIONS,
        OPEN_BROWSER
    }

    /**
     * The service menu button sends OPEN_BROWSER with no data; the register button runs
     * registerDevice, and clicks on any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int viewId = v.getId();
        if (viewId == R.id.app_reg_service_menu) {
            this.callback.accept(RegisterAction.OPEN_BROWSER, null);
        } else if (viewId == R.id.register_device_action) {
            registerDevice();
        }
    }

    public final void registerDevice() {
        // The typed code is in deviceName (two-way bound to the code field); deviceCode holds the
        // version label.
        CharSequence enteredCode = this.deviceName.get();
        String code = null;
        // Empty or missing input sends ERROR with a local error built for code -10001, and no
        // registration starts.
        if (enteredCode == null || enteredCode.length() == 0) {
            this.callback.accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10001L));
            return;
        }
        RegisterCallback registerCallback = this.callback;
        RegisterAction registerAction = RegisterAction.REG_DEVICE_START;
        // The field is read again; since it was just checked as non-empty, code becomes the typed
        // text, which is sent with REG_DEVICE_START.
        String typedCode = this.deviceName.get();
        if (typedCode != null) {
            code = typedCode;
        } else {
            Intrinsics.checkNotNull(code);
        }
        registerCallback.accept(registerAction, code);
    }

    /**
     * A device registered before (a code is stored) skips registration and goes straight on.
     */
    public final void forwardIfCodeExists() {
        // FORWARD carries true as its data; with no stored code nothing is sent, and the screen
        // stays on registration.
        if (AppPrefs.getCode().length() != 0) {
            this.callback.accept(RegisterAction.FORWARD, true);
        }
    }
}
