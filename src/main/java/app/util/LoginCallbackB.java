/*
 * Last step of the chain started by AccessAddressCallbackB. When the front-end address request
 * succeeds, it queues a JPushServerLoginRequest using the account ID and access address read from
 * that callback.
 */
package app.util;

import com.zendevo.zendevo.AppGlobals;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.JPushServerLoginRequest;

class LoginCallbackB implements RequestCallback {

    final AccessAddressCallbackB outer;

    LoginCallbackB(AccessAddressCallbackB outer) {
        this.outer = outer;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object responseMessage) {
        LogUtil.logError("","获取前置地址OK，准备login");
        // In debug mode ApiUrls.regionCode is passed as the first request argument; otherwise
        // ApiUrls.deviceId is passed.
        String pushServerIp = AppGlobals.isDebugMode ? ApiUrls.regionCode : ApiUrls.deviceId;
        JPushServerLoginRequest jPushServerLoginRequestEntity = new JPushServerLoginRequest(pushServerIp, outer.accountId, outer.accessAddress);
        // A null callback means that the outcome of the login request is not handled here.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, jPushServerLoginRequestEntity).build());
    }

    @Override
    public void onResponseFailed(Response2 response, int error, String errorMsg) {
    }
}
