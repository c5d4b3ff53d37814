/*
 * Holds eleven of the home screen's views, the containers and labels the subclass touches, as
 * public final fields. The constructor takes thirty-five views in the subclass's slot order,
 * stores only those eleven, and passes the observable count on to ViewDataBinding; the subclass
 * supplies 6.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class HomeFragmentBindingBase extends ViewDataBinding {
   /**
    * Some fields hold a different view than the matching layout id suggests.
    * topLeftDesignContainer is the layout root, and contactlessUsageLabel is a tagged view, not
    * the one with id contactless_usage_label.
    */
   public final AppCompatTextView contactlessUsageLabel;
   public final AppCompatTextView dateTimeLabel;
   public final RelativeLayout guestLoginContainer;
   public final AppCompatTextView guestLoginLabel;
   public final RelativeLayout guestRegistrationContainer;
   public final AppCompatTextView guestRegistrationLabel;
   public final RelativeLayout languageSelectorContainer;
   public final AppCompatTextView languageSelectorLabel;
   public final RelativeLayout qrContainer;
   public final AppCompatTextView qrLabel;
   public final RelativeLayout topLeftDesignContainer;

   /**
    * Parameters are positional. Renaming or reordering them needs the same change in
    * HomeFragmentBinding's call, where each argument is cast from a fixed slot.
    */
   public HomeFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView dateTimeLabel, ImageView background, CardView cardBackground, AppCompatTextView contactlessUsageCaption, RelativeLayout container10, LinearLayout container11, RelativeLayout topLeftDesignContainer, LinearLayout container4, RelativeLayout container6, RelativeLayout container7, LinearLayout container8, LinearLayout container9, AppCompatTextView guestLoginLabel, RelativeLayout guestLoginContainer, ImageView guestLoginBg, ImageView guestLoginIcon, AppCompatTextView guestLoginCaption, RelativeLayout guestRegistrationContainer, ImageView guestRegistrationIcon, AppCompatTextView guestRegistrationCaption, RelativeLayout languageSelectorContainer, ImageView languageSelectorBg, AppCompatTextView contactlessUsageLabel, ImageView languageSelectorSecondaryBg, ImageView mainFlagImage, ImageView mainQrImage, AppCompatTextView guestRegistrationLabel, AppCompatTextView languageSelectorLabel, RelativeLayout qrCodeContainer, RelativeLayout qrContainer, AppCompatTextView qrLabel, RelativeLayout topDateTimeContainer, ImageView topLeftDesignBg, RelativeLayout topLeftDesignFrame, ImageView topLeftDesignLogo) {
      super(bindingComponent, root, localFieldCount);
      this.dateTimeLabel = dateTimeLabel;
      this.topLeftDesignContainer = topLeftDesignContainer;
      this.guestLoginLabel = guestLoginLabel;
      this.guestLoginContainer = guestLoginContainer;
      this.guestRegistrationContainer = guestRegistrationContainer;
      this.languageSelectorContainer = languageSelectorContainer;
      this.contactlessUsageLabel = contactlessUsageLabel;
      this.guestRegistrationLabel = guestRegistrationLabel;
      this.languageSelectorLabel = languageSelectorLabel;
      this.qrContainer = qrContainer;
      this.qrLabel = qrLabel;
   }
}
