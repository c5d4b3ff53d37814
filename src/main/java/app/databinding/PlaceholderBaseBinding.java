package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.splash.SplashViewModel;

/**
 * Base for the placeholder screen binding.
 */
public abstract class PlaceholderBaseBinding extends ViewDataBinding
{
    public final AppCompatTextView placeholderLabel;
    
    /**
     * Only the label is stored; the linear layout and image view arguments are dropped.
     */
    public PlaceholderBaseBinding(final Object o, final View view, final int n, final LinearLayout linearLayout, final AppCompatTextView placeholderLabel, final ImageView imageView) {
        super(o, view, n);
        this.placeholderLabel = placeholderLabel;
    }
    
    public abstract void setViewModel(final SplashViewModel p0);
}
