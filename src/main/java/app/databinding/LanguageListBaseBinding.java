/*
 * Base for the language list binding. It keeps the clickable outer container and the list view,
 * and leaves setModel to the subclass, which stores the model and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageViewModel;

public abstract class LanguageListBaseBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final RecyclerView languagesList;

    /**
     * Read by the subclass's executeBindings to give the close handler its model. A null model
     * leaves the container with no click listener.
     */
    public LanguageViewModel model;

    public LanguageListBaseBinding(Object bindingComponent, View root,
                                   int localFieldCount,RelativeLayout container, ImageView dialogBg, RelativeLayout dialogContainer, RecyclerView languagesList) {
        super(bindingComponent, root, localFieldCount);
        this.container=container;
        this.languagesList=languagesList;
    }
    public abstract void setModel(LanguageViewModel model);
}
