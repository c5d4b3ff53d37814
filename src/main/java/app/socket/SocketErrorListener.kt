/*
 * Turns the server's socketError event into a local EVENT_ERROR broadcast sent through
 * SocketHelper.context. A JSONObject first argument with a string message and a long code yields a
 * LOCAL_ERROR built from that code. No argument, a non-object argument, or a missing or mistyped
 * field yields UNKNOWN_ERROR instead.
 */
package app.socket

import android.content.Intent
import android.util.Log
import app.error.factory.ErrorFactory
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.util.AppUtilsKt.sendLocalBroadcast
import io.socket.emitter.Emitter
import org.json.JSONObject

object SocketErrorListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // The type check guards the cast below, so a non-object argument takes this early path
            // instead of throwing.
            if (args == null || args.isEmpty() || args[0] !is JSONObject) {
                val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
                intent.putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.UNKNOWN_ERROR, null))
                sendLocalBroadcast(SocketHelper.context, intent)

                return
            }

            Log.d("SocketHelper", "socketError ${args[0]}")
            try {
                val errorJson = args[0] as JSONObject

                val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
                // getString and getLong throw JSONException when a field is absent; Error wraps
                // the pair, and only its code reaches createError.
                intent.putExtra(
                    "payload",
                    ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, Error(errorJson.getString("message"), errorJson.getLong("code")).code))
                sendLocalBroadcast(SocketHelper.context, intent)
            } catch (ex: Exception) {
                // A message or code missing: the outer catch reports it as an unknown error.
                throw ex
            }
        } catch (ex: Exception) {
            // Any failure, including one rethrown from the inner block, is logged with its stack
            // trace and reported as UNKNOWN_ERROR.
            Log.d("SocketHelper", "socketError ${Log.getStackTraceString(ex)}")

            val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
            intent.putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.UNKNOWN_ERROR, null))
            sendLocalBroadcast(SocketHelper.context, intent)
        }
    }
}
