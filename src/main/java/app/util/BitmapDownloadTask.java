/*
 * Downloads one image over HTTP on an AsyncTask and decodes it into a Bitmap. It reports start,
 * result and cancellation to an optional TaskCallback. doInBackground passes its params to
 * fetchBitmap, which calls onTaskStarted on the background thread and downloads only the first
 * URL. onPostExecute sends the result through deliverResult on the UI thread. Any download or
 * decode failure yields null, so onTaskResult can receive null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.log.LogUtil;
import app.task.TaskCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask {
    private TaskCallback callback;

    public BitmapDownloadTask(TaskCallback cb) {
        this.callback = cb;
    }

    private Bitmap downloadBitmap(String httpUrl) {
        LogUtil.logDebug("", "downloadBitmap imageUrl=" + httpUrl);
        HttpURLConnection urlConnection = null;
        try {
            URL urlTemp = new URL(httpUrl);
            urlConnection = (HttpURLConnection) urlTemp.openConnection();
            // Waits at most 5 seconds to connect and 10 seconds between reads.
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            InputStream in = urlConnection.getInputStream();
            ByteArrayOutputStream outs = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = -1;
            // The whole body is buffered in memory, 1 KB per read, before any decoding starts.
            while ((length = in.read(buffer)) != -1) {
                outs.write(buffer, 0, length);
            }
            byte[] bytes = outs.toByteArray();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decodes at full resolution: pixels are returned, not just bounds, and there is no
            // downsampling.
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            // A size of zero or less from BitmapUtils.getBitmapSize counts as a failed decode and
            // returns null.
            if (BitmapUtils.getBitmapSize(bitmap) <= 0) {
                return null;
            }
            return bitmap;

        } catch (Exception e) {
            // Any exception, such as a bad URL, an I/O error or a timeout, is printed and falls
            // through to return null.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;

    }

    protected Bitmap fetchBitmap(String... params) {
        if (callback != null) {
            callback.onTaskStarted();
        }
        // Only the first argument is used; any further URLs are ignored.
        String imageUrl = params[0];
        Bitmap bitmap = null;
        // A null or empty URL skips the network and delivers null.
        if (!TextUtils.isEmpty(imageUrl)) {
            bitmap = downloadBitmap(imageUrl);
        }
        return bitmap;
    }

    protected void deliverResult(Bitmap result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onTaskResult(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchBitmap((String[]) params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls this instead of onPostExecute after cancel, so the callback gets
        // onTaskCancelled and no result.
        if (callback != null) {
            callback.onTaskCancelled();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Bitmap)result);
    }

}
