/*
 * Runs on the UI thread after SaveGifThread finds no gif file. It shows the save-failed toast and
 * hides the progress dialog opened by the save click.
 */
package com.zendevo.zendevo.module.message;

import android.widget.Toast;

import com.zendevo.zendevo.R;

class SaveGifFailure implements Runnable {
    final SaveGifThread thread;

    SaveGifFailure(SaveGifThread saveGifThread) {
        this.thread = saveGifThread;
    }

    @Override
    public void run() {
        Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
        this.thread.activity.hideProgress("");
    }
}
