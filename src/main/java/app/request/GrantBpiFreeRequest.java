/*
 * Activates a service for the user from a service code; ApiUrls.grantBpiFree supplies the URL and
 * parameters in one builder. The result is 0 when isSuccess accepts the reply and null otherwise,
 * and nothing is read from the body.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

/**
 * @Description:用户激活码服务激活操作
 * @Function:GrantBpiFreeEntity
 */

public class GrantBpiFreeRequest extends Response2 {
    private String tag = "GrantBpiFreeEntity";

    private HttpQueryBuilder request;
    public GrantBpiFreeRequest(String serviceCode) {
        super("GrantBpiFree",0,0);
        request = ApiUrls.grantBpiFree(serviceCode);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj = null;
        if(isSuccess(json)){
            obj=0;
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "fcmall.grant_bpi_free";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
