/*
 * Asks for the latest firmware for a device. The constructor splits the device's hardware and
 * firmware version strings into numeric parts, then builds the query URL from the product type,
 * the device id and those numbers. parseResponse returns the raw reply on success or null
 * otherwise.
 */
package app.request;

import com.zendevo.zendevo.entity.basestation.DevInfoModel;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class FirmwareLatestRequest2 extends Response2{
    private String url;
    /**
     * These defaults go into the URL when info is null or when a version part fails to parse.
     */
    private String productType = "";
    private int hwMajor = 0;
    private int hwMinor = 0;
    private int hwRevision = 0;
    private int hwBuild = 0;
    private int fwMajor = 0;
    private int fwRevision = 0;
    private int fwBuild = 0;
    private int fwPatch = 0;
    private DevInfoModel deviceInfo;
    private String deviceId;

    public FirmwareLatestRequest2(DevInfoModel info, String deviceId) {
        super("FirmwareLatest", 0, 0);
        this.deviceInfo = info;
        this.deviceId = deviceId;
        // With null info the URL is built entirely from the defaults above.
        if (info != null) {
            parseFirmwareVersion();
        }
        url = ApiUrls.getFirmwareLatestUrl(productType, this.deviceId, hwMajor, hwRevision, hwBuild, fwMajor, fwRevision, fwBuild, fwPatch, "");
    }

    private void parseFirmwareVersion() {
        productType = deviceInfo.productType == null ? "" : deviceInfo.productType;
        String hardwareVersion = deviceInfo.hardwareVersion;
        // Any failure is caught and logged. Fields assigned before it keep their parsed values and
        // the rest stay 0; for example, hardware "1.2" stops at the third part with hwMajor 1 and
        // hwMinor 2.
        try {
            String[] versionHardware = hardwareVersion.split("\\.");
            hwMajor = Integer.parseInt(versionHardware[0]);
            hwMinor = Integer.parseInt(versionHardware[1]);
            hwRevision = Integer.parseInt(versionHardware[2]);
            hwBuild = Integer.parseInt(versionHardware[3]);

            String softwareVersion = deviceInfo.firmwareVersion;
            String[] versionSoftware = softwareVersion.split("\\.");
            // The second dotted part of the firmware version is not read.
            fwMajor = Integer.parseInt(versionSoftware[0]);
            fwRevision = Integer.parseInt(versionSoftware[2]);
            if (versionSoftware[3].contains("_")) {
                //4.24.6.56_P5
                int index = versionSoftware[3].indexOf("_P");
                if (index == -1) {
                    index = versionSoftware[3].indexOf("_p");
                }
                String buildStr = versionSoftware[3].substring(0, index);

                fwBuild = Integer.parseInt(buildStr);
                String patchStr = versionSoftware[3].substring(index+2);

                fwPatch = Integer.parseInt(patchStr);
            } else {
                fwBuild = Integer.parseInt(versionSoftware[3]);
                fwPatch = 0;
            }
        } catch (Exception e) {
            LogUtil.logError("BSFirmwareUpdateEntity", e.getMessage());
        }
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        return isSuccess(result) ? result : null;
    }

    @Override
    public String getApiName() {
        return "firmware.latest";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
