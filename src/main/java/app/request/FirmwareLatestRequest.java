/*
 * Builds a latest-firmware lookup URL from a DevInfo's product name, MAC and dotted version
 * strings, and returns the whole reply object on success. The constructor copies the product name
 * first, then parseVersions fills the version fields, and only after that is the URL composed. The
 * URL reads the fields that parseVersions sets, so these steps must stay in this order.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import com.zendevo.zendevo.entity.basestation.DevInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * This entity is used for getting latest version of the firmware.
 *
 */
public class FirmwareLatestRequest extends Response2 {


    private String productName = "";
    /**
     * Each version part starts at 0 and keeps that value if parseVersions never reaches it.
     */
    private int hwMajor = 0;
    private int hwMinor = 0;
    private int hwBuild = 0;
    private int hwPatch = 0;

    private int fwMajor = 0;
    private int fwMinor = 0;
    private int fwBuild = 0;
    private int fwPatch = 0;
    private DevInfo devInfo;
    private String rawProductName;
    private String requestUrl;

    public FirmwareLatestRequest(DevInfo devInfo){
        super("FirmwareLatest", 0, 0);
        this.devInfo = devInfo;
        rawProductName = devInfo.productName;
        parseVersions();
        requestUrl = ApiUrls.getFirmwareLatestUrl(productName,devInfo.mac,hwMajor,hwBuild,hwPatch,fwMajor,fwMinor,fwBuild,fwPatch,"");
    }

    /**
     * Splits hardwareVersion on dots into four integers, and splits firmwareVersion so that its
     * fourth part may carry a build and patch suffix. Parsing stops at the first bad or missing
     * part. Fields set before that point keep their parsed values, later ones stay 0, and the
     * exception is only logged.
     */
    private void parseVersions(){

        // A null product name becomes an empty string, so the URL is never built with a null name.
        productName = rawProductName==null?"":rawProductName;
        String mHVer = devInfo.hardwareVersion;
        try {
            String[] hVerTmp = mHVer.split("\\.");
            hwMajor = Integer.parseInt(hVerTmp[0]);
            hwMinor = Integer.parseInt(hVerTmp[1]);
            hwBuild = Integer.parseInt(hVerTmp[2]);
            hwPatch = Integer.parseInt(hVerTmp[3]);
            String mFWVer =  devInfo.firmwareVersion;
            String[] fVerTmp = mFWVer.split("\\.");
            fwMajor = Integer.parseInt(fVerTmp[0]);
            fwMinor = Integer.parseInt(fVerTmp[2]);
            // For example, a fourth part of 12_P3 gives index 2, fwBuild 12 and fwPatch 3. An
            // underscore with neither _P nor _p leaves index at -1, substring throws, and the
            // catch absorbs it.
            if (fVerTmp[3].contains("_")) {
                int index = fVerTmp[3].indexOf("_P");
                if (index == -1) {
                    index = fVerTmp[3].indexOf("_p");
                }
                fwBuild = Integer.parseInt(fVerTmp[3].substring(0, index));
                fwPatch = Integer.parseInt(fVerTmp[3].substring(index + 2));
            } else {
                fwBuild = Integer.parseInt(fVerTmp[3]);
                fwPatch = 0;
            }
        }catch (Exception e){
            LogUtil.logError("NVRIPCFirmwareUpdateEntity",e.getMessage());
        }
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)){
            // Returns the full reply rather than its data field, so callers read the version
            // details themselves.
            return result;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "firmware.latest";
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }
}
