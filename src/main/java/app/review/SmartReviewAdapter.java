/*
 * Shows SmartReviews groups, each holding SmartReview children, in an expandable list, and fills
 * each child's screenshot lazily. getChildView only draws a thumbnail already in the memory cache
 * and tags the ImageView with "iv_" plus the picture path. The scroll callbacks then call
 * loadBitmaps for the visible rows, which starts a BitmapLoadTask for each cache miss. Each task
 * decodes off the main thread and stores the bitmap in the shared LruCache. Back on the main
 * thread, it sets the bitmap only if the view still carries the same tag. Tasks are cancelled
 * whenever scrolling starts, and loading resumes once the list is idle.
 */
package app.review;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.log.LogUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.SmartReview;
import com.zendevo.zendevo.entity.SmartReviews;
import com.zendevo.zendevo.module.review.SmartReviewVideoPlayActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 回放列表视图数据源
 */
public class SmartReviewAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {

    /**
     * Stays true until the first onScroll with visible rows has triggered a load. Setting it back
     * to true makes the next onScroll load the visible window again.
     */
    public boolean needsLoad = true;
    /**
     * Elements are SmartReviews; the group position indexes this list.
     */
    private ArrayList reviews;
    private ListView listView;
    private LayoutInflater inflater;
    /**
     * Keyed by picture path and limited by total bitmap bytes.
     */
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * Pending BitmapLoadTasks. A task is added when started, removed in its onPostExecute, and
     * cancelled and removed when scrolling starts.
     */
    private Set loadingTasks;
    private Context context;
    /**
     * The last window reported by onScroll, reused when scrolling goes idle.
     */
    private int firstVisibleItem;
    private int visibleItemCount;

    public SmartReviewAdapter(Context context, ArrayList reviews, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.reviews = reviews;
        loadingTasks = new HashSet();
        inflater = LayoutInflater.from(context);

        // One eighth of the maximum heap in bytes becomes the cache limit, and sizeOf counts each
        // bitmap's byte count against it. For example, a 256 MB heap gives a 32 MB cache.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            protected int sizeOfBitmap(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }
        };
        // Without a list view no scroll events arrive, so no thumbnails are loaded.
        if (this.listView != null)
            this.listView.setOnScrollListener(this);
    }

    /**
     * 从缓存中取图
     *
     * @param key
     * @return
     */
    private Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * 按屏加载图片
     *
     * @param firstVisibleItem
     * @param visibleItemCount
     */
    private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
        try {
            // These are flat list positions that cover group rows too. Only objects whose class is
            // exactly SmartReview are handled, so group entries are skipped.
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                Object obj = listView.getItemAtPosition(i);
                if (obj != null && obj.getClass().equals(SmartReview.class)) {
                    SmartReview smartReview = (SmartReview) listView.getItemAtPosition(i);
                    // Locks the same review object that getChildView locks while it binds the row.
                    synchronized (smartReview) {
                        String imagePath = smartReview.getPicFilePath();
                        Bitmap bmp = getCachedBitmap(imagePath);
                        // Finds the row's ImageView through the tag set by getChildView; a row not
                        // yet bound to this path yields null.
                        ImageView tagView = (ImageView) listView.findViewWithTag("iv_" + imagePath);
                        LogUtil.logDebug("SmartReviewAdapter", "loadBitmaps smartReview=" + new Gson().toJson(smartReview));
                        LogUtil.logDebug("SmartReviewAdapter", "loadBitmaps firstVisibleItem=" + firstVisibleItem + " visibleItemCount=" + visibleItemCount);
                        LogUtil.logDebug("SmartReviewAdapter", "loadBitmaps imagePath=" + imagePath + " bmp=" + (bmp == null));

                        // A miss starts a task on the thread pool, so several thumbnails decode in
                        // parallel. Each task is tracked in loadingTasks so a later scroll can
                        // cancel it.
                        if (bmp == null) {
                            BitmapLoadTask task = new BitmapLoadTask(imagePath, tagView, smartReview);
                            loadingTasks.add(task);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imagePath);
                        } else {
                            LogUtil.logDebug("SmartReviewAdapter", "loadBitmaps tag=" + tagView.getTag());
                            tagView.setImageBitmap(bmp);
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory ends the loop for this window and requests a collection; the
            // next idle scroll tries again. Other exceptions are printed and also end the loop.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把bitmap加入缓存，如果缓存中已经存在则忽略
     *
     * @param key
     * @param bitmap
     */
    public void addBitmapToCache(String key, Bitmap bitmap) {
        // Called from background threads in doInBackground, relying on LruCache's own locking. The
        // first bitmap stored for a path is kept and later ones are dropped.
        if (getCachedBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        } else {
            LogUtil.logDebug("SmartReviewAdapter", "addBitmapToMemoryCache=" + key);
        }
    }

    /**
     * 取消所有正在下载或等待下载的任务
     */
    public void cancelLoadTasks() {
        if (loadingTasks != null) {
            Iterator it = loadingTasks.iterator();
            while (it.hasNext()) {
                BitmapLoadTask task = (BitmapLoadTask) it.next();
                // cancel(false) does not interrupt a decode already running, so that task may
                // still put its bitmap in the cache. Its onPostExecute will not run, so the task
                // is removed from the set here instead.
                task.cancel(false);
                it.remove();
            }
        }
    }

    public ArrayList getReviews() {
        return reviews;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final ChildHolder holder;
        // A new row inflates the layout and sizes the screenshot once. Recycled rows reuse the
        // holder stored in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_smart_review, null);
            holder = new ChildHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.id_tv_type);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.id_ll_header);
            holder.clickArea = (RelativeLayout) convertView.findViewById(R.id.id_rl_clickarea);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.id_ll_bottom);
            holder.imageView = (ImageView) convertView.findViewById(R.id.id_iv_screenshot);
            // Width is screenWidth less 50dp in pixels, and height is 10/16 of the width. For
            // example, a width of 1000 gives a height of 625.
            int width = AppGlobals.screenWidth - CommonUtils.dpToPx(context, 50f);
            int height = width * 10 / 16;
            LogUtil.logDebug("SmartReviewAdapter", "getChildView with=" + width + " height=" + height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            holder.imageView.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Both positions must be valid for reviews and for the group's getSmartReview list.
        final SmartReview review = ((SmartReviews) reviews.get(groupPosition)).getSmartReview().get(childPosition);

        synchronized (review) {

            // Stores the position as "group-child", for example "2-5".
            review.setChildPosition(groupPosition + "-" + childPosition);

            String imagePath = review.getPicFilePath();
            Bitmap bmp = getCachedBitmap(imagePath);
            // Shows a cached thumbnail or the placeholder; fetching a missing one is left to the
            // scroll callbacks.
            if (null != bmp) {
                holder.imageView.setImageBitmap(bmp);
            } else {
                holder.imageView.setImageResource(R.drawable.img_noimg_bg);
            }

            String childType = ((SmartReviews) reviews.get(groupPosition)).getSmartReview().get(childPosition).getChildType();
            final String deviceName = ((SmartReviews) reviews.get(groupPosition)).getSmartReview().get(childPosition).getDeviceName();
            String contentType = ((SmartReviews) reviews.get(groupPosition)).getSmartReview().get(childPosition).getContentType();
            // contentType must be a decimal integer, or parseInt throws. The listed codes map to
            // fixed strings. Any other code is looked up in AiLabelManager, and if no label
            // matches, the numeric text is shown as is.
            int typeId = Integer.parseInt(contentType);
            switch (typeId) {
                case 26:
                    contentType = context.getString(R.string.cloud_169);
                    break;
                case 27:
                    contentType = context.getString(R.string.cloud_172);
                    break;
                case 28:
                    contentType = context.getString(R.string.cloud_182);
                    break;
                case 44:
                    contentType = context.getString(R.string.cloud_176);
                    break;
                case 45:
                    contentType = context.getString(R.string.cloud_175);
                    break;
                case 46:
                    contentType = context.getString(R.string.cloud_177);
                    break;
                case 19:
                    contentType = context.getString(R.string.cloud_173);
                    break;
                case 22:
                    contentType = context.getString(R.string.cloud_178);
                    break;
                default:
                    AiLabelManager supplier = AiLabelManager.getInstance();
                    AILabel.LabelsDTO labelsDTO = supplier.findLabelById(Integer.parseInt(contentType));
                    if (labelsDTO != null) {
                        contentType = labelsDTO.getLabelName();
                    }
            }
            // childType decides which sections show: header shows only the header, center neither,
            // bottom only the bottom, and all both. Any other value leaves the visibility the
            // recycled view already had.
            if ("header".equals(childType)) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.GONE);
            } else if ("center".equals(childType)) {
                holder.headerLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
            } else if ("bottom".equals(childType)) {
                holder.headerLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else if ("all".equals(childType)) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText(deviceName);
            holder.typeView.setText(contentType);
            // The listener is replaced on every bind, so it always carries this row's review. It
            // passes the raw content type code, not the translated text, and needs context to be
            // an Activity.
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().logCameraEvent("inteview_playvid", null, null);
                    HashMap map = new HashMap<>();
                    map.put("deviceName", deviceName);
                    map.put("recordType", review.getContentType());
                    map.put("macAdd", review.getMacAdd());
                    map.put("startTime", review.getStartTime());
                    ActivityNavigator.startActivityWithExtras((Activity) context, SmartReviewVideoPlayActivity.class, false, map);
                }
            });

            // Set last so that loadBitmaps and BitmapLoadTask.onPostExecute can match this view to
            // its picture path. Overwriting a recycled view's old tag makes any late result for
            // the old path be ignored.
            holder.imageView.setTag("iv_" + imagePath);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((SmartReviews) reviews.get(groupPosition)).getSmartReview().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return reviews != null ? reviews.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return reviews != null ? reviews.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which fits hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_review_group, null);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.id_tv_group_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The group title is passed through CommonUtils.formatDate with the pattern shown.
        holder.titleView.setText(CommonUtils.formatDate(((SmartReviews) reviews.get(groupPosition)).getTitle(), "MM-DD-YYYY"));
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when there are no groups or the group has no children; otherwise
        // childPosition must be in range.
        if (reviews.size() != 0 && ((SmartReviews) reviews.get(groupPosition)).getSmartReview().size() != 0)
            return ((SmartReviews) reviews.get(groupPosition)).getSmartReview().get(childPosition);
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public void setReviews(ArrayList reviews) {
        // needsLoad is not reset, so thumbnails for the new data load on the next idle scroll
        // state or after a caller sets needsLoad.
        this.reviews = reviews;
        this.notifyDataSetChanged();
    }

    /**
     * 按屏加载时需要的监听
     *
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Called often while scrolling. The window is saved every time, but loadBitmaps runs from
        // here only on the first call that has visible rows.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        LogUtil.logDebug("SmartReviewAdapter", "onScroll---------------firstVisibleItem=" + this.firstVisibleItem + " mVisibleItemCount=" + this.visibleItemCount);
        if (needsLoad && visibleItemCount > 0) {
            loadBitmaps(firstVisibleItem, visibleItemCount);
            needsLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle loads the saved window. Touch scrolling and flinging cancel every pending task, so
        // rows passing off screen stop queuing decodes.
        if (scrollState == SCROLL_STATE_IDLE) {
            LogUtil.logDebug("SmartReviewAdapter", "onScroll---------------firstVisibleItem=" + this.firstVisibleItem + " mVisibleItemCount=" + this.visibleItemCount);
            loadBitmaps(firstVisibleItem, visibleItemCount);
        } else {
            cancelLoadTasks();
        }
    }

    /**
     * Decodes one thumbnail off the main thread and delivers it to the ImageView it was started
     * for.
     */
    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView target;
        private String path;
        private SmartReview review;

        BitmapLoadTask(String path, ImageView view, SmartReview review) {
            this.path = path;
            this.target = view;
            this.review = review;
        }

        private Bitmap decodeBitmap(String path, SmartReview review) {
            // Tries the local file first and falls back to FileUtil.fetchSmartReviewPic when that
            // yields nothing.
            Bitmap bitmap = CommonUtils.loadBitmap(path, 3);
            if (bitmap == null) {
                bitmap = FileUtil.fetchSmartReviewPic(review);
            }

            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            LogUtil.logDebug("SmartReviewAdapter", "doInBackground params[0]=" + params[0]);
            Bitmap bitmap = decodeBitmap(params[0], review);
            if (bitmap != null) {
                // Caches under the same path key that loadBitmaps and getChildView look up, so the
                // row can show the bitmap on a later bind even if this view was reused.
                addBitmapToCache(params[0], bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The view may have been recycled for another row in the meantime, so the bitmap is
            // set only if its tag still names this path.
            if (target != null && bitmap != null && target.getTag() != null && target.getTag().equals("iv_" + path)) {
                target.setImageBitmap(bitmap);
            }
            // Removing itself keeps loadingTasks limited to tasks that have not finished.
            loadingTasks.remove(this);
        }
    }

    /**
     * 组视图类
     */
    private class GroupHolder {
        TextView titleView;
    }

    /**
     * 子视图类
     */
    private class ChildHolder {
        /**
         * Views found once at inflate time and reused on every bind of a recycled row.
         */
        TextView nameView;
        TextView typeView;
        ImageView imageView;
        LinearLayout headerLayout;
        RelativeLayout clickArea;
        LinearLayout bottomLayout;
    }
}
