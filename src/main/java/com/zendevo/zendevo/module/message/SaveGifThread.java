/*
 * Builds the alarm's gif off the main thread by passing its loaded frame bitmaps to
 * GifSaver.saveGif. It then checks the expected file path and posts SaveGifSuccess or
 * SaveGifFailure to the UI thread. The outcome is judged only by whether the file exists
 * afterwards.
 */
package com.zendevo.zendevo.module.message;

import app.gif.GifSaver;
import app.util.FileUtil;

import com.zendevo.zendevo.entity.MessageAlarm;

import java.io.File;

class SaveGifThread extends Thread {
    final MessagePicDetailActivity activity;
    final File file;
    final MessageAlarm messageAlarm;

    SaveGifThread(MessagePicDetailActivity messagePicDetailActivity, MessageAlarm messageAlarm, File file) {
        activity = messagePicDetailActivity;
        this.messageAlarm = messageAlarm;
        this.file = file;
    }

    @Override
    public void run() {
        GifSaver.saveGif(FileUtil.loadAlarmBitmaps(messageAlarm), messageAlarm);
        if (file != null && file.exists()) {
            activity.runOnUiThread(new SaveGifSuccess(this));
        } else {
            activity.runOnUiThread(new SaveGifFailure(this));
        }
    }
}
