/*
 * Deletes an NVR by the id taken from the object passed in. It reads the reply's errorCode field
 * itself instead of relying on the shared success check.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

/**
 * 删除Nvr设备
 */
public class DeleteNvrRequest extends Response2 {
    private String entityName = "DeleteNVREntity";
    private HttpQueryBuilder request;

    public DeleteNvrRequest(NVR nvr) {
        super("DeleteStationEntity", 0, 0);
        // nvr must be non-null, because its id is read here before any request is sent.
        request = ApiUrls.buildDeleteNvrRequest(nvr.getNVRId());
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
                // Worked cases: errorCode "" returns 0, a code containing "020041" returns 0, and
                // a code such as "1" returns null.
                if (TextUtils.isEmpty(errorCode) || errorCode.contains("020041")) {
                    return 0;
                }
            }
        } catch (Exception e) {
            // Also reached when the reply has no errorCode key; the method then returns null.
            LogUtil.logError(entityName,e.getMessage());
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "user_nvr.del";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
