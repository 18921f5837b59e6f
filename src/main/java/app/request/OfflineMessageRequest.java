/*
 * Fetches offline push messages starting from a message id. parseResponse reads data as a string,
 * parses that string into a JSONObject, checks that it holds a msgList array and logs the array's
 * length. It returns the whole parsed object, not just the array.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class OfflineMessageRequest extends Response2 {
    private String url;
    private String logTag = "GetAllDeviceOfflineMessageEntity";
    public OfflineMessageRequest(long msgId) {
        super("get_offline_message_all", 0, 0);
        url = ApiUrls.getMsgIdMessageAllUrl(msgId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            String data;
            try {
                data = result.getString("data");
                // Empty data returns null. A data string that is not JSON, or that lacks msgList,
                // throws; the error is logged and null is returned.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject offlineResult = new JSONObject(data);
                    JSONArray offlineMsgArr = offlineResult
                            .getJSONArray("msgList");
                    LogUtil.logInfo(logTag, "offlineMsgArr.length() = "
                            + offlineMsgArr.length());
                    return offlineResult;
                }
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "push-msg.queryLatest";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
