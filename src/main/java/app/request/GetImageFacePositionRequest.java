/*
 * Requests face positions for one media item, built from the media id and uid. It returns the
 * reply's data as a string.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class GetImageFacePositionRequest extends Response2 {
    private String entityName = "GetImageFacePositionEntity";
    private HttpQueryBuilder request;

    public GetImageFacePositionRequest(String mediaId, String uid) {
        super("GetImageFacePositionEntity", 0, 0);
        request = ApiUrls.aiFacePositionRequest(mediaId, uid);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                // On an accepted reply, data is returned only when it is present and not null.
                if(!resultJson.isNull("data")) {
                    return resultJson.getString("data");
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.logError(entityName, e.getMessage());
            }
            // An accepted reply without usable data gives 0, not null. So 0 means success with no
            // position string, and null means rejection.
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "getFacePositionByMediaId";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
