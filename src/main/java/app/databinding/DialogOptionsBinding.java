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
    public DialogOptionsBinding(Object obj, View view, int i2, RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(obj, view, i2);
        this.rootLayout = relativeLayout;
        this.dialogBackground = imageView;
        this.messageLabel = appCompatTextView;
        this.negativeButton = appCompatTextView2;
        this.positiveButton = appCompatTextView3;
        this.titleLabel = appCompatTextView4;
    }

    /**
     * Inflates dialog_options without a parent; the mapper returns a ConfirmDialogBinding.
     */
    public static DialogOptionsBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_options, null, false, DataBindingUtil.getDefaultComponent());
    }
}
