/*
 * Asks the server whether a camera may be deleted, addressing the check by the device's MAC in a
 * URL with no extra parameters. It reads errorCode itself instead of calling isSuccess. An empty
 * errorCode yields 0; otherwise failureDetails is logged and the code is returned as an Integer.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * @Description:删除摄像机之前的check接口
 * @Function:DeleteCheckEntity
 */

public class DeleteCameraCheckRequest extends Response2 {


    private String tag = "DeleteCheckEntity";
    private String url;

    public DeleteCameraCheckRequest(Device camera) {
        super("DeleteCameraCheckEntity", 0, 0);
        // camera must be non-null; its MAC is fixed into the URL here.
        url = ApiUrls.buildDeleteDeviceCheckUrl(camera.getMacAddr());
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj = null;
        try {
            if (json != null && !TextUtils.isEmpty(json.toString())) {
                // A missing errorCode, a missing failureDetails or a non-numeric code such as
                // "E12" throws before obj is set, so the result stays null.
                String errorCode = json.getString("errorCode");
                if (TextUtils.isEmpty(errorCode)) {
                    obj = 0;
                } else {
                    LogUtil.logError(tag, json.getString("failureDetails"));
                    obj = Integer.parseInt(errorCode);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public String getCommand() {
        return "fcmall.check_before_delete";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
