/*
 * Reached only through super calls from a generated subclass such as MessageDialogBinding, which
 * passes in all five mapped views. dialogBg, dialogContainer, messageLabel and titleLabel are
 * dropped as soon as the constructor returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the message dialog layout; rootLayout is the only view it keeps for callers to reach.
 */
public abstract class MessageDialogBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public MessageDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView dialogBg, RelativeLayout dialogContainer, AppCompatTextView messageLabel, AppCompatTextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
