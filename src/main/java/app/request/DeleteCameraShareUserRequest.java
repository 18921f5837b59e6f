/*
 * Removes a user, identified by email, from the share list of the device with the given MAC.
 * ApiUrls builds both the URL and the parameter map, and getUrl and getParams return them from the
 * same builder. A reply accepted by isSuccess yields 0, anything else null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

/**
 * @Function:删除相机共享用户
 */

public class DeleteCameraShareUserRequest extends Response2 {


    private HttpQueryBuilder request;

    public DeleteCameraShareUserRequest(String mac, String shareUserEmail) {
        super("DeleteCameraShareUserEntity",0,0);
        request = ApiUrls.buildDeleteShareUserRequest(mac,shareUserEmail);
    }

    @Override
    public Map getParams() {
        return  request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){

            obj = 0;

        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "share-device.delete-shareuser";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
