package app.socket;

import android.util.Log;

/**
 * Ignores the event payload and asks the server again for the current company.
 */
public final class UpdateCompanyHandler implements n.a.c.a.a_2 {
   public static final UpdateCompanyHandler instance;

   static {
      UpdateCompanyHandler handler = new UpdateCompanyHandler();
      instance = handler;
   }

   @Override
   public final void a(Object[] args) {
      Log.d("SocketHelper", "updateCompany");
      SocketHelper.instance.requestActualCompany();
   }
}
