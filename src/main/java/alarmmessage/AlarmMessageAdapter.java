/*
 * Binds alarm messages, grouped by MessageAlarms entries, to an expandable list of date headers
 * and alarm rows, and loads each row's picture in the background. Every row view is tagged with a
 * prefix plus the alarm's unique ID. loadVisiblePictures uses these tags to find the views of rows
 * on screen, and each PictureLoadTask uses them to check that a recycled view still shows its
 * alarm before touching it. Scroll callbacks drive loading: going idle starts tasks for visible
 * rows on a shared pool, tracked by unique ID in loadingTasks, and any other scroll state cancels
 * them. Delete selection lives in each MessageAlarm's checked flag and is reported to the fragment
 * after each change.
 */
package alarmmessage;

import app.util.ActivityUtils;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import android.app.Dialog;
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

import app.database.AlarmMessageQueries;
import app.database.DbHelper;
import app.database.FaceDetectMessageQueries;
import app.log.LogUtil;
import app.request.CloudServerSignRequest;
import api.VolleyUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessageVideoDetailDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.message.BitmapCache;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as both the data adapter and the scroll listener of the same ListView, so scroll events can
 * start and cancel picture loads for the rows this adapter bound.
 */
public class AlarmMessageAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {
    private final String logTag = "AlarmMessageAdapter2";
    private AlarmMessageFragment fragment;
    /**
     * Raw list whose elements are cast to MessageAlarms everywhere. Each element is one group
     * header with its alarms as children, so any other element type fails with a
     * ClassCastException.
     */
    private ArrayList alarmGroups;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Last visible row count reported by onScroll; read later by the posted runnables instead of
     * the callback arguments.
     */
    private int visibleItemCount;
    /**
     * Maps an alarm's unique ID to its running PictureLoadTask. An entry blocks a second task for
     * the same alarm until onPostExecute or onCancelled removes it.
     */
    private Map loadingTasks;                  //保存正在执行的任务
    /**
     * Static, so every adapter instance submits picture tasks to one pool. It is created by the
     * first constructor call that finds it null.
     */
    private static ExecutorService executor;
    /**
     * The six tag prefixes below are joined with "_" and the unique ID, for example warningPicTag
     * plus "_" plus the ID. They must match exactly between getChildView, loadVisiblePictures and
     * PictureLoadTask, or lookups and guards stop finding the views.
     */
    private String warningViewTag = "WarningViewTag";
    private String warningPicTag = "WarningPicTag";
    private String warningCardViewTag = "WarningCardViewTag";
    private String downloadFailTag = "DOWNLOADFAILTag";
    private String warningPicOutViewTag="WarningPicOutViewTag";
    private String warningLoadingTag ="WarningLoadingTag";
    /**
     * Thread count of the shared pool; only used when the pool is first created.
     */
    private final int maxLoadThreads = 5;
    private String cloudServerTokenTag = "getCloudServerTokenTag";

    /**
     * Adapter position of the first visible row, including group header rows, as last reported by
     * onScroll.
     */
    public int firstVisibleItem;

    /**
     * Registering the scroll listener here replaces any listener already set on the list. The
     * inflater stays null if the fragment has no context at this point, and both view builders
     * depend on it.
     */
    public AlarmMessageAdapter(AlarmMessageFragment context, ArrayList alarmGroups, ListView listView) {
        this.fragment = context;
        this.listView = listView;
        this.alarmGroups = alarmGroups;
        listView.setOnScrollListener(this);//在这里注册滚动事件监听器。
        loadingTasks = new HashMap();
        if (executor == null) {
            executor = Executors.newFixedThreadPool(maxLoadThreads);//定义固定长度的线程池
        }
        if (fragment != null&&fragment.getContext()!=null) {
            inflater = LayoutInflater.from(fragment.getContext());
        }
    }

    //监听当前有几条消息被选中
    private void updateCheckedCount( ) {
        // Counts checked alarms and all alarms across every group. For example, groups of 3 and 2
        // alarms with one checked produce delete_change(1, 5).
        int checkCount = 0;
        int all = 0;
        for (Object group : alarmGroups) {
            MessageAlarms messageAlarms = (MessageAlarms) group;
            ArrayList<MessageAlarm> alarms = messageAlarms.getMessageAlarms();
            for(MessageAlarm alarm : alarms) {
                if (alarm.isChecked()) {
                    checkCount++;
                }
                all++;
            }
        }
        fragment.delete_change(checkCount, all);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty group list or an empty group. Other out-of-range positions
        // still throw from the list get calls.
        if (alarmGroups.size()==0||((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().size()==0){
            return null;
        }
        return ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final ChildViewHolder childViewHolder;
        // A new row is inflated only when the list offers no recycled view. A recycled view keeps
        // its holder in the view tag, so no findViewById calls are repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_alarm_message_child, null);
            childViewHolder = new ChildViewHolder();

            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkbox);
            childViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            childViewHolder.titleText2 = (TextView) convertView.findViewById(R.id.tv_title2);
            childViewHolder.deviceNameText = (TextView) convertView.findViewById(R.id.tv_device_name);
            childViewHolder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            childViewHolder.cardView = (CardView) convertView.findViewById(R.id.warn_cardView);
            childViewHolder.picOutView = (ImageView) convertView.findViewById(R.id.iv_pic_out);
            childViewHolder.loadingIcon = (ImageView) convertView.findViewById(R.id.iv_loading);
            childViewHolder.clickArea = convertView.findViewById(R.id.rl_warning);
            childViewHolder.contentLayout = convertView.findViewById(R.id.ll_card);
            childViewHolder.unreadIndicator = (ImageView) convertView.findViewById(R.id.isRead);
            childViewHolder.loadingContainer = convertView.findViewById(R.id.fl_image);
            childViewHolder.cloudIcon = (ImageView) convertView.findViewById(R.id.iv_icon_2);
            childViewHolder.shareIcon = (ImageView) convertView.findViewById(R.id.iv_icon1);
            childViewHolder.labelsContainer = convertView.findViewById(R.id.ll_labels);
            childViewHolder.labelsText = (TextView) convertView.findViewById(R.id.tv_labels);
            childViewHolder.customLabelText = (TextView) convertView.findViewById(R.id.tv_custom_label);
            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // When groups have been emptied, a recycled view is returned as is, without rebinding.
        if (alarmGroups.isEmpty()) {
            return convertView;
        }
        final MessageAlarm alarm = ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().get(childPosition);
        // The bind runs while holding the alarm's monitor, the same lock loadVisiblePictures takes
        // before creating a task for that alarm.
        synchronized (alarm) {
            final String uniqueId = alarm.getUniqueID();
            // Re-tagging a recycled view moves it to this alarm. Any task still running for the
            // previous alarm then fails its tag check and leaves these views alone.
            childViewHolder.picView.setTag(warningPicTag + "_" + uniqueId);
            childViewHolder.cardView.setTag(warningCardViewTag+"_"+uniqueId);
            childViewHolder.picOutView.setTag(downloadFailTag + "_" + uniqueId);
            childViewHolder.loadingContainer.setTag(warningPicOutViewTag + "_" + uniqueId);
            childViewHolder.loadingIcon.setTag(warningLoadingTag+"_"+uniqueId);
            childViewHolder.clickArea.setTag(warningViewTag + "_" + uniqueId);
            // Rows of an alarm with a picture reset the spinner and failure icon and show the
            // image area. Its background is the placeholder drawable when themeStyle is 0 and the
            // other shape for any other theme.
            if (alarm.getIsPic() != 0) {

                childViewHolder.loadingIcon.setVisibility(View.GONE);
                childViewHolder.picOutView.setVisibility(View.GONE);
                childViewHolder.loadingContainer.setVisibility(View.VISIBLE);
                childViewHolder.loadingContainer.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.placeholder_pic_warning : R.drawable.shape_alarm_bg_arg);
                // Only an in-memory hit is shown here. On a miss the card is hidden and the
                // background cleared, so no image from a recycled row stays visible until a task
                // supplies this alarm's picture.
                Bitmap bitmap = BitmapCache.getInstance().getBitmap(uniqueId);
                if (bitmap != null) {
                    childViewHolder.cardView.setVisibility(View.VISIBLE);
                    childViewHolder.picView.setBackground(new BitmapDrawable(ZendevoApplication.getInstance().getResources(), bitmap));
                } else {
                    childViewHolder.cardView.setVisibility(View.GONE);
                    childViewHolder.picView.setBackground(null);

                }
            } else {
                // Alarms without a picture (getIsPic is 0) hide the whole image area.
                childViewHolder.loadingContainer.setVisibility(View.GONE);
            }
            // In delete mode, a negative 30dp right margin shifts the content to make room for the
            // visible checkbox, which mirrors the alarm's checked flag. Otherwise the content gets
            // 15dp side margins and the checkbox is hidden.
            if (AlarmMessageFragment.isShowWarnDeleteView) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childViewHolder.contentLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, -CommonUtils.dpToPx(ZendevoApplication.getInstance(), 30), 0);//4个参数按顺序分别是左上右下
                childViewHolder.contentLayout.setLayoutParams(layoutParams);
                childViewHolder.checkBox.setVisibility(View.VISIBLE);
                childViewHolder.checkBox.setChecked(alarm.isChecked());
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childViewHolder.contentLayout.getLayoutParams();
                layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0);//4个参数按顺序分别是左上右下
                childViewHolder.contentLayout.setLayoutParams(layoutParams);
                childViewHolder.checkBox.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the row layout the same whether or not the unread
            // dot shows.
            if (alarm.getRead()) {
                childViewHolder.unreadIndicator.setVisibility(View.INVISIBLE);
            } else {
                childViewHolder.unreadIndicator.setVisibility(View.VISIBLE);
            }

            childViewHolder.timeText.setText(TimeUtils.formatCloudDate(alarm.getCloudDate()));
            // Type 50 alarms with a comma-separated detect list get labels built from that list.
            // Any other alarm shows its plain title.
            if (alarm.getType() == 50 && !TextUtils.isEmpty(alarm.getMulti_detect_type())) {
                String[] multi_detect_type_array = alarm.getMulti_detect_type().split(",");
                String labelString = "";
                String custom_label = "";
                // Each entry must be an integer string, since parseInt throws on anything else.
                // Known ids map to fixed label strings, 66 takes the alarm's custom label, and any
                // other id is looked up in AiLabelManager and skipped when not found.
                for (int i = 0; i < multi_detect_type_array.length; i++) {
                    if (28 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_express);
                    } else if (27 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_small_animal);
                    } else if (26 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_cat);
                    } else if (22 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_pet);
                    } else if (46 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_privacy);
                    } else if (44 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_face);
                    } else if (45 == Integer.parseInt(multi_detect_type_array[i])) {
                        labelString = labelString + "/" + ZendevoApplication.getInstance().getString(R.string.msg_ai_label_humanoid);
                    } else if (66 == Integer.parseInt(multi_detect_type_array[i])) {
                        custom_label = alarm.getCustom_lable();
                    } else {
                        // Ids unknown to the label manager add nothing, so an alarm whose list
                        // holds only such ids falls through to its plain title.
                        AILabel.LabelsDTO labelsDTO = AiLabelManager.getInstance().findLabelById(Integer.parseInt(multi_detect_type_array[i]));
                        if (labelsDTO != null) {
                            labelString = labelString + "/" + labelsDTO.getLabelName();
                        }
                    }
                }
                String label_content;
                // Each label is prefixed with "/", so replaceFirst removes only the leading slash.
                // For "28,45,66" the labels become the express and humanoid strings joined by one
                // "/", and both the label box and the custom label show.
                if (TextUtils.isEmpty(labelString) == false && TextUtils.isEmpty(custom_label) == false) {
                    labelString = labelString.replaceFirst("/", "");
                    childViewHolder.labelsText.setText(labelString);
                    childViewHolder.customLabelText.setText(custom_label);
                    childViewHolder.labelsContainer.setVisibility(View.VISIBLE);
                    childViewHolder.titleText2.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(labelString) == false) {
                    label_content = ZendevoApplication.getInstance().getString(R.string.msg_walk_in) + " " + labelString.replaceFirst("/", "");
                    childViewHolder.labelsContainer.setVisibility(View.GONE);
                    childViewHolder.titleText2.setVisibility(View.VISIBLE);
                    childViewHolder.titleText2.setText(label_content);
                } else if (TextUtils.isEmpty(custom_label) == false) {
                    label_content = ZendevoApplication.getInstance().getString(R.string.msg_walk_in) + " " + custom_label;
                    childViewHolder.labelsContainer.setVisibility(View.GONE);
                    childViewHolder.titleText2.setVisibility(View.VISIBLE);
                    childViewHolder.titleText2.setText(label_content);
                } else {
                    childViewHolder.labelsContainer.setVisibility(View.GONE);
                    childViewHolder.titleText2.setVisibility(View.VISIBLE);
                    childViewHolder.titleText2.setText(alarm.getTitle());
                }

            } else {
                childViewHolder.labelsContainer.setVisibility(View.GONE);
                childViewHolder.titleText2.setVisibility(View.VISIBLE);
                childViewHolder.titleText2.setText(alarm.getTitle());
            }

            // Device type 2 appends the channel, so a device named "X" on channel 3 reads "X-CH3".
            // Other types prefer the name of the sub device matched by sub ID, and fall back to
            // the device found by MAC and base MAC.
            if (2 == alarm.getDeviceType()) {
                String deviceName = CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac());
                childViewHolder.deviceNameText.setText(deviceName + "-CH" + alarm.getChn());
            } else {
                if (!TextUtils.isEmpty(alarm.getSubId())) {
                    Device subDevice = CommonUtils.findSmokeSensorByUid(alarm.getSubId());
                    if (subDevice != null) {
                        childViewHolder.deviceNameText.setText(subDevice.getDeviceName());
                    } else {
                        String deviceName = CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac());
                        childViewHolder.deviceNameText.setText(deviceName);
                    }
                } else {
                    String deviceName = CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac());
                    childViewHolder.deviceNameText.setText(deviceName);
                }
            }

            // A new listener is set on every bind, so a recycled row acts on its current alarm.
            childViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In normal mode a tap opens the alarm and hides the unread dot. In delete
                    // mode it flips the checkbox and the checked flag together, then reports the
                    // new counts to the fragment.
                    if (!AlarmMessageFragment.isShowWarnDeleteView) {
                        onAlarmClicked(alarm);
                        childViewHolder.unreadIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        childViewHolder.checkBox.setChecked(!alarm.isChecked());
                        alarm.setChecked(!alarm.isChecked());
                        updateCheckedCount( );
                    }
                }
            });

            // The cloud icon shows only for type 60 alarms.
            childViewHolder.cloudIcon.setVisibility(alarm.getType() == 60 ? View.VISIBLE : View.GONE);
            childViewHolder.shareIcon.setVisibility(AppGlobals.hasFreeRichMedia ? View.VISIBLE : View.GONE);
            // The share icon is shown only while AppGlobals.hasFreeRichMedia is set. It gets the "_p"
            // image only for a camera that is not shared, has cloud storage and whose alarm is not
            // type 60; every other case gets "_n".
            if (AppGlobals.hasFreeRichMedia) {
                Device device = CommonUtils.findDeviceByMac(alarm.getMac());
                if (device instanceof Camera) {
                    Camera camera = (Camera) device;
                    if (camera.getShareType() != ESharedType.SHARED && 60 != alarm.getType()) {
                        if (!camera.isHasCloudStorageService()) {
                            childViewHolder.shareIcon.setBackgroundResource(R.drawable.icon_message_share_n);
                        } else {
                            childViewHolder.shareIcon.setBackgroundResource(R.drawable.icon_message_share_p);
                        }
                    } else {
                        childViewHolder.shareIcon.setBackgroundResource(R.drawable.icon_message_share_n);
                    }

                } else {
                    childViewHolder.shareIcon.setBackgroundResource(R.drawable.icon_message_share_n);
                }
            }

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (alarmGroups != null) {
            return alarmGroups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (alarmGroups != null) {
            return alarmGroups.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_alarm_message_group, null);
            holder = new GroupViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_group_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            holder.filterBar = convertView.findViewById(R.id.fl_back);
            holder.filterText = (TextView) convertView.findViewById(R.id.tv_time_filter);
            holder.clearFilterButton = (ImageView) convertView.findViewById(R.id.iv_btn_back);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_header);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // A non-empty hour filter on the fragment shows the filter bar. Its clear button empties
        // the static filter, hides the bar and asks the fragment to reload the messages.
        if (!TextUtils.isEmpty(AlarmMessageFragment.Time_filter_Hour)) {
            holder.filterBar.setVisibility(View.VISIBLE);
            holder.filterText.setText(AlarmMessageFragment.Time_filter_Hour);
            holder.clearFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlarmMessageFragment.Time_filter_Hour = "";
                    holder.filterBar.setVisibility(View.GONE);
                    fragment.showWarningMessages();
                }
            });
        } else {
            holder.filterBar.setVisibility(View.GONE);
        }
        // The group title is parsed as a date string by CalendarUtils and then formatted for
        // display.
        String date = TimeUtils.formatDate(CalendarUtils.formatDateString(((MessageAlarms) alarmGroups.get(groupPosition)).getTitle()));
        int size = ((MessageAlarms) alarmGroups.get(groupPosition)).getMessageAlarms().size();
        // A group with exactly one alarm gets the singular heading; more than one gets the plural.
        holder.titleText.setText(size > 1 ? ZendevoApplication.getInstance().getString(R.string.New_messages) : ZendevoApplication.getInstance().getString(R.string.NEW_MESSAGE));
        holder.countText.setText(" " + size + " ");
        // In delete mode the header moves 50dp in from the left to line up with the shifted rows;
        // otherwise it uses 15dp. Both keep a 15dp top margin.
        if (AlarmMessageFragment.isShowWarnDeleteView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.headerLayout.getLayoutParams();
            layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 50), CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, 10);//4个参数按顺序分别是左上右下
            holder.headerLayout.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.headerLayout.getLayoutParams();
            layoutParams.setMargins(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), CommonUtils.dpToPx(ZendevoApplication.getInstance(), 15), 0, 10);//4个参数按顺序分别是左上右下
            holder.headerLayout.setLayoutParams(layoutParams);
        }
        holder.dateText.setText(date);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void cancelLoadingTasks() {
        // Each cancelled task runs onCancelled, which removes its own map entry, so the map
        // empties as the tasks finish cancelling.
        if (loadingTasks != null && loadingTasks.size() > 0) {
            for (PictureLoadTask ll : (Collection<PictureLoadTask>) loadingTasks.values()) {
                ll.cancel(true);
            }
        }
    }

    /**
     * Deletes every checked alarm's database row, plus its face-detect row for type 19, and
     * removes its stored picture files. It leaves alarmGroups and the views unchanged, so the
     * caller must reload the list.
     */
    public void deleteCheckedAlarms() {
        ArrayList<String> sqls = new ArrayList();
        for (Object group : alarmGroups) {
            MessageAlarms messageAlarms = (MessageAlarms) group;
            ArrayList<MessageAlarm> alarms = messageAlarms.getMessageAlarms();
            for(MessageAlarm alarm : alarms){
                if(alarm.isChecked()){
                    String sql = AlarmMessageQueries.deleteBySeqNo(alarm.getDBID());
                    // The face-detect statement is queued before the alarm's own delete statement.
                    if(19 == alarm.getType()){
                        sqls.add(FaceDetectMessageQueries.deleteByMessageId(alarm.getMsgId()));
                    }
                    sqls.add(sql);
                    if (alarm.getIsPic() == 1  ) {
                        StringBuilder pathBuilder = new StringBuilder();
                        // For isPic 1 the single file path is appFolderPath + "AlarmPic/" +
                        // MAC + "/" + IPC time + media prefix + ".jpg". For isPic 2 a whole folder
                        // under the alarm picture directory is removed.
                        pathBuilder.append(AppGlobals.appFolderPath).append("AlarmPic").append(File.separator);
                        pathBuilder.append(alarm.getMac()).append(File.separator).append(alarm.getIPCTimes()).append(alarm.getMediaPre()).append(".jpg");
                        File path = new File(pathBuilder.toString());
                        if (path.exists()) {
                            FileUtil.deleteRecursive(path);       // 删除图片文件
                        }
                    }else if(alarm.getIsPic() == 2 ){
                        StringBuilder folderName = new StringBuilder();
                        folderName.append(alarm.getMac()).append(File.separator).append(alarm.getIPCTimes()).append(alarm.getMediaPre());
                        File alarmPicDir = FileUtil.getAlarmPicDir(folderName.toString());
                        if(alarmPicDir!=null&&alarmPicDir.exists()){
                            FileUtil.deleteRecursive(alarmPicDir);
                        }

                    }
                }
            }
        }
        // A single statement runs directly and several run as one batch. With nothing checked no
        // database call is made.
        if(sqls.size()==1){
            String sql = sqls.get(0);
            DbHelper.getInstance().execSql(sql);
        }else if(sqls.size()>1){
            DbHelper.getInstance().execBatchList(sqls, true);
        }

    }

    @Override
    public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        LogUtil.logDebug(logTag,"onScroll---------------firstVisibleItem="+firstVisibleItem);
        // Posting defers the load until after the current layout pass, when the rows bound by
        // getChildView carry their tags and findViewWithTag can find them.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (Constant.isAutoLoginEnabled&&visibleItemCount>0) {
                    LogUtil.logDebug(logTag,"loadBitmaps---------------loadBitmaps----->");
                    loadVisiblePictures(AlarmMessageAdapter.this.firstVisibleItem, AlarmMessageAdapter.this.visibleItemCount);
                    Constant.isAutoLoginEnabled = false;
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Clears the fragment's static AlarmMsgId before loading the visible pictures.
                    AlarmMessageFragment.AlarmMsgId = "";
                    LogUtil.logDebug(logTag,"onScroll---------------firstVisibleItem="+firstVisibleItem+"  mVisibleItemCount="+visibleItemCount);
                    loadVisiblePictures(AlarmMessageAdapter.this.firstVisibleItem, AlarmMessageAdapter.this.visibleItemCount);
                }
            });
        } else {
            cancelLoadingTasks();
        }

    }

    private void loadVisiblePictures(int firstVisibleItem, int visibleItemCount) {
        // Walks flat adapter positions, where group headers and alarm rows both count. With
        // firstVisibleItem 3 and visibleItemCount 4, positions 3 to 6 are checked.
        try{
            LogUtil.logDebug(logTag, " loadBitmaps firstVisibleItem=" + firstVisibleItem + " visibleItemCount=" + visibleItemCount);
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                Object item = listView.getItemAtPosition(i);
                if(item==null)continue;
                // Group headers return a MessageAlarms and are skipped by this exact class match,
                // as are alarms without a picture.
                if (item.getClass().equals(MessageAlarm.class)) {
                    final MessageAlarm messageAlarm = (MessageAlarm) listView.getItemAtPosition(i);
                    final String mAlarmUniqueID =messageAlarm.getUniqueID();
                    if(messageAlarm.getIsPic() == 0){
                        continue;
                    }
                    synchronized (messageAlarm){
                        // At most one task per unique ID. The views are looked up by their tags,
                        // and any of them may be null if the row is not attached; the task guards
                        // for this before using them.
                        if (loadingTasks.get(mAlarmUniqueID) == null) {
                            ImageView loadingIcon = (ImageView) listView.findViewWithTag(warningLoadingTag+"_" + mAlarmUniqueID);
                            ImageView picView = (ImageView) listView.findViewWithTag(warningPicTag + "_" + mAlarmUniqueID);
                            ImageView picOutIcon = (ImageView) listView.findViewWithTag(downloadFailTag + "_" + mAlarmUniqueID);
                            View loadingContainer = listView.findViewWithTag(warningPicOutViewTag + "_" + mAlarmUniqueID);
                            CardView cardView = (CardView) listView.findViewWithTag(warningCardViewTag + "_" + mAlarmUniqueID);
                            PictureLoadTask task = new PictureLoadTask(messageAlarm, loadingIcon, picView, picOutIcon, loadingContainer,cardView);
                            // The entry is added before the task starts, so an idle event that
                            // arrives before the task finishes does not start a second load.
                            loadingTasks.put(mAlarmUniqueID,task);
                            task.executeOnExecutor(executor, new String[0]);
                        }
                    }

                }
            }
        }catch (OutOfMemoryError e){
            // An OutOfMemoryError stops the loop and only requests garbage collection. Rows not
            // reached get a task on the next idle scroll.
            System.gc();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Shows a one-button dialog about the rich media service; confirming opens
     * FreeCloudServiceIntroduceActivity with the alarm's MAC as an extra.
     */
    private void showFreeCloudDialog(final UsingCloudService usingCloudService) {
        final Dialog dialog = new Dialog(fragment.getContext(), R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_common_new);
        dialog.show();
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content2 = (TextView) dialog.findViewById(R.id.tv_content2);
        tv_sure.setText(R.string.OTA_Yes);
        // The cancel button and the first content line are hidden, leaving the title, the second
        // content line and the confirm button.
        tv_cancel.setVisibility(View.GONE);
        tv_content.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_content2.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.shortTitle_Free_CLOUD);
        String language = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
        String strTemp;
        // For a locale language ending in "zh" the message format gets an empty product
        // description; other languages get the service's product description.
        if (language.endsWith("zh")) {//中文
            strTemp = fragment.getString(R.string.messages_service_expired, "");
        } else {
            strTemp = fragment.getString(R.string.messages_service_expired, usingCloudService.getProductDesc());
        }

        tv_content2.setText(strTemp);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Map<String, String> extras = new HashMap<>();
                extras.put(Constant.alarmMessageMacKey, usingCloudService.getMacAddr());
                ActivityUtils.startActivityWithExtras(fragment.getActivity(), FreeCloudServiceIntroduceActivity.class, false, extras);
            }
        });

    }

    /**
     * Returns a positive value only when a local picture exists. For isPic 1 it is the decoded
     * bitmap's allocation size, for isPic 2 the count from countRichMediaImages, and 0 for a
     * missing file or any other isPic value.
     */
    private int getAlarmPicByteCount(MessageAlarm alarm) {
        Bitmap bitmap = null;
        if (alarm.getIsPic() == 1) {
            bitmap = FileUtil.loadAlarmBitmap(alarm);

        }else if(alarm.getIsPic() == 2 ){
            return FileUtil.countRichMediaImages(alarm);
        }

        if (bitmap==null){
            return 0;
        }
        return bitmap.getAllocationByteCount();
    }

    private void onAlarmClicked(final MessageAlarm alarm) {
        // Marks the alarm read in the database first. If that fails, the method returns with the
        // in-memory flag, the dialogs and the fragment untouched.
        boolean isSucc = DbHelper.getInstance().execSqlSafely(AlarmMessageQueries.markRead(alarm));
        LogUtil.logInfo(logTag, "update setRead isSucc-->" + isSucc + ",alarm.getDeviceType()=" + alarm.getDeviceType());
        if (!isSucc) {
            return;
        }
        //改为已读
        alarm.setRead(true);
        // The service is looked up by the alarm's MAC and may be null, which isRichMediaExpired
        // treats as not expired.
        UsingCloudService usingCloudService = (UsingCloudService) AppGlobals.usingCloudServices.get(alarm.getMac());

        // An expired service shows only the service dialog. Otherwise a detail dialog opens only
        // if the alarm has a media value and a local picture.
        if (isRichMediaExpired(usingCloudService,alarm)) {//安全套服务过期，弹框提示
            showFreeCloudDialog(usingCloudService);
        } else if (!TextUtils.isEmpty(alarm.getMedia())) {
            //含有媒体时弹出告警信息详情的对话框

            LogUtil.logDebug(logTag, "picFileExist(context, alarm)-------------->" + getAlarmPicByteCount( alarm));
            // The detail dialog opens only when a local picture exists, that is, when the value is
            // greater than 0. The video dialog is used for a Camera while AppGlobals.hasFreeRichMedia
            // is set and the camera either has cloud storage or is not a BaUid device. Every other
            // case gets the picture dialog.
            if (getAlarmPicByteCount(alarm)>0) {
                AnalyticsTracker.getInstance().logCameraEvent("Messages_AlarmPic", null, null);
                Context context = fragment.getContext();
                Dialog alarmMessageDetailDialog;
                Device device = CommonUtils.findDeviceByMac(alarm.getMac());
                if (device instanceof Camera && (AppGlobals.hasFreeRichMedia && (((Camera) device).isHasCloudStorageService() || !CommonUtils.isBaUid((Camera) device)))) {
                    alarmMessageDetailDialog = new AlarmMessageVideoDetailDialog(context, R.style.		PublicDialog, alarm, null);

                } else {
                    alarmMessageDetailDialog = new AlarmMessagePICDetailDialog(context, R.style.PublicDialog, alarm, null);

                }

                alarmMessageDetailDialog.show();
                // Hands the open dialog to the fragment.
                fragment.getAlarmMessageDetailDialog(alarmMessageDetailDialog);
            }

        }
    }

    /**
     * Reports expiry only when no picture is cached for the alarm and a service exists. The
     * alarm's age is the server time minus its parsed cloud date, and it expires once the age
     * exceeds a positive expiry time. With an age of 90 and an expiry of 60 it is expired; with an
     * expiry of 0 it never is.
     */
    private boolean isRichMediaExpired(UsingCloudService usingCloudService,MessageAlarm alarm) {
        boolean expired = false;
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(alarm.getUniqueID());
        if(bitmap==null){
            if (usingCloudService!=null){
                long occurTime = Account.getInstance().getServiceSystemTime() - TimeUtils.parseDateToMillis(alarm.getCloudDate(), "yyyy-MM-dd HH:mm:ss");
                long richMediaExpireTime = usingCloudService.getRichMediaExpireTime();
                if (richMediaExpireTime > 0 && occurTime > richMediaExpireTime) {
                    expired = true;
                }
            }
        }


        return expired;
    }

    /**
     * Returns the list this adapter reads, not a copy, so changes to it show after
     * notifyDataSetChanged.
     */
    public ArrayList getAlarmGroups() {
        return alarmGroups;
    }

    /**
     * Sets every alarm's checked flag, reports the counts, then redraws so the visible checkboxes
     * match.
     */
    public void selectAll(boolean isSelect) {
        for (Object aGroup : alarmGroups) {
                MessageAlarms group = (MessageAlarms) aGroup;
                ArrayList<MessageAlarm> alarms = group.getMessageAlarms();
                for(MessageAlarm alarm : alarms){
                    alarm.setChecked(isSelect);
                }
        }
        updateCheckedCount();
        notifyDataSetChanged();

    }

    /**
     * Builds the same markRead statement onAlarmClicked uses for each checked alarm, and runs one
     * statement through execSqlSafely or several as a batch. It deletes nothing and sends no
     * network request.
     */
    public void deleteCheckedOnServer() {
        ArrayList<String> sqls = new ArrayList();
        for (Object group : alarmGroups) {
            MessageAlarms messageAlarms = (MessageAlarms) group;
            ArrayList<MessageAlarm> alarms = messageAlarms.getMessageAlarms();
            for(MessageAlarm alarm : alarms){
                if(alarm.isChecked()){
                    String sql = AlarmMessageQueries.markRead(alarm);
                    sqls.add(sql);
                }
            }
        }
        if(sqls.size()==1){
            String sql = sqls.get(0);
            DbHelper.getInstance().execSqlSafely(sql);
        }else if(sqls.size()>1){
            DbHelper.getInstance().execBatchList(sqls, true);
        }
    }

    /**
     * Replaces the list reference and redraws; running picture tasks keep their own alarm and
     * views.
     */
    public void setAlarmGroups(ArrayList alarmGroups) {
        this.alarmGroups = alarmGroups;
        notifyDataSetChanged();

    }

    /**
     * Header views cached in each group row's tag so rebinding skips the lookups.
     */
    private class GroupViewHolder {
        TextView titleText;
        TextView dateText;
        TextView countText;
        View filterBar;
        TextView filterText;
        ImageView clearFilterButton;
        LinearLayout headerLayout;
    }


    /**
     * Row views cached in each child row's tag. The image-related views also carry per-alarm tags
     * that are set on each bind.
     */
    private class ChildViewHolder {
        TextView timeText;
        TextView titleText2;
        TextView deviceNameText;
        ImageView picView;
        ImageView picOutView;
        ImageView loadingIcon;
        View clickArea;
        CheckBox checkBox;
        View loadingContainer;
        ImageView unreadIndicator;
        View contentLayout;
        CardView cardView;
        ImageView cloudIcon;
        ImageView shareIcon;
        View labelsContainer;
        TextView labelsText;
        TextView customLabelText;
    }

    /**
     * Loads one alarm's picture. onPreExecute tries the cache and local files on the UI thread,
     * the background step downloads only if nothing was found, and onPostExecute or onCancelled
     * update the row and free the alarm's loadingTasks entry.
     */
    class PictureLoadTask extends AsyncTask {
        private MessageAlarm alarm;
         private String errorCode = "";
        /**
         * Set in onPreExecute from the cache or a local file and read in the background step to
         * decide whether a download is needed.
         */
        private Bitmap bitmap = null;
        private String uniqueId;
        private ImageView loadingView;
        private ImageView picView2, failView;
        private View placeholderView;
        private CardView cardView2;
        /**
         * The views come from tag lookups and may be null or belong to a different alarm by the
         * time they are used, which is why the show and hide methods check the tags again.
         */
        PictureLoadTask(MessageAlarm alarm, ImageView ivIcon, ImageView ivPic, ImageView ivPicOut, View viewPicOut,CardView cardView) {
            this.alarm = alarm;
            this.uniqueId = alarm.getUniqueID();
            loadingView = ivIcon;
            picView2 = ivPic;
            failView = ivPicOut;
            placeholderView = viewPicOut;
            cardView2=cardView;
        }

        /**
         * Failure shows the image area with the failure drawable and hides the spinner; only null
         * picView2 is checked before all four views are used.
         */
        private void showLoadFailed(String error) {
            LogUtil.logDebug(logTag, "loadFailUI  picView==null---> " + (picView2 == null));
            if (picView2 != null) {
                placeholderView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                failView.setBackgroundResource(R.drawable.ic_view_placeholder_bomr);

            }
        }

        /**
         * Starts the spinner only if the view still carries this alarm's tag, so a recycled row
         * showing another alarm is left alone. The linear interpolator keeps the rotation at a
         * constant speed.
         */
        void showLoading() {
            if (loadingView == null
                    || loadingView.getTag() == null
                    || !loadingView.getTag().equals(warningLoadingTag+"_" + uniqueId)) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            Animation rotateAnim = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.rotate);
            LinearInterpolator lirInterpolator = new LinearInterpolator();
            rotateAnim.setInterpolator(lirInterpolator);
            loadingView.startAnimation(rotateAnim);
        }

        /**
         * Uses the same tag guard as showLoading, then stops the spinner and its animation.
         */
        void hideLoading() {
            if (loadingView == null
                    || loadingView.getTag() == null
                    || !loadingView.getTag().equals(warningLoadingTag+"_" + uniqueId)) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
        }

        /**
         * Runs on a pool thread. A cancelled task returns null, and a bitmap found by onPreExecute
         * is put in the cache and returned without any network work. Otherwise the picture is
         * downloaded, and cached when not null.
         */
        protected Bitmap loadInBackground(String... params) {
            if (isCancelled()) {
                LogUtil.logInfoTagged(logTag, "isCancelled---");
                return null;
            }
            if (bitmap != null) {
                LogUtil.logInfoTagged(logTag, "doInBackground  bitmap-->" + bitmap);
                BitmapCache.getInstance().putBitmap(uniqueId, bitmap);
                return bitmap;
            }
            LogUtil.logInfoTagged(logTag, "Account.getInstance().getSubsign()-->" + (TextUtils.isEmpty(Account.getInstance().getSubsign()) ? "empty" : "set"));
            LogUtil.logInfoTagged(logTag, "Account.getInstance().getRichMediaUrl()-->" + Account.getInstance().getRichMediaUrl());
            // Tasks are only created for alarms whose isPic is not 0, so this check normally
            // passes.
            if (alarm.getIsPic() != 0) {
                LogUtil.logInfo(logTag, "doInBackground  _alarm.getMac()-->" + alarm.getMac());
                bitmap = CommonUtils.loadAlarmPicture(alarm);//下载警告中相关图片
                if (null != bitmap) {
                    BitmapCache.getInstance().putBitmap(alarm.getUniqueID(), bitmap);
                }
                LogUtil.logInfo(logTag, "doInBackground  errorCode-->" + errorCode);
                if (errorCode.equals("040402") || errorCode.equals("040403")) {
                    VolleyUtil.getInstance().cancelByTag(cloudServerTokenTag);
                    CloudServerSignRequest cloudServerSignRequest = new CloudServerSignRequest();
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(null, cloudServerSignRequest).build(), cloudServerTokenTag);

                }
            }
            return bitmap;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadInBackground(java.util.Arrays.copyOf(objects, objects.length, String[].class));
        }

        /**
         * Updates the row only if both the card and the picture view still carry this alarm's tag.
         * A null or recycled bitmap shows the failure state, and any other bitmap fills the
         * picture. The spinner is hidden and the map entry removed in either case.
         */
        protected void onBitmapLoaded(Bitmap result) {
            super.onPostExecute(result);
            if(cardView2!=null&& cardView2.getTag()!=null&&cardView2.getTag().equals(warningCardViewTag+"_" + uniqueId)){
                if(picView2!=null&& picView2.getTag()!=null&&picView2.getTag().equals(warningPicTag+"_" + uniqueId)){
                    if (result == null || result.isRecycled()) {
                        cardView2.setVisibility(View.GONE);
                        picView2.setBackground(null);
                        showLoadFailed(errorCode);
                    } else {
                        cardView2.setVisibility(View.VISIBLE);
                        picView2.setBackground(new BitmapDrawable(ZendevoApplication.getInstance().getResources(), result));
                    }
                }
            }
            hideLoading();
            loadingTasks.remove(uniqueId);
        }

        @Override
        protected void onCancelled() {
            hideLoading();
            loadingTasks.remove(uniqueId);
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Object result) {
            onBitmapLoaded((Bitmap) result);
        }

        @Override
        protected void onPreExecute() {

            if (placeholderView != null && placeholderView.getTag() != null && placeholderView.getTag().equals(warningPicOutViewTag + "_" + uniqueId)) {
                placeholderView.setVisibility(View.VISIBLE);
            }
            if(failView!=null&&failView.getTag()!=null&&failView.getTag().equals(downloadFailTag+"_" + uniqueId)){
                failView.setVisibility(View.GONE);
            }
            // Looks in the cache first, then in local storage: the full picture for isPic 1, or
            // the thumbnail for isPic 2. Type 100 thumbnails are scaled and rotated, then cropped
            // to a centered square.
            bitmap = BitmapCache.getInstance().getBitmap(uniqueId);
            if (bitmap==null) {
                if (alarm.getIsPic() == 1) {
                    bitmap = FileUtil.loadAlarmBitmap(alarm);

                }else if(alarm.getIsPic() == 2 ){
                    LogUtil.logInfoTagged(logTag, "onPreExecute  bitmap-->" + bitmap);
                    bitmap = FileUtil.loadAlarmThumb(alarm);
                    if(null!=bitmap&&alarm.getType()==100){
                        Bitmap scaled = BitmapUtils.scaleAndRotate(bitmap, 180, 100);
                        bitmap = BitmapUtils.cropSquareCenter(scaled);
                    }
                }
            }
            // The spinner starts only when no local source had the picture, so cached or stored
            // images appear without it.
            if (bitmap==null) {
                showLoading();
            }

            super.onPreExecute();
        }
    }
}
