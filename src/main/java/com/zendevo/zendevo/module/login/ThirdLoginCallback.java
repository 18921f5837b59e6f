package com.zendevo.zendevo.module.login;

/**
 * Outcome of a third-party sign-in step: the authorization page address after startLogin, the
 * ThirdLoginInfo after completeLogin, or why it failed.
 */
public interface ThirdLoginCallback {

    void onSuccess(Object obj);

    void onError(String error);
}
