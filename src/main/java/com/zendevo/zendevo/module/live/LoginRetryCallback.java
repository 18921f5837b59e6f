/*
 * Calls loginNVR again for the same NVR once the device release succeeds, by then carrying the
 * password NvrLoginCallback regenerated. Failure and error do nothing.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.NvrCallback2;

class LoginRetryCallback
		implements NvrCallback2 {
	LoginRetryCallback(NvrLoginCallback callback) {
		this.outer = callback;
	}

	@Override
	public void onSuccess(Object object) {
		this.outer.activity.loginNVR(this.outer.nvr);
	}

	@Override
	public void onFailure(Object object, int error) {
	}

	@Override
	public void onError(Object object, int error) {
	}

	final NvrLoginCallback outer;
}
