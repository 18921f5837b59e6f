/*
 * Asks whether a praise prompt applies and reduces the reply to a Boolean: true only when "valid"
 * is 1 and "userOperation" equals EPraiseServiceStatus.UNPOPPED's value. A failed reply, a missing
 * "data" object and a parse error all return false, never null.
 */
package app.request;

import com.zendevo.zendevo.entity.EPraiseServiceStatus;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetPraiseRequest extends Response2 {

    private String logTag = "GetPraiseEntity";
    private String url;

    public GetPraiseRequest() {
        super("GetPraiseEntity", 0, 0);
        url = ApiUrls.getPraiseUrl();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                JSONObject jsonData = resultJson.getJSONObject("data");
                // Missing fields default to 0, so an absent "valid" always yields false.
                int isValid = 0;
                if (!jsonData.isNull("valid")) {
                    isValid = jsonData.getInt("valid");
                }
                int status = 0;
                if (!jsonData.isNull("userOperation")) {
                    status = jsonData.getInt("userOperation");

                }
                return EPraiseServiceStatus.UNPOPPED.value() == status && 1 == isValid;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
        }

        return false;
    }

    @Override
    public String getApiName() {
        return "adver.getPraise";
    }

    @Override
    public String getUrl() {
        return url;
    }


}
