/*
 * Shows alarm messages grouped under date headers in an expandable list, and loads each alarm's
 * picture off the UI thread for the rows that are on screen when scrolling stops. getChildView
 * binds a recycled row and tags each of its picture views with the alarm's unique ID.
 * loadVisibleBitmaps later finds those views by tag and starts one BitmapLoadTask per alarm,
 * recorded in taskMap so the same alarm is not queued twice while its task is pending. Each task
 * checks BitmapCache, then local files, then a remote load, and only updates views whose tag still
 * names its alarm. Starting a scroll cancels running tasks, and going idle loads the visible range
 * again.
 */
package app.alarm.ui;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.TimeUtils;
import app.util.FileUtil;
import app.log.LogUtil;
import app.request.CloudServerSignRequest;
import api.VolleyUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.BitmapCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adapter showing alarm messages grouped in an expandable list.
 */
public class AlarmMessageAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {

    private final String logTag = "AlarmMessageAdapter2";

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the adapter's own copy of the groups; every entry is cast to MessageAlarms, and each
     * group's getMessageAlarms() list supplies the child rows.
     */
    private ArrayList alarmGroups = new ArrayList<>();

    /**
     * Static, so one pool of maxThreads (5) threads is shared by every adapter instance; the first
     * constructor call creates it and later instances reuse it.
     */
    private static ExecutorService executor;
    /**
     * Maps an alarm's unique ID to its pending picture task; an entry is added when a task starts
     * and removed in showBitmap or onCancelled, which lets a later scroll start a fresh task for
     * that alarm.
     */
    private Map<String, BitmapLoadTask> taskMap;
    private ListView listView;

    /**
     * Prefixes for view tags; each tag is prefix + "_" + the alarm's unique ID, so a row view and
     * a picture task can tell whether the view still belongs to the same alarm.
     */
    private String warningViewTag = "WarningViewTag";
    private String warningPicTag = "WarningPicTag";
    private String warningCardViewTag = "WarningCardViewTag";
    private String downloadFailTag = "DOWNLOADFAILTag";
    private String warningPicOutViewTag = "WarningPicOutViewTag";
    private String warningLoadingTag = "WarningLoadingTag";
    private final int maxThreads = 5;
    private String cloudServerTokenTag = "getCloudServerTokenTag";

    /**
     * Copies the given groups into alarmGroups, so later changes to the caller's list do not show
     * until setAlarms is called, and registers this adapter as the list's scroll listener, which
     * drives all picture loading.
     */
    public AlarmMessageAdapter(Context context, ArrayList alarms, ListView listView) {
        this.context = context;
        this.listView = listView;
        alarmGroups.clear();
        alarmGroups.addAll(alarms);
        listView.setOnScrollListener(this);
        taskMap = new HashMap<>();
        if (executor == null) {
            executor = Executors.newFixedThreadPool(maxThreads);
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Starts picture tasks for flat list positions from firstVisibleItemCount up to but not
     * including firstVisibleItemCount + visibleItemCount; e.g. 3 and 4 cover positions 3, 4, 5 and
     * 6. Header rows appear among these positions and are skipped, because only objects whose
     * class is exactly MessageAlarm pass the check.
     */
    private void loadVisibleBitmaps(int firstVisibleItemCount, int visibleItemCount) {

        try {

            LogUtil.logDebug(logTag, " loadBitmaps firstVisibleItem=" + firstVisibleItemCount + " visibleItemCount=" + visibleItemCount);
            for (int i = firstVisibleItemCount; i < firstVisibleItemCount + visibleItemCount; i++) {
                Object object = listView.getItemAtPosition(i);
                if(object == null) {
                    continue;
                }
                if (object.getClass().equals(MessageAlarm.class)) {
                    MessageAlarm alarm = (MessageAlarm) listView.getItemAtPosition(i);
                    String uniqueId = alarm.getUniqueID();

                    // Alarms whose getIsPic() is 0 have no picture and get no task.
                    if (0 != alarm.getIsPic()) {
                        synchronized (alarm) {
                            // Skips an alarm whose task is still pending, so repeated idle events
                            // do not queue duplicate loads.
                            if (taskMap.get(uniqueId) == null) {
                                // The views are looked up by tag among the rows currently
                                // attached, so any of them may be null when no row carries that
                                // tag; most of the task's view updates first check that the view
                                // is non-null and still tagged for this alarm.
                                ImageView loadingView = listView.findViewWithTag(warningLoadingTag + "_" + uniqueId);
                                ImageView picView = listView.findViewWithTag(warningPicTag + "_" + uniqueId);
                                ImageView failView = listView.findViewWithTag(downloadFailTag + "_" + uniqueId);
                                View picOutView = listView.findViewWithTag(warningPicOutViewTag + "_" + uniqueId);
                                CardView cardView = listView.findViewWithTag(warningCardViewTag + "_" + uniqueId);

                                BitmapLoadTask task = new BitmapLoadTask(alarm, loadingView, picView, failView, picOutView, cardView);
                                taskMap.put(uniqueId, task);
                                task.executeOnExecutor(executor);
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            // Force a garbage collection.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one alarm's picture: onPreExecute runs on the UI thread and tries the cache and local
     * files, doInBackground fetches remotely only if that found nothing, and onPostExecute or
     * onCancelled updates the row and clears the taskMap entry. The view references are captured
     * when the task is built, so because rows are recycled, updates compare the view's current tag
     * with this alarm's ID first.
     */
    class BitmapLoadTask extends AsyncTask<String, Object, Bitmap> {
        private MessageAlarm alarm;
        private ImageView loadingView;
        /**
         * Starts empty; showBitmap passes it to showLoadFailed, and doInBackground compares it
         * with two codes to decide whether to queue a sign request.
         */
        private String errorCode = "";
        /**
         * Shared between onPreExecute and doInBackground: a value set in onPreExecute makes
         * doInBackground skip the remote load.
         */
        private Bitmap bitmap = null;
        private ImageView picView;
        private ImageView failView;
        private View picOutView;
        private CardView cardView;

        private String uniqueId;

        BitmapLoadTask(MessageAlarm alarm, ImageView loadingView, ImageView picView, ImageView failView, View picOutView, CardView cardView) {
            this.alarm = alarm;
            // Fixed at construction and used for every tag comparison and as the key into both
            // BitmapCache and taskMap.
            this.uniqueId = alarm.getUniqueID();
            this.loadingView = loadingView;
            this.picView = picView;
            this.failView = failView;
            this.picOutView = picOutView;
            this.cardView = cardView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // A task cancelled before it runs returns null; AsyncTask then calls onCancelled
            // instead of onPostExecute, which still hides the spinner and frees the taskMap entry.
            if (isCancelled()) {

                LogUtil.logLong(logTag, "isCancelled---");

                return null;
            }

            // Bitmap already loaded in onPreExecute: cache it and use it directly
            if (null != bitmap) {
                LogUtil.logLong(logTag, "doInBackground  bitmap-->" + bitmap);
                BitmapCache.getInstance().putBitmap(uniqueId, bitmap);
                return bitmap;
            }

            LogUtil.logLong(logTag, "Account.getInstance().getSubsign() empty-->" + TextUtils.isEmpty(Account.getInstance().getSubsign()));
            LogUtil.logLong(logTag, "Account.getInstance().getRichMediaUrl()-->" + Account.getInstance().getRichMediaUrl());
            // Fetches remotely through CommonUtils.loadAlarmPicture and caches a non-null result,
            // so getChildView can show it directly the next time the row is bound.
            if (0 != alarm.getIsPic()) {
                LogUtil.logInfo(logTag, "doInBackground  _alarm.getMac()-->" + alarm.getMac());
                bitmap = CommonUtils.loadAlarmPicture(alarm);
                if (null != bitmap) {
                    BitmapCache.getInstance().putBitmap(alarm.getUniqueID(), bitmap);
                }

                LogUtil.logInfo(logTag, "doInBackground  errorCode-->" + errorCode);
                // For either error code, any request already queued under cloudServerTokenTag is
                // cancelled before a new CloudServerSignRequest is added under that same tag.
                if (errorCode.equals("040402") || errorCode.equals("040403")) {
                    VolleyUtil.getInstance().cancelByTag(cloudServerTokenTag);
                    CloudServerSignRequest cloudServerSignRequest = new CloudServerSignRequest() ;
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(null, cloudServerSignRequest).build(), cloudServerTokenTag);
                }
            }
            // May be null, which showBitmap treats as a failed load.
            return bitmap;
        }

        /**
         * Applies the result only when both the card and the picture views still carry this
         * alarm's tags, so a recycled row now bound to another alarm is left as getChildView set
         * it. A null or recycled bitmap hides the card and shows the fail icon; otherwise the
         * bitmap becomes the picture's background. The spinner is hidden and the taskMap entry
         * removed in every case.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (cardView != null && cardView.getTag() != null
                    && cardView.getTag().equals(warningCardViewTag + "_" + uniqueId)) {

                // Skip views that were recycled for another alarm
                if (picView != null && picView.getTag() != null
                        && picView.getTag().equals(warningPicTag + "_" + uniqueId)) {
                    if (null == bitmap || bitmap.isRecycled()) {
                        cardView.setVisibility(View.GONE);
                        picView.setBackground(null);
                        showLoadFailed(errorCode);
                    } else {
                        cardView.setVisibility(View.VISIBLE);
                        picView.setBackground(new BitmapDrawable(ZendevoApplication.getInstance().getResources(), bitmap));
                    }
                }
            }

            hideLoading();
            taskMap.remove(uniqueId);
        }

        @Override
        protected void onCancelled() {
            // Runs on the UI thread after cancel(); removing the entry here lets the next idle
            // scroll restart this alarm's load.
            hideLoading();
            taskMap.remove(uniqueId);
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground: it shows the picture frame, hides any
            // earlier fail icon, and looks for a picture that needs no network.
            if (null != picOutView) {
                if (picOutView != null && picOutView.getTag() != null) {
                    if (picOutView.getTag().equals(warningPicOutViewTag + "_" + uniqueId)) {
                        picOutView.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (null != failView) {
                if (failView != null && failView.getTag() != null) {
                    if (failView.getTag().equals(downloadFailTag + "_" + uniqueId)) {
                        failView.setVisibility(View.GONE);
                    }
                }
            }

            // A cached bitmap is reused as is; doInBackground then returns it without loading
            // again.
            bitmap = BitmapCache.getInstance().getBitmap(uniqueId);
            if (null == bitmap) {
                /*
                 * Try the locally saved picture first; otherwise it is fetched in doInBackground.
                 */
                if (alarm.getIsPic() == 1) {
                    bitmap = FileUtil.loadAlarmBitmap(alarm);
                } else if (alarm.getIsPic() == 2) {
                    LogUtil.logLong(logTag, "onPreExecute  bitmap-->" + bitmap);
                    bitmap = FileUtil.loadAlarmThumb(alarm);
                    if ((bitmap != null) && (alarm.getType() == 100)) {
                        bitmap = BitmapUtils.scaleAndRotate(bitmap, 180, 100);
                        bitmap = BitmapUtils.cropSquareCenter(bitmap);
                    }
                }
            }

            // The spinner appears only when no local picture was found, that is, when
            // doInBackground will go to the network.
            if (null == bitmap) {
                showLoading();
            }

            super.onPreExecute();
        }

        /**
         * Switches the row to its failed state: frame visible, spinner hidden, and the fail icon
         * shown with the message_play_fail drawable.
         */
        private void showLoadFailed(String errorCode) {

            LogUtil.logDebug(logTag, "loadFailUI  picView==null---> " + (picView == null));
            if (picView != null) {
                picOutView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                failView.setBackgroundResource(R.drawable.message_play_fail);

            }

        }

        void showLoading() {
            // Starts the rotating spinner only if loadingView is still tagged for this alarm; the
            // linear interpolator keeps the rotation at a constant speed.
            if (loadingView != null && loadingView.getTag() != null && loadingView.getTag().equals(warningLoadingTag + "_" + uniqueId)) {
                loadingView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.ptz_loading);
                //add animation
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                loadingView.startAnimation(rotate);
            }
        }

        void hideLoading() {
            // Uses the same tag check as showLoading, so the spinner of a recycled row now showing
            // another alarm is not stopped.
            if (loadingView != null && loadingView.getTag() != null && loadingView.getTag().equals(warningLoadingTag + "_" + uniqueId)) {
                loadingView.setVisibility(View.GONE);
                loadingView.clearAnimation();
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns null when there are no groups or the group has no children; otherwise the
        // indices go straight to the lists.
        if (alarmGroups.size() != 0
                && ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().size() != 0) {
            return ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are positions within the group, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_message_alarm_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.message_center_multiseletidt_checkbox);
            childViewHolder.timeView = (TextView) convertView.findViewById(R.id.warning_text_time);
            childViewHolder.titleView = (TextView) convertView.findViewById(R.id.warning_text_operate);
            childViewHolder.deviceView = (TextView) convertView.findViewById(R.id.warning_text_description);
            childViewHolder.picView = (ImageView) convertView.findViewById(R.id.warning_image);
            childViewHolder.cardView = (CardView) convertView.findViewById(R.id.warning_image_cardview);
            childViewHolder.failView = (ImageView) convertView.findViewById(R.id.warning_image_failed);
            childViewHolder.loadingView = (ImageView) convertView.findViewById(R.id.warning_image_loading);
            childViewHolder.clickView = convertView.findViewById(R.id.cell_item_detailview);
            childViewHolder.contentLayout = convertView.findViewById(R.id.warning_cell_layout);
            childViewHolder.badgeView = (ImageView) convertView.findViewById(R.id.iv_badge);
            childViewHolder.picOutView = convertView.findViewById(R.id.warning_pic_layout);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView
                    .getTag();
        }

        MessageAlarm alarm = ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().get(childPosition);
        synchronized (alarm) {

            String uniqueId = alarm.getUniqueID();
            childViewHolder.picView.setTag(warningPicTag + "_" + uniqueId);
            childViewHolder.cardView.setTag(warningCardViewTag + "_" + uniqueId);
            childViewHolder.failView.setTag(downloadFailTag + "_" + uniqueId);
            childViewHolder.picOutView.setTag(warningPicOutViewTag + "_" + uniqueId);
            childViewHolder.loadingView.setTag(warningLoadingTag + "_" + uniqueId);

            childViewHolder.clickView.setTag(warningViewTag + "_" + uniqueId);
            // A picture alarm starts with its spinner and fail icon hidden and shows the cached
            // bitmap if there is one; otherwise the card stays hidden until a task from
            // loadVisibleBitmaps fills it. Rows without a picture hide the whole frame.
            if (alarm.getIsPic() != 0) {
                childViewHolder.loadingView.setVisibility(View.GONE);
                childViewHolder.failView.setVisibility(View.GONE);
                childViewHolder.picOutView.setVisibility(View.VISIBLE);
                // A themeStyle of 0 picks the light frame; any other value picks the dark one.
                childViewHolder.picOutView.setBackgroundResource(com.zendevo.zendevo.AppGlobals.appSetting.themeStyle == 0 ? R.drawable.message_multi_select_thumbnail_frame_light : R.drawable.message_multi_select_thumbnail_frame_dark);

                Bitmap bitmap = BitmapCache.getInstance().getBitmap(uniqueId);
                if (bitmap != null) {
                    childViewHolder.cardView.setVisibility(View.VISIBLE);
                    childViewHolder.picView.setBackground(new BitmapDrawable(ZendevoApplication.getInstance().getResources(), bitmap));
                } else {
                    childViewHolder.cardView.setVisibility(View.GONE);
                    childViewHolder.picView.setBackground(null);
                }

            } else {
                childViewHolder.picOutView.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childViewHolder.contentLayout.getLayoutParams();

            // Sets 15 dp left and right margins, converted to pixels for the current display.
            layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0);

            childViewHolder.contentLayout.setLayoutParams(layoutParams);

            // The multi-select checkbox stays hidden, and the badge is INVISIBLE rather than GONE,
            // so it keeps its space in the layout.
            childViewHolder.checkBox.setVisibility(View.GONE);
            childViewHolder.badgeView.setVisibility(View.INVISIBLE);
            childViewHolder.timeView.setText(TimeUtils.formatCloudDate(alarm.getCloudDate()));
            childViewHolder.titleView.setText(alarm.getTitle());
            // Device type 2 shows the name found from the MAC and base MAC plus the channel; e.g.
            // name N and channel 3 give "N-CH3".
            if(2 == alarm.getDeviceType()){
                String nvr = CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(),alarm.getBaseMac());
                childViewHolder.deviceView.setText( nvr + "-CH" + alarm.getChn());
            }else{

                // Otherwise an alarm with a sub ID is labelled with the name of the sensor device
                // found for that ID; if none is found, or there is no sub ID, the name comes from
                // the MAC and base MAC.
                if(!TextUtils.isEmpty(alarm.getSubId())){
                    Device device = CommonUtils.findSmokeSensorByUid(alarm.getSubId());
                    if(device != null){
                        childViewHolder.deviceView.setText( device.getDeviceName());
                    }else{
                        childViewHolder.deviceView.setText(CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac()));
                    }

                }else{
                    childViewHolder.deviceView.setText(CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac()));
                }
            }

            // The listener is set on every bind, so it always captures this row's current alarm.
            // The detail dialog opens only when getBitmapByteCount finds local picture data, so a
            // tap does nothing while none exists.
            childViewHolder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int count = getBitmapByteCount(alarm);
                    if(count > 0){
                        new AlarmMessagePICDetailDialog(context, R.style.my_dialog_fullscreen, alarm, null).show();
                    }

                }
            });

        }
        return convertView;
    }

    /**
     * Returns a positive number when local picture data exists: for type 1, the byte size of the
     * loaded saved bitmap; for type 2, the value of FileUtil.countRichMediaImages. It returns 0
     * for any other type or when no type 1 bitmap loads.
     */
    private int getBitmapByteCount(MessageAlarm alarm){
        int byteCount = 0;
        Bitmap picture = null;
        if(alarm.getIsPic() == 1){
            picture = FileUtil.loadAlarmBitmap(alarm);
        }else if(alarm.getIsPic() == 2){
            byteCount = FileUtil.countRichMediaImages(alarm);
        }
        if(picture != null){
            byteCount = picture.getAllocationByteCount();
        }
        return byteCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return alarmGroups != null ? alarmGroups.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return alarmGroups != null ? alarmGroups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_messgae_alarm_label, null);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleView = convertView.findViewById(R.id.alarm_label);
            groupViewHolder.countView = convertView.findViewById(R.id.alarm_label_count);
            groupViewHolder.arrowView = convertView.findViewById(R.id.group_arrow);
            groupViewHolder.dateView = convertView.findViewById(R.id.expand_badge_data);
            groupViewHolder.dateIconView = convertView.findViewById(R.id.expand_badge_data_icon);
            groupViewHolder.nameView = convertView.findViewById(R.id.expand_badge_name);
            groupViewHolder.nameIconView = convertView.findViewById(R.id.expand_badge_name_icon);
            groupViewHolder.timeView = convertView.findViewById(R.id.expand_badge_time);
            groupViewHolder.timeIconView = convertView.findViewById(R.id.expand_badge_time_icon);
            groupViewHolder.statusView = convertView.findViewById(R.id.expand_badge_message_operate);
            groupViewHolder.statusIconView = convertView.findViewById(R.id.expand_badge_operate_icon);
            groupViewHolder.extraView = convertView.findViewById(R.id.expand_extra_message);
            groupViewHolder.contentLayout = convertView.findViewById(R.id.alarm_group_content_layout);
            groupViewHolder.moreView = convertView.findViewById(R.id.view_more);
            groupViewHolder.footerLayout = convertView.findViewById(R.id.rl_footer);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        String _date = TimeUtils.toDisplayDate(CalendarUtils.formatDateString(((MessageAlarms) alarmGroups.get(groupPosition)).getTitle()));

        MessageAlarms messageAlarms = (MessageAlarms) alarmGroups.get(groupPosition);
        groupViewHolder.countView.setText(" " + messageAlarms.getMessageAlarms().size() + " ");
        groupViewHolder.footerLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) groupViewHolder.titleView.getLayoutParams();
        layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, 0);
        groupViewHolder.titleView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) groupViewHolder.contentLayout.getLayoutParams();
        contentLayoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, 0, CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10));
        groupViewHolder.contentLayout.setLayoutParams(contentLayoutParams);

        groupViewHolder.titleView.setText(_date);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by the click listener set on clickView in
        // getChildView.
        return false;
    }

    /**
     * Caches the header row's views so getGroupView does not search the layout again when a header
     * is recycled.
     */
    private class GroupViewHolder {
        TextView titleView;
        TextView countView;
        ImageView arrowView;

        TextView dateView;
        ImageView dateIconView;

        TextView nameView;
        ImageView nameIconView;

        TextView timeView;
        ImageView timeIconView;

        TextView statusView;
        ImageView statusIconView;

        TextView extraView;
        LinearLayout contentLayout;

        TextView moreView;
        LinearLayout footerLayout;
    }

    /**
     * Caches a row's views; the picture-related ones are also retagged per alarm in getChildView
     * and looked up by tag in loadVisibleBitmaps.
     */
    private class ChildViewHolder {
        TextView timeView;
        TextView titleView;
        TextView deviceView;
        ImageView picView;
        CardView cardView;
        ImageView failView;
        ImageView loadingView;
        View clickView;
        CheckBox checkBox;
        View contentLayout;
        ImageView badgeView;
        View picOutView;
    }


    /**
     * Requests cancellation, with interruption, of each pending task; entries leave taskMap when
     * each task's onCancelled or showBitmap runs, not here.
     */
    public void cancelAllTasks() {
        if (taskMap != null && taskMap.size() > 0) {

            BitmapLoadTask task = null;

            for (BitmapLoadTask loadTask : taskMap.values()) {
                task = loadTask;
                task.cancel(true);
            }
        }
    }


    /**
     * Replaces the groups in place and redraws. Pending tasks keep running, and their tag checks
     * keep them from writing into rows rebound to other alarms.
     */
    public void setAlarms(ArrayList alarms) {
        alarmGroups.clear();
        alarmGroups.addAll(alarms);
        this.notifyDataSetChanged();
    }

    /**
     * Last values reported by onScroll; onScrollStateChanged uses them when scrolling stops.
     */
    public int firstVisibleItem;
    private int visibleItemCount;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;

        LogUtil.logDebug(logTag, "onScroll---------------firstVisibleItem=" + firstVisibleItem);

        view.post(new Runnable() {

            @Override
            public void run() {

                if (Constant.isAutoLoginEnabled && visibleItemCount > 0) {
                    LogUtil.logDebug(logTag, "loadBitmaps---------------loadBitmaps----->");
                    // Reads the fields when the runnable runs, so a later onScroll that arrives
                    // before it supplies the newer range.
                    loadVisibleBitmaps(AlarmMessageAdapter.this.firstVisibleItem, AlarmMessageAdapter.this.visibleItemCount);
                    Constant.isAutoLoginEnabled = false;
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Once scrolling stops, loading is posted rather than run at once, so it happens after the
        // current callback returns. Any other state cancels every pending task, so fast scrolling
        // does not queue loads for rows that pass by.
        if (scrollState == SCROLL_STATE_IDLE) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logDebug(logTag, "onScroll---------------firstVisibleItem=" + firstVisibleItem + "  mVisibleItemCount=" + visibleItemCount);
                    loadVisibleBitmaps(firstVisibleItem, visibleItemCount);
                }
            });
        } else {
            cancelAllTasks();
        }
    }
}
