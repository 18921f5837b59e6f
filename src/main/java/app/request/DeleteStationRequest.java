/*
 * Deletes a base station by the id read from the BaseStation passed in. It decides success from
 * the reply's errorCode field itself and logs any parse failure under entityName.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

/**
 * 删除Bpi设备
 */

public class DeleteStationRequest extends Response2 {
    private String entityName = "DeleteStationEntity";
    private HttpQueryBuilder request;

    public DeleteStationRequest(BaseStation station) {
        super("DeleteStationEntity", 0, 0);
        // station must be non-null, because getStationId is called during construction.
        request = ApiUrls.buildDeleteBpiRequest(station.getStationId());
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        try {
            if (result != null && !TextUtils.isEmpty(result.toString())) {
                String errorCode = result.getString("errorCode");
                // Success means an empty errorCode or one containing "020041"; for example, a code
                // of "1" is neither, so the method returns null.
                if (TextUtils.isEmpty(errorCode) || errorCode.contains("020041")) {
                    return 0;
                }
            }
        } catch (Exception e) {
            // Reached when errorCode is absent or cannot be read as a string; the method then
            // returns null.
            LogUtil.logError(entityName,e.getMessage());
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "user_bpi.del";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
