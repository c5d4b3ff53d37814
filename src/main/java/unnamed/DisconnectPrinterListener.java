/*
 * Handles two buttons of the printer dialog, chosen by kind. Kind 0 forgets the paired printer
 * locally, tells the server over the shared socket and redraws the dialog, while kind 1 only
 * reloads the list of bonded devices. Any other kind throws a NullPointerException from throw
 * null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.base.BaseActivity;
import app.company.AppPrefs;
import app.print.dialog.PrinterDialogFragment;
import app.socket.SocketHelper;

import androidx.preference.PreferenceManager;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisconnectPrinterListener implements View.OnClickListener {
    /**
     * Kind picks the branch in onClick, and target must be a PrinterDialogFragment for both known
     * kinds, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DisconnectPrinterListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PrinterDialogFragment printerDialogFragment = (PrinterDialogFragment) this.target;
                BaseActivity baseActivity = printerDialogFragment.activity;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(baseActivity);
                // The four printer settings are overwritten with empty strings rather than
                // removed, so later reads still find the keys; apply updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("macAddress", "");
                editor.putString("localName", "");
                editor.putString("port", "");
                editor.putString("paperSize", "");
                editor.apply();
                String regAppToken = AppPrefs.getToken();
                JSONObject data = new JSONObject();
                try {
                    data.put("regAppToken", regAppToken);
                } catch (JSONException e) {
                    // The JSONException is rethrown unchecked through sneakyThrow, so onClick
                    // needs no throws clause; the outer throw only ends the branch, since
                    // sneakyThrow itself always throws.
                    throw sneakyThrow(e);
                }
                Socket socket = SocketHelper.INSTANCE.getSocket();
                // With no socket the emit is skipped silently, yet the log line and both dialog
                // refreshes still run.
                if (socket != null) {
                    socket.emit("disconnectPrinterv3", data);
                }
                Log.d("SocketHelper", "disconnectPrinterv3 data sent");
                printerDialogFragment.refreshPrinterState();
                printerDialogFragment.loadBondedDevices();
                return;
            }
            case 1: {
                PrinterDialogFragment printerDialogFragment = (PrinterDialogFragment) this.target;
                printerDialogFragment.loadBondedDevices();
                return;
            }
            default:
                throw null;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object propagates
        // unchanged while callers see only an unchecked return type.
        throw (T) thrown;
    }
}
