/*
 * Builds the alarm's gif off the main thread from its loaded frame bitmaps through GifSaver. It
 * then checks the expected file path and posts ShareGifSuccess or ShareGifFailure to the UI
 * thread. The outcome is judged only by whether the file exists afterwards.
 */
package com.zendevo.zendevo.module.message;

import app.gif.GifSaver;
import app.util.FileUtil;

import com.zendevo.zendevo.entity.MessageAlarm;

import java.io.File;

class ShareGifThread extends Thread {
    final MessagePicDetailActivity activity;
    final File file;
    final MessageAlarm messageAlarm;

    ShareGifThread(MessagePicDetailActivity messagePicDetailActivity, MessageAlarm messageAlarm, File file) {
        activity = messagePicDetailActivity;
        this.messageAlarm = messageAlarm;
        this.file = file;
    }

    @Override
    public void run() {
        GifSaver.saveGif(FileUtil.loadAlarmBitmaps(messageAlarm), messageAlarm);
        if (file != null && file.exists()) {
            activity.runOnUiThread(new ShareGifSuccess(this));
        } else {
            activity.runOnUiThread(new ShareGifFailure(this));
        }
    }
}
