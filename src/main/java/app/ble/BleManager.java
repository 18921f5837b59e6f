/*
 * Runs the Bluetooth LE side of adding a camera, with one scan, one GATT connection and one
 * advertisement at a time. startScan reports devices until a main-thread timer ends it. connect
 * opens a link, discovers services, enables notifications on the read characteristic and keeps the
 * write characteristic for write. Incoming notifications go to the BleGattCallback. Connect
 * timeouts are posted under this object as token, so disconnect, close and a successful connection
 * remove them. Starting a new scan or advertisement first stops the previous one.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The Bluetooth LE link of the add-camera-by-Bluetooth job: scans for devices, connects to one
 * and talks to it over a write and a notify characteristic of one service, and advertises short
 * manufacturer packets for devices that listen instead of connecting.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    /**
     * The standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Null on a device without Bluetooth, which is why every method checks it before use.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Timeouts run on the main thread. Connect timeouts are posted with this object as token so
     * they can be removed as a group.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private ScanCallback scanCallback;
    private AdvertiseCallback advertiseCallback;
    /**
     * Passed to connectGatt. When true, the platform waits for the device to come into range
     * instead of connecting directly.
     */
    private boolean autoConnect;
    /**
     * When true, a disconnect not asked for through disconnect opens a new connection with the
     * same arguments.
     */
    private boolean autoReconnect;
    private int advertiseTimeout;
    /**
     * Set by disconnect so the disconnect it causes is reported as a failure and does not trigger
     * a reconnect.
     */
    private boolean disconnecting;

    public boolean isBleSupported(Activity activity) {
        return adapter != null && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on (request 5, as the search screens read its answer), or turns it on directly when silent. */
    public void enableBluetooth(Activity activity, boolean silent) {
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        if (silent) {
            adapter.enable();
        } else {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 5);
        }
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /** Reports each device found until timeoutMs has passed, then onScanTimeout. */
    public void startScan(final BleScanListener listener, long timeoutMs) {
        // getBluetoothLeScanner gives null while Bluetooth is off. The method then returns without
        // calling the listener at all, not even onScanTimeout.
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        // Stops any scan still running, so its callback stops reporting before the new one
        // replaces it.
        stopScan();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                listener.onDeviceFound(new BleScanResult(result.getDevice(), result.getRssi(), result.getScanRecord()));
            }
        };
        scanner.startScan(scanCallback);
        // The timer checks that this scan is still the current one. If startScan is called again
        // within the timeout, or stopScan is called, scanCallback no longer equals running, so
        // this old timer neither stops the newer scan nor reports a timeout.
        final ScanCallback running = scanCallback;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanCallback == running) {
                    stopScan();
                    listener.onScanTimeout();
                }
            }
        }, timeoutMs);
    }

    public void stopScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /**
     * Connects to device; once its services are found, notifications of readUuid are switched on
     * and writeUuid is used by write. A connection not made within timeoutMs fails.
     */
    public void connect(final Context context, final BluetoothDevice device, final long timeoutMs, final String serviceUuid,
                        final String writeUuid, final String readUuid, final BleGattCallback callback) {
        // Cleared here so a disconnect() from an earlier link does not block auto-reconnect on
        // this one.
        disconnecting = false;
        // No GATT object exists yet, so onConnecting gets null and status 0.
        callback.onConnecting(null, device, 0);
        final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Removes the pending connect timeout, so a link that connects in time is
                    // never closed by it.
                    handler.removeCallbacksAndMessages(BleManager.this);
                    callback.onConnected(g, device, status);
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnected GATT object is closed at once, and a reconnect always makes a
                    // new one.
                    g.close();
                    // Only the current connection acts. A GATT object already dropped by the
                    // timeout or by close no longer equals gatt, so it neither reports nor
                    // reconnects.
                    if (gatt == g) {
                        gatt = null;
                        writeCharacteristic = null;
                        // Each reconnect calls connect again, so it sends onConnecting and starts
                        // a fresh timeout of timeoutMs.
                        if (autoReconnect && !disconnecting) {
                            connect(context, device, timeoutMs, serviceUuid, writeUuid, readUuid, callback);
                        } else {
                            callback.onConnectFailed(g, device, "disconnected", status);
                        }
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                // UUID.fromString throws on a malformed string. A missing service is reported as
                // onError and leaves writeCharacteristic null, so write keeps returning false.
                BluetoothGattService service = g.getService(UUID.fromString(serviceUuid));
                if (service == null) {
                    callback.onError(g, device, status);
                    return;
                }
                // Null when the service has no such characteristic; write then returns false.
                writeCharacteristic = service.getCharacteristic(UUID.fromString(writeUuid));
                BluetoothGattCharacteristic read = service.getCharacteristic(UUID.fromString(readUuid));
                if (read != null) {
                    // Notifications need both the local switch and the descriptor write to the
                    // device.
                    g.setCharacteristicNotification(read, true);
                    BluetoothGattDescriptor descriptor = read.getDescriptor(CLIENT_CONFIG);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        g.writeDescriptor(descriptor);
                    }
                }
                // This runs before the descriptor write completes. That write's completion arrives
                // later as onDescriptorWritten.
                callback.onServicesDiscovered(g, device);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                // Forwarded whatever the status or descriptor, so the callback cannot tell a
                // failed write from a successful one.
                callback.onDescriptorWritten(g, device);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                callback.onCharacteristicChanged(g, device, characteristic, characteristic.getValue());
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                callback.onMtuChanged(g, mtu, status);
            }
        };
        // The new GATT object replaces the previous value of gatt.
        gatt = device.connectGatt(context, autoConnect, gattCallback);
        final BluetoothGatt connecting = gatt;
        // postAtTime at uptimeMillis plus timeoutMs waits as postDelayed would, but carries this
        // object as token so removeCallbacksAndMessages(this) can remove it. For example, with
        // timeoutMs 10000 the check runs 10 s after connect unless the link connects first.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Fails only if this attempt is still current and no write characteristic has been
                // found. gatt is cleared first, so a later disconnect event of this object is
                // ignored. The status sent is -1.
                if (gatt == connecting && writeCharacteristic == null) {
                    gatt = null;
                    connecting.close();
                    callback.onConnectFailed(connecting, device, "timeout", -1);
                }
            }
        }, this, android.os.SystemClock.uptimeMillis() + timeoutMs);
    }

    /** Writes data to the device's write characteristic; false when not connected. */
    public boolean write(byte[] data) {
        // No link, or a service without the write characteristic, gives false without touching the
        // device.
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        writeCharacteristic.setValue(data);
        // The result is the platform's answer to starting the write. Its completion is not
        // reported through BleGattCallback.
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    public void disconnect() {
        // The link is closed later, in the STATE_DISCONNECTED branch, which then reports
        // onConnectFailed with "disconnected" instead of reconnecting.
        disconnecting = true;
        handler.removeCallbacksAndMessages(this);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        // Unlike disconnect, close reports nothing. gatt is cleared at once, so any later
        // disconnect event fails the gatt == g check.
        handler.removeCallbacksAndMessages(this);
        stopScan();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
    }

    public void setAdvertiseTimeout(int timeoutMs) {
        this.advertiseTimeout = timeoutMs;
    }

    /** Advertises data as manufacturer data of manufacturerId for durationMs. */
    public void startAdvertising(int manufacturerId, byte[] data, int durationMs) {
        final BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            return;
        }
        stopAdvertising();
        // The timeout is the shorter of durationMs and advertiseTimeout when the latter is
        // positive, then capped at 180000 ms, the most AdvertiseSettings accepts. For example,
        // durationMs 30000 gives 30000, or 10000 if advertiseTimeout is 10000, and durationMs
        // 300000 gives 180000.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTimeout(Math.min(advertiseTimeout > 0 ? Math.min(durationMs, advertiseTimeout) : durationMs, 180000))
                .setConnectable(false)
                .build();
        AdvertiseData advertiseData = new AdvertiseData.Builder().addManufacturerData(manufacturerId, data).build();
        // Overrides nothing. It only serves as the handle that stopAdvertising later passes back
        // to the advertiser.
        advertiseCallback = new AdvertiseCallback() {
        };
        advertiser.startAdvertising(settings, advertiseData, advertiseCallback);
    }

    public void stopAdvertising() {
        // The advertiser is null while Bluetooth is off. The stored callback is cleared either
        // way, so a later call does not try to stop it again.
        BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser != null && advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
        advertiseCallback = null;
    }
}
