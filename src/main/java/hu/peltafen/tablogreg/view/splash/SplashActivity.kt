/*
 * Entry screen that waits for its first layout pass, saves the base text size, then starts exactly
 * one next screen and finishes itself. nextStep decides the route and accept carries it out,
 * ignoring any step it does not map.
 */
package hu.peltafen.tablogreg.view.splash

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.company.AppPrefs
import app.databinding.PlaceholderBaseBinding
import app.ui.splash.SplashTextSizeSaver
import app.ui.splash.SplashViewModel
import app.ui.splash.SplashViewModel.SplashStep
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.model.helper.PermissionHelper
import hu.peltafen.tablogreg.util.LanguageUtils
import hu.peltafen.tablogreg.view.appreg.AppRegActivity
import hu.peltafen.tablogreg.view.permission.PermissionActivity
import hu.peltafen.tablogreg.view.setup.SetupActivity

/**
 * Launcher, also reopened after boot and logout (no extras). Sets the language and the base text
 * size of every screen, then routes: camera permission, kiosk set-up (no token yet), or
 * registration, which goes on to the controller when a device code is stored.
 */
class SplashActivity : BaseActivity(), SplashViewModel.SplashCallback {
    // Public field: SplashTextSizeSaver reads activity.binding.
    lateinit var binding: PlaceholderBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.setViewModel(SplashViewModel(this))

        // Stores a supported language from the device locale when none is stored yet.
        LanguageUtils.INSTANCE.init()

        // The placeholder label's size is saved as guest_reg_textsize before the next screen
        // starts, since every other screen sizes its text from it.
        binding.placeholderLabel.post {
            // post defers this until the view is attached and its message queue runs, which
            // happens after onCreate returns.
            SplashTextSizeSaver(this).run()
            accept(nextStep(), null)
        }
    }

    private fun nextStep(): SplashStep {
        // Permission is checked first, so without the camera, set-up and registration are never
        // reached.
        return if (!PermissionHelper.INSTANCE.isGrantedAllPermissions()) {
            SplashStep.PERMISSIONS
        } else if (AppPrefs.getToken().isEmpty()) {
            SplashStep.LOCK_SCREEN
        } else {
            SplashStep.APP_REG
        }
    }

    override fun accept(action: Any, data: Any?) {
        // Any action other than the three steps returns without starting or finishing anything.
        val next = when (action) {
            SplashStep.PERMISSIONS -> PermissionActivity::class.java
            SplashStep.LOCK_SCREEN -> SetupActivity::class.java
            SplashStep.APP_REG -> AppRegActivity::class.java
            else -> return
        }
        startActivity(Intent(this, next))
        // The splash leaves the back stack, so Back from the next screen does not return here.
        finish()
    }
}
