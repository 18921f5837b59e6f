/*
 * Feeds an expandable list in which each group is a Roll shown as a dated header and each child is
 * a MessageAlarm[] row of up to four square thumbnails. Each alarm has a key built from the app
 * folder, its mac, times and media prefix, plus "_" and its message id. Its thumbnail, check mark
 * and text view are tagged with "iv_", "cb_" and "tv_" forms of that key, so clicks and loads can
 * find them in the list. Bitmaps load in AlarmPicLoadTask once scrolling goes idle and are cached
 * under that key. Selection is kept as checkbox tags in selectedPaths together with each alarm's
 * checked flag, and every change broadcasts whether share and delete are enabled.
 */
package app.adapter2;

import app.util.CommonUtils;
import app.util.FileUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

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

import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RollAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {

    private Context context;
    private List rolls;
    private PinnedHeaderExpandableListView listView;

    /**
     * Each child row has four frames, and bindAlarms indexes them by array position, so a row
     * array must hold no more than four alarms.
     */
    final int columnCount = 4;
    final int rowCount = 4;
    final int spacing = 1;

    private Set loadingTasks;
    private LruCache bitmapCache;

    /**
     * Square cell side in pixels. With a 1080 px screen width, (1080 - 16) / 4 = 266, and each
     * cell also gets a 1 px margin on the left and right.
     */
    int itemSize = 0;

    /**
     * Holds checkbox tags of the form "cb_" + key + "_" + message id. deleteSelected,
     * getSelectedNames and updateShareState all parse this shape.
     */
    public ArrayList selectedPaths = null;
    /**
     * editMode makes a thumbnail click toggle its check. selectMode shows checks during reset and,
     * through setSelectMode, selects or clears every alarm at once.
     */
    private boolean editMode = false;
    public boolean selectMode = false;

    public RollAdapter(Context context, ArrayList _rolls, PinnedHeaderExpandableListView listView){
        this.context = context;

        this.rolls = _rolls;
        this.listView = listView;

        itemSize = (AppGlobals.screenWidth - 16) / columnCount;

        loadingTasks = new HashSet();
        selectedPaths = new ArrayList();

        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // A sixth of the heap limit in bytes, matching the byte counts from sizeOf: a 192 MB limit
        // gives about 32 MB.
        bitmapCache = new LruCache( maxMemory / 6 ) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return byteSize((String) key,(Bitmap) value);
            }

            protected int byteSize(String key, Bitmap bm){
                return bm.getByteCount();
            }
        };


        if(listView != null){
            listView.setOnScrollListener(this);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns null for an empty list or an empty group. Otherwise the element is a
        // MessageAlarm[] row, which getChildView casts it to.
        if (this.rolls.size() == 0) return null;
        if ((( Roll) this.rolls.get(groupPosition)).getRollFiles().size() == 0) return null;
        return (( Roll) this.rolls.get(groupPosition)).getRollFiles().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(R.layout.roll_list_child_item, null);

            childHolder.row = convertView.findViewById(R.id.ll_images_row);

            childHolder.frame0 = convertView.findViewById(R.id.fl0);
            childHolder.frame1 = convertView.findViewById(R.id.fl1);
            childHolder.frame2 = convertView.findViewById(R.id.fl2);
            childHolder.frame3 = convertView.findViewById(R.id.fl3);

            childHolder.check0 = convertView.findViewById(R.id.cb0);
            childHolder.check1 = convertView.findViewById(R.id.cb1);
            childHolder.check2 = convertView.findViewById(R.id.cb2);
            childHolder.check3 = convertView.findViewById(R.id.cb3);

            // One params object is shared by all four frames, fixing each of them to the square
            // size computed in the constructor.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            params.setMargins(spacing, 0, spacing, 0);
            childHolder.frame0.setLayoutParams(params);
            childHolder.frame1.setLayoutParams(params);
            childHolder.frame2.setLayoutParams(params);
            childHolder.frame3.setLayoutParams(params);

            convertView.setTag(childHolder);
        }  else {
            childHolder = (ChildViewHolder)convertView.getTag();
        }

        // With no data the view is returned without being bound.
        if (this.rolls.size() <= 0) return convertView;
        if ((( Roll) this.rolls.get(groupPosition)).getRollFiles().size() <= 0) return convertView;

        final MessageAlarm[] alarmGroup = (MessageAlarm[]) getChild(groupPosition, childPosition);

        // Resetting first hides frames left over from a recycled row. A row of three alarms binds
        // frames 0 to 2, and frame 3 stays INVISIBLE but still takes its width, so the columns
        // stay aligned.
        resetChildViews(childHolder);
        bindAlarms(childHolder.row, alarmGroup);

        return convertView;
    }

    private void resetChildViews(ChildViewHolder holder){

        holder.frame0.setVisibility(View.INVISIBLE);
        holder.frame1.setVisibility(View.INVISIBLE);
        holder.frame2.setVisibility(View.INVISIBLE);
        holder.frame3.setVisibility(View.INVISIBLE);

        // These check settings last only on unused frames, because bindAlarms sets each bound
        // frame's check from alarm.isChecked().
        if(selectMode){
            holder.check0.setVisibility(View.VISIBLE);
            holder.check1.setVisibility(View.VISIBLE);
            holder.check2.setVisibility(View.VISIBLE);
            holder.check3.setVisibility(View.VISIBLE);
        }
        else{
            holder.check0.setVisibility(View.GONE);
            holder.check1.setVisibility(View.GONE);
            holder.check2.setVisibility(View.GONE);
            holder.check3.setVisibility(View.GONE);
        }
    }

    private void bindAlarms(LinearLayout row, MessageAlarm[] alarmGroup){
        for (int i = 0; i < alarmGroup.length; i++){
            final MessageAlarm alarm = alarmGroup[i];
            // This key recipe is rebuilt in onItemClick, loadVisible and setSelectMode. All copies
            // must stay identical, or cache lookups, tag searches and selection entries stop
            // matching. The shape is "<appFolderPath>AlarmPic/<mac>/<times><pre>.jpg", and the cache key
            // appends "_" plus the message id.
            String base = AppGlobals.appFolderPath + "AlarmPic" + File.separator;
            final String existKey = base + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg";
            Bitmap bitmap = getCachedBitmap(existKey + "_" + alarm.getMsgId());

            // Frame order in the row follows array order. Inside a frame, child 0 is the
            // thumbnail, 1 is the check mark and 3 is the text view.
            FrameLayout frame = (FrameLayout)row.getChildAt(i);

            frame.setVisibility(View.VISIBLE);
            frame.setTag("fl_" + existKey);

            ImageView imageView = (ImageView)frame.getChildAt(0);
            imageView.setTag("iv_" + existKey + "_" + alarm.getMsgId());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, alarm);
                }
            });

            ImageView checkBox = (ImageView)frame.getChildAt(1);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChildCheck(v, alarm);
                }
            });
            // This tag string is what goes into selectedPaths, so it must keep the "cb_" prefix
            // and the trailing "_" + message id.
            checkBox.setTag("cb_" + existKey + "_" + alarm.getMsgId());

            TextView textView = (TextView)frame.getChildAt(3);
            textView.setTag("tv_" + existKey + "_" + alarm.getMsgId());
            textView.setVisibility(View.GONE);

            if(alarm.isChecked())
                checkBox.setVisibility(View.VISIBLE);
            else
                checkBox.setVisibility(View.GONE);

            if(bitmap != null){
                imageView.setImageBitmap(bitmap);
            }
            else{
                // On a cache miss a placeholder chosen by themeStyle is shown until loadVisible
                // supplies the real bitmap.
                imageView.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_empty : R.drawable.pic_empty_night);
            }
        }
    }

    /**
     * The check mark's visibility is the toggle state, where visible means selected. The contains
     * checks keep selectedPaths free of duplicates, and the alarm flag changes only when the list
     * changes.
     */
    private void toggleChildCheck(View t, MessageAlarm alarm){

        ImageView checkBox = (ImageView)t;

        if(checkBox.isShown()){
            checkBox.setVisibility(View.GONE);
            if(selectedPaths.contains(checkBox.getTag().toString())){
                selectedPaths.remove(checkBox.getTag().toString());
                alarm.setChecked(false);
            }
        }
        else{
            checkBox.setVisibility(View.VISIBLE);
            if(!selectedPaths.contains(checkBox.getTag().toString())){
                selectedPaths.add(checkBox.getTag().toString());
                alarm.setChecked(true);
            }
        }

        updateShareState();
    }

    private void onItemClick(View v, MessageAlarm alarm){

        if(v.getTag() == null)
            return;

        if(editMode){
            // Thumbnail and check tags differ only in their prefix, so swapping "iv_" for "cb_"
            // finds this frame's check mark in the list.
            ImageView checkBox = listView.findViewWithTag(v.getTag().toString().replace("iv_", "cb_"));
            if(checkBox.isShown()){
                checkBox.setVisibility(View.GONE);
                if(selectedPaths.contains(checkBox.getTag().toString())){
                    selectedPaths.remove(checkBox.getTag().toString());
                    alarm.setChecked(false);
                }
            }
            else{
                checkBox.setVisibility(View.VISIBLE);
                if(!selectedPaths.contains(checkBox.getTag().toString())){
                    selectedPaths.add(checkBox.getTag().toString());
                    alarm.setChecked(true);
                }
            }

            updateShareState();
        }
        else{
            // Outside edit mode a click is reported only once the thumbnail is cached, so the
            // listener hears only about alarms whose picture has loaded.
            String base = AppGlobals.appFolderPath + "AlarmPic" + File.separator;
            final String existKey = base + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg";
            final Bitmap bitmap = getCachedBitmap(existKey + "_" + alarm.getMsgId());

            if(bitmap != null){
                if(shareListener != null)
                    shareListener.onAlarmClick(alarm);
            }

        }


    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts MessageAlarm[] rows, not single alarms; each row can hold up to four.
        return (( Roll) this.rolls.get(groupPosition)).getRollFiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.rolls.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return this.rolls.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.roll_list_group_item, null);
            groupHolder.titleView = convertView.findViewById(R.id.tv_image_indicator);
            groupHolder.dateView = convertView.findViewById(R.id.tv_roll_date);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        Roll roll = (Roll) getGroup(groupPosition);

        groupHolder.dateView.setText(CommonUtils.formatDate(roll.get_title(), "YYYY-MM-DD"));
        groupHolder.setRoll(roll);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift when the rolls change, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Whole rows are not selectable. Clicks are handled by the listeners set on each thumbnail
        // and check mark.
        return false;
    }

    private class GroupViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView dateView;
        private Roll roll;

        public void setRoll(Roll roll) {
            this.roll = roll;
        }

        @Override
        public void onClick(View v) {
        }
    }

    private class ChildViewHolder {
        LinearLayout row;

        FrameLayout frame0;
        FrameLayout frame1;
        FrameLayout frame2;
        FrameLayout frame3;

        ImageView check0;
        ImageView check1;
        ImageView check2;
        ImageView check3;
    }


    public Bitmap getCachedBitmap(String key){
        return (Bitmap)bitmapCache.get(key);
    }

    public void cacheBitmap(String key, Bitmap bitmap){
        if(getCachedBitmap(key) == null){
            bitmapCache.put(key, bitmap);
        }
    }

    public void cancelLoads(){
        if(loadingTasks != null){
            for(AlarmPicLoadTask task : (Set<AlarmPicLoadTask>)loadingTasks)
                task.cancel(false);
            loadingTasks.clear();
        }
    }

    /**
     * Deletes the files behind the current selection, then empties the selection and broadcasts
     * the new button state. rolls and the bitmap cache are not changed here; new data arrives only
     * through setRolls.
     */
    public void deleteSelected(){
        if(selectedPaths == null)
            return;

        // Each entry is "cb_" + key + "_" + message id, so the part between "cb_" and the last "_"
        // is the key path, which is also the file deleted.
        for(String path : (ArrayList<String>)selectedPaths){
            // For "cb_/a/AlarmPic/m/7p.jpg_42", skipping the 3-character prefix and cutting at the
            // last "_" gives "/a/AlarmPic/m/7p.jpg".
            String filePath = path.substring(3, path.lastIndexOf("_"));

            File file = new File(filePath);
            file.delete();
        }

        if(selectedPaths != null)
            selectedPaths.clear();

        updateShareState();
    }

    public void clearCache(){
        if(loadingTasks != null){
            for(AlarmPicLoadTask task : (Set<AlarmPicLoadTask>)loadingTasks)
                task.cancel(false);
        }

        if(bitmapCache != null){
            bitmapCache.evictAll();
        }
    }

    /**
     * Static, so one flag is shared by every RollAdapter. Once any instance has done its
     * first-layout load, later instances wait for an idle scroll state unless the flag is set back
     * to true.
     */
    public static boolean initialLoad = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
        if(scrollState == SCROLL_STATE_IDLE)
            loadVisible(firstVisible, visibleCount);
        else
            cancelLoads();
    }

    private void loadVisible(int first, int count){
        for(int i = first; i < first + count; i++) {
            try {
                Object obj = listView.getItemAtPosition(i);
                // Only positions whose item is a MessageAlarm[] row are loaded, so group positions
                // fail this check and are skipped.
                if(obj != null && obj.getClass().equals(MessageAlarm[].class)) {
                    MessageAlarm[] alarms = (MessageAlarm[]) obj;

                    for(int j = 0; j < alarms.length; j++){

                        String base = AppGlobals.appFolderPath + "AlarmPic" + File.separator;
                        final String existKey = base + alarms[j].getMac() + File.separator + alarms[j].getIPCTimes() + alarms[j].getMediaPre() + ".jpg";;
                        final String imgKey = existKey + "_" + alarms[j].getMsgId();;
                        Bitmap bitmap = getCachedBitmap(imgKey);

                        // The views are looked up now and handed to the task. They can be null
                        // when no view in the list carries the tag, and the task still caches the
                        // bitmap.
                        ImageView iv_thumb = (ImageView)listView.findViewWithTag("iv_" + existKey + "_" + alarms[j].getMsgId());
                        TextView tv_expire = (TextView)listView.findViewWithTag("tv_" + existKey + "_" + alarms[j].getMsgId());

                        if (bitmap == null) {
                            AlarmPicLoadTask task = new AlarmPicLoadTask(alarms[j], tv_expire, iv_thumb);
                            loadingTasks.add(task);
                            // The full cache key is passed as the task parameter, so loadBitmap
                            // stores the result under the same key that bindAlarms reads.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgKey);
                        } else {
                            if(iv_thumb != null){
                                iv_thumb.setImageBitmap(bitmap);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }



    class AlarmPicLoadTask extends AsyncTask<String, Void, Bitmap>{

        private TextView expire;
        private ImageView imageView;
        private MessageAlarm alarm;

        AlarmPicLoadTask(MessageAlarm _alarm, TextView _expire, ImageView _imageView){
            this.expire = _expire;
            this.alarm = _alarm;
            this.imageView = _imageView;
        }

        /**
         * First tries the path from FileUtil.getRichMediaPath with CommonUtils.loadBitmap
         * (argument 3). It falls back to CommonUtils.loadAlarmPicture only when that returns null.
         */
        private Bitmap loadImage(MessageAlarm alarm){
            String path = FileUtil.getRichMediaPath(alarm);

            Bitmap bitmap = CommonUtils.loadBitmap(path, 3);

            if(bitmap == null && alarm != null){
                bitmap = CommonUtils.loadAlarmPicture(alarm);
            }

            return bitmap;
        }

        protected Bitmap loadBitmap(String... params){

            Bitmap bitmap = loadImage(this.alarm);

            if(bitmap != null)
                cacheBitmap(params[0], bitmap);

            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        /**
         * Paints the view captured when the task was created instead of searching for it by tag,
         * and hides the text view when a bitmap arrived.
         */
        protected void onResult(Bitmap bitmap){
            super.onPostExecute(bitmap);

            if(imageView != null  && bitmap != null){
                imageView.setImageBitmap(bitmap);
                if(expire != null)
                    expire.setVisibility(View.GONE);
            }
            else{
                if(expire != null && alarm != null)
                    alarm.getIsExpired();
            }

            loadingTasks.remove(this);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onResult(bitmap);
        }
    }

    public boolean isEditMode(){
        return editMode;
    }

    /**
     * Flipping edit mode leaves the selection alone; it only changes what a thumbnail click does.
     */
    public void toggleEditMode(){
        this.editMode = !this.editMode;
        notifyDataSetChanged();
    }

    public interface ShareListener{
        void onAlarmClick(MessageAlarm alarm);
    }

    private ShareListener shareListener;

    /**
     * The part after the last "_" of each selected tag is its message id.
     */
    public List getSelectedNames(){

        List names = new ArrayList();

        if(selectedPaths != null){
            for (int i = 0; i < selectedPaths.size(); i++){
                String path = (String)selectedPaths.get(i);
                // For "cb_..._42" this adds "42".
                names.add(path.substring(path.lastIndexOf("_") + 1));
            }
        }

        return names;
    }

    public void setShareListener(ShareListener listener){
        this.shareListener = listener;
    }

    public boolean isSelectMode(){
        return selectMode;
    }
    /**
     * Rebuilds the selection from scratch. Entering select mode adds every alarm's checkbox tag
     * and checks the alarm, and leaving it keeps the list empty and unchecks all alarms. The tags
     * use the same recipe as bindAlarms, so they match the views, and only MessageAlarm[] entries
     * in each roll are counted.
     */
    public void setSelectMode(boolean mode){
        this.selectMode = mode;

        selectedPaths.clear();

        for(int i = 0; i < rolls.size(); i++){

            List files = ((Roll)rolls.get(i)).getRollFiles();
            for (Object o : files) {

                if(o.getClass().equals(MessageAlarm[].class)){
                    MessageAlarm[] alarms = (MessageAlarm[]) o;
                    for(int j = 0; j < alarms.length; j++){

                        String base = AppGlobals.appFolderPath + "AlarmPic" + File.separator;
                        final String existKey = base + alarms[j].getMac() + File.separator + alarms[j].getIPCTimes() + alarms[j].getMediaPre() + ".jpg";;
                        final String checkTag = "cb_" + existKey + "_" + alarms[j].getMsgId();;

                        if(selectMode){
                            selectedPaths.add(checkTag);
                            alarms[j].setChecked(true);
                        }

                        if(!selectMode)
                            alarms[j].setChecked(false);
                    }
                }
            }
        }

        // Broadcasts the new button state, then redraws so every visible check mark matches its
        // alarm flag.
        updateShareState();
        notifyDataSetChanged();
    }
    private void updateShareState(){

        if(selectedPaths == null)
            return;

        // Any non-empty set of pictures can be shared, but once an entry ends in ".mp4" only a
        // single selection can be shared. One video gives true, and a video plus a picture gives
        // false.
        boolean onlyPicSelected = true;

        for(String path : (ArrayList<String>)selectedPaths){

            if(path.endsWith(".mp4")){
                onlyPicSelected = false;
            }
        }


        Intent intent = new Intent("com.zendevo.zendevo.action_roll_share_del_enable_received");

        if(onlyPicSelected){
            intent.putExtra("ROLL_SHARE_ENABLE", selectedPaths.size() > 0);
        }
        else{
            intent.putExtra("ROLL_SHARE_ENABLE", 2 > selectedPaths.size());
        }

        // Delete is enabled whenever at least one item is selected, whatever its type.
        intent.putExtra("ROLL_DELETE_ENABLE", selectedPaths.size() > 0);
        context.sendBroadcast(intent);
    }

    /**
     * Replaces the data and redraws, without touching selectedPaths or the cache.
     */
    public void setRolls(List _rolls){
        this.rolls = _rolls;
        notifyDataSetChanged();
    }
}
