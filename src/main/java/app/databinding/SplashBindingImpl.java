/*
 * Concrete splash binding that keeps statusText in step with the view model's observable message.
 * Setting a model marks bit 2, a change to the observed message marks bit 1 through onFieldChange,
 * and construction or invalidateAll marks bit 4; each leads to a rebind. executeBindings takes the
 * bits and, if any of the three is set, rereads viewModel.message. It then re-registers the
 * observer on that holder and pushes the string into statusText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.splash.SplashViewModel;

import hu.peltafen.tablogreg.R;

public class SplashBindingImpl extends SplashBinding  {

    // --------------------------------------------------------------------------------------------
    // Static view IDs
    // --------------------------------------------------------------------------------------------

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // --------------------------------------------------------------------------------------------
    // Instance fields
    // --------------------------------------------------------------------------------------------

    public final RelativeLayout rootLayout;

    /**
     * Bits are 1 for a message change, 2 for a replaced view model and 4 for the first pass or a
     * full invalidation; mask 7 covers all three.
     */
    public long mDirtyFlags = -1L;

    // --------------------------------------------------------------------------------------------
    // Static initialization
    // --------------------------------------------------------------------------------------------

    static {
        // Slots 2 to 14 come from view ids; slot 0 (root) and slot 1 (statusText) are not in this
        // map and are filled from the views' binding tags.
        sViewsWithIds.put(R.id.splash_bg, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.check_one_container, 5);
        sViewsWithIds.put(R.id.check_one_image, 6);
        sViewsWithIds.put(R.id.check_two_container, 7);
        sViewsWithIds.put(R.id.check_two_image, 8);
        sViewsWithIds.put(R.id.check_three_container, 9);
        sViewsWithIds.put(R.id.check_three_image, 10);
        sViewsWithIds.put(R.id.check_four_container, 11);
        sViewsWithIds.put(R.id.check_four_image, 12);
        sViewsWithIds.put(R.id.check_five_container, 13);
        sViewsWithIds.put(R.id.check_five_image, 14);
    }

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 sizes the array for slots 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field id, 0, handled in onFieldChange().
        // The check views are passed in order one to five, as the base class assigns them.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[5], (ImageView) bindings[6], (RelativeLayout) bindings[7], (ImageView) bindings[8], (RelativeLayout) bindings[9], (ImageView) bindings[10], (RelativeLayout) bindings[11], (ImageView) bindings[12], (RelativeLayout) bindings[13], (ImageView) bindings[14], (RelativeLayout) bindings[3], (AppCompatTextView) bindings[1], (ImageView) bindings[2], (AppCompatTextView) bindings[4]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.statusText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 4 makes the first pass register the message observer and set the text, even
            // before a view model is set.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // start - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void executeBindings() {
        ObservableField<String> messageHolder = null;
        long myFlags;
        // Snapshot and clear under the lock; a message change arriving during the pass sets bit 1
        // again for the following pass.
        synchronized(this) {
            myFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SplashViewModel viewModel = this.viewModel;
        String viewModelMessage = null;

        // Example: a message.set() after binding gives a snapshot of 1, and 1 & 7 != 0, so the
        // holder is reread and the text updated.
        if ((myFlags & 7L) != 0) {
            // viewModel != null
            boolean isValidValue = (viewModel != null);

            // With a null model the holder stays null, so updateRegistration(0, null) below drops
            // the observer on an earlier model's message.
            if (isValidValue) {
                // viewModel.message
                messageHolder = viewModel.message;
            }

            // viewModel != null ? viewModel.message : null
            updateRegistration(0, messageHolder);

            // viewModel.message != null
            isValidValue = (messageHolder != null);

            // A null holder leaves the text value null, which is still passed to statusText below.
            if (isValidValue) {
                // viewModel != null ? viewModel.message.get() : null
                viewModelMessage = messageHolder.get();
            }
        }

        // Same mask as above, so the text is written in every pass that reread the message.
        if ((myFlags & 7L) != 0) {
            // Set the text to viewModel.message.get()
            TextViewBindingAdapter.setText(this.statusText, viewModelMessage);
        }
    }

    /**
     * Only local field 0, registered in executeBindings(), is observed; ObservableField.set
     * reports field id 0, which sets bit 1 and returns true so the library schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Change notification detected (viewModel.message)
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            // Notifications with any other field id are ignored.
            return false;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4; since 4 lies in mask 7, the next pass still rereads
            // everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((SplashViewModel) variable);
            return true;
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------
    // end - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // start - SplashBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void setViewModel(SplashViewModel viewModel) {
        // Assigned before the dirty bit is set, so the pass scheduled by requestRebind() below
        // sees the new model.
        this.viewModel = viewModel;

        synchronized(this) {
            // Bit 2 falls inside mask 7, so the next executeBindings() rereads the message from the new view
            // model.
            this.mDirtyFlags |= 2L;
        }

        // Notify property 1 and schedule a rebind
        notifyPropertyChanged(1);
        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // end - SplashBinding implementation
    // --------------------------------------------------------------------------------------------

}
