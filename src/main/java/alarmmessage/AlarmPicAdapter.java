/*
 * Backs a grid of alarm pictures. getView binds each MessageAlarm to a recycled cell and shows a
 * cached bitmap or a placeholder that depends on the theme, then tags the image with "iv_" plus
 * the picture path. Picture loading is driven only by scroll events: the first onScroll after
 * construction or updateItems, and each return to the idle state, runs loadPics over the visible
 * range. loadPics starts an ImageLoadTask for every picture not yet in the LruCache, and leaving
 * the idle state cancels the pending tasks. Each task decodes off the main thread, stores the
 * result in the cache, and sets it on the cell only if the cell's tag still names the same
 * picture.
 */
package alarmmessage;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.module.face.HumanDetecteActivity;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlarmPicAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private Context        context    = null;
    private List<MessageAlarm> items      = null;
    /**
     * Only the size of this list is read, once here and again in updateItems, to fill count.
     */
    private List<MessageAlarm> tempItems  = null;
    private Handler            handler    = new Handler();
    /**
     * firstVisible and visibleCount hold the last range reported by onScroll, because
     * onScrollStateChanged receives no positions of its own.
     */
    private int                firstVisible;
    private int                visibleCount;
    /**
     * Tasks started by loadPics that are still in flight. A task leaves this set in applyResult,
     * and cancelTasks empties it.
     */
    private Set<ImageLoadTask> tasks;
    /** 报警条数 */
    private int                count;
    /**
     * Keyed by the picture path built in loadPics and getView. Sizes are measured in bytes, see
     * sizeOf below.
     */
    private LruCache           cache;
    private MyGridView         gridView;

    public AlarmPicAdapter(Context context, List<MessageAlarm> items, List<MessageAlarm> tempItems,
                           MyGridView gridView) {
        this.context = context;
        this.items = items;
        this.tempItems = tempItems;
        this.count = tempItems.size();
        tasks = new HashSet<AlarmPicAdapter.ImageLoadTask>();
        // maxMemory returns a long in bytes. It is narrowed to int here because LruCache takes an
        // int maximum size.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();// 最大可用内存
        // Example: a 256 MB heap limit gives 268,435,456 / 8 = 33,554,432 bytes of cache.
        int cacheSize = maxMemory / 8;// 将1/8的内存作为缓存

        // sizeOf reports each bitmap's byte count, which is the same unit as cacheSize. The cache
        // therefore evicts by total pixel memory, not by entry count. For example, a 640x360
        // ARGB_8888 bitmap counts as 921,600 bytes.
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        this.gridView = gridView;
        // An AbsListView holds a single OnScrollListener, so this replaces any listener set
        // earlier on the grid.
        gridView.setOnScrollListener(this);
    }

    /**
     * Set by the constructor and by updateItems. It is consumed by the first onScroll that reports
     * visible items, so the first screen loads without waiting for a scroll to stop.
     */
    public boolean needsLoad = true;

    /** 装载图片 */
    private void loadPics(int start, int count) {
        try {
            // Positions come from onScroll. Items whose class is not exactly MessageAlarm are
            // skipped, and subclasses are skipped too.
            for (int i = start; i < start + count; i++) {
                Object obj = gridView.getItemAtPosition(i);
                if (null == obj) continue;
                if (!obj.getClass().equals(MessageAlarm.class)) {
                    continue;
                }
                MessageAlarm alarm = (MessageAlarm) obj;
                // This path must be built exactly as in getView, because it is both the cache key
                // and the tag suffix that links a task to its cell.
                String picUrl = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                        + alarm.getMac() + File.separator + alarm.getIPCTimes()
                        + alarm.getMediaPre() + ".jpg";
                Bitmap bitmap = getBitmap(picUrl);
                ImageLoadTask task = null;
                // Finds the cell currently bound to this picture through the "iv_" tag that
                // getView puts on the detail button.
                ImageView iv = (ImageView) gridView.findViewWithTag("iv_" + picUrl);
                TextView tv = (TextView) gridView.findViewWithTag("tv_" + picUrl);
                if (bitmap == null) {
                    task = new ImageLoadTask(iv, tv, alarm);
                    tasks.add(task);
                    // Uses the shared thread pool, so several pictures decode in parallel instead
                    // of one after another.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, picUrl);
                } else {
                    iv.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first bitmap stored under a key. A later put for the same key is ignored while the
     * entry is still cached.
     */
    public void putBitmap(String key, Bitmap btp) {
        if (getBitmap(key) == null) {
            cache.put(key, btp);
        }
    }

    /**
     * One task per visible cache miss. It holds the target views and the alarm, and records its
     * cache key when it runs.
     */
    class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;

        private TextView  badgeView;

        private MessageAlarm alarm;

        private String key;

        ImageLoadTask(ImageView img, TextView tv, MessageAlarm alarm) {
            this.badgeView = tv;
            this.imageView = img;
            this.alarm = alarm;
        }

        /**
         * Tries the rich-media file path first through CommonUtils.loadBitmap with the argument 3.
         * It falls back to loadAlarmPicture only when that returns null.
         */
        private Bitmap decodeAlarm(MessageAlarm alarm) {
            String fileName= FileUtil.getRichMediaPath(alarm);
            Bitmap bitmap = CommonUtils.loadBitmap(fileName,3);
            if(bitmap==null&&alarm!=null){
                bitmap=CommonUtils.loadAlarmPicture(alarm);
            }
            return bitmap;
        }

        protected Bitmap loadBitmap(String... params) {
            // The key is the path passed to executeOnExecutor. Decoding uses the alarm itself, so
            // the path only names the cache entry and the matching view tag.
            this.key = params[0];
            Bitmap b = decodeAlarm(this.alarm);
            if (b != null) {
                // Only non-null results are cached, so a failed decode is tried again on the next
                // idle scroll state.
                AlarmPicAdapter.this.putBitmap(params[0], b);
            }
            return b;
        }

        protected void applyResult(Bitmap result) {
            super.onPostExecute(result);
            // The tag check protects recycled cells. If getView rebinds the view to another alarm
            // while the task runs, the tag differs and the bitmap is not shown, although it stays
            // in the cache.
            if (this.imageView != null && result != null
                    && ("iv_" + this.key).equals(this.imageView.getTag())) {
                this.imageView.setImageBitmap(result);
                if (this.badgeView != null) {
                    this.badgeView.setVisibility(View.GONE);
                }
            }else {
                if (this.badgeView != null && this.alarm != null) {
                    this.alarm.getIsExpired();
                }
            }
            // Runs on the main thread after every completed task, whether or not its bitmap was
            // applied.
            AlarmPicAdapter.this.tasks.remove(this);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyResult(result);
        }
    }

    /** 取消异步加载图片 */
    public void cancelTasks() {
        // cancel(false) lets a running decode finish. A cancelled AsyncTask receives onCancelled
        // instead of onPostExecute, so its result is not applied to a view, but doInBackground may
        // still have cached it.
        if (null != tasks) {
            for (ImageLoadTask task : tasks)
                task.cancel(false);
            tasks.clear();
        }
    }

    /**
     * Returns null on a cache miss.
     */
    public Bitmap getBitmap(String url) {
        return (Bitmap) cache.get(url);
    }

    /** 更新view */
    public void updateItems(List<MessageAlarm> items, List<MessageAlarm> tempItems) {
        // The new tempItems list only supplies its size. needsLoad is raised so the next onScroll
        // reloads pictures for the refreshed rows.
        this.items = items;
        this.count = tempItems.size();
        notifyDataSetChanged();
        needsLoad = true;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid.
        return null == items ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        ItemHolder holder = null;
        if(null == convertView){
            // The holder caches the three views and acts as the click listener for both buttons.
            // Rebinding a recycled view therefore only needs to swap holder.alarm.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.alarm_message_list_item, null);
            holder = new ItemHolder();
            holder.countText = (TextView) convertView.findViewById(R.id.tv_count_alarm);
            holder.detailButton = (ImageView) convertView.findViewById(R.id.iv_detail_show);
            holder.humanButton = (ImageView) convertView.findViewById(R.id.iv_alarm_human);
            holder.detailButton.setOnClickListener(holder);
            holder.humanButton.setOnClickListener(holder);
            convertView.setTag(holder);
        }else{
            holder = (ItemHolder) convertView.getTag();
        }

        MessageAlarm alarm = null;
        // Positions 0 and 1 show no count badge and no human-detection button. Later positions
        // show count, and any count of 99 or more shows "99+": 120 shows "99+", 5 shows "5".
        if (position >= 2) {
            holder.countText.setVisibility(View.VISIBLE);
            if (count >= 99) {
                holder.countText.setText("99+");
            } else {
                holder.countText.setText("" + count);
            }
            holder.humanButton.setVisibility(View.VISIBLE);
        } else {
            holder.countText.setVisibility(View.GONE);
            holder.humanButton.setVisibility(View.GONE);
        }
        alarm = items.get(position);
        if (alarm != null) {
            holder.setAlarm(alarm);
            String picUrl = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                    + alarm.getMac() + File.separator + alarm.getIPCTimes()
                    + alarm.getMediaPre() + ".jpg";
            Bitmap b = getBitmap(picUrl);
            // The tag is set on every bind so that a task finishing later can tell whether this
            // view still shows its picture.
            holder.detailButton.setTag("iv_" + picUrl);
            if (b != null) {
                holder.detailButton.setImageBitmap(b);
            } else {
                // themeStyle 0 picks the night placeholder, and any other value picks the day one.
                // getView never starts a load; a missing picture waits for the next scroll event.
                int defaultImageRes = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.alarm_default_image_night : R.drawable.alarm_cell_item_day;
                holder.detailButton.setImageResource(defaultImageRes);
            }
        }
        return convertView;
    }

    private class ItemHolder implements View.OnClickListener{

        MessageAlarm alarm;
        ImageView detailButton;
        TextView  countText;
        ImageView humanButton;

        public void setAlarm(MessageAlarm alarm) {
            this.alarm = alarm;
        }

        @Override
        public void onClick(View v) {
            // alarm is whatever getView bound most recently, so a click acts on the row currently
            // shown.
            switch (v.getId()) {
                case R.id.iv_detail_show:
                    // 事件跟踪：点击报警列表项
                    AnalyticsTracker.getInstance().logCameraEvent("face_humandet_list", null, null);
                    AlarmMessagePICDetailDialog detail = new AlarmMessagePICDetailDialog(context,
                            R.style.CustomProgressDialog, alarm, null);
                    detail.show();
                    break;
                case R.id.iv_alarm_human:
                    // 事件跟踪：点击报警列表项 进入人体检测页面
                    AnalyticsTracker.getInstance().logCameraEvent("face_humandet_list", null, null);
                    // FLAG_ACTIVITY_NEW_TASK allows the start when context is not an Activity. The
                    // device MAC is the only extra passed.
                    Intent intent=new Intent(context, HumanDetecteActivity.class);
                    intent.putExtra("device_mac", alarm.getMac());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        this.firstVisible = firstVisibleItem;
        this.visibleCount = visibleItemCount;
        // This only fires while needsLoad is set, so later scrolling loads through
        // onScrollStateChanged instead.
        if (needsLoad && visibleItemCount > 0) {
            loadPics(firstVisibleItem, visibleItemCount);
            needsLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle loads the last visible range. Touch scrolling or flinging cancels pending tasks, so
        // rows that scroll past are not decoded.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadPics(firstVisible, visibleCount);
        } else {
            cancelTasks();
        }
    }

}
