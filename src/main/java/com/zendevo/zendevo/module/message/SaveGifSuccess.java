/*
 * Runs on the UI thread once SaveGifThread has found the gif. It hides the progress, then above
 * Android 10 inserts the gif into the album and shows a toast. On 10 and below it copies the gif
 * into the app pictures folder and calls UpdateGallery for the scan and toast. A failed insert or
 * copy only prints the stack trace.
 */
package com.zendevo.zendevo.module.message;

import android.os.Build;
import android.widget.Toast;

import app.util.FileUtil;

import com.zendevo.zendevo.R;

import java.io.File;
import java.io.IOException;

class SaveGifSuccess implements Runnable {
    final SaveGifThread thread;

    SaveGifSuccess(SaveGifThread saveGifThread) {
        this.thread = saveGifThread;
    }

    @Override
    public void run() {
        this.thread.activity.hideProgress("");
        File appPicturesDir = FileUtil.getAppPicturesDir();
        // The copy target uses the same <IPCTimes><MediaPre>.gif name as the save click in the
        // activity.
        File file = new File(appPicturesDir, this.thread.messageAlarm.getIPCTimes() + this.thread.messageAlarm.getMediaPre() + ".gif");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                FileUtil.saveImageToAlbum(this.thread.activity, this.thread.file.getPath(), this.thread.messageAlarm.getIPCTimes() + this.thread.messageAlarm.getMediaPre(), "image/gif");
                Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            FileUtil.copyFileStrict(this.thread.file, file);
            this.thread.activity.UpdateGallery(file);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
