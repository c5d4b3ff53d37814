/*
 * Listener built with a device code. When the activation event fires, it saves that code, not any
 * event argument, under the code preference and broadcasts EVENT_DEVICE_ACTIVATED.
 */
package app.socket;

import android.content.Intent;
import android.util.Log;

import app.company.AppPrefs;

import hu.peltafen.tablogreg.util.AppUtilsKt;

import io.socket.emitter.Emitter;

public final class DeviceActivatedHandler implements Emitter.Listener {
   public final String deviceCode;

   @Override
   public final void call(Object... args) {
      Log.d("SocketHelper", "deviceActivated");
      String code = this.deviceCode;
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // receivers of the broadcast already read the new code.
      AppPrefs.getEditor().putString("code", code).apply();
      AppUtilsKt.sendLocalBroadcast(SocketHelper.context, new Intent("hu.peltafen.taglogreg.model.socket.EVENT_DEVICE_ACTIVATED"));
   }

   public DeviceActivatedHandler(String deviceCode) {
      this.deviceCode = deviceCode;
   }
}
