// Stand-in for the Twitter sign-in service (OAuth request token, authorization page and access
// token), which can't be had here: every step reports that sign-in is unavailable, so the
// third-party account screen shows its authorization error.
package com.zendevo.zendevo.module.login;

import android.app.Activity;

public class ThirdLoginHelper {

    private static final String UNAVAILABLE = "twitter sign-in unavailable";

    public ThirdLoginHelper(Activity activity) {
    }

    /**
     * Would answer the authorization page address.
     */
    public void startLogin(ThirdLoginCallback callback) {
        callback.onError(UNAVAILABLE);
    }

    /**
     * Would answer the signed-in user as a ThirdLoginInfo.
     */
    public void completeLogin(ThirdLoginCallback callback, String verifier) {
        callback.onError(UNAVAILABLE);
    }
}
