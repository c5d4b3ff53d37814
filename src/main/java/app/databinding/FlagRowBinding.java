/*
 * Abstract binding with no variables that keeps a single ImageView, passed to the constructor, in
 * the flag field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagRowBinding extends ViewDataBinding {


    public final ImageView flag;


    public FlagRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView flag) {
        super(bindingComponent, root, localFieldCount);
        this.flag = flag;
    }
}
