/*
 * Renames an NVR on the server and, once the reply succeeds, renames the matching entry in the
 * shared AppGlobals.nvrs list so that the cached name agrees with the one sent.
 */
package app.request;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * 重命名NVR设备
 */
public class UpdateNvrNameRequest extends Response2 {
    private String entityName = "UpdateNVRNameEntity";
    private HttpQueryBuilder request;

    /**
     * Id and name are copied from the arguments so that the cache update in parseResponse can use
     * them after the request returns.
     */
    private String nvrId;
    private String name;

    public UpdateNvrNameRequest(NVR nvr, String deviceName,int addType) {
        super("UpdateNVRName", 0, 0);
        this.nvrId = nvr.getNVRId();
        this.name = deviceName;

        // addType goes only to the request builder and plays no part in the cache update.
        request = ApiUrls.updateNvr(nvr, deviceName,addType);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            // Renames the first cached entry with a matching id. Every entry in nvrs is
            // assumed to be an NVR.
            for(int i = 0; i < AppGlobals.nvrs.size(); i++)
            {
                if(((NVR) AppGlobals.nvrs.get(i)).getNVRId().equals(nvrId))
                {
                    ((NVR) AppGlobals.nvrs.get(i)).setDeviceName(name);
                    break;
                }
            }
            // Returns 0 even when no cached entry matches the id.
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
