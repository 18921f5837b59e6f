/*
 * Queries the family-member shield setting and turns the reply's integer "data" into a Boolean;
 * the query is carried by the URL only.
 */
package app.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetFamilyMemberShieldRequest extends Response2 {
    private String key;

    public GetFamilyMemberShieldRequest() {
        super("GetFamilyMemberShieldEntity", 0, 0);
        key = ApiUrls.getFamilyMemberShield();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        String tag = "";
        // result must be non-null here, because toString is called before the success check.
        String message = "result=" + result.toString();
        LogUtil.logDebug(tag, message);

        if (isSuccess(result)) {
            boolean isShield = false;
            if (!result.isNull("data")) {
                try {
                    // Only 1 maps to true; 0 or any other number gives false.
                    int isShieldInt = result.getInt("data");
                    if (isShieldInt == 1) {
                        isShield = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return isShield;
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "GetFamilyMemberShieldEntity";
    }

    @Override
    public String getUrl() {
        return key;
    }
}
