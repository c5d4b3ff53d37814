/*
 * Declares the views of the registration statement layout as public final fields, plus a slot for
 * a RegStatementViewModel, and leaves the binding logic to a subclass. The subclass's constructor
 * casts entries of its mapped view array and passes them here in parameter order. setViewModel,
 * implemented there, writes mViewModel, which getViewModel returns.
 */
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

public abstract class RegistrationStatementBaseBinding extends ViewDataBinding {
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
     * container11, inputContainer, inputInnerContainer, regHint, regHintLlContainer and
     * topLeftDesignLogo are accepted here but not kept. A screen that needs one of them must add a
     * field and an assignment, while keeping the parameter order the subclass's call relies on.
     */
    public RegistrationStatementBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout backAction, AppCompatTextView backLabel, ImageView backgroundView, RelativeLayout registrationContainer, LinearLayout container11, AppCompatTextView hintLabel, RelativeLayout inputContainer, LinearLayout inputInnerContainer, ImageView regHint, LinearLayout regHintLlContainer, AppCompatTextView acceptLabel, AppCompatTextView nextLabel, RelativeLayout nextAction, ImageView nextBackground, AppCompatTextView statementLabel, NestedScrollView statementScrollView, RecyclerView statementList, ImageView topLeftDesignBg, RelativeLayout topLeftDesignLogo) {
        super(bindingComponent, root, localFieldCount);
        this.backAction = backAction;
        this.backLabel = backLabel;
        this.backgroundView = backgroundView;
        this.registrationContainer = registrationContainer;
        this.hintLabel = hintLabel;
        this.acceptLabel = acceptLabel;
        this.nextLabel = nextLabel;
        this.nextAction = nextAction;
        this.nextBackground = nextBackground;
        this.statementLabel = statementLabel;
        this.statementScrollView = statementScrollView;
        this.statementList = statementList;
        this.topLeftDesignBg = topLeftDesignBg;
    }

    /**
     * With setViewModel this gives Kotlin callers the property viewModel, so an assignment goes
     * through the setter.
     */
    public RegStatementViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind so the click listeners
     * pick it up.
     */
    public abstract void setViewModel(RegStatementViewModel regStatementViewModel);
}
