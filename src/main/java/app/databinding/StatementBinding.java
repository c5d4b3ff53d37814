/*
 * Binding for the statement layout, which has no variables and nothing to apply. The public
 * constructor has mapBindings collect six views. The private one casts them in
 * StatementBaseBinding's parameter order, clears the tag on root, registers itself on the view and
 * schedules a first pass. Each pass only resets the pending state that hasPendingBindings() reads.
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

import hu.peltafen.tablogreg.R;

public class StatementBinding extends StatementBaseBinding
{
   
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIds.put(R.id.container, 1);
        viewIds.put(R.id.statement_title, 2);
        viewIds.put(R.id.statement_state_image, 3);
        viewIds.put(R.id.statement_text_container, 4);
        viewIds.put(R.id.statement_text, 5);
    }
    
    public StatementBinding(final DataBindingComponent bindingComponent, final View view) {
        // 6 is one more than the highest viewIds index, 5. Slot 0 is not in the table and becomes
        // root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private StatementBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1, the view with id container, goes to the first LinearLayout parameter, and slot 0
        // goes to root.
        super(bindingComponent, view, 0, (LinearLayout)bindings[1], (LinearLayout)bindings[0], (ImageView)bindings[3], (AppCompatTextView)bindings[5], (RelativeLayout)bindings[4], (AppCompatTextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        // Lets code that holds only this view get the binding back through R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0 is used, and it stays set until executeBindings() runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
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
            // Sets rather than ORs, so repeated calls leave the value at 1.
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
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
}
