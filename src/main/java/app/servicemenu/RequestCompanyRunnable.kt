/*
 * A single stateless Runnable, so the same instance can be posted any number of times.
 */
package app.servicemenu

import app.socket.SocketHelper

/**
 * Posted to the UI thread by EmergencyFragment when a connect event arrives.
 * Asks the server for the company again.
 */
object RequestCompanyRunnable: Runnable {
    override fun run() {
        SocketHelper.requestActualCompany()
    }
}
