/*
 * Base activity that keeps the screen on and re-applies immersive full-screen mode on resume,
 * focus, configuration and keyboard changes. A self-reposting Runnable on a main-looper Handler
 * calls onHeartbeat; onResume starts it and onPause stops it. A lazily built overlay blocks input
 * while shown, and only one error dialog is tracked at a time. logout clears stored state,
 * disconnects the socket and restarts at SplashActivity in a new task.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import app.callback.ValueCallback
import app.company.AppPrefs
import app.company.CompanyHelper
import app.socket.SocketHelper
import app.printer.PrinterManager
import app.printer.callback.PrinterStatusHandler
import app.print.dialog.Dialogs
import app.util.getLocalizedString
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.util.AppUtilsKt
import hu.peltafen.tablogreg.util.LanguageUtils
import hu.peltafen.tablogreg.view.splash.SplashActivity

abstract class BaseActivity : AppCompatActivity() {
    var navigator: PrinterStatusHandler? = null
    var printerManager: PrinterManager? = null

    val mainHandler: Handler by lazy { Handler(mainLooper) }

    // calls onHeartbeat every 30 seconds while the activity is resumed
    private val heartbeatTask: Runnable = object : Runnable {
        override fun run() {
            onHeartbeat()
            mainHandler.postDelayed(this, 30000)
        }
    }

    var printerError: String? = null
    protected var isBusy: Boolean = false
    var pendingAction: Runnable? = null
    private var errorDialog: Dialog? = null

    /**
     * Built once on first show and reused; because it is lazy, the primary colour used for the
     * spinner tint is read only at that moment.
     */
    private val progressOverlay by lazy {
        RelativeLayout(this).apply {
            // Clickable and focusable so touches and focus land on the overlay instead of the
            // views beneath it.
            isClickable = true
            isFocusable = true
            id = R.id.progress_overlay
            elevation = 15f
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#86000000"))
            addView(
                ProgressBar(this@BaseActivity).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        resources.getDimensionPixelSize(R.dimen.progress_size),
                        resources.getDimensionPixelSize(R.dimen.progress_size)
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    indeterminateTintList = ColorStateList.valueOf(CompanyHelper.getPrimaryColorInt())
                    progressTintList = ColorStateList.valueOf(CompanyHelper.getPrimaryColorInt())
                    secondaryProgressTintList = ColorStateList.valueOf(CompanyHelper.getPrimaryColorInt())
                }
            )
        }
    }

    fun showProgressOverlay() {
        try {
            // Takes the first child of the content frame, the root set by setContentView; if it is
            // missing or not a ViewGroup, the exception is swallowed and no overlay appears.
            val view = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup
            // Checked first because adding a view that already has a parent throws.
            if (view.findViewById<View?>(R.id.progress_overlay) == null) {
                view.addView(progressOverlay, view.childCount)
            }
        } catch (e: Exception) {
        }
    }

    fun hideProgressOverlay() {
        try {
            val view = (findViewById<ViewGroup>(android.R.id.content))
                .getChildAt(0) as ViewGroup
            if (view.findViewById<View?>(R.id.progress_overlay) != null) {
                view.removeView(progressOverlay)
            }
        } catch (e: Exception) {
        }
    }

    fun showErrorDialog(message: String?, callback: ValueCallback? = null): Dialog? {
        // Only one error dialog is kept: a visible one is cancelled before the next one replaces
        // it.
        if (errorDialog?.isShowing == true) {
            errorDialog?.cancel()
        }
        try {
            errorDialog = Dialogs.showErrorDialog(
                this,
                getLocalizedString(R.string.error_title, LanguageUtils.INSTANCE.localeForSelectedLanguage),
                message,
                callback
            )
            errorDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return errorDialog
    }

    protected val workManager by lazy { WorkManager.getInstance(this) }

    /**
     * Empty override, so the back key does nothing in any subclass that does not override it.
     */
    override fun onBackPressed() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hideSystemUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        AppUtilsKt.addKeyboardToggleListener(this) {
            hideSystemUi()
        }

        this.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val visibleFrame = Rect()
                this@BaseActivity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
                // This is the height hidden below the visible frame. For example, a 1920 px root
                // with a visible bottom of 1200 gives 720, which is above 1920 * 0.15 = 288, so
                // the bars are hidden again.
                val heightDiff: Int = this@BaseActivity.window.decorView.rootView.height - visibleFrame.bottom

                // if more than 15% of the screen, its probably a keyboard...
                if (heightDiff > this@BaseActivity.window.decorView.rootView.height * 0.15) {
                    hideSystemUi()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending post breaks the self-reposting loop; otherwise heartbeats continue
        // while paused and each resume adds another chain.
        mainHandler.removeCallbacks(heartbeatTask)
    }


    override fun onResume() {
        super.onResume()
        // Posted with no delay, so the first heartbeat runs on the next main-loop pass rather than
        // 30 seconds after resume.
        mainHandler.post(heartbeatTask)
        hideSystemUi()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()
    }

    /**
     * Sticky immersive mode lets a swipe show the bars briefly before they hide again, so this is
     * re-run from every callback that can bring them back.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    // set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * No-op by default; subclasses override it for periodic work, which runs on the main thread
     * through mainHandler.
     */
    open fun onHeartbeat() {
    }

    private val systemWindowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    fun logout() {
        AppPrefs.getEditor().clear().apply()
        CompanyHelper.company = null
        CompanyHelper.currentCompany = null
        CompanyHelper.logoFileName = ""
        CompanyHelper.backgroundFileName = ""

        SocketHelper.disconnect()
        Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Each flag is a separate bit, so adding them equals combining them with or; NEW_TASK
            // together with CLEAR_TASK drops the existing back stack.
            flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
            flags += Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.run {
            startActivity(this)
            finish()
        }
    }
}
