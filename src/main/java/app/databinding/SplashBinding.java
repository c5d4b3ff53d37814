/*
 * Abstract binding for the splash layout that exposes five check images, the status and title
 * texts and a SplashViewModel, which the subclass sets through setViewModel. The constructor takes
 * each check container with its image, plus the outer container and background. It keeps only the
 * images and the two texts, so arguments must come in the declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding {
    public final ImageView checkOneImage;
    public final ImageView checkTwoImage;
    public final ImageView checkThreeImage;

    /**
     * Plain mutable field; SplashBindingImpl writes it in setViewModel and reads it in
     * executeBindings.
     */
    public SplashViewModel viewModel;

    public SplashBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout checkOneContainer, ImageView checkOneImage, RelativeLayout checkTwoContainer, ImageView checkTwoImage, RelativeLayout checkThreeContainer, ImageView checkThreeImage, RelativeLayout checkFourContainer, ImageView checkFourImage, RelativeLayout checkFiveContainer, ImageView checkFiveImage, RelativeLayout container, AppCompatTextView statusText, ImageView splashBg, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.checkOneImage = checkOneImage;
        this.checkTwoImage = checkTwoImage;
        this.checkThreeImage = checkThreeImage;
        this.checkFourImage = checkFourImage;
        this.checkFiveImage = checkFiveImage;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    public final ImageView checkFourImage;
    public final ImageView checkFiveImage;
    public final AppCompatTextView statusText;
    public final AppCompatTextView titleText;


    public abstract void setViewModel(SplashViewModel splashViewModel);

}
