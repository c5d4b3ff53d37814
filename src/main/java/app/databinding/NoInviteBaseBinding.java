/*
 * Abstract base for the no-invite layout's binding. Its constructor takes every view the subclass
 * resolves and hands the binding component, root and local field count to ViewDataBinding. It
 * keeps only three of those views in final fields; the other parameters exist so the subclass can
 * pass its full set of casts in one call.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NoInviteBaseBinding extends ViewDataBinding
{
    public final RelativeLayout background;
    public final RelativeLayout noInviteRoot;
    public final RelativeLayout noInviteAction;
    
    /**
     * Parameter order must match the argument order in NoInviteBinding's private constructor, one
     * cast per parameter. Only background, noInviteRoot and noInviteAction are stored.
     */
    public NoInviteBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final RelativeLayout background, final ImageView backImage, final AppCompatTextView backLabel, final SurfaceView cameraPreview, final RelativeLayout noInviteRoot, final RelativeLayout noInviteAction, final AppCompatTextView hintLabel, final ImageView noInviteActionImage, final AppCompatTextView noInviteActionLabel, final ImageView noInviteImage, final AppCompatTextView noInviteLabel, final LinearLayout noInviteLayout, final ImageView regHintImage, final LinearLayout regHintLayout, final ImageView topLeftDesignBg, final RelativeLayout topLeftDesignLogo) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.noInviteRoot = noInviteRoot;
        this.noInviteAction = noInviteAction;
    }
}
