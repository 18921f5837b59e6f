/*
 * Completion callback for activateRichMediaGrant; it behaves like GrantCloseCallbackA, so for one
 * response both callbacks may call onBackPressedOnAndroid when shouldFinish is set.
 */
package com.zendevo.zendevo.module.pay;

import api.ResultCallback;

class GrantCloseCallbackB implements ResultCallback {
    final GrantResponseListener listener;

    GrantCloseCallbackB(GrantResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        if (listener.shouldFinish) {
            this.listener.activity.onBackPressedOnAndroid();
        }
    }

    @Override
    public void onFailure() {
        if (listener.shouldFinish) {
            this.listener.activity.onBackPressedOnAndroid();
        }
    }
}
