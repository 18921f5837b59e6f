/*
 * Holds one sensor attached to a gateway: name, number, numeric type code, identifiers and online
 * flag. It turns the type code into a localized label read from Android string resources.
 */
package com.zendevo.zendevo.entity;

import android.content.Context;

import com.zendevo.zendevo.R;

import java.io.Serializable;

public class GatewaySensor implements Serializable {
    private String deviceName;
    private int deviceNo;
    /**
     * Numeric type code; getDeviceTypeName knows codes 1, 3 to 9 and 11.
     */
    private int deviceType;
    private String ivid;
    private String Imei;
    private boolean isOnline;

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceNo() {
        return deviceNo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Looks the code up in a switch and reads the matching string resource from the given Context;
     * any other code, such as 0, 2 or 10, falls through every case and returns an empty string,
     * never null. The context is only used for known codes, so a null context throws only for
     * those.
     */
    public String getDeviceTypeName(Context context) {
        String name = "";
        switch (deviceType) {
            case 1:
                name = context.getString(R.string.Gateway_Text_Device_Type_Door_Manget);
                break;
            case 3:
                name = context.getString(R.string.Gateway_Text_Device_Type_Pir_Sensor);
                break;
            case 4:
                name = context.getString(R.string.Gateway_Text_Device_Type_Siren_Speaker);
                break;
            case 5:
                name = context.getString(R.string.Gateway_Text_Device_Type_Remote_conteoller);
                break;
            case 6:
                name = context.getString(R.string.Gateway_Text_Device_Type_Wall_Socket);
                break;
            case 7:
                name = context.getString(R.string.Gateway_Text_Device_Type_Wall_Switch);
                break;
            case 8:
                name = context.getString(R.string.Gateway_Text_Device_Type_Extender);
                break;
            case 9:
                name = context.getString(R.string.Gateway_Text_Device_Type_IR_Repeater);
                break;
            case 11:
                name = context.getString(R.string.Gateway_Text_Device_Type_Pir_Sensor_2);
                break;
        }
        return name;
    }

    public String getImei() {
        return Imei;
    }

    public String getIvid() {
        return ivid;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(int deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    /**
     * Online state is only stored here; nothing in the class updates it by itself.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }
}
