/*
 * Fetches one task's URL with an HTTP GET and streams the body to storage, reporting progress,
 * success or a numbered error through the callback inherited from DownloadWorker. The task
 * supplies the URL, target path and cancel flag, and it receives the total and downloaded byte
 * counts as the copy runs. On API levels above Q the file goes into a MediaStore entry under the
 * pictures folder; otherwise it is written straight to the task's path. Streams and the connection
 * are closed in the finally block whatever the outcome.
 */
package app.download2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zendevo.zendevo.ZendevoApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import app.log.LogUtil;
import app.sdk.manager.DownloadCallback;
import app.sdk.manager.DownloadTask;
import app.sdk.manager.DownloadWorker;

public class HttpDownloadWorker extends DownloadWorker {
    public HttpDownloadWorker(DownloadTask downloadTask, DownloadCallback downloadCallback) {
        super(downloadTask, downloadCallback);
    }

    @Override
    public void download(DownloadTask downloadTask) {
        BufferedInputStream bufferedInputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(downloadTask.getUrl());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 10 seconds; a timeout surfaces as an IOException and so ends in
            // code 104.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            // Any other response is raised as an IOException and reported as code 104.
            if (httpURLConnection.getResponseCode() != 200) {
                throw new IOException("HTTP " + httpURLConnection.getResponseCode());
            }
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            // getContentLength gives -1 when the server sends no length. In that case no progress
            // fraction is reported, and the final check relies on the stream ending without a cancel.
            downloadTask.setTotalLength(httpURLConnection.getContentLength());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Only the last path segment is used, as the entry's display name; the directory
                // part of the task's path does not decide where the file lands in this branch.
                String filePath = downloadTask.getFilePath();
                String[] split = filePath.split("/");
                String str = split[split.length - 1];
                String str2 = split[split.length - 2];
                ContentResolver contentResolver = ZendevoApplication.getInstance().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", str);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/CameraApp/" + File.separator);
                // openOutputStream throws FileNotFoundException when the entry can't be opened,
                // which is reported as code 102.
                outputStream = contentResolver.openOutputStream(contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues));
                LogUtil.d("SmartReviewDownloadWorker", "outputStream android 10分区存储适配");
            } else {
                outputStream = new FileOutputStream(downloadTask.getFilePath());
                LogUtil.d("SmartReviewDownloadWorker", "outputStream FileOutputStream");
            }
            // Copies in chunks of up to 10240 bytes; f holds the previous progress fraction so
            // each new one can be compared against it.
            byte[] bArr = new byte[10240];
            float f = 0.0f;
            int i = 0;
            while (true) {
                int read = bufferedInputStream.read(bArr);
                // The cancel flag is checked after every read, so a cancel stops the copy at the
                // next chunk and leaves the byte count short.
                if (read == -1 || downloadTask.isCanceled()) {
                    break;
                }
                float f2 = f;
                outputStream.write(bArr, 0, read);
                i += read;
                downloadTask.setDownloadedLength(i);
                // Fraction of the body so far, e.g. 5120 of 20480 bytes gives 0.25; a progress
                // callback goes out only when hasProgressAdvanced accepts the step from the
                // previous value.
                float totalLength = (((float) i) * 1.0f) / ((float) downloadTask.getTotalLength());
                if (hasProgressAdvanced(f2, totalLength)) {
                    this.callback.notifyState(downloadTask, false, false, false, totalLength, -1);
                }
                f = totalLength;
            }
            // With a declared length the download counts as complete only when the byte count equals
            // it; with none, any end without a cancel does. A cancel or a short body reports code 106.
            if (downloadTask.getTotalLength() < 0 ? !downloadTask.isCanceled() : downloadTask.getTotalLength() == i) {
                this.callback.notifyState(downloadTask, false, true, false, 0.0f, -1);
            } else {
                this.callback.notifyState(downloadTask, false, false, true, 0.0f, 106);
            }
        } catch (MalformedURLException e13) {
            e13.printStackTrace();
            this.callback.notifyState(downloadTask, false, false, true, 0.0f, 103);
        } catch (FileNotFoundException e14) {
            e14.printStackTrace();
            this.callback.notifyState(downloadTask, false, false, true, 0.0f, 102);
        } catch (ProtocolException e15) {
            this.callback.notifyState(downloadTask, false, false, true, 0.0f, 105);
            e15.printStackTrace();
        } catch (IOException e16) {
            this.callback.notifyState(downloadTask, false, false, true, 0.0f, 104);
            e16.printStackTrace();
        } catch (Exception e17) {
            this.callback.notifyState(downloadTask, false, false, true, 0.0f, 104);
            e17.printStackTrace();
        } finally {
            // A failure while closing is only printed; the outcome has already been sent to the
            // callback.
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
