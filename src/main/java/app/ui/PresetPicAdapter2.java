/*
 * Shows a grid of preset thumbnails and loads each image from its file path in the background into
 * a shared memory cache. getView binds each cell from its PresetInfo and tags the preview view
 * with "iv_" plus the file path, so loaders and scroll handling can find it again later. Scrolling
 * drives loading: the first onScroll with visible items, and every return to idle, loads the
 * visible cells, and any other scroll state cancels pending loaders. Taps go to a
 * PresetActionListener, and editMode decides whether a tap selects a preset or removes it.
 */
package app.ui;

import app.util.BitmapUtils;
import app.util.FileUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.PresetInfo;

import app.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 预置点图片Adapter
 */

public class PresetPicAdapter2 extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Holder kept in a recycled cell's tag; it is also the click listener of that cell's preview
     * and delete views, so position must be refreshed on every bind to point at the item now
     * shown.
     */
    private class PresetViewHolder implements View.OnClickListener {
        FrameLayout container;
        ImageView previewImage;
        ImageView deleteButton;
        ImageView loadingIndicator;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_lapps_item_addback:
                    // The tag is set only in bindPresetViews, so a view that was never bound
                    // ignores taps; outside edit mode a tap on the preview selects the preset by
                    // name.
                    if (v.getTag() != null && !editMode) {
                        String name = items.get(position).get_name();
                        if (listener != null) { //预置点
                            listener.onPresetSelected(name);
                        }
                    }
                    break;
                case R.id.id_lapps_item_delete:
                    // Marks the item as loading first so the redraw swaps the cell to the spinner
                    // and hides the delete button, then reports the index to the listener.
                    if (v.getTag() != null && editMode) {
                        //如果正在编辑模式,并且点击删除按钮
                        items.get(position).setLoading(true);
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onPresetRemove(position);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Decodes one thumbnail off the UI thread, caches it and then draws it, but only into a view
     * that still shows the same file.
     */
    class PresetBitmapLoader extends AsyncTask<String, Void, Bitmap> {

        private String filePath;
        private ImageView targetView;

        PresetBitmapLoader(String filePath, ImageView targetView) {
            this.filePath = filePath;
            this.targetView = targetView;
        }

        private Bitmap decodeThumbnail(String filePath) {
            LogUtil.logError("","预置点图片路径 onPresetReached："+filePath);
            return BitmapUtils.decodeSampledFile(filePath, 5);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs on a worker thread; androidx LruCache synchronizes its own methods, so the
            // cache can be written from here.
            Bitmap result = decodeThumbnail(params[0]);
            if (result != null)
                cacheBitmap(params[0], result);
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A recycled cell may have been rebound to another preset while decoding ran;
            // comparing its tag with "iv_" plus this loader's path keeps the bitmap out of the
            // wrong cell.
            if (targetView != null && bitmap != null
                    && targetView.getTag() != null
                    && targetView.getTag().equals("iv_" + filePath))
                targetView.setBackground(new BitmapDrawable(
                        context.getResources(), bitmap));

            // Cancelled tasks get onCancelled instead of this, so they leave the set only through
            // cancelLoadingTasks.
            loadingTasks.remove(this);
        }

    }

    private Context context;
    private ArrayList<PresetInfo> items = new ArrayList<>();
    /**
     * Keyed by file path and measured in bytes through sizeOf, so least recently used bitmaps are
     * evicted once the total passes the limit.
     */
    private LruCache<String, Bitmap> bitmapCache;
    private Set loadingTasks;
    private PresetActionListener listener;
    private int firstVisibleItem;
    private int visibleItemCount;
    /**
     * While true, the next onScroll that reports visible items starts one load of the visible
     * cells and clears it; refreshPresetPicture sets it again.
     */
    public boolean preloadPending = true;
    private boolean editMode = false;
    private GridView gridView;
    final int columnCount = 3;
    final int maxLoadCount = 15;
    final int spacing = 10;
    int itemWidth = 0;
    int itemHeight = 0;
    double aspectRatio = 9d / 16;

    /**
     * 构造预置点图片适配器
     *
     * @param context
     */
    public PresetPicAdapter2(Context context,
                             ArrayList<PresetInfo> items, GridView gw) {
        this.gridView = gw;
        this.context = context;
        this.items = items;
        // With a 1080-pixel-wide screen this gives (1080 - 90) / 3 = 330 wide and (int)(330 * 9 /
        // 16) = 185 high.
        this.itemWidth = (AppGlobals.screenWidth - 90) / columnCount;
        this.itemHeight = (int) (itemWidth * aspectRatio);
        this.loadingTasks = new HashSet();
        // The limit is one twenty-fourth of the heap limit in bytes; a 256 MB heap gives 268435456
        // / 24 = 11184810 bytes.
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 24;
        this.bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        if (gridView != null) {
            // Registers this adapter for scroll events, which is what starts image loading.
            gridView.setOnScrollListener(this);
        }
    }


    /**
     * 异步加载当前界面所有预置点
     *
     * @param fromIndex     当前索引
     * @param visibleCount 数量
     */
    private void loadVisiblePictures(int fromIndex, int visibleCount) {
        // Walks grid positions from the first visible one; getItemAtPosition returns items, and
        // the matching preview view is found by its "iv_" plus file path tag.
        for (int i = fromIndex; i < fromIndex + visibleCount; i++){
            try {
                Object item = gridView.getItemAtPosition(i);
                if (item != null && item.getClass().equals(PresetInfo.class)) {
                    PresetInfo info = ((PresetInfo) item);
                    String filePath = info.get_filePath();
                    Bitmap cachedBitmap = getCachedBitmap(filePath);
                    ImageView targetView = ((ImageView) gridView
                            .findViewWithTag("iv_" + filePath));
                    // Shows the theme placeholder (theme 0 or the other) before either a cached
                    // bitmap or a started loader replaces it.
                    targetView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.recording_pic_bg_all : R.drawable.recording_pic_bg_white_all);
                    if (cachedBitmap == null) {
                        PresetBitmapLoader loader = new PresetBitmapLoader(
                                filePath, targetView);
                        loadingTasks.add(loader);
                        // execute all task at the same time
                        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                filePath);
                    } else {
                        targetView.setBackground(new BitmapDrawable(
                                context.getResources(), cachedBitmap));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as no view carrying the tag, ends the whole pass rather than
                // skipping that one position.
                break;
            }


        }
    }

    /**
     * 设置预置点视图：标签、删除按钮的显示和预置点图片
     *
     * @param loading_op 预置点加载动画
     * @param addback    预置点图片
     * @param delete     删除预置点
     * @param info       预置点对象
     */
    private void bindPresetViews(ImageView loading_op, ImageView addback,
                                 ImageView delete, PresetInfo info) {
        // Tags every view with the preset's path or name so clicks are accepted and loaders and
        // lookups can find the view.
        String filePath = info.get_filePath();
        Bitmap cachedBitmap = getCachedBitmap(filePath);
        addback.setTag("iv_" + filePath);
        delete.setTag("iv_" + info.get_name());
        loading_op.setTag("loading_" + info.get_name());
        // The delete button shows only in edit mode, and never on an item already being removed.
        if (editMode && !info.isLoading()) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        addback.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.recording_pic_bg_all : R.drawable.recording_pic_bg_white_all);
        // Uses only the cache here; decoding a missing image is left to the scroll-driven loader
        // pass.
        if (cachedBitmap != null) {
            addback.setBackground(new BitmapDrawable(context.getResources(),
                    cachedBitmap));
        }else {
            addback.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.recording_pic_bg_all : R.drawable.recording_pic_bg_white_all);
        }
    }

    /**
     * 缓存图片，已缓存时不覆盖
     *
     * @param key
     * @param value
     */
    public void cacheBitmap(String key, Bitmap value) {
        // The first bitmap stored under a key wins, so a second loader for the same path does not
        // replace the one already shown.
        if (getCachedBitmap(key) == null) {
            bitmapCache.put(key, value);
        }
    }

    /**
     * 取消异步加载的所有任务
     */
    public void cancelLoadingTasks() {
        if (loadingTasks != null) {
            for (Object obj : loadingTasks) {
                PresetBitmapLoader loader = (PresetBitmapLoader) obj;
                // cancel(false) does not interrupt a decode already running, but it prevents
                // onPostExecute from drawing its result.
                loader.cancel(false);
            }
            loadingTasks.clear();
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
        PresetViewHolder holder = null;
        // New cells are sized to the computed width and height with 10-pixel side margins;
        // recycled cells keep their holder and layout.
        if (convertView == null) {
            holder = new PresetViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lapps_item2, null);
            holder.container = (FrameLayout) convertView.findViewById(R.id.id_appgrid_item);
            holder.previewImage = (ImageView) convertView
                    .findViewById(R.id.id_lapps_item_addback);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.id_lapps_item_delete);
            holder.loadingIndicator = (ImageView) convertView.findViewById(R.id.id_lapps_item_loading_op);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.setMargins(spacing, 0, spacing, 0);
            holder.container.setLayoutParams(layoutParams);
            holder.previewImage.setOnClickListener(holder);
            holder.deleteButton.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (PresetViewHolder) convertView.getTag();
        }
        LogUtil.logError("","PresetPicAdapter: "+position+" convertView : "+convertView);
        holder.setPosition(position);
        PresetInfo result = (PresetInfo) getItem(position);
        // An item marked loading shows only the animated spinner in place of its image and delete
        // button.
        if (result.isLoading()) {
            holder.previewImage.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.loadingIndicator.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.anim_loading_ani);
            holder.loadingIndicator.startAnimation(animation);
        } else {
            holder.previewImage.setVisibility(View.VISIBLE);
            // bindPresetViews runs after this and sets the delete button from editMode and the loading state, so the
            // last word on its visibility is there.
            holder.deleteButton.setVisibility(View.GONE);
            holder.loadingIndicator.setVisibility(View.GONE);
            holder.loadingIndicator.clearAnimation();
        }
        bindPresetViews(holder.loadingIndicator, holder.previewImage,
                holder.deleteButton, result);
        return convertView;
    }

    public Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    public void setPresetActionListener(PresetActionListener listener) {
        this.listener = listener;
    }

    public void toggleEditMode() {
        this.editMode = !editMode;
        notifyDataSetChanged();
    }

    public void refreshPresetPicture(String presetName, String did) {
        // The cache entry and the on-screen view are found only if this path equals the file path
        // the item was bound with.
        String presetPath = FileUtil.getPresetDirectory(did) + File.separator + presetName + ".jpg";
        Bitmap bmp = bitmapCache.get(presetPath);
        LogUtil.logError("","预置点更新 onPresetReached："+presetName);
        if (bmp != null) {
            // Drops the old bitmap from the cache so the reloader's cacheBitmap stores the new
            // image instead of keeping the old one.
            bitmapCache.remove(presetPath);
            bmp.recycle();
        }
        ImageView targetView = ((ImageView) gridView.findViewWithTag("iv_" + presetPath));
        if (targetView != null) {
            targetView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.recording_pic_bg_all : R.drawable.recording_pic_bg_white_all);
            PresetBitmapLoader reloader = new PresetBitmapLoader(presetPath, targetView);
            loadingTasks.add(reloader);
            // Uses the default serial executor, unlike the thread pool used for visible-cell
            // loading.
            reloader.execute(presetPath);
        }
        // Re-arms a visible-cell load on the next scroll callback and redraws the grid.
        preloadPending = true;
        notifyDataSetChanged();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        if (preloadPending && visibleItemCount > 0) {

            preloadPending = false;
            loadVisiblePictures(firstVisibleItem, visibleItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is the idle state: load the visible cells once scrolling stops, and cancel pending
        // loads while the grid is moving.
        if (scrollState == 0) {
            // load images of visible lines
            loadVisiblePictures(firstVisibleItem, visibleItemCount);
        } else {
            // cancel all image loading tasks
            cancelLoadingTasks();
        }

    }

    public interface PresetActionListener {
        void onPresetSelected(String name);

        void onPresetRemove(int idx);
    }
}
