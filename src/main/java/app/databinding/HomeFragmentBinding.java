/*
 * Binds the home screen layout and tracks six observable slots, one per text label. Each slot has
 * its own dirty bit (values 1 to 32), and there is also a full-invalidation bit (128).
 * onFieldChange sets a slot's bit when its whole observable reports a change, and invalidateAll
 * sets 128. Either path ends in executeBindings, which takes a snapshot of the bits, clears them,
 * registers null for the affected slots and writes null text to the matching labels. mapBindings
 * fills 35 slots: slots 0 to 10 are the tagged views the constructor clears, and slots 11 to 34
 * come from sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import hu.peltafen.tablogreg.R;

public class HomeFragmentBinding extends HomeFragmentBindingBase {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewIds = new SparseIntArray();
      sViewsWithIds = viewIds;
      viewIds.put(R.id.background, 11);
      viewIds.put(R.id.container11, 12);
      viewIds.put(R.id.top_left_design_container, 13);
      viewIds.put(R.id.top_left_design_bg, 14);
      viewIds.put(R.id.top_left_design_logo, 15);
      viewIds.put(R.id.top_date_time_container, 16);
      viewIds.put(R.id.container10, 17);
      viewIds.put(R.id.card_background, 18);
      viewIds.put(R.id.container9, 19);
      viewIds.put(R.id.guest_login_bg, 20);
      viewIds.put(R.id.guest_login_icon, 21);
      viewIds.put(R.id.guest_login_label, 22);
      viewIds.put(R.id.language_selector_bg, 23);
      viewIds.put(R.id.language_selector_secondary_bg, 24);
      viewIds.put(R.id.main_flag_image, 25);
      viewIds.put(R.id.container6, 26);
      viewIds.put(R.id.container4, 27);
      viewIds.put(R.id.guest_registration_icon, 28);
      viewIds.put(R.id.guest_registration_label, 29);
      viewIds.put(R.id.contactless_usage_label, 30);
      viewIds.put(R.id.container8, 31);
      viewIds.put(R.id.container7, 32);
      viewIds.put(R.id.qr_container, 33);
      viewIds.put(R.id.main_qr_image, 34);
   }

   public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
   }

   // Receives the views mapped from the layout
   private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are cast by position, and the names do not line up. Slot 0, the root, becomes
      // topLeftDesignContainer, and slot 7 becomes contactlessUsageLabel. The view with id
      // contactless_usage_label (slot 30) goes to the contactlessUsageCaption parameter. The 6 is
      // the observable count that matches the slot ids 0 to 5 used below.
      super(bindingComponent, root, 6, (AppCompatTextView) bindings[10], (ImageView) bindings[11], (CardView) bindings[18], (AppCompatTextView) bindings[30], (RelativeLayout) bindings[17], (LinearLayout) bindings[12], (RelativeLayout) bindings[0], (LinearLayout) bindings[27], (RelativeLayout) bindings[26], (RelativeLayout) bindings[32], (LinearLayout) bindings[31], (LinearLayout) bindings[19], (AppCompatTextView) bindings[1], (RelativeLayout) bindings[5], (ImageView) bindings[20], (ImageView) bindings[21], (AppCompatTextView) bindings[22], (RelativeLayout) bindings[8], (ImageView) bindings[28], (AppCompatTextView) bindings[29], (RelativeLayout) bindings[6], (ImageView) bindings[23], (AppCompatTextView) bindings[7], (ImageView) bindings[24], (ImageView) bindings[25], (ImageView) bindings[34], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (RelativeLayout) bindings[33], (RelativeLayout) bindings[9], (AppCompatTextView) bindings[2], (RelativeLayout) bindings[16], (ImageView) bindings[14], (RelativeLayout) bindings[13], (ImageView) bindings[15]);
      // Clears the tags of the eleven tagged slots (0 to 10) now that mapping has found them.
      this.dateTimeLabel.setTag(null);
      this.topLeftDesignContainer.setTag(null);
      this.guestLoginLabel.setTag(null);
      this.guestLoginContainer.setTag(null);
      this.guestRegistrationContainer.setTag(null);
      this.languageSelectorContainer.setTag(null);
      this.contactlessUsageLabel.setTag(null);
      this.guestRegistrationLabel.setTag(null);
      this.languageSelectorLabel.setTag(null);
      this.qrContainer.setTag(null);
      this.qrLabel.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // 128 is bit 7, the full-invalidation bit. It lies inside every mask executeBindings
         // tests, so the first pass touches every label and every listener.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // 255 covers bits 0 to 7, so registrations are only revisited when at least one bit is set.
      if ((255L & dirtyFlags) != 0L) {
         // Each mask is 192 (bits 6 and 7) plus one slot bit: 193 adds slot 0, 194 slot 1, 196
         // slot 2, 200 slot 3, 208 slot 4 and 224 slot 5. For example, onFieldChange(3, obj, 0)
         // sets 8, and 8 & 200 is nonzero, so only slot 3 is handled here.
         if ((193L & dirtyFlags) != 0L) {
            // Registering null for a slot removes any listener previously registered on it, so
            // later changes to the old observable no longer reach onFieldChange.
            updateRegistration(0, (Observable) null);
         }

         if ((194L & dirtyFlags) != 0L) {
            updateRegistration(1, (Observable) null);
         }

         if ((196L & dirtyFlags) != 0L) {
            updateRegistration(2, (Observable) null);
         }

         if ((200L & dirtyFlags) != 0L) {
            updateRegistration(3, (Observable) null);
         }

         if ((208L & dirtyFlags) != 0L) {
            updateRegistration(4, (Observable) null);
         }

         if ((224L & dirtyFlags) != 0L) {
            updateRegistration(5, (Observable) null);
         }
      }

      // Each text write uses the same mask as its registration above: slot 3 goes to
      // dateTimeLabel, 2 to guestLoginLabel, 1 to contactlessUsageLabel, 0 to
      // guestRegistrationLabel, 4 to languageSelectorLabel and 5 to qrLabel.
      if ((200L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.dateTimeLabel, null);
      }

      if ((196L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.guestLoginLabel, null);
      }

      // 192 contains no slot bit, so the four click listeners are reset only on a full
      // invalidation and not when only slot bits are set. Listeners set by callers survive field
      // changes but not invalidateAll.
      if ((192L & dirtyFlags) != 0L) {
         this.guestLoginContainer.setOnClickListener(null);
         this.guestRegistrationContainer.setOnClickListener(null);
         this.languageSelectorContainer.setOnClickListener(null);
         this.qrContainer.setOnClickListener(null);
      }

      if ((194L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.contactlessUsageLabel, null);
      }

      if ((193L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.guestRegistrationLabel, null);
      }

      if ((208L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.languageSelectorLabel, null);
      }

      if ((dirtyFlags & 224L) != 0L) {
         TextViewBindingAdapter.setText(this.qrLabel, null);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 128L;
      }
      // Assigning 128 overwrites any pending slot bits. Nothing is lost, because 128 alone reaches
      // every branch of executeBindings.
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This layout has no variables.
      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // fieldId 0 stands for a change of the whole observable. A change reported for any other
      // property id returns false and leaves the flags untouched.
      switch (localFieldId) {
         case 0: {
            if (fieldId == 0) {
               synchronized (this) {
                  // Slot n maps to bit 1 << n, so slot 0 gives 1 here and slot 5 gives 32 below.
                  // Returning true tells ViewDataBinding to schedule a rebind.
                  this.mDirtyFlags |= 1L;
                  changed = true;
               }
            }

            return changed;
         }
         case 1: {
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
                  changed = true;
               }
            }

            return changed;
         }
         case 2: {
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }

            return changed;
         }
         case 3: {
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 8L;
                  changed = true;
               }
            }

            return changed;
         }
         case 4: {
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 16L;
                  changed = true;
               }
            }

            return changed;
         }
         case 5: {
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 32L;
                  changed = true;
               }
            }

            return changed;
         }
         default:
            // Ids above 5 have no slot, since the base was told there are six observables.
            return false;
      }
   }
}
