/*
 * Broadcast receiver that reopens the app at SplashActivity once the device finishes booting, but
 * only when a stored code and token show the app was already set up. Any other action, or a null
 * intent, is ignored.
 */
package hu.peltafen.tablogreg.model.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import app.company.AppPrefs;

import hu.peltafen.tablogreg.view.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent yields a null action, which fails the comparison, so it is ignored rather
        // than throwing.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
            // Reopen the app after boot only when a code and a token are stored
            if (!(AppPrefs.getCode().length() == 0) && !(AppPrefs.getToken().length() == 0)) {
                Intent intentForSplash = new Intent(context, SplashActivity.class);
                // A new Intent starts with no flags and each constant is a distinct bit, so adding
                // them here gives the same result as OR-ing them. NEW_TASK is needed to start an
                // activity from a receiver context, and CLEAR_TASK drops any old task stack.
                intentForSplash.setFlags(intentForSplash.getFlags() + Intent.FLAG_ACTIVITY_NEW_TASK);
                intentForSplash.setFlags(intentForSplash.getFlags() + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentForSplash.setFlags(intentForSplash.getFlags() + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Without a context nothing is launched and the broadcast is silently consumed.
                if (context != null) {
                    context.startActivity(intentForSplash);
                }
            }
        }
    }
}
