package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.tablogreg.R;

/**
 * Binds a paper width row made of a label and a check image. It has no view model and no
 * listeners.
 */
public class PaperWidthBinding extends ConstraintBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    
    static {
        viewIds.put(R.id.paper_width_label, 1);
        viewIds.put(R.id.paper_checked, 2);
    }
    
    public PaperWidthBinding(final l.k.e e, final View view) {
        this(e, view, ViewDataBinding.m(e, view, 3, viewIds));
    }

    private PaperWidthBinding(final l.k.e e, final View view, final Object[] bindings) {
        super(e, view, 0, (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[1]);
        this.dirtyFlags = -1L;
        this.root.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Only bit 0 is ever set in this class, and only f() clears it.
            this.dirtyFlags = 1L;
        }
        this.q();
    }
    
    @Override
    public void f() {
        // There is nothing to apply, so a pass only clears the pending flag. After that, h()
        // returns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean h() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean n(final int n, final Object o, final int n2) {
        return false;
    }
}
