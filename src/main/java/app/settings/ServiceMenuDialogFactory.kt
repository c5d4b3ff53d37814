/*
 * Builds a fullscreen service-menu dialog that cannot be dismissed by back press or outside touch
 * and opens only when the typed code matches AppPrefs.getCode(). Text sizes come from AppPrefs and
 * strings from getLocalizedString. A wrong or empty entry vibrates for 500 ms and keeps the dialog
 * open, while a match cancels the dialog and then calls the callback with 0 and null.
 */
package app.settings

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import app.base.BaseActivity
import app.callback.ValueCallback
import app.company.AppPrefs
import app.databinding.DeviceIdDialogBindingBase
import app.util.getLocalizedString
import hu.peltafen.tablogreg.R

object ServiceMenuDialogFactory {

    fun createServiceMenu(activity: BaseActivity, callback: ValueCallback): Dialog {

        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val binding: DeviceIdDialogBindingBase = DeviceIdDialogBindingBase.inflate(LayoutInflater.from(activity))
        val dialog = Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen)

        dialog.setContentView(binding.root)

        val window = dialog.window

        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Only the close button or a correct code can close it, because cancel() still works when
        // the dialog is set as not cancelable.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val textSize = AppPrefs.getGuestRegTextSize()
        // The title is 20% larger than the other texts, so a stored size of 20 gives 24 sp.
        binding.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.2f)
        binding.deviceIdCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.openLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        binding.titleLabel.text = getLocalizedString(R.string.service_menu_title)
        binding.deviceIdCodeInput.hint = getLocalizedString(R.string.app_reg_device_code_input_hint)
        binding.openLabel.text = getLocalizedString(R.string.open_label)

        binding.closeButton.setOnClickListener {

            dialog.cancel()
        }

        binding.deviceIdCodeInput.setText("")

        binding.openActionContainer.setOnClickListener {

            // Null, empty and non-matching input all take the rejection branch, and the comparison
            // is exact and case-sensitive.
            if (binding.deviceIdCodeInput.text == null || binding.deviceIdCodeInput.text!!.isEmpty() || binding.deviceIdCodeInput.text!!.toString() != AppPrefs.getCode()) {

                if (vibrator.hasVibrator()) {

                    // VibrationEffect exists only from API 26, so older devices use the
                    // duration-only overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(500)
                    }
                }

                return@setOnClickListener
            }

            dialog.cancel()
            callback.accept(0, null)
        }

        return dialog
    }
}
