/*
 * Handles the server's actualCompany event: the first argument, a JSONObject, is parsed with Gson
 * into a Company and handed to CompanyHelper.broadcastCompanyUpdate. A payload that fails to cast
 * or parse, or an empty event while CompanyHelper holds no company, ends in a local EVENT_ERROR
 * broadcast carrying an UNKNOWN_ERROR from ErrorFactory, sent through SocketHelper.context.
 */
package app.socket

import android.content.Intent
import android.util.Log
import app.company.CompanyHelper
import app.error.factory.ErrorFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hu.peltafen.tablogreg.model.data.Company
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.util.AppUtilsKt.sendLocalBroadcast
import io.socket.emitter.Emitter
import org.json.JSONObject

object ActualCompanyListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val hasPayload = args != null && args.isNotEmpty()
        Log.d("SocketHelper", "actualCompany - " + if (hasPayload) "${args!![0]}" else "")

        if (hasPayload) {
            try {
                val gson: Gson = Gson()
                val payload = args[0] as JSONObject
                val type = object : TypeToken<Company>() {}.type
                CompanyHelper.broadcastCompanyUpdate(gson.fromJson<Company>(payload.toString(), type))
                return
            } catch (ex: Exception) {
                // an unreadable company is reported as an unknown error below
            }
        } else if (CompanyHelper.company != null) {
            // An empty event is ignored while a company is already held; only with none does it
            // fall through to the error broadcast.
            return
        }

        val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
        intent.putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.UNKNOWN_ERROR, null))
        sendLocalBroadcast(SocketHelper.context, intent)
    }
}
