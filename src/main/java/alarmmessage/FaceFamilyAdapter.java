/*
 * Drives a grid of BaseFaceInfo entries, each cell showing a name and a round avatar. The entry
 * whose name equals the localized "add" text gets a fixed icon and opens FaceDetectionActivity;
 * every other entry opens FaceFamilyMemberActivity. getView only shows avatars already in the
 * per-adapter LruCache, which is keyed by picture path, and tags each avatar view "iv_" plus that
 * path. Scroll callbacks call loadVisibleBitmaps, which starts a background task for each visible
 * uncached entry. A finished task caches its bitmap, sets it only if the view still carries the
 * matching tag, and removes itself from pendingTasks. Scrolling cancels pending tasks, and going
 * idle loads the visible range again.
 */
package alarmmessage;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.FileUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.module.face.FaceDetectionActivity;
import com.zendevo.zendevo.module.face.FaceFamilyMemberActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Registers itself as the grid's scroll listener in the constructor, so it replaces any listener
 * set on that grid earlier.
 */
public class FaceFamilyAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private List items;

    private Context context;

    /**
     * Avatar bitmaps keyed by picture path; its capacity is counted in bytes, not entries.
     */
    private LruCache memoryCache;

    /**
     * Tasks that have started and have not finished or been cancelled. The shown accesses come
     * from scroll callbacks and onPostExecute, which run on the main thread.
     */
    private Set pendingTasks;

    private MyGridView gridView;
    /**
     * Armed by the constructor and setData and consumed by the first onScroll that reports visible
     * items, so the first screen loads without waiting for a scroll to stop.
     */
    public boolean needsLoad = true;
    /**
     * Last range reported by onScroll, kept because onScrollStateChanged receives no range.
     */
    private int firstVisible;
    private int visibleCount;

    /**
     * Passed as an extra to FaceDetectionActivity when the add entry is tapped; it stays null
     * until setLabelId is called.
     */
    private String labelId;


    public FaceFamilyAdapter(Context context, List items, MyGridView gridView) {
        super();
        this.context = context;
        this.items = items;
        this.gridView = gridView;
        gridView.setOnScrollListener(this);
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the maximum heap; for example a 256 MB heap gives a 32 MB cache.
        int memoryCacheSize = maxMemory / 8;
        memoryCache = new LruCache(memoryCacheSize) {

            @Override
            protected int sizeOf(Object key, Object value) {
                // Measuring each entry by its byte count makes the LruCache limit a byte budget.
                return bitmapSize((String) key, (Bitmap) value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        pendingTasks = new HashSet();
    }


    /**
     * Keeps the first bitmap stored for a path, so a second decode of the same path is dropped. It
     * is called from worker threads; android.util.LruCache synchronizes its operations.
     */
    private void putBitmap(String knownPicPath, Bitmap bitmap) {
        if (getBitmap(knownPicPath) == null) {
            memoryCache.put(knownPicPath, bitmap);
        }
    }


    private Bitmap getBitmap(String knownPicPath) {
        return (Bitmap) memoryCache.get(knownPicPath);
    }

    /**
     * Walks positions firstVisibleItem up to firstVisibleItem + visibleItemCount - 1; for example
     * 4 and 6 cover positions 4 to 9. It finds each avatar view by the "iv_" tag that getView set.
     * Any exception is printed and ends the rest of that pass.
     */
    private void loadVisibleBitmaps(int firstVisibleItem, int visibleItemCount) {
        try {
            for (int j = firstVisibleItem; j < (firstVisibleItem + visibleItemCount); j++) {
                Object item = gridView.getItemAtPosition(j);
                if (item != null) {
                    // Exact class match, so subclasses of BaseFaceInfo are skipped.
                    if (item.getClass().equals(BaseFaceInfo.class)) {
                        BaseFaceInfo info = (BaseFaceInfo) item;
                        String picPath = info.getPicFilePath();
                        Bitmap bitmap = getBitmap(picPath);
                        CircleImageView headIconView = (CircleImageView) this.gridView.findViewWithTag("iv_" + picPath);
                        if (bitmap == null) {
                            LoadFamilyBitmapTask loadBitmap = new LoadFamilyBitmapTask(picPath, headIconView, info.getBaseId());
                            pendingTasks.add(loadBitmap);
                            // The thread-pool executor lets several decodes run at once instead of
                            // queuing on AsyncTask's serial default.
                            loadBitmap.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, picPath);
                        } else {
                            headIconView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * cancel(false) lets a running decode finish, and it can still cache its bitmap, but
     * onPostExecute is not called for a cancelled task. That is why each task is removed here
     * instead of removing itself.
     */
    public void cancelPendingTasks() {
        if (pendingTasks != null) {
            Iterator it = pendingTasks.iterator();
            while (it.hasNext()) {
                AsyncTask task = (AsyncTask) it.next();
                task.cancel(false);
                it.remove();
            }
        }
    }


    /**
     * Cancels like cancelPendingTasks and then empties the cache, so the next load pass decodes
     * every avatar again.
     */
    public void clearCache() {
        if (pendingTasks != null) {
            Iterator it = pendingTasks.iterator();
            while (it.hasNext()) {
                AsyncTask task = (AsyncTask) it.next();
                task.cancel(false);
                it.remove();
            }
        }
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever setData reorders the list.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the holder stored as the tag lets recycled views skip the
            // findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_alarm_face_family_member_item, null);
            viewHolder = new FamilyViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.member_name);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.head_img_ad);
            viewHolder.avatarView.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FamilyViewHolder) convertView.getTag();
        }
        BaseFaceInfo info = (BaseFaceInfo) items.get(position);
        // Binding updates the entry the holder opens on click, so a recycled cell opens its
        // current entry.
        viewHolder.bind(info);
        if (info != null) {
            viewHolder.nameView.setText(info.getFaceName());
            String picFilePath = info.getPicFilePath();
            String addName = ZendevoApplication.getInstance().getString(R.string.text_add);
            // The add placeholder is recognized only by its name matching the localized text_add
            // string. Theme 0 picks add_family_n and title_color; any other theme picks
            // add_family_c and black.
            if (addName.equals(info.getFaceName())) {
                viewHolder.avatarView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), (AppGlobals.appSetting.themeStyle == 0) ? R.drawable.add_family_n : R.drawable.add_family_c));
                viewHolder.nameView.setTextColor(context.getResources().getColor((AppGlobals.appSetting.themeStyle == 0) ? R.color.title_color : R.color.black));
            } else {
                Bitmap bitmap = getBitmap(picFilePath);
                // loadVisibleBitmaps uses this tag to find the view, and a finished task uses it
                // to check that the recycled view still shows this path.
                viewHolder.avatarView.setTag("iv_" + picFilePath);
                if (bitmap != null) {
                    viewHolder.avatarView.setImageBitmap(bitmap);
                }
                viewHolder.nameView.setTextColor(context.getResources().getColor((AppGlobals.appSetting.themeStyle == 0) ? R.color.main_color : R.color.main_color_c));
            }
        }
        return convertView;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    /**
     * Keeps the cache, so entries with the same paths reuse their bitmaps. Setting needsLoad again
     * makes the next onScroll with visible items start loads for the new list.
     */
    public  void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
        needsLoad = true;
    }

    /**
     * Serves as the avatar's click listener; it reads the entry last passed to bind.
     */
    private class FamilyViewHolder implements View.OnClickListener {
        TextView nameView;
        CircleImageView avatarView;
        BaseFaceInfo info;

        public void bind(BaseFaceInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {

            String addName = ZendevoApplication.getInstance().getString(R.string.text_add);
            // Uses the same name test as getView to tell the add placeholder apart.
            if (addName.equals(info.getFaceName())) {
                AnalyticsTracker.getInstance().logCameraEvent("face_familymem_ad", null, null);
                Intent intent = new Intent(context, FaceDetectionActivity.class);
                // NEW_TASK is required for startActivity when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_custom_ai_guide_label_id",labelId);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, FaceFamilyMemberActivity.class);
                intent.putExtra("base_face_info", info);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }


    /**
     * A raw AsyncTask; doInBackground and onPostExecute cast the untyped values and hand them to
     * the typed helpers below.
     */
    class LoadFamilyBitmapTask extends AsyncTask {

        private String picPath;
        private CircleImageView imageView;
        private String baseId;

        LoadFamilyBitmapTask(String picPath, CircleImageView imageView, String baseId) {
            this.picPath = picPath;
            this.imageView = imageView;
            this.baseId = baseId;
        }

        /**
         * If a file exists at picPath, BitmapUtils decodes from the folder path FileUtil builds
         * from baseId, passing 4; otherwise FileUtil fetches the base face picture for baseId.
         * Either branch may return null.
         */
        private Bitmap loadBitmap(String picPath, String baseId) {
            String familyFolder = FileUtil.faceDetectPath(baseId);
            File headPicFile = new File(picPath);
            Bitmap bitmap;
            if (headPicFile.exists()) {
                bitmap = BitmapUtils.decodeSampledFile(familyFolder, 4);
            } else {
                bitmap = FileUtil.fetchBaseFacePic(baseId);
            }
            return bitmap;
        }

        /**
         * Runs on a worker thread and caches under the path passed to execute. A null result is
         * not cached, so a later pass tries again.
         */
        protected Bitmap decodeInBackground(String... params) {
            Bitmap bitmap = this.loadBitmap(params[0], baseId);
            if (bitmap != null) {
                putBitmap(params[0], bitmap);
            }
            return bitmap;
        }

        /**
         * Runs on the main thread. If the cell was recycled for another path meanwhile, the tag
         * check fails and the bitmap stays only in the cache.
         */
        protected void onBitmapLoaded(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (imageView != null) {
                if (bitmap != null) {
                    if (imageView.getTag() != null && (imageView.getTag().equals("iv_" + picPath))) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
            pendingTasks.remove(this);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Copies Object[] into String[] for the varargs helper; params[0] is the path given to
            // executeOnExecutor.
            return decodeInBackground(java.util.Arrays.copyOf(params, params.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object result) {
            onBitmapLoaded((Bitmap) result);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisible = firstVisibleItem;
        this.visibleCount = visibleItemCount;
        if (needsLoad && visibleItemCount > 0) {
            loadVisibleBitmaps(firstVisibleItem, visibleItemCount);
            needsLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Going idle loads the last recorded range. Any other state cancels pending tasks so
        // decoding does not continue for cells that are scrolling away.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadVisibleBitmaps(firstVisible, visibleCount);
        } else {
            cancelPendingTasks();
        }
    }
}
