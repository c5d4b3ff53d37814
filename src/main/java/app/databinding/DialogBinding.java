package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.servicemenu.ServiceMenuViewModel;

/**
 * Abstract binding for the emergency screen; only the service-menu action, the title and the view model
 * are exposed.
 */
public abstract class DialogBinding extends ViewDataBinding {


    public ServiceMenuViewModel viewModel;
    public final AppCompatTextView serviceMenuAction;
    public final AppCompatTextView titleText;

    /**
     * Fields are filled by parameter position; dialogContainer, icon and subTitle are accepted but
     * not kept.
     */
    public DialogBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout dialogContainer, ImageView icon, AppCompatTextView serviceMenuAction, AppCompatTextView subTitle, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.serviceMenuAction = serviceMenuAction;
        this.titleText = titleText;
    }


    public abstract void setViewModel(ServiceMenuViewModel serviceMenuViewModel);

}
