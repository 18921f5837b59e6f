/*
 * Uploads a device's SD card state along with the two sizes allSize and reallySize, as built by
 * ApiUrls from the constructor arguments. Success yields 0 and failure yields null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

/**
 * 上报SD卡信息给后台服务器
 */
public class ReportSdCardInfoRequest extends Response2 {
    private String entityName = "DeleteAccountDelayEntity";
    private HttpQueryBuilder request;

    public ReportSdCardInfoRequest(String deviceId, int sdState, long allSize,
                                   long reallySize) {
        super("ReportSDCardInfoEntity", 0, 0);
        request = ApiUrls.buildSdCardInfoRequest(deviceId, sdState, allSize, reallySize);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // Logs the full reply at error level before checking it, so result must be non-null here.
        LogUtil.logError(entityName, result.toString());
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "update_sd_card_info";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
