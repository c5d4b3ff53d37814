/*
 * Declares the views of the main guest screen layout as public final fields, plus a slot for its
 * MainViewModel, and leaves the binding logic to a subclass. The subclass casts each view from its
 * mapped array and passes it into the constructor, which stores it once. The subclass's
 * setViewModel fills mViewModel, and its executeBindings reads these fields to set text and click
 * listeners.
 */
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

public abstract class MainLayoutBaseBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel and read at the start of each binding pass;
     * while it is null, the bound labels receive null text.
     */
    public MainViewModel mViewModel;
    public final AppCompatTextView summaryLabel;
    public final ImageView backgroundImage;
    public final AppCompatTextView subtitleLabel;
    public final ImageView contactlessContainerBackground;
    public final AppCompatTextView contactlessLoginLabel;
    public final AppCompatTextView contactlessLoginSubLabel;
    public final AppCompatTextView contactlessUsageLabel;
    public final RelativeLayout container10;
    public final LinearLayout container11;
    /**
     * The layout's root view; the subclass clears its tag after construction, along with the tags
     * of the other views it binds.
     */
    public final RelativeLayout rootLayout;
    public final LinearLayout guestButtonsContainer;
    public final RelativeLayout guestRegistrationContainer;
    public final RelativeLayout kioskLoginContainer;
    public final LinearLayout contactlessContainer;
    public final AppCompatTextView dateLabel;
    public final RelativeLayout guestLoginAction;
    public final ImageView guestLoginBg;
    public final ImageView guestLoginIcon;
    public final AppCompatTextView guestLoginLabel;
    public final RelativeLayout guestRegistrationAction;
    public final ImageView guestRegistrationIcon;
    public final AppCompatTextView guestRegistrationLabel;
    public final AppCompatTextView kioskLoginLabel;
    public final AppCompatTextView kioskLoginSubLabel;
    public final RecyclerView languageList;
    public final ImageView mainQrImage;
    public final AppCompatTextView welcomeTextLabel;
    public final AppCompatTextView welcomeTitleLabel;
    public final RelativeLayout qrContainer;
    public final AppCompatImageView printerIcon;
    public final RelativeLayout service2Action;
    public final RelativeLayout serviceAction;
    public final AppCompatTextView timeLabel;
    public final ImageView topLeftDesignBg;
    public final ImageView topLeftDesignLogo;
    public final RelativeLayout contactlessLoginContainer;
    public final ImageView kioskLoginIcon;
    public final ImageView logoImage;
    public final RelativeLayout headerCard;

    /**
     * The parameter order differs from the field order, and the subclass's super call depends on
     * it. To add a view, insert a parameter at the same position here and in that call, or every
     * later argument shifts onto the wrong field; the casts at the call site do not catch this
     * when the neighbouring types match.
     */
    public MainLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView summaryLabel, ImageView backgroundImage, AppCompatTextView subtitleLabel, RelativeLayout contactlessLoginContainer, ImageView contactlessContainerBackground, AppCompatTextView contactlessLoginLabel, AppCompatTextView contactlessLoginSubLabel, AppCompatTextView contactlessUsageLabel, RelativeLayout container10, LinearLayout container11, RelativeLayout rootLayout, LinearLayout guestButtonsContainer, RelativeLayout guestRegistrationContainer, RelativeLayout kioskLoginContainer, LinearLayout contactlessContainer, AppCompatTextView dateLabel, RelativeLayout guestLoginAction, ImageView guestLoginBg, ImageView guestLoginIcon, AppCompatTextView guestLoginLabel, RelativeLayout guestRegistrationAction, ImageView guestRegistrationIcon, AppCompatTextView guestRegistrationLabel, ImageView kioskLoginIcon, AppCompatTextView kioskLoginLabel, AppCompatTextView kioskLoginSubLabel, RecyclerView languageList, ImageView logoImage, ImageView mainQrImage, AppCompatTextView welcomeTextLabel, AppCompatTextView welcomeTitleLabel, RelativeLayout qrContainer, AppCompatImageView printerIcon, RelativeLayout service2Action, RelativeLayout serviceAction, AppCompatTextView timeLabel, RelativeLayout topDateTimeContainer, ImageView topLeftDesignBg, RelativeLayout headerCard, ImageView topLeftDesignLogo) {
        // localFieldCount sizes the base class's table of observed objects. The subclass passes 6,
        // one for each slot it gives to updateRegistration, so a new observed field needs a larger
        // count.
        super(bindingComponent, root, localFieldCount);
        this.summaryLabel = summaryLabel;
        this.backgroundImage = backgroundImage;
        this.subtitleLabel = subtitleLabel;
        this.contactlessContainerBackground = contactlessContainerBackground;
        this.contactlessLoginLabel = contactlessLoginLabel;
        this.contactlessLoginSubLabel = contactlessLoginSubLabel;
        this.contactlessUsageLabel = contactlessUsageLabel;
        // Each view goes to the field of its parameter's name; topDateTimeContainer is not kept.
        this.container10 = container10;
        this.container11 = container11;
        this.rootLayout = rootLayout;
        this.guestButtonsContainer = guestButtonsContainer;
        this.guestRegistrationContainer = guestRegistrationContainer;
        this.kioskLoginContainer = kioskLoginContainer;
        this.contactlessContainer = contactlessContainer;
        this.dateLabel = dateLabel;
        this.guestLoginAction = guestLoginAction;
        this.guestLoginBg = guestLoginBg;
        this.guestLoginIcon = guestLoginIcon;
        this.guestLoginLabel = guestLoginLabel;
        this.guestRegistrationAction = guestRegistrationAction;
        this.guestRegistrationIcon = guestRegistrationIcon;
        this.guestRegistrationLabel = guestRegistrationLabel;
        this.kioskLoginLabel = kioskLoginLabel;
        this.kioskLoginSubLabel = kioskLoginSubLabel;
        this.languageList = languageList;
        this.mainQrImage = mainQrImage;
        this.welcomeTextLabel = welcomeTextLabel;
        this.welcomeTitleLabel = welcomeTitleLabel;
        this.qrContainer = qrContainer;
        this.printerIcon = printerIcon;
        this.service2Action = service2Action;
        this.serviceAction = serviceAction;
        this.timeLabel = timeLabel;
        this.topLeftDesignBg = topLeftDesignBg;
        this.topLeftDesignLogo = topLeftDesignLogo;
        // contactlessLoginContainer is the fourth parameter but is assigned here; each assignment
        // goes by name, so reordering lines in this block changes nothing.
        this.contactlessLoginContainer = contactlessLoginContainer;
        this.kioskLoginIcon = kioskLoginIcon;
        this.logoImage = logoImage;
        this.headerCard = headerCard;
    }

    /**
     * Implementations store the model in mViewModel, mark it dirty and request a rebind so the
     * views pick it up.
     */
    public abstract void setViewModel(MainViewModel mainViewModel);
}
