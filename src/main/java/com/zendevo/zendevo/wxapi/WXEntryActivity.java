/*
 * Receives WeChat SDK callbacks. onCreate creates the API object, passes it the launching intent
 * so the SDK can dispatch to onReq or onResp, and then finishes at once. Results are left in
 * static fields for other code to read: authCode on success, and authRejected on cancel or denial.
 */
package com.zendevo.zendevo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    /**
     * No code here resets either field, so each keeps its value from earlier responses.
     */
    public static String authCode;
    public static boolean authRejected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        this.finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // If the response is not a SendAuth.Resp, the cast throws, the exception is
                // ignored, and authCode keeps its previous value.
                try {
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    authCode = response.code;
                } catch(Exception e) {

                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                authRejected = true;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                authRejected = true;
                break;
            // Any other error code changes neither field.
            default:
                break;
        }
    }
}
