/*
 * Drives a grid of FaceDetectMessage entries for unrecognized faces, each cell holding a round
 * avatar. Cells from position 7 on also show a total-count badge and a "more" button. Avatars are
 * cached in an androidx LruCache keyed by picture path. getView shows a cached image or a theme
 * default and tags the avatar "iv_" plus the path. Scroll callbacks start LoadStrangerBitmapTask
 * for visible uncached entries; each task reads the alarm message by id from the database, decodes
 * its picture, caches it, and sets it if the tag still matches. Tapping an avatar opens a detail
 * dialog, and tapping "more" opens StrangersActivity for the message's device.
 */
package alarmmessage;

import app.database.DatabaseQueries;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.module.face.StrangersActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.LruCache;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FaceStrangerAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private List items;

    private Context context;

    /**
     * Byte-sized cache of avatars keyed by picture path, limited to one eighth of the maximum
     * heap.
     */
    private LruCache memoryCache;

    private MyGridView gridView;


    /**
     * Count shown on the badge. It is independent of items.size() and is replaced by setData.
     */
    private int totalCount;
    public boolean needsLoad = true;
    private int firstVisible;
    private int visibleCount;

    private Handler handler = new Handler();

    /**
     * Running load tasks. Scroll callbacks add and cancel them, and each task removes itself on
     * completion.
     */
    private Set pendingTasks;

    public FaceStrangerAdapter(Context context, List items, int totalCount,MyGridView gridView) {
        super();
        this.context = context;
        this.items = items;
        this.totalCount = totalCount;
        pendingTasks = new HashSet();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int memoryCacheSize = maxMemory / 8;
        // sizeOf returns getByteCount, so the memoryCacheSize limit is a byte budget; for example,
        // a 256 MB heap allows 32 MB of bitmaps.
        memoryCache = new LruCache(memoryCacheSize) {

            @Override
            protected int sizeOf(Object key, Object value) {
                return bitmapSize((String) key, (Bitmap) value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        this.gridView = gridView;
        // Registering here replaces any scroll listener the grid already had.
        gridView.setOnScrollListener(this);
    }

    /**
     * Walks the visible positions, for example 0 to 5 when it is given 0 and 6. It handles only
     * items whose class is exactly FaceDetectMessage. It looks up the avatar view tagged "iv_" and
     * a label tagged "tv_" for the path; either lookup may return null. Any exception is printed
     * and ends the rest of the pass.
     */
    private void loadVisibleBitmaps(int firstVisibleItem, int visibleItemCount) {
        try {
            for (int j = firstVisibleItem; j < (firstVisibleItem + visibleItemCount); j++) {

                Object item = gridView.getItemAtPosition(j);
                if (item != null) {
                    if (item.getClass().equals(FaceDetectMessage.class)) {
                        FaceDetectMessage info = (FaceDetectMessage) item;
                        String picPath = info.getPicFilePath();
                        Bitmap bitmap = getBitmap(picPath);
                        CircleImageView headIconView = (CircleImageView) this.gridView.findViewWithTag("iv_" + picPath);
                        TextView labelView = (TextView) this.gridView.findViewWithTag("tv_" + picPath);
                        if (bitmap == null) {
                            LoadStrangerBitmapTask loadBitmap = new LoadStrangerBitmapTask(headIconView, labelView, info.getMessageId());
                            pendingTasks.add(loadBitmap);
                            // The thread pool lets several database reads and decodes run in
                            // parallel.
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
     * Keeps the first bitmap stored for a key. Callers pass the picture path despite the parameter
     * name. It is called from worker threads; androidx LruCache synchronizes its operations.
     */
    public void putBitmap(String msgId, Bitmap bitmap) {
        if (getBitmap(msgId) == null) {
            memoryCache.put(msgId, bitmap);
        }
    }

    /**
     * cancel(false) lets a running task finish without calling onPostExecute, so the task is
     * removed from the set here.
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
     * Cancels pending tasks and then evicts every cached bitmap, forcing fresh decodes on the next
     * pass.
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

    public Bitmap getBitmap(String msgId) {
        return (Bitmap) memoryCache.get(msgId);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrangerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_alarm_face_stranger_item, null);
            holder = new StrangerViewHolder();
            holder.countView = (TextView) convertView.findViewById(R.id.tv_icon_nums);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.head_img_ad);
            holder.moreView = (CircleImageView) convertView.findViewById(R.id.more_img_ad);
            holder.avatarView.setOnClickListener(holder);
            holder.moreView.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (StrangerViewHolder) convertView.getTag();
        }
        // Example: position 7 with totalCount 120 shows "99+", with 99 also shows "99+", and with
        // 42 shows "42". Positions 0 to 6 hide the badge and the "more" button.
        if (position >= 7) {
            holder.countView.setVisibility(View.VISIBLE);
            if (totalCount >= 99) {
                holder.countView.setText("99+");
            } else {
                holder.countView.setText("" + totalCount);
            }
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.GONE);
        }
        FaceDetectMessage info = (FaceDetectMessage) items.get(position);
        if (info != null) {
            holder.bind(info);
            String picFilePath = info.getPicFilePath();
            Bitmap bitmap = getBitmap(picFilePath);
            // The tag lets loadVisibleBitmaps find this view and lets a finished task confirm the
            // recycled view still shows this path.
            holder.avatarView.setTag("iv_" + picFilePath);
            if (bitmap != null) {
                holder.avatarView.setImageBitmap(bitmap);
            } else {
                // Setting a theme default covers a recycled view's old picture until the load pass
                // fills it. Theme 0 uses newfull_icon_header_bg; any other theme uses
                // default_head.
                int themeStyle = AppGlobals.appSetting.themeStyle;
                holder.avatarView.setImageResource((themeStyle == 0) ? R.mipmap.newfull_icon_header_bg : R.drawable.default_head);
            }
        }
        return convertView;
    }

    /**
     * Replaces the list and badge count and redraws. Setting needsLoad again makes the next
     * onScroll with visible items load the new avatars; cached bitmaps are kept.
     */
    public void setData(List items,int totalCount) {
        this.items = items;
        this.totalCount = totalCount;
        notifyDataSetChanged();
        needsLoad = true;
    }


    /**
     * Listens for clicks on both image views and dispatches by view id, using the message last
     * passed to bind.
     */
    private class StrangerViewHolder implements View.OnClickListener {
        CircleImageView avatarView;
        CircleImageView moreView;
        TextView countView;
        FaceDetectMessage message;

        public void bind(FaceDetectMessage info) {
            this.message = info;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_img_ad:
                    String action = "face_stranger_list";
                    AnalyticsTracker.getInstance().logCameraEvent(action,null,null);
                    // Shows the detail dialog for the bound message; both branches log the same
                    // "face_stranger_list" event first.
                    new AlarmMessagePICDetailDialog(context, R.style.dialog_style, null, message).show();
                    break;
                case R.id.more_img_ad:
                    AnalyticsTracker.getInstance().logCameraEvent("face_stranger_list",null,null);
                    Intent intent = new Intent(context, StrangersActivity.class);
                    intent.putExtra("device_mac", message.getDeviceMac());
                    // NEW_TASK is required for startActivity when the context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Fields alarm and picPath are filled on the worker thread and read later in onPostExecute on
     * the main thread.
     */
    class LoadStrangerBitmapTask extends AsyncTask {
        private CircleImageView imageView;
        private TextView labelView;
        private String messageId;
        private MessageAlarm alarm;
        private String picPath;

        LoadStrangerBitmapTask(CircleImageView imageView, TextView labelView, String messageId) {
            this.labelView = labelView;
            this.imageView = imageView;
            this.messageId = messageId;
        }

        /**
         * Returns null for a null alarm. Otherwise it decodes the rich-media path with
         * CommonUtils.loadBitmap, passing 3, and falls back to CommonUtils.loadAlarmPicture when
         * that yields null.
         */
        private Bitmap loadBitmap(MessageAlarm alarm) {
            Bitmap bitmap = null;
            if (alarm != null) {
                String strangerPath = FileUtil.getRichMediaPath(alarm);
                bitmap = CommonUtils.loadBitmap(strangerPath, 3);
                if (null == bitmap) {
                    bitmap = CommonUtils.loadAlarmPicture(alarm);
                }
            }
            return bitmap;
        }


        /**
         * The database lookup runs here to keep it off the main thread. The bitmap is cached under
         * the picture path, not the message id, matching the key that getView reads.
         */
        protected Bitmap decodeInBackground(String... params) {
            this.picPath = params[0];
            MessageAlarm alarm = DatabaseQueries.findAlarmMessageById(messageId);
            this.alarm = alarm;
            Bitmap bitmap = this.loadBitmap(this.alarm);
            if (bitmap != null) {
                putBitmap(params[0], bitmap);
            }
            return bitmap;
        }


        protected void onBitmapLoaded(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Sets the image and hides the label only when the view's tag still names this path;
            // otherwise the bitmap stays only in the cache.
            if(imageView !=null && bitmap!=null && ("iv_" + picPath).equals(imageView.getTag())){
                imageView.setImageBitmap(bitmap);
                if(labelView !=null){
                    labelView.setVisibility(View.GONE);
                }
            }else {
                if (this.labelView != null && this.alarm != null) {
                    this.alarm.getIsExpired();
                }
            }

            // Runs on every completed path so the set holds only unfinished tasks.
            pendingTasks.remove(this);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Converts the untyped varargs into String[]; params[0] is the picture path.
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
        // The first callbacks can report zero visible items before layout, so loading waits for a
        // positive count and then disarms needsLoad.
        if (needsLoad && visibleItemCount > 0) {
            loadVisibleBitmaps(firstVisibleItem, visibleItemCount);
            needsLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle loads the last recorded range; any scrolling state cancels pending loads.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadVisibleBitmaps(firstVisible, visibleCount);
        } else {
            cancelPendingTasks();
        }
    }
}
