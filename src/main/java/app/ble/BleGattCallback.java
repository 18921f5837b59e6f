/*
 * Declares the events a GATT connection reports to its owner: connection progress and failure,
 * errors, incoming bytes and data, name reads, characteristic changes, scan hits, MTU changes,
 * service discovery and descriptor writes. ZendevoBleManager passes one implementation to
 * BleManager.connect and turns the events it handles into handler Messages.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface BleGattCallback {
    void onConnecting(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnected(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnectFailed(BluetoothGatt gatt, BluetoothDevice device, String reason, int status);

    void onDataReceived(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String from);

    void onError(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onBytesReceived(BluetoothGatt gatt, BluetoothDevice device, byte[] data);

    void onMessage(String msg);

    void onNameRead(BluetoothGatt gatt, BluetoothDevice device, String name);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] data);

    void onScanResult(String address, int rssi);

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);

    void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device);

    void onDescriptorWritten(BluetoothGatt gatt, BluetoothDevice device);
}
