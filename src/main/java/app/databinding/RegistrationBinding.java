/*
 * Abstract binding for the device registration layout: it holds the views and a
 * RegisterDeviceViewModel for the generated subclass to bind. The constructor stores views by
 * parameter position, so the subclass must pass them in exactly this order; mainBg is accepted but
 * not kept. viewModel is a plain mutable field written by the subclass's setViewModel
 * implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.devicereg.RegisterDeviceViewModel;

public abstract class RegistrationBinding extends ViewDataBinding {
    public final ImageView inputContainerBg;

    public RegisterDeviceViewModel viewModel;

    /**
     * The final fields declared below the constructor are still assigned here, because Java
     * requires each final field to be set exactly once in the constructor.
     */
    public RegistrationBinding(Object bindingComponent, View root, int localFieldCount, ImageView inputContainerBg, AppCompatTextView loginLabel, ImageView mainBg, RelativeLayout serviceMenu, AppCompatTextView welcomeDescription, AppCompatTextView welcomeTitle, AppCompatTextView deviceIdValue, AppCompatEditText deviceIdEditText, AppCompatTextView deviceIdLabel, RelativeLayout registerDeviceAction) {
        super(bindingComponent, root, localFieldCount);
        this.inputContainerBg = inputContainerBg;
        this.loginLabel = loginLabel;
        this.serviceMenu = serviceMenu;
        this.welcomeDescription = welcomeDescription;
        this.welcomeTitle = welcomeTitle;
        this.deviceIdValue = deviceIdValue;
        this.deviceIdEditText = deviceIdEditText;
        this.deviceIdLabel = deviceIdLabel;
        this.registerDeviceAction = registerDeviceAction;
    }

    public final AppCompatTextView loginLabel;
    public final RelativeLayout serviceMenu;
    public final AppCompatTextView welcomeDescription;
    public final AppCompatTextView welcomeTitle;
    public final AppCompatTextView deviceIdValue;
    public final AppCompatEditText deviceIdEditText;
    public final AppCompatTextView deviceIdLabel;
    public final RelativeLayout registerDeviceAction;


    public abstract void setViewModel(RegisterDeviceViewModel registerDeviceViewModel);

}
