/*
 * Runs on the UI thread once the gif exists. It hides the progress dialog and passes the gif's
 * absolute path to CommonUtils.shareImageFile.
 */
package com.zendevo.zendevo.module.message;

import app.util.CommonUtils;

class ShareGifSuccess implements Runnable {
    final ShareGifThread thread;

    ShareGifSuccess(ShareGifThread shareGifThread) {
        this.thread = shareGifThread;
    }

    @Override
    public void run() {
        this.thread.activity.hideProgress("");
        CommonUtils.shareImageFile(this.thread.activity, this.thread.file.getAbsolutePath());
    }
}
