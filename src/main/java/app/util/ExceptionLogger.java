package app.util;

import android.content.Context;

import com.zendevo.zendevo.AppGlobals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends an uncaught exception, with its stack trace and the kind of failure, to crash.log in the
 * app's log folder (ZendevoApp_Log under the app root).
 */
public class ExceptionLogger {
    private final Context context;
    private final int type;

    public ExceptionLogger(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void logException(Throwable ex) {
        String root = AppGlobals.appFolderPath;
        if (root == null || root.isEmpty()) {
            root = context.getFilesDir().getPath() + File.separator;
        }
        File dir = new File(root + "ZendevoApp_Log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash.log"), true))) {
            writer.println(time + " type=" + type);
            ex.printStackTrace(writer);
        } catch (IOException ignored) {
        }
    }
}
