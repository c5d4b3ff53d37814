/*
 * Forwards clicks to GuestLoginFragment.accept as navigation events: kind 0 sends BACK and kind 1
 * sends GUEST_REGISTRATION, each with a null payload. The target must be a GuestLoginFragment, and
 * a kind other than 0 or 1 throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import guest.login.GuestLoginFragment;
import guest.login.GuestLoginViewModel;


public final class RegistrationNavigationListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RegistrationNavigationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) this.target;
                guestLoginFragment.accept(GuestLoginViewModel.NavigationEventType.BACK, null);
                return;
            }
            case 1: {
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) this.target;
                guestLoginFragment.accept(GuestLoginViewModel.NavigationEventType.GUEST_REGISTRATION, null);
                return;
            }
            default:
                throw null;
        }
    }
}
