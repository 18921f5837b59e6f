/*
 * Receives scan outcomes: each device found, and the scan timing out.
 */
package app.ble;

public interface BleScanListener {
    void onScanTimeout();

    void onDeviceFound(BleScanResult bleScanResult);
}
