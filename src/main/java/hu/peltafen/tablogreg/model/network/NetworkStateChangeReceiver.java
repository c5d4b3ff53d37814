/*
 * Broadcast receiver that, on each broadcast it is sent, rejects a null context and then asks
 * ConnectivityUtil whether the device currently has a network connection.
 */
package hu.peltafen.tablogreg.model.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NetworkStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConnectivityUtil.INSTANCE.isConnected(context);
    }
}
