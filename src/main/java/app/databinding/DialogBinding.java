package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.servicemenu.ServiceMenuViewModel;

/**
 * Abstract binding for the service-menu dialog; only the action and title texts and the view model
 * are exposed.
 */
public abstract class DialogBinding extends ViewDataBinding {


    public ServiceMenuViewModel viewModel;
    public final AppCompatTextView serviceMenuAction;
    public final AppCompatTextView titleText;

    /**
     * Fields are filled by parameter position: appCompatTextView becomes serviceMenuAction and
     * appCompatTextView3 becomes titleText.
     */
    public DialogBinding(Object obj, View view, int view2, RelativeLayout relativeLayout, ImageView imageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, view2);
        this.serviceMenuAction = appCompatTextView;
        this.titleText = appCompatTextView3;
    }


    public abstract void setViewModel(ServiceMenuViewModel serviceMenuViewModel);

}
