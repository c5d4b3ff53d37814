/*
 * Holds the views of the two-page registration form that the subclass binds to a
 * RegisterViewModel: the back action, the two page counters, the five text inputs with their
 * containers and icons, and the next action. The subclass constructor finds every view with
 * mapBindings and passes them here. This constructor keeps the views that later binding code uses
 * in final fields. The model field is filled by the subclass's setModel, which also schedules a
 * rebind that copies the model's observable values into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.guest.register.RegisterViewModel;

public abstract class RegFlowBaseBinding extends ViewDataBinding {

    /**
     * Gets the click handler that sends a BACK event to the model's callback on every tap,
     * whatever the current step.
     */
    public final RelativeLayout backAction;
    public final ImageView backImage;
    public final AppCompatTextView backLabel;
    public final ImageView backgroundImage;
    public final RelativeLayout containerLayout;
    public final AppCompatTextView welcomeTitle;

    public final ImageView commentIcon;
    /**
     * Shown or hidden with the page 1 visibility value, together with the first and last name
     * containers.
     */
    public final RelativeLayout companyContainer;
    public final AppCompatTextView hintLabel;
    public final ImageView companyIcon;
    public final RelativeLayout inputContainer;
    /**
     * Two-way bound to the model's company field: bound text is written in, and a watcher in the
     * subclass copies edits back out.
     */
    public final AppCompatEditText companyInput;
    public final AppCompatTextView pageCounter1Label;
    /**
     * Two-way bound to the model's comment field; its container follows the page 2 visibility
     * value.
     */
    public final AppCompatEditText commentInput;
    /**
     * A tap moves forward only while the model is on step 1 and validateInputs returns true.
     */
    public final RelativeLayout pageCounter2;
    /**
     * A tap moves back only while the model is on step 2.
     */
    public final RelativeLayout pageCounter1;
    public final RelativeLayout pageCounterContainer;

    public final ImageView topLeftDesignBg;
    public final AppCompatTextView pageCounter2Label;
    public final CardView formCardBg;
    public final AppCompatEditText hostInput;
    public final LinearLayout regHintContainer;
    public final ImageView regHintImage;
    /**
     * Shown or hidden with the page 2 visibility value, together with the comment container and
     * the first divider.
     */
    public final RelativeLayout hostContainer;
    /**
     * Sends FORWARD to the model's callback whenever validateInputs returns true, on either page.
     */
    public final RelativeLayout nextAction;
    public final ImageView nextArrow;
    public final ImageView pageCounter1Bg;
    public final ImageView pageCounter2Bg;
    public final AppCompatEditText firstNameInput;
    public final ImageView firstNameIcon;
    public final RelativeLayout firstNameContainer;
    public final ImageView nextBg;
    public final RelativeLayout commentContainer;
    public final RelativeLayout lastNameContainer;
    public final AppCompatEditText lastNameInput;
    public final ImageView lastNameIcon;
    public final ImageView hostIcon;

    /**
     * Set only through setModel in the subclass. With a null model, the next bind gives the inputs
     * null text and removes the click listeners. It also shows every container, because the
     * visibility values stay 0, which is View.VISIBLE.
     */
    public RegisterViewModel model;

    public RegFlowBaseBinding(Object bindingComponent, View root,
                              int localFieldCount, RelativeLayout backAction, ImageView backImage, AppCompatTextView backLabel, ImageView background, RelativeLayout containerLayout, LinearLayout container11,
                              AppCompatTextView hintLabel, RelativeLayout inputContainer, LinearLayout inputInnerContainer, AppCompatTextView welcomeTitle,
                              RelativeLayout pageCounter1, ImageView pageCounter1Bg, AppCompatTextView pageCounter1Label,
                              RelativeLayout pageCounter2, ImageView pageCounter2Bg, AppCompatTextView pageCounter2Label, RelativeLayout pageCounterContainer,
                              AppCompatTextView placeholderLabel, RelativeLayout regFlowTitle, CardView formCardBg, ImageView regHintImage,
                              LinearLayout regHintContainer, ImageView nextArrow,
                              AppCompatEditText commentInput, RelativeLayout commentContainer, ImageView commentIcon,
                              AppCompatEditText companyInput, RelativeLayout companyContainer, ImageView companyIcon,
                              AppCompatEditText firstNameInput, RelativeLayout firstNameContainer, ImageView firstNameIcon,
                              AppCompatEditText hostInput, RelativeLayout hostContainer, ImageView hostIcon,
                              AppCompatEditText lastNameInput, RelativeLayout lastNameContainer, ImageView lastNameIcon,
                              RelativeLayout nextAction, ImageView nextBg, ImageView topLeftDesignBg, RelativeLayout topLeftDesignLogo) {
        // localFieldCount is the number of observables the subclass registers through
        // updateRegistration; RegFlowBinding passes seven.
        super(bindingComponent, root, localFieldCount);
        this.backAction=backAction;
        this.backImage=backImage;
        this.backLabel=backLabel;
        this.backgroundImage=background;
        this.containerLayout=containerLayout;


        this.companyContainer=companyContainer;
        this.companyIcon=companyIcon;
        this.companyInput=companyInput;
        this.firstNameContainer=firstNameContainer;
        this.firstNameIcon=firstNameIcon;
        this.firstNameInput=firstNameInput;

        this.hostContainer=hostContainer;
        this.hostIcon=hostIcon;
        this.hostInput=hostInput;
        this.commentContainer=commentContainer;
        this.commentIcon=commentIcon;
        this.commentInput=commentInput;
        this.regHintContainer=regHintContainer;
        this.regHintImage=regHintImage;
        this.hintLabel=hintLabel;
        this.inputContainer=inputContainer;
        this.welcomeTitle=welcomeTitle;

        this.pageCounter2=pageCounter2;
        this.pageCounter2Bg=pageCounter2Bg;
        this.pageCounter2Label=pageCounter2Label;
        this.pageCounterContainer=pageCounterContainer;

        this.pageCounter1=pageCounter1;
        this.pageCounter1Bg=pageCounter1Bg;
        this.pageCounter1Label=pageCounter1Label;

        this.lastNameContainer=lastNameContainer;
        this.lastNameIcon=lastNameIcon;
        this.lastNameInput=lastNameInput;
        this.formCardBg=formCardBg;
        this.nextBg=nextBg;
        this.nextArrow=nextArrow;
        this.nextAction=nextAction;
        this.topLeftDesignBg=topLeftDesignBg;
    }
    /**
     * Implementations must store the model and mark it dirty, so that the next executeBindings
     * reads its fields.
     */
    public abstract void setModel(RegisterViewModel model);
}
