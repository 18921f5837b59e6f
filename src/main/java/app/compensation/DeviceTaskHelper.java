/*
 * Starts background jobs for device status checks, logins, image downloads and face previews, and
 * keeps one map per job kind of the tasks still running. Each begin or load method first checks
 * its map, so a key already in flight gets no second task. The new task is stored, then run on
 * AsyncTask's shared thread pool. A wrapper callback passes each event on to the caller and
 * deletes the map entry on result or cancel, which lets the same key be started again. cancelAll
 * asks every tracked task to stop.
 */
package app.compensation;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import app.task.BitmapLoadTask;
import app.task.CameraStateTask;
import app.task.FacePreviewTask;
import app.task.NvrLoginTask;
import app.task.StationLoginTask;
import app.task.TaskCallback;

import cache.BitmapCache;
import app.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceTaskHelper {
    /**
     * Running tasks keyed by device object, so duplicate detection relies on Camera's equals and
     * hashCode; the other device-keyed maps below work the same way with their own key types.
     */
    private Map<Camera, CameraStateTask> cameraTasks = new HashMap<>();
    /**
     * Keyed by the raw URL string, while faceTasks is keyed by MAC address plus the "_face"
     * suffix, so the two never share keys.
     */
    private Map<String, BitmapLoadTask> imageTasks = new HashMap<>();
    private Map<BaseStation,StationLoginTask> baseStationTasks = new HashMap<>();
    private Map<NVR, NvrLoginTask> nvrTasks = new HashMap<>();
    private Map<String,FacePreviewTask> faceTasks = new HashMap<>();
    private Map<NVRIPCInfo, NvrLoginTask> nvrIpcTasks = new HashMap<>();
    public DeviceTaskHelper() {

    }

    /**
     * If a check for this camera is already running, the call does nothing and the new callback is
     * never invoked; only the first caller hears the outcome. A null callback is allowed, and the
     * map entry is still cleaned up.
     */
    public void beginCameraTask(final Camera camera, final TaskCallback callback) {
        if (!cameraTasks.containsKey(camera)) {
            // The wrapper forwards each event to the caller's callback first and removes the map
            // entry afterwards, on both the cancel and result paths.
            CameraStateTask task = new CameraStateTask(camera,new TaskCallback() {
                @Override
                public void onTaskStarted() {
                    if (callback != null) {
                        callback.onTaskStarted();
                    }
                }

                @Override
                public void onTaskCancelled() {
                    if (callback != null) {
                        callback.onTaskCancelled();
                    }
                    if (cameraTasks != null) {
                        LogUtil.logDebug("DeviceTaskHelper","gitbaike begainCameraTask  remove cam task");
                        cameraTasks.remove(camera);
                    }
                }

                @Override
                public void onTaskResult(Object result) {
                    if (callback != null) {
                        LogUtil.logDebug("DeviceTaskHelper","gitbaike begainCameraTask  onOff="+result);
                        callback.onTaskResult(result);
                    }
                    if (cameraTasks != null) {
                        cameraTasks.remove(camera);
                    }
                }
            });
            // The task is put in the map before it is executed, so a repeat call for the same
            // camera is seen as in flight from this point on.
            cameraTasks.put(camera, task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camera);
        }
    }

    /**
     * A cache hit sets the bitmap at once; a miss starts a download. Empty URLs, and URLs already
     * downloading, leave the view untouched.
     */
    public void loadImage(final String url, final ImageView imageView) {
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url) && !imageTasks.containsKey(url)) {
            Bitmap bm = BitmapCache.getInstance().getBitmap(url);
            if (bm == null) {
                // The task is given the shared cache from BitmapCache, so a later loadImage for
                // the same URL can hit the cache instead of downloading again.
                BitmapLoadTask task = new BitmapLoadTask(url, BitmapCache.getInstance().getCache(), new TaskCallback() {
                    @Override
                    public void onTaskStarted() {

                    }

                    @Override
                    public void onTaskCancelled() {
                        if (imageTasks != null) {
                            imageTasks.remove(url);
                        }
                    }

                    @Override
                    public void onTaskResult(Object result) {
                        // The bitmap is applied only if the view's tag still equals this URL. If
                        // the caller retagged the view for another URL (for example "b" after
                        // asking for "a"), the late "a" result is dropped rather than shown in the
                        // wrong view. Callers must set the tag to the URL for the image to appear.
                        if (result != null && imageView.getTag() != null && imageView.getTag().equals(url)) {
                            imageView.setImageBitmap((Bitmap) result);
                        }
                        if (imageTasks != null) {
                            imageTasks.remove(url);
                        }
                    }
                });
                imageTasks.put(url, task);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
            } else {
                imageView.setImageBitmap(bm);
            }
        }
    }

    /**
     * Same single-flight pattern as beginCameraTask, keyed by the NVR itself; this map is separate
     * from the per-channel logins in nvrIpcTasks.
     */
    public void beginNvrTask(final NVR nvr, final TaskCallback callback) {
        if (!nvrTasks.containsKey(nvr)) {
            NvrLoginTask task = new NvrLoginTask(nvr,new TaskCallback() {
                @Override
                public void onTaskStarted() {
                    if (callback != null) {
                        callback.onTaskStarted();
                    }
                }

                @Override
                public void onTaskCancelled() {
                    if (callback != null) {
                        callback.onTaskCancelled();
                    }
                    if (nvrTasks != null) {
                        nvrTasks.remove(nvr);
                    }
                }

                @Override
                public void onTaskResult(Object result) {
                    if (callback != null) {
                        callback.onTaskResult(result);
                    }
                    if (nvrTasks != null) {
                        nvrTasks.remove(nvr);
                    }
                }
            });
            nvrTasks.put(nvr, task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nvr);
        }
    }

    /**
     * Same single-flight pattern, keyed by base station; a repeat call while one runs is ignored
     * and its callback is not used.
     */
    public void beginBaseStationTask(final BaseStation baseStation,final TaskCallback callback) {
        if (!baseStationTasks.containsKey(baseStation)) {
            StationLoginTask task = new StationLoginTask(baseStation,new TaskCallback(){
                @Override
                public void onTaskStarted() {
                    if (callback != null) {
                        callback.onTaskStarted();
                    }
                }

                @Override
                public void onTaskCancelled() {
                    if (callback != null) {
                        callback.onTaskCancelled();
                    }

                    if (baseStationTasks != null) {
                        baseStationTasks.remove(baseStation);
                    }
                }

                @Override
                public void onTaskResult(Object result) {
                    if (callback != null) {
                        callback.onTaskResult(result);
                    }
                    if (baseStationTasks != null) {
                        baseStationTasks.remove(baseStation);
                    }
                }
            });
            baseStationTasks.put(baseStation, task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseStation);
        }
    }

    /**
     * Looks up the channel info first and returns with no callback at all when getNVRIPCInfo gives
     * null for this index.
     */
    public void beginNvrIpcTask(final NVR nvr,int index,final TaskCallback callback) {
        final NVRIPCInfo ipcInfo = nvr.getNVRIPCInfo(index);
        if (ipcInfo == null) {
            return;
        }
        // Duplicates are detected per channel info object, not per NVR, so different channels of
        // one NVR can log in at the same time.
        if (!nvrIpcTasks.containsKey(ipcInfo)) {
            NvrLoginTask task = new NvrLoginTask(nvr,index,new TaskCallback() {
                @Override
                public void onTaskStarted() {
                    if (callback != null) {
                        callback.onTaskStarted();
                    }
                }

                @Override
                public void onTaskCancelled() {
                    if (callback != null) {
                        callback.onTaskCancelled();
                    }
                    if (nvrIpcTasks != null) {
                        nvrIpcTasks.remove(ipcInfo);
                    }
                }

                @Override
                public void onTaskResult(Object result) {
                    if (callback != null) {
                        callback.onTaskResult(result);
                    }
                    if (nvrIpcTasks != null) {
                        nvrIpcTasks.remove(ipcInfo);
                    }
                }
            });
            nvrIpcTasks.put(ipcInfo, task);
            // The task receives the NVR and index through its constructor, and the NVR again as
            // the execute argument; the map entry is keyed by the channel info instead.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nvr);
        }
    }

    /**
     * Only cameras with a non-empty MAC and getSupportFaceAi() equal to 1 are handled; null
     * arguments or other cameras return without touching either view.
     */
    public void loadCameraFaceImage(final Camera camera, final CircleImageView iconImg, final ImageView canImg) {
        if (camera == null || iconImg == null || canImg == null) return;
        if (!TextUtils.isEmpty(camera.getMacAddr()) && 1 == camera.getSupportFaceAi()) {
            // The "_face" suffix makes this key double as the BitmapCache lookup key, e.g. MAC
            // "AA11" gives "AA11_face" for both the map and the cache.
            final String mac = camera.getMacAddr() + "_face";
            if (!faceTasks.containsKey(mac)) {
                // On a cache hit only iconImg is set; canImg is left as it was. On a miss both
                // views are handed to the task.
                Bitmap bitmap=BitmapCache.getInstance().getBitmap(camera.getMacAddr() + "_face");
                if(bitmap==null){
                    FacePreviewTask task = new FacePreviewTask(camera, iconImg, canImg, new TaskCallback() {
                        @Override
                        public void onTaskStarted() {

                        }

                        @Override
                        public void onTaskCancelled() {
                            // The key is rebuilt from the camera's current MAC address rather than
                            // taken from the captured mac value.
                            faceTasks.remove(camera.getMacAddr() + "_face");
                        }

                        @Override
                        public void onTaskResult(Object result) {
                            faceTasks.remove(camera.getMacAddr() + "_face");
                        }
                    });
                    faceTasks.put(mac, task);
                    // Executed with no arguments; the task gets the camera and views through its
                    // constructor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    iconImg.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Mirrors loadCameraFaceImage for one NVR channel, taking the MAC and face flag from the
     * channel info at the given index.
     */
    public void loadNvrFaceImage(final NVR nvr, int index, final CircleImageView iconImg, final ImageView canImg) {
        if (nvr == null || iconImg == null || canImg == null) return;
        if (nvr.getNvripcInfos() == null) return;
        final NVRIPCInfo info = nvr.getNvripcInfos().get(index);
        // A null channel entry at this index ends the call quietly.
        if(info == null) return;
        if (!TextUtils.isEmpty(info.getMacAddr()) && 1 == info.getSupportFaceAi()) {
            final String mac = info.getMacAddr() + "_face";
            if (!faceTasks.containsKey(mac)) {
                Bitmap bitmap=BitmapCache.getInstance().getBitmap(info.getMacAddr() + "_face");
                if(bitmap==null){
                    FacePreviewTask task = new FacePreviewTask(info, iconImg, canImg, new TaskCallback() {
                        @Override
                        public void onTaskStarted() {

                        }

                        @Override
                        public void onTaskCancelled() {
                            faceTasks.remove(info.getMacAddr() + "_face");
                        }

                        @Override
                        public void onTaskResult(Object result) {
                            faceTasks.remove(info.getMacAddr() + "_face");
                        }
                    });
                    // Shares faceTasks with camera previews, so a camera and a channel with the
                    // same MAC count as one in-flight preview.
                    faceTasks.put(mac, task);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    iconImg.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * cancel(false) asks each task to stop without interrupting work already running. The method
     * removes no map entries itself; each one stays until its wrapper's onTaskCancelled or
     * onTaskResult removes it.
     */
    public void cancelAll(){
        if(cameraTasks!=null && cameraTasks.size()>0){
            for (CameraStateTask t:cameraTasks.values()){
                t.cancel(false);
            }
        }
        if(imageTasks!=null && imageTasks.size()>0){
            for (BitmapLoadTask t:imageTasks.values()){
                t.cancel(false);
            }
        }
        if(baseStationTasks !=null && baseStationTasks.size()>0){
            for (StationLoginTask t:baseStationTasks.values()){
                t.cancel(false);
            }
        }
        if(nvrTasks !=null && nvrTasks.size()>0){
            for (NvrLoginTask t:nvrTasks.values()){
                t.cancel(false);
            }
        }
        if(nvrIpcTasks !=null && nvrIpcTasks.size()>0){
            for (NvrLoginTask t:nvrIpcTasks.values()){
                t.cancel(false);
            }
        }
        if(faceTasks !=null && faceTasks.size()>0){
            for (FacePreviewTask t:faceTasks.values()){
                t.cancel(false);
            }
        }
    }
}
