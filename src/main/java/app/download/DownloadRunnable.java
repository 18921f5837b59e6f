/*
 * Runs one HTTP GET download on an executor thread and reports its outcome through the
 * DownloadCallback. fetch opens the connection and picks a destination: a MediaStore video entry
 * on newer Android, otherwise a plain file at the task's path. It copies the body in 10 KB chunks
 * while checking the task's cancel flag and posting progress at each whole-percent step, then
 * sends a completion or failure notice. Failure codes: 103 malformed URL, 102 file not found, 105
 * protocol error, 104 non-200 response or any other exception, 106 short or cancelled copy.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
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

class DownloadRunnable implements Runnable {
    private DownloadTask task;
    private DownloadCallback callback;

    public DownloadRunnable(DownloadTask task, DownloadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    private void fetch(DownloadTask task) {
        // 下载
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        OutputStream bos = null;

        try {
            URL url = new URL(task.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            // Connect and read each time out after 10 seconds; a timeout is an IOException and is
            // reported as 104.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestMethod("GET");

            // Any status other than 200, such as 404 or 206, fails with 104 without reading a
            // body.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(connection.getInputStream());
                // getContentLength gives -1 when the length is unknown. Progress then goes
                // negative and is not posted, and the final check relies on no cancel.
                task.setTotalSize(connection.getContentLength());

                /* 适配分区存储*/
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // On API levels above Q the file goes through MediaStore, so only the last
                    // segment of the task's path is kept, e.g. /sdcard/Movies/clip.mp4 gives
                    // clip.mp4, stored as video/mp4 under Pictures/ExampleCamApp.
                    String[] urls = task.getPath().split("/");
                    String fileName = urls[urls.length - 1];

                    ContentResolver resolver = ZendevoApplication.getInstance().getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +"/ExampleCamApp/" + File.separator);

                    Uri insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    // This stream writes into the new MediaStore entry, not to task.getPath().
                    bos = resolver.openOutputStream(insertUri);
                }
                else {
                    // Older versions write straight to the task's path, truncating any file there.
                    bos = new FileOutputStream(task.getPath());
                }

                // 10 KB buffer; each read copies at most this many bytes.
                byte[] bf = new byte[1024*10];
                int len;
                int offset = 0;
                float scale = 0;
                float curScale = 0;
                // The read happens before the cancel check, so a cancel takes effect within one
                // chunk and that last chunk is not written.
                while ((len = bis.read(bf)) != -1 && !task.isCancelled()){
                    bos.write(bf, 0, len);
                    offset += len;
                    task.setDownloadedSize(offset);
                    // Fraction of the body received, from 0 to 1: 51,200 of 1,024,000 bytes gives
                    // 0.05.
                    curScale = offset*1.0f/task.getTotalSize();

                    // Posts only when the whole percent rises, so a download sends at most 100
                    // progress updates rather than one per chunk.
                    if(isNotifiable(scale, curScale)){
                        callback.notifyState(task,
                                /* isStart */ false,
                                /* isFinished */ false,
                                /* isFailed */ false,
                                /* progress */ curScale,
                                /* errorCode */ -1
                        );
                    }
                    // Updated every chunk, so the next comparison is against the previous chunk
                    // rather than the last posted value; since the percent only rises, each
                    // integer step still triggers once.
                    scale = curScale;
                }

                // With a Content-Length, success needs the byte count to equal it exactly; without
                // one, any end without a cancel succeeds. A short read or a cancel ends as 106.
                if(task.getTotalSize() < 0 ? !task.isCancelled() : task.getTotalSize() == offset) {
                    // 告诉上一级下载任务完成
                    callback.notifyState(task,
                            /* isStart */ false,
                            /* isFinished */ true,
                            /* isFailed */ false,
                            /* progress */ 0,
                            /* errorCode */ -1
                    );
                } else {
                    // 告诉上一级下载任务失败
                    callback.notifyState(task,
                            /* isStart */ false,
                            /* isFinished */ false,
                            /* isFailed */ true,
                            /* progress */ 0,
                            /* errorCode */ 106
                    );
                }
            } else {
                // 告诉上一级下载任务失败
                callback.notifyState(task,
                        /* isStart */ false,
                        /* isFinished */ false,
                        /* isFailed */ true,
                        /* progress */ 0,
                        /* errorCode */ 104
                );
            }

        } catch (MalformedURLException e) {
            // Raised by new URL for a missing or unknown protocol and reported as 103; this catch
            // and the next two must precede the IOException catch, which all three extend.
            e.printStackTrace();

            callback.notifyState(task,
                    /* isStart */ false,
                    /* isFinished */ false,
                    /* isFailed */ true,
                    /* progress */ 0,
                    /* errorCode */ 103
            );
        } catch (FileNotFoundException ex){
            // Failing to open the file output stream or the MediaStore output stream lands here as
            // 102.
            ex.printStackTrace();

            callback.notifyState(task,
                    /* isStart */ false,
                    /* isFinished */ false,
                    /* isFailed */ true,
                    /* progress */ 0,
                    /* errorCode */ 102
            );
        } catch (ProtocolException e) {
            // Raised for example by setRequestMethod for an unsupported method, and reported as
            // 105.
            callback.notifyState(task,
                    /* isStart */ false,
                    /* isFinished */ false,
                    /* isFailed */ true,
                    /* progress */ 0,
                    /* errorCode */ 105
            );
            e.printStackTrace();
        } catch (IOException e) {
            // Every other I/O failure, including timeouts and a connection dropped mid-copy, is
            // reported as 104.
            callback.notifyState(task,
                    /* isStart */ false,
                    /* isFinished */ false,
                    /* isFailed */ true,
                    /* progress */ 0,
                    /* errorCode */ 104
            );
            e.printStackTrace();
        } catch (Exception e) {
            // Any remaining exception, such as a runtime error during the copy, is also reported
            // as 104.
            callback.notifyState(task,
                    /* isStart */ false,
                    /* isFinished */ false,
                    /* isFailed */ true,
                    /* progress */ 0,
                    /* errorCode */ 104
            );
            e.printStackTrace();
        } finally {
            // 直接捕获关闭时的异常
            try {
                // Close failures are only printed; the outcome was already reported, so no second
                // notice is sent.
                if (bis != null) {
                    bis.close();
                }

                if (bos != null) {
                    bos.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // 文件流下载过程中上次的百分比小于当前下载的百分比
    private boolean isNotifiable(float lastScale, float curScale){
        // Compares whole percents: 0.0199 gives 1 and 0.0201 gives 2, so it notifies.
        return (int)(curScale*100) > (int)(lastScale*100);
    }

    @Override
    public void run() {
        // A null task does nothing and sends no callback.
        if (this.task != null) {
            fetch(this.task);
        }
    }
}
