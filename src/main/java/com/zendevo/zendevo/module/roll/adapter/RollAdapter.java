/*
 * Shows media files as an expandable list of groups (Roll objects), where each child row is a
 * RollFile[] of up to four thumbnails. Thumbnails are decoded on AsyncTasks only when scrolling
 * stops, or on the first scroll callback that has visible items. Decoded bitmaps go into a
 * byte-sized LRU cache keyed by file path. Views are found later by string tags made of a prefix
 * ("fl_", "iv_", "cb_", "iv_video_icon_") plus the path. Selection is kept both in checkedPaths,
 * as "cb_"-prefixed paths, and in each RollFile's checked flag, and every change broadcasts
 * whether share and delete should be enabled. Deletion strips the prefix and either deletes files
 * by path or goes through MediaStore, asking the system for permission when needed.
 */
package com.zendevo.zendevo.module.roll.adapter;

import app.log.LogUtil;
import app.util.BitmapUtils;
import app.util.FileUtil;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.core.content.FileProvider;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.roll.fragment.RollFragment;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A custom implementation for a `BaseExpandableListAdapter` class to display data in expandable and collapsible lists.
 * This adapter is designed to display a collection of `Roll` objects in a `PinnedHeaderExpandableListView`.
 */
public class RollAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {
    /**
     * Used for inflation, broadcasts and the content resolver, and cast to Activity and
     * RollActivity on the delete paths, so in practice it must be that activity.
     */
    private Context context;
    /**
     * Raw list; each element is cast to Roll, and each item of a Roll's getRollFiles() is treated
     * as one RollFile[] row.
     */
    private ArrayList rolls;
    private List<String> listData = new ArrayList<>();
    private PinnedHeaderExpandableListView listView;
    /**
     * Keyed by the plain file path with no tag prefix; filled only by ThumbnailLoadTask through
     * cacheBitmap.
     */
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * Tasks still in flight; each task removes itself after posting, and all are cancelled and
     * dropped when scrolling starts.
     */
    private Set<ThumbnailLoadTask> loadingTasks;
    private OnFileClickListener fileClickListener;
    /**
     * Last window reported by onScroll, reused by onScrollStateChanged, which has no position
     * arguments of its own.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    /**
     * Gates the one load that onScroll triggers; it is public, so setting it back to true from
     * outside allows one more load on the next onScroll with visible items.
     */
    public boolean pendingInitialLoad = true;
    final int columnCount = 4;// 每行 4 个元素
    final int visibleColumns = 4; // 目前设置的显示的列数
    final int minColumns = 2; //最小列数
    int itemWidth = 0; //每列宽度
    /**
     * Holds "cb_" + path strings, the same text as the checkbox tags, so entries compare directly
     * with View tags and substring(3) recovers the path.
     */
    public ArrayList checkedPaths = null;
    /**
     * When true, a thumbnail tap toggles selection; when false, it opens the file through
     * fileClickListener.
     */
    private boolean selectMode = false; //是否为多选模式
    public boolean showCheckBoxes = false;  //是否显示选中框
    /**
     * Request codes passed to startIntentSenderForResult, so the hosting activity can tell the
     * recoverable-security prompt from the bulk delete prompt in its result callback.
     */
    private  int recoverableRequestCode = 0x10;
    private  int deleteRequestCode = 0x11;
    private RollFragment fragment;

    /**
     * Creates an instance of `RollAdapter`.
     * @param context The context in which the adapter is used.
     * @param rolls A collection of `Roll` objects.
     * @param listView The `PinnedHeaderExpandableListView` used to display the list.
     */
    public RollAdapter(Context context, ArrayList rolls, PinnedHeaderExpandableListView listView, RollFragment fragment) {
        this.fragment = fragment;
        this.context = context;
        this.rolls = rolls;
        this.listView = listView;
        // 24 is subtracted before dividing across visibleColumns; a screenWidth of 1080 gives
        // (1080 - 24) / 4 = 264, used as both width and height of each cell.
        itemWidth = (AppGlobals.screenWidth - 6 * 4) / visibleColumns;
        loadingTasks = new HashSet<>();
        checkedPaths = new ArrayList();
        // 设置图片缓存，取最大可用内存的1/4作为缓存
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Since sizeOf returns bytes, the limit is in bytes too; a 256 MB maximum heap gives a 64
        // MB cache.
        final int cacheSize = maxMemory / 4;
        // Initialize the LRU cache with a specific size
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Return the size of Bitmap in bytes
                return sizeOfBitmap(key, bitmap);
            }

            protected int sizeOfBitmap(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };

        // Add a scroll listener to load thumbnails when the list is scrolled
        if (this.listView != null) {
            this.listView.setOnScrollListener(this);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Return the row of files for the given child position.
        return ((Roll) rolls.get(groupPosition)).getRollFiles().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Return the child ID as the child position.
        return childPosition;
    }

    /**
     * Inflates the row layout once per recycled view and sizes all four frames as itemWidth
     * squares with 2px side margins; every bind then resets the frames and fills them from the
     * current RollFile[] row.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;

        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_roll, null);
            holder.fileContainer = convertView.findViewById(R.id.root_wrap); //主体容器
            holder.frame1 = convertView.findViewById(R.id.roll_item1);       //主体容器1
            holder.frame2 = convertView.findViewById(R.id.roll_item2);       //主体容器2
            holder.frame3 = convertView.findViewById(R.id.roll_item3);       //主体容器3
            holder.frame4 = convertView.findViewById(R.id.roll_item4);       //主体容器4

            holder.checkBox1 = convertView.findViewById(R.id.roll_iv_cb1);  //选中框1
            holder.checkBox2 = convertView.findViewById(R.id.roll_iv_cb2);  //选中框2
            holder.checkBox3 = convertView.findViewById(R.id.roll_iv_cb3);  //选中框3
            holder.checkBox4 = convertView.findViewById(R.id.roll_iv_cb4);  //选中框4
            //容器宽度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            layoutParams.setMargins(2, 0, 2, 0);
            holder.frame1.setLayoutParams(layoutParams);
            holder.frame2.setLayoutParams(layoutParams);
            holder.frame3.setLayoutParams(layoutParams);
            holder.frame4.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Each child item is one row array, so the cast below expects RollFile[]; any other item
        // type here would throw ClassCastException.
        Object child = ((Roll) rolls.get(groupPosition)).getRollFiles().get(childPosition);
        // Must run before binding: all four frames are hidden first, so a short row shows only its
        // bound frames. A row of three files leaves frame4 INVISIBLE, which still takes its space
        // and keeps the grid aligned.
        updateCheckBoxVisibility(holder); // update childView checkbox visibility
        RollFile[] rollFiles = (RollFile[]) child;
        bindRollFiles(holder.fileContainer, rollFiles);
        return convertView;
    }


    /**
     * For frames that get bound, bindRollFiles later sets the checkbox from the file's checked
     * flag, so this showCheckBoxes choice lasts only on frames left unbound.
     */
    private void updateCheckBoxVisibility(ChildViewHolder holder) {
        holder.frame1.setVisibility(View.INVISIBLE);
        holder.frame2.setVisibility(View.INVISIBLE);
        holder.frame3.setVisibility(View.INVISIBLE);
        holder.frame4.setVisibility(View.INVISIBLE);
        if (showCheckBoxes) {
            holder.checkBox1.setVisibility(View.VISIBLE);
            holder.checkBox2.setVisibility(View.VISIBLE);
            holder.checkBox3.setVisibility(View.VISIBLE);
            holder.checkBox4.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox1.setVisibility(View.GONE);
            holder.checkBox2.setVisibility(View.GONE);
            holder.checkBox3.setVisibility(View.GONE);
            holder.checkBox4.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on the layout order: child i of the row is the i-th frame, and inside each frame
     * child 0 is the thumbnail, child 1 the checkbox and child 2 the video icon. files.length must
     * not exceed the four frames. The tags set here are how clicks, visible-range loads and
     * finished tasks find these views later.
     */
    private void bindRollFiles(LinearLayout layout, RollFile[] files) {
        //一行几个元素，走这个循环几次
        int rows = files.length;
        for (int i = 0; i < rows; i++) {
            final RollFile file = files[i];
            //文件存放路径
            String filePath = file.get_filePath();
            //文件是否为视频
            boolean isVideo = file.is_isVideo();
            //图片的缩略图对象
            Bitmap bitmap = getCachedBitmap(filePath);
            FrameLayout frameLayout = (FrameLayout) layout.getChildAt(i);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.setTag("fl_" + filePath);
            //框容器图片
            ImageView imageView = (ImageView) frameLayout.getChildAt(0);
            imageView.setTag("iv_" + filePath);
            // Listeners are recreated on every bind so a recycled view acts on the file it shows
            // now, not the one it showed before.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onThumbnailClick(v, file);
                }
            });
            //选中框
            ImageView checkBox = (ImageView) frameLayout.getChildAt(1);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItemChecked(v, file);
                }
            });
            checkBox.setTag("cb_" + filePath);

            //视频图片
            ImageView videoImage = (ImageView) frameLayout.getChildAt(2);
            videoImage.setTag("iv_video_icon_" + filePath);

            if (isVideo) {
                videoImage.setVisibility(View.VISIBLE);
            } else {
                videoImage.setVisibility(View.GONE);
            }
            // Checkbox visibility doubles as the selection state that the click handlers read back
            // through isShown().
            if (file.is_isChecked()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // A cache miss only shows the placeholder; decoding is started by the scroll
            // callbacks, not by binding.
            if (bitmap != null) {
                //如果缓存里面包含
                imageView.setImageBitmap(bitmap);
            } else {
                //如果没有包含 设置空
                imageView.setImageResource(R.drawable.ic_empty_icon);
            }
        }
    }

    /**
     * Counts rows, not files; a roll of ten files in rows of four would report three children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Return the number of child objects for the specified group position.
        return ((Roll) rolls.get(groupPosition)).getRollFiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Return the `Roll` object at the specified group position.
        return rolls.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Return the number of `Roll` objects in the adapter.
        return rolls.size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Return the group position as the group ID.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {

            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_titel, null);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        Roll roll = (Roll) rolls.get(groupPosition);
        holder.titleView.setText(roll.get_title());
        holder.setRoll(roll);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Return false, as the IDs may change over time.
        return false;
    }

    /**
     * Taps are handled by the listeners on the inner image views, not by the list's child
     * selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Return false, as the child items are not selectable.
        return false;
    }

    /**
     * Returns null on a miss or after eviction; callers pass the raw path, never a tagged one.
     */
    public Bitmap getCachedBitmap(String imgPath) {
        return bitmapCache.get(imgPath);
    }

    /**
     * Keeps the first bitmap stored for a path, so a later decode for the same path is dropped
     * while the older entry is still cached.
     */
    public void cacheBitmap(String imgPath, Bitmap bitmap) {
        if (getCachedBitmap(imgPath) == null) {
            bitmapCache.put(imgPath, bitmap);
        }
    }

    /**
     * cancel(false) lets a running decode finish, which still caches its bitmap, but AsyncTask
     * then calls onCancelled instead of onPostExecute, so the view is not updated and the task
     * never removes itself; clearing the set covers that.
     */
    public void cancelLoadingTasks() {
        if (loadingTasks == null) return;
        for (ThumbnailLoadTask task : loadingTasks) {
            task.cancel(false);
        }
        loadingTasks.clear();
    }

    /**
     * Deletes the checked files.
     */
    public void deleteSelectedRollFiles() {
        LogUtil.logDebug("RollAdapter", "deleteSelectRollFile checkedFile=" + checkedPaths);
        if (checkedPaths == null) {
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // above Android 10
            final String[] filePaths = new String[checkedPaths.size()];
            for (int i = 0; i < checkedPaths.size(); i++) {
                String cb_filePath = (String) checkedPaths.get(i);
                // Entries in checkedPaths are "cb_" + path; the path is what follows the prefix.
                String filePath = cb_filePath.substring(3);
                LogUtil.logDebug("RollAdapter", "deleteSelectRollFile filePath=" + filePath);
                filePaths[i] = filePath;
            }
            deleteSelfPublicFiles(filePaths);
        } else {
            // Each entry loses its "cb_" prefix before deletion; the boolean returned by
            // File.delete is not checked, so a failed delete still clears that entry.
            for (String cb_filePath : (ArrayList<String>) checkedPaths) {
                cb_filePath = cb_filePath.substring(3);
                File file1 = new File(cb_filePath);
                file1.delete();
            }
            if (checkedPaths != null) checkedPaths.clear();
            // With checkedPaths now empty, the broadcast carries false for both share and delete.
            sendShareBroadcast();
        }
    }

    public boolean isShowCheckBoxes() {
        return showCheckBoxes;
    }

    public int getCheckedCount() {
        if (checkedPaths == null) return 0;
        return checkedPaths.size();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public ArrayList getCheckedUris() {
        ArrayList<Uri> uris = null;
        if (checkedPaths != null) {
            uris = new ArrayList<>();
            if (checkedPaths.size() == 1) {
                String filePath = ((String) checkedPaths.get(0)).substring(3);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Uri pictureUri = FileProvider.getUriForFile(ZendevoApplication.getInstance(), "com.zendevo.zendevo.provider", new File(filePath));
                    uris.add(pictureUri);
                } else {
                    Uri pictureUri = Uri.fromFile(new File(filePath));
                    uris.add(pictureUri);
                }
            } else {
                for (String cb_filePath : (ArrayList<String>) checkedPaths) {
                    String filePath = cb_filePath.substring(3);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Uri pictureUri = FileProvider.getUriForFile(ZendevoApplication.getInstance(), "com.zendevo.zendevo.provider", new File(filePath));
                        uris.add(pictureUri);
                    } else {
                        Uri pictureUri = Uri.fromFile(new File(filePath));
                        uris.add(pictureUri);
                    }
                }
            }
        }
        return uris;
    }

    /**
     * Share rule: if any selected path ends in ".mp4", sharing is enabled only while fewer than
     * two items are selected, so exactly one video alone. Otherwise any non-empty selection
     * enables it. One video plus one photo (size 2) gives share false and delete true. Delete is
     * enabled whenever at least one item is selected.
     */
    public void sendShareBroadcast() {
        if (checkedPaths == null) {
            return;
        }
        boolean groupHasMovie = false;
        for (String cb_filePath : (ArrayList<String>) checkedPaths) {
            if (cb_filePath.endsWith(".mp4")) {
                groupHasMovie = true;
            }
        }

        Intent intent = new Intent("com.zendevo.zendevo.action_roll_share_del_enable_received");
        if (groupHasMovie) {
            intent.putExtra("ROLL_SHARE_ENABLE", 2 > checkedPaths.size());
        } else {
            intent.putExtra("ROLL_SHARE_ENABLE", checkedPaths.size() > 0);
        }

        intent.putExtra("ROLL_DELETE_ENABLE", checkedPaths.size() > 0);
        context.sendBroadcast(intent);
    }

    /**
     * Works only from the clicked view's tag: "iv_" + path. In select mode that tag is rewritten
     * to the checkbox tag, and the checkbox's current visibility decides whether the file is being
     * checked or unchecked.
     */
    private void onThumbnailClick(View v, RollFile file) {
        if (v.getTag() != null) {
            if (selectMode) {
                // 当前为多选模式， 点击预览按钮，选中改图片
                ImageView selectedImageView = (ImageView) listView.findViewWithTag(v.getTag().toString().replaceFirst("iv_", "cb_"));
                //选中状态下点击图片勾选按钮切换未选中，当前为未选中切换为选中
                if (selectedImageView.isShown()) {
                    selectedImageView.setVisibility(View.GONE);
                    // The contains checks keep checkedPaths free of duplicates; the RollFile flag
                    // changes only when the list actually changes.
                    if (checkedPaths.contains(selectedImageView.getTag().toString())) {
                        checkedPaths.remove(selectedImageView.getTag().toString());
                        file.set_isChecked(false);
                    }
                } else {
                    selectedImageView.setVisibility(View.VISIBLE);
                    if (!checkedPaths.contains(selectedImageView.getTag().toString())) {
                        checkedPaths.add(selectedImageView.getTag().toString());
                        file.set_isChecked(true);
                    }
                }
                sendShareBroadcast();
            } else {
                // Outside select mode a tap opens the file; the path follows the tag's prefix, as in
                // checkedPaths entries.
                File picFile = new File(v.getTag().toString().substring(3));
                if (null != fileClickListener) {
                    fileClickListener.onFileClick(picFile);
                }
            }
        }
    }

    /**
     * Same toggle as the select-mode thumbnail tap, but the tapped view is the checkbox itself.
     * Each path ends with a broadcast so share and delete buttons follow the new selection count.
     */
    private void toggleItemChecked(View view, RollFile file) {
        ImageView selectedImageView = (ImageView) view;
        //选中状态下点击图片勾选按钮切换未选中，当前为未选中切换为选中
        if (selectedImageView.isShown()) {
            selectedImageView.setVisibility(View.GONE);
            if (checkedPaths.contains(selectedImageView.getTag().toString())) {
                checkedPaths.remove(selectedImageView.getTag().toString());
                file.set_isChecked(false);
            }
        } else {
            selectedImageView.setVisibility(View.VISIBLE);
            if (!checkedPaths.contains(selectedImageView.getTag().toString())) {
                checkedPaths.add(selectedImageView.getTag().toString());
                file.set_isChecked(true);
            }
        }
        sendShareBroadcast();
    }

    /**
     * Positions are flat list positions that include group headers; getItemAtPosition returns a
     * Roll for those, and the class check skips them. With first=3 and count=5, positions 3
     * through 7 are examined. Cache hits are drawn at once and misses start one task per file. Any
     * exception stops the rest of the range.
     */
    private void loadVisibleThumbnails(int firstVisibleItem, int visibleItemCount) {
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            try {
                Object item = listView.getItemAtPosition(i);
                if (item != null && item.getClass().equals(RollFile[].class)) {
                    RollFile[] roll_files = (RollFile[]) item;
                    for (int j = 0; j < roll_files.length; j++) {
                        RollFile roll_file = roll_files[j];
                        String imgPath = roll_file.get_filePath();
                        Bitmap bitmap = getCachedBitmap(imgPath);
                        if (bitmap == null) {
                            ThumbnailLoadTask task = new ThumbnailLoadTask();
                            loadingTasks.add(task);
                            // execute() on a default AsyncTask runs tasks one after another on a
                            // single background thread, so thumbnails appear in request order.
                            task.execute(new String[]{imgPath});
                        } else {
                            ImageView imageView = (ImageView) listView.findViewWithTag("iv_" + imgPath);
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        }
    }

    /**
     * Turning checkboxes on selects every file in every roll. Turning them off unchecks every
     * file. Either way checkedPaths is emptied first, so two rolls with five and three files end
     * with eight entries or none. The broadcast and redraw then reflect the new state.
     */
    public void setShowCheckBoxes(boolean showCheckBoxes) {
        this.showCheckBoxes = showCheckBoxes;
        //重置当前选中文件集合
        checkedPaths.clear();
        for (int i = 0; i < rolls.size(); i++) {
            Roll roll = (Roll) rolls.get(i);
            for (Object item : roll.getRollFiles()) {
                // Only RollFile[] rows are walked; any other item type in a roll is skipped.
                if (item.getClass().equals(RollFile[].class)) {
                    RollFile[] roll_files2 = (RollFile[]) item;
                    for (int j = 0; j < roll_files2.length; j++) {
                        RollFile roll_file = roll_files2[j];
                        String imgPath = roll_file.get_filePath();
                        imgPath = "cb_" + imgPath;
                        if (this.showCheckBoxes) {
                            checkedPaths.add(imgPath);
                            roll_file.set_isChecked(true);
                        }
                        if (!this.showCheckBoxes) {
                            roll_file.set_isChecked(false);
                        }
                    }
                }
            }
        }

        sendShareBroadcast();
        notifyDataSetChanged();
    }

    /**
     * Only flips the mode and redraws; checkedPaths and the file flags are left as they are.
     */
    public void toggleSelectMode() {
        selectMode = !selectMode;
        notifyDataSetChanged();
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
        this.fileClickListener = listener;
    }

    /**
     * Records the visible window on every call but loads only once, on the first call with visible
     * items. Later loads wait for the scroll to go idle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        if (pendingInitialLoad && visibleItemCount > 0) {
            loadVisibleThumbnails(firstVisibleItem, visibleItemCount);
            pendingInitialLoad = false;
        }
    }

    /**
     * Idle loads the last recorded window. Touch scrolling or flinging cancels pending decodes, so
     * rows that fly past are not decoded.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Load thumbnails for the visible items
            loadVisibleThumbnails(firstVisibleItem, visibleItemCount);
        } else {
            cancelLoadingTasks();
        }
    }

    /**
     * Callback for a click on a file thumbnail
     */
    public interface OnFileClickListener {
        void onFileClick(File file);
    }

    /**
     * Stored in the header view's tag so a recycled header skips findViewById.
     */
    private class GroupViewHolder implements View.OnClickListener {
        TextView titleView;
        private Roll roll;

        public void setRoll(Roll roll) {
            this.roll = roll;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * frame1 to frame4 are the same views bindRollFiles reaches by index through fileContainer;
     * the checkbox fields are only used for the visibility reset.
     */
    private class ChildViewHolder {
        LinearLayout fileContainer;
        FrameLayout frame1;
        FrameLayout frame2;
        FrameLayout frame3;
        FrameLayout frame4;
        ImageView checkBox1;
        ImageView checkBox2;
        ImageView checkBox3;
        ImageView checkBox4;
    }

    /**
     * One task per path: doInBackground runs on a worker thread and records currentPath, and
     * onPostExecute runs on the main thread and reads it back.
     */
    class ThumbnailLoadTask extends AsyncTask {
        private String currentPath;

        /**
         * Paths ending in ".mp4" get an extracted video frame and all others a sampled image
         * decode; either may return null, which the callers treat as no thumbnail.
         */
        private Bitmap decodeThumbnail(String imgPath) {
            Bitmap mBitmap;
            if (imgPath.endsWith(".mp4")) {
                mBitmap = FileUtil.extractVideoFrame(imgPath);
            } else {
                mBitmap = BitmapUtils.decodeSampledFile(imgPath, 2);
            }
            return mBitmap;
        }

        /**
         * Caches before returning, so a bitmap decoded by a task cancelled mid-run is still reused
         * by the next load of that path.
         */
        protected Bitmap loadThumbnail(String... params) {

            currentPath = params[0];
            Bitmap mBitmap = decodeThumbnail(currentPath);
            if (mBitmap != null) {
                cacheBitmap(params[0], mBitmap);
            }
            return mBitmap;
        }

        /**
         * The view is looked up by tag at completion time, so if its row was recycled for another
         * file the lookup misses and only the cache keeps the result. A null result leaves the
         * placeholder.
         */
        protected void updateThumbnailView(Bitmap result) {
            super.onPostExecute(result);
            ImageView imageView = (ImageView) listView.findViewWithTag("iv_" + currentPath);
            if (imageView != null && result != null) {
                imageView.setImageBitmap(result);
            }
            loadingTasks.remove(this);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadThumbnail((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            updateThumbnailView((Bitmap) o);
        }
    }

    /**
     * Deletes the given files, asking the system for permission when some of them are not owned by this app.
     *
     * @param disPlayName full paths of the files to delete
     */
    private void deleteSelfPublicFiles(String[] disPlayName) {
        LogUtil.logDebug("RollAdapter", "deleteSelfPublicFile disPlayName=" + new Gson().toJson(disPlayName));
        //查询指定 path 前缀的文件
        try {
            // Display names are the last path segment, so "/sdcard/Movies/x/a.mp4" becomes
            // "a.mp4".
            String[] args = new String[disPlayName.length];
            for (int i = 0; i < disPlayName.length; i++) {
                String[] split = disPlayName[i].split("/");
                args[i] = split[split.length - 1];
            }
            // DISPLAY_NAME is "_display_name", so three names build "_display_name=? or
            // _display_name=? or _display_name=?", one placeholder per argument.
            String selection = "";
            for (int i = 0; i < args.length; i++) {
                if (i == 0) {
                    selection += MediaStore.Video.Media.DISPLAY_NAME + "=?";
                } else {
                    selection += " or " + MediaStore.Video.Media.DISPLAY_NAME + "=?";
                }
            }
            LogUtil.logDebug("RollAdapter", "deleteSelfPublicFile selection=" + selection);
            //这里使用Video，是我们只对video目录下的文件进行搜索和删除操作。如果需要对其他目录进行操作，可将uri修改为相应目录的uri
            final Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            List<Uri> uriList = new ArrayList<>();
            List<String> ownerPackageNameList = new ArrayList<>();
            //查询对应文件目录和uri
            Cursor query = context.getContentResolver().query(collection,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.OWNER_PACKAGE_NAME, MediaStore.Video.VideoColumns.RELATIVE_PATH}, selection,
                    args, null);
            while (query.moveToNext()) {
                int columnIndex = query.getColumnIndex(MediaStore.Video.Media._ID);
                int id = query.getInt(columnIndex);
                int packageNameIndex = query.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME);
                String ownerPackageName = query.getString(packageNameIndex);
                int relativePathIndex = query.getColumnIndex(MediaStore.Video.VideoColumns.RELATIVE_PATH);
                String relativePath = query.getString(relativePathIndex);
                LogUtil.logDebug("RollAdapter", "deleteSelfPublicFile relative_path=" + relativePath
                        + " path=" + Environment.DIRECTORY_MOVIES + "/ZendevoApp/");
                //如果查询出的目录是我们想要的目录则找出其目录下的图片
                boolean flag = false;
                // The row matches when any given full path contains its RELATIVE_PATH, such as
                // "Movies/x/" inside "/sdcard/Movies/x/a.mp4".
                for (int i = 0; i < disPlayName.length; i++) {
                    if (disPlayName[i].contains(relativePath)) {
                        //此时说明该文件在指定目录下
                        flag = true;
                    }
                }
                if (flag) {
                    //指定目录下的文件uri添加到集合中
                    Uri uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id);
                    uriList.add(uri);
                    ownerPackageNameList.add(ownerPackageName);
                }
            }
            query.close();
            LogUtil.logDebug("RollAdapter", "deleteSelfPublicFile ownerPackageNames=" + ownerPackageNameList.toString());
            LogUtil.logDebug("RollAdapter", "deleteSelfPublicFile videoUris=" + uriList.toString());
            // The list's string form shows a missing owner package as "null". If any matched row
            // has one, deletion goes through the system prompt; otherwise every given path is
            // deleted directly.
            if (ownerPackageNameList.toString().contains("null")) {
                LogUtil.logDebug("RollAdapter", "\u5f85\u5220\u9664\u6587\u4ef6\u96c6\u5408\u5305\u542bnull,\u51c6\u5907\u7533\u8bf7\u7cfb\u7edf\u5220\u9664\u6743\u9650");
                // If nothing matched, no request is made and the selection stays as it is.
                if (uriList.size() > 0) {
                    requestDeletePermission(uriList);
                }
            } else {
                LogUtil.logDebug("RollAdapter", "\u5f85\u5220\u9664\u6587\u4ef6\u96c6\u5408\u666e\u901a\u5220\u9664");
                // Deletes every given path by file, including non-video files, then clears the
                // selection, broadcasts disabled buttons and asks RollActivity to refresh its
                // page.
                for (int i = 0; i < disPlayName.length; i++) {
                    File file1 = new File(disPlayName[i]);
                    file1.delete();
                }
                if (checkedPaths != null) {
                    checkedPaths.clear();
                }
                sendShareBroadcast();
                ((RollActivity) context).updatePageUI();
            }
        } catch (RecoverableSecurityException exception) {
            // Raised when this app may not modify another app's media; its user action carries the
            // intent sender for the system confirmation prompt, whose result returns under
            // recoverableRequestCode.
            LogUtil.logDebug("RollAdapter", "deleteSelfPublicFile RecoverableSecurityException");
            try {
                RemoteAction remoteAction = exception.getUserAction();
                PendingIntent pendingIntent = remoteAction.getActionIntent();
                IntentSender intentSender = pendingIntent.getIntentSender();
                Activity activity = (Activity) context;
                //需要弹出系统弹窗确认删除
                activity.startIntentSenderForResult(intentSender, recoverableRequestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 向系统请求删除外部存储卡中的文件
     *
     * @param uriList 待删除的文件集合
     */
    private void requestDeletePermission(List<Uri> uriList) {
        LogUtil.logDebug("RollAdapter", "requestDeletePermission uriList=" + uriList.toString());
        // The only caller runs on SDK levels above Q, so this check holds on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(context.getContentResolver(), uriList);
            try {
                Activity activity = (Activity) context;
                activity.startIntentSenderForResult(pi.getIntentSender(), deleteRequestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        }
    }

}
