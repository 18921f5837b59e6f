/*
 * Runs on the UI thread when ShareGifThread finds no gif. It only hides the progress dialog and
 * shows no message.
 */
package com.zendevo.zendevo.module.message;

class ShareGifFailure implements Runnable {
    final ShareGifThread thread;

    ShareGifFailure(ShareGifThread shareGifThread) {
        this.thread = shareGifThread;
    }

    @Override
    public void run() {
        this.thread.activity.hideProgress("");
    }
}
