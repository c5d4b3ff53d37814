/*
 * Gives the guest login fragment a view model whose onClick does nothing, plus an enum naming its
 * navigation events.
 */
package guest.login

import android.view.View
import hu.peltafen.tablogreg.base.BaseViewModel

/**
 * View model of the guest login screen. The fragment wires its own click listeners, so clicks
 * reaching onClick are ignored; the events below are what the fragment's accept handles.
 */
class GuestLoginViewModel : BaseViewModel() {

    override fun onClick(view: View) {
    }

    enum class NavigationEventType {
        BACK, ERROR, UPDATE_UI, GUEST_REGISTRATION, SCAN_COMPLETE, FORWARD
    }
}
