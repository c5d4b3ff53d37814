/*
 * Dispatches clicks for a DorsaDexFragment by kind. Kind 0 clears the control activity's back
 * stack, and kind 1 sends the SELECTED action to the fragment with no payload; any other kind
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.dorsadex.DorsaDexFragment;
import app.dorsadex.DorsaDexViewModel;


/**
 * Click handler for the guest company screen. Target must be a DorsaDexFragment.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DorsaDexFragment dorsaDexFragment = (DorsaDexFragment) this.target;
                dorsaDexFragment.getControlActivity().clearBackStack();
                return;
            }
            case 1: {
                DorsaDexFragment dorsaDexFragment = (DorsaDexFragment) this.target;
                // The null second argument sends SELECTED without extra data, and the fragment's
                // accept decides what happens next.
                dorsaDexFragment.accept(DorsaDexViewModel.DorsaDexAction.SELECTED, null);
                return;
            }
            default:
                throw null;
        }
    }
}
