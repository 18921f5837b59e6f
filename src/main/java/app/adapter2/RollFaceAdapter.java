/*
 * Shows rolls as an expandable list: each Roll is a group with a date header, each child a
 * FaceDetectMessage[] row of up to four square thumbnails. Rows show only thumbnails already in
 * thumbCache. When scrolling starts or stops, ThumbnailLoadTasks look each message up in the
 * database, decode, cache under path plus "_" plus id, and show the result. Thumbs, checkboxes and
 * labels are tagged with a prefix plus path and id, which both loading and selection use.
 * Selection lives both in selectedPaths and in each message's checked flag, and each change
 * broadcasts whether share and delete are enabled.
 */
package app.adapter2;

import app.util.CameraCapabilities;
import app.util.FileUtil;
import app.log.LogUtil;
import app.database.DatabaseQueries;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RollFaceAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {

    private Context context;
    private List rolls = new ArrayList();
    private PinnedHeaderExpandableListView listView;
    private OnFaceClickListener clickListener;
    /**
     * Columns per row; the row layout has four thumb frames and bindThumbnails puts one message in
     * each.
     */
    final int spanCount = 4;
    final int maxSpan = 4;
    final int step = 1;
    int itemSize = 0;

    /**
     * Selection tags of the form "cb_" + path + "_" + message id; broadcastSelectionState,
     * getSelectedIds and deleteSelectedFiles all parse this form.
     */
    public ArrayList selectedPaths = null;
    /**
     * In select mode every message starts checked; see setSelectMode.
     */
    public boolean selectMode = false;
    private boolean editMode = false;

    /**
     * Thumbnails keyed by path + "_" + message id, measured in bytes of each bitmap.
     */
    private LruCache thumbCache;
    /**
     * Tasks started by loadVisibleThumbnails; each leaves the set in showThumbnail or onCancelled.
     */
    private Set runningTasks;;

    /**
     * Static, so it is shared by every instance; it starts true and this class only clears it, in
     * onScroll.
     */
    public static boolean initialLoadPending = true;

    /**
     * Last visible range from onScroll, reused when scrolling stops.
     */
    private int firstVisibleItem;
    private int visibleItemCount;

    public RollFaceAdapter(Context context, ArrayList<Roll> rolls,  PinnedHeaderExpandableListView faceListView) {

        this.context = context;
        this.rolls = rolls;
        this.listView = faceListView;
        // Thumb edge length is AppGlobals.screenWidth minus 16 * step, split over spanCount
        // columns. For example, 1080 gives (1080 - 16) / 4 = 266.
        itemSize = (AppGlobals.screenWidth - 16 * step) / spanCount;
        runningTasks = new HashSet();
        selectedPaths = new ArrayList();

        int mem_cached_size = (int) Runtime.getRuntime().maxMemory();

        // The budget is a sixth of the maximum heap in bytes; a 256 MB heap limit gives about 42.7
        // MB of thumbnails before the least recently used are evicted.
        thumbCache = new LruCache(mem_cached_size / 6) {
            protected int byteSize(String key, Bitmap value){
                return value.getByteCount();
            }

            @Override
            protected int sizeOf(Object key, Object value){
                return byteSize((String) key, (Bitmap) value);
            }
        };

        // Without a list no scroll listener is set, and scroll callbacks are what start thumbnail
        // loading.
        if (this.listView != null){
            this.listView.setOnScrollListener(this);
        }

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Each child is one row array in the roll's files, so this counts rows, not messages.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        Roll currRoll = (Roll) this.rolls.get(groupPosition);

        return currRoll.getRollFiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rolls.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return rolls.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    /**
     * Only dateView is filled, with the roll title formatted by CameraCapabilities.formatDate;
     * headerView is left as inflated.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        GroupViewHolder groupHolder;
        if (view == null){
            groupHolder = new GroupViewHolder();

            view = LayoutInflater.from(context).inflate(2131558877, null);
            groupHolder.headerView = (TextView) view.findViewById(2131365733);
            groupHolder.dateView = (TextView) view.findViewById(2131365732);

            view.setTag(groupHolder);
        }
        else{
            groupHolder = (GroupViewHolder) view.getTag();
        }

        Roll currRoll = (Roll) rolls.get(groupPosition);
        LogUtil.logDebug("", "FaceAdapter getGroupView currRoll.get_title:" + currRoll.get_title());
        groupHolder.dateView.setText(CameraCapabilities.formatDate(currRoll.get_title(), "YYYY-MM-DD"));
        groupHolder.setRoll(currRoll);

        return view;
    }

/**
 * Holds a group header's views and the roll last bound to it.
 */
private class GroupViewHolder implements View.OnClickListener {
    TextView headerView;
    TextView dateView;
    private Roll roll;

    public void setRoll(Roll roll) {
        this.roll = roll;
    }

    @Override
    public void onClick(View v) {
    }


}

/**
 * Views of one child row; the first to fourth frames and checkboxes match indexes 0 to 3 of the
 * row's message array.
 */
private class ChildViewHolder {
    LinearLayout rowLayout;
    FrameLayout firstThumbFrame;
    FrameLayout secondThumbFrame;
    FrameLayout thirdThumbFrame;
    FrameLayout fourthThumbFrame;

    ImageView firstCheckBox;
    ImageView secondCheckBox;
    ImageView thirdCheckBox;
    ImageView fourthCheckBox;

}

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {

        ChildViewHolder childHolder;
        if (view == null){
            childHolder = new ChildViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_children, null);
            childHolder.rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);

            childHolder.firstThumbFrame = (FrameLayout) view.findViewById(R.id.first_thumb_frame);

            childHolder.secondThumbFrame = (FrameLayout) view.findViewById(R.id.second_thumb_frame);

            childHolder.thirdThumbFrame = (FrameLayout) view.findViewById(R.id.third_thumb_frame);

            childHolder.fourthThumbFrame = (FrameLayout) view.findViewById(R.id.fourth_thumb_frame);

            childHolder.firstCheckBox = (ImageView) view.findViewById(R.id.first_checkbox);
            childHolder.secondCheckBox = (ImageView) view.findViewById(R.id.second_checkbox);
            childHolder.thirdCheckBox = (ImageView) view.findViewById(R.id.third_checkbox);
            childHolder.fourthCheckBox = (ImageView) view.findViewById(R.id.fourth_checkbox);

            // set width to thumb frame
            LinearLayout.LayoutParams thumbFrameParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            // One LayoutParams object is shared by all four frames, each an itemSize square with a
            // one-pixel margin on both sides.
            thumbFrameParams.setMargins(1, 0, 1, 0);

            childHolder.firstThumbFrame.setLayoutParams(thumbFrameParams);
            childHolder.secondThumbFrame.setLayoutParams(thumbFrameParams);
            childHolder.thirdThumbFrame.setLayoutParams(thumbFrameParams);
            childHolder.fourthThumbFrame.setLayoutParams(thumbFrameParams);

            view.setTag(childHolder);
        }
        else{
            childHolder = (ChildViewHolder) view.getTag();
        }


        // With no rolls or an empty roll, the row is returned without binding.
        if (rolls.size() > 0 && ((Roll)rolls.get(groupPosition)).getRollFiles().size() > 0) {
            Object facesObj =((Roll) rolls.get(groupPosition)).getRollFiles().get(childPosition);

            // restore the Container and thumb frame's states
            updateCheckBoxes(childHolder);

            FaceDetectMessage[] faces = (FaceDetectMessage[]) facesObj;

           // Because updateCheckBoxes hid all four frames, only as many frames become visible as
           // this row has messages; a row of three leaves the fourth INVISIBLE, so it keeps its
           // space and the columns stay aligned.
           bindThumbnails(childHolder.rowLayout, faces);

        }

        return view;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Same empty-data guard as getChildView; returns null when there are no rolls or the group
        // has no rows.
        if (rolls.size() != 0 && ((Roll) rolls.get(groupPosition)).getRollFiles().size() != 0) {
            return ((Roll) rolls.get(groupPosition)).getRollFiles().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


public boolean isEditMode(){
    return this.editMode;
}

    /**
     * Edit mode changes what a thumb click does in onItemClick; the list is redrawn after each
     * toggle.
     */
    public void toggleEditMode() {

        this.editMode = !this.editMode;

        notifyDataSetChanged();
    }

    public boolean isSelectMode(){
        return this.selectMode;
    }

    // select all for the folder, or single for one thumb
    public void setSelectMode (boolean _selectMode){

        this.selectMode = _selectMode;

        // reset the select
        this.selectedPaths.clear();

        // Walks every message in every roll, skipping entries that are not FaceDetectMessage[].
        // True adds each message's "cb_" tag and checks it; false leaves the set empty and
        // unchecks all. Two rolls of 3 and 2 messages in select mode give five tags.
        for (int i = 0; i < rolls.size(); i++ ) {

            for (int j = 0; j < ((Roll) rolls.get(i)).getRollFiles().size(); j++) {

                if (((Roll) rolls.get(i)).getRollFiles().get(j).getClass().equals(FaceDetectMessage[].class)) {

                    FaceDetectMessage[] alarms = (FaceDetectMessage[]) ((Roll) rolls.get(i)).getRollFiles().get(j);

                    for (int k = 0; k < alarms.length; k++){

                        String picPath = "cb_" + alarms[k].getPicFilePath() + "_" + alarms[k].getMessageId();

                        if (selectMode) {
                            // select all for each one.
                            selectedPaths.add(picPath);
                            // select all current
                            alarms[k].set_isChecked(true);
                        }

                        if (!selectMode){
                            alarms[k].set_isChecked(false);
                        }

                    }
                }
            }
        }

        // Announces the new share and delete state, then redraws so the checkboxes follow the
        // checked flags.
        broadcastSelectionState();

        notifyDataSetChanged();
    }

    /**
     * Ids come back as strings, in the order their tags were added.
     */
    public List getSelectedIds(){
        List ids = new ArrayList();
        if (selectedPaths != null) {
            for (String selectedPath : (ArrayList<String>) selectedPaths) {
                // Tags have the form "cb_" + path + "_" + id. For "cb_/a/b.jpg_42", the part after
                // the last "_" is "42".
                String id = selectedPath.substring(selectedPath.lastIndexOf("_") + 1);
                ids.add(id);
            }
        }

        return ids;
    }

    /**
     * Cutting a tag at its last "_" leaves "cb_" plus the path, so the .mp4 test looks at the file
     * name. With any .mp4 selected, share is enabled only when exactly one item is selected in
     * all; otherwise it is enabled when anything is selected. Delete is enabled whenever anything
     * is selected. One .mp4 plus one .jpg gives share false and delete true.
     */
    private void broadcastSelectionState(){

        if (selectedPaths == null){
            return;
        }

        // check current selected
        boolean hasDefFile = false;
        for (String selectedPath : (ArrayList<String>) selectedPaths) {
            if (selectedPath.substring(0, selectedPath.lastIndexOf("_")).endsWith(".mp4")) {
                hasDefFile = true;
            }
        }

        // notify
        Intent intent = new Intent("com.zendevo.zendevo.action_roll_share_del_enable_received");

        if (hasDefFile){

            boolean shareEnable = false;
            if (2 > selectedPaths.size()){
                // only one def file is selected can be shared
                shareEnable = true;
            }

            intent.putExtra("ROLL_SHARE_ENABLE", shareEnable);
        }else{
            intent.putExtra("ROLL_SHARE_ENABLE", selectedPaths.size() > 0);
        }

        intent.putExtra("ROLL_DELETE_ENABLE", selectedPaths.size() > 0);
        context.sendBroadcast(intent);
    }

    /**
     * Hides all four frames and sets checkbox visibility from selectMode. bindThumbnails then
     * shows each frame it fills and sets that frame's checkbox from the message's checked flag.
     */
    private void updateCheckBoxes(ChildViewHolder childHolder){

        childHolder.secondThumbFrame.setVisibility(View.INVISIBLE);
        childHolder.thirdThumbFrame.setVisibility(View.INVISIBLE);
        childHolder.fourthThumbFrame.setVisibility(View.INVISIBLE);
        childHolder.firstThumbFrame.setVisibility(View.INVISIBLE);

        // if is in select mode, show the checkbox, when single select, should set visible in onclick listener
        if (this.selectMode) {
            childHolder.firstCheckBox.setVisibility(View.VISIBLE);
            childHolder.secondCheckBox.setVisibility(View.VISIBLE);
            childHolder.thirdCheckBox.setVisibility(View.VISIBLE);
            childHolder.fourthCheckBox.setVisibility(View.VISIBLE);
        }else {
            childHolder.firstCheckBox.setVisibility(View.GONE);
            childHolder.secondCheckBox.setVisibility(View.GONE);
            childHolder.thirdCheckBox.setVisibility(View.GONE);
            childHolder.fourthCheckBox.setVisibility(View.GONE);
        }

    }

    /**
     * The clicked view is the checkbox itself, and its tag is the selection tag. A shown box is
     * hidden and its tag removed; a hidden box is shown and its tag added. The checked flag
     * changes only when set membership changes, so no tag is stored twice.
     */
    private void toggleItemSelection(View itemView, FaceDetectMessage message) {

        ImageView selectionBox = (ImageView) itemView;

        if (selectionBox.isShown()){
            selectionBox.setVisibility(View.GONE);

            if (selectedPaths.contains(selectionBox.getTag().toString())) {
                selectedPaths.remove(selectionBox.getTag().toString());
                // set as unchecked
                message.set_isChecked(false);
            }

        }else{
            selectionBox.setVisibility(View.VISIBLE);

            if (!selectedPaths.contains(selectionBox.getTag().toString())) {
                selectedPaths.add(selectionBox.getTag().toString());
                // set as checked
                message.set_isChecked(true);
            }

        }

        broadcastSelectionState();

    }

    // in edit mode toggle the selection, otherwise pass a loaded thumbnail's message to the click listener
    private void onItemClick(View itemView, FaceDetectMessage message) {

        // Only thumbs bound by bindThumbnails carry a tag; others are ignored.
        if (itemView.getTag() == null) {
            return;
        }

        // select the file, and also check the edit mode.
       if (editMode){


                // detect the current selection state
            ImageView selectionBox = (ImageView) listView.findViewWithTag(itemView.getTag().toString().replace("iv_", "cb_"));

                // Swapping "iv_" for "cb_" in the thumb's tag gives the tag of the same frame's
                // checkbox, found in the list; the steps from here match toggleItemSelection.
                if (selectionBox.isShown()){
                    selectionBox.setVisibility(View.GONE);

                    if (selectedPaths.contains(selectionBox.getTag().toString())) {
                        selectedPaths.remove(selectionBox.getTag().toString());
                        // set as unchecked
                        message.set_isChecked(false);
                    }

                }else{
                    selectionBox.setVisibility(View.VISIBLE);

                    if (!selectedPaths.contains(selectionBox.getTag().toString())) {
                        selectedPaths.add(selectionBox.getTag().toString());
                        // set as checked
                        message.set_isChecked(true);
                    }

                }

               broadcastSelectionState();

        }else {

            // Outside edit mode a click is passed on only when the thumbnail is already cached, so
            // thumbs still showing the placeholder do nothing.
            Bitmap currentBitmap = getCachedThumbnail(message.getPicFilePath() + "_" + message.getMessageId());
            if (currentBitmap != null){

                if(clickListener != null) {
                    clickListener.onFaceClick(message);
                }
            }
        }


    }

    /**
     * Receives the message of a loaded thumbnail clicked outside edit mode.
     */
    public interface OnFaceClickListener {
         void onFaceClick(FaceDetectMessage message);
    }

    public void setClickListener(OnFaceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * bind thumbnail
     */
     private void bindThumbnails( LinearLayout rowLayout, FaceDetectMessage[] faces) {

        // faces must have no more entries than rowLayout has frames, with the frames as its first
        // children. Each frame holds the image at child 0, the checkbox at child 1 and the label
        // at child 3.
        for (int i = 0; i < faces.length; i++) {
            FaceDetectMessage currAlarmFace = faces[i];
            String picPath = currAlarmFace.getPicFilePath();
            String alarmId = currAlarmFace.getMessageId();
            Bitmap bmp = getCachedThumbnail(picPath + "_" + alarmId);

            FrameLayout thumbFrame = (FrameLayout) rowLayout.getChildAt(i);
            thumbFrame.setVisibility(View.VISIBLE);
            thumbFrame.setTag("fl_" + picPath);

            ImageView imagthumb = (ImageView) thumbFrame.getChildAt(0);
            // The "iv_" and "tv_" tags let loadVisibleThumbnails and onItemClick find these views;
            // the "cb_" tag is what selectedPaths stores.
            imagthumb.setTag("iv_" + picPath + "_" + alarmId);
            // A new listener on each bind captures this row's message, so a recycled view acts on
            // the message it now shows.
            imagthumb.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    onItemClick(v, currAlarmFace);
                }
            });

            ImageView currCheckBox = (ImageView) thumbFrame.getChildAt(1);
            currCheckBox.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    toggleItemSelection(v, currAlarmFace);
                }
            });

            currCheckBox.setTag("cb_" + picPath + "_" +alarmId);
            TextView txtView = (TextView) thumbFrame.getChildAt(3);
            txtView.setTag("tv_" + picPath + "_" +  alarmId);
            txtView.setVisibility(View.GONE);

            // This replaces the visibility updateCheckBoxes chose, so the box shows exactly when
            // the message is checked.
            if (currAlarmFace.is_isChecked()) {
                currCheckBox.setVisibility(View.VISIBLE);
            }else{
                currCheckBox.setVisibility(View.GONE);
            }

            // Uncached thumbs get a placeholder chosen by themeStyle; loadVisibleThumbnails
            // replaces it once the bitmap is decoded.
            if(bmp != null) {
                imagthumb.setImageBitmap(bmp);

            }else  {

                if(AppGlobals.appSetting.themeStyle == 0){
                    imagthumb.setImageResource(R.mipmap.picture_thum_bg);
                }
                else{
                    imagthumb.setImageResource(R.mipmap.picture_thum_bg_white);
                }

            }
        }
    }

    /**
     * The first bitmap stored for a key is kept; this is public, so code outside the adapter can
     * fill the cache too.
     */
    public void cacheThumbnail(String currKey, Bitmap bitmap) {

        if (getCachedThumbnail(currKey) == null) {
            thumbCache.put(currKey, bitmap);
        }
    }

    public Bitmap getCachedThumbnail(String currKey) {

        return (Bitmap)thumbCache.get(currKey);
    }

    /**
     * cancel(false) lets a running decode finish and still cache its result. The task then gets
     * onCancelled instead of onPostExecute, and onCancelled removes it from runningTasks, so this
     * loop leaves the set alone.
     */
    public void cancelLoadTasks(){

        if (runningTasks == null){
            return;
        }

        Iterator it = runningTasks.iterator();
        while (it.hasNext()) {
            ThumbnailLoadTask currTask = (ThumbnailLoadTask) it.next();
            currTask.cancel(false);
        }

    }

    /**
     * Only the files on storage are removed; rolls and cached thumbnails stay as they are. The
     * cleared selection is then broadcast with share and delete disabled. The tag "cb_/a/b.jpg_42"
     * deletes "/a/b.jpg".
     */
    public void deleteSelectedFiles(){

        if (selectedPaths == null){
            return;
        }

        // the part of a selection tag between "cb_" and the last "_" is the picture file path
        for (String selectedPath : (ArrayList<String>) selectedPaths) {
            String filePath = selectedPath.substring(3, selectedPath.lastIndexOf("_"));
            new File(filePath).delete();
        }

        if (selectedPaths != null) {
            selectedPaths.clear();
        }

        broadcastSelectionState();
    }

    /**
     * Cancels every task, each of which then removes itself through onCancelled, and empties the
     * thumbnail cache.
     */
    public void releaseCache(){

        if (runningTasks != null) {
            Iterator it = runningTasks.iterator();
            while (it.hasNext()) {
                ThumbnailLoadTask currTask = (ThumbnailLoadTask) it.next();
                currTask.cancel(false);
            }
        }

        if (thumbCache != null) {
            thumbCache.evictAll();
        }
    }

    /**
     * Walks flat list positions in the visible range. Group headers and any item that is not
     * exactly FaceDetectMessage[] are skipped. Each uncached message gets its own task on the
     * shared thread pool. An exception ends the pass and is only printed.
     */
    private void loadVisibleThumbnails(int firstVisibleIndex, int visibleItemCount) {

        // load the thums
        try {

            for (int i = firstVisibleIndex; i < (firstVisibleIndex + visibleItemCount); i++) {
                Object groupChildObj = this.listView.getItemAtPosition(i);

                if (groupChildObj != null && groupChildObj.getClass().equals(FaceDetectMessage[].class)) {

                    FaceDetectMessage[] faces = (FaceDetectMessage[]) groupChildObj;

                    // get each faces
                    for (int k = 0; k < faces.length; k++) {

                        String picFilePath = faces[k].getPicFilePath();
                        String alarmId = faces[k].getMessageId();

                        String key = picFilePath + "_" + alarmId;

                        // ready bitmap from cache
                        Bitmap bmp = getCachedThumbnail(key);

                        // Either lookup is null when that view is not on screen; a cached bitmap
                        // is then not applied, while a task still loads and caches its bitmap.
                        ImageView thumb = (ImageView) this.listView.findViewWithTag("iv_" + picFilePath + "_" + alarmId);
                        TextView thumbText = (TextView) this.listView.findViewWithTag("tv_" + picFilePath + "_" + alarmId);

                        if(bmp == null) {
                            // The constructor gets the message id for the database lookup; the
                            // cache key travels as the execute parameter.
                            ThumbnailLoadTask loadTask = new ThumbnailLoadTask(alarmId, thumbText, thumb);
                            this.runningTasks.add(loadTask);

                            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{key});

                        }else{
                            if (thumb != null) {
                                thumb.setImageBitmap(bmp);
                            }
                        }


                    }


                }


            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;


        // Loads once, on the first callback with visible rows while the static flag is set; later
        // loads come from onScrollStateChanged.
        if(initialLoadPending && visibleItemCount > 0){
            loadVisibleThumbnails(firstVisibleItem, visibleItemCount);
            initialLoadPending = false;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Idle reuses the range saved in onScroll; any other state cancels pending tasks.
        if(scrollState == SCROLL_STATE_IDLE) {

            // scrolling has stopped, load images immediately
            loadVisibleThumbnails(firstVisibleItem, visibleItemCount);

        } else {

            // cancel tasks when scrolling
            cancelLoadTasks();
        }

    }

    /**
     * Replaces the groups and redraws; selectedPaths and cached thumbnails are kept, since their
     * keys depend only on path and message id.
     */
    public void setRolls(List<Roll> rolls) {
        this.rolls = rolls;
        notifyDataSetChanged();
    }

    /**
     * cacheKey holds the message id given to the constructor and is used for the database lookup,
     * not for the cache.
     */
    class ThumbnailLoadTask extends AsyncTask {

        private String cacheKey;
        private TextView titleView;
        private ImageView imageView;
        MessageAlarm myAlarm;


        ThumbnailLoadTask(String alarmId, TextView titleTxt, ImageView imgView) {
            this.titleView = titleTxt;
            this.cacheKey = alarmId;
            this.imageView = imgView;
        }

        /**
         * Tries the message's rich-media directory through CameraCapabilities.loadBitmap with 3,
         * then the alarm picture; a null alarm, or both attempts failing, gives null.
         */
        private Bitmap decodeAlarmThumbnail(MessageAlarm alarm){

            Bitmap currBitmap = null;
            if (alarm != null) {

                String alarmDirPath = FileUtil.getRichMediaPath(alarm);

                currBitmap = CameraCapabilities.loadBitmap(alarmDirPath, 3);

                if (currBitmap == null){
                    // fall back to the alarm picture
                    currBitmap = CameraCapabilities.loadAlarmPicture(alarm);
                }
            }

            return currBitmap;
        }

        /**
         * Runs on the background thread: looks the message up by id, decodes it, and caches a
         * non-null bitmap under alarmIds[0], the path plus "_" plus id key.
         */
        protected Bitmap loadThumbnail(String... alarmIds) {

            // get the alarm message from database
            myAlarm = DatabaseQueries.findAlarmMessageById(cacheKey);

            Bitmap currBitmap = decodeAlarmThumbnail(myAlarm);

            if(currBitmap != null) {
                cacheThumbnail(alarmIds[0], currBitmap);
            }

            return currBitmap;
        }

        /**
         * Runs on the main thread; with both a bitmap and a view it shows the image and hides the
         * label, and in every case the task leaves runningTasks.
         */
        protected void showThumbnail(Bitmap currBitmap){
            super.onPostExecute(currBitmap);

            if(imageView != null && currBitmap != null) {
                imageView.setImageBitmap(currBitmap);
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
            }else{

                if (titleView != null) {
                    if (myAlarm != null) {
                        myAlarm.getIsExpired();
                    }
                }
            }

            runningTasks.remove(this);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadThumbnail((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showThumbnail((Bitmap)o);
        }

        /**
         * A cancelled task never reaches onPostExecute, so it removes itself here.
         */
        @Override
        protected void onCancelled(Object o) {
            runningTasks.remove(this);
        }
    }


}
