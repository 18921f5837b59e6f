// Stand-in for the app-update library com.ivysmart.appautomaticupdate (not served): downloads the
// new APK from the given URL into the app's cache, reports progress, then hands the file to the
// system installer through the app's FileProvider. Called members only.
package com.ivysmart.appautomaticupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GlobalAPKInstall {

    public interface DownListener {
        void onClose();

        void onDownLoading(int progress);

        void onDownFaild();
    }

    private static final GlobalAPKInstall INSTANCE = new GlobalAPKInstall();

    /**
     * True while a download runs.
     */
    public volatile boolean isDown;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DownListener downListener;

    public static GlobalAPKInstall getInstance() {
        return INSTANCE;
    }

    public void setDownListener(DownListener listener) {
        downListener = listener;
    }

    /**
     * Starts the download unless one already runs; title names the file.
     */
    public synchronized void APPDown(final Context context, final String url, final String title) {
        if (isDown) {
            return;
        }
        isDown = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(context.getCacheDir(), (title == null || title.isEmpty() ? "update" : title) + ".apk");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[16384];
                        long done = 0;
                        int read;
                        int lastProgress = -1;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DownListener l = downListener;
                                        if (l != null) l.onDownLoading(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    isDown = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk),
                                    "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                            DownListener l = downListener;
                            if (l != null) l.onClose();
                        }
                    });
                } catch (Exception e) {
                    isDown = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DownListener l = downListener;
                            if (l != null) l.onDownFaild();
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
