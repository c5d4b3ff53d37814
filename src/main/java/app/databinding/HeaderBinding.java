package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Language row binding with no variable; the constructor stores the root layout, flag icon and label
 * text by parameter position.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView iconImage;


    public HeaderBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView iconImage, AppCompatTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public final AppCompatTextView labelText;


}
