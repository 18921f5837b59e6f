/*
 * Shows a list of BaseFaceInfo rows, each with an optional name, a round avatar and a check icon,
 * and marks the chosen face through each item's checked flag. getView only uses avatars already in
 * faceCache and tags each avatar view with "iv_" plus its picture path. loadVisibleFaces, run from
 * the scroll callbacks, starts a FaceAvatarLoadTask for each uncached visible row. Each task
 * decodes off the main thread and caches the bitmap; back on the main thread it sets the bitmap
 * only if the view's tag still matches. Scrolling cancels pending tasks through runningTasks, and
 * releaseCache cancels them and empties the cache.
 */
package app.adapter2;

import app.util.BitmapUtils;
import app.util.FileUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.MyListView;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FaceListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private List faces;
    private Context context;
    private MyListView listView;
    /**
     * Decoded avatars keyed by picture file path, measured in bytes, shared by getView,
     * loadVisibleFaces and the background tasks.
     */
    private LruCache faceCache;
    /**
     * Tasks started by loadVisibleFaces; each removes itself in showAvatar, and cancelTasks drains
     * the set.
     */
    private Set runningTasks;;

    /**
     * Last visible range reported by onScroll, reused when scrolling goes idle.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    /**
     * While true, the next onScroll with visible rows starts a load; it starts true and setFaces
     * sets it again.
     */
    public boolean loadPending = true;

    BaseFaceInfo selectedFace;

    public FaceListAdapter(Context context, List faces, MyListView listView){
        this.context = context;
        this.faces = faces;
        // The budget is an eighth of the maximum heap in bytes, because sizeOf returns each
        // bitmap's byte count; a 256 MB heap limit gives 32 MB of avatars before the least
        // recently used are evicted.
        int mem_cached_size = (int) Runtime.getRuntime().maxMemory();

        faceCache = new LruCache(mem_cached_size / 8) {
            protected int byteSize(String key, Bitmap value){
                return value.getByteCount();
            }

            @Override
            protected int sizeOf(Object key, Object value){
                return byteSize((String) key, (Bitmap) value);
            }
        };

        runningTasks = new HashSet();

        this.listView = listView;
        // Registering here is what drives all avatar loading, through onScroll and
        // onScrollStateChanged.
        this.listView.setOnScrollListener(this);
    }

    private class FaceViewHolder {

        CircleImageView avatar;
        TextView nameView;
        ImageView checkIcon;
    }

    @Override
    public int getCount() {
        return faces != null ? faces.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FaceViewHolder holder;

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_list, null);
            holder = new FaceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.facename_view);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.face_avatar);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            convertView.setTag(holder);
        }else{
            holder = (FaceViewHolder) convertView.getTag();
        }

        BaseFaceInfo face = (BaseFaceInfo) this.faces.get(position);
        if (face != null){
            if(TextUtils.isEmpty(face.getFaceName())){
                holder.nameView.setVisibility(View.GONE);
            }
            else{
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(face.getFaceName());
            }


            // Only a cached bitmap is shown here; an uncached avatar is filled later by
            // loadVisibleFaces.
            Bitmap rawBitmap = getCachedBitmap(face.getPicFilePath());


            // The tag lets loadVisibleFaces find this view by path and lets a finishing task
            // confirm the recycled view still shows the same picture.
            holder.avatar.setTag("iv_" + face.getPicFilePath());
            if (rawBitmap != null){
                holder.avatar.setImageBitmap(rawBitmap);
            }

            holder.checkIcon.setVisibility(face.is_isChecked() ? View.VISIBLE : View.GONE);

        }

        return convertView;
    }

    /**
     * Checks each face whose base id equals faceId and unchecks the rest, then redraws. With
     * duplicate ids every match is checked and selectedFace ends as the last one; faceId must not
     * be null.
     */
    public void selectFaceById(String faceId){
        for (int i = 0; i < faces.size(); i++){
            BaseFaceInfo baseFaceInfo = (BaseFaceInfo) faces.get(i);

            if (faceId.equals(baseFaceInfo.getBaseId())){
                selectedFace = baseFaceInfo;
                baseFaceInfo.set_isChecked(true);
            }else{
                baseFaceInfo.set_isChecked(false);
            }

        }

        notifyDataSetChanged();
    }

    /**
     * A position outside the list unchecks every face and leaves selectedFace unchanged.
     */
    public void selectFaceAt(int position){
        for (int i = 0; i < faces.size(); i++){
            BaseFaceInfo baseFaceInfo = (BaseFaceInfo) faces.get(i);

            if (position == i){
                selectedFace = baseFaceInfo;
                baseFaceInfo.set_isChecked(true);
            }else{
                baseFaceInfo.set_isChecked(false);
            }

        }

        notifyDataSetChanged();
    }

    public void setFaces(List faces){
        this.faces = faces;
        notifyDataSetChanged();

        // Rearms the one-shot load so the new list's visible avatars load on the next scroll
        // callback, without the user scrolling.
        loadPending = true;
    }

    /**
     * An existing entry for the key is kept rather than replaced.
     */
    private void cacheBitmap(String currKey, Bitmap bitmap) {

        if (getCachedBitmap(currKey) == null) {
            faceCache.put(currKey, bitmap);
        }
    }

    private Bitmap getCachedBitmap(String currKey) {

        return (Bitmap)faceCache.get(currKey);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;

        // Only the first callback with visible rows after loadPending is set loads; later loads
        // happen when scrolling stops.
        if(loadPending && visibleItemCount > 0){
            loadVisibleFaces(firstVisibleItem, visibleItemCount);
            loadPending = false;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if(scrollState == SCROLL_STATE_IDLE) {

            // scrolling has stopped, load images immediately
            loadVisibleFaces(firstVisibleItem, visibleItemCount);

        } else {

            // cancel tasks when scrolling
            cancelTasks();

        }
    }

    /**
     * cancel(false) lets a decode already running finish and still cache its bitmap, but AsyncTask
     * then skips onPostExecute, so no view is touched.
     */
    public void cancelTasks(){

        if (runningTasks == null){
            return;
        }

        Iterator it = runningTasks.iterator();
        while (it.hasNext()) {
            FaceAvatarLoadTask currTask = (FaceAvatarLoadTask) it.next();
            currTask.cancel(false);
            it.remove();
        }

    }

    /**
     * Items that are not exactly BaseFaceInfo are skipped. A cached avatar is set at once,
     * otherwise a task is queued on the shared thread pool. An exception stops the pass for the
     * remaining rows and is only printed.
     */
    private void loadVisibleFaces(int firstVisibleIndex, int visibleItemCount) {

        // load the thums
        try {

            for (int i = firstVisibleIndex; i < (firstVisibleIndex + visibleItemCount); i++) {
                Object obj = this.listView.getItemAtPosition(i);

                if (obj != null && obj.getClass().equals(BaseFaceInfo.class)) {

                    BaseFaceInfo currFaceInfo = (BaseFaceInfo) obj;

                    String picFilePath = currFaceInfo.getPicFilePath();

                    // ready bitmap from cache
                    Bitmap bmp = getCachedBitmap(picFilePath);


                    CircleImageView faceAvatar = (CircleImageView) this.listView.findViewWithTag("iv_" + picFilePath);

                    if(bmp == null) {
                        FaceAvatarLoadTask loadTask = new FaceAvatarLoadTask(picFilePath, faceAvatar, currFaceInfo.getBaseId());
                        this.runningTasks.add(loadTask);

                        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{picFilePath});
                    }
                    else{
                        faceAvatar.setImageBitmap(bmp);
                    }

                }

            }

        } catch (Exception e){
            e.printStackTrace();
        }


    }

    class FaceAvatarLoadTask extends AsyncTask {

        private String picPath;
        private CircleImageView avatarView;
        private String baseId;

        FaceAvatarLoadTask(String picpath, CircleImageView avatarView, String baseId){
            this.picPath = picpath;
            this.avatarView = avatarView;
            this.baseId = baseId;
        }

        /**
         * If a file exists at picPath, decodes the file FileUtil.faceDetectPath gives for faceId,
         * passing 4; otherwise uses FileUtil.fetchBaseFacePic for that id. The result may be null.
         */
        private Bitmap loadFaceBitmap(String picPath, String faceId){

            Bitmap bitmap = null;

            String facePicPath = FileUtil.faceDetectPath(faceId);

            File picFile = new File(picPath);

            bitmap = picFile.exists()? BitmapUtils.decodeSampledFile(facePicPath, 4):FileUtil.fetchBaseFacePic(faceId);

            return bitmap;
        }

        /**
         * Runs on the background thread; a non-null bitmap is cached under the path so later
         * getView calls show it directly.
         */
        protected Bitmap loadAvatar(String... picPaths) {


            Bitmap currBitmap = loadFaceBitmap(picPaths[0], baseId);

            if(currBitmap != null) {
                cacheBitmap(picPaths[0], currBitmap);
            }

            return currBitmap;
        }

        /**
         * Runs on the main thread. The bitmap is set only when the view's tag still equals "iv_"
         * plus this task's path, since the row may now show another face.
         */
        protected void showAvatar(Bitmap currBitmap){
            super.onPostExecute(currBitmap);

            if(avatarView != null && currBitmap != null && avatarView.getTag() != null && avatarView.getTag().equals("iv_" + picPath)) {
                avatarView.setImageBitmap(currBitmap);
            }

            runningTasks.remove(this);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadAvatar((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showAvatar((Bitmap)o);
        }
    }

    /**
     * Cancels every task without removing it from runningTasks and drops all cached avatars.
     */
    public void releaseCache(){

        if (runningTasks != null) {
            Iterator iterator = runningTasks.iterator();
            while (iterator.hasNext()) {

                FaceAvatarLoadTask myThumbTask = (FaceAvatarLoadTask) iterator.next();
                myThumbTask.cancel(false);
            }
        }

        if(this.faceCache != null) {
            this.faceCache.evictAll();
        }
    }
}
