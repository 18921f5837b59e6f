package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import app.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The alarm types an IoT product reports, as the photo doorbell's alarm filter lists them. The
 * answer is a list of type names; the last one fetched is kept per product in the app folder
 * (ivy_iot_&lt;productId&gt;_alarm_type_data.txt) for when the cloud can't be reached.
 */
public class AlarmTypeRequest extends Response2 {

    private final HttpQueryBuilder request;
    private final String productId;

    public AlarmTypeRequest(String productId) {
        super("GetIOTDeviceAlarmTypeEntity", 0, 0);
        this.productId = productId;
        Map p = new HashMap();
        p.put("service", "getIotDeviceAlarmType");
        p.put("openId", Account.getInstance().getOpenID());
        p.put("productId", productId == null ? "" : productId);
        request = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", p);
    }

    private static String cacheName(String productId) {
        return "ivy_iot_" + productId + "_alarm_type_data.txt";
    }

    private static List<String> parseTypes(JSONArray array) throws JSONException {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            types.add(array.getString(i));
        }
        return types;
    }

    /** The product's alarm types from the last answer kept; empty without one. */
    public static List<String> getCachedAlarmTypes(String productId) {
        String content = FileUtil.readAppFile(cacheName(productId));
        if (!TextUtils.isEmpty(content)) {
            try {
                return parseTypes(new JSONArray(content));
            } catch (JSONException e) {
                LogUtil.logError("AlarmTypeRequest", e.getMessage());
            }
        }
        return new ArrayList<>();
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (!isSuccess(result)) {
            return null;
        }
        JSONArray data = result.optJSONArray("data");
        if (data == null) {
            return null;
        }
        try {
            List<String> types = parseTypes(data);
            FileUtil.writeTextFile(data.toString(), cacheName(productId));
            return types;
        } catch (JSONException e) {
            LogUtil.logError("AlarmTypeRequest", e.getMessage());
            return null;
        }
    }
}
