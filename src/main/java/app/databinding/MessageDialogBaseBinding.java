package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a plain dialog layout; rootLayout is the only view it keeps for callers to reach.
 */
public abstract class MessageDialogBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public MessageDialogBaseBinding(Object obj, View view, int i2, RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i2);
        this.rootLayout = relativeLayout;
    }
}
