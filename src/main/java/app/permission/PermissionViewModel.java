/*
 * Maps the two buttons on the permission screen to PermissionEvent values for the callback; any
 * other view id sends nothing. The value passed with each event is null.
 */
package app.permission;

import android.view.View;

import androidx.annotation.NonNull;

import app.callback.ValueCallback;

import hu.peltafen.tablogreg.R;
import hu.peltafen.tablogreg.base.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class PermissionViewModel extends BaseViewModel {

    public final PermissionCallback callback;

    public PermissionViewModel(@NonNull PermissionCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(@NotNull View v) {

        PermissionEvent event = null;
        // Ids not listed leave event null, and the check below then skips the callback.
        switch (v.getId()) {

            case R.id.forward_action: {
                event = PermissionEvent.FORWARD;
                break;
            }

            case R.id.camera_permission_action: {
                event =  PermissionEvent.REQUEST_CAMERA_PERMISSIONS;
                break;
            }
        }

        if (event != null) {
            callback.accept(event, null);
        }
    }

    public enum PermissionEvent {
        /**
         * onClick produces only FORWARD and REQUEST_CAMERA_PERMISSIONS.
         */
        ERROR, FORWARD, CHECK_PERMISSIONS, REQUEST_CAMERA_PERMISSIONS, REQUEST_PERMISSIONS
    }

    public interface PermissionCallback extends ValueCallback {

    }
}
