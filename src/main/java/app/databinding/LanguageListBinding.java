/*
 * Binds the language list dialog to a LanguageViewModel, so a tap on the outer container sends a
 * CLOSE event to the model's callback. setModel stores the model, sets dirty bit 1 and requests a
 * rebind. executeBindings then takes and clears mDirtyFlags under the lock. If bit 1 or bit 2 is
 * set, it points a reused CloseClickHandler at the model and installs it on the container. Bit 2
 * means a full rebind and is set by the constructor and by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageViewModel;

import hu.peltafen.tablogreg.R;

public class LanguageListBinding extends LanguageListBaseBinding {

    /**
     * Created on the first bind that has a model and reused afterwards; only its model field
     * changes between binds.
     */
    public CloseClickHandler clickHandler;

    public long mDirtyFlags = -1L;

    /**
     * Slot 0 holds the container passed as bindings[0]. These ids fill slots 1 to 3, which matches
     * the size 4 given to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.dialog_bg, 1);
        viewIds.put(R.id.dialog_container, 2);
        viewIds.put(R.id.languages, 3);
    }

    public LanguageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private LanguageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1], (RelativeLayout) bindings[2], (RecyclerView) bindings[3]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        CloseClickHandler closeClickHandler = null;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setModel that arrives
            // during this pass sets a fresh bit, which the next pass handles instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LanguageViewModel viewModel = this.model;
        // Mask 3 covers bit 1 (new model) and bit 2 (full rebind). Example: after the constructor
        // the flags are 2, and 2 & 3 is nonzero, so the handler is attached once a model exists.
        if ((3 & dirtyFlags) != 0 && viewModel != null) {
            closeClickHandler = clickHandler;
            if (closeClickHandler == null) {
                closeClickHandler = new CloseClickHandler();
                clickHandler = closeClickHandler;
            }
            closeClickHandler.model = viewModel;
        }
        // With no model the handler stays null, so this call removes any earlier click listener
        // from the container.
        if ((3 & dirtyFlags) != 0) {
            this.container.setOnClickListener(closeClickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setModel((LanguageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(LanguageViewModel viewModel) {
        this.model=viewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public static class CloseClickHandler implements View.OnClickListener {
        public LanguageViewModel model;

        @Override
        public void onClick(View view) {
            LanguageViewModel languageViewModel=this.model;
            switch (view.getId()) {
                // The handler is attached only to the container, so this is the case that fires.
                // The second argument passed to the callback is always null.
                case R.id.container:
                    languageViewModel.callback.accept(LanguageViewModel.ViewModelEvent.CLOSE, null);
                    break;
                default:
                    break;
            }
        }
    }
}
