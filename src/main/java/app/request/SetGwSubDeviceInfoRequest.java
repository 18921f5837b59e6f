/*
 * Attaches extra information to a gateway sub-device. ApiUrls.addSubExtraInfo builds one
 * HttpQueryBuilder from the sub-device MAC and the text, and getUrl and getParams expose it.
 * parseResponse yields 0 on success and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetGwSubDeviceInfoRequest extends Response2 {
    private HttpQueryBuilder requestSpec;

    public SetGwSubDeviceInfoRequest(String subDeviceMac, String extraInfo) {
        super("SetGwSubDeviceInfoEntity", 0, 0);
        this.requestSpec = ApiUrls.addSubExtraInfo(subDeviceMac, extraInfo);
    }

    @Override
    public Map getParams() {
        return requestSpec.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "add_sub_extra_info";
    }

    @Override
    public String getUrl() {
        return requestSpec.url;
    }
}
