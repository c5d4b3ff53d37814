package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

/**
 * Abstract holder for the splash layout's views and SplashViewModel; the generated subclass fills
 * the fields and implements setViewModel.
 */
public abstract class SplashBinding extends ViewDataBinding {
    public final ImageView checkOneImage;
    public final ImageView checkTwoImage;
    public final ImageView checkThreeImage;

    public SplashViewModel viewModel;

    /**
     * Fields are filled by parameter position, so the argument order in SplashBindingImpl decides
     * which view lands in each field.
     */
    public SplashBinding(Object obj, View view, int view2, RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, ImageView imageView2, RelativeLayout relativeLayout3, ImageView imageView3, RelativeLayout relativeLayout4, ImageView imageView4, RelativeLayout relativeLayout5, ImageView imageView5, RelativeLayout relativeLayout6, AppCompatTextView appCompatTextView, ImageView imageView6, AppCompatTextView appCompatTextView2) {
        super(obj, view, view2);
        this.checkOneImage = imageView;
        this.checkTwoImage = imageView2;
        this.checkThreeImage = imageView3;
        this.checkFourImage = imageView4;
        this.checkFiveImage = imageView5;
        this.statusText = appCompatTextView;
        this.titleText = appCompatTextView2;
    }

    public final ImageView checkFourImage;
    public final ImageView checkFiveImage;
    public final AppCompatTextView statusText;
    public final AppCompatTextView titleText;


    public abstract void setViewModel(SplashViewModel splashViewModel);

}
