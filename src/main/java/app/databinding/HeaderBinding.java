package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Header layout binding with no variable; the constructor stores the root layout, icon and label
 * text by parameter position.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView iconImage;


    public HeaderBinding(Object obj, View view, int view2, RelativeLayout relativeLayout, ImageView imageView, AppCompatTextView appCompatTextView) {
        super(obj, view, view2);
        this.rootLayout = relativeLayout;
        this.iconImage = imageView;
        this.labelText = appCompatTextView;
    }

    public final AppCompatTextView labelText;


}
