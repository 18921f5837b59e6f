/*
 * Asks for the latest firmware of a device. Its DevInfo is turned into numeric hardware and
 * firmware version parts, which go with product name, MAC address and OEM code to
 * ApiUrls.getFirmwareLatestUrl. Fields start at 0 and "", so a null DevInfo or an unparsable
 * version still yields a URL built from those defaults. The request lives entirely in the URL
 * string, getParams returns null, and a successful reply is returned whole.
 */
package app.request;

import com.ellara.sdk.ipc.DevInfo;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class FirmwareLatestEntity extends Response2 {

    private String requestInfo;
    private DevInfo deviceInfo;
    private String productName = "";
    private int hardwareMajor = 0;
    private int hardwareMinor = 0;
    private int hardwareBuild = 0;
    private int hardwareRevision = 0;
    private int firmwareMajor = 0;
    private int firmwareMinor = 0;
    private int firmwareBuild = 0;
    private int firmwarePatch = 0;
    private String macAddress;

    public FirmwareLatestEntity(DevInfo deviceInfo, String macAddress) {
        super("FirmwareLatest", 0, 0);
        this.deviceInfo = deviceInfo;
        this.macAddress = macAddress;
        // parseDeviceInfo reads deviceInfo fields directly, so it is called only when a DevInfo
        // was given.
        if (deviceInfo != null) {
            parseDeviceInfo();
        }
        requestInfo = ApiUrls.getFirmwareLatestUrl(productName, this.macAddress, hardwareMajor, hardwareBuild,
                hardwareRevision, firmwareMajor, firmwareMinor, firmwareBuild, firmwarePatch,
                this.deviceInfo == null ? null : this.deviceInfo.oemCode);
    }

    private void parseDeviceInfo() {
        DevInfo devInfo = deviceInfo;
        productName = devInfo.productName == null ? "" : devInfo.productName;

        String[] tempStrings;
        String hardwareVer = devInfo.hardwareVer;
        try {
            // Both versions are parsed in one try block. The first failure, such as a null string
            // or fewer than four dot-separated parts, stops all later parsing: fields already set
            // keep their values and the rest stay 0.
            tempStrings = hardwareVer.split("\\.");
            hardwareMajor = Integer.parseInt(tempStrings[0]);
            hardwareMinor = Integer.parseInt(tempStrings[1]);
            hardwareBuild = Integer.parseInt(tempStrings[2]);
            hardwareRevision = Integer.parseInt(tempStrings[3]);

            String firwareVer = deviceInfo.firmwareVer;
            tempStrings = firwareVer.split("\\.");
            firmwareMajor = Integer.parseInt(tempStrings[0]);
            firmwareMinor = Integer.parseInt(tempStrings[2]);

            if (tempStrings[3].contains("_")) {
                // 0.30.7.34_p2
                int pSignIndex = tempStrings[3].indexOf("_P");
                // In 34_p2, _P is absent, so _p is found at index 2: build is substring(0, 2) = 34
                // and patch is substring(4) = 2. An underscore with neither marker leaves -1,
                // substring throws, and build and patch stay 0.
                pSignIndex = pSignIndex == -1 ? tempStrings[3].indexOf("_p") : pSignIndex;
                firmwareBuild = Integer.parseInt(tempStrings[3].substring(0, pSignIndex));
                firmwarePatch = Integer.parseInt(tempStrings[3].substring(pSignIndex + 2));
            } else {
                firmwareBuild = Integer.parseInt(tempStrings[3]);
                firmwarePatch = 0;
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil.logError("FirmwareUpdateEntity",msg);
        }

    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            return resultJson;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "firmware.latest";
    }

    @Override
    public String getUrl() {
        return requestInfo;
    }
}
