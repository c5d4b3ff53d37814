/*
 * Abstract base for the QR invite screen's binding, holding the views the subclass resolves and
 * the GuestLoginViewModel variable. Its constructor hands the binding component, root and local
 * field count to ViewDataBinding. It then copies each view argument except topLeftDesignLogo into
 * a public final field, so screen code reaches the views through the binding. Three fields take
 * names that differ from their parameters. The viewModel field is public and non-final, and the
 * subclass's setViewModel() writes it.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import guest.login.GuestLoginViewModel;

public abstract class QrInviteBaseBinding extends ViewDataBinding
{
    /**
     * Written by QrInviteBinding.setViewModel() without any flag or rebind, so changing it does
     * not update the views by itself.
     */
    public GuestLoginViewModel viewModel;
    public final RelativeLayout backAction;
    public final ImageView backImage;
    public final AppCompatTextView backLabel;
    public final SurfaceView cameraPreview;
    public final RelativeLayout contactlessContainer;
    public final ImageView contactlessContainerBackground;
    public final AppCompatTextView contactlessLoginLabel;
    public final AppCompatTextView contactlessLoginSubLabel;
    public final AppCompatTextView contactlessUsageLabel;
    /**
     * The subclass passes its slot 0 here and clears this view's tag after construction.
     */
    public final RelativeLayout rootLayout;
    /**
     * Keeps its parameter name, container10.
     */
    public final RelativeLayout container10;
    public final RelativeLayout languagesContainer;
    public final LinearLayout mainQrLayout;
    public final AppCompatTextView hintLabel;
    public final ImageView kioskBackgroundImage;
    public final RecyclerView languagesRecyclerView;
    public final ImageView mainQrImage;
    public final RelativeLayout noInviteAction;
    public final ImageView noInviteActionImage;
    public final AppCompatTextView noInviteActionLabel;
    public final AppCompatTextView noInviteLabel;
    public final RelativeLayout qrContainer;
    public final ImageView topLeftDesignBg;
    
    /**
     * Parameter order must match the subclass's casts one for one. topLeftDesignLogo is accepted
     * but not kept in a field.
     */
    public QrInviteBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final RelativeLayout backAction, final ImageView backImage, final AppCompatTextView backLabel, final SurfaceView cameraPreview, final RelativeLayout contactlessContainer, final ImageView contactlessContainerBackground, final AppCompatTextView contactlessLoginLabel, final AppCompatTextView contactlessLoginSubLabel, final AppCompatTextView contactlessUsageLabel, final RelativeLayout rootLayout, final RelativeLayout container10, final RelativeLayout container7, final LinearLayout container8, final AppCompatTextView hintLabel, final ImageView kioskContainerBackground, final RecyclerView languagesRecyclerView, final ImageView mainQrImage, final RelativeLayout noInviteAction, final ImageView noInviteActionImage, final AppCompatTextView noInviteActionLabel, final AppCompatTextView noInviteLabel, final RelativeLayout qrContainer, final ImageView topLeftDesignBg, final RelativeLayout topLeftDesignLogo) {
        super(bindingComponent, root, localFieldCount);
        this.backAction = backAction;
        this.backImage = backImage;
        this.backLabel = backLabel;
        this.cameraPreview = cameraPreview;
        this.contactlessContainer = contactlessContainer;
        this.contactlessContainerBackground = contactlessContainerBackground;
        this.contactlessLoginLabel = contactlessLoginLabel;
        this.contactlessLoginSubLabel = contactlessLoginSubLabel;
        this.contactlessUsageLabel = contactlessUsageLabel;
        this.rootLayout = rootLayout;
        this.container10 = container10;
        // container7 is stored as languagesContainer; the subclass fills it from the slot viewIds
        // gives to R.id.container7.
        this.languagesContainer = container7;
        // container8 is stored as mainQrLayout.
        this.mainQrLayout = container8;
        this.hintLabel = hintLabel;
        // kioskContainerBackground is stored as kioskBackgroundImage.
        this.kioskBackgroundImage = kioskContainerBackground;
        this.languagesRecyclerView = languagesRecyclerView;
        this.mainQrImage = mainQrImage;
        this.noInviteAction = noInviteAction;
        this.noInviteActionImage = noInviteActionImage;
        this.noInviteActionLabel = noInviteActionLabel;
        this.noInviteLabel = noInviteLabel;
        this.qrContainer = qrContainer;
        this.topLeftDesignBg = topLeftDesignBg;
    }
    
    /**
     * Implemented by the subclass, where setVariable() routes variable id 1 to it.
     */
    public abstract void setViewModel(final GuestLoginViewModel viewModel);
}
