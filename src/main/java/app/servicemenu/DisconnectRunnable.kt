package app.servicemenu

import app.socket.SocketHelper

/**
 * Posted to the UI thread by EmergencyFragment when a connect event arrives.
 */
object DisconnectRunnable: Runnable {
    override fun run() {
        SocketHelper.instance.onConnected()
    }
}
