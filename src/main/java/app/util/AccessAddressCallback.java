/*
 * Part of a chain of push-server registration requests queued through VolleyUtil. When the
 * access-address request succeeds, it queues a request for the push front-end address. That
 * request is built from ApiUrls.pushBaseUrl and the stored access address, and its reply goes to a
 * LoginCallback that reads this object's fields.
 */
package app.util;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.GetCloudFcmUrlEntity;

class AccessAddressCallback implements RequestCallback {

    final String accessAddress;
    /**
     * Not read here; it is kept so that LoginCallback can read it through its outer reference when
     * it builds the login request.
     */
    final String accountId;

    AccessAddressCallback(String accessAddress, String accountId) {
        this.accessAddress = accessAddress;
        this.accountId = accountId;
    }
    
    @Override
    public void onResponseSucceed(Response2 response, Object responseMessage) {
        LogUtil.logError("","获取access地址成功，再根据access地址获取推送前置地址");
        // The response and responseMessage are ignored; the access address given at construction
        // is what is used.
        GetCloudFcmUrlEntity getCloudFcmUrlEntity = new GetCloudFcmUrlEntity(ApiUrls.pushBaseUrl, accessAddress);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new LoginCallback(this), getCloudFcmUrlEntity).build());
    }

    /**
     * Failure is not handled, so no further request is queued and the chain ends.
     */
    @Override
    public void onResponseFailed(Response2 response, int error, String errorMsg) {

    }
}
