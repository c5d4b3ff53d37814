package app.print.dialog

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.Toast
import app.callback.ValueCallback
import app.company.AppPrefs
import app.printer.getPrinterModel
import app.printer.sendConnectPrinter
import printer.session.l_2
import m.b.b.a.b.a
import m.b.b.a.b.b
import m.b.b.a.b.c
import m.b.b.a.b.d_2
import m.b.b.a.b.e
import m.b.b.a.b.f
import m.c.d.k_2

class PrinterConnectCallback(private val fragment: PrinterDialogFragment): ValueCallback {
    override fun accept(action: Any, value: Any?) {
        // A null or non-BluetoothDevice value fails this cast and is shown as a toast. Exceptions
        // thrown inside onSuccess are not caught here.
        runCatching { value as BluetoothDevice }
            .onSuccess {
                val deviceName = it.name
                // Enum constant names cannot contain hyphens, so hyphens become underscores before
                // matching, e.g. "QL-820" becomes "QL_820".
                val formattedDeviceName = deviceName.replace("-", "_")
                val macAddress = it.address

                // If several constants occur in the name, the last one in declaration order wins.
                // With no match the model is null.
                val deviceModelName = l_2.f.values().findLast {
                        element -> formattedDeviceName.contains(element.name)
                }?.name

                // Putting a null model removes the key, so the name label below then shows "".
                AppPrefs.editor.putString("printerModel", deviceModelName).apply()
                AppPrefs.editor.putString("macAddress", macAddress).apply()
                AppPrefs.editor.putString("port", "BLUETOOTH").apply()


                val gson = k_2()
                // Each family key stores gson.f of settings built for getPrinterModel(). These are
                // written after the model, MAC and port above.
                AppPrefs.editor.putString("qlV4PrintSettings", gson.f(d_2(
                    getPrinterModel()))).apply()
                AppPrefs.editor.putString("ptV4PrintSettings", gson.f(c(
                    getPrinterModel()))).apply()
                AppPrefs.editor.putString("pjV4PrintSettings", gson.f(b(
                    getPrinterModel()))).apply()
                AppPrefs.editor.putString("mwV4PrintSettings", gson.f(a(
                    getPrinterModel()))).apply()
                AppPrefs.editor.putString("tdV4PrintSettings", gson.f(f(
                    getPrinterModel()))).apply()
                AppPrefs.editor.putString("rjV4PrintSettings", gson.f(e(
                    getPrinterModel()))).apply()

                sendConnectPrinter()

                // Swaps setup for the connected view before the labels are filled.
                fragment.binding.printerContainer.visibility = View.VISIBLE
                fragment.binding.printerSetupContainer.visibility = View.GONE

                // The labels are read back from preferences. apply() updates the in-memory values
                // at once, so the new values are seen.
                fragment.binding.printerNameValue.text = AppPrefs.preferences.getString("printerModel", "")
                fragment.binding.printerSerialNumberValue.text = AppPrefs.preferences.getString(
                    "macAddress", "")

                fragment.loadPaperSizes()
            }
            .onFailure {
                Toast.makeText(fragment.activity, it.localizedMessage, Toast.LENGTH_SHORT).show()
            }
    }
}
