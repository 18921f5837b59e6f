/*
 * Registers a new user account in the cloud zone named by the continent code. The constructor
 * switches the app's cloud zone and picks one of two request builders. On a successful reply,
 * parseResponse stores the returned user id, name and country in Account, writes them to shared
 * preferences and queues a database save.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.database.DatabaseQueries;
import app.util.CommonUtils;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegRequest extends Response2 {

    private HttpQueryBuilder spec;
    private boolean isComZone;

    public UserRegRequest(String username, String password, String countryPhone,
                          String phone, String verifyCode, boolean isSendNews, String continentCode, boolean isSubscribeNew) {
        super("UserReg", 0, 0);
        // Only an exact match with the COM zone's string counts as the COM zone; any other code,
        // including null, uses the second builder.
        isComZone = EFosCloudZone.COM.toString().equals(continentCode);
        // The cloud zone switches here, at construction time, before any request is sent, so
        // merely creating this object changes the zone.
        CommonUtils.switchCloudZone(EFosCloudZone.getZoneOf(continentCode));
        if (isComZone) {
            // The COM builder receives isSendNews and not isSubscribeNew; the other builder
            // receives isSubscribeNew instead.
            spec = ApiUrls.buildRegisterRequest(username, password, countryPhone, phone, verifyCode, isSendNews);
        } else {
            spec = ApiUrls.registerUser(username, password, countryPhone, phone, verifyCode, isSubscribeNew);
        }
    }

    private void saveUserInfo(JSONObject resultJson) throws JSONException {
        String userId = "";
        String regName = "";
        String countryCode = "";
        // All reads from the reply happen before Account is touched, so a missing data object or a
        // bad field throws with the account unchanged; missing individual keys default to "".
        JSONObject dataObj = resultJson.getJSONObject("data");
        if (!dataObj.isNull("userId")) {
            userId = dataObj.getString("userId");
        }
        if (!dataObj.isNull("username")) {
            regName = dataObj.getString("username");
        }
        if (!dataObj.isNull("country")) {
            countryCode = dataObj.getString("country");
        }
        Account account = Account.getInstance();
        // The stored zone is either COM or CN; any non-COM code is recorded as CN.
        if (isComZone) {
            account.setZone(EFosCloudZone.COM);
        } else {
            account.setZone(EFosCloudZone.CN);
        }
        account.setUserName(regName);
        account.setUserId(userId);
        account.setCountryCode(countryCode);
        // Preferences are written synchronously before the database save is queued on the shared
        // executor.
        account.writeSharePreference(ZendevoApplication.getInstance());

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                DatabaseQueries.saveAccountInfo();
            }
        });
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                saveUserInfo(resultJson);
            } catch (JSONException j) {
                j.printStackTrace();
            }
            // 0 is returned even when saveUserInfo threw, so success here does not mean the
            // account was saved.
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "user.regist_v2";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
