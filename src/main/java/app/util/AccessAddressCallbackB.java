/*
 * Mirrors AccessAddressCallback with a different request type. When the access-address request
 * succeeds, it queues a CloudFepJPushEntity request built from ApiUrls.pushBaseUrl and the stored
 * access address. Its reply goes to a LoginCallbackB, which reads this object's account ID and
 * access address to log in.
 */
package app.util;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.CloudFepJPushEntity;

class AccessAddressCallbackB implements RequestCallback {

    final String accessAddress;
    /**
     * Unused here; LoginCallbackB reads it through its outer reference.
     */
    final String accountId;

    AccessAddressCallbackB(String accessAddress, String accountId) {
        this.accessAddress = accessAddress;
        this.accountId = accountId;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object responseMessage) {
        LogUtil.logError("","获取access地址成功，再根据access地址获取推送前置地址");
        CloudFepJPushEntity cloudFepJPushEntity = new CloudFepJPushEntity(ApiUrls.pushBaseUrl, accessAddress);

        // Passing this object to LoginCallbackB is what carries accountId and accessAddress into
        // the login step.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new LoginCallbackB(this), cloudFepJPushEntity).build());
    }

    /**
     * An empty body means that a failed request ends the chain with no retry.
     */
    @Override
    public void onResponseFailed(Response2 response, int error, String errorMsg) {

    }
}
