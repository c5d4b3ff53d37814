package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ui.ErrorViewModel;

/**
 * Abstract binding for the list screen with an ErrorViewModel; exposes the title, the RecyclerView
 * and five labels.
 */
public abstract class ServiceListBinding extends ViewDataBinding {


    public ErrorViewModel viewModel;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fifthLabel;

    /**
     * Fields are filled by parameter position, so callers must pass views in that order; dialogBg,
     * dialogContainer and icon are accepted but not kept.
     */
    public ServiceListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView causeTitleLabel, ImageView dialogBg, RelativeLayout dialogContainer, ImageView icon, RecyclerView recyclerView, AppCompatTextView messageLabel, AppCompatTextView reasonLabel, AppCompatTextView serviceMenuAction, AppCompatTextView subTitleLabel, AppCompatTextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = causeTitleLabel;
        this.recyclerView = recyclerView;
        this.firstLabel = messageLabel;
        this.secondLabel = reasonLabel;
        this.thirdLabel = serviceMenuAction;
        this.fourthLabel = subTitleLabel;
        this.fifthLabel = titleLabel;
    }


    public abstract void setViewModel(ErrorViewModel errorViewModel);

}
