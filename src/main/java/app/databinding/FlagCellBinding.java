/*
 * Abstract binding for a layout with no variables; it exposes one ImageView, stored from the
 * constructor's flagImage argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagCellBinding extends ViewDataBinding {


    public final ImageView flagImage;


    public FlagCellBinding(Object bindingComponent, View root, int localFieldCount, ImageView flagImage) {
        super(bindingComponent, root, localFieldCount);
        this.flagImage = flagImage;
    }
}
