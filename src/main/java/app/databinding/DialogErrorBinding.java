/*
 * Base binding for the error dialog layout. A generated subclass fills the constructor with the
 * views it finds in the layout, and callers get an instance through the static inflate. Five of
 * the layout's views are kept as public fields, so callers can set text and listeners on them.
 */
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
 * Base for the error dialog binding. It keeps the root, the dialog container, two labels and the back action.
 */
public abstract class DialogErrorBinding extends ViewDataBinding
{
    public static final int defaultId = 0;
    public final AppCompatTextView backAction;
    public final RelativeLayout root;
    public final RelativeLayout dialogContainer;
    public final AppCompatTextView messageLabel;
    public final AppCompatTextView titleLabel;
    
    /**
     * splashBg and dialogBg are accepted but not stored.
     */
    public DialogErrorBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatTextView backAction, final RelativeLayout root, final ImageView dialogBg, final RelativeLayout dialogContainer, final ImageView icon, final AppCompatTextView messageLabel, final AppCompatTextView titleLabel) {
        super(bindingComponent, view, localFieldCount);
        this.backAction = backAction;
        this.root = root;
        this.dialogContainer = dialogContainer;
        this.messageLabel = messageLabel;
        this.titleLabel = titleLabel;
    }

    /**
     * Inflates dialog_error without a parent; the mapper returns an AlertDialogBinding.
     */
    public static DialogErrorBinding inflate(final LayoutInflater inflater) {
        // There is no parent, so the binding's root comes back unattached and the caller must
        // place it into its own dialog or window.
        return inflateInternal(inflater, R.layout.dialog_error, null, false, DataBindingUtil.getDefaultComponent());
    }
}
