package app.request;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class CopyrightContentRequest extends Response2 {
    private Camera camera;
    private HttpQueryBuilder requestSpec;
    /**
     * The camera must be non-null, because its MAC address is read here and parseResponse writes
     * to it later.
     */
    public CopyrightContentRequest(Camera camera) {
        super("GetAllCopyrightContent", 0, 0);
        this.camera = camera;
        this.requestSpec = ApiUrls.getDeviceDebugCopyrightContent(camera.getMacAddr());
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        LogUtil.logDebug("GetAllCopyrightContentEntity", result != null ? result.toString() : "return json is null.");
        if (isSuccess(result)) {
            try {
                JSONArray jsonArray = result.getJSONArray("data");
                // If a name appears twice, the content of the later entry replaces the earlier
                // one.
                HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String name = jsonObject.getString("name");
                    String content = jsonObject.getString("content");
                    map.put(name, content);
                }
                // The map is set only after every entry has parsed. A missing name or content, or
                // an entry that is not an object, throws first, so the camera is left unchanged
                // and null is returned.
                camera.setCopyrightContent(map);
                return 0;
            } catch (Exception e) {
                LogUtil.logError("GetAllCopyrightContentEntity", e.getMessage());
            }

        }
        return null;
    }

    @Override
    public String getApiName() {
        return "device_debug.get_all_copyright_content";
    }

    @Override
    public String getUrl() {
        return requestSpec.url;
    }
}
