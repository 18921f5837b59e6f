/*
 * Sends a mark-read request carrying the given time stamp. ApiUrls supplies the URL and parameters
 * in one HttpQueryBuilder at construction, and the reply reduces to Integer 0 on success or null
 * otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

public class MarkReadEntity extends Response2 {
   private String logTag = "SetUserMarkReadEntity";
   private HttpQueryBuilder requestInfo;

   public MarkReadEntity(String timeStamp) {
      super("", 0, 0);
      this.requestInfo = ApiUrls.buildMarkReadRequest(timeStamp);
   }

   @Override
   public Map getParams() {
      return this.requestInfo.params;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      return Response2.isSuccess(responseJson)?Integer.valueOf(0):null;
   }

   @Override
   public String getApiName() {
      return "user.mark_read";
   }

   @Override
   public String getRequestUrl() {
      return this.requestInfo.url;
   }
}
