package com.zendevo.zendevo.module.login;

import android.content.Intent;

/**
 * Receives the activity results that a third-party sign-in hands back to its screen.
 */
public interface ActivityResultHandler {

    void handleResult(int requestCode, int resultCode, Intent data);
}
