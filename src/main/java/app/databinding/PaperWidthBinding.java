/*
 * Binding for the paper-width row, which has no variables and nothing to apply. mapBindings fills
 * three slots, two of them listed in viewIds. The private constructor casts them and passes them
 * to ConstraintBindingBase, then registers itself on the root and schedules a first pass.
 * invalidateAll() sets the pending bit again and requests another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

public class PaperWidthBinding extends ConstraintBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIds.put(R.id.paper_width_label, 1);
        viewIds.put(R.id.paper_checked, 2);
    }
    
    public PaperWidthBinding(final DataBindingComponent bindingComponent, final View root) {
        // 3 slots: one more than the highest index in viewIds, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private PaperWidthBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The casts must follow ConstraintBindingBase's parameter order; slot 0 is not in viewIds.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[1]);
        // This -1L is overwritten with 1L before the constructor returns.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // Lets code that holds only the root view get this binding back through R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0 is ever set in this class, and only executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        // There is nothing to apply, so a pass only clears the pending flag. After that, hasPendingBindings()
        // returns false.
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
            // Sets rather than ORs, so calling invalidateAll() while a pass is already pending
            // still leaves the value at 1.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so this has nothing to react to.
        return false;
    }
}
