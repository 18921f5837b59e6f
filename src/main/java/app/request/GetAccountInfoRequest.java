/*
 * Fetches the signed-in user's profile from a fixed url with no params. It copies each present
 * field into the shared Account instance and then persists that instance to shared preferences.
 * The result is 0 when every step completes and null otherwise.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class GetAccountInfoRequest extends Response2 {
    private String url;

    public GetAccountInfoRequest() {
        super("GetAccountInfo", 0, 0);
        url = ApiUrls.getAccountInfo();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The reply is logged before the success check, so data must not be null here; toString on
        // null would throw outside the try block.
        LogUtil.logDebug("",  "GetAccountInfoEntity resultJson:" + data.toString());
        if (isSuccess(data)) {
            try {
                // Account is a shared instance updated in place. Any field missing from the reply
                // keeps whatever value the account already held.
                Account mAccount = Account.getInstance();
                JSONObject result = data.getJSONObject("data");
                String phoneNo = "";
                String userName = "";
                String nickName = "";
                String realName = "";
                int gender = 0;
                int subscribeEdm = 0;
                String ipCountry = "";
                String countryCode = "";
                String betaStatus = "0";
                // The same pattern repeats for each field: it is skipped when the key is absent or
                // JSON null, and also skipped when the string is empty. So an empty username never
                // overwrites a stored one.
                if (!result.isNull("username")) {
                    userName = result.getString("username");
                    if (!TextUtils.isEmpty(userName)) {
                        mAccount.setUserName(userName);
                    }
                }

                if(!result.isNull("nickname")) {
                    nickName = result.getString("nickname");
                    if (!TextUtils.isEmpty(nickName)) {
                        mAccount.setNickName(nickName);
                    }
                }

                if(!result.isNull("name")) {
                    realName = result.getString("name");
                    if (!TextUtils.isEmpty(realName)) {
                        mAccount.setRealName(realName);
                    }
                }

                if(!result.isNull("gender")) {
                    gender = result.getInt("gender");
                    // A gender of 0 is treated as unset and not written, so a stored non-zero
                    // gender survives a reply carrying 0.
                    if (gender != 0) {
                        mAccount.setGender(gender);
                    }
                }

                if (!result.isNull("phoneNo")) {
                    phoneNo = result.getString("phoneNo");
                    if (!TextUtils.isEmpty(phoneNo)) {
                        mAccount.setPhoneNo(phoneNo);
                    }
                }

                // Beta status and country are applied only when CommonUtils.isComZone() is true.
                // betaStatus defaults to "0", so a reply without it resets the account to "0". The
                // country code, unlike the other fields, is written even when it is empty.
                if (CommonUtils.isComZone()) {
                    if (!result.isNull("betaStatus")) {
                        betaStatus = result.getString("betaStatus");
                    }
                    if (!result.isNull("country")) {
                        countryCode = result.getString("country");
                        mAccount.setCountryCode(countryCode);
                    }
                    mAccount.setBetaStatus(betaStatus);
                }

                if (!result.isNull("ipCountry")) {
                    ipCountry = result.getString("ipCountry");
                    //记录ip所在国家
                    if (!TextUtils.isEmpty(ipCountry)){
                        mAccount.setIpCountry(ipCountry);
                    }
                }

                //账号是否订阅成功
                if (!result.isNull("subscribeEdm")) {
                    subscribeEdm = result.getInt("subscribeEdm");
                    // Only the value 1 sets the flag, and only to true. Any other value, including
                    // 0, leaves the stored flag unchanged, so this path never clears it.
                    if(subscribeEdm == 1){
                        mAccount.setSubscribeEdm(true);
                    }
                }

                //注册时间
                if(!result.isNull("ctime")){
                    // The registration time is stored as given, with no range or zero check.
                    long ctime = result.getLong("ctime");
                    mAccount.setRegisterTime(ctime);
                }

                //账号地区
                if(!result.isNull("area")){
                    String area = result.getString("area");
                    if (!TextUtils.isEmpty(area)){
                        mAccount.setArea(area);
                    }
                }

                // Persisting happens only after every field has been read. If any read throws, for
                // example a non-numeric gender, the catch skips this write and returns null.
                // Setters already called remain applied in memory.
                mAccount.writeSharePreference(ZendevoApplication.getInstance());
                return 0;
            } catch (Exception e) {
                LogUtil.logError("GetAccountInfoEntity", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        // Unlike some calls here, this one names its method, user.get_user_info, even though
        // getParams sends nothing.
        return "user.get_user_info";
    }


    @Override
    public String getUrl() {
        // Every call to getUrl also logs the url.
        LogUtil.logDebug("",  "GetAccountInfoEntity _url:" + url);
        return url;
    }
}
