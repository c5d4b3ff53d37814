/*
 * Shows an emergency screen that plays an alarm while started and keeps the socket connection
 * alive. Connect broadcasts run RequestCompanyRunnable on the UI thread. Connect errors, errors
 * and disconnects set reconnecting and post reconnectTask, which waits 11 seconds before calling
 * SocketHelper.connect with the stored code. The receiver lives from onResume to onPause, and
 * onPause also cancels any pending reconnect. The reconnecting flag is kept, so onResume posts the
 * task again. The view model's SERVICE_MENU action opens the service-menu dialog, which onPause
 * closes.
 */
package app.servicemenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.company.AppPrefs
import app.databinding.DialogBinding
import app.settings.ServiceMenuDialogFactory
import app.socket.SocketHelper
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.base.BaseFragment
import app.util.getLocalizedString
import hu.peltafen.tablogreg.model.error.Error

class EmergencyFragment : BaseFragment<DialogBinding, ServiceMenuViewModel>(), ServiceMenuViewModel.ServiceMenuCallback {
    companion object {
        /**
         * Passed as the flags of setStreamVolume. Zero sets no flag, so the change shows no volume
         * UI and plays no sound.
         */
        const val DEFAULT_FLAG = 0
    }
    /**
     * True from the first failure event until the timer's onFinish. It keeps a burst of error
     * events from posting more than one reconnect.
     */
    private var reconnecting = false
    /**
     * Kept so onPause can cancel a countdown that is still running.
     */
    private var reconnectTimer: CountDownTimer? = null
    /**
     * Backing field for alarmPlayer; it is null after onStop.
     */
    private var player: MediaPlayer? = null
    /** Created on first use, and again after onStop has released it. */
    val alarmPlayer: MediaPlayer
        get() = player ?: MediaPlayer.create(controlActivity, R.raw.alarm).also { player = it }
    private val audioManager: AudioManager by lazy {
        controlActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private val reconnectTask = object : Runnable {
        override fun run() {
            Log.d("EmergencyFragment", "reconnecting...")
            // Ticks are ignored; only the end of the 11000 ms countdown matters. onFinish clears
            // the flag before connecting, so a failure after this attempt can schedule the next
            // one.
            reconnectTimer = object : CountDownTimer(11000L, 1000) {
                override fun onTick(millisUntilFinished: Long) = Unit
                override fun onFinish() {
                    reconnecting = false
                    SocketHelper.connect(AppPrefs.getCode())
                }
            }
            reconnectTimer?.start()
        }
    }

    private val emergencyDialog by lazy {
        // A correct code ends the emergency.
        ServiceMenuDialogFactory.createServiceMenu(controlActivity, ServiceMenuActionCallback(this))
    }

    override fun onError(error: Error) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so it is inflated once. On later calls the view model is
        // taken back from the binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency, container, false)
            viewModel = ServiceMenuViewModel(this)
            binding!!.setViewModel(viewModel)
            binding?.run {
                titleText?.text = getLocalizedString(R.string.emergency_title)
                serviceMenuAction?.text = getLocalizedString(R.string.emergency_close)
            }
        } else {
            viewModel = binding!!.viewModel
        }

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Marks this fragment as the activity's current one.
        controlActivity.currentFragment = this
        // One receiver is registered with four filters, one action each. The single
        // unregisterReceiver in onPause removes all four.
        controlActivity.registerReceiver(eventReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT")
        )
        controlActivity.registerReceiver(eventReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR")
        )
        controlActivity.registerReceiver(eventReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT")
        )
        controlActivity.registerReceiver(eventReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
        )
        // A reconnect that onPause cancelled is scheduled again.
        if (reconnecting) {
            controlActivity.mainHandler.post(reconnectTask)
        }
    }

    private val eventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT" -> {
                    controlActivity.runOnUiThread(RequestCompanyRunnable)

                }
                "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR",
                "hu.peltafen.taglogreg.model.socket.EVENT_ERROR",
                "hu.peltafen.taglogreg.model.socket.EVENT_DISCONNECT",
                -> { controlActivity.runOnUiThread(object: Runnable {
                    override fun run() {
                        // Runs on the UI thread, like the handler posts, so the check and the set
                        // cannot interleave.
                        if (!reconnecting) {
                            reconnecting = true
                            controlActivity.mainHandler.post(reconnectTask)
                        }
                    }
                }) }
                else -> { }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Any exception from setStreamVolume is swallowed, so the alarm still plays at the current
        // volume.
        runCatching {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 20, DEFAULT_FLAG)
        }
        // The getter creates a new player if onStop released the previous one.
        alarmPlayer.start()
    }

    override fun onStop() {
        super.onStop()
        // The field is cleared after release so the next onStart gets a fresh player instead of a
        // released one.
        alarmPlayer.stop()
        alarmPlayer.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        controlActivity.unregisterReceiver(eventReceiver)
        // Cancels a pending reconnect so no connect fires while paused; onResume schedules it
        // again.
        reconnectTimer?.cancel()
        // Removes the task if it was posted but has not run yet.
        runCatching {
            controlActivity.mainHandler.removeCallbacks(reconnectTask)
        }
        // The dialog is lazy, so this check creates it even if it was never shown.
        if (emergencyDialog.isShowing)
            emergencyDialog.cancel()
    }

    override fun accept(action: Any, value: Any?) {
        when {
            action == ServiceMenuViewModel.ServiceMenuAction.SERVICE_MENU -> {
                // Repeated SERVICE_MENU actions do not show the dialog a second time while it is
                // open.
                if (!emergencyDialog.isShowing) {
                    emergencyDialog.show()
                }
            }
            else -> { }
        }
    }
}
