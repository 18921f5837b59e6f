/*
 * Fetches the user's do-not-disturb time window and maps it into a UserDisturbTimeInfo. The query
 * is carried by the URL alone, so getParams returns null.
 */
package app.request;

import com.zendevo.zendevo.entity.UserDisturbTimeInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

/**
 * 获取勿扰时间设置
 */
public class GetDisturbTimeRequest extends Response2 {
    private String key;

    public GetDisturbTimeRequest() {
        super("get_disturb_time", 0, 0);
        key = ApiUrls.getDisturbTimeUrl();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            // Created before parsing, so a reply with a missing data object still yields an object
            // rather than null.
            UserDisturbTimeInfo mUserDisturbInfo = new UserDisturbTimeInfo();
            try {
                if (!result.isNull("data")) {
                    JSONObject data = result.getJSONObject("data");
                    if (!data.isNull("userId")) {
                        mUserDisturbInfo.userId = data.getString("userId");
                    }

                    if (!data.isNull("startTime")) {
                        mUserDisturbInfo.startTime = data.getString("startTime");
                    }

                    if (!data.isNull("endTime")) {
                        mUserDisturbInfo.endTime = data.getString("endTime");
                    }

                    if (!data.isNull("isOpen")) {
                        // isOpen arrives as an integer; only 1 becomes true, so 0 or 2 both read
                        // as false.
                        mUserDisturbInfo.isOpen = data.getInt("isOpen") == 1;
                    }

                    if (!data.isNull("exceptSwitch")) {
                        mUserDisturbInfo.exceptSwitch = data.getInt("exceptSwitch");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mUserDisturbInfo;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "get_disturb_time";
    }

    @Override
    public String getUrl() {
        return key;
    }
}
