/*
 * Runs one step of a two-step guest registration form and, at the end, sends the collected guest
 * over a socket. Step 1 fills first name, last name and company, optionally prefilled from a
 * "guest" argument, then opens a new instance of this fragment with page 2. That instance adds
 * host and comment and emits the data. Both instances share state through the activity's
 * guestViewModel, which holds qrEnabled and the two registration objects the steps fill in. After
 * sending, the fragment waits for a success broadcast, handled only while the fragment is resumed,
 * or a 60-second timeout, and either opens the done screen or shows an error.
 */
package app.guest.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.company.AppPrefs
import app.company.CompanyHelper
import app.databinding.RegFlowBaseBinding
import app.error.factory.ErrorFactory
import app.guest.done.GuestDoneFragment
import app.socket.SocketHelper
import app.util.getLocalizedString
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.base.BaseFragment
import hu.peltafen.tablogreg.model.data.GuestResponse
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.util.LanguageUtils
import unnamed.InputFocusChangeListener
import unnamed.SubmitOnEnterListener

/**
 * Implements RegisterCallback because the view model it creates in onCreateView gets this
 * fragment, which then routes view model errors through onError into accept.
 */
class GuestRegistrationFragment : BaseFragment<RegFlowBaseBinding, RegisterViewModel>(),
    RegisterViewModel.RegisterCallback {

    /**
     * The success receiver is registered here and unregistered in onPause, so it handles
     * broadcasts only while this fragment is resumed. RECEIVER_NOT_EXPORTED limits it to
     * broadcasts sent from inside this app.
     */
    override fun onResume() {
        super.onResume()
        controlActivity.currentFragment = this
        ContextCompat.registerReceiver(
            controlActivity,
            guestReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; runCatching swallows that, so a pause without a matching registration does
        // not crash.
        runCatching { controlActivity.unregisterReceiver(guestReceiver) }
    }

    /**
     * Created with the fragment, so the same instance is registered and unregistered on every
     * resume/pause cycle. Any other action in a received intent is ignored.
     */
    private val guestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS" -> {
                    // accept may change fragments and views, so it runs through runOnUiThread.
                    // That runs the action at once on the UI thread and otherwise posts it. The
                    // "payload" extra is passed on as it is, and the SEND_SUCCESS branch of accept
                    // casts it to GuestResponse.
                    controlActivity.runOnUiThread {
                        accept(RegisterViewModel.RegisterAction.SEND_SUCCESS,
                            intent?.getParcelableExtra<GuestResponse>("payload"))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // The binding outlives the view. When the fragment comes back, for example from the back
        // stack, the whole setup below is skipped and the existing views, listeners and layout
        // values are reused.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_guest_registration,
                container,
                false
            )
            // A fresh view model is built only together with a fresh binding, and it is bound to
            // the layout before any field is filled.
            viewModel = RegisterViewModel(this)
            binding!!.setModel(viewModel)
            if (binding != null) {
                // A betűk méretének beállítása
                with(AppPrefs.getGuestRegTextSize()) {
                    // The configured size is read as sp, so it scales with the system font
                    // setting. All five inputs get the same value.
                    binding!!.firstNameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
                    binding!!.lastNameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
                    binding!!.companyInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
                    binding!!.hostInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
                    binding!!.commentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
                }
                // Szövegek beállítása a nyelvtől függően
                binding?.backLabel?.apply {
                    // Each label and hint is looked up for the locale that LanguageUtils reports
                    // as selected, not taken from the fragment's own resources configuration.
                    text = getLocalizedString(R.string.back_label, LanguageUtils.INSTANCE.localeForSelectedLanguage)
                }
                binding?.welcomeTitle?.apply {
                    text = getLocalizedString(R.string.guest_reg_title, LanguageUtils.INSTANCE.localeForSelectedLanguage)
                }
                binding?.firstNameInput?.hint = getLocalizedString(
                    R.string.reg_input_firstname,
                    LanguageUtils.INSTANCE.localeForSelectedLanguage
                )
                binding?.lastNameInput?.hint = getLocalizedString(
                    R.string.reg_input_lastname,
                    LanguageUtils.INSTANCE.localeForSelectedLanguage
                )
                binding?.companyInput?.hint = getLocalizedString(
                    R.string.reg_input_company,
                    LanguageUtils.INSTANCE.localeForSelectedLanguage
                )
                binding?.hostInput?.hint = getLocalizedString(
                    R.string.reg_input_host,
                    LanguageUtils.INSTANCE.localeForSelectedLanguage
                )
                binding?.commentInput?.hint = getLocalizedString(
                    R.string.reg_input_comment,
                    LanguageUtils.INSTANCE.localeForSelectedLanguage
                )
                // Az előregisztrációs adatok ellenőrzése
                val preRegGuest = runCatching {
                    // requireArguments throws when the fragment has no arguments. Any exception in
                    // this block, including one while copying fields, is caught by runCatching and
                    // gives null. A null result means no pre-registration, so the step choice
                    // below falls back to the "page" argument.
                    requireArguments().getParcelable<GuestResponse>("guest")?.apply {
                        // Az előregisztráció adatainak kitöltése
                        viewModel?.firstname?.set(guest.firstName)
                        viewModel?.lastname?.set(guest.lastName)
                        viewModel?.company?.set(guest.companyName ?: "")
                        // Built from both host name parts with a space between them. With both
                        // parts missing, the host field gets a single space. With only a last
                        // name, it starts with a space.
                        viewModel?.host?.set(StringBuilder().apply {
                            append(host?.firstName ?: "")
                            append(' ')
                            append(host?.lastName ?: "")
                        }.toString())
                    }
                }.getOrNull()
                // Used below to shrink the page indicator of the step that is not active. The
                // active indicator has zero padding.
                val paddingSize = resources.getDimensionPixelSize(R.dimen.guest_reg_page_counter_padding)
                // Mutatjuk az adatfelvétel első slide-ját, ha első oldal van beállítva a Bundle-ben, vagy volt előregisztráció
                if (arguments?.getInt("page")?.takeIf { it == 1 } != null || (preRegGuest != null)) {
                    // Step 1: the first indicator is full size and fully opaque, the second is
                    // padded and at 40% opacity. Only the page-1 container is visible. The step
                    // value is what accept later reads to decide whether to move forward or send.
                    viewModel?.step = 1
                    binding?.hintLabel?.apply {
                        text = getLocalizedString(R.string.reg_input_firstname_hint, LanguageUtils.INSTANCE.localeForSelectedLanguage)
                    }
                    binding?.pageCounter1?.setPadding(0, 0, 0, 0)
                    binding?.pageCounter1?.alpha = 1f
                    binding?.pageCounter2?.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
                    binding?.pageCounter2?.alpha = 0.4f
                    viewModel?.page1Visibility?.set(View.VISIBLE)
                    viewModel?.page2Visibility?.set(View.GONE)
                } else {
                    // Step 2 mirrors step 1: the second indicator is highlighted and only the
                    // page-2 container is shown.
                    viewModel?.step = 2
                    binding?.hintLabel?.apply {
                        text = getLocalizedString(R.string.reg_input_optional_hint, LanguageUtils.INSTANCE.localeForSelectedLanguage)
                    }
                    binding?.pageCounter1?.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
                    binding?.pageCounter1?.alpha = 0.4f
                    binding?.pageCounter2?.setPadding(0, 0, 0, 0)
                    binding?.pageCounter2?.alpha = 1f
                    viewModel?.page1Visibility?.set(View.GONE)
                    viewModel?.page2Visibility?.set(View.VISIBLE)
                }
                // Képernyő méreteinek lekérdezése
                val size = Point()
                // Gets the display size in pixels. The title offset below scales 160 px per 1024
                // px of display height, so a 1280 px tall display gives paddingTop 200.
                controlActivity.windowManager.defaultDisplay.getSize(size)
                // Paddingek meghatározása
                val paddingTop = size.y / 1024f * 160f
                // Nyitott billentyűzetnél a layout méretének
                // ellenőrzéséhez szükséges állandók
                val region = Rect()
                val rootView = controlActivity.window.decorView
                // Fills region with the window area not covered by system decorations such as an
                // open keyboard. region.bottom is then the lowest visible pixel row, and the input
                // container's closed height is subtracted from it.
                rootView.getWindowVisibleDisplayFrame(region)
                // Címsor osztottság méretének beállítása
                binding?.welcomeTitle?.y = paddingTop
                // Simplifies to region.bottom minus closed height minus paddingTop minus 30, with
                // float truncation. For example, size.y 1280, region.bottom 1280 and a 400 px
                // closed height give 1280 − 200 − 400 − 30 = 650 px.
                binding?.welcomeTitle?.layoutParams?.height = size.y - paddingTop.toInt() - (size.y - (region.bottom.toFloat() - resources.getDimensionPixelSize(R.dimen.guest_reg_input_container_height_closed))).toInt() - 30
                binding?.welcomeTitle?.requestLayout()
                // Bemeneti osztottság méretének beállítása
                binding?.regHintContainer?.layoutParams?.height = size.y - (size.y - (region.bottom.toFloat() - resources.getDimensionPixelSize(R.dimen.guest_reg_input_container_height_closed))).toInt() - 30
                binding?.regHintContainer?.requestLayout()
                // Bemeneti osztottság pozíciójának beállítása (bezárt billentyűzet)
                binding?.inputContainer?.y = region.bottom.toFloat() - resources.getDimensionPixelSize(R.dimen.guest_reg_input_container_height_closed)
                // Logó méretének beállítása
                val logoHeight = size.y / 1024f * 167f
                // The logo height scales 167 px per 1024 px of display height, so 1280 px gives
                // 208.75, truncated to 208. The RegisterLayoutListener attached below gets the
                // same size, region, paddingTop and logoHeight, so it starts from these initial
                // measurements.
                binding?.regHintImage?.layoutParams?.height = logoHeight.toInt()
                binding?.regHintImage?.requestLayout()
                binding?.regHintContainer?.layoutParams?.height = logoHeight.toInt()
                binding?.regHintContainer?.requestLayout()
                // Figyeljük a layout méretének változását (pl. billentyűzet megjelenítése miatt)
                binding?.containerLayout?.addOnLayoutChangeListener(
                    RegisterLayoutListener(
                        this@GuestRegistrationFragment,
                        rootView,
                        region,
                        size,
                        paddingTop,
                        logoHeight
                    )
                )
                // Beállítjuk a bemeneti kiválasztó fülek háttereit annak függvényében,
                // hogy üres a hozzá tartozó bemeneti mező, vagy sem
                if (binding?.firstNameInput?.text.isNullOrEmpty()) {
                    // The styling is chosen once from the text the field holds at this point. A
                    // field with text gets the active background, text color and icon tint. An
                    // empty or null text gets the inactive ones. The same rule repeats for the
                    // other four fields.
                    binding?.firstNameContainer?.setBackgroundResource(R.drawable.reg_inactive_bg)
                    binding?.firstNameInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputInactive))
                    binding?.firstNameIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputInactive
                        ), PorterDuff.Mode.SRC_IN)
                } else {
                    binding?.firstNameContainer?.setBackgroundResource(R.drawable.reg_active_bg)
                    binding?.firstNameInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputActive))
                    binding?.firstNameIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputActive
                        ), PorterDuff.Mode.SRC_IN)
                }
                if (binding?.lastNameInput?.text.isNullOrEmpty()) {
                    binding?.lastNameContainer?.setBackgroundResource(R.drawable.reg_inactive_bg)
                    binding?.lastNameInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputInactive))
                    binding?.lastNameIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputInactive
                        ), PorterDuff.Mode.SRC_IN)
                } else {
                    binding?.lastNameContainer?.setBackgroundResource(R.drawable.reg_active_bg)
                    binding?.lastNameInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputActive))
                    binding?.lastNameIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputActive
                        ), PorterDuff.Mode.SRC_IN)
                }
                if (binding?.companyInput?.text.isNullOrEmpty()) {
                    binding?.companyContainer?.setBackgroundResource(R.drawable.reg_inactive_bg)
                    binding?.companyInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputInactive))
                    binding?.companyIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputInactive
                        ), PorterDuff.Mode.SRC_IN)
                } else {
                    binding?.companyContainer?.setBackgroundResource(R.drawable.reg_active_bg)
                    binding?.companyInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputActive))
                    binding?.companyIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputActive
                        ), PorterDuff.Mode.SRC_IN)
                }
                if (binding?.hostInput?.text.isNullOrEmpty()) {
                    binding?.hostContainer?.setBackgroundResource(R.drawable.reg_inactive_bg)
                    binding?.hostInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputInactive))
                    binding?.hostIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputInactive
                        ), PorterDuff.Mode.SRC_IN)
                } else {
                    binding?.hostContainer?.setBackgroundResource(R.drawable.reg_active_bg)
                    binding?.hostInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputActive))
                    binding?.hostIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputActive
                        ), PorterDuff.Mode.SRC_IN)
                }
                if (binding?.commentInput?.text.isNullOrEmpty()) {
                    binding?.commentContainer?.setBackgroundResource(R.drawable.reg_inactive_bg)
                    binding?.commentInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputInactive))
                    binding?.commentIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputInactive
                        ), PorterDuff.Mode.SRC_IN)
                } else {
                    binding?.commentContainer?.setBackgroundResource(R.drawable.reg_active_bg)
                    binding?.commentInput?.setTextColor(
                        ContextCompat.getColor(controlActivity, R.color.colorGuestRegInputActive))
                    binding?.commentIcon?.setColorFilter(
                        ContextCompat.getColor(
                            controlActivity,
                            R.color.colorGuestRegInputActive
                        ), PorterDuff.Mode.SRC_IN)
                }
                // A bemeneti beviteli mezők fókuszbeli változásainak értesítése
                binding?.firstNameInput?.onFocusChangeListener =
                    InputFocusChangeListener(0, this)
                // Each focus listener gets an index in field order: first name 0, last name 1,
                // company 2, host 3 and comment 4. Each also gets this fragment.
                binding?.lastNameInput?.onFocusChangeListener =
                    InputFocusChangeListener(1, this)
                binding?.companyInput?.onFocusChangeListener =
                    InputFocusChangeListener(2, this)
                binding?.hostInput?.onFocusChangeListener =
                    InputFocusChangeListener(3, this)
                binding?.commentInput?.onFocusChangeListener =
                    InputFocusChangeListener(4, this)

                // A billentyűzet enter leütésének értesítése
                binding?.companyInput?.setOnEditorActionListener(SubmitOnEnterListener(0, this))
                // The enter listeners sit only on company, the last field that step 1 stores
                // (index 0), and comment, the last field that step 2 stores (index 1).
                binding?.commentInput?.setOnEditorActionListener(SubmitOnEnterListener(1, this))

                // Runs after all sizing and state styling, so theme tints are applied to views
                // that are already configured.
                applyThemeColors()
            }

        } else { // Ha már van binding, akkor aztán viewModelből is van, azt tesszük az új viewmodelnek
            // Reattaches the view model kept in the reused binding, so the step and field values
            // of the earlier view survive.
            if (binding != null) viewModel = binding!!.model
        }
        // In both branches the binding is non-null here, because it was either just inflated or
        // already existed.
        return binding!!.root
    }

    /**
     * Applies the company's primary color as the accent and its white color to the fixed set of
     * views below. The background image is set only when CompanyHelper returns a file.
     */
    fun applyThemeColors () {
        CompanyHelper.let {
            val accent = it.getPrimaryColorInt()
            val white = it.getWhiteColor()
            // With no background file, the image view keeps whatever it already shows. The tint
            // calls below run either way.
            it.getBackgroundFile()?.let { file ->
                try {
                    // inSampleSize 2 halves each dimension, which is a quarter of the pixels. Any
                    // exception or error, such as running out of memory, retries at 4, then at 8.
                    // A failure of the last attempt is not caught. decodeFile returns null for an undecodable file, which leaves the
                    // view without a bitmap.
                    binding?.backgroundImage?.setImageBitmap(BitmapFactory.Options().apply {
                        inSampleSize = 2
                    }.let { opts ->
                        BitmapFactory.decodeFile(file.absolutePath, opts)
                    })
                } catch (e:Throwable) {
                    try {
                        binding?.backgroundImage?.setImageBitmap(BitmapFactory.Options().apply {
                            inSampleSize = 4
                        }.let { opts ->
                            BitmapFactory.decodeFile(file.absolutePath, opts)
                        })
                    } catch (e:Throwable) {
                        binding?.backgroundImage?.setImageBitmap(BitmapFactory.Options().apply {
                            inSampleSize = 8
                        }.let { opts ->
                            BitmapFactory.decodeFile(file.absolutePath, opts)
                        })
                    }
                }
            }
            // Accent goes to decorative shapes, page indicators, the hint label and the next
            // button background. White goes to icons, labels, the title and the form card.
            binding?.topLeftDesignBg?.setColorFilter(accent)
            binding?.backImage?.setColorFilter(white)
            binding?.backLabel?.setTextColor(white)
            binding?.welcomeTitle?.setTextColor(white)
            binding?.hintLabel?.setTextColor(accent)
            binding?.regHintImage?.setColorFilter(white)
            binding?.pageCounter1Bg?.setColorFilter(accent)
            binding?.pageCounter2Bg?.setColorFilter(accent)
            binding?.pageCounter1Label?.setTextColor(white)
            binding?.pageCounter2Label?.setTextColor(white)
            binding?.nextBg?.setColorFilter(accent)
            binding?.nextArrow?.setColorFilter(white)
            binding?.formCardBg?.setCardBackgroundColor(white)
        }
    }

    override fun reloadFragment() {
    }

    /**
     * Central dispatcher for view model actions, the success receiver, the timeout runnable and
     * onError. Any action it does not recognize is ignored.
     */
    override fun accept(action: Any, data: Any?) {
        // Hides the progress overlay first so the error dialog is not covered. Data that is not an
        // Error hides the overlay but shows no dialog.
        if (action == RegisterViewModel.RegisterAction.ERROR) {
            controlActivity.hideProgressOverlay()
            if (data is Error) {
                controlActivity.showErrorDialog(data.message)
            }
        } else if (action == RegisterViewModel.RegisterAction.BACK) {
            // Back clears the whole back stack, not just this step.
            controlActivity.clearBackStack()
        } else if (action == RegisterViewModel.RegisterAction.FORWARD) {
            // The step set in onCreateView decides the branch. Step 1 only stores the values,
            // while any other step sends.
            if (viewModel?.step == 1) {
                // Ez az első oldal, itt csak a guestet tároljuk,
                // majd megjelenítjük a másodikat
                // Előregisztrációs adatok tárolása, ha volt
                runCatching {
                    // A pre-registration guest switches the shared view model to the QR path and
                    // copies the guest id into the QR registration. The page-2 instance reads
                    // qrEnabled later to choose the socket event.
                    requireArguments().getParcelable<GuestResponse>("guest")
                }.getOrNull()?.let {
                    controlActivity.guestViewModel.apply {
                        qrEnabled = true
                        guestQrRegistration?.id = it.guest.id
                    }
                }
                // A guest adatainak tárolása
                controlActivity.guestViewModel.apply {
                    // Both registration objects get the same values, so whichever path qrEnabled
                    // later selects is complete. The !! casts require the three observable fields
                    // to be non-null and throw otherwise.
                    guestRegistration?.firstName =
                        viewModel?.firstname?.get()!!
                    guestQrRegistration?.firstName =
                        viewModel?.firstname?.get()!!
                    guestRegistration?.lastName =
                        viewModel?.lastname?.get()!!
                    guestQrRegistration?.lastName =
                        viewModel?.lastname?.get()!!
                    guestRegistration?.representedCompany =
                        viewModel?.company?.get()!!
                    guestQrRegistration?.representedCompany =
                        viewModel?.company?.get()!!
                }
                // Megjelenítjük a második fragmentet
                val fragment = GuestRegistrationFragment()
                // The new instance receives only page 2 and no guest. Its onCreateView therefore
                // shows step 2, and its accept takes the sending branch.
                fragment.arguments = Bundle().apply {
                    putInt("page", 2)
                }
                controlActivity.showFragment(fragment, true)
            } else {
                // Utolsó lépés, itt elküldjük a teljes adatot a socketen
                // A host és a comment nem kötelező, így ezek lehetnek üres értékek is
                controlActivity.guestViewModel.apply {
                    // Host and comment are optional. A null value is stored as an empty string in
                    // both objects.
                    guestRegistration?.host = viewModel?.host?.get() ?: ""
                    guestQrRegistration?.host = viewModel?.host?.get() ?: ""
                    guestRegistration?.comment = viewModel?.comment?.get() ?: ""
                    guestQrRegistration?.comment = viewModel?.comment?.get() ?: ""
                }
                // Only guestRegistration is checked, even on the QR path. A null object reports a
                // local error instead of sending.
                if (controlActivity.guestViewModel.guestRegistration != null) {
                    // The overlay stays up until accept handles ERROR or SEND_SUCCESS. After
                    // either emit, a 60000 ms (60 s) timeout is posted on the main handler, and
                    // timeoutRunnable reports a network error if no success arrives first.
                    controlActivity.showProgressOverlay()
                    if (controlActivity.guestViewModel.qrEnabled) {
                        if (controlActivity.guestViewModel.guestQrRegistration?.selectedCompany == null) {
                            // A selected company already stored is kept. Otherwise the current
                            // company's id is used, which can itself be null.
                            controlActivity.guestViewModel.guestQrRegistration?.selectedCompany = CompanyHelper.company?.id
                        }
                        // Sends the QR registration as a JSON string under its own event name.
                        // With a null socket nothing is sent, but the timeout is still posted, so
                        // the user sees the network error after 60 seconds.
                        SocketHelper.socket?.emit("guestQRRegistration", controlActivity.guestViewModel.guestQrRegistration!!.toJson().toString())
                        Log.d("SocketHelper", "guestQRRegistration data sent " + "\n " + controlActivity.guestViewModel.guestQrRegistration!!.toJson().toString())
                    }
                    else {
                        if (controlActivity.guestViewModel.guestRegistration?.selectedCompany == null) {
                            controlActivity.guestViewModel.guestRegistration?.selectedCompany = CompanyHelper.company?.id
                        }
                        // Az elküldési adat a teljes guest
                        SocketHelper.socket?.emit("registerGuest", controlActivity.guestViewModel.guestRegistration!!.toJson().toString())
                        Log.d("SocketHelper", "registerGuest data sent " + " " + controlActivity.guestViewModel.guestRegistration!!.toJson().toString())
                    }
                    // Timeout a válaszra
                    controlActivity.mainHandler.postDelayed(timeoutRunnable, 60000L)
                } else { // Hiba
                    // Reported through the same ERROR branch, so the overlay shown earlier is not
                    // involved and the error dialog appears.
                    accept(
                        RegisterViewModel.RegisterAction.ERROR,
                        ErrorFactory.instance.createError(
                            ErrorEnum.LOCAL_ERROR,
                            -10004L
                        )
                    )
                }
            }
        } else if (action == RegisterViewModel.RegisterAction.SEND_SUCCESS) {
            // Cancels the pending timeout so it cannot show an error after success. The cast below
            // requires non-null GuestResponse data and throws otherwise, for example when the
            // broadcast carried no "payload" extra.
            kotlin.runCatching {
                controlActivity.mainHandler.removeCallbacks(timeoutRunnable)
            }
            controlActivity.hideProgressOverlay()
            (data as GuestResponse).let {
                // The response is passed on under "payload" to the done screen. It is pushed with
                // the same flag as the page-2 transition.
                val fragment = GuestDoneFragment()
                val bundle = Bundle()
                bundle.putParcelable("payload", it)
                fragment.arguments = bundle
                controlActivity.showFragment(fragment, true)
            }
        }
    }

    override fun onError(error: Error) {
        // Errors from the view model go through the ERROR branch of accept, which hides the
        // overlay and shows the message.
        accept(RegisterViewModel.RegisterAction.ERROR, error)
    }

    /**
     * Handler timeout objektuma a guest küldés időtúllépéséhez
     */
    private val timeoutRunnable: Runnable = object: Runnable {
        // Runs on the main handler 60 seconds after a send unless SEND_SUCCESS removed it first.
        // It reports a network error through accept, which hides the overlay and shows the dialog.
        override fun run() {
            accept(
                RegisterViewModel.RegisterAction.ERROR,
                ErrorFactory.instance.createError(
                    ErrorEnum.NETWORK_ERROR,
                    -50002L
                )
            )
        }
    }

    companion object
}
