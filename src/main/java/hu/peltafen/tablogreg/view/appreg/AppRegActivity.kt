/*
 * Runs the device registration screen: it sets up the bound layout and the view model, and handles
 * every registration action in accept. Socket outcomes arrive as broadcasts while the activity is
 * resumed, and EventReceiver turns them into the same accept actions on the UI thread. Receivers
 * are registered in onResume and removed in onPause, so broadcasts sent while paused are not
 * handled here. The LOADER and FORWARD actions start ControllerActivity in a fresh, cleared task
 * and finish this activity.
 */
package hu.peltafen.tablogreg.view.appreg

import androidx.core.content.ContextCompat
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil

import app.base.BaseActivity
import app.databinding.RegistrationBinding
import app.company.AppPrefs
import app.error.factory.ErrorFactory
import app.socket.SocketHelper
import app.devicereg.RegisterDeviceViewModel
import app.devicereg.RegisterDeviceViewModel.RegisterAction
import app.devicereg.RegisterDeviceViewModel.RegisterCallback
import app.devicereg.SubmitOnEnterListener
import app.util.getLocalizedString

import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.view.controller.ControllerActivity

class AppRegActivity : BaseActivity(), RegisterCallback {
    lateinit var binding: RegistrationBinding
    /**
     * Built lazily on first access, which is the setViewModel call in onCreate, after
     * super.onCreate has run.
     */
    val viewModel by lazy { RegisterDeviceViewModel(this) }
    /**
     * One instance is registered for every filter in onResume, so the single unregisterReceiver
     * call in onPause removes all of them.
     */
    val eventReceiver = EventReceiver()

    inner class EventReceiver : BroadcastReceiver() {

        // Each matched action is handled on the UI thread. Any other action, including the company
        // update one registered in onResume, falls through the when and is ignored.
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.action?.let {
                when (it) {
                    "hu.peltafen.taglogreg.model.socket.EVENT_DEVICE_ACTIVATED" -> runOnUiThread {
                        accept(RegisterAction.REG_DEVICE_SUCCESS, null)
                    }
                    "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR" -> runOnUiThread {
                        // The socket is disconnected before the error is reported;
                        // REG_DEVICE_START only calls connect when isConnected returns false.
                        SocketHelper.disconnect()
                        accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50005L))
                    }
                    "hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_TIMEOUT" -> runOnUiThread {
                        SocketHelper.disconnect()
                        accept(RegisterAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50002L))
                    }
                    "hu.peltafen.taglogreg.model.socket.EVENT_ERROR" -> runOnUiThread {
                        SocketHelper.disconnect()
                        // The payload extra is passed on unchanged; the ERROR branch shows a
                        // dialog only when it is an Error, and otherwise just hides the overlay.
                        accept(RegisterAction.ERROR, intent!!.getParcelableExtra<Parcelable>("payload"))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_reg)
        binding.setViewModel(viewModel)

        // Clips the container's children to its outline so they do not draw past its shape.
        binding.inputContainerBg.clipToOutline = true

        // Both views take the same size from AppPrefs, interpreted in scale-independent pixels.
        binding.deviceIdEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize())
        binding.loginLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getGuestRegTextSize())
        binding.deviceIdEditText.setOnEditorActionListener(SubmitOnEnterListener(this))

        viewModel.deviceCode.set("v 1.5.1.1282()")

        binding.welcomeTitle.text = getLocalizedString(R.string.app_reg_welcome_title)
        binding.welcomeDescription.text = getLocalizedString(R.string.app_reg_description)
        binding.deviceIdEditText.hint = getLocalizedString(R.string.app_reg_device_code_input_hint)
        binding.loginLabel.text = getLocalizedString(R.string.app_reg_login)

        viewModel.forwardIfCodeExists()
    }

    override fun onResume() {
        super.onResume()
        registerLocalReceiver(IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_DEVICE_ACTIVATED"))
        registerLocalReceiver(IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_ERROR"))
        registerLocalReceiver(IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_CONNECT_TIMEOUT"))
        registerLocalReceiver(IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_ERROR"))
        registerLocalReceiver(IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE"))
    }

    private fun registerLocalReceiver(filter: IntentFilter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(this, eventReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // runCatching swallows that.
        runCatching {
            unregisterReceiver(eventReceiver)
        }
    }

    /**
     * Actions are matched against RegisterAction constants; an unmatched action does nothing.
     */
    override fun accept(action: Any, payload: Any?) {
        when (action) {
            RegisterAction.REG_DEVICE_START -> {
                val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the focused view's window token, or that of a new View when nothing has
                // focus.
                inputManager.hideSoftInputFromWindow(
                        (if (currentFocus == null) View(this) else currentFocus)!!.windowToken,
                        0)

                showProgressOverlay()

                binding.deviceIdEditText.clearFocus()

                val socketHelper = SocketHelper
                if (!socketHelper.isConnected()) {
                    // The payload must be a String here, or the cast throws ClassCastException.
                    socketHelper.connect(payload as String)
                } else {
                    accept(RegisterAction.LOADER, null)
                }
            }

            // Routing through LOADER hides the overlay and opens the loader screen.
            RegisterAction.REG_DEVICE_SUCCESS -> accept(RegisterAction.LOADER, null)

            RegisterAction.FORWARD -> {
                val controllerIntent = Intent(this, ControllerActivity::class.java)
                // The extra is added only when the payload is the Boolean true; null, false or any
                // other value leaves the intent without it.
                if (payload == true) controllerIntent.putExtra("payload", "FORWARD")
                // NEW_TASK together with CLEAR_TASK clears the existing task, so Back does not
                // return here; finish also drops this activity.
                controllerIntent.flags = controllerIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                controllerIntent.flags = controllerIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK
                controllerIntent.flags = controllerIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(controllerIntent)
                finish()
            }

            RegisterAction.LOADER -> {
                hideProgressOverlay()
                val loaderIntent = Intent(this, ControllerActivity::class.java)
                loaderIntent.putExtra("payload", "LOADER")
                loaderIntent.flags = loaderIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                // Adding the flags with + gives the same result as or here, because each flag is a
                // single distinct bit not already set.
                loaderIntent.flags = loaderIntent.flags + Intent.FLAG_ACTIVITY_CLEAR_TASK
                loaderIntent.flags = loaderIntent.flags + Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(loaderIntent)
                finish()
            }

            RegisterAction.ERROR -> {
                hideProgressOverlay()
                // A null or non-Error payload only hides the overlay.
                if (payload is Error) {
                    showErrorDialog(payload.message)
                }
            }

            RegisterAction.OPEN_BROWSER -> {
                // The fixed URL is opened by whatever app handles ACTION_VIEW for it.
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse("https://vendor.example/")
                startActivity(webIntent)
            }
        }
    }
}
