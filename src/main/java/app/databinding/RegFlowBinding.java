/*
 * Binds the two-page registration form to a RegisterViewModel in both directions. Seven
 * observables of the model, two visibility ints and five text fields, are registered under local
 * ids 0 to 6. A change to any of them sets its bit in mDirtyFlags, and executeBindings pushes only
 * the changed values into the views. Edits in the five inputs flow back through the
 * InverseBindingListener fields into the same model fields. Taps go to a RegFlowClickHandler,
 * which turns them into FORWARD or BACK events.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.guest.register.RegisterViewModel;
import app.guest.register.RegisterViewModel.RegisterAction;

import hu.peltafen.tablogreg.R;

public class RegFlowBinding extends RegFlowBaseBinding {

    /**
     * Created on the first bind that has a model and then kept, so later binds only swap its model
     * reference.
     */
    public RegFlowClickHandler clickHandler;

    /**
     * Ids 18 to 44 are found through this table. Slots 0 to 17 are views that mapBindings locates
     * without it, and the slot count of 45 covers both ranges.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    // Two-way bindings: each listener copies the edited text back into the model.
    public InverseBindingListener commentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String, so each edit is copied into the model's comment
            // field. If the model or the field is missing, the write is skipped and the edit stays
            // only in the view.
            String text = TextViewBindingAdapter.getTextString(RegFlowBinding.this.commentInput);
            RegisterViewModel registerViewModel = RegFlowBinding.this.model;
            if (registerViewModel != null) {
                ObservableField<String> field = registerViewModel.comment;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Same pattern as commentWatcher, but writing into the model's company field.
     */
    public InverseBindingListener companyWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(RegFlowBinding.this.companyInput);
            RegisterViewModel registerViewModel = RegFlowBinding.this.model;
            if (registerViewModel != null) {
                ObservableField<String> field = registerViewModel.company;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the first name input into the model's firstname field, skipping a missing model or
     * field.
     */
    public InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(RegFlowBinding.this.firstNameInput);
            RegisterViewModel registerViewModel = RegFlowBinding.this.model;
            if (registerViewModel != null) {
                ObservableField<String> field = registerViewModel.firstname;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the host input into the model's host field, skipping a missing model or field.
     */
    public InverseBindingListener hostWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(RegFlowBinding.this.hostInput);
            RegisterViewModel registerViewModel = RegFlowBinding.this.model;
            if (registerViewModel != null) {
                ObservableField<String> field = registerViewModel.host;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the last name input into the model's lastname field, skipping a missing model or
     * field.
     */
    public InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(RegFlowBinding.this.lastNameInput);
            RegisterViewModel registerViewModel = RegFlowBinding.this.model;
            if (registerViewModel != null) {
                ObservableField<String> field = registerViewModel.lastname;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 mark local fields 0 to 6 as changed, bit 128 marks a new
     * model and bit 256 a full rebind. The constructor replaces the initial value with 256.
     */
    public long mDirtyFlags = -1L;

    /**
     * Dividers from slots 14, 6 and 9. divider1 follows page 2 visibility; divider2 and divider3
     * follow page 1.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;

    static {
        viewIds.put(R.id.background, 18);
        viewIds.put(R.id.container11, 19);
        viewIds.put(R.id.top_left_design_bg, 20);
        viewIds.put(R.id.top_left_design_logo, 21);
        viewIds.put(R.id.back_image,22);
        viewIds.put(R.id.back_label,23);
        viewIds.put(R.id.reg_hint_image, 24);
        viewIds.put(R.id.reg_hint_ll_container, 25);
        viewIds.put(R.id.hint_label, 26);
        viewIds.put(R.id.reg_flow_title, 27);
        viewIds.put(R.id.main_welcome_title, 28);
        viewIds.put(R.id.page_counter_container, 29);
        viewIds.put(R.id.page_counter_1_bg,  30);
        viewIds.put(R.id.page_counter_1_label,  31);
        viewIds.put(R.id.page_counter_2_bg,  32);
        viewIds.put(R.id.page_counter_2_label,  33);
        viewIds.put(R.id.input_container, 34);
        viewIds.put(R.id.reg_form_card_bg, 35);
        viewIds.put(R.id.input_inner_container, 36);
        viewIds.put(R.id.placeholder_label, 37);
        viewIds.put(R.id.reg_input_lastname_icon, 38);
        viewIds.put(R.id.reg_input_firstname_icon, 39);
        viewIds.put(R.id.reg_input_company_icon, 40);
        viewIds.put(R.id.reg_input_host_icon, 41);
        viewIds.put(R.id.reg_input_comment_icon, 42);
        viewIds.put(R.id.reg_input_next_bg, 43);
        viewIds.put(R.id.reg_input_arrow, 44);
    }

    public RegFlowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, viewIds));
    }

    private RegFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the parent is the number of local fields registered in executeBindings,
        // ids 0 to 6. The remaining arguments are slots, cast and ordered to match the parent
        // constructor's parameters.
        super(bindingComponent, root, 7,  (RelativeLayout) bindings[1],(ImageView) bindings[22],
                (AppCompatTextView) bindings[23],(ImageView) bindings[18], (RelativeLayout) bindings[0],
                (LinearLayout) bindings[19],   (AppCompatTextView) bindings[26],
                (RelativeLayout) bindings[34], (LinearLayout) bindings[36],
                (AppCompatTextView) bindings[28],  (RelativeLayout) bindings[2],
                (ImageView) bindings[30], (AppCompatTextView) bindings[31],
                (RelativeLayout) bindings[3],  (ImageView) bindings[32],
                (AppCompatTextView) bindings[33],  (RelativeLayout) bindings[29],
                (AppCompatTextView) bindings[37],  (RelativeLayout) bindings[27],  (CardView) bindings[35],
                (ImageView) bindings[24], (LinearLayout) bindings[25],
                (ImageView) bindings[44], (AppCompatEditText) bindings[16],
                (RelativeLayout) bindings[15], (ImageView) bindings[42],
                (AppCompatEditText) bindings[11], (RelativeLayout) bindings[10],
                (ImageView) bindings[40],  (AppCompatEditText) bindings[8],  (RelativeLayout) bindings[7],
                (ImageView) bindings[39],  (AppCompatEditText) bindings[13], (RelativeLayout) bindings[12],
                (ImageView) bindings[41], (AppCompatEditText) bindings[5],
                (RelativeLayout) bindings[4], (ImageView) bindings[38],    (RelativeLayout) bindings[17],
                (ImageView) bindings[43],
                (ImageView) bindings[20], (RelativeLayout) bindings[21]);
        // Clears the tags of the views taken from slots 0 to 17, the ones not listed in viewIds.
        this.backAction.setTag(null);
        this.containerLayout.setTag(null);
        this.divider1 = (View) bindings[14];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[6];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[9];
        this.divider3.setTag(null);
        this.pageCounter1.setTag(null);
        this.pageCounter2.setTag(null);
        this.commentInput.setTag(null);
        this.commentContainer.setTag(null);
        this.companyInput.setTag(null);
        this.companyContainer.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameContainer.setTag(null);
        this.hostInput.setTag(null);
        this.hostContainer.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameContainer.setTag(null);
        this.nextAction.setTag(null);
        
        // Registers this binding on the root under R.id.dataBinding, so it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 256 is set, but every mask tested in executeBindings includes 256. The
            // first pass therefore binds listeners, visibility, text and watchers all at once.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the flags together under the lock, so a change reported during this
        // pass sets a fresh bit for the next pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String commentText = null;
        int page1Visibility = 0;
        ObservableInt page1VisibilityField = null;
        int page2Visibility = 0;
        String hostText = null;
        // One local shared by all five text fields. Each block assigns it before reading it, so no
        // value carries over from one block to the next.
        ObservableField observableField = null;
        ObservableInt page2VisibilityField = null;
        String companyText = null;
        RegFlowClickHandler regFlowClickHandler = null;
        String lastNameText = null;
        RegisterViewModel registerViewModel = this.model;
        String firstNameText = null;
        // 511 is bits 1 through 256 together, so all model reads are skipped when nothing is
        // dirty.
        if ((511 & dirtyFlags) != 0) {
            // 385 is 256 + 128 + 1: a full rebind, a new model or a change in page1Visibility.
            // Example: setModel sets 128, and 128 & 385 is nonzero, so the visibility is read
            // again.
            if ((385 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    page1VisibilityField = registerViewModel.page1Visibility;
                } else {
                    page1VisibilityField = null;
                }
                // Re-registering moves the change listener to the current model's field, or drops
                // it when the model or field is null. A replaced model therefore no longer
                // triggers rebinds.
                updateRegistration(0, page1VisibilityField);
                if (page1VisibilityField != null) {
                    // Stays 0, which is View.VISIBLE, when there is no model or field, so the page
                    // 1 views are shown.
                    page1Visibility = page1VisibilityField.get();
                }
            }
            // 386 swaps bit 1 for bit 2, the host field registered as local id 1.
            if ((386 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    observableField = registerViewModel.host;
                } else {
                    observableField = null;
                }
                updateRegistration(1, observableField);
                if (observableField != null) {
                    hostText = (String) observableField.get();
                }
            }
            // 388 uses bit 4, page2Visibility as local id 2. The masks 392, 400, 416 and 448 below
            // follow the same scheme for ids 3 to 6, with bits 8, 16, 32 and 64.
            if ((388 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    page2VisibilityField = registerViewModel.page2Visibility;
                } else {
                    page2VisibilityField = null;
                }
                updateRegistration(2, page2VisibilityField);
                if (page2VisibilityField != null) {
                    page2Visibility = page2VisibilityField.get();
                }
            } if ((392 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    observableField = registerViewModel.company;
                } else {
                    observableField = null;
                }
                updateRegistration(3, observableField);
                if (observableField != null) {
                    companyText = (String) observableField.get();
                }
            }
            if ((400 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    observableField = registerViewModel.firstname;
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    firstNameText = (String) observableField.get();
                }
            }
            if ((416 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    observableField = registerViewModel.comment;
                } else {
                    observableField = null;
                }
                updateRegistration(5, observableField);
                if (observableField != null) {
                    commentText = (String) observableField.get();
                }
            }
            // 384 is 256 + 128, so the handler is refreshed only on a full rebind or a new model,
            // not when a single field changes.
            if ((384 & dirtyFlags) != 0 && registerViewModel != null) {
                regFlowClickHandler = this.clickHandler;
                if (regFlowClickHandler == null) {
                    regFlowClickHandler = new RegFlowClickHandler();
                    this.clickHandler = regFlowClickHandler;
                }
                regFlowClickHandler.model = registerViewModel;
            }
            if ((448 & dirtyFlags) != 0) {
                if (registerViewModel != null) {
                    observableField = registerViewModel.lastname;
                } else {
                    observableField = null;
                }
                updateRegistration(6, observableField);
                if (observableField != null) {
                    lastNameText = (String) observableField.get();
                }
            }
        }
        // With a null model the handler stays null here, so these calls remove the click
        // listeners.
        if ((384 & dirtyFlags) != 0) {
            this.backAction.setOnClickListener(regFlowClickHandler);
            this.pageCounter1.setOnClickListener(regFlowClickHandler);
            this.pageCounter2.setOnClickListener(regFlowClickHandler);
            this.nextAction.setOnClickListener(regFlowClickHandler);
        }
        // The page 2 views share one visibility value, so the model shows or hides the host and
        // comment rows together with divider1.
        if ((388 & dirtyFlags) != 0) {
            this.divider1.setVisibility(page2Visibility);
            this.commentContainer.setVisibility(page2Visibility);
            this.hostContainer.setVisibility(page2Visibility);
        }
        if ((385 & dirtyFlags) != 0) {
            this.divider2.setVisibility(page1Visibility);
            this.divider3.setVisibility(page1Visibility);
            this.companyContainer.setVisibility(page1Visibility);
            this.firstNameContainer.setVisibility(page1Visibility);
            this.lastNameContainer.setVisibility(page1Visibility);
        }
        if ((416 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.commentInput, commentText);
        }
        // Watchers are attached only on a full rebind, from the constructor or invalidateAll.
        // setModel does not reattach them, because they read this.model each time they fire.
        if ((256 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, this.commentWatcher);
            TextViewBindingAdapter.setTextWatcher(this.companyInput, null, null, null, this.companyWatcher);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.hostInput, null, null, null, this.hostWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameWatcher);
        }
        if ((392 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.companyInput, companyText);
        }

        if ((400 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, firstNameText);
        }
        if ((386 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.hostInput, hostText);
        }
        if ((448 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, lastNameText);
        }
    }

    // fieldId 0 means that every property of the observed field changed.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so case n sets bit 2 to the power n;
        // for example, case 3, the company field, sets 8. Returning true lets the library schedule
        // a rebind. Any nonzero fieldId returns false and is ignored.
        boolean onChange=true;

        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return onChange;
                }
                return false;

            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return onChange;
                }
                return false;

            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return onChange;
                }
                return false;

            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return onChange;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return onChange;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return onChange;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                    return onChange;
                }
                return false;
        }
        // Ids outside 0 to 6 report no change.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value means some bit is still waiting for executeBindings.
        synchronized (this) {
            if ( this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 256 alone, which every mask in executeBindings includes, so all views,
            // listeners and watchers are bound again.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
        if (variableId == 1) {
            setModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(RegisterViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 128 makes the next pass re-read every observable of the new model and move the
            // change registrations to it, without reattaching the text watchers.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }


    /**
     * Turns taps into FORWARD or BACK events on the model's callback, choosing by the tapped
     * view's id and the model's current step.
     */
    public static class RegFlowClickHandler implements View.OnClickListener {
        public RegisterViewModel model;


        @Override
        public void onClick(View view) {
            RegisterViewModel registerViewModel = this.model;
            RegisterAction forward = RegisterViewModel.RegisterAction.FORWARD;
            RegisterAction back = RegisterViewModel.RegisterAction.BACK;

            switch (view.getId()) {

                case R.id.back_action:
                    // The back action always goes back, whatever the step.
                    registerViewModel.callback.accept(back, null);
                    break;
                case R.id.page_counter_1:
                    // Counter 1 acts only from step 2, so a tap on step 1 does nothing.
                    if (registerViewModel.step == 2) {
                        registerViewModel.callback.accept(back, null);
                    }
                    break;

                case R.id.page_counter_2:
                    // Counter 2 moves forward only from step 1 and only if validateInputs passes.
                    // The && skips validation when the step is not 1.
                    if (registerViewModel.step == 1 && registerViewModel.validateInputs()) {
                        registerViewModel.callback.accept(forward, null);
                    }
                    break;

                case R.id.reg_input_next_action:
                    // The next action checks only validateInputs, not the step.
                    if (registerViewModel.validateInputs()) {
                        registerViewModel.callback.accept(forward, null);
                    }
                    break;
            }
        }
    }
}
