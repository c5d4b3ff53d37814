package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.devicereg.RegisterDeviceViewModel;

import hu.peltafen.tablogreg.R;

/**
 * Binds the registration layout to RegisterDeviceViewModel. Dirty bits: 1 deviceCode changed, 2
 * deviceName changed, 4 view model replaced, 8 first pass after construction.
 */
public class RegistrationBindingImpl extends RegistrationBinding  {

    // --------------------------------------------------------------------------------------------
    // Static view IDs
    // --------------------------------------------------------------------------------------------

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // --------------------------------------------------------------------------------------------
    // Instance fields
    // --------------------------------------------------------------------------------------------

    public final RelativeLayout rootLayout;
    public RegistrationClickListener clickListener;
    public InverseBindingListener nameListener;

    /**
     * The constructor overwrites this with NAME_MASK, so the first pass runs with bit 8 alone set.
     */
    public long mDirtyFlags = -1L;

    // --------------------------------------------------------------------------------------------
    // Static initialization
    // --------------------------------------------------------------------------------------------

    static {
        // Ids map to slots 5 to 10 of the bindings array that the constructor reads by index.
        sViewsWithIds.put(R.id.app_reg_main_bg, 5);
        sViewsWithIds.put(R.id.app_reg_input_container_bg, 6);
        sViewsWithIds.put(R.id.app_reg_welcome_title, 7);
        sViewsWithIds.put(R.id.app_reg_welcome_description, 8);
        sViewsWithIds.put(R.id.device_id_code_label, 9);
        sViewsWithIds.put(R.id.app_reg_login_label, 10);
    }

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 11 covers indices 0 to 10, the highest being the login label at 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, that onFieldChange() handles; the argument order
        // must match the RegistrationBinding constructor parameters.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (AppCompatTextView) bindings[10], (ImageView) bindings[5], (RelativeLayout) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatEditText) bindings[1], (AppCompatTextView) bindings[9], (RelativeLayout) bindings[2]);
        this.nameListener = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Push the edited text back into viewModel.deviceName
                    String textValue = TextViewBindingAdapter.getTextString(deviceIdEditText);

                    RegisterDeviceViewModel viewModel = RegistrationBindingImpl.this.viewModel;

                    // viewModel != null
                    boolean isInitialized = (viewModel != null);

                    // With no view model or no deviceName holder, the edited text is dropped and
                    // nothing is stored.
                    if (isInitialized) {
                        ObservableField<String> deviceNameHolder = viewModel.deviceName;

                        // viewModel.deviceName != null
                        boolean isHolderInitialized = (deviceNameHolder != null);

                        if (isHolderInitialized) {
                            deviceNameHolder.set(textValue);
                        }
                    }
                }
        };

        // Tags are cleared only on views in slots 0 to 4, none of which appear in the id table.
        this.serviceMenu.setTag(null);
        this.deviceIdValue.setTag(null);
        this.deviceIdEditText.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.registerDeviceAction.setTag(null);

        // Keeps this binding reachable from the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);

        // Set under the lock, as every other access to mDirtyFlags is.
        synchronized(this) {
            this.mDirtyFlags = NAME_MASK;
        }

        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // start - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void executeBindings() {
        // Stays null when there is no view model, so the click handlers below are then cleared.
        RegistrationClickListener listener = null;
        ObservableField<String> deviceCodeHolder;
        ObservableField<String> deviceNameHolder;

        long myFlags;
        // Take and reset the flags together; a bit set by another thread after this point is kept
        // for the next pass instead of being lost.
        synchronized(this) {
            myFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RegisterDeviceViewModel viewModel = this.viewModel;
        String viewModelDeviceCode = null;
        String viewModelDeviceName = null;

        // 15 is bits 1, 2, 4 and 8, so any change at all reads the view model.
        if ((myFlags & 15L) != 0) {
            // 12 is bits 4 and 8: the listener is only repointed when the view model is replaced
            // or on the first pass.
            if ((myFlags & 12L) != 0 && viewModel != null) {
                // Reuse the click listener and point it at the current view model
                listener = this.clickListener;

                if (listener == null) {
                    listener = new RegistrationClickListener();
                    this.clickListener = listener;
                }

                listener.viewModel = viewModel;
            }

            // 13 is bits 1, 4 and 8; a deviceName change alone, bit 2, skips this block.
            if ((myFlags & 13L) != 0) {
                deviceCodeHolder = null;

                // The holder goes to local field slot 0, the id that onFieldChange() turns into dirty bit 1.
                if (viewModel != null) {
                    // viewModel.deviceCode
                    deviceCodeHolder = viewModel.deviceCode;
                }

                // viewModel != null ? viewModel.deviceCode : null
                updateRegistration(0, deviceCodeHolder);

                if (deviceCodeHolder != null) {
                    // viewModel != null ? viewModel.deviceCode.get() : null
                    viewModelDeviceCode = deviceCodeHolder.get();
                }
            }

            // 14 is bits 2, 4 and 8; the name holder goes to local field slot 1, which onFieldChange() turns
            // into dirty bit 2.
            if ((myFlags & 14L) != 0) {
                deviceNameHolder = null;

                if (viewModel != null) {
                    // viewModel.deviceName
                    deviceNameHolder = viewModel.deviceName;
                }

                // viewModel != null ? viewModel.deviceName : null
                updateRegistration(1, deviceNameHolder);

                if (deviceNameHolder != null) {
                    // viewModel != null ? viewModel.deviceName.get() : null
                    viewModelDeviceName = deviceNameHolder.get();
                }
            }
        }

        // Both clickable views share the one listener; a null listener removes click handling from
        // both.
        if ((myFlags & 12L) != 0) {
            this.serviceMenu.setOnClickListener(listener);
            this.registerDeviceAction.setOnClickListener(listener);
        }

        if ((myFlags & 13L) != 0) {
            // Set the text to viewModel.deviceCode.get()
            TextViewBindingAdapter.setText(this.deviceIdValue, viewModelDeviceCode);
        }

        if ((myFlags & 14L) != 0) {
            // Set the text to viewModel.deviceName.get()
            TextViewBindingAdapter.setText(this.deviceIdEditText, viewModelDeviceName);
        }

        // Bit 8 is set only by the constructor, so the text listener is installed once and not
        // again when the view model changes.
        if ((myFlags & 8L) != 0) {
            // Install the listener that writes edits back into viewModel.deviceName
            TextViewBindingAdapter.setTextWatcher(this.deviceIdEditText, null, null, null, this.nameListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 on a known local field marks the binding dirty and returns true; any
        // other id returns false and changes nothing.
        if (localFieldId == 0) {
            // Change notification detected (viewModel.deviceCode)
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            return false;

        } else if (localFieldId == 1) {
            // Change notification detected (viewModel.deviceName)
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit, including the first-pass bit 8, is still waiting for executeBindings().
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
            this.mDirtyFlags = NAME_MASK;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((RegisterDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------
    // end - ViewDataBinding implementation
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // start - RegistrationBinding implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void setViewModel(RegisterDeviceViewModel viewModel) {
        this.viewModel = viewModel;

        // Bit 4 makes the next executeBindings() repoint the listener and reread both holders, since all three
        // masks 12, 13 and 14 contain it.
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        // Notify property 1 and schedule a rebind
        notifyPropertyChanged(1);
        requestRebind();
    }

    // --------------------------------------------------------------------------------------------
    // end - RegistrationBinding implementation
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------------------------------

    private static final long NAME_MASK = 8L;

    // --------------------------------------------------------------------------------------------
    // Inner classes
    // --------------------------------------------------------------------------------------------

    public static class RegistrationClickListener implements View.OnClickListener {
        /**
         * Set in executeBindings() before the listener is attached to any view; onClick reads it on each click.
         */
        public RegisterDeviceViewModel viewModel;

        @Override
        public void onClick(View v) {
            RegisterDeviceViewModel viewModel = this.viewModel;
            // Views are told apart by id; any id other than the service menu and register action
            // does nothing.
            // The view model's onClick does it: the service menu sends OPEN_BROWSER, the register
            // action calls registerDevice().
            viewModel.onClick(v);
        }
    }
}
