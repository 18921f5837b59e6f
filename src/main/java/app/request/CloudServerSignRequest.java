/*
 * Requests a cloud signing token with no parameters and, when isSuccess accepts the reply, copies
 * subsign and the data object's sign and expire into the shared Account singleton. The result is 0
 * only when a data object was present, and callers read the token from Account rather than from
 * the return value. A JSON error is logged and leaves the result null, though a subsign stored
 * before the error stays stored.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * @Description:GetCloudServerInfoEntity
 */

public class CloudServerSignRequest extends Response2 {
    private String tag = "GetCloudServerInfoEntity";

    /**
     * The URL is built once, when the object is created, and every getUrl call returns that same
     * string.
     */
    private String url = ApiUrls.buildCloudTokenServerUrl();

    public CloudServerSignRequest() {
        super("GetCloudServerToken",0,0);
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
                // subsign is handled apart from data, so a reply with only subsign updates Account
                // but still returns null.
                if(!json.isNull("subsign")){
                    String subsign = json.getString("subsign");
                    Account.getInstance().setSubsign(subsign);
                    LogUtil.logDebug(tag,"获取subSign成功   "+subsign);
                }

                if(!json.isNull("data")) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    String sign = "";//签名
                    String expire = "";//到期时间


                    if (!jsonObject.isNull("sign"))
                    {
                        sign = jsonObject.getString("sign");
                    }
                    if (!jsonObject.isNull("expire"))
                    {
                        expire = jsonObject.getString("expire");
                    }


                    // A missing sign or expire is stored as an empty string, which replaces any
                    // earlier value in Account instead of keeping it.
                    Account.getInstance().setSign(sign);
                    Account.getInstance().setExpire(expire);

                    obj=0;
                }
            } catch (Exception e) {
                LogUtil.logError(tag,e.getMessage());
            }
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "center.getSign";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
