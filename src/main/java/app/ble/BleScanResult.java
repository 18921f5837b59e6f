/*
 * Holds one scan hit: the device, its signal strength and, when given, its advertised scan record.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public class BleScanResult {
    private BluetoothDevice device;
    private ScanRecord scanRecord;
    private int rssi;

    public BluetoothDevice getDevice() {
        return device;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    /**
     * Leaves scanRecord null, so users such as sendUidPackets check it before reading service
     * UUIDs.
     */
    public BleScanResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BleScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }
}
