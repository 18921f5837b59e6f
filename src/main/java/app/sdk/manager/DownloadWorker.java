/*
 * Performs one HTTP GET download on an executor thread and reports every outcome through the
 * DownloadCallback. The body is written to the task's file path, or, on systems above Android 10,
 * to a new MediaStore video entry. The downloaded length is updated after each chunk, and progress
 * is posted only when the whole percentage rises. Each exception type maps to its own failure
 * code.
 */
package app.sdk.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.log.LogUtil;

import com.zendevo.zendevo.ZendevoApplication;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadWorker implements Runnable {
    public DownloadTask task;
    public DownloadCallback callback;

    public DownloadWorker(DownloadTask task, DownloadCallback callback){
        this.task = task;
        this.callback = callback;
    }

    public void download(DownloadTask task) {
        BufferedInputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(task.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read each time out after 10 seconds; a timeout is an IOException and is
            // reported as 104.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            // Only HTTP 200 goes on. Any other status is reported as failure 104 before returning.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedInputStream(conn.getInputStream());
            } else {
                // Couldn't get a connection or this isn't a HTTP URL
                callback.notifyState(task, false,false, true, 0,104);
                // Returning here still runs the finally block, which disconnects.
                return;
            }

            // An unknown length gives -1. Progress is then not reported, and the end check relies
            // on the stream ending without a cancel.
            task.setTotalLength(conn.getContentLength());
            float lastProg = 0;
            int proLength = 0;
            float cursorProg = 0;
            byte[] buffer = new byte[10 * 1024];
            int read;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // 高于Android 10的系统，通过MediaStore写入
                LogUtil.logDebug("DownloadWorker","download task getFilePath()="+task.getFilePath());
                String[] filePathArr = task.getFilePath().split("/");
                // The display name is the path's last segment; the rest of the path is replaced by
                // a fixed folder under Pictures.
                String fileName = filePathArr[filePathArr.length - 1];
                ContentResolver mContentResolver = ZendevoApplication.getInstance().getContentResolver();
                ContentValues newValues = new ContentValues();
                newValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                newValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ExampleMedia/");
                Uri insertUri = mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newValues);
                out = mContentResolver.openOutputStream(insertUri);
                LogUtil.logDebug("DownloadWorker","outputStream android 10分区存储适配" );
            } else {
                // Android 10及以下系统
                out = new FileOutputStream(task.getFilePath());
                LogUtil.logDebug("DownloadWorker","outputStream FileOutputStream" );
            }

            while ((read = in.read(buffer)) != -1) {
                // Checked after each read, so a cancel takes effect within one chunk and the bytes
                // already written are left in place.
                if (task.isCanceled())
                    break;
                out.write(buffer, 0, read);
                proLength += read;
                task.setDownloadedLength(proLength);
                // Progress is a fraction of 1, not a percentage: 250,000 of 1,000,000 bytes gives
                // 0.25.
                cursorProg = proLength * 1.0f/ task.getTotalLength() ;
                // With 1,000,000 bytes in total, the first 10,240-byte chunk gives 0.01024, whose
                // whole percent 1 exceeds 0, so it is posted; 0.02048 after the next chunk is
                // posted too.
                if (task.getTotalLength() > 0 && hasProgressAdvanced(lastProg, cursorProg))
                    callback.notifyState(task, false,false, false, cursorProg,-1);
                // Updated for every chunk; only whole percents are compared, so each percent is
                // posted once, when it is first reached.
                lastProg = cursorProg;
            }
            // With a known length only an exact byte count reports finished; with an unknown length
            // any end without a cancel does. A cancel or short read is reported as failure 106.
            if (task.getTotalLength() < 0 ? !task.isCanceled() : task.getTotalLength() == proLength) {
                callback.notifyState(task, false,true, false, 0,-1);
            } else {
                callback.notifyState(task, false,false, true, 0,106);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            callback.notifyState(task, false,false, true, 0,103);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.notifyState(task,false, false, true, 0,102);
        } catch (ProtocolException e) {
            callback.notifyState(task,false, false, true, 0,105);
            e.printStackTrace();
        } catch (IOException e) {
            callback.notifyState(task, false,false, true, 0,104);
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 0.0199 then 0.0201 give whole percents 1 and 2, so true; 0.0201 then 0.0299 both give 2, so
     * false.
     */
    public boolean hasProgressAdvanced(float lastProg, float currentProg) {
        //仅在进度百分比的整数值增加时返回true
        if ((int) (currentProg * 100) > (int) (lastProg * 100)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void run() {
        if (task != null)
            download(task);
    }

}
