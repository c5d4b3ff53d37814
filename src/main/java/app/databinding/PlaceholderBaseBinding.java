/*
 * Abstract base for the placeholder layout's binding. It passes the binding component, root and
 * field count to ViewDataBinding and keeps only placeholderLabel of the three views it receives.
 * Subclasses supply setViewModel() for the SplashViewModel variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.splash.SplashViewModel;

public abstract class PlaceholderBaseBinding extends ViewDataBinding
{
    public final AppCompatTextView placeholderLabel;
    
    public PlaceholderBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout inputInnerContainer, final AppCompatTextView placeholderLabel, final ImageView splashBg) {
        super(bindingComponent, root, localFieldCount);
        this.placeholderLabel = placeholderLabel;
    }
    
    public abstract void setViewModel(final SplashViewModel viewModel);
}
