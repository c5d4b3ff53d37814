package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.devicereg.RegisterDeviceViewModel;

/**
 * Abstract holder for the registration layout's views and its RegisterDeviceViewModel; the
 * generated subclass fills the fields and implements setViewModel.
 */
public abstract class RegistrationBinding extends ViewDataBinding {
    public final ImageView inputContainerBg;

    public RegisterDeviceViewModel viewModel;

    /**
     * Fields are filled by parameter position, so the argument order in RegistrationBindingImpl
     * decides which view lands in each field.
     */
    public RegistrationBinding(Object obj, View view, int view2, ImageView imageView, AppCompatTextView appCompatTextView, ImageView imageView2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView5, RelativeLayout relativeLayout2) {
        super(obj, view, view2);
        this.inputContainerBg = imageView;
        this.loginLabel = appCompatTextView;
        this.serviceMenu = relativeLayout;
        this.welcomeDescription = appCompatTextView2;
        this.welcomeTitle = appCompatTextView3;
        this.deviceIdValue = appCompatTextView4;
        this.deviceIdEditText = appCompatEditText;
        this.deviceIdLabel = appCompatTextView5;
        this.registerDeviceAction = relativeLayout2;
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
