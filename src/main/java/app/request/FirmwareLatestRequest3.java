/*
 * Asks for the latest firmware for a device by putting its model name, MAC address and parsed
 * version numbers into a URL built once in the constructor; getParams returns null, so the request
 * carries no parameter map. parseVersions fills the version fields before the URL is built, so
 * with a null device every number stays 0.
 */
package app.request;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class FirmwareLatestRequest3 extends Response2 {
    private String modelName = "";
    private int sysMajor = 0;
    private int sysMinor = 0;
    private int sysBuild = 0;
    private int sysRevision = 0;
    private int appMajor = 0;
    private int appMinor = 0;
    private int appBuild = 0;
    private int appPatch = 0;
    private String url;
    private BpiInfo bpiInfo;

    public FirmwareLatestRequest3(Device device) {
        super("FirmwareLatest", 0, 0);
        // The cast requires a BpiInfo or null; any other Device type throws ClassCastException
        // here.
        bpiInfo = (BpiInfo) device;
        if (bpiInfo != null) {
            parseVersions();
        }
        url = ApiUrls.getFirmwareLatestUrl(modelName, device == null ? "" : device.getMacAddr(),
                sysMajor, sysBuild, sysRevision,
                appMajor, appMinor, appBuild, appPatch,
                "");
    }

    private void parseVersions() {
        modelName = bpiInfo.getModelName() == null ? "" : bpiInfo.getModelName();
        String sysVer = bpiInfo.getSysVer();
        try {
            String[] vers1 = sysVer.split("\\.");
            sysMajor = Integer.parseInt(vers1[0]);
            sysMinor = Integer.parseInt(vers1[1]);
            sysBuild = Integer.parseInt(vers1[2]);
            sysRevision = Integer.parseInt(vers1[3]);

            String[] vers2 = bpiInfo.getAppver().split("\\.");
            appMajor = Integer.parseInt(vers2[0]);
            appMinor = Integer.parseInt(vers2[2]);
            // A part such as "7_P2" splits at "_P" or "_p" into build 7 and patch 2, since the
            // patch starts two characters after the split index.
            if (vers2[3].contains("_")) {
                int iSplit = vers2[3].indexOf("_P");
                if (iSplit == -1)
                    iSplit = vers2[3].indexOf("_p");
                appBuild = Integer.parseInt(vers2[3].substring(0, iSplit));
                appPatch = Integer.parseInt(vers2[3].substring(iSplit + 2));
            } else {
                appBuild = Integer.parseInt(vers2[3]);
                appPatch = 0;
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
    public Object parseResponse(JSONObject resultJson) {
        // Returns the whole reply object, not its "data", or null when isSuccess rejects it.
        if (isSuccess(resultJson)) {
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
        return url;
    }
}
