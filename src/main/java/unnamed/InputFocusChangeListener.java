/*
 * Styles the guest registration form's text fields as they gain or lose focus, with one kind per
 * field: 0 first name, 1 last name, 2 company, 3 host and 4 comment. Gaining focus writes that
 * field's localized hint into the one shared hint label, gives the container the active
 * background, sets the hint text color and tints the field icon active. Losing focus reverts the
 * container, hint color and icon only while the field is empty, and never touches the shared hint
 * label. The target must be a GuestRegistrationFragment.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.databinding.RegFlowBaseBinding;
import app.guest.register.GuestRegistrationFragment;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.util.LanguageUtils;

import androidx.core.content.ContextCompat;

import app.util.LocalizedString;

public final class InputFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Field index from 0 to 4, matched by the switch in onFocusChange; each case runs the same
     * steps on a different set of binding views.
     */
    public final int kind;
    /**
     * The owning fragment, whose binding is fetched again through getBinding on every step rather
     * than cached, so each step sees the binding as it is at that moment and a null binding skips
     * that step.
     */
    public final Object target;

    public InputFocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                GuestRegistrationFragment fragment = (GuestRegistrationFragment) this.target;
                // A null binding here only skips the hint step; the later getBinding calls may
                // still return a set of views.
                RegFlowBaseBinding binding = fragment.getBinding();
                // Icon and color are filled by whichever branch runs and are used once by the
                // shared setColorFilter after the if; both branches return early instead of
                // reaching it when the binding or icon is missing.
                ImageView icon;
                int color;
                if (hasFocus) {
                    if (binding != null) {
                        TextView hintLabel = binding.hintLabel;
                        if (hintLabel != null) {
                            // The same hintLabel serves all five fields, so it shows the hint of
                            // the field focused last; the text is resolved for the locale that
                            // LanguageUtils reports for the selected language.
                            hintLabel.setText(LocalizedString.getLocalizedString(R.string.reg_input_firstname_hint,
                                    LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                    }
                    // Because the binding is fetched again for each step, a null result skips only
                    // that step, so the hint can update while the container does not.
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.firstNameContainer;
                        if (container != null) {
                            // Active and inactive looks are swapped as whole background drawables,
                            // so the container's previous background is replaced rather than
                            // layered.
                            container.setBackgroundResource(R.drawable.reg_active_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.firstNameInput;
                        if (input != null) {
                            // While the field is focused its hint color is colorText4, not the
                            // active accent used on the icon, so the placeholder and the icon
                            // differ in color.
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(), R.color.colorText4));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    // A missing icon returns without a tint, but the hint, container and hint
                    // color changes above have already been applied.
                    icon = binding.firstNameIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputActive);
                } else {
                    // The text is read from the binding fetched at the top of the method; if that
                    // binding or its input is null, text stays null and the field counts as empty.
                    CharSequence text = null;
                    if (binding != null) {
                        AppCompatEditText input = binding.firstNameInput;
                        if (input != null) {
                            // getText gives the Editable behind the field; only its length is used
                            // below.
                            text = input.getText();
                        }
                    }
                    // Only an empty input falls back to the inactive look.
                    if (text != null && text.length() != 0) {
                        // Example: a user types Anna and tabs away, so the length is 4 and the
                        // method returns here, and the container, hint color and icon keep the
                        // active look set on focus.
                        return;
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.firstNameContainer;
                        if (container != null) {
                            // All three reverted parts use the inactive resources, mirroring the
                            // three parts set on focus; the hint label keeps showing the text of
                            // the field focused last.
                            container.setBackgroundResource(R.drawable.reg_inactive_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.firstNameInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(),
                                    R.color.colorGuestRegInputInactive));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.firstNameIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputInactive);
                }
                // SRC_IN keeps the icon's alpha shape and replaces its colors with the chosen one,
                // so one drawable serves both states.
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            }
            // Same steps as kind 0, on the last name views and the last name hint string; any
            // change to the focus styling has to be made in all five cases to keep them alike.
            case 1: {
                GuestRegistrationFragment fragment = (GuestRegistrationFragment) this.target;
                RegFlowBaseBinding binding = fragment.getBinding();
                ImageView icon;
                int color;
                if (hasFocus) {
                    if (binding != null) {
                        TextView hintLabel = binding.hintLabel;
                        if (hintLabel != null) {
                            // Each case passes its own hint resource; a wrong resource here would
                            // show another field's hint while this field is focused.
                            hintLabel.setText(LocalizedString.getLocalizedString(R.string.reg_input_lastname_hint,
                                    LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        // The drawable resources are shared by every field, so editing
                        // reg_active_bg or reg_inactive_bg restyles all five containers at once.
                        RelativeLayout container = binding.lastNameContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_active_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.lastNameInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(), R.color.colorText4));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.lastNameIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputActive);
                } else {
                    CharSequence text = null;
                    if (binding != null) {
                        AppCompatEditText input = binding.lastNameInput;
                        if (input != null) {
                            text = input.getText();
                        }
                    }
                    // A non-empty last name keeps the active styling after focus leaves, just as
                    // in kind 0.
                    if (text != null && text.length() != 0) {
                        return;
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.lastNameContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_inactive_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.lastNameInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(),
                                    R.color.colorGuestRegInputInactive));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.lastNameIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputInactive);
                }
                // Reached only when the icon exists; otherwise the branch above has already
                // returned.
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            }
            // Kind 2 repeats the pattern for the company container, input and icon, and puts the
            // company hint in the shared label.
            case 2: {
                GuestRegistrationFragment fragment = (GuestRegistrationFragment) this.target;
                RegFlowBaseBinding binding = fragment.getBinding();
                ImageView icon;
                int color;
                if (hasFocus) {
                    if (binding != null) {
                        TextView hintLabel = binding.hintLabel;
                        if (hintLabel != null) {
                            hintLabel.setText(LocalizedString.getLocalizedString(R.string.reg_input_company_hint,
                                    LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.companyContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_active_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.companyInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(), R.color.colorText4));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.companyIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputActive);
                } else {
                    // Only the length is checked, not blank content: a company of one space has
                    // length 1 and so keeps the active look after focus leaves.
                    CharSequence text = null;
                    if (binding != null) {
                        AppCompatEditText input = binding.companyInput;
                        if (input != null) {
                            text = input.getText();
                        }
                    }
                    if (text != null && text.length() != 0) {
                        return;
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.companyContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_inactive_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.companyInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(),
                                    R.color.colorGuestRegInputInactive));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.companyIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputInactive);
                }
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            }
            // Kind 3 applies the same focus styling to the host container, input and icon.
            case 3: {
                GuestRegistrationFragment fragment = (GuestRegistrationFragment) this.target;
                RegFlowBaseBinding binding = fragment.getBinding();
                ImageView icon;
                int color;
                if (hasFocus) {
                    if (binding != null) {
                        TextView hintLabel = binding.hintLabel;
                        if (hintLabel != null) {
                            hintLabel.setText(LocalizedString.getLocalizedString(R.string.reg_input_host_hint,
                                    LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.hostContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_active_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.hostInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(), R.color.colorText4));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.hostIcon;
                    if (icon == null) {
                        return;
                    }
                    // The active icon color is the same resource for all five fields, so changing
                    // it restyles them all.
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputActive);
                } else {
                    CharSequence text = null;
                    if (binding != null) {
                        AppCompatEditText input = binding.hostInput;
                        if (input != null) {
                            text = input.getText();
                        }
                    }
                    if (text != null && text.length() != 0) {
                        return;
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.hostContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_inactive_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        // When focus leaves, the host hint returns to the inactive color, the same
                        // one used for the icon below.
                        EditText input = binding.hostInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(),
                                    R.color.colorGuestRegInputInactive));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.hostIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputInactive);
                }
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            }
            // Kind 4 styles the comment field; it is the highest index, so a kind of 5 or more, or
            // a negative kind, falls to the default and throws.
            case 4: {
                GuestRegistrationFragment fragment = (GuestRegistrationFragment) this.target;
                RegFlowBaseBinding binding = fragment.getBinding();
                ImageView icon;
                int color;
                if (hasFocus) {
                    if (binding != null) {
                        TextView hintLabel = binding.hintLabel;
                        if (hintLabel != null) {
                            hintLabel.setText(LocalizedString.getLocalizedString(R.string.reg_input_comment_hint,
                                    LanguageUtils.INSTANCE.getLocaleForSelectedLanguage()));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.commentContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_active_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.commentInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(), R.color.colorText4));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.commentIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputActive);
                } else {
                    CharSequence text = null;
                    if (binding != null) {
                        AppCompatEditText input = binding.commentInput;
                        if (input != null) {
                            text = input.getText();
                        }
                    }
                    // A comment of any length above zero keeps the active look, so a filled
                    // comment box stays highlighted after focus moves to another view.
                    if (text != null && text.length() != 0) {
                        return;
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        RelativeLayout container = binding.commentContainer;
                        if (container != null) {
                            container.setBackgroundResource(R.drawable.reg_inactive_bg);
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding != null) {
                        EditText input = binding.commentInput;
                        if (input != null) {
                            input.setHintTextColor(ContextCompat.getColor(fragment.getControlActivity(),
                                    R.color.colorGuestRegInputInactive));
                        }
                    }
                    binding = fragment.getBinding();
                    if (binding == null) {
                        return;
                    }
                    icon = binding.commentIcon;
                    if (icon == null) {
                        return;
                    }
                    color = ContextCompat.getColor(fragment.getControlActivity(), R.color.colorGuestRegInputInactive);
                }
                // The tint is applied once per call, after either branch, so the comment icon ends
                // in either the active or the inactive color.
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            }
            default:
                // throw null raises a NullPointerException for any kind outside 0 to 4.
                throw null;
        }
    }
}
