/*
 * Runs one of two delayed actions of the guest login screen, chosen by kind: 0 reports a scan
 * timeout as a network error, and 1 sends the screen back. The fragment posts both on its main
 * handler and removes them when they are no longer due.
 */
package guest.login

import android.util.Log
import app.error.factory.ErrorFactory
import guest.login.GuestLoginViewModel.NavigationEventType
import hu.peltafen.tablogreg.model.error.ErrorEnum

class Timeout(private val kind: Int, private val fragment: GuestLoginFragment) : Runnable {

    override fun run() {
        // Kind 0 is posted 15 s after a scan; kind 1 is posted 30 s after start or the last
        // language choice.
        when(kind) {
            0 -> {
                Log.d("GuestLoginFragment", "Guest QR registration timed out.")
                fragment.accept(
                    NavigationEventType.ERROR,
                    ErrorFactory.instance.createError(
                        ErrorEnum.NETWORK_ERROR,
                        -50002L
                    )
                )
            }
            1 -> {
                fragment.accept(NavigationEventType.BACK, null)
            }
            else -> throw NullPointerException()
        }
    }
}
