/*
 * Queries whether the Alexa skill is enabled for the account. The answer is cached in the Account
 * singleton and written to shared preferences before being returned as a Boolean. A failed reply
 * or missing data returns null and leaves the account untouched.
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

public class SkillEnableStatusEntity extends Response2 {
   private String logTag = "getSkillEnableStatusEntity";
   private String requestParams = ApiUrls.getAlexaSkillEnableStatusUrl();

   public SkillEnableStatusEntity() {
      super("getSkillEnableStatusEntity", 0, 0);
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      LogUtil.logDebug(this.logTag, "result=" + responseJson.toString());
      if(Response2.isSuccess(responseJson) && !responseJson.isNull("data")) {
         boolean resultData = false;

         try {
            // If data isn't a boolean, getBoolean throws, the account is not updated and Boolean
            // false is still returned.
            resultData = responseJson.getBoolean("data");
            Account account = Account.getInstance();
            account.setAlexaLink(resultData);
            // Saving goes through ZendevoApplication.getInstance(), so the application instance
            // must exist when the reply is parsed.
            account.writeSharePreference(ZendevoApplication.getInstance());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return Boolean.valueOf(resultData);
      } else {
         return null;
      }
   }

   @Override
   public String getApiName() {
      return "alexa.skillEnableStatus";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
