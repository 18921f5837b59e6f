/*
 * Signs a user in with an account and password. On success it fills the shared Account singleton,
 * persists it, stores the credentials in encrypted form in app preferences and marks the app as
 * logged in. parseResponse drives the flow: it records the user name, calls handleLoginResponse to
 * copy the token data, and runs saveCredentials only if that completes. A parse failure returns
 * null after the user name has already been set on Account.
 */
package app.request;

import android.content.Context;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.AppGlobals;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.util.AnalyticsTracker;
import app.util.CodeCipher;

public class LoginFosCloudRequest extends Response2 {
    /**
     * Needed to write preferences after login; held for the life of the request.
     */
    private Context context;
    private String account;
    /**
     * Kept in memory so that a key can be derived from it and so that it can be saved encrypted
     * after a successful login.
     */
    private String password;

    private HttpQueryBuilder request;

    public LoginFosCloudRequest(Context context, String account, String password, EFosCloudZone zone, String deviceId) {
        super("LoginFosCloud", 0, 0);
        this.context = context;
        this.account = account;
        this.password = password;
        request = ApiUrls.oauthLogin(account, password, zone, deviceId);
    }

    /**
     * Copies each field of the reply's data object into Account. A field that is null or absent
     * keeps its default: empty strings, tokenExpires -1, betaStatus "0", isFirstLogin false and
     * authentication 1.
     */
    private void handleLoginResponse(JSONObject result) throws JSONException {
        String tag = "";
        // The response carries access and refresh tokens, so it is not logged
        String message = "loginSuccessToDo";
        LogUtil.logDebug(tag, message);

        // Throws when data is missing, which parseResponse catches and turns into null.
        JSONObject data = result.getJSONObject("data");

        String openId = "";
        String accessToken = "";
        String refreshToken = "";
        int tokenExpires = -1;
        String betaStatus = "0";
        String countryCode = "";
        String nickname = "";
        boolean isFirstLogin = false;

        int authentication = 1;
        if (!data.isNull("openId")) {
            openId = data.getString("openId");
        }

        if (!data.isNull("accessToken")) {
            accessToken = data.getString("accessToken");
        }

        if (!data.isNull("refreshToken")) {
            refreshToken = data.getString("refreshToken");
        }

        if (!data.isNull("expiresIn")) {
            tokenExpires = data.getInt("expiresIn");
        }

        if (!data.isNull("betaStatus")) {
            betaStatus = data.getString("betaStatus");
        }

        if (!data.isNull("country")) {
            countryCode = data.getString("country");
        }

        if (!data.isNull("nickname")) {
            nickname = data.getString("nickname");
        }

        if (!data.isNull("firstLogin")) {
            isFirstLogin = data.getBoolean("firstLogin");
        }

        if (!data.isNull("authentication")) {
            authentication = data.getInt("authentication");
        }

        Account mAccount = Account.getInstance();
        mAccount.setOpenID(openId);
        mAccount.setAccessToken(accessToken);
        mAccount.setRefreshToken(refreshToken);
        mAccount.setTokenExpires(tokenExpires);
        // The login flag is set only when authentication is 1. For example, authentication 0 still
        // stores the tokens but leaves isLogin unchanged.
        if (authentication == 1) {
            mAccount.setIsLogin(true);
        }

        mAccount.setBetaStatus(betaStatus);
        mAccount.setNickName(nickname);

        String key = CodeCipher.deriveKey(password);
        mAccount.setAutoEncryptKey(key);
        mAccount.setCountryCode(countryCode);
        mAccount.setAuthentication(authentication);
        // Account is persisted only after all its fields are set, so the stored copy includes the
        // derived key and the country code.
        mAccount.writeSharePreference(context);
        new AppPrefs(context).setLoginApp(true);

        AppGlobals.hasLoggedInApp = true;
        if (isFirstLogin) {
            // Fires only when the reply marks this as the account's first login.
            AnalyticsTracker.getInstance().logCameraEvent("Login_First", null, null);
        }
    }

    /**
     * Runs only after handleLoginResponse succeeds, so a failed parse leaves any earlier saved
     * credentials as they were.
     */
    private void saveCredentials() {
        String loginNameStr = CodeCipher.encrypt(account);
        String loginPwdStr = CodeCipher.encrypt(password);
        new AppPrefs(context).setCloudUserName(loginNameStr);
        new AppPrefs(context).setCloudPwd(loginPwdStr);
        new AppPrefs(context).setCloudRememberPwd(true);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            // The user name is set before parsing, so it stays on Account even if parsing then
            // fails.
            Account mAccount = Account.getInstance();
            mAccount.setUserName(account);
            try {
                handleLoginResponse(result);
            } catch (Exception e) {
                LogUtil.logError("LoginFosCloudEntity", e.getMessage());
                return null;
            }
            saveCredentials();
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "authorize";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
