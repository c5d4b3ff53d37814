/*
 * Ties socket broadcasts, printer status reports and view-model callbacks to what the single
 * fragment container shows. EventReceiver turns each socket broadcast into an EventRunnable,
 * ErrorRunnable or PrintTicketRunnable on the UI thread. Emergency, disconnect and error events
 * end in accept, which picks the emergency screen, the main guest screen, an in-place onError call
 * or a full ErrorFragment. The shared fields currentFragment, lastError, reconnectPending and
 * emergencyActive decide which branch runs. Printer objects exist from onStart to onStop, while
 * onResume and onPause start and stop a 10-second printer connect poll and re-register the
 * receiver.
 */
package hu.peltafen.tablogreg.view.controller

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.base.ActionHandler
import app.base.BaseActivity
import app.company.AppPrefs
import app.company.CompanyHelper
import app.controller.GuestRegistrationViewModel
import app.controller.OpenPdfRunnable
import app.controller.ServiceMenuOpener
import app.databinding.ControllerBinding
import app.error.factory.ErrorFactory
import app.error.ui.ErrorFragment
import app.guest.main.GuestMainFragment
import app.printer.PrinterManager
import app.printer.callback.PrinterStatusHandler
import app.printer.callback.StatusListener
import app.servicemenu.EmergencyFragment
import app.settings.ServiceMenuDialogFactory
import app.socket.SocketHelper
import app.splash.LoaderFragment
import app.splash.loadCompany
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.base.BaseFragment
import hu.peltafen.tablogreg.model.data.PrintData
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.model.helper.DownLoadFileWorkManager
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ControllerActivity: BaseActivity(), ControllerViewModel.Callback {

    companion object {
        const val PLACEHOLDER = 0
    }

    private lateinit var binding: ControllerBinding
    /**
     * Created on first use, which is the binding step in onCreate, with this activity passed to
     * the constructor.
     */
    private val viewModel: ControllerViewModel by lazy { ControllerViewModel(this) }
    /**
     * Read by accept, onCreate and the event runnables to decide what to do, but nothing in this
     * class assigns it; showFragment does not update it.
     */
    @JvmField
    var currentFragment: BaseFragment<*, *>? = null
    /**
     * Set by disconnect, connect-error and error events, cleared on connect and after accept has
     * handled an error.
     */
    @JvmField
    var lastError: Error? = null
    /**
     * Set when a disconnect, connect error or error event arrives away from ErrorFragment; the
     * next company update consumes it and goes straight to the main screen instead of reloading.
     */
    private var reconnectPending: Boolean = false
    /**
     * Set true by emergency start, false by emergency end and connect; nothing in this class reads
     * it.
     */
    @JvmField
    var emergencyActive = false
    /**
     * Counts consecutive service taps; resetTapRunnable zeroes it 500 ms after the last tap, and
     * opening the dialog zeroes it too.
     */
    private var tapCount: Int = 0

    @Keep
    val guestViewModel: GuestRegistrationViewModel = GuestRegistrationViewModel()

    /**
     * One instance is registered for every action, so a single unregisterReceiver call removes all
     * eight registrations.
     */
    private val receiver: EventReceiver = EventReceiver()

    /**
     * Tries a printer connect every 10 s while a non-empty printer MAC is saved and no print is
     * running. It re-posts itself whatever the outcome, so the chain runs until onPause removes
     * it. Between onStop and onStart printerManager is null and the tick does nothing.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            if (PreferenceManager.getDefaultSharedPreferences(this@ControllerActivity).getString("macAddress", "") != "") {
                if (!isBusy) {
                    printerManager?.ConnectTask()?.start()
                }
            }
            mainHandler.postDelayed(this, 10000)
        }
    }

    /**
     * Each call adds one action filter to the shared receiver; RECEIVER_NOT_EXPORTED means
     * broadcasts sent by other apps are not delivered.
     */
    private fun registerEventReceiver(action: String) {
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter(action),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Pops only the top back-stack entry, and the pop is carried out asynchronously.
     */
    fun clearBackStack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * With clear true, the replacement is added to the back stack, so a pop (for example
     * clearBackStack) brings back the replaced fragment. With false, the previous fragment is
     * simply discarded. commit() runs the transaction asynchronously.
     */
    fun showFragment(fragment: BaseFragment<*, *>, clear: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_container, fragment)

        if (clear) {
            // The millisecond timestamp only makes the entry name distinct; nothing here looks
            // entries up by it.
            val tag = "fragment_" + System.currentTimeMillis()
            transaction.addToBackStack(tag)
        }

        transaction.commit()
    }

    /**
     * Popping with null and INCLUSIVE removes every back-stack entry, so stacked error screens are
     * gone. Back then cannot return to them, since the new main screen is not added to the stack.
     */
    fun showMainFragment() {
        supportFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        showFragment(GuestMainFragment(), false)
    }

    /**
     * Entry point for emergency and error status, called from the event runnables,
     * onActivityResult and anything holding this Callback.
     */
    override fun accept(action: Any, data: Any?) {
        when (action) {
            ControllerViewModel.ControllerStatus.EMERGENCY_START -> {
                // The loader is excluded so start-up loading is not replaced; a repeated start
                // does not stack a second emergency screen.
                if (currentFragment is EmergencyFragment || currentFragment is LoaderFragment) {
                    return
                }
                showFragment(EmergencyFragment(), false)
            }
            ControllerViewModel.ControllerStatus.EMERGENCY_END -> {
                // An end only matters when the emergency screen is showing; otherwise the current
                // screen is kept.
                if (currentFragment !is EmergencyFragment) {
                    return
                }
                showFragment(GuestMainFragment(), false)
            }
            ControllerViewModel.ControllerStatus.ERROR -> {
                hideProgressOverlay()

                when (data) {
                    is Error -> {
                        // Codes from -50000 upward that lie outside 3000..3999 go to the current
                        // fragment's onError and do not replace the screen. Codes below -50000 or
                        // inside 3000..3999 fall through to a full ErrorFragment. For example, 404
                        // goes to onError, while -50003 (disconnect) and 3500 get the error
                        // screen.
                        // 3001 is checked first: it lies inside 3000..3999 and gets a dialog that
                        // logs out.
                        if (data.code == 3_001L) {
                            // The dialog shows the message of a locally built LOCAL_ERROR with
                            // code 3004, not data's own message. This early return leaves
                            // lastError untouched.
                            showErrorDialog(
                                ErrorFactory.instance
                                    .createError(
                                        ErrorEnum.LOCAL_ERROR,
                                        3_004L
                                    ).message,
                                ActionHandler(this)
                            )
                            return
                        }
                        if (data.code >= -50_000L && (3_000L > data.code || 3_999L < data.code)) {
                            // Copied to a local so the smart cast holds. On the emergency screen
                            // the error is dropped and lastError stays set.
                            val current = currentFragment
                            if (current !is EmergencyFragment) {
                                current?.onError(data)
                                lastError = null
                                return
                            }
                            return
                        }
                        // Errors that would get the full screen are dropped while the emergency
                        // screen shows, again without clearing lastError.
                        if (currentFragment is EmergencyFragment) {
                            return
                        }
                        // The incoming Error becomes the value that the let below turns into an
                        // ErrorFragment added to the back stack.
                        data
                    }
                    else -> {
                        if (currentFragment is EmergencyFragment) {
                            return
                        }
                        // Any non-Error data, null included, is shown as an UNKNOWN_ERROR with no
                        // code.
                        ErrorFactory.instance.createError(
                            ErrorEnum.UNKNOWN_ERROR,
                            null
                        )
                    }
                }.let { error ->
                    showFragment(ErrorFragment.newInstance(error), true)
                }

                // Reached only after a full error screen was shown, so a lastError set just before
                // calling accept is cleared here.
                lastError = null
            }
        }
    }

    /**
     * Receivers are registered before SocketHelper.connect, so events broadcast while connecting
     * already have a receiver. The first screen is the loader when no company is loaded yet;
     * otherwise it is the existing currentFragment or a new main screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_controller)
        binding.setViewModel(viewModel)

        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_START")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE")
        registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_PRINT_TICKET")

        SocketHelper.connect(AppPrefs.getCode())

        var fragment: BaseFragment<*, *> = LoaderFragment()
        if (CompanyHelper.company != null) {
            if (currentFragment != null) {
                fragment = currentFragment!!
            } else {
                fragment = GuestMainFragment()
            }
        }

        showFragment(fragment, false)
    }

    override fun onPause() {
        super.onPause()
        // onResume posts the printer poll again, so the old chain stops here.
        mainHandler.removeCallbacks(pollRunnable)

        // Lock task mode is only used when setup was skipped; exceptions from stopLockTask are
        // ignored.
        if (AppPrefs.isSkippedSetup()) {
            try {
                stopLockTask()
            } catch (e: Exception) {
            }
        }

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch swallows.
            unregisterReceiver(receiver)
        } catch (t: Throwable) {
        }

        if (AppPrefs.isSkippedSetup()) {
            try {
                stopLockTask()
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (AppPrefs.isSkippedSetup()) {
            // Pairs with stopLockTask in onPause, under the same skipped-setup condition.
            startLockTask()
        }

        // onCreate registered the receiver already; registering it again would handle each event twice.
        try {
            unregisterReceiver(receiver)
        } catch (t: Throwable) {
        }
        try {
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_START")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE")
            registerEventReceiver("hu.peltafen.taglogreg.model.socket.EVENT_PRINT_TICKET")
        } catch (t: Throwable) {
        }
        // The first poll runs 10 s after resuming, not immediately.
        mainHandler.postDelayed(pollRunnable, 10000)
    }

    override fun onStart() {
        super.onStart()

        // Marks the printer busy on a print start. On a print end it clears busy and posts the
        // deferred pendingAction once. Nulling the field does not affect the Runnable already
        // posted.
        val statusListener = object : StatusListener {
            override fun onStatusChanged(statusCode: Int, message: String, detail: String?) {
                Log.d("PdfPrint", "$statusCode -> $message - $detail")

                if (statusCode == PrinterManager.MSG_PRINT_START) {
                    isBusy = true
                } else if (statusCode == PrinterManager.MSG_PRINT_END) {
                    isBusy = false
                    if (null != pendingAction) {
                        mainHandler.post(pendingAction!!)
                        pendingAction = null
                    }
                }

                if (statusCode == PrinterManager.MSG_PRINT_END) {
                    // On 10003 the reported detail (the printer's error, if any) is kept and the
                    // screen reloaded.
                    printerError = detail
                    currentFragment?.reloadFragment()
                }
            }
        }
        // Order matters: the handler wraps the listener, the manager needs the handler, and only
        // then is the Bluetooth adapter set. getDefaultAdapter returns null on devices without
        // Bluetooth.
        navigator = PrinterStatusHandler(this, statusListener)
        printerManager = PrinterManager(this, navigator!!)
        printerManager!!.setAdapter(BluetoothAdapter.getDefaultAdapter())
    }

    override fun onStop() {
        super.onStop()

        // The printer objects live from onStart to onStop. In between, the printerManager?. calls do
        // nothing.
        printerError = null
        // Clearing printerError as well means the next onStart begins without a stale printer
        // error.
        printerManager = null
        navigator = null
    }

    /**
     * Each heartbeat reloads whatever screen is current; nothing happens when currentFragment is
     * null.
     */
    override fun onHeartbeat() {
        currentFragment?.reloadFragment()
    }

    /**
     * Runs 500 ms after a tap unless another tap removes it first, so only rapid taps accumulate.
     */
    private val resetTapRunnable:Runnable = object : Runnable {
        override fun run() {
            tapCount = 0
        }
    }

    /**
     * Built the first time it is read, either by a tap that opens it or by the emergency start
     * event checking isShowing.
     */
    private val serviceDialog: Dialog by lazy {
        ServiceMenuDialogFactory.createServiceMenu(this, ServiceMenuOpener(this))
    }

    /**
     * Opens the service menu on the eleventh rapid tap, or at once when forced. Worked example: on
     * the sixth tap tapCount is 5, so the hint shows 5; on the tenth tap it shows 1. On the
     * eleventh tap tapCount is 10, so no hint is shown and the dialog opens. A forced tap still
     * shows the hint when tapCount is 5 to 9.
     */
    fun handleServiceTap(forced: Boolean) {
        kotlin.runCatching {
            // Cancelling the pending reset keeps the count alive while taps arrive within 500 ms
            // of each other.
            mainHandler.removeCallbacks(resetTapRunnable)
        }

        if (1 <= 10 - tapCount && 5 >= 10 - tapCount) {
            Toast.makeText(
                this,
                String.format(getString(R.string.open_service_menu_hint), 10 - tapCount),
                Toast.LENGTH_SHORT
            ).show()
        }

        if (tapCount < 10 && !forced) {
            tapCount++
            mainHandler.postDelayed(resetTapRunnable, 500)
        } else {
            tapCount = 0
            Log.d("ControllerActivity", "Service dialog opened.")
            // The isShowing check keeps extra taps from showing the same dialog again.
            if (!serviceDialog.isShowing) serviceDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK leads to the emergency screen, and accept's guards
        // still apply.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            accept(ControllerViewModel.ControllerStatus.EMERGENCY_START, null)
        }
    }

    /**
     * A receiver registered without a handler runs onReceive on the main thread, so runOnUiThread
     * runs each runnable immediately. A null intent, a null action or an unknown action is
     * ignored.
     */
    inner class EventReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (null == intent) return
            return when (intent.action ?: return) {
                "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT" -> EventRunnable(0).let { runOnUiThread(it) }
                "hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT" -> EventRunnable(1).let { runOnUiThread(it) }
                "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR" -> EventRunnable(2).let { runOnUiThread(it) }
                "hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE" -> EventRunnable(5).let { runOnUiThread(it) }
                "hu.peltafen.taglogreg.model.socket.EVENT_ERROR" -> ErrorRunnable(intent).let { runOnUiThread(it) }
                "hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_START" -> EventRunnable(3).let {
                    runOnUiThread(
                        it
                    )
                }
                "hu.peltafen.taglogreg.model.socket.EVENT_EMERGENCY_END" -> EventRunnable(4).let { runOnUiThread(it) }
                "hu.peltafen.taglogreg.model.socket.EVENT_PRINT_TICKET" -> PrintTicketRunnable(intent).let { runOnUiThread(it) }
                else -> return
            }
        }

        inner class PrintTicketRunnable(private val intent: Intent) : Runnable {

            override fun run() {
                // runCatching turns a missing or unreadable payload, including the
                // NullPointerException from !!, into a silent return.
                val data = kotlin.runCatching {
                    intent.getParcelableExtra<PrintData>("payload")!!
                }.getOrNull() ?: return

                // The file name is the last path segment of the PDF URL, so "…/tickets/a.pdf"
                // gives "a.pdf". A URL ending in "/" gives an empty name.
                val segments = data.pdf.split("/")
                val name = segments.last()

                // The worker receives the URL and the name, and it does not start until a network
                // connection is available.
                val request =
                    OneTimeWorkRequestBuilder<DownLoadFileWorkManager>()
                        .setInputData(
                            workDataOf(
                                "url" to data.pdf,
                                "name" to name,
                            )
                        )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        ).build()

                // Observing before enqueue means no state change is missed. The observer follows
                // the activity lifecycle, so a result that arrives while the activity is stopped
                // is delivered on the next start.
                workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(
                        this@ControllerActivity,
                        PdfDownloadObserver(
                            name
                        )
                    )

                workManager.enqueue(request)
            }


            inner class PdfDownloadObserver(val fileName: String) : Observer<WorkInfo?> {
                // The activity whose printer OpenPdfRunnable uses when printing is deferred.
                val activity: ControllerActivity get() = this@ControllerActivity

                /**
                 * Only SUCCEEDED acts; failed or cancelled downloads are ignored. While printing,
                 * the job is stored as pendingAction and runs at the next print end. Otherwise the
                 * file is read from filesDir under the name given to the worker and printed at
                 * once.
                 */
                override fun onChanged(value: WorkInfo?) {
                    if (value?.state == WorkInfo.State.SUCCEEDED) {
                        if (isBusy) {
                            pendingAction = OpenPdfRunnable(this)
                        } else {
                            printerManager?.printPdf(File(filesDir, fileName).absolutePath)
                            printerManager?.print()
                        }
                    }
                }
            }
        }


        // Event types: 0 connect, 1 disconnect, 2 connect error, 3 emergency start, 4 emergency end, 5 company update
        inner class EventRunnable : Runnable {
            private var eventType: Int = 0

            internal constructor(eventType: Int) {
                this.eventType = eventType
            }

            /**
             * Each event type runs on the UI thread and updates the shared fields before calling
             * accept or changing the screen.
             */
            override fun run() {
                when (eventType) {
                    0 -> {
                        Log.d("ControllerActivity", "EVENT_CONNECT")

                        // A connect clears the error and emergency state, and leaves the emergency
                        // screen through showMainFragment.
                        lastError = null
                        emergencyActive = false

                        if (currentFragment is EmergencyFragment) {
                            showMainFragment()
                        }

                        // The printer is announced only when a MAC is saved. Each connect sends a
                        // new random unique_id, and nothing is emitted while SocketHelper.socket
                        // is null.
                        if (PreferenceManager.getDefaultSharedPreferences(this@ControllerActivity)
                                .getString("macAddress", "") != ""
                        ) {
                            val token = AppPrefs.getToken()
                            val uuid = UUID.randomUUID().toString()

                            val dataPrinter = JSONObject()
                            dataPrinter.put("regAppToken", token)
                            dataPrinter.put("unique_id", uuid)

                            SocketHelper.socket?.emit("connectPrinterv3", dataPrinter)
                            Log.d("SocketHelper", "connectPrinterv3 data sent \n $dataPrinter")
                        }
                        Unit
                    }
                    1 -> {
                        hideProgressOverlay()

                        // Skipped while an error screen shows, so repeated drops do not stack
                        // screens. -50003 is below -50000, so accept shows a full ErrorFragment
                        // and then clears the lastError set here.
                        if (currentFragment !is ErrorFragment) {
                            reconnectPending = true
                            lastError =
                                ErrorFactory.instance.createError(
                                    ErrorEnum.NETWORK_ERROR,
                                    -50_003L
                                )
                            accept(
                                ControllerViewModel.ControllerStatus.ERROR,
                                ErrorFactory.instance.createError(
                                    ErrorEnum.NETWORK_ERROR,
                                    -50_003L
                                )
                            )
                        }
                        Unit
                    }
                    2 -> {
                        hideProgressOverlay()

                        // Handled exactly like a disconnect: the same guard, the same -50003 error
                        // and the same full error screen.
                        if (currentFragment !is ErrorFragment) {
                            reconnectPending = true
                            lastError =
                                ErrorFactory.instance.createError(
                                    ErrorEnum.NETWORK_ERROR,
                                    -50_003L
                                )
                            accept(
                                ControllerViewModel.ControllerStatus.ERROR,
                                ErrorFactory.instance.createError(
                                    ErrorEnum.NETWORK_ERROR,
                                    -50_003L
                                )
                            )
                        }
                        Unit
                    }
                    5 -> {
                        // After a reconnect the main screen is shown directly. Otherwise the
                        // loader starts loadCompany once, guarded by its loading flag, on the
                        // Default dispatcher, and the main screen reloads. Any other screen stays
                        // unchanged.
                        if (reconnectPending) {
                            reconnectPending = false
                            showFragment(GuestMainFragment(), false)
                        } else {
                            val current = currentFragment
                            if (current is LoaderFragment) {
                                if (!current.loading) {
                                    current.loading = true
                                    val loaderViewModel = current.viewModel
                                    if (loaderViewModel != null) {
                                        loaderViewModel.viewModelScope.launch(Dispatchers.Default) {
                                            loaderViewModel.loadCompany()
                                        }
                                    }
                                }
                            } else if (current is GuestMainFragment) {
                                current.reloadFragment()
                            }
                        }
                        hideProgressOverlay()
                        Unit
                    }
                    3 -> {
                        // The service dialog is cancelled first so the emergency screen is not
                        // hidden behind it; reading it here creates the dialog if needed.
                        if (serviceDialog.isShowing) {
                            serviceDialog.cancel()
                        }

                        hideProgressOverlay()
                        emergencyActive = true
                        accept(ControllerViewModel.ControllerStatus.EMERGENCY_START, null)
                        Unit
                    }
                    4 -> {
                        hideProgressOverlay()
                        emergencyActive = false
                        accept(ControllerViewModel.ControllerStatus.EMERGENCY_END, null)
                        Unit
                    }
                    else -> throw NullPointerException()
                }
            }
        }

        /**
         * Sets reconnectPending whenever no error screen shows, even when the payload is missing.
         * Only a non-null Error payload is stored and passed to accept.
         */
        inner class ErrorRunnable(private val intent: Intent) : Runnable {
            override fun run() {
                hideProgressOverlay()

                if (currentFragment !is ErrorFragment) {
                    reconnectPending = true
                    val error: Error? = intent.getParcelableExtra("payload")
                    if (null != error) {
                        lastError = error
                        Log.d("ControllerActivity", "EVENT_ERROR - $lastError")
                        accept(ControllerViewModel.ControllerStatus.ERROR, error)
                    }
                }
            }
        }
    }
}
