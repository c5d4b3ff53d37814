/*
 * Binds a MainViewModel to the main guest screen: six ObservableField strings feed six labels, and
 * four action views share one click listener that forwards to the view model's onClick.
 * setViewModel, a change on any registered field and invalidateAll each set a bit in mDirtyFlags
 * under a lock on this object and request a rebind. executeBindings then takes and clears those
 * bits and rereads only the fields whose masks they hit. Each field it reads is registered again,
 * so later changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.guest.main.MainViewModel;

import hu.peltafen.tablogreg.R;

public class MainLayoutBinding extends MainLayoutBaseBinding {
    /**
     * Maps a view id to its index in the array that mapBindings returns, and the constructor casts
     * by these indices. Indices 0 to 10 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One listener shared by the four action views; it is created on the first pass that has a
     * view model and reused after that.
     */
    public ActionClickListener clickListener;
    // Bits 0-5: the view model's observable fields, bit 6: the view model, bit 7: full rebind
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.background, 11);
        sViewsWithIds.put(R.id.container11, 12);
        sViewsWithIds.put(R.id.top_left_design_container, 13);
        sViewsWithIds.put(R.id.top_left_design_bg, 14);
        sViewsWithIds.put(R.id.top_left_design_logo, 15);
        sViewsWithIds.put(R.id.top_date_time_container, 16);
        sViewsWithIds.put(R.id.container10, 17);
        sViewsWithIds.put(R.id.contactless_container, 18);
        sViewsWithIds.put(R.id.contactless_container_background, 19);
        sViewsWithIds.put(R.id.container8, 20);
        sViewsWithIds.put(R.id.contactless_login_label, 21);
        sViewsWithIds.put(R.id.contactless_login_sub_label, 22);
        sViewsWithIds.put(R.id.contactless_usage_label, 23);
        sViewsWithIds.put(R.id.container7, 24);
        sViewsWithIds.put(R.id.qr_container, 25);
        sViewsWithIds.put(R.id.main_qr_image, 26);
        sViewsWithIds.put(R.id.main_logo, 27);
        sViewsWithIds.put(R.id.languages_recyclerview, 28);
        sViewsWithIds.put(R.id.kiosk_container_background, 29);
        sViewsWithIds.put(R.id.kiosk_login_label, 30);
        sViewsWithIds.put(R.id.kiosk_login_sub_label, 31);
        sViewsWithIds.put(R.id.guest_login_bg, 32);
        sViewsWithIds.put(R.id.guest_login_icon, 33);
        sViewsWithIds.put(R.id.guest_login_label, 34);
        sViewsWithIds.put(R.id.container6, 35);
        sViewsWithIds.put(R.id.container4, 36);
        sViewsWithIds.put(R.id.guest_registration_icon, 37);
        sViewsWithIds.put(R.id.guest_registration_label, 38);
        sViewsWithIds.put(R.id.registration_printer_warning_icon, 39);
    }

    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 40 is the array length, one more than the highest index (39) in sViewsWithIds, so adding
        // a view with a higher index means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private MainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field receives whatever view sits at its index, whatever the field is called:
        // headerCard gets index 13 (top_left_design_container), logoImage gets main_logo, and
        // kioskLoginIcon gets kiosk_container_background. Index 16 is passed in and then discarded
        // by the base class. The 6 is the number of observed slots.
        super(bindingComponent, root, 6, (AppCompatTextView) bindings[10], (ImageView) bindings[11], (AppCompatTextView) bindings[3], (RelativeLayout) bindings[18], (ImageView) bindings[19], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[23], (RelativeLayout) bindings[17], (LinearLayout) bindings[12], (RelativeLayout) bindings[0], (LinearLayout) bindings[36], (RelativeLayout) bindings[35], (RelativeLayout) bindings[24], (LinearLayout) bindings[20], (AppCompatTextView) bindings[1], (RelativeLayout) bindings[7], (ImageView) bindings[32], (ImageView) bindings[33], (AppCompatTextView) bindings[34], (RelativeLayout) bindings[8], (ImageView) bindings[37], (AppCompatTextView) bindings[38], (ImageView) bindings[29], (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[31], (RecyclerView) bindings[28], (ImageView) bindings[27], (ImageView) bindings[26], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (RelativeLayout) bindings[25], (AppCompatImageView) bindings[39], (RelativeLayout) bindings[9], (RelativeLayout) bindings[6], (AppCompatTextView) bindings[2], (RelativeLayout) bindings[16], (ImageView) bindings[14], (RelativeLayout) bindings[13], (ImageView) bindings[15]);
        // Clears the tags on the eleven views at indices 0 to 10, the views the bindings write to
        // and the ones missing from sViewsWithIds.
        this.summaryLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.dateLabel.setTag(null);
        this.guestLoginAction.setTag(null);
        this.guestRegistrationAction.setTag(null);
        this.welcomeTextLabel.setTag(null);
        this.welcomeTitleLabel.setTag(null);
        this.service2Action.setTag(null);
        this.serviceAction.setTag(null);
        this.timeLabel.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up for that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 7 is part of every mask executeBindings tests, so the first pass sets every
            // label and all the listeners, with null values if there is no view model yet.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Each field's mask is 192 (bits 6 and 7) plus its own bit: welcomeText 193, date 194, version
     * 196, welcomeTitle 200, siteName 208, time 224. A welcomeText change alone gives dirtyFlags = 1, so only
     * welcomeTextLabel is reread and the listeners stay as they are.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String timeValue = null;
        String dateValue;
        String siteNameValue;
        String versionValue;
        String welcomeTitleValue;
        String welcomeTextValue;
        ActionClickListener actionClickListener;
        ObservableField time;
        ObservableField siteName;
        ObservableField welcomeTitle;
        ObservableField version;
        ObservableField date;
        ObservableField welcomeText;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a field change that arrives
            // mid-pass sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses a single view model even if setViewModel runs at the
        // same time.
        MainViewModel mainViewModel = this.mViewModel;
        // 255 covers all eight bits, and every later mask is a subset of it, so a zero result also
        // skips every view update after this block.
        if ((255 & dirtyFlags) != 0) {
            if ((dirtyFlags & 193) != 0) {
                if (mainViewModel != null) {
                    welcomeText = mainViewModel.welcomeText;
                } else {
                    welcomeText = null;
                }
                // Called even with a null field, so slot 0 follows the current view model's
                // welcomeText and not one from a model set earlier.
                updateRegistration(0, welcomeText);
                if (welcomeText != null) {
                    // Cast to String; a value of another type throws ClassCastException here.
                    welcomeTextValue = (String) welcomeText.get();
                } else {
                    welcomeTextValue = null;
                }
            } else {
                welcomeTextValue = null;
            }
            if ((dirtyFlags & 194) != 0) {
                if (mainViewModel != null) {
                    date = mainViewModel.date;
                } else {
                    date = null;
                }
                updateRegistration(1, date);
                if (date != null) {
                    dateValue = (String) date.get();
                } else {
                    dateValue = null;
                }
            } else {
                dateValue = null;
            }
            // Mask 192 contains no field bits, so the listener is rebuilt only for a new view
            // model or a full rebind. With a null model it stays null: setViewModel(null) sets bit
            // 64, and the four actions then get setOnClickListener(null) further down.
            if ((dirtyFlags & 192) != 0 && mainViewModel != null) {
                actionClickListener = this.clickListener;
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                    this.clickListener = actionClickListener;
                }
                // The same instance is reused, so all four actions share one listener whose value
                // is the current view model.
                actionClickListener.value = mainViewModel;
            } else {
                actionClickListener = null;
            }
            if ((dirtyFlags & 196) != 0) {
                if (mainViewModel != null) {
                    version = mainViewModel.version;
                } else {
                    version = null;
                }
                // Slots 0 to 5 must stay in step with the cases in onFieldChange and with the 6
                // passed to the base constructor.
                updateRegistration(2, version);
                if (version != null) {
                    versionValue = (String) version.get();
                } else {
                    versionValue = null;
                }
            } else {
                versionValue = null;
            }
            if ((dirtyFlags & 200) != 0) {
                if (mainViewModel != null) {
                    welcomeTitle = mainViewModel.welcomeTitle;
                } else {
                    welcomeTitle = null;
                }
                updateRegistration(3, welcomeTitle);
                if (welcomeTitle != null) {
                    welcomeTitleValue = (String) welcomeTitle.get();
                } else {
                    welcomeTitleValue = null;
                }
            } else {
                welcomeTitleValue = null;
            }
            if ((dirtyFlags & 208) != 0) {
                if (mainViewModel != null) {
                    siteName = mainViewModel.siteName;
                } else {
                    siteName = null;
                }
                updateRegistration(4, siteName);
                if (siteName != null) {
                    siteNameValue = (String) siteName.get();
                } else {
                    siteNameValue = null;
                }
            } else {
                siteNameValue = null;
            }
            // timeValue starts as null at its declaration, so this branch needs no else.
            if ((dirtyFlags & 224) != 0) {
                if (mainViewModel != null) {
                    time = mainViewModel.time;
                } else {
                    time = null;
                }
                updateRegistration(5, time);
                if (time != null) {
                    timeValue = (String) time.get();
                }
            }
        } else {
            // These assignments only satisfy definite assignment; none of the values is read,
            // because no later check can pass when no bit is set.
            timeValue = null;
            welcomeTextValue = null;
            dateValue = null;
            siteNameValue = null;
            actionClickListener = null;
            versionValue = null;
            welcomeTitleValue = null;
        }
        // Each label is written only when its own bit, bit 6 or bit 7 is set; summaryLabel takes
        // the version string and subtitleLabel takes the site name.
        if ((196 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.summaryLabel, versionValue);
        }
        if ((208 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, siteNameValue);
        }
        if ((194 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dateLabel, dateValue);
        }
        if ((dirtyFlags & 192) != 0) {
            // Passing null when there is no view model removes any listener set on an earlier
            // pass.
            this.guestLoginAction.setOnClickListener(actionClickListener);
            this.guestRegistrationAction.setOnClickListener(actionClickListener);
            this.service2Action.setOnClickListener(actionClickListener);
            this.serviceAction.setOnClickListener(actionClickListener);
        }
        if ((193 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.welcomeTextLabel, welcomeTextValue);
        }
        if ((200 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.welcomeTitleLabel, welcomeTitleValue);
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.timeLabel, timeValue);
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
            // Replacing the flags instead of OR-ing them loses nothing, because bit 7 makes the
            // next pass do everything the other bits would.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            // Any other type throws ClassCastException; null passes the cast and clears the model.
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot n sets dirty bit 1 << n, e.g. time in
        // slot 5 sets 32.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelWelcomeText((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelDate((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelVersion((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelWelcomeTitle((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelSiteName((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelTime((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * ObservableField.set reports fieldId 0, meaning the whole value changed, and any other id is
     * ignored. Returning true makes the base class request a rebind. The other five handlers
     * differ only in the bit they set.
     */
    private boolean onChangeViewModelWelcomeText(ObservableField welcomeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelDate(ObservableField date, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelVersion(ObservableField version, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelWelcomeTitle(ObservableField welcomeTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSiteName(ObservableField siteName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelTime(ObservableField time, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.mViewModel = mainViewModel;
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so a new model makes the pass
            // reread and re-register all six fields and refresh the click listener.
            this.mDirtyFlags |= 64;
        }
        // Notifies callbacks added to the binding itself that variable 1, the id setVariable
        // accepts, has changed.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Forwards clicks to the view model in value; executeBindings creates it lazily and attaches
     * it only after value is set.
     */
    public static class ActionClickListener implements View.OnClickListener {
        public MainViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
