/*
 * Binding for the placeholder layout. The public constructor collects four views with mapBindings.
 * The private one passes slots 1–3 to the base class, keeps slot 0 as rootLayout and schedules a
 * first pass. setVariable() accepts a SplashViewModel under id 1, but setViewModel() keeps nothing
 * and sets no flag. Each pass only clears dirtyFlags, and executeBindings() applies nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.splash.SplashViewModel;
import hu.peltafen.tablogreg.R;

public class PlaceholderBinding extends PlaceholderBaseBinding
{
    
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    
    static {
        viewIds.put(R.id.input_inner_container, 1);
        viewIds.put(R.id.placeholder_label, 2);
        viewIds.put(R.id.splash_bg, 3);
    }
    
    public PlaceholderBinding(final DataBindingComponent bindingComponent, final View root) {
        // 4 slots: one more than the highest viewIds index, 3. Slot 0 is not in the table and is
        // read as rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private PlaceholderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[1], (AppCompatTextView)bindings[2], (ImageView)bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Lets code that holds only the root view get this binding back through R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the first pass as pending; invalidateAll() sets the same value.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only resets the pending state that
        // hasPendingBindings() reads.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            // Returns true, reporting the variable as known to this layout, even though
            // setViewModel() here discards it.
            setViewModel((SplashViewModel) variable);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
    
    @Override
    public void setViewModel(final SplashViewModel viewModel) {
    }
}
