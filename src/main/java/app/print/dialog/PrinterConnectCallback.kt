/*
 * Handles the Bluetooth device picked in the printer dialog. It saves the matched model, the MAC
 * address and a Bluetooth port to preferences, then stores default settings JSON for every printer
 * family. After that it starts a connection and switches the dialog from the setup view to the
 * printer view, filling the labels from preferences. Only the cast of the value is inside
 * runCatching, so a null or non-BluetoothDevice value ends in a short toast. Exceptions thrown
 * inside onSuccess are not caught there.
 */
package app.print.dialog

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.Toast
import app.callback.ValueCallback
import app.company.AppPrefs
import app.printer.PrinterUtils.getPrinterModel
import app.printer.PrinterUtils.sendConnectPrinter
import printer.session.PrinterInfo
import com.brother.sdk.lmprinter.setting.MWPrintSettings
import com.brother.sdk.lmprinter.setting.PJPrintSettings
import com.brother.sdk.lmprinter.setting.PTPrintSettings
import com.brother.sdk.lmprinter.setting.QLPrintSettings
import com.brother.sdk.lmprinter.setting.RJPrintSettings
import com.brother.sdk.lmprinter.setting.TDPrintSettings
import com.google.gson.Gson

class PrinterConnectCallback(private val fragment: PrinterDialogFragment): ValueCallback {
    override fun accept(action: Any, value: Any?) {
        runCatching { value as BluetoothDevice }
            .onSuccess {
                val deviceName = it.name
                // Enum constant names cannot contain hyphens, so hyphens become underscores before
                // matching, e.g. "QL-820" becomes "QL_820".
                // A device without a readable name matches no model.
                val formattedDeviceName = (deviceName ?: "").replace("-", "_")
                val macAddress = it.address

                // findLast walks the enum in declaration order and keeps the last constant whose
                // name occurs in the device name. If two constant names both occur, the
                // later-declared one wins. The result is null when no name occurs.
                val deviceModelName = PrinterInfo.PrinterModel.values().findLast {
                        element -> formattedDeviceName.contains(element.name)
                }?.name

                // Each value goes through its own getEditor() call with apply(), so the three keys
                // are saved one by one. The model may be null here.
                AppPrefs.getEditor().putString("printerModel", deviceModelName).apply()
                AppPrefs.getEditor().putString("macAddress", macAddress).apply()
                AppPrefs.getEditor().putString("port", "BLUETOOTH").apply()


                val gson = Gson()
                // Each family key stores the JSON of settings built for getPrinterModel(). These are
                // written after the model, MAC and port above.
                AppPrefs.getEditor().putString("qlV4PrintSettings", gson.toJson(QLPrintSettings(
                    getPrinterModel()))).apply()
                AppPrefs.getEditor().putString("ptV4PrintSettings", gson.toJson(PTPrintSettings(
                    getPrinterModel()))).apply()
                AppPrefs.getEditor().putString("pjV4PrintSettings", gson.toJson(PJPrintSettings(
                    getPrinterModel()))).apply()
                AppPrefs.getEditor().putString("mwV4PrintSettings", gson.toJson(MWPrintSettings(
                    getPrinterModel()))).apply()
                AppPrefs.getEditor().putString("tdV4PrintSettings", gson.toJson(TDPrintSettings(
                    getPrinterModel()))).apply()
                AppPrefs.getEditor().putString("rjV4PrintSettings", gson.toJson(RJPrintSettings(
                    getPrinterModel()))).apply()

                // Called only after every settings key is stored.
                sendConnectPrinter()

                // Shows the printer details and hides the setup controls.
                fragment.binding.printerContainer.visibility = View.VISIBLE
                fragment.binding.setupContainer.visibility = View.GONE

                // The labels are read back from preferences, so an unmatched model shows the
                // default empty string.
                fragment.binding.printerNameValue.text = AppPrefs.getPreferences().getString("printerModel", "")
                fragment.binding.serialNumberValue.text = AppPrefs.getPreferences().getString(
                    "macAddress", "")

                // Runs last, once the model and settings have been stored.
                fragment.loadPaperSizes()
            }
            .onFailure {
                // The message comes from the failed cast of the value.
                Toast.makeText(fragment.activity, it.localizedMessage, Toast.LENGTH_SHORT).show()
            }
    }
}
