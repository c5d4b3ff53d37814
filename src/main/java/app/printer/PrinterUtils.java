/*
 * Static helpers for the printer feature: copying a bundled asset into app storage, reading the
 * saved printer model as a PrinterModel, and announcing the printer to the server over the shared
 * socket. None of them keeps state of its own; each reads preferences or the socket at call time.
 * Most failures are absorbed: copy errors are logged, an unknown model gives null, and a missing
 * socket skips the send.
 */
package app.printer;

import android.content.Context;
import android.util.Log;

import app.company.AppPrefs;

import app.socket.SocketHelper;

import com.brother.sdk.lmprinter.PrinterModel;

import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrinterUtils {
    /**
     * Copies an asset to the same relative name under the app files directory, replacing any
     * existing file there; copy errors are logged, not thrown.
     */
    public static final void copyAssetFile(Context context, String fileName) {
        // Throws at once if either argument is null, before any stream is opened.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = context.getAssets().open(fileName);
                // A fileName with a directory part needs that directory to exist already, or
                // opening fails and is only logged.
                fileOutputStream = new FileOutputStream(new File(context.getFilesDir(), fileName));
                // Copies in 1 KB chunks; for example, a 2,500-byte asset is written as 1,024,
                // 1,024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    Integer read = inputStream != null ? inputStream.read(buffer) : null;
                    Intrinsics.checkNotNull(read);
                    // -1 marks end of stream; a read can return fewer than 1024 bytes, so only
                    // that many are written.
                    if (read.intValue() == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read.intValue());
                }
            } catch (IOException e) {
                // An asset missing from the package or an unwritable target ends up here, and a
                // partly written file can be left behind.
                Log.e("tag", "Failed to copy asset file: " + fileName, e);
            } finally {
                // Each stream is closed in its own try so a failing close on one still lets the
                // other close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable throwable) {
            // only I/O failures are logged here, anything else is passed on
            if (!(throwable instanceof IOException)) {
                // A RuntimeException or Error from the copy is rethrown unchanged to the caller.
                throw throwable;
            }
            Log.e("tag", "Failed to get asset file list.", throwable);
        }
    }

    public static final PrinterModel getPrinterModel() {
        Object result;
        try {
            // The stored name must match a PrinterModel constant's name exactly; no case or format
            // conversion is done.
            String modelName = AppPrefs.getPreferences().getString("printerModel", "");
            // A missing or null preference becomes an empty string before the lookup.
            if (modelName == null) {
                modelName = "";
            }
            Intrinsics.checkNotNullExpressionValue(modelName, "PreferenceHelper.sharedP…\"printerModel\", \"\") ?: \"\"");
            // valueOf throws IllegalArgumentException for a name that is not a constant, including
            // the empty default.
            result = PrinterModel.valueOf(modelName);
        } catch (Throwable throwable) {
            // Any failure is wrapped as a Result failure, so the check below can map it to null.
            result = ResultKt.createFailure(throwable);
        }
        if (!(result instanceof Result.Failure)) {
            return (PrinterModel) result;
        }
        // Unknown, empty and missing model names all end here, so callers must handle null.
        return null;
    }

    public static final void sendConnectPrinter() {
        try {
            SocketHelper socketHelper = SocketHelper.INSTANCE;
            // The token is checked for null just below, and a null token throws before anything is
            // sent.
            String token = AppPrefs.getToken();
            // A new id is made on every call, so repeated calls never send the same unique_id
            // twice in practice.
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
            Intrinsics.checkNotNullParameter(token, "regAppToken");
            Intrinsics.checkNotNullParameter(uuid, "printerId");
            JSONObject json = new JSONObject();
            json.put("regAppToken", token);
            json.put("unique_id", uuid);
            Socket socket = socketHelper.getSocket();
            // With no socket the event is not sent, yet the log line below is still written.
            if (socket != null) {
                // Emits one connectPrinterv3 event carrying a two-key JSON object; no
                // acknowledgement callback is passed.
                socket.emit("connectPrinterv3", json);
            }
            Log.d("SocketHelper", "connectPrinterv3 data sent \n " + json);
        } catch (JSONException e) {
            // put declares JSONException, so it is rethrown unchecked and the method needs no
            // throws clause.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception escapes unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
