/*
 * Ends an emergency: whatever action arrives, it clears the activity's emergency flag, stops the
 * alarm player and goes back to the main fragment.
 */
package app.servicemenu;

import app.callback.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceMenuActionCallback implements ValueCallback {
    public final EmergencyFragment owner;

    public ServiceMenuActionCallback(EmergencyFragment emergencyFragment) {
        this.owner = emergencyFragment;
    }

    @Override
    public void accept(Object action, Object data) {
        // Data is ignored, and only action is checked for null.
        Intrinsics.checkNotNullParameter(action, "action");
        this.owner.getControlActivity().emergencyActive = false;
        this.owner.getAlarmPlayer().stop();
        this.owner.getControlActivity().showMainFragment();
    }
}
