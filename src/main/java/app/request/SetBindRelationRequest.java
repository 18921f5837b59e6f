/*
 * Updates the account's bind relations with the given params. On an accepted reply, it copies the
 * returned email, phone and third-party account into the shared Account instance and persists it.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetBindRelationRequest extends Response2 {

    private String entityName = "SetBindRelationEntity";
    private HttpQueryBuilder request;

    public SetBindRelationRequest(Map params) {
        super("SetBindRelationEntity", 0, 0);
        // The caller's map is handed straight to ApiUrls.createSetBindRelationRequest; this class
        // adds no keys of its own.
        request = ApiUrls.createSetBindRelationRequest(params);
    }

    /**
     * 保存绑定关系
     * @param resultJson
     * @throws JSONException
     */
    private void saveBindRelation(JSONObject resultJson) throws JSONException {
        // Throws if the reply has no data object. The caller catches that before any account field
        // changes.
        JSONObject data = resultJson.getJSONObject("data");

        // Each field defaults to an empty string and is written whether or not the reply carries
        // it. A missing email therefore clears the stored one, unlike the skip-if-empty rule in
        // GetAccountInfoRequest.
        String email = "";
        String phone = "";
        String weChatUserId = "";

        if (!data.isNull("email")) {
            email = data.getString("email");
        }

        if (!data.isNull("phone")) {
            phone = data.getString("phone");
        }

        if (!data.isNull("thirdAccount")) {
            weChatUserId = data.getString("thirdAccount");
        }

        Account account = Account.getInstance();
        account.setEmail(email);
        account.setBindingphoneNo(phone);
        account.setThirdAccount(weChatUserId);
        // Persists after all three setters, so the fields are saved together.
        account.writeSharePreference(ZendevoApplication.getInstance());
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                // A parse failure is only printed. The reply still counts as success, and 0 is
                // returned even though no account field was updated.
                saveBindRelation(resultJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is user.set_bind_relation.
        return "user.set_bind_relation";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
