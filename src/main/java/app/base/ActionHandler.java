/*
 * Adapts a value callback so that each accepted action logs the owning activity out.
 */
package app.base;

import app.callback.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements ValueCallback {
    public final BaseActivity owner;

    public ActionHandler(BaseActivity activity) {
        this.owner = activity;
    }

    // Any action leads to the owner's logout
    @Override
    public void accept(Object action, Object value) {
        // A null action throws here, and logout is skipped.
        Intrinsics.checkNotNullParameter(action, "action");
        this.owner.logout();
    }
}
