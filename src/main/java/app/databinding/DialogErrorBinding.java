package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

/**
 * Base for a permission dialog binding. It keeps the root and three labels.
 */
public abstract class DialogErrorBinding extends ViewDataBinding
{
    public static final int defaultId = 0;
    public final AppCompatTextView descriptionLabel;
    public final RelativeLayout root;
    public final RelativeLayout buttonLayout;
    public final AppCompatTextView actionLabel;
    public final AppCompatTextView skipLabel;
    
    /**
     * splashBg and dialogBg are accepted but not stored.
     */
    public DialogErrorBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatTextView backAction, final RelativeLayout root, final ImageView dialogBg, final RelativeLayout dialogContainer, final ImageView icon, final AppCompatTextView messageLabel, final AppCompatTextView titleLabel) {
        super(bindingComponent, view, localFieldCount);
        this.descriptionLabel = backAction;
        this.root = root;
        this.buttonLayout = dialogContainer;
        this.actionLabel = messageLabel;
        this.skipLabel = titleLabel;
    }

    /**
     * Inflates dialog_error without a parent; the mapper returns an AlertDialogBinding.
     */
    public static DialogErrorBinding inflate(final LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_error, null, false, DataBindingUtil.getDefaultComponent());
    }
}
