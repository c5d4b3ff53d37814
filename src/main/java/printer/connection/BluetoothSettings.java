/*
 * Holds the target Bluetooth address, empty by default, plus one shared adapter.
 */
package printer.connection;

import android.bluetooth.BluetoothAdapter;

public class BluetoothSettings
{
    public static BluetoothAdapter adapter;
    public String address;
    
    public BluetoothSettings() {
        this.address = "";
    }
}
