/*
 * Fetches the smart switch states of a camera and rebuilds the camera's supported switch list from
 * them. Each object in "data" maps switch keys to status strings, and every key except "mac"
 * becomes one SmartSwitch, keyed either by number or by name.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSwitch;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuerySmartSwitchStatusEntity extends Response2 {
    private String tag = "QuerySmartSwitchStatusEntity";
    private Camera camera;
    private String url;

    public QuerySmartSwitchStatusEntity(Camera dev) {
        super("query_smart_switch_status", 0, 0);
        this.camera = dev;
        url = ApiUrls.smartSwitchStatusUrl(dev.getMacAddr());
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {
        if (Response2.isSuccess(jRoot)) {
            try {
                if (Response2.isSuccess(jRoot)) {
                    JSONArray arr = jRoot.getJSONArray("data");
                    List<SmartSwitch> smartSwitches = camera.getSupportSmartSwitches();
                    // The list from camera.getSupportSmartSwitches() is cleared before parsing, so
                    // a failure part way through leaves it holding only the switches read so far,
                    // and the method returns null.
                    smartSwitches.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        Iterator<String> it = obj.keys();
                        while (it.hasNext()) {
                            String keyId = it.next();
                            // The "mac" key and empty keys are skipped. Every other key must have
                            // a string value holding an integer, or the cast or Integer.parseInt
                            // throws and ends parsing.
                            if (!TextUtils.isEmpty(keyId) && !keyId.equals("mac")) {
                                String status = (String) obj.get(keyId);

                                // When CommonUtils.isDigitsOnly2 returns false, the key is kept as
                                // text. When it returns true, the key itself is parsed, so if it
                                // accepts "12", a status of "1" gives new SmartSwitch(12, 1).
                                if (!CommonUtils.isDigitsOnly2(keyId)) {
                                    smartSwitches.add(new SmartSwitch(keyId, Integer.parseInt(status)));
                                } else {
                                    smartSwitches.add(new SmartSwitch(Integer.parseInt(keyId), Integer.parseInt(status)));
                                }

                            }
                        }
                    }
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(tag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "smart_service.query_switch_status";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
