/*
 * Finishes the admin-reset path of a failed NVR login: once the device release succeeds, it sets
 * user "admin" and a password generated from the UID, then calls loginNVR again. Failure and error
 * do nothing.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.NvrCallback2;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.crypto.IvyCryptoJni;

class AdminPasswordResetCallback
		implements NvrCallback2 {
	AdminPasswordResetCallback(NvrLoginCallback callback) {
		this.outer = callback;
	}

	@Override
	public void onSuccess(Object object) {
		this.outer.nvr.setUserName("admin");
		NVR nvr = this.outer.nvr;
		nvr.setPassword(IvyCryptoJni
				.generatePassword(nvr.getUid()));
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
