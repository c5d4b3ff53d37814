/*
 * First-run screen that asks for the camera permission. Events from the view model, the permission
 * result and the activity itself all pass through accept. REQUEST_CAMERA_PERMISSIONS either skips
 * straight to FORWARD or opens the system dialog, whose answer comes back through
 * onRequestPermissionsResult as FORWARD or ERROR. FORWARD checks the permission again before
 * leaving for SetupActivity.
 */
package hu.peltafen.tablogreg.view.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.company.AppPrefs
import app.databinding.PermissionBinding
import app.permission.PermissionViewModel
import app.permission.PermissionViewModel.PermissionEvent
import app.util.getLocalizedString
import app.util.setLocalizedText
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.helper.PermissionHelper
import hu.peltafen.tablogreg.view.setup.SetupActivity

/**
 * Asks for the camera (needed by the guests' QR check-in). Granted: on to the kiosk set-up.
 * Refused: stays here and says so.
 */
class PermissionActivity : BaseActivity(), PermissionViewModel.PermissionCallback {

    companion object {
        /**
         * Identifies this screen's permission request; results carrying any other code are
         * ignored.
         */
        const val REQUEST_CAMERA = 100
    }

    lateinit var binding: PermissionBinding
    /**
     * Created on first use, which is the setViewModel call in onCreate.
     */
    val viewModel by lazy { PermissionViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permissions)
        binding.setViewModel(viewModel)

        val textSize = AppPrefs.getGuestRegTextSize()
        // The title is 1.4 times the base size; for example, a saved 20 sp gives 28 sp.
        binding.permissionsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.4f)
        binding.permissionsDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.cameraPermissionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.forwardLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        // Sets these texts in the selected kiosk language, replacing whatever text the layout gave
        // them.
        setLocalizedText(binding.permissionsTitle, R.string.permissions_title)
        setLocalizedText(binding.permissionsDescription, R.string.permissions_description)
        setLocalizedText(binding.cameraPermissionLabel, R.string.permissions_camera)
        setLocalizedText(binding.forwardLabel, R.string.forward_label)
    }

    override fun accept(action: Any, data: Any?) {
        when (action) {
            PermissionEvent.REQUEST_CAMERA_PERMISSIONS -> {
                if (PermissionHelper.INSTANCE.isGrantedAllPermissions()) {
                    // The permission is already granted, so no dialog is shown and the user goes
                    // straight on.
                    accept(PermissionEvent.FORWARD, null)
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
                }
            }

            PermissionEvent.FORWARD -> {
                // Forward only with the camera granted; otherwise the user is told why not.
                if (!PermissionHelper.INSTANCE.isGrantedAllPermissions()) {
                    accept(PermissionEvent.ERROR, null)
                    return
                }
                startActivity(Intent(this, SetupActivity::class.java))
                // Finished, so Back from setup does not return to this screen.
                finish()
            }

            PermissionEvent.ERROR -> {
                // An Error passed as data supplies its own message; otherwise the generic
                // camera-denied text is shown.
                showErrorDialog(if (data is Error) data.message else getLocalizedString(R.string.permissions_camera_denied))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        // An empty result, as when the request is interrupted, counts as a refusal, and so does
        // any single denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            accept(PermissionEvent.FORWARD, null)
        } else {
            accept(PermissionEvent.ERROR, null)
        }
    }
}
