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
     * Slots 11-39 are found by id; slots 0-10 hold the root and the ten views given text or click
     * listeners, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public ActionClickListener mViewModelOnClickandroidViewViewOnClickListener;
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

    public MainLayoutBinding(DataBindingComponent eVar, View view) {
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 40, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private MainLayoutBinding(DataBindingComponent eVar, View view, Object[] objArray) {
        // 6 is the number of observed fields, slots 0-5 in updateRegistration and onFieldChange.
        super(eVar, view, 6, (AppCompatTextView) objArray[10], (ImageView) objArray[11], (AppCompatTextView) objArray[3], (RelativeLayout) objArray[18], (ImageView) objArray[19], (AppCompatTextView) objArray[21], (AppCompatTextView) objArray[22], (AppCompatTextView) objArray[23], (RelativeLayout) objArray[17], (LinearLayout) objArray[12], (RelativeLayout) objArray[0], (LinearLayout) objArray[36], (RelativeLayout) objArray[35], (RelativeLayout) objArray[24], (LinearLayout) objArray[20], (AppCompatTextView) objArray[1], (RelativeLayout) objArray[7], (ImageView) objArray[32], (ImageView) objArray[33], (AppCompatTextView) objArray[34], (RelativeLayout) objArray[8], (ImageView) objArray[37], (AppCompatTextView) objArray[38], (ImageView) objArray[29], (AppCompatTextView) objArray[30], (AppCompatTextView) objArray[31], (RecyclerView) objArray[28], (ImageView) objArray[27], (ImageView) objArray[26], (AppCompatTextView) objArray[5], (AppCompatTextView) objArray[4], (RelativeLayout) objArray[25], (AppCompatImageView) objArray[39], (RelativeLayout) objArray[9], (RelativeLayout) objArray[6], (AppCompatTextView) objArray[2], (RelativeLayout) objArray[16], (ImageView) objArray[14], (RelativeLayout) objArray[13], (ImageView) objArray[15]);
        this.summaryLabel.setTag((Object) null);
        this.subtitleLabel.setTag((Object) null);
        this.thirdContainer.setTag((Object) null);
        this.buttonLabel.setTag((Object) null);
        this.actionContainer.setTag((Object) null);
        this.actionLayout.setTag((Object) null);
        this.loginLabel.setTag((Object) null);
        this.registrationLabel.setTag((Object) null);
        this.kioskContainer.setTag((Object) null);
        this.guestContainer.setTag((Object) null);
        this.guestLabel.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 128 is bit 7, the full-rebind bit; it falls inside every mask below, so the first
            // pass sets all labels and listeners.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Each field's mask is 192 (bits 6 and 7) plus its own bit: welcomeText 193, date 194, version
     * 196, welcomeTitle 200, siteName 208, time 224. A welcomeText change alone gives j = 1, so only
     * loginLabel is reread and the listeners stay as they are.
     */
    @Override
    public void executeBindings() {
        long j;
        String str = null;
        String str2;
        String str3;
        String str5;
        String str6;
        String str7;
        ActionClickListener actionClickListener;
        ObservableField iVar;
        ObservableField iVar2;
        ObservableField iVar3;
        ObservableField iVar4;
        ObservableField iVar5;
        ObservableField iVar6;
        // Flags are read and cleared in one locked step, so a field that changes mid-pass sets a
        // new bit for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mViewModel;
        // 255 covers all eight bits; with none set, the else branch nulls everything and no view
        // below is touched.
        if ((255 & j) != 0) {
            if ((j & 193) != 0) {
                if (mainViewModel != null) {
                    iVar6 = mainViewModel.welcomeText;
                } else {
                    iVar6 = null;
                }
                // Called even with a null field, so slot 0 follows the current view model's
                // welcomeText and not one from a model set earlier.
                updateRegistration(0, iVar6);
                if (iVar6 != null) {
                    // f is cast to String; a value of another type throws ClassCastException here.
                    str7 = (String) iVar6.get();
                } else {
                    str7 = null;
                }
            } else {
                str7 = null;
            }
            if ((j & 194) != 0) {
                if (mainViewModel != null) {
                    iVar5 = mainViewModel.date;
                } else {
                    iVar5 = null;
                }
                updateRegistration(1, iVar5);
                if (iVar5 != null) {
                    str2 = (String) iVar5.get();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            // The listener is made once and reused; with no view model it stays null and the four
            // containers lose their click handling.
            if ((j & 192) != 0 && mainViewModel != null) {
                actionClickListener = this.mViewModelOnClickandroidViewViewOnClickListener;
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                    this.mViewModelOnClickandroidViewViewOnClickListener = actionClickListener;
                }
                actionClickListener.value = mainViewModel;
            } else {
                actionClickListener = null;
            }
            if ((j & 196) != 0) {
                if (mainViewModel != null) {
                    iVar4 = mainViewModel.version;
                } else {
                    iVar4 = null;
                }
                updateRegistration(2, iVar4);
                if (iVar4 != null) {
                    str5 = (String) iVar4.get();
                } else {
                    str5 = null;
                }
            } else {
                str5 = null;
            }
            if ((j & 200) != 0) {
                if (mainViewModel != null) {
                    iVar3 = mainViewModel.welcomeTitle;
                } else {
                    iVar3 = null;
                }
                updateRegistration(3, iVar3);
                if (iVar3 != null) {
                    str6 = (String) iVar3.get();
                } else {
                    str6 = null;
                }
            } else {
                str6 = null;
            }
            if ((j & 208) != 0) {
                if (mainViewModel != null) {
                    iVar2 = mainViewModel.siteName;
                } else {
                    iVar2 = null;
                }
                updateRegistration(4, iVar2);
                if (iVar2 != null) {
                    str3 = (String) iVar2.get();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            // str starts as null at its declaration, so this branch needs no else.
            if ((j & 224) != 0) {
                if (mainViewModel != null) {
                    iVar = mainViewModel.time;
                } else {
                    iVar = null;
                }
                updateRegistration(5, iVar);
                if (iVar != null) {
                    str = (String) iVar.get();
                }
            }
        } else {
            str = null;
            str7 = null;
            str2 = null;
            str3 = null;
            actionClickListener = null;
            str5 = null;
            str6 = null;
        }
        // Each view is touched only when its bit is set, so unchanged labels keep their text.
        if ((196 & j) != 0) {
            TextViewBindingAdapter.setText(this.summaryLabel, str5);
        }
        if ((208 & j) != 0) {
            TextViewBindingAdapter.setText(this.subtitleLabel, str3);
        }
        if ((194 & j) != 0) {
            TextViewBindingAdapter.setText(this.buttonLabel, str2);
        }
        // The four containers share one listener, which hands the clicked view to the view model's
        // onClick.
        if ((j & 192) != 0) {
            this.actionContainer.setOnClickListener(actionClickListener);
            this.actionLayout.setOnClickListener(actionClickListener);
            this.kioskContainer.setOnClickListener(actionClickListener);
            this.guestContainer.setOnClickListener(actionClickListener);
        }
        if ((193 & j) != 0) {
            TextViewBindingAdapter.setText(this.loginLabel, str7);
        }
        if ((200 & j) != 0) {
            TextViewBindingAdapter.setText(this.registrationLabel, str6);
        }
        if ((j & 224) != 0) {
            TextViewBindingAdapter.setText(this.guestLabel, str);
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
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the slot given to updateRegistration; slot n sets dirty bit 1 << n, e.g. time in
        // slot 5 sets 32.
        switch (i) {
            case 0:
                return onChangeViewModelWelcomeText((ObservableField) obj, i2);
            case 1:
                return onChangeViewModelDate((ObservableField) obj, i2);
            case 2:
                return onChangeViewModelVersion((ObservableField) obj, i2);
            case 3:
                return onChangeViewModelWelcomeTitle((ObservableField) obj, i2);
            case 4:
                return onChangeViewModelSiteName((ObservableField) obj, i2);
            case 5:
                return onChangeViewModelTime((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelWelcomeText(ObservableField iVar, int i) {
        // Only property id 0 marks the field dirty; any other id leaves the flags alone and
        // returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelDate(ObservableField iVar, int i) {
        // Same rule; bit 1 (value 2), read through mask 194.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelVersion(ObservableField iVar, int i) {
        // Same rule; bit 2 (value 4), read through mask 196.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelWelcomeTitle(ObservableField iVar, int i) {
        // Same rule; bit 3 (value 8), read through mask 200.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSiteName(ObservableField iVar, int i) {
        // Same rule; bit 4 (value 16), read through mask 208.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelTime(ObservableField iVar, int i) {
        // Same rule; bit 5 (value 32), read through mask 224.
        if (i != 0) {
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
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public static class ActionClickListener implements View.OnClickListener {
        public MainViewModel value;

        @Override
        public void onClick(View view) {
            // value is assigned before the listener is attached, so it is never null for a click
            // wired by this binding.
            this.value.onClick(view);
        }
    }
}
