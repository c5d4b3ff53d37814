package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.permission.PermissionViewModel;

/**
 * Abstract binding for the camera permission screen with a PermissionViewModel; the generated subclass
 * implements setViewModel.
 */
public abstract class ServiceItemBinding extends ViewDataBinding {


    public PermissionViewModel viewModel;
    public final RelativeLayout cameraPermissionAction;
    public final AppCompatTextView cameraPermissionLabel;
    public final RelativeLayout forwardAction;
    public final AppCompatTextView permissionsDescription;
    public final AppCompatTextView permissionsTitle;
    public final AppCompatTextView forwardLabel;

    /**
     * Fields are filled by parameter position, so callers must pass views in that order; container,
     * dialogBg and splashBg are accepted but not kept.
     */
    public ServiceItemBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout cameraPermissionAction, AppCompatTextView cameraPermissionLabel, RelativeLayout container, ImageView dialogBg, RelativeLayout forwardAction, AppCompatTextView forwardLabel, AppCompatTextView permissionsDescription, AppCompatTextView permissionsTitle, ImageView splashBg) {
        super(bindingComponent, root, localFieldCount);
        this.cameraPermissionAction = cameraPermissionAction;
        this.cameraPermissionLabel = cameraPermissionLabel;
        this.forwardAction = forwardAction;
        this.forwardLabel = forwardLabel;
        this.permissionsDescription = permissionsDescription;
        this.permissionsTitle = permissionsTitle;
    }

    public abstract void setViewModel(PermissionViewModel permissionViewModel);

}
