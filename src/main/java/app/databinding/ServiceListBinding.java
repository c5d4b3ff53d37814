package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ui.ErrorViewModel;

/**
 * Abstract binding for the error screen with an ErrorViewModel; exposes the RecyclerView, the
 * three titles, the message and reason labels and the service-menu action.
 */
public abstract class ServiceListBinding extends ViewDataBinding {


    public ErrorViewModel viewModel;
    public final AppCompatTextView causeTitleLabel;
    public final RecyclerView recyclerView;
    public final AppCompatTextView messageLabel;
    public final AppCompatTextView reasonLabel;
    public final AppCompatTextView serviceMenuAction;
    public final AppCompatTextView subTitleLabel;
    public final AppCompatTextView titleLabel;

    /**
     * Fields are filled by parameter position, so callers must pass views in that order; dialogBg,
     * dialogContainer and icon are accepted but not kept.
     */
    public ServiceListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView causeTitleLabel, ImageView dialogBg, RelativeLayout dialogContainer, ImageView icon, RecyclerView recyclerView, AppCompatTextView messageLabel, AppCompatTextView reasonLabel, AppCompatTextView serviceMenuAction, AppCompatTextView subTitleLabel, AppCompatTextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.causeTitleLabel = causeTitleLabel;
        this.recyclerView = recyclerView;
        this.messageLabel = messageLabel;
        this.reasonLabel = reasonLabel;
        this.serviceMenuAction = serviceMenuAction;
        this.subTitleLabel = subTitleLabel;
        this.titleLabel = titleLabel;
    }


    public abstract void setViewModel(ErrorViewModel errorViewModel);

}
