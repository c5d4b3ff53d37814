/*
 * Lets the keyboard submit device registration by running registerDevice, as the register button
 * does.
 */
package app.devicereg;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import hu.peltafen.tablogreg.view.appreg.AppRegActivity;

public final class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    public final AppRegActivity activity;

    public SubmitOnEnterListener(AppRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only ACTION_DOWN counts, so a hardware Enter press registers once rather than again on
        // key up.
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.getViewModel().registerDevice();
        }
        // Returning false leaves the event unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }
}
