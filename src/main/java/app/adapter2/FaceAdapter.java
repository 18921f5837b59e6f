/*
 * Shows face records (BaseFaceInfo) in a GridView, where each cell gets the face name, a thumbnail
 * and a check mark used in selection mode. FaceLoadTask decodes thumbnails off the main thread,
 * and they are kept in an LruCache keyed by picture path. Loads start only when the grid first
 * reports visible items or stops scrolling, and they are cancelled when scrolling resumes. Each
 * image view is tagged "iv_" plus its path, and both loadVisible and finished tasks find views
 * through that tag instead of holding them. Check state lives on the face objects: image clicks
 * toggle it and report the all-checked and any-checked states to a FaceCheckListener.
 */
package app.adapter2;

import app.util.CommonUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaceAdapter extends BaseAdapter implements AbsListView.OnScrollListener{

    private Context context;
    private List items;
    private GridView gridView;
    /**
     * Keys are picture file paths, and sizeOf charges each value by getByteCount, so the
     * constructor's limit is a byte budget.
     */
    private LruCache bitmapCache;
    /**
     * Holds the tasks started by loadVisible. A task removes itself in onResult, and cancelLoads
     * or clearCache empty the set.
     */
    private Set loadingTasks;

    private boolean selectionMode;
    private FaceCheckListener listener;

    public interface FaceCheckListener {
        void onHasCheckedChanged(boolean hasChecked);
        void onAllCheckedChanged(boolean isAllChecked);
    }

    public FaceAdapter(Context context, List alarms, GridView gridView){
        this.context = context;

        this.items = alarms;
        this.gridView = gridView;

        loadingTasks = new HashSet();

        // maxMemory is in bytes, so an eighth of it is the cache budget: with a 256 MB heap limit
        // the cache holds about 32 MB of decoded bitmaps before it evicts the least recently used.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();

        bitmapCache = new LruCache( maxMemory / 8 ) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return byteSize((String) key,(Bitmap) value);
            }

            protected int byteSize(String key, Bitmap bm){
                return bm.getByteCount();
            }
        };


        // Without a grid no scroll callbacks arrive, so loadVisible never runs and only bitmaps
        // that are already cached get shown.
        if(gridView != null){
            gridView.setOnScrollListener(this);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FaceViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.face_list_item, null);
            holder = new FaceViewHolder();
            holder.title = convertView.findViewById(R.id.face_name);
            holder.image = convertView.findViewById(R.id.face_image);
            holder.check = convertView.findViewById(R.id.cb);

            convertView.setTag(holder);
        }else{
            holder = (FaceViewHolder)convertView.getTag();
        }

        final BaseFaceInfo face = (BaseFaceInfo)items.get(position);

        if (TextUtils.isEmpty(face.getFaceName())){
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(face.getFaceName());
        }

        // On a cache miss the image view is left as it is. The bitmap comes later from a
        // FaceLoadTask that loadVisible starts.
        Bitmap bitmap = getCachedBitmap(face.getPicFilePath());
        if(bitmap != null){
            holder.image.setImageBitmap(bitmap);
        }

        // The tag ties the view to its path so loadVisible and FaceLoadTask.onResult can find it
        // with findViewWithTag. Once the view is recycled for another face the old tag no longer
        // matches, and a late result for the old path finds no view.
        holder.image.setTag("iv_" + face.getPicFilePath());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks toggle only in selection mode. The full redraw updates the check mark,
                // and then the listener hears the all-checked state before the any-checked state.
                if(selectionMode){
                    face.set_isChecked(!face.is_isChecked());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onAllCheckedChanged(allChecked());
                    }

                    if (listener != null) {
                        listener.onHasCheckedChanged(hasChecked());
                    }
                }
            }
        });

        if(selectionMode) {
            // The check mark is the selection indicator: it shows only for checked faces and only
            // in selection mode.
            holder.check.setVisibility(face.is_isChecked() ? View.VISIBLE : View.GONE);
        }
        else{
            holder.check.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class FaceViewHolder {
        TextView title;
        CircleImageView image;

        ImageView check;
    }

    /**
     * Unlike image clicks, the bulk setters redraw the grid but never call the listener.
     */
    public void selectAll(){
        for (int i = 0; i < items.size(); i++){
            ((BaseFaceInfo)items.get(i)).set_isChecked(true);
        }

        notifyDataSetChanged();
    }

    public void deselectAll(){
        for (int i = 0; i < items.size(); i++){
            ((BaseFaceInfo)items.get(i)).set_isChecked(false);
        }

        notifyDataSetChanged();
    }

    /**
     * An existing entry wins, so a second load of the same path does not replace the first bitmap.
     */
    public void cacheBitmap(String key, Bitmap bitmap){
        if(getCachedBitmap(key) == null){
            bitmapCache.put(key, bitmap);
        }
    }
    public Bitmap getCachedBitmap(String key){
        return (Bitmap)bitmapCache.get(key);
    }

    /**
     * cancel(false) does not interrupt a decode that is already running; it only keeps
     * onPostExecute from running. A cancelled task therefore never reaches onResult, so the set is
     * cleared here instead.
     */
    public void cancelLoads(){
        if(loadingTasks != null){
            for(FaceLoadTask task : (Set<FaceLoadTask>)loadingTasks)
                task.cancel(false);
            loadingTasks.clear();
        }
    }

    public void clearCache(){
        if(loadingTasks != null){
            for(FaceLoadTask task : (Set<FaceLoadTask>)loadingTasks)
                task.cancel(false);
            loadingTasks.clear();
        }

        if(bitmapCache != null){
            bitmapCache.evictAll();
        }
    }


    /**
     * Decodes one picture path off the main thread with CommonUtils.loadBitmap (argument 2) and
     * caches the result. Back on the main thread it paints whichever grid view still carries the
     * matching tag.
     */
    class FaceLoadTask extends AsyncTask<String, Void, Bitmap>{
        private String path;

        protected Bitmap loadBitmap(String... params){

            // Kept for onResult, which needs the path to rebuild the view tag.
            path = params[0];

            Bitmap bitmap = CommonUtils.loadBitmap(params[0], 2);

            if(bitmap != null)
                cacheBitmap(params[0], bitmap);

            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        protected void onResult(Bitmap bitmap){
            super.onPostExecute(bitmap);

            CircleImageView iv_icon = gridView.findViewWithTag("iv_" + path);

            if(iv_icon != null  && bitmap != null)
                iv_icon.setImageBitmap(bitmap);

            loadingTasks.remove(this);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onResult(bitmap);
        }
    }

    /**
     * With an empty list no face is checked, so this returns false.
     */
    public boolean hasChecked(){
        for (int i = 0; i < items.size(); i++){
            BaseFaceInfo face = (BaseFaceInfo)items.get(i);
            if (face.is_isChecked()) return true;
        }
        return false;
    }

    /**
     * An empty list counts as all checked and returns true.
     */
    public boolean allChecked(){
        for (int i = 0; i < items.size(); i++){
            BaseFaceInfo face = (BaseFaceInfo)items.get(i);
            if (!face.is_isChecked()) return false;
        }
        return true;
    }

    public void setSelectionMode(boolean mode){
        selectionMode = mode;
    }

    public void setListener(FaceCheckListener listener){
        this.listener = listener;
    }

    /**
     * Lets the first onScroll that reports visible items start loading without waiting for a
     * scroll-state change. It is cleared right after that first load.
     */
    public boolean initialLoad = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Remembered so that onScrollStateChanged, which gets no positions, can load the range
        // that was visible when scrolling stopped.
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;

        if(initialLoad && visibleItemCount > 0){
            loadVisible(firstVisible, visibleCount);
            initialLoad = false;
        }
    }
    private int firstVisible, visibleCount;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads run only while the grid is idle. Any other state cancels pending loads, so a fling
        // does not queue a decode for every face it passes.
        if(scrollState == SCROLL_STATE_IDLE)
            loadVisible(firstVisible, visibleCount);
        else
            cancelLoads();
    }

    /**
     * Walks the visible adapter positions. The exact class check skips anything that is not a
     * BaseFaceInfo itself, and any exception ends the walk for the remaining positions. Each
     * visible face without a cached bitmap gets its own task on the shared thread pool.
     */
    private void loadVisible(int first, int count){
        for(int i = first; i < first + count; i++) {
            try {
                Object obj = gridView.getItemAtPosition(i);
                if (obj != null && obj.getClass().equals(BaseFaceInfo.class)) {
                    BaseFaceInfo face = ((BaseFaceInfo)obj);
                    Bitmap bitmap = getCachedBitmap(face.getPicFilePath());
                    if (bitmap == null) {
                        FaceLoadTask task = new FaceLoadTask();
                        loadingTasks.add(task);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, face.getPicFilePath());
                    } else {
                        CircleImageView iv_icon = (CircleImageView)gridView.findViewWithTag("iv_" + face.getPicFilePath());
                        if (iv_icon != null) {
                            iv_icon.setImageBitmap(bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
