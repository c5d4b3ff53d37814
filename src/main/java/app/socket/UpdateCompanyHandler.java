/*
 * Listener that ignores its arguments and asks the shared SocketHelper to request the current
 * company data.
 */
package app.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

public final class UpdateCompanyHandler implements Emitter.Listener {
   public static final UpdateCompanyHandler instance = new UpdateCompanyHandler();

   @Override
   public final void call(Object... args) {
      Log.d("SocketHelper", "updateCompany");
      SocketHelper.INSTANCE.requestActualCompany();
   }
}
