/*
 * Fetches the phone, email and third-party account bound to the user and caches them.
 * saveBindRelation copies these three fields from "data" into the shared Account and persists it
 * to shared preferences. parseResponse calls it once isSuccess passes and then returns 0.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetBindRelationRequest extends Response2 {
    private String tag = "GetBindRelationEntity";
    private String url = ApiUrls.buildBindRelationUrl();

    private void saveBindRelation(JSONObject jSONObject) throws JSONException {
        // getJSONObject throws when "data" is missing or null, which aborts before any Account
        // field is changed.
        JSONObject jSONObject2 = jSONObject.getJSONObject("data");
        // Null or absent fields become the empty string, so a binding missing from the response
        // overwrites the cached value instead of leaving it in place.
        String str = "";
        String string = !jSONObject2.isNull("phone") ? jSONObject2.getString("phone") : str;
        String string2 = !jSONObject2.isNull("thirdAccount") ? jSONObject2.getString("thirdAccount") : str;
        String string3 = !jSONObject2.isNull("email") ? jSONObject2.getString("email") : str;
        Account instance = Account.getInstance();
        instance.setBindingphoneNo(string);
        instance.setEmail(string3);
        instance.setThirdAccount(string2);
        instance.writeSharePreference(ZendevoApplication.getInstance());
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        LogUtil.logError(this.tag, jSONObject.toString());
        if (isSuccess(jSONObject)) {
            try {
                saveBindRelation(jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 0 is returned even if saveBindRelation threw, so callers cannot tell whether the
            // cache was updated.
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return "user.get_bind_relation";
    }

    public GetBindRelationRequest() {
        super("GetBindRelationEntity", 0, 0);
    }
}
