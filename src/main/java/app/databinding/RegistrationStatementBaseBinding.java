package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.guest.statement.RegStatementViewModel;

/**
 * Holds the registration statement screen's views and its view model; subclasses supply the slot
 * lookup and the click wiring.
 */
public abstract class RegistrationStatementBaseBinding extends ViewDataBinding {
    /**
     * executeBindings reads this without a lock, so set it through setViewModel, which also marks
     * it dirty and schedules a rebind.
     */
    public RegStatementViewModel mViewModel;
    public final RelativeLayout backAction;
    public final AppCompatTextView backLabel;
    public final ImageView backgroundView;
    public final RelativeLayout registrationContainer;
    public final AppCompatTextView hintLabel;
    public final AppCompatTextView acceptLabel;
    public final AppCompatTextView nextLabel;
    public final RelativeLayout nextAction;
    public final ImageView nextBackground;
    public final AppCompatTextView statementLabel;
    public final NestedScrollView statementScrollView;
    public final RecyclerView statementList;
    public final ImageView topLeftDesignBg;

    /**
     * Arguments are positional and five share the AppCompatTextView type, so a swapped pair still
     * compiles but puts the wrong label in a field.
     */
    public RegistrationStatementBaseBinding(Object obj, View view, int i2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, ImageView imageView, RelativeLayout relativeLayout2, LinearLayout linearLayout, AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout3, LinearLayout linearLayout2, ImageView imageView2, LinearLayout linearLayout3, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, RelativeLayout relativeLayout4, ImageView imageView3, AppCompatTextView appCompatTextView5, NestedScrollView nestedScrollView, RecyclerView recyclerView, ImageView imageView4, RelativeLayout relativeLayout5) {
        super(obj, view, i2);
        this.backAction = relativeLayout;
        this.backLabel = appCompatTextView;
        this.backgroundView = imageView;
        this.registrationContainer = relativeLayout2;
        this.hintLabel = appCompatTextView2;
        this.acceptLabel = appCompatTextView3;
        this.nextLabel = appCompatTextView4;
        this.nextAction = relativeLayout4;
        this.nextBackground = imageView3;
        this.statementLabel = appCompatTextView5;
        this.statementScrollView = nestedScrollView;
        this.statementList = recyclerView;
        this.topLeftDesignBg = imageView4;
    }

    /**
     * With setViewModel this gives Kotlin callers the property viewModel, so an assignment goes
     * through the setter.
     */
    public RegStatementViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model and request a rebind.
     */
    public abstract void setViewModel(RegStatementViewModel regStatementViewModel);
}
