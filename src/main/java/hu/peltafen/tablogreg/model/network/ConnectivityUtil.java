/*
 * A stateless singleton that reports whether the active network is connected right now.
 */
package hu.peltafen.tablogreg.model.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Keep;

/**
 * Tells whether the device has a connected network.
 */
@Keep
public final class ConnectivityUtil {
    public static final ConnectivityUtil INSTANCE = new ConnectivityUtil();

    private ConnectivityUtil() {
    }

    public final boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // False when the service is missing, when there is no active network, or when that network
        // is still connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
