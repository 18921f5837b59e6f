/*
 * Uploads the image for a custom label of the device with the given MAC and timestamps, both
 * passed to ApiUrls.updateCustomLabelImage to build the URL and parameters. An accepted reply is
 * logged in full and gives 0, anything else gives null, and getCommand returns an empty string.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * @Description:上传自定义标签图片
 */

public class UpdateCustomLabelImgRequest extends Response2 {


    private HttpQueryBuilder request;

    public UpdateCustomLabelImgRequest(String mac, String timeStamps) {
        super("UpdateCustomLabelImgEntity",0,0);
        request = ApiUrls.updateCustomLabelImage(mac,timeStamps);
    }

    @Override
    public Map getParams() {
        return  request.params;        }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){
            LogUtil.logDebug("UpdateCustomLabelImgEntity","UpdateCustomLabelImgEntity result="+json);
            obj = 0;

        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
