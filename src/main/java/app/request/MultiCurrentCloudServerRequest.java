/*
 * Loads the current cloud services of one device and stores them on the matching camera.
 * parseResponse reads the data object and takes as service records either its currentServices
 * array or, when that is missing or empty, the data object itself. Each record goes through
 * parseCurrentService to become a CurrentCloudServcer. The finished list is set on the camera
 * found by MAC address and is also returned.
 */
package app.request;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class MultiCurrentCloudServerRequest extends Response2 {
    private String url;
    /**
     * Kept for the camera lookup after parsing; the same value also built the URL.
     */
    private String macAddr;
    private String logTag = "GetMultiCurrentCloudServerEntity";
    public MultiCurrentCloudServerRequest(String macAddr) {
        super("GetMultiCurrentCloudServerEntity", 0, 0);
        this.url = ApiUrls.getMultiCurrentService(macAddr);
        this.macAddr = macAddr;
    }

    // 解析当前服务
    private CurrentCloudServcer parseCurrentService(JSONObject object) throws JSONException {
        // Every field starts at an empty string or 0, so a record with absent or null keys still
        // yields a complete object. A present value that cannot be converted throws JSONException,
        // which the caller catches.
        String userId = "";
        String cameraMac = "";
        String cloudService = "";
        String desc = "";
        long expireTime = 0L;
        long enableTime = 0L;
        String validPeriod = "";
        String durationTime = "";
        int state = 0;
        int isPause = 0;
        String activityCode = "";
        String aiStatePack = "";
        String levelName = "";

        int customAILabelNumLimit =0;

        if (!object.isNull("userId"))
            userId = object.getString("userId");

        if (!object.isNull("macAddr"))
            cameraMac = object.getString("macAddr");

        // string类型
        if (!object.isNull("name"))
            cloudService = object.getString("name");

        // string类型
        if (!object.isNull("description"))
            desc = object.getString("description");

        // long类型
        if (!object.isNull("startTime"))
            enableTime = object.getLong("startTime");

        // long类型
        if (!object.isNull("endTime"))
            expireTime = object.getLong("endTime");

        if (!object.isNull("validPeriod"))
            validPeriod = object.getString("validPeriod");

        if (!object.isNull("validity"))
            durationTime = object.getString("validity");

        // int类型
        if (!object.isNull("status"))
            state = object.getInt("status");

        if (!object.isNull("flag"))
            isPause = object.getInt("flag");

        // string
        if (!object.isNull("activityCode"))
            activityCode = object.getString("activityCode");

        if (!object.isNull("aiStatus"))
            aiStatePack = object.getString("aiStatus");

        if (!object.isNull("customAILabelNumsLimit"))
            customAILabelNumLimit = object.getInt("customAILabelNumsLimit");

        // 解析levelName字段
        if (!object.isNull("levelName"))
            levelName = object.getString("levelName");

        // The raw status integer is converted by ECloudServiceStatus.getServiceState, while flag
        // is passed through unchanged as isPause.
        CurrentCloudServcer cloudServcer = new CurrentCloudServcer(userId,cameraMac, cloudService, desc, enableTime, expireTime, durationTime,
                ECloudServiceStatus.getServiceState(state), isPause, activityCode);
        cloudServcer.setAiStatus(aiStatePack);
        cloudServcer.setValidPeriod(validPeriod);
        cloudServcer.setLevelName(levelName);
        cloudServcer.setCustomAILabelNumsLimit(customAILabelNumLimit);

        // Nested arrays are turned back into text and decoded by Gson into typed lists. The
        // TypeToken carries the element type, which a plain List class would lose to erasure. When
        // a list is absent its setter is never called.
        if (!object.isNull("multiFreeServiceList")) {
            Gson gson = new Gson();
            String list = object.getJSONArray("multiFreeServiceList").toString();
            List<CloudFreeServiceItem> entityList = gson.fromJson(list, new TypeToken<List<CloudFreeServiceItem>>() {}.getType());
            cloudServcer.setMultiFreeServiceList(entityList);
        }
        if (!object.isNull("recordList")) {
            Gson gson = new Gson();
            String list = object.getJSONArray("recordList").toString();
            List<CloudRecordList> entityList = gson.fromJson(list, new TypeToken<List<CloudRecordList>>() {}.getType());
            cloudServcer.setRecordList(entityList);
        }
        return cloudServcer;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            List<CurrentCloudServcer> cloudServcerList = new ArrayList<>();
            try {
                JSONObject data = result.getJSONObject("data");
                JSONArray servicesArray = null;
                if (!data.isNull("currentServices")) {
                    servicesArray = data.getJSONArray("currentServices");
                }
                // For example, data without currentServices, or with currentServices set to [],
                // yields a one-element list parsed from data itself. An array of three records
                // yields three entries in array order.
                if (servicesArray == null || servicesArray.length() <= 0) {
                    cloudServcerList.add(parseCurrentService(data));
                } else {
                    for (int i = 0; i < servicesArray.length(); i++) {
                        CurrentCloudServcer server = parseCurrentService(servicesArray.getJSONObject(i));
                        cloudServcerList.add(server);
                    }
                }
                // The camera is updated only after every record has parsed, so a parse error
                // returns null and keeps the camera's previous list. A MAC that matches no camera
                // still returns the list.
                Camera camera = CommonUtils.findCameraByMac(macAddr);
                if (camera != null)
                    camera.setCurrentCloudServcerList(cloudServcerList);
                return cloudServcerList;
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
            }
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "fcmall.get_multi_current_service";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
