/*
 * Fetches the server's current time, stores it in Account as the service system time and returns
 * it as a Long.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * @Description:GetCloudSystemTimeEntity
 */

public class GetCloudSystemTimeRequest extends Response2 {
  private String tag = "GetCloudSystemTimeEntity";

  private String url = ApiUrls.getCloudSystemTimeUrl();
  public GetCloudSystemTimeRequest() {
    super("",0,0);
  }

  @Override
  public Map getParams() {
    return null;
  }

  @Override
  public Object parseResponse(JSONObject json) {
    Object obj =null;
    if(isSuccess(json)){
      try {
        long currentTime = 0;
        // When data is null, 0 is both stored and returned, so a return value of 0 cannot be told
        // apart from a missing time.
        if(!json.isNull("data")) {
          // getLong throws if data is not numeric; the catch then leaves the result null and does
          // not touch Account.
          currentTime=json.getLong("data");
        }
        Account.getInstance().setServiceSystemTime(currentTime);
        obj = currentTime;



      } catch (Exception e) {
        e.printStackTrace();
        LogUtil.logError(tag,e.getMessage());
      }
    }else{
      obj=null;
    }
    return obj;
  }

  @Override
  public String getCommand() {
    return "cloud_system.current_time";
  }

  @Override
  public String getUrl() {
    return url;
  }
}
