/*
 * Runs the app's BLE provisioning flow as a singleton over one shared BleManager: scan, identify
 * the device by its advertised name, then deliver user name, password, cloud key and zone either
 * over a GATT connection or, for TYPE_IVY_1 devices, by repeated advertising. The chosen device
 * type sets the service and characteristic UUIDs that connect passes on. Every BLE event and scan
 * result reaches the caller only as a Message with a numeric what code on the Handler set by
 * setHandler, and is dropped while none is set. The code relies on this order: startScan,
 * setScanResult, identifyTypeByName or verifyDevice, setCredentials, then startSending once per
 * chunk; release tears it all down.
 */
package app.ble;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import app.log.LogUtil;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EBluetoothType;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ZendevoBleManager {
    /**
     * Shared singleton and BLE helper, both created lazily by getInstance and both nulled by
     * release so the next getInstance starts fresh.
     */
    private static ZendevoBleManager instance;
    private static BleManager bleHelper;
    /**
     * Device that connect and setCredentials act on; set by setScanResult and cleared by release.
     */
    public BleScanResult scanResult;
    /**
     * Used both as the scan timeout and as the connect timeout, 60 000 ms by default; being
     * static, it is shared by every instance.
     */
    public static long scanTimeoutMs = 60 * 1000;
    private Handler handler;
    private EBluetoothType deviceType;
    /**
     * Keeps the advertising loop running; volatile because that loop reads it on its own thread
     * while other methods write it.
     */
    private volatile boolean sending;
    /**
     * The current advertising thread; an older thread sees it has been replaced and exits after
     * finishing its current pass.
     */
    private volatile Thread advertiseThread;
    /**
     * Pending credential chunks for startSending; null means the next call must build the queue.
     */
    private BlockingQueue sendQueue;
    private String userName;
    private String password;
    private String cloudKey;
    /**
     * Default UUIDs; identifyTypeByName and verifyDevice overwrite them per device type before
     * connect uses them.
     */
    private String serviceUuid = "0000181c-0000-1000-8000-00805f9b34fb";
    private String writeCharUuid = "00002a93-0000-1000-8000-00805f9b34fb";
    private String readCharUuid = "00002a8a-0000-1000-8000-00805f9b34fb";
    /**
     * Counts connect retries after failure; reset by setCredentials, startScan and release.
     */
    private int retryCount = 0;
    List uuidList;


    private ZendevoBleManager() {

    }

    /**
     * Creates the instance and the helper on first use and again after release.
     */
    public static ZendevoBleManager getInstance() {
        if (instance == null) {
            instance = new ZendevoBleManager();
        }
        if (null == bleHelper) {
            bleHelper = new BleManager();
        }
        return instance;
    }


    /**
     * Wraps what and obj in a new Message; with no handler the event is silently dropped.
     */
    private void postMessage(int what, Object obj) {
        if (handler != null) {
            Message message = new Message();
            message.what = what;
            if (obj != null) {
                message.obj = obj;
            }
            handler.sendMessage(message);
        }
    }

    /**
     * sending goes false first so the advertising loop stops after its current pass, and the link
     * is only shut down while Bluetooth is on. Clearing sendQueue makes a later startSending
     * rebuild the payload.
     */
    public void release() {
        sending = false;
        retryCount = 0;
        deviceType = null;
        scanResult = null;
        if (bleHelper != null) {
            if (bleHelper.isBluetoothEnabled()) {
                bleHelper.disconnect();
                bleHelper.stopAdvertising();
                bleHelper.close();
            }
        }
        if (null != sendQueue) {
            sendQueue.clear();
            sendQueue = null;
        }
        handler = null;
        bleHelper = null;
        instance = null;
    }

    public void disconnect() {
        if (bleHelper != null) {
            bleHelper.disconnect();
        }
    }

    /**
     * Needs setScanResult first and does nothing while Bluetooth is off; it drops any earlier link
     * before connecting with the current UUIDs, and gattCallback handles the outcome, retrying on
     * failure.
     */
    public void connect() {
        if (bleHelper != null && scanResult != null) {
            if (null != scanResult.getDevice() && bleHelper.isBluetoothEnabled()) {
                bleHelper.disconnect();
                bleHelper.connect(ZendevoApplication.getInstance(), scanResult.getDevice(), scanTimeoutMs, serviceUuid, writeCharUuid, readCharUuid, gattCallback);
            }
        }
    }

    /**
     * Only checks support and state; unlike ensureReady it never asks to turn Bluetooth on.
     */
    public boolean isReady(Activity activity) {
        if (bleHelper == null) {
            return false;
        }
        if (!bleHelper.isBleSupported(activity)) {
            return false;
        }
        return bleHelper.isBluetoothEnabled();
    }

    /**
     * Resetting retryCount gives the new credentials five fresh retries. With a known type and
     * device, TYPE_IVY_1 gets the credentials by advertising and every other type by connecting;
     * if either is missing, the values are only stored.
     */
    public void setCredentials(String userName, String password, String cloudKey) {
        this.userName = userName;
        this.password = password;
        this.cloudKey = cloudKey;
        retryCount = 0;
        if (deviceType != null && scanResult != null) {
            if (deviceType == EBluetoothType.TYPE_ZENDEVO_1) {
                connect();
            } else if (deviceType == EBluetoothType.TYPE_ZENDEVO_2) {
                connect();
            } else if (deviceType == EBluetoothType.TYPE_IVY_1) {
                sendUidPackets(scanResult);
            } else if (deviceType == EBluetoothType.TYPE_IVY_2) {
                connect();
            } else if (deviceType == EBluetoothType.TYPE_IVY_3) {
                connect();
            } else if (deviceType == EBluetoothType.TYPE_IVY_4) {
                connect();
            }
        }
    }

    /**
     * Matches the same four name prefixes that identifyTypeByName maps to TYPE_IVY_1 through
     * TYPE_IVY_4.
     */
    public boolean isCameraDevice(BleScanResult bleScanResult) {
        return bleScanResult != null && (bleScanResult.getDevice().getName().startsWith("CAM-") || bleScanResult.getDevice().getName().startsWith("CAM_") || bleScanResult.getDevice().getName().startsWith("IPcam_") || bleScanResult.getDevice().getName().startsWith("IPC_"));
    }

    /**
     * The first call builds the whole queue and writes its first item after 2000 ms; each later
     * call writes just the next item, and once the queue is empty poll returns null and nothing is
     * written.
     */
    public void startSending() {
        if (sendQueue == null) {
            sendQueue = new LinkedBlockingQueue();
            // The zone tag is C:EN only for the COM zone; any other zone, or none, gives C:CN.
            String zone = "";
            if (Account.getInstance().getZone() != null) {
                if (Account.getInstance().getZone() == EFosCloudZone.COM) {
                    zone = "C:EN";
                } else {
                    zone = "C:CN";
                }
            } else {
                zone = "C:CN";
            }

            // Doubling each colon keeps the S:, P: and K: markers distinct from colons in the
            // values; this rewrites the stored fields, once per built queue.
            userName = userName.replaceAll(":", "::");
            password = password.replaceAll(":", "::");
            // Example: zone C:EN, user a:b, password pw and key k give C:ENS:a::bP:pwK:k, 17
            // characters, so a single chunk.
            String leng = zone + "S:" + userName + "P:" + password + "K:" + cloudKey;
            // Split the payload into chunks of at most 20 characters
            int count = 0;
            int leng1 = leng.length();
            // Example: 45 characters give chunks of 20, 20 and 5, starting at 0, 20 and 40.
            while (count < leng1) {
                String item = leng.substring(count, Math.min(20 + count, leng.length()));
                count += 20;
                if (null != sendQueue) {
                    sendQueue.offer(item);
                }
            }
            if (null != sendQueue) {
                // Final marker item, queued after all payload chunks.
                sendQueue.offer("send ok");
            }

            // Needs setHandler before the first call; the delayed write runs on that handler's
            // thread.
            ZendevoBleManager.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sendQueue != null) {
                        String item = (String) sendQueue.poll();
                        if (!TextUtils.isEmpty(item)) {
                            byte[] tmp = item.getBytes(StandardCharsets.UTF_8);
                            if (bleHelper != null) {
                                bleHelper.write(tmp);
                            }
                        }
                    }
                }
            }, 2000);
        } else {
            String item = (String) sendQueue.poll();
            if (!TextUtils.isEmpty(item)) {
                byte[] tmp = item.getBytes(StandardCharsets.UTF_8);
                if (bleHelper != null) {
                    bleHelper.write(tmp);
                }
            }
        }
    }

    /**
     * Clears both auto-connect flags and then closes, only while Bluetooth is on.
     */
    public void stop() {
        if (bleHelper != null && bleHelper.isBluetoothEnabled()) {
            bleHelper.setAutoReconnect(false);
            bleHelper.setAutoConnect(false);
            bleHelper.close();
        }
    }

    /**
     * Assumes the device has a name. Resets the UUIDs, then picks the type by prefix; IPC_ devices
     * use one characteristic for both writing and reading. A name with none of the prefixes leaves
     * deviceType as it was, which startScan sets to null.
     */
    public EBluetoothType identifyTypeByName(BleScanResult bleScanResult) {
        resetUuids();
        if (bleScanResult.getDevice().getName().startsWith("CAM-")) {
            deviceType = EBluetoothType.TYPE_IVY_1;
        } else if (bleScanResult.getDevice().getName().startsWith("CAM_")) {
            deviceType = EBluetoothType.TYPE_IVY_2;
        } else if (bleScanResult.getDevice().getName().startsWith("IPcam_")) {
            deviceType = EBluetoothType.TYPE_IVY_3;
        } else if (bleScanResult.getDevice().getName().startsWith("IPC_")) {
            deviceType = EBluetoothType.TYPE_IVY_4;
            serviceUuid = "0000181c-0000-1000-8000-00805f9b34fb";
            writeCharUuid = "00002b12-0000-1000-8000-00805f9b34fb";
            readCharUuid = "00002b12-0000-1000-8000-00805f9b34fb";
        }
        return deviceType;
    }

    /**
     * The name must equal a prefix plus the first six characters of uid, e.g. uid ABCDEF123 with
     * name IPcam_ABCDEF gives TYPE_IVY_3; prefixes 1 and 2 give TYPE_ZENDEVO_1 and TYPE_ZENDEVO_2.
     * Returns null with deviceType untouched when nothing matches.
     */
    public EBluetoothType verifyDevice(BleScanResult bleScanResult, String uid) {
        if (bleScanResult.getDevice().getName().equals("CAM-" + uid.substring(0, 6))) {
            // CAM- names are also checked against the advertised service UUIDs, which must rebuild
            // the whole uid exactly, using the same decoding as sendUidPackets.
            List<ParcelUuid> serviceUuids = bleScanResult.getScanRecord().getServiceUuids();
            if (serviceUuids == null || serviceUuids.size() != 6) {
                return null;
            }
            String _uid = "";
            for (int i = 0; i < serviceUuids.size(); i++) {
                String str01 = serviceUuids.get(i).getUuid().toString();
                String str02 = str01.split("-")[0];
                _uid = _uid + new StringBuffer(HexUtils.hexToString(str02)).reverse().toString();
            }
            LogUtil.logError("BluetoothInSingleton", "_uid==  " + _uid + "  uid==  " + uid);
            if (!uid.equals(_uid)) {
                return null;
            }
            resetUuids();
            deviceType = EBluetoothType.TYPE_IVY_1;
        } else if (bleScanResult.getDevice().getName().equals("CAM_" + uid.substring(0, 6))) {
            resetUuids();
            deviceType = EBluetoothType.TYPE_IVY_2;
        } else if (bleScanResult.getDevice().getName().equals("IPcam_" + uid.substring(0, 6))) {
            resetUuids();
            deviceType = EBluetoothType.TYPE_IVY_3;
        } else if (bleScanResult.getDevice().getName().equals("1" + uid.substring(0, 6))) {
            resetUuids();
            deviceType = EBluetoothType.TYPE_ZENDEVO_1;
        } else if (bleScanResult.getDevice().getName().equals("2" + uid.substring(0, 6))) {
            resetUuids();
            // TYPE_ZENDEVO_2 uses its own service and read characteristic but keeps the default
            // write characteristic.
            serviceUuid = "0000fee7-0000-1000-8000-00805f9b34fb";
            readCharUuid = "0000fec7-0000-1000-8000-00805f9b34fb";
            deviceType = EBluetoothType.TYPE_ZENDEVO_2;
        } else if (bleScanResult.getDevice().getName().equals("IPC_" + uid.substring(0, 6))) {
            deviceType = EBluetoothType.TYPE_IVY_4;
            serviceUuid = "0000181c-0000-1000-8000-00805f9b34fb";
            writeCharUuid = "00002b12-0000-1000-8000-00805f9b34fb";
            readCharUuid = "00002b12-0000-1000-8000-00805f9b34fb";
        } else {
            return null;
        }
        return deviceType;
    }

    private void resetUuids() {
        serviceUuid = "0000181c-0000-1000-8000-00805f9b34fb";
        writeCharUuid = "00002a93-0000-1000-8000-00805f9b34fb";
        readCharUuid = "00002a8a-0000-1000-8000-00805f9b34fb";
    }

    public EBluetoothType getDeviceType() {
        return deviceType;
    }

    /**
     * Turns auto reconnect on, then connects the same way as connect.
     */
    public void reconnect() {
        bleHelper.setAutoReconnect(true);
        connect();
    }

    public List getUuidList() {
        return uuidList;
    }

    /**
     * Returns true only when Bluetooth is already on; when it is off this asks to enable it and
     * still returns false, so the caller has to check again.
     */
    public boolean ensureReady(Activity activity) {
        if (bleHelper != null) {
            if (!bleHelper.isBleSupported(activity)) {
                return false;
            }
            if (bleHelper.isBluetoothEnabled()) {
                return true;
            }
            bleHelper.enableBluetooth(activity, false);
        }
        return false;
    }

    public void cancelScan() {
        if (bleHelper != null && bleHelper.isBluetoothEnabled()) {
            bleHelper.stopScan();
        }
    }

    /**
     * Clears retryCount and deviceType so the new scan starts with no device chosen; hits arrive
     * as code 10 and the timeout as code 11.
     */
    public void startScan() {
        if (bleHelper != null && bleHelper.isBluetoothEnabled()) {
            retryCount = 0;
            deviceType = null;
            bleHelper.startScan(scanCallback, scanTimeoutMs);
        }
    }

    public void setScanResult(BleScanResult result) {
        this.scanResult = result;
    }

    public void setUuidList(List uuidList) {
        this.uuidList = uuidList;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Delivers the credentials without a connection by advertising them. Bluetooth off or no scan
     * record posts code 15; any count of service UUIDs other than six returns silently after the
     * disconnect.
     */
    public void sendUidPackets(BleScanResult bleScanResult) {
        if (bleHelper != null && bleHelper.isBluetoothEnabled() && bleScanResult.getScanRecord() != null) {
            bleHelper.disconnect();
            bleHelper.setAdvertiseTimeout(100000);
            List<ParcelUuid> serviceUuids = bleScanResult.getScanRecord().getServiceUuids();
            if (serviceUuids == null || serviceUuids.size() != 6) {
                return;
            }
            // Rebuilds the uid: the first group of each service UUID is hex for four UTF-8 bytes,
            // which are decoded and reversed, e.g. 34333231 decodes to 4321 and becomes 1234.
            String uid = "";
            for (int i = 0; i < serviceUuids.size(); i++) {
                String str01 = serviceUuids.get(i).getUuid().toString();
                String str02 = str01.split("-")[0];
                uid = uid + new StringBuffer(HexUtils.hexToString(str02)).reverse().toString();
            }
            LogUtil.logError("BluetoothInSingleton", "uid==  " + uid);
            String zone = "";
            if (uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
                if (Account.getInstance().getZone() != null) {
                    if (Account.getInstance().getZone() == EFosCloudZone.COM) {
                        zone = "EN";
                    } else {
                        zone = "CN";
                    }
                } else {
                    zone = "CN";
                }
            }
            List packets = new ArrayList();
            String uid01 = uid.substring(0, 6);
            LogUtil.logError("BluetoothInSingleton", "uid==  " + uid01);
            String tempUser = userName;
            String tempPwd = password;
            String tempToken = cloudKey;

            int leng01 = tempUser.getBytes().length;
            int leng02 = tempPwd.getBytes().length;
            int leng03 = tempToken.getBytes().length;
            int leng04 = zone.getBytes().length;

            // Each of the four fields is preceded by one length byte, so the payload size is their
            // byte lengths plus 4.
            int s_p_t_z_l = leng01 + leng02 + leng03 + leng04 + 4;
            String totalStr = leng04 + zone + leng01 + tempUser + leng02 + tempPwd + leng03 + tempToken;
            // Hex payload: zone, user, password and token in that order, each as a two-digit
            // length then its bytes, e.g. zone CN gives 02434E.
            String totalStrHex = String.format("%02X", leng04) + HexUtils.stringToHex(zone) + String.format("%02X", leng01) + HexUtils.stringToHex(tempUser) + String.format("%02X", leng02) + HexUtils.stringToHex(tempPwd) + String.format("%02X", leng03) + HexUtils.stringToHex(tempToken);

            // Each packet: uid prefix, packet count, packet index, payload length, payload of up to 14 bytes
            int leng = 14;
            // Ceiling division: a 30-byte payload gives 30 / 14 = 2 with remainder 2, so 3
            // packets.
            int packages = s_p_t_z_l / leng;
            if (s_p_t_z_l % leng > 0) {
                packages += 1;
            }
            LogUtil.logDebug("BluetoothInSingleton", "s_p_t_z_l==  " + s_p_t_z_l + " totalStr.length() / leng=== " + (totalStr.length() / leng) + "  packages== " + packages);
            int strIndex = 0;
            // Full 14-byte packets; each holds the six uid characters as bytes, the packet count,
            // this index, the payload length, then 28 hex digits of payload. For 30 bytes this
            // makes indices 0 and 1.
            for (int i = 0; i < (s_p_t_z_l / leng); i++) {
                LogUtil.logError("BluetoothInSingleton", "strIndex== " + strIndex + "   strIndex + leng== " + (strIndex + 2 * leng));
                String currentTotal = totalStrHex.substring(strIndex, strIndex + 2 * leng);
                String send = HexUtils.stringToHex(uid01) + String.format("%02X", packages) + String.format("%02X", i) + String.format("%02X", currentTotal.length() / 2) + currentTotal;
                LogUtil.logError("BluetoothInSingleton", "send== " + (send.length() / 2) + " bytes");
                packets.add(HexUtils.hexToBytes(send));
                strIndex += 2 * leng;
            }
            // The remainder goes in a last packet with index packages - 1, e.g. index 2 carrying 2
            // bytes; the quotient-zero test covers payloads shorter than 14 bytes.
            if ((s_p_t_z_l % leng) > 0 || s_p_t_z_l / leng == 0) {
                String currentTotal = totalStrHex.substring(strIndex, totalStrHex.length());
                String send = HexUtils.stringToHex(uid01) + String.format("%02X", packages) + String.format("%02X", packages - 1) + String.format("%02X", currentTotal.length() / 2) + currentTotal;
                LogUtil.logError("BluetoothInSingleton", "send== " + (send.length() / 2) + " bytes");
                packets.add(HexUtils.hexToBytes(send));
            }
            // Set before the thread starts so its loop condition holds on the first check.
            sending = true;
            advertiseThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Repeats the whole packet list until sending is cleared or a newer call
                    // replaces advertiseThread; each packet is advertised with 0x909 and 200, then
                    // 250 ms pass before the next.
                    while (sending && advertiseThread == this) {
                        for (int i = 0; i < packets.size(); i++) {
                            if (bleHelper != null) {
                                bleHelper.startAdvertising(0x909, (byte[]) packets.get(i), 200);
                            }
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            };
            advertiseThread.start();
        } else {
            postMessage(15, null);
        }
    }

    /**
     * Turns connection events into handler messages; events with empty bodies are ignored.
     */
    private BleGattCallback gattCallback = new BleGattCallback() {
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device, int status) {

        }

        @Override
        public void onConnected(BluetoothGatt gatt, BluetoothDevice device, int status) {
            postMessage(1, status);
        }

        @Override
        public void onConnectFailed(BluetoothGatt gatt, BluetoothDevice device, String reason, int status) {
            // Up to five retries, so six attempts in all, before code 2 reports the failure with
            // its status.
            if (retryCount < 5) {
                retryCount++;
                connect();
            } else {
                postMessage(2, status);
            }
        }

        @Override
        public void onDataReceived(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String from) {
            postMessage(5, from);
        }

        @Override
        public void onError(BluetoothGatt gatt, BluetoothDevice device, int status) {
            postMessage(3, status);
        }

        @Override
        public void onBytesReceived(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {
            postMessage(4, data);
        }

        @Override
        public void onMessage(String msg) {
            postMessage(17, msg);
        }

        @Override
        public void onNameRead(BluetoothGatt gatt, BluetoothDevice device, String name) {
            // Reuses code 2, with the name as a String obj where the connect failure sends an
            // Integer status.
            postMessage(2, name);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] data) {
            postMessage(6, data);
        }

        @Override
        public void onScanResult(String address, int rssi) {
            postMessage(16, address);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onDescriptorWritten(BluetoothGatt gatt, BluetoothDevice device) {

        }
    };

    /**
     * Forwards scan outcomes to the handler; the found BleScanResult itself is the obj of code 10.
     */
    private BleScanListener scanCallback = new BleScanListener() {

        @Override
        public void onScanTimeout() {
            postMessage(11, null);
        }

        @Override
        public void onDeviceFound(BleScanResult bleScanResult) {

            postMessage(10, bleScanResult);
        }
    };
}
