package com.zendevo.zendevo.util;

import android.graphics.Bitmap;

import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * The name under which some screens call {@link app.util.BitmapUtils} and {@link app.util.FileUtil}.
 */
public abstract class BitmapUtil extends ImageFileUtil {

    public static Bitmap getAlarmBitmap(MessageAlarm alarm) {
        return loadAlarmBitmap(alarm);
    }

    /** Bytes of the alarm's stored picture; for a multi-picture alarm the number of pictures. */
    public static int getAlarmImageSize(MessageAlarm alarm) {
        if (alarm.getIsPic() == 2) {
            return countRichMediaImages(alarm);
        }
        return getBitmapSize(loadAlarmBitmap(alarm));
    }

    public static void deleteNvrFiles(NVR nvr) {
        deleteNvrMedia(nvr);
    }

    /** A text file in the app folder; "" when there is none. */
    public static String readTextFile(String name) {
        return readAppFile(name);
    }
}
