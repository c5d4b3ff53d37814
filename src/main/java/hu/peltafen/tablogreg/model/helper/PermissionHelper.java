/*
 * Singleton that reports whether the app holds every permission in requiredPermissions, which here
 * lists only the camera.
 */
package hu.peltafen.tablogreg.model.helper;

import android.content.pm.PackageManager;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import hu.peltafen.tablogreg.TabLogRegApp;

@Keep
public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();
    private static final String[] requiredPermissions = {"android.permission.CAMERA"};

    private PermissionHelper() {
    }

    public final boolean isGrantedAllPermissions() {
        boolean granted = true;
        // Checks all entries without stopping early. One denied permission makes the result false,
        // and an empty array would give true.
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(TabLogRegApp.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }
}
