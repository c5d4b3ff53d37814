package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.permission.PermissionViewModel;

/**
 * Abstract binding for a service item row with a PermissionViewModel; the generated subclass
 * implements setViewModel.
 */
public abstract class ServiceItemBinding extends ViewDataBinding {


    public PermissionViewModel viewModel;
    public final RelativeLayout cameraPermissionAction;
    public final AppCompatTextView titleText;
    public final RelativeLayout forwardAction;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView statusText;

    /**
     * Fields are filled by parameter position: statusText takes appCompatTextView2, subtitleText
     * appCompatTextView3 and priceText appCompatTextView4, so callers must pass views in that
     * order.
     */
    public ServiceItemBinding(Object obj, View view, int view2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, RelativeLayout relativeLayout2, ImageView imageView, RelativeLayout relativeLayout3, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ImageView imageView2) {
        super(obj, view, view2);
        this.cameraPermissionAction = relativeLayout;
        this.titleText = appCompatTextView;
        this.forwardAction = relativeLayout3;
        this.statusText = appCompatTextView2;
        this.subtitleText = appCompatTextView3;
        this.priceText = appCompatTextView4;
    }

    public abstract void setViewModel(PermissionViewModel permissionViewModel);

}
