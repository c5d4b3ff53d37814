/*
 * Runs the guest login screen: the front camera scans a QR code, its value is sent over the
 * socket, and the reply, or the lack of one, decides which screen comes next. All events end in
 * accept on the UI thread, which switches on the action. These come from the detector thread, the
 * broadcast receiver, the language list, the timers and the error dialog. A scan shows a progress
 * overlay and arms a 15 s timeout. A success broadcast cancels the timeout and forwards, while the
 * timeout itself raises an error dialog. The camera is rebuilt on each resume and stopped on
 * pause, and 30 s after start or the last language choice the screen goes back.
 */
package guest.login

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callback.ValueCallback
import app.company.AppPrefs
import app.company.CompanyHelper
import app.error.factory.ErrorFactory
import app.guest.done.GuestDoneFragment
import app.guest.main.LanguageAdapter
import app.guest.register.GuestRegistrationFragment
import app.guest.statement.GuestStatementFragment
import app.databinding.QrInviteBaseBinding
import app.socket.SocketHelper
import guest.login.GuestLoginViewModel.NavigationEventType
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.base.BaseFragment
import hu.peltafen.tablogreg.model.data.GuestResponse
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.util.AppUtilsKt
import app.util.setLocalizedText
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import unnamed.RegistrationNavigationListener

class GuestLoginFragment() :
    BaseFragment<QrInviteBaseBinding, GuestLoginViewModel>(),
    ValueCallback {

    /**
     * Set by the first detection and cleared by the error dialog's callback and on resume, so
     * after a failed scan only one new code is sent, and only once the dialog is closed. Set on
     * the detector's thread and cleared on the UI thread.
     */
    @Volatile
    private var codeDetected: Boolean = false
    /**
     * Lazy, so controlActivity is first read in onCreateView rather than at construction; the same
     * manager instance is kept for the fragment's lifetime.
     */
    private val layoutManagerProvider = lazy { LinearLayoutManager(controlActivity) }

    /**
     * The adapter gets this fragment as its ValueCallback, and accept has a
     * LanguageAdapter.LanguageEvent.LANG_SELECTED branch for that event.
     */
    private val adapterProvider = lazy { LanguageAdapter(controlActivity, this) }

    private val adapter: LanguageAdapter
        get() {
            return adapterProvider.value
        }

    /**
     * Registered in onResume and unregistered in onPause, so only a success reply that arrives
     * while this screen is resumed is forwarded. If the payload extra is missing or has another
     * type, FORWARD falls to its else branch and shows an unknown error.
     */
    private val scanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS" -> {
                    // accept changes views and the main handler's queue, so it is always run on
                    // the UI thread.
                    controlActivity.runOnUiThread {
                        accept(
                            NavigationEventType.FORWARD,
                            intent?.getParcelableExtra<GuestResponse>("payload")
                        )
                    }
                }
            }
        }
    }

    /**
     * Refreshes all labels, colours, the language list and the QR image through the UPDATE_UI
     * branch.
     */
    override fun reloadFragment() {
        accept(NavigationEventType.UPDATE_UI, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built only once. A later onCreateView returns the kept root and takes the
        // view model back from the binding, so listeners, the snap helper and the scroll listener
        // are not attached twice.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_guest_login_2,
                container,
                false
            )
            viewModel = GuestLoginViewModel()
            binding!!.setViewModel(viewModel)

            binding?.backAction?.setOnClickListener(RegistrationNavigationListener(0, this))
            binding?.noInviteAction?.setOnClickListener(RegistrationNavigationListener(1, this))

            // UPDATE_UI sets these seven labels again at the end of this block, and again on every
            // resume.
            binding?.contactlessUsageLabel?.let {
                setLocalizedText(it, R.string.main_contactless_use_description)
            }
            binding?.contactlessLoginLabel?.let {
                setLocalizedText(it, R.string.main_contactless_login_label)
            }
            binding?.contactlessLoginSubLabel?.let {
                setLocalizedText(it, R.string.main_contactless_login_sub_label)
            }
            binding?.backLabel?.let {
                setLocalizedText(it, R.string.back_label)
            }
            binding?.noInviteLabel?.let {
                setLocalizedText(it, R.string.guest_login_no_invite)
            }
            binding?.noInviteActionLabel?.let {
                setLocalizedText(it, R.string.guest_login_registration)
            }
            binding?.hintLabel?.let {
                setLocalizedText(it, R.string.guest_login_hint)
            }

            // Turning off clipping on these four containers lets their children draw past their
            // own bounds and padding.
            binding?.qrContainer?.clipToPadding = false
            binding?.qrContainer?.clipToOutline = false
            binding?.qrContainer?.clipChildren = false

            binding?.languagesContainer?.clipToPadding = false
            binding?.languagesContainer?.clipToOutline = false
            binding?.languagesContainer?.clipChildren = false

            binding?.contactlessContainer?.clipToPadding = false
            binding?.contactlessContainer?.clipToOutline = false
            binding?.contactlessContainer?.clipChildren = false

            binding?.mainQrLayout?.clipToPadding = false
            binding?.mainQrLayout?.clipToOutline = false
            binding?.mainQrLayout?.clipChildren = false

            // The snap helper centres the nearest item when a fling or drag ends. The scroll
            // listener below also asks it for the centred view to find the chosen language.
            val snapHelper = LinearSnapHelper()
            binding?.languagesRecyclerView?.layoutManager = layoutManagerProvider.value
            snapHelper.attachToRecyclerView(binding!!.languagesRecyclerView)
            binding?.languagesRecyclerView?.onFlingListener = snapHelper
            binding?.languagesRecyclerView?.adapter = adapter

            // Posted so it runs after the first layout, when itemCount is known. It scrolls to
            // position 1, the first item after the leading padding item.
            binding?.languagesRecyclerView?.post(object: Runnable {

                override fun run() {
                    val count = (binding!!.languagesRecyclerView.layoutManager as LinearLayoutManager).itemCount

                    if(count >= 1) {
                        (binding!!.languagesRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(1)
                    }
                }
            })

            binding?.languagesRecyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Only a scroll that has come to rest picks a language, so items passing the
                    // centre during a fling are ignored.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val centerView = snapHelper.findSnapView(binding!!.languagesRecyclerView.layoutManager as LinearLayoutManager)

                        // For a list of 5 items, only positions 1 to 3 pass the check below;
                        // positions 0 and 4 are the padding items.
                        val position = (binding!!.languagesRecyclerView.layoutManager as LinearLayoutManager).getPosition(centerView!!)

                        // Position 0 is the leading padding item and the last one the trailing
                        // padding item, so the current language stays.
                        if(position < 1 || position >= adapter.items.size - 1) {
                            return
                        }

                        Log.d("LNG", "selected = " + adapter.items[position])

                        // The adapter shows the stored language at full opacity and dims the
                        // others, so storing the snapped code highlights it. UPDATE_UI then
                        // refreshes all text.
                        AppPrefs.setLanguageCode(adapter.items[position])
                        adapter.notifyDataSetChanged()
                        accept(NavigationEventType.UPDATE_UI, null)
                    }
                }
            })

            // Paints the freshly built view once, including the token QR image, before the first
            // resume.
            accept(NavigationEventType.UPDATE_UI, null)
        } else {
            viewModel = binding!!.viewModel
        }

        return binding!!.root
    }

    /**
     * Both are assigned in onResume before the surface callback is added, so surfaceCreated,
     * surfaceDestroyed and onPause always find them set.
     */
    private lateinit var detector: BarcodeDetector
    private lateinit var cameraSource: CameraSource
    /** The preview surface while it exists; the camera of a resume starts on it. */
    private var previewHolder: SurfaceHolder? = null

    private val surfaceCallback = object: SurfaceHolder.Callback {

        // No permission check is made here; if start throws for any reason, the runCatching below
        // swallows it.
        @SuppressLint("MissingPermission")
        override fun surfaceCreated(holder: SurfaceHolder) {
            previewHolder = holder
            // Any exception from start is swallowed. In that case there is no preview and no
            // scanning, and no error is shown.
            runCatching {
                cameraSource.start(holder)
            }
        }

        // A size or format change does not restart the camera.
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        // Stopping ends frame processing before the camera is released, so no frame reaches a
        // released camera.
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            previewHolder = null
            cameraSource.stop()
        }
    }

    /**
     * Receives the detector's results for each processed camera frame on the detector's own
     * thread, not on the UI thread.
     */
    private val detectionCallback = object: Detector.Processor<Barcode> {

        override fun receiveDetections(detections: Detector.Detections<Barcode>) {
            val detectedItems = detections.detectedItems

            // Most frames hold no code and end here.
            if((detectedItems == null) || (detectedItems.size() == 0)) {
                return
            }

            // While the flag is set, every later frame is dropped. It is cleared only when the
            // error dialog is closed or on the next resume. A forwarded result leaves it set while
            // the next screen takes over.
            if(!codeDetected) {
                codeDetected = true
                // When several codes are in view, only the first entry of the array is used.
                val result = detections.detectedItems.valueAt(0)

                controlActivity.runOnUiThread {
                    accept(NavigationEventType.SCAN_COMPLETE, result.rawValue)
                }
                Log.d("GuestLoginFragment", "Code detection -> ${result.rawValue}")
            }
        }

        // There is nothing of its own to free when the detector is released.
        override fun release() {
        }
    }

    /**
     * Kind 1 calls accept with BACK, which clears the back stack. For example, started at 0 s and
     * a language picked at 20 s, it fires at 50 s.
     */
    private val resetTask = Timeout(1, this)

    /**
     * Removing before posting keeps at most one pending copy, so each call restarts the full 30 s.
     */
    private fun resetTimeout() {
        controlActivity.mainHandler.removeCallbacks(resetTask)
        controlActivity.mainHandler.postDelayed(resetTask, 30000)
    }

    /**
     * Kind 0 reports a network error 15 s after a scan, unless FORWARD, ERROR or
     * GUEST_REGISTRATION has removed it first.
     */
    private val timeoutTask: Runnable = Timeout(
        0,
        this
    )

    private val refreshTask = object: Runnable {

        override fun run() {
            controlActivity.mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * The order matters here. The scan flag is cleared and the camera objects are built before the
     * surface callback and processor are attached and the camera may start.
     */
    override fun onResume() {
        super.onResume()

        // Set on every resume, so the activity points at this screen whenever it is visible.
        controlActivity.currentFragment = this

        controlActivity.mainHandler.post(refreshTask)

        accept(NavigationEventType.UPDATE_UI, null)

        // Not exported, so only broadcasts from within this app with this single action reach the
        // receiver.
        ContextCompat.registerReceiver(
            controlActivity,
            scanReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // A scan of an earlier visit no longer holds back new ones.
        codeDetected = false

        // The detector and camera source are rebuilt on every resume. They are started once the
        // preview surface exists, at once when it outlived the pause.
        detector = BarcodeDetector.Builder(controlActivity)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()
        cameraSource = CameraSource.Builder(controlActivity, detector)
            .setFacing(CameraSource.CAMERA_FACING_FRONT)
            .setAutoFocusEnabled(true)
            .build()

        // Adding the callback here lets a surface created later start the camera source built just
        // above.
        binding?.cameraPreview?.holder?.addCallback(surfaceCallback)

        detector.setProcessor(detectionCallback)
        // A surface that outlived the pause fires no new surfaceCreated, so the callback is called
        // by hand to start the new camera on the kept holder.
        previewHolder?.let { surfaceCallback.surfaceCreated(it) }
    }

    /**
     * Errors reported to this fragment take the same path as a scan timeout: the overlay is hidden
     * and an error dialog is shown.
     */
    override fun onError(error: Error) {
        accept(NavigationEventType.ERROR, error)
    }

    /**
     * This is the single dispatcher for all events. Actions are NavigationEventType values or the
     * adapter's LANG_SELECTED, and any other action does nothing. The payload's type depends on
     * the action: String for SCAN_COMPLETE, GuestResponse for FORWARD and Error for ERROR.
     */
    override fun accept(action: Any, payload: Any?) {
        when(action) {
            NavigationEventType.BACK -> {
                controlActivity.clearBackStack()
            }
            NavigationEventType.ERROR -> {
                controlActivity.hideProgressOverlay()

                runCatching {
                    controlActivity.mainHandler.removeCallbacks(timeoutTask)
                }

                // Only an Error payload opens the dialog. With any other payload no dialog appears
                // and codeDetected stays set, so scanning stays off until the next resume.
                when(payload) {
                    is Error -> {
                        controlActivity.showErrorDialog(
                            payload.message,
                            object : ValueCallback {
                                override fun accept(action: Any, payload: Any?) {
                                    // Any answer from the dialog re-enables scanning, so the next
                                    // detected frame sends a new code.
                                    codeDetected = false
                                }
                            }
                        )
                    }
                }
            }
            // Re-applies localized text and company colours and reloads the language list. While a
            // token is stored, it also redraws the QR image from that token.
            NavigationEventType.UPDATE_UI -> {
                binding?.contactlessUsageLabel?.let { setLocalizedText(it, R.string.main_contactless_use_description) }
                binding?.contactlessLoginLabel?.let { setLocalizedText(it, R.string.main_contactless_login_label) }
                binding?.contactlessLoginSubLabel?.let { setLocalizedText(it, R.string.main_contactless_login_sub_label) }
                binding?.backLabel?.let { setLocalizedText(it, R.string.back_label) }
                binding?.noInviteLabel?.let { setLocalizedText(it, R.string.guest_login_no_invite) }
                binding?.noInviteActionLabel?.let { setLocalizedText(it, R.string.guest_login_registration) }
                binding?.hintLabel?.let { setLocalizedText(it, R.string.guest_login_hint) }

                val primaryColor = CompanyHelper.getPrimaryColorInt()
                val whiteColor = CompanyHelper.getWhiteColor()

                binding?.mainQrLayout?.background?.setTint(whiteColor)
                binding?.mainQrImage?.setColorFilter(primaryColor)

                binding?.topLeftDesignBg?.setColorFilter(primaryColor)
                binding?.mainQrImage?.setColorFilter(primaryColor)
                binding?.backImage?.setColorFilter(whiteColor)
                binding?.backLabel?.setTextColor(whiteColor)
                binding?.hintLabel?.setTextColor(whiteColor)
                binding?.noInviteLabel?.setTextColor(primaryColor)
                binding?.noInviteActionLabel?.setTextColor(whiteColor)
                binding?.noInviteActionImage?.setColorFilter(primaryColor)
                binding?.contactlessLoginLabel?.setTextColor(whiteColor)
                binding?.contactlessLoginSubLabel?.setTextColor(whiteColor)
                binding?.languagesRecyclerView?.setBackgroundColor(CompanyHelper.getPrimaryColorWithAlpha())

                adapter.reloadLanguages()

                // With no stored token, the image keeps whatever it showed before.
                if(AppPrefs.getToken().isNotEmpty()) {
                    val multiFormatWriter = MultiFormatWriter()
                    // A zero margin adds no quiet zone around the code inside the 512 by 512
                    // matrix.
                    val hintMap = HashMap<EncodeHintType, Any>().apply {
                        this[EncodeHintType.MARGIN] = 0
                    }

                    val url = if ("" == ".stage")
                        "https://guest-stage.example/guest-main/"
                    else
                        "https://guest-api.example/guest-main/"

                    // Encoding yields a 512 by 512 matrix that AppUtilsKt.createBitmap turns into
                    // the image shown.
                    val bitMatrix: BitMatrix = multiFormatWriter.encode(url + AppPrefs.getToken(), BarcodeFormat.QR_CODE, 512, 512, hintMap)
                    val bitmap: Bitmap = AppUtilsKt.createBitmap(bitMatrix)
                    binding?.kioskBackgroundImage?.setImageBitmap(bitmap)
                }
            }
            // Cancels any pending scan timeout. With no statement data, it opens registration
            // directly at page 1; otherwise it opens the statement screen first, with no
            // arguments.
            NavigationEventType.GUEST_REGISTRATION -> {
                runCatching {
                    controlActivity.mainHandler.removeCallbacks(timeoutTask)
                }

                val noStatement = CompanyHelper.getStatementData().isEmpty()
                val fragment = if(noStatement) {
                    GuestRegistrationFragment().also {
                        it.arguments = Bundle().apply {
                            putInt("page", 1)
                        }
                    }
                }
                else {
                    Log.d("GuestStatementFragment", "no args")
                    GuestStatementFragment()
                }

                controlActivity.showFragment(fragment, true)
            }
            // A language choice counts as activity, so the 30 s back timer starts over before the
            // text is refreshed.
            LanguageAdapter.LanguageEvent.LANG_SELECTED -> {
                resetTimeout()

                accept(NavigationEventType.UPDATE_UI, null)
            }
            // The cast expects the raw value passed by detectionCallback. The reply comes back
            // either as the success broadcast, leading to FORWARD, or not at all, and then
            // timeoutTask raises ERROR after 15 s.
            NavigationEventType.SCAN_COMPLETE -> {
                controlActivity.showProgressOverlay()
                controlActivity.mainHandler.postDelayed(timeoutTask, 15000)

                SocketHelper.sendGuestScanDataV2(payload as String)
            }
            // Cancels the timeout and hides the overlay before choosing the next screen from the
            // two guest flags.
            NavigationEventType.FORWARD -> {
                runCatching {
                    controlActivity.mainHandler.removeCallbacks(timeoutTask)
                }

                controlActivity.hideProgressOverlay()

                when(payload) {
                    is GuestResponse -> {
                        // For example, if agreements are accepted but registration is not
                        // complete, the guest goes to registration. If neither is done, the guest
                        // goes to the statement screen. The done screen receives the response
                        // under "payload", the other two under "guest".
                        if (payload.guest.acceptedAgreements && payload.guest.completedRegistration) {
                            controlActivity.showFragment(
                                GuestDoneFragment().apply {
                                    arguments = Bundle().apply {
                                        putParcelable("payload", payload)
                                    }
                                },
                                true
                            )
                        } else {
                            val next =
                                if (payload.guest.acceptedAgreements) {
                                    Log.d("GuestStatementFragment", Gson().toJson(payload))
                                    GuestRegistrationFragment().apply {
                                        arguments = Bundle().apply {
                                            putParcelable("guest", payload)
                                        }
                                    }
                                }
                                else {
                                    Log.d("GuestStatementFragment", Gson().toJson(payload))
                                    GuestStatementFragment().apply {
                                        arguments = Bundle().apply {
                                            putParcelable("guest", payload)
                                        }
                                    }
                                }

                            controlActivity.showFragment(
                                next,
                                true
                            )
                        }
                    }
                    else -> {
                        // Covers a missing or null payload from the broadcast, and ends in the
                        // ERROR branch and its dialog.
                        accept(
                            NavigationEventType.ERROR,
                            ErrorFactory.instance.createError(
                                ErrorEnum.UNKNOWN_ERROR,
                                null
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Both periodic and back timers stop while paused; onStart arms the back timer again.
     */
    override fun onPause() {
        super.onPause()

        controlActivity.mainHandler.removeCallbacks(refreshTask)
        controlActivity.mainHandler.removeCallbacks(resetTask)
        // Registered again on resume; a stale registration would also route the next screen's
        // success reply.
        runCatching { controlActivity.unregisterReceiver(scanReceiver) }
        // The camera is freed while paused; resume builds and starts a new one.
        cameraSource.stop()
    }

    /**
     * Arms the 30 s back timer each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()

        resetTimeout()
    }
}
