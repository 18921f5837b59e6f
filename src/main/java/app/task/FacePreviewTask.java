/*
 * Loads a face picture for a device on a background thread and shows it, or a no_face placeholder,
 * in a round image view. It reads the device's alarm messages, makes sure the first one's
 * rich-media picture exists locally, decodes it, and caches it under the MAC address plus "_face".
 * On the main thread each view is updated only if its tag still equals that key, and a second
 * image view is shown when more than one message exists.
 */
package app.task;

import cache.BitmapCache;
import app.database.DatabaseQueries;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.log.LogUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.entity.MessageAlarm;

import java.io.File;

public class FacePreviewTask extends AsyncTask<String, Void, Bitmap> {

    private Device device;
    private CircleImageView faceView;
    private ImageView imageView;
    private TaskCallback callback;
    private boolean multiFace;

    public FacePreviewTask(Device device, CircleImageView faceView, ImageView imageView, TaskCallback callback) {
        this.device = device;
        this.faceView = faceView;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        LogUtil.logError("", "FacePreviewWorkerTask start");
        if (callback != null) {
            callback.onTaskStarted();
        }

        Bitmap richmediaPicBitmap = null;
        MessageAlarm[] sendMessageAlarmInfobyFaceMacInfos = DatabaseQueries.queryAlarmMessageArray(device.getMacAddr(), "");
        if (sendMessageAlarmInfobyFaceMacInfos != null && sendMessageAlarmInfobyFaceMacInfos.length > 0) {
            // multiFace is set here on the worker thread and read in showFacePreview; with no
            // messages it stays false.
            multiFace = sendMessageAlarmInfobyFaceMacInfos.length > 1;
            MessageAlarm msg = sendMessageAlarmInfobyFaceMacInfos[0];
            String path = FileUtil.getRichMediaPath(msg);
            LogUtil.logError("", "getRichMediaBitmapURL  " + path);
            // An empty path or a missing file triggers loadAlarmPicture before fetchRichMediaPic
            // reads the picture.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                CommonUtils.loadAlarmPicture(msg);
            }

            richmediaPicBitmap = FileUtil.fetchRichMediaPic(msg);
        }

        // Only a non-null bitmap is put in the cache.
        if (richmediaPicBitmap != null) {
            BitmapCache.getInstance().putBitmap(device.getMacAddr() + "_face", richmediaPicBitmap);
        }

        return richmediaPicBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showFacePreview(result);
    }

    protected void showFacePreview(Bitmap result) {
        super.onPostExecute(result);
        LogUtil.logError("", "FacePreviewWorkerTask end");

        if (faceView != null) {
            if (result != null) {
                // The tag check leaves alone a view whose tag has changed to another key.
                if (faceView.getTag() != null && faceView.getTag().equals(device.getMacAddr() + "_face")) {
                    faceView.setFaceBitmap(result, true);
                }
            } else {
                Resources res = ZendevoApplication.getInstance().getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.no_face);
                if (faceView.getTag() != null && faceView.getTag().equals(device.getMacAddr() + "_face")) {
                    faceView.setFaceBitmap(bitmap, false);
                }
            }
        }

        // The multi-face flag is stored on the device only when the second view's tag matches.
        if (imageView != null && imageView.getTag() != null && imageView.getTag().equals(device.getMacAddr() + "_face")) {
            device.setMultiFace(multiFace);
            imageView.setVisibility(multiFace ? View.VISIBLE : View.GONE);
        }

        // Completion is reported through onTaskCancelled, the same call used on cancellation; this
        // task never calls onTaskResult.
        if (callback != null) {
            callback.onTaskCancelled();
        }
    }

    @Override
    protected void onCancelled() {
        LogUtil.logError("", "FacePreviewWorkerTask onCancelled");

        if (callback != null) {
            callback.onTaskCancelled();
        }
        super.onCancelled();
    }

}
