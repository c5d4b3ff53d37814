package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.guest.main.MainViewModel;

/**
 * Holds the main screen's views and view model; MainLayoutBinding fills it from a 40-slot lookup
 * and binds labels and clicks.
 */
public abstract class MainLayoutBaseBinding extends ViewDataBinding {
    /**
     * executeBindings reads this without a lock; set it through setViewModel so the dirty bit and
     * the rebind follow.
     */
    public MainViewModel mViewModel;
    public final AppCompatTextView summaryLabel;
    public final ImageView backgroundImage;
    public final AppCompatTextView subtitleLabel;
    public final ImageView arrowIcon;
    public final AppCompatTextView contactlessLoginLabel;
    public final AppCompatTextView contactlessLoginSubLabel;
    public final AppCompatTextView thirdLabel;
    public final RelativeLayout firstContainer;
    public final LinearLayout secondContainer;
    public final RelativeLayout thirdContainer;
    public final LinearLayout guestButtonsContainer;
    public final RelativeLayout guestRegistrationContainer;
    public final RelativeLayout kioskLoginContainer;
    public final LinearLayout contactlessContainer;
    public final AppCompatTextView buttonLabel;
    public final RelativeLayout actionContainer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final AppCompatTextView guestLoginLabel;
    public final RelativeLayout actionLayout;
    public final ImageView trailingIcon;
    public final AppCompatTextView guestRegistrationLabel;
    public final AppCompatTextView kioskLoginLabel;
    public final AppCompatTextView kioskLoginSubLabel;
    public final RecyclerView languageList;
    public final ImageView listIcon;
    public final AppCompatTextView loginLabel;
    public final AppCompatTextView registrationLabel;
    public final RelativeLayout languageContainer;
    public final AppCompatImageView printerIcon;
    public final RelativeLayout kioskContainer;
    public final RelativeLayout guestContainer;
    public final AppCompatTextView guestLabel;
    public final ImageView guestIcon;
    public final ImageView qrIcon;
    public final RelativeLayout contactlessLoginContainer;
    public final ImageView kioskLoginIcon;
    public final ImageView logoImage;
    public final RelativeLayout headerCard;

    /**
     * Forty views in positional order: thirteen AppCompatTextViews, twelve RelativeLayouts, ten
     * ImageViews, three LinearLayouts, one RecyclerView and one AppCompatImageView. Arguments of
     * one type can be swapped without a compile error, and the wrong view then lands in a field.
     */
    public MainLayoutBaseBinding(Object obj, View view, int i2, AppCompatTextView appCompatTextView, ImageView imageView, AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout, ImageView imageView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, RelativeLayout relativeLayout2, LinearLayout linearLayout, RelativeLayout relativeLayout3, LinearLayout linearLayout2, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, LinearLayout linearLayout3, AppCompatTextView appCompatTextView6, RelativeLayout relativeLayout6, ImageView imageView3, ImageView imageView4, AppCompatTextView appCompatTextView7, RelativeLayout relativeLayout7, ImageView imageView5, AppCompatTextView appCompatTextView8, ImageView imageView6, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, RecyclerView recyclerView, ImageView imageView7, ImageView imageView8, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12, RelativeLayout relativeLayout8, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, AppCompatTextView appCompatTextView13, RelativeLayout relativeLayout11, ImageView imageView9, RelativeLayout relativeLayout12, ImageView imageView10) {
        super(obj, view, i2);
        this.summaryLabel = appCompatTextView;
        this.backgroundImage = imageView;
        this.subtitleLabel = appCompatTextView2;
        this.arrowIcon = imageView2;
        this.contactlessLoginLabel = appCompatTextView3;
        this.contactlessLoginSubLabel = appCompatTextView4;
        this.thirdLabel = appCompatTextView5;
        // Fields are assigned by parameter name, not position: firstContainer takes
        // relativeLayout2, listIcon takes imageView8, qrIcon takes imageView10. Adding a parameter
        // means checking each assignment after it.
        this.firstContainer = relativeLayout2;
        this.secondContainer = linearLayout;
        this.thirdContainer = relativeLayout3;
        this.guestButtonsContainer = linearLayout2;
        this.guestRegistrationContainer = relativeLayout4;
        this.kioskLoginContainer = relativeLayout5;
        this.contactlessContainer = linearLayout3;
        this.buttonLabel = appCompatTextView6;
        this.actionContainer = relativeLayout6;
        this.leftIcon = imageView3;
        this.rightIcon = imageView4;
        this.guestLoginLabel = appCompatTextView7;
        this.actionLayout = relativeLayout7;
        this.trailingIcon = imageView5;
        this.guestRegistrationLabel = appCompatTextView8;
        this.kioskLoginLabel = appCompatTextView9;
        this.kioskLoginSubLabel = appCompatTextView10;
        this.languageList = recyclerView;
        this.listIcon = imageView8;
        this.loginLabel = appCompatTextView11;
        this.registrationLabel = appCompatTextView12;
        this.languageContainer = relativeLayout8;
        this.printerIcon = appCompatImageView;
        this.kioskContainer = relativeLayout9;
        this.guestContainer = relativeLayout10;
        this.guestLabel = appCompatTextView13;
        this.guestIcon = imageView9;
        this.qrIcon = imageView10;
        this.contactlessLoginContainer = relativeLayout;
        this.kioskLoginIcon = imageView6;
        this.logoImage = imageView7;
        this.headerCard = relativeLayout12;
    }

    /**
     * Implementations mark the view model dirty so every field and the click listener are bound
     * again.
     */
    public abstract void setViewModel(MainViewModel mainViewModel);
}
