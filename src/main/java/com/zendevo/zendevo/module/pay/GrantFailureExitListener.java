/*
 * Whether the grant call succeeds or fails, this leaves the hosting web activity through
 * onBackPressedOnAndroid, but only when the owning GrantQueryCallback has exitWhenDone set.
 */
package com.zendevo.zendevo.module.pay;

import api.ResultCallback;

class GrantFailureExitListener implements ResultCallback {
    final GrantQueryCallback callback;

    GrantFailureExitListener(GrantQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback.exitWhenDone) {
            callback.activity.onBackPressedOnAndroid();
        }
    }

    @Override
    public void onFailure() {
        if (callback.exitWhenDone) {
            callback.activity.onBackPressedOnAndroid();
        }
    }
}
