/*
 * Owns the single socket.io connection to the server, plus the connecting flag that stops connect
 * from opening a second one. connect builds the client with a websocket-only transport, the
 * caller's token in the query and reconnection off, registers one listener per server event, and
 * then connects. The lifecycle listeners set or clear the flag and mirror each state as a local
 * broadcast. The emit methods do nothing until connect has created a socket.
 */
package app.socket

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import app.error.factory.ErrorFactory
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.TabLogRegApp
import hu.peltafen.tablogreg.model.data.Guest
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.util.AppUtilsKt.sendLocalBroadcast
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.OkHttpClient
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object SocketHelper {
    /**
     * Set by connect each time it gets past its guard; disconnect leaves it assigned.
     */
    var socket: Socket? = null

    /**
     * True from the start of connect until a connect, timeout, disconnect or connect error event,
     * or a failure inside connect, clears it; the connecting event sets it again.
     */
    var connecting = false
    /**
     * Application context used for the server URL lookup and for every local broadcast sent by
     * this package's listeners.
     */
    @JvmField
    var context: Context = TabLogRegApp.getInstance()

    fun connect(token: String) {
        try {
            // Returns early so a repeated call does not replace a live or pending socket; the
            // listeners already attached stay in place.
            if (isConnected() || connecting) {
                return
            }

            connecting = true

            // platform certificate and hostname checks apply
            val httpClient = OkHttpClient.Builder().build()

            val options = IO.Options().apply {
                host = context.getString(R.string.server_url)
                path = "/api/socket.io"
                query = "regAppToken=$token"
                // With reconnection off, a dropped link stays down until connect is called again,
                // which the flag allows once an event has cleared it.
                reconnection = false
                transports = arrayOf("websocket")
                callFactory = httpClient
                webSocketFactory = httpClient
            }
            // The same URL serves both as the socket address and as the host option.
            socket = IO.socket(context.getString(R.string.server_url), options)
            Log.d("SocketHelper", "regAppToken -> $token")
            socket!!.on("connect", EventListener.connectListener)
            socket!!.on("connecting", EventListener.connectingListener)
            socket!!.on("connect_timeout", EventListener.connectTimeoutListener)
            socket!!.on("disconnect", EventListener.disconnectListener)
            socket!!.on("connect_error", EventListener.connectErrorListener)
            socket?.on("socketError", SocketErrorListener)
            // DeviceActivatedHandler is the only handler built per connection, holding this call's
            // token; the others are shared instances.
            socket?.on("deviceActivated", DeviceActivatedHandler(token))
            socket?.on("newToken", NewTokenHandler.instance)
            socket?.on("actualTokenForClient", TokenClientHandler.instance)
            socket?.on("emergencyActivateClient", EmergencyStartHandler.instance)
            socket?.on("emergencyDeactivateClient", EmergencyEndHandler.instance)
            socket?.on("actualCompany", ActualCompanyListener)
            socket?.on("updateCompany", UpdateCompanyHandler.instance)
            socket?.on("registerGuestSuccess", RegisterGuestSuccessHandler.instance)
            socket?.on("checkInGuestSuccess", CheckInGuestSuccessHandler.instance)
            socket?.on("printTicket", PrintTicketHandler.instance)
            // Listeners are attached before connecting, so no early event arrives unhandled.
            socket!!.connect()
        } catch (e: Exception) {
            Log.d("SocketHelper", Log.getStackTraceString(e))
            // Clearing the flag lets a later connect retry; the failure is reported as a
            // NETWORK_ERROR carrying the exception.
            connecting = false

            val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
            intent.putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, e))
            sendLocalBroadcast(context, intent)
        }
    }

    fun disconnect() {
        try {
            // off detaches every listener before disconnecting, so the library's own disconnect
            // event finds no handler and this method sends the EVENT_DISCONNECT broadcast itself.
            socket?.off()
            socket?.disconnect()
            connecting = false
            Log.d("SocketHelper", "EVENT_DISCONNECT")
            sendLocalBroadcast(context, Intent("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT"))
        } catch (e: Exception) {
            Log.d("SocketHelper", Log.getStackTraceString(e))
        }
    }

    fun isConnected(): Boolean {
        // False when no socket has been created yet.
        return socket?.connected() ?: false
    }

    fun requestActualCompany() {
        socket?.emit("getActualCompanyv3")
        Log.d("SocketHelper", "getActualCompanyv3")
    }

    fun sendGuestTermsAccepted(guest: Guest) {
        val payload = JSONObject()
        // Only the guest id is sent, wrapped in a JSON object.
        payload.put("id", guest.id)
        socket?.emit("guestTermsAccepted", payload)
        Log.d("SocketHelper", "guestTermsAccepted data sent \n $payload")
    }

    fun sendGuestScanDataV2(data: String) {
        // The scan string is emitted as it is, not wrapped in JSON.
        socket?.emit("guestScanDataV2", data)
        Log.d("SocketHelper", "guestScanDataV2 data sent \n $data")
    }

    /**
     * Requests the current company once the connection is up.
     */
    fun onConnected() {
        requestActualCompany()
    }

    /**
     * One class serves all five lifecycle events and picks its branch by the type code fixed in
     * the companion instances: 0 connect, 1 connecting, 2 timeout, 3 disconnect, 4 connect error.
     */
    class EventListener(private val type: Int) : Emitter.Listener {
        override fun call(vararg args: Any?) {
            when (type) {
                0 -> {
                    Log.d("SocketHelper", "EVENT_CONNECT")
                    connecting = false
                    sendLocalBroadcast(context, Intent("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT"))
                }
                1 -> {
                    Log.d("SocketHelper", "EVENT_CONNECTING")
                    connecting = true
                    sendLocalBroadcast(context, Intent("hu.peltafen.taglogreg.model.socket.EVENT_CONNECTING"))
                }
                2 -> {
                    Log.d("SocketHelper", "EVENT_CONNECT_TIMEOUT")
                    connecting = false
                    sendLocalBroadcast(context, Intent("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_TIMEOUT"))
                }
                3 -> {
                    Log.d("SocketHelper", "EVENT_DISCONNECT")
                    connecting = false
                    sendLocalBroadcast(context, Intent("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT"))
                }
                4 -> {
                    Log.d("SocketHelper", "EVENT_CONNECT_ERROR")
                    connecting = false
                    // The event argument is only logged; the broadcast payload uses a fixed code
                    // instead.
                    Log.d("SocketHelper", "${args[0]}")
                    val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR")
                    intent.putExtra("payload", ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50003L))
                    sendLocalBroadcast(context, intent)
                }
                else -> throw NullPointerException()
            }
        }

        /**
         * Shared instances registered by connect, each fixing one type code.
         */
        companion object {
            val connectListener = EventListener(0)
            val connectingListener = EventListener(1)
            val connectTimeoutListener = EventListener(2)
            val disconnectListener = EventListener(3)
            val connectErrorListener = EventListener(4)
        }
    }
}
