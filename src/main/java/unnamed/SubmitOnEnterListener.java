/*
 * Submits the guest registration form from the keyboard. On the Done action or an Enter key press,
 * it asks the fragment's view model to validate the inputs and sends FORWARD to the fragment only
 * if they pass. Kinds 0 and 1 run identical code.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.guest.register.GuestRegistrationFragment;
import app.guest.register.RegisterViewModel;


public final class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public SubmitOnEnterListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                GuestRegistrationFragment guestRegistrationFragment = (GuestRegistrationFragment) this.target;
                // Besides the Done action, only an Enter key down event
                // counts, so the key-up of the same press is ignored.
                // Other IME actions come without a KeyEvent and are ignored too.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                RegisterViewModel viewModel = guestRegistrationFragment.getViewModel();
                // A null view model or a failed validation skips FORWARD silently in this method.
                if (viewModel != null && viewModel.validateInputs()) {
                    guestRegistrationFragment.accept(RegisterViewModel.RegisterAction.FORWARD, null);
                }
                // Always false, even after FORWARD, so the action is never marked as consumed and
                // the TextView still runs its default handling for it.
                return false;
            }
            case 1: {
                GuestRegistrationFragment guestRegistrationFragment = (GuestRegistrationFragment) this.target;
                // Same filter as kind 0: the Done action, or an Enter key-down event.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                RegisterViewModel viewModel = guestRegistrationFragment.getViewModel();
                if (viewModel != null && viewModel.validateInputs()) {
                    guestRegistrationFragment.accept(RegisterViewModel.RegisterAction.FORWARD, null);
                }
                return false;
            }
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
