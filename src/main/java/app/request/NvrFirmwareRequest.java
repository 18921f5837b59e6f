/*
 * Builds an NVR firmware-upgrade lookup URL from a product id and a firmware string and sends it
 * without parameters. A successful reply is returned whole, so the caller reads the version data
 * from it; any other reply gives null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

/**
 * This entity is used for getting latest version of the firmware.
 *
 */
public class NvrFirmwareRequest extends Response2{
    private String url ;

    public NvrFirmwareRequest(String pid,String fw){
        super("NVRFirmwareLatest", 0, 0);
        url = ApiUrls.getNvrFirmwareVersionUrl(pid, fw);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)){
            return result;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "firmware.nvr-upgrade";
    }

    @Override
    public String getRequestUrl() {
        return url;
    }
}
