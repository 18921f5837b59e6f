/*
 * Looks up the refresh method of a BluetoothGatt by name at runtime, calls it and returns its
 * boolean result.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class GattRefreshHelper {
    /**
     * A null gatt yields false; any exception, including a missing method, is logged and also
     * yields false.
     */
    public static boolean refreshGatt(BluetoothGatt bluetoothGatt) {
        try {
            if (bluetoothGatt != null) {
                Method localMethod = bluetoothGatt.getClass()
                        .getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    boolean bool = (Boolean) localMethod.invoke(bluetoothGatt,
                            new Object[0]);
                    return bool;
                }
            }
        } catch (Exception localException) {
            Log.i("Config", "An exception occured while refreshing device");
        }
        return false;
    }
}
