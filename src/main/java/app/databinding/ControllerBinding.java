/*
 * Abstract binding for a layout with a ControllerViewModel variable; the constructor accepts a
 * FrameLayout container but keeps no view fields, and subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.view.controller.ControllerViewModel;

public abstract class ControllerBinding extends ViewDataBinding {


    public ControllerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout mainContainer) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setViewModel(ControllerViewModel controllerViewModel);

}
