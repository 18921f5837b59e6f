/*
 * Performs one-click cloud login and turns a successful response into the signed-in state of the
 * shared Account singleton. The constructor builds the request from the user name and password.
 * parseResponse returns 0 once handleLoginResult finishes, and null when the response is not a
 * success or handleLoginResult throws. handleLoginResult sets the account fields first, then
 * persists them to shared preferences, queues a database save on a background executor and marks
 * the app as logged in.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.util.Map;

import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.util.AnalyticsTracker;
import app.util.CodeCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one-click-login
 */
public class AuthorizeOneClickCloudEntity extends Response2 {

    /**
     * Built once in the constructor; getUrl and getParams read its url and params.
     */
    private HttpQueryBuilder request;

    public AuthorizeOneClickCloudEntity(String userName, String password) {
        super("AuthorizeOneClickCloudEntity", 0, 0);
        request = ApiUrls.authorizeOneClick(userName, null, password);
    }

    @Override
    public String getMethod() {
        return "oauth.authorizeOneClick";
    }

    @Override
    public String getUrl() {
        return request.url;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                handleLoginResult(result);
            } catch (Exception e) {
                LogUtil.logError("AuthorizeOneClickCloudEntity",e.getMessage());
                return null;
            }

            return 0;
        } else return null;
    }

    /**
     * Each field falls back to a default when it is absent or JSON null: empty strings, -1 for
     * expiresIn, "0" for betaStatus, false for firstLogin and 0 for passwordChanged. Every read
     * happens before the first Account setter, so a JSONException from a mistyped field leaves the
     * account unchanged and makes parseResponse return null.
     */
    private void handleLoginResult(JSONObject result)
            throws JSONException {
        // The response carries the access and refresh tokens, so its content is not logged
        LogUtil.logDebug("", "loginSuccessToDo");

        Account account = Account.getInstance();
        JSONObject data = result.getJSONObject("data");
        String openID = data.isNull("openId") ? "" : data.getString("openId");
        String accessToken = data.isNull("accessToken") ? "" : data.getString("accessToken");
        String refreshToken = data.isNull("refreshToken") ? "" : data.getString("refreshToken");
        int expires_in = data.isNull("expiresIn") ? -1 : data.getInt("expiresIn");
        String betaStatus = data.isNull("betaStatus") ? "0" : data.getString("betaStatus");
        String countryCode = data.isNull("country") ? "" : data.getString("country");
        String nickname = data.isNull("nickname") ? "" : data.getString("nickname");
        boolean isFirstLogin = data.isNull("firstLogin") ? false : data.getBoolean("firstLogin");
        String cloudUsername = data.isNull("username") ? "" : data.getString("username");
        int isPasswordChanged = data.isNull("passwordChanged")?0:data.getInt("passwordChanged");

        account.setOpenID(openID);
        account.setPasswordChanged(isPasswordChanged);
        account.setAccessToken(accessToken);
        account.setRefreshToken(refreshToken);
        account.setTokenExpires(expires_in);
        account.setIsLogin(true);
        account.setBetaStatus(betaStatus);
        account.setNickName(nickname);
        account.setCountryCode(countryCode);
        // The zone is set to CN whatever the response says; the response's country goes only into
        // the country code.
        account.setZone(EFosCloudZone.CN);
        account.setUserName(cloudUsername);
        // AppPrefs receives the cloud user name only in CodeCipher-encrypted form, while the
        // Account keeps the plain value.
        String encryptedUserName = CodeCipher.encrypt(cloudUsername);
        new AppPrefs(ZendevoApplication.getInstance()).setCloudUserName(encryptedUserName);
        // Runs after all setters, so the preferences written include this login's tokens and
        // profile.
        account.writeSharePreference(ZendevoApplication.getInstance());

        // The database save is queued on a shared executor and may still be running after
        // parseResponse has returned 0, so callers cannot assume it is done.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                DatabaseQueries.saveAccountInfo();
            }
        });
        new AppPrefs(ZendevoApplication.getInstance()).setLoginApp(true);
        AppGlobals.hasLoggedInApp = true;

        // The analytics event fires only on a server-reported first login; an absent firstLogin
        // counts as false.
        if (isFirstLogin) {
            AnalyticsTracker.getInstance().logCameraEvent("Login_First", null, null);
        }

    }

}
