package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

/**
 * 查询是否有固件升级
 */
public class QueryIotFirmwareUpgradeRequest extends Response2 {
    private String key;
    private String entityName = "IotQueryFirmwareUpgradeEntity";


    /**
     * The device's ivid, app version and system version (as the callers pass them) are folded into
     * the URL key, and no parameters are sent separately.
     */
    public QueryIotFirmwareUpgradeRequest(String mac, String productId, String version) {
        super("query_iot_firmware_upgrade_info", 0, 0);
        key = ApiUrls.getFirmwareUpgradeInfoUrl(mac,productId,version);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // Hands back the whole response object on success, so the caller interprets the upgrade
        // data; otherwise null.
        return isSuccess(result) ? result : null;
    }

    @Override
    public String getApiName() {
        return "iot_app.query_iot_firmware_upgrade_info";
    }

    @Override
    public String getUrl() {
        return key;
    }
}
