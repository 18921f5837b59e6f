package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Shares one device with another user. The URL and form parameters come from a single builder made
 * in the constructor, and both getters read from it.
 */
public class AddShareUserEntity extends Response2 {
    private HttpQueryBuilder request;

    /**
     *
     * @param mac 被分享设备地址
     * @param userName 接收人用户昵称
     * @param userEmail 接收人登录帐号（邮箱）
     * @param enableAlarm 接收人是否开启分享设备消息通知
     * @param enableRecord 是否分享设备录像回放功能
     * @param role 接收人权限
     * @param sharedBy 调用者帐号
     * @param loginToken 登录用户的凭证token
     */
    public AddShareUserEntity(String mac, String userName, String userEmail,
                              boolean enableAlarm, boolean enableRecord, int role, String sharedBy, String loginToken) {
        super("ShareToUserEntity", 0, 0);
        request = ApiUrls.shareUserRequest(mac, userName, userEmail, enableAlarm, enableRecord, role, sharedBy, loginToken);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject rawResult) {
        // Success yields 0 and any other reply yields null, so callers learn only whether the
        // share was accepted.
        if (Response2.isSuccess(rawResult)){
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "share-device.add-shareuser";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
