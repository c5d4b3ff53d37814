package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the flag image of a cell layout; this layout binds no variables.
 */
public abstract class FlagCellBinding extends ViewDataBinding {


    public final ImageView flagImage;


    public FlagCellBinding(Object obj, View view, int view2, ImageView imageView) {
        super(obj, view, view2);
        this.flagImage = imageView;
    }
}
