/*
 * Base binding for the two-button options dialog. The subclass maps the layout's views into slots
 * and passes them to this constructor, which keeps six of them as public fields. Callers get an
 * instance through inflate and wire the buttons and text themselves, because nothing is bound from
 * data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

/**
 * Exposes the confirm dialog's title, message and both buttons; the subclass binds nothing to
 * them.
 */
public abstract class DialogOptionsBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final RelativeLayout rootLayout;
    public final ImageView dialogBackground;
    public final AppCompatTextView messageLabel;
    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;
    public final AppCompatTextView titleLabel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * messageLabel is the fourth view argument and titleLabel the last; ConfirmDialogBinding
     * passes slots 4 and 3 in those places.
     */
    public DialogOptionsBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView dialogBackground, LinearLayout dialogContainer, AppCompatTextView messageLabel, AppCompatTextView negativeButton, AppCompatTextView positiveButton, AppCompatTextView titleLabel) {
        // dialogContainer is accepted, but no field keeps it, so callers cannot reach that
        // LinearLayout through this binding.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dialogBackground = dialogBackground;
        this.messageLabel = messageLabel;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleLabel = titleLabel;
    }

    /**
     * Inflates dialog_options without a parent; the mapper returns a ConfirmDialogBinding.
     */
    public static DialogOptionsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back unattached, and the
        // caller must put it into its dialog window.
        return inflateInternal(inflater, R.layout.dialog_options, null, false, DataBindingUtil.getDefaultComponent());
    }
}
