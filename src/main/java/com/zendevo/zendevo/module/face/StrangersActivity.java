/*
 * Shows a device's stranger face-detection messages as a date-grouped photo grid with a pinned
 * date header, plus an edit mode for selecting and deleting them. Each onResume calls
 * reLoadRollData, which queries the database on the shared executor and groups the messages by
 * day. It then posts back to the main thread to split each day into rows of four and hand them to
 * a RollFaceAdapter. Edit and select-all state live in the adapter; the click handlers here read
 * and toggle that state and reset it after a deletion. Tapping a group header or the pinned header
 * opens a date menu that scrolls the list to the chosen day.
 */
package com.zendevo.zendevo.module.face;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.adapter2.RollFaceAdapter;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import popup.RollDateOptionPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StrangersActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private static final String TAG = "StrangersActivity";
    /**
     * Row width of the grid. The full-row loop in reLoadRollData reads exactly four indices in an
     * array literal, so changing this value also needs that literal changed.
     */
    private static final int COLUMN_NUMBER = 4;
    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;

    //相册列表
    @BindView(R.id.lv_pinned_section_roll)
    PinnedHeaderExpandableListView lv_pinned_section_stranger;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;
    //编辑
    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;
    //全选/全不选
    @BindView(R.id.tv_roll_file_selectall)
    TextView tv_roll_file_selectall;

    @BindView(R.id.tv_stranger_photo_count)
    TextView tv_stranger_photo_count;

    /**
     * Separate from the adapter's edit mode, which is the state the click handlers actually
     * consult.
     */
    private boolean isSelected = false;//是否处于编辑状态：true-编辑状态，反之
    /**
     * Keyed by date. Each reload fills a new map and puts it here on the main thread.
     */
    private Map<String, ArrayList<FaceDetectMessage>> readyFaceMessages = new LinkedHashMap<>();//日期下的人脸消息
    private RollFaceAdapter rollAdapter;
    private ArrayList<Roll> rollDatas;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so its posts
     * run on the main thread; the background tasks use it to get back to the UI.
     */
    Handler mainHandler = new Handler();
    /**
     * Stays empty when there is no launch intent; if the intent lacks the extra, getStringExtra
     * gives null, and that value goes straight into the face-message query.
     */
    private String device_mac = "";


    @Override
    public void create() {
        setContentView(R.layout.activity_stranger_file);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so data changed elsewhere or deleted here
        // appears without a manual refresh.
        reLoadRollData();
    }

    public void initControl() {
        rollDatas = new ArrayList<>();

        navigateTitle.setText(getString(R.string.face_stranger));
        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            device_mac = intent.getStringExtra("device_mac");//设备mac
        }

    }
    @OnClick({R.id.navigate_back, R.id.tv_roll_file_delete, R.id.ly_navigate_rightselect_pic,
            R.id.tv_roll_file_selectall,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigate_back:
                finish();
                break;
            case R.id.tv_roll_file_delete:
                //删除照片
                showDeleteRollFileDialog();
                break;
            //菜单
            case R.id.ly_navigate_rightselect_pic:
                // Toggles between browse and edit. In edit mode it broadcasts, shows the choose
                // icon and hides the bottom bar; otherwise it shows the cancel icon and slides the
                // bar in. With no adapter yet, getFileSelected is false, so the bar opens but
                // setFileSelected below changes nothing.
                if (getFileSelected()) {
                    //发送广播
                    sendBroadcast(new Intent("com.zendevo.zendevo.action_roll_share_del_enable_received"));
                    img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.selector_btn_choose_bg_cny
                            : R.drawable.selector_btn_choose_bg_cny_nonframemode);
                    hideRollFileFunc();
                } else {
                    img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.selector_btn_cance_bg_cny
                            : R.drawable.selector_btn_cance_bg_cny_nonframemode);
                    displayRollFileFunc();
                }
                // Runs after the icon choice because the branch above decides from the edit mode
                // as it was before this toggle; select-all is then cleared in either direction.
                setFileSelected();
                setAllFileChecked(false);
                break;
            //全选/全不选
            case R.id.tv_roll_file_selectall:
                // Flips the adapter's select mode, then reads it back to pick the label, so the
                // label matches the state the adapter now reports.
                setAllFileChecked(!getFileCheckAllStatus());
                if (getFileCheckAllStatus()) {
                    tv_roll_file_selectall.setText(R.string.cancel_select_all);
                } else {
                    tv_roll_file_selectall.setText(R.string.select_all);
                }
                break;
        }
    }



    /**
     * 展示相册功能菜单栏（全选、删除）
     */
    private void displayRollFileFunc() {
        // Visibility is set at animation start so the bar is already on screen while it slides in.
        if (rl_roll_file_func != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.roll_file_func_appear);
            rl_roll_file_func.startAnimation(operatingAnim);

            operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 隐藏相册功能菜单栏（全选、删除）
     */
    private void hideRollFileFunc() {
        // Only animates when the bar is currently shown; it becomes GONE at animation end so the
        // disappear animation plays before the bar leaves the layout.
        if (rl_roll_file_func != null && rl_roll_file_func.isShown()) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.roll_file_func_disappear);
            rl_roll_file_func.startAnimation(operatingAnim);
            operatingAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 点击相册分组显示日期选择菜单列表
     */
    private void showRollDateOptionPop(int groupPosition) {
        RollDateOptionPopup rollDateOptionPop = new RollDateOptionPopup(this, groupPosition, rollDatas, new RollDateOptionPopup.OnDateSelectListener() {

            @Override
            public void onDateSelected(int groupPosition) {
                // Converts a group index into a flat list position: each earlier group takes one
                // header row plus its child rows. Example: with groups of 2 and 3 rows, choosing
                // group 2 gives (2+1)+(3+1)=7.
                if (lv_pinned_section_stranger != null) {
                    int position = 0;
                    for (int i = 0; i < groupPosition; i++) {
                        position += rollAdapter.getChildrenCount(i) + 1;
                    }
                    lv_pinned_section_stranger.smoothScrollToPositionFromTop(position, 0);
                }
            }
        });
        rollDateOptionPop.show(lv_pinned_section_stranger);
    }


    //展开所有分组
    private void expandAllGroup() {
        // Expands every group so each day's rows are visible; it runs after each reload because
        // groups in an ExpandableListView start collapsed.
        for (int i = 0, length = rollDatas.size(); i < length; i++) {
            if (lv_pinned_section_stranger != null) {
                lv_pinned_section_stranger.expandGroup(i);
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long groupId) {
        showRollDateOptionPop(groupPosition);
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group; the tap only opens the date menu.
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with a null parent, so the XML root's layout parameters are not applied and are
        // set here instead.
        View headerView = LayoutInflater.from(this).inflate(R.layout.roll_date, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView monthDescribe = (TextView) headerView.findViewById(R.id.tv_roll_title);
        TextView monthDate = (TextView) headerView.findViewById(R.id.roll_title);
        // -1 means no group is visible, and both labels are blanked, as they are when there is no
        // data. Otherwise only the date label is set and the description label keeps its previous
        // text.
        if (-1 == firstVisibleGroupPos) {
            monthDescribe.setText("");
            monthDate.setText("");
        } else {
            if (rollDatas.size() == 0) {
                monthDescribe.setText("");
                monthDate.setText("");
            } else {
                if (rollAdapter != null) {
                    Roll firstVisibleGroup = (Roll) rollAdapter.getGroup(firstVisibleGroupPos);
                    LogUtil.logDebug("", "updatePinnedHeader firstVisibleGroup.get_title:" + firstVisibleGroup.get_title() + " viewDis:" + CommonUtils.formatDate(firstVisibleGroup.get_title(), "YYYY-MM-DD"));
                    monthDate.setText(CommonUtils.formatDate(firstVisibleGroup.get_title(), "YYYY-MM-DD"));
                }
            }
        }
    }

    /**
     * Maps a two-digit month string "01" to "12" onto its English month-name resource; any other
     * value leaves the text unchanged.
     */
    private void setMonthDescribe(String month, TextView monthDescribe) {
        switch (month) {
            case "01":
                monthDescribe.setText(R.string.January_EN);
                break;
            case "02":
                monthDescribe.setText(R.string.February_EN);
                break;
            case "03":
                monthDescribe.setText(R.string.March_EN);
                break;
            case "04":
                monthDescribe.setText(R.string.April_EN);
                break;
            case "05":
                monthDescribe.setText(R.string.May_EN);
                break;
            case "06":
                monthDescribe.setText(R.string.June_EN);
                break;
            case "07":
                monthDescribe.setText(R.string.July_EN);
                break;
            case "08":
                monthDescribe.setText(R.string.August_EN);
                break;
            case "09":
                monthDescribe.setText(R.string.September_EN);
                break;
            case "10":
                monthDescribe.setText(R.string.October_EN);
                break;
            case "11":
                monthDescribe.setText(R.string.November_EN);
                break;
            case "12":
                monthDescribe.setText(R.string.December_EN);
                break;
            default:
                break;
        }
    }

    private void setTotalInfo(int totalNum) {
        if (tv_stranger_photo_count != null) {
            // The count is passed as a String argument to the roll_file_totalnum format resource.
            String photoNum = String.format(getResources().getString(R.string.roll_file_totalnum), totalNum + "");
            tv_stranger_photo_count.setText(photoNum);
        }
    }

    public void reLoadRollData() {
        // The database work runs on the shared executor, and the result is handed to the main
        // thread through mainHandler. Each load fills its own map here and only reads it after the
        // post, so overlapping loads never touch the same map at the same time.
        AppGlobals.cachedExecutor.submit(() -> {
            Map<String, ArrayList<FaceDetectMessage>> readyFaceMessages = new LinkedHashMap<>();
            List<FaceDetectMessage> faceDetectMessages = DatabaseQueries.queryFaceDetectMessages(device_mac, "0", "");
            List<MessageAlarm> alarms = new ArrayList<>();
            for (FaceDetectMessage faceDetectMessage : faceDetectMessages) {
                // The day key is the first ten characters of the creation time; a shorter
                // createTime throws StringIndexOutOfBoundsException inside the task. The
                // LinkedHashMap keeps days in the order their first message came back from the
                // query.
                String date = faceDetectMessage.getCreateTime().substring(0, 10);
                if (readyFaceMessages.containsKey(date)) {
                    readyFaceMessages.get(date).add(faceDetectMessage);
                } else {
                    ArrayList<FaceDetectMessage> faceDetectMessagesTemp = new ArrayList<>();
                    faceDetectMessagesTemp.add(faceDetectMessage);
                    readyFaceMessages.put(date, faceDetectMessagesTemp);
                }
                MessageAlarm messageAlarm = DatabaseQueries.findAlarmMessageById(faceDetectMessage.getMessageId());
                if (messageAlarm != null) {
                    alarms.add(messageAlarm);
                }
            }
            mainHandler.post(() -> {
                // Publishing the new map and rebuilding rollDatas happen on the main thread, where
                // the adapter reads rollDatas.
                StrangersActivity.this.readyFaceMessages = readyFaceMessages;
                rollDatas.clear();
                for (String key : readyFaceMessages.keySet()) {
                    List<FaceDetectMessage> faceDetectMessagesTemp = readyFaceMessages.get(key);
                    Roll roll = new Roll();
                    roll.set_title(key);

                    // Splits a day's messages into rows of four. Example: 10 messages give 10/4 =
                    // 2 full rows (indices 0-3 and 4-7), then lastNum = 2, so indices 8 and 9 form
                    // a short last row; 3 messages give no full row and one row of 3.
                    for (int i = 0; i < faceDetectMessagesTemp.size() / COLUMN_NUMBER; i++) {
                        roll.addRollFile(new FaceDetectMessage[]{faceDetectMessagesTemp.get(i * COLUMN_NUMBER),
                                faceDetectMessagesTemp.get(i * COLUMN_NUMBER + 1),
                                faceDetectMessagesTemp.get(i * COLUMN_NUMBER + 2),
                                faceDetectMessagesTemp.get(i * COLUMN_NUMBER + 3)});
                    }

                    //处理最后一行的情况，以及该天只有1-3张图片的情况
                    int lastNum = faceDetectMessagesTemp.size() % COLUMN_NUMBER;
                    if (lastNum > 0) {
                        FaceDetectMessage[] lastFaceDetectMessages = new FaceDetectMessage[lastNum];
                        for (int i = 0; i < lastNum; i++) {
                            int reverseIndex = faceDetectMessagesTemp.size() - lastNum + i;
                            lastFaceDetectMessages[i] = faceDetectMessagesTemp.get(reverseIndex);
                        }
                        roll.addRollFile(lastFaceDetectMessages);
                    }

                    rollDatas.add(roll);
                }

                // The first load creates the adapter, attaches it and installs the photo click
                // listener; later loads hand the rebuilt list to the existing adapter and reset
                // the pinned headers.
                if (rollAdapter == null) {
                    rollAdapter = new RollFaceAdapter(StrangersActivity.this, rollDatas, lv_pinned_section_stranger);

                    lv_pinned_section_stranger.setAdapter(rollAdapter);
                    // Tapping a photo logs an analytics event and opens the detail dialog for that
                    // message.
                    rollAdapter.setClickListener(faceDetectMessage -> {
                        AnalyticsTracker.getInstance().logCameraEvent("stranger_list", null, null);
                        new AlarmMessagePICDetailDialog(StrangersActivity.this, R.style.Feature_Dialog, null, faceDetectMessage).show();
                    });
                    // A static flag on the adapter class, set once the first adapter is in place,
                    // so every adapter instance sees the same value.
                    RollFaceAdapter.initialLoadPending = true;
                } else {
                    rollAdapter.setRolls(rollDatas);
                    lv_pinned_section_stranger.resetHeaders();
                }
                // Shows the number of messages loaded for this device across all days, not the
                // number of grid rows.
                setTotalInfo(faceDetectMessages.size());

                // The pinned header and its listener are set up again after every load, once the
                // adapter holds the new data.
                lv_pinned_section_stranger.initPinnedHeader(this, true);
                lv_pinned_section_stranger.setOnHeaderUpdateListener(this);
                expandAllGroup();
            });
        });
    }


    /**
     * 更新全选和全不选状态
     */
    public void setAllFileChecked(boolean isCheckAll) {

        if (rollAdapter != null) {
            rollAdapter.setSelectMode(isCheckAll);
        }
    }

    /**
     * 获取全选状态
     */
    public boolean getFileCheckAllStatus() {
        // Before the first load finishes there is no adapter, so these getters report false and
        // the setters do nothing.
        if (rollAdapter == null) {
            return false;
        }
        return rollAdapter.isSelectMode();
    }

    /**
     * 获取是否处于编辑状态
     */
    public boolean getFileSelected() {
        if (rollAdapter == null) {
            return false;
        }
        return rollAdapter.isEditMode();
    }

    /**
     * 更新是否处于编辑状态
     */
    public void setFileSelected() {
        if (rollAdapter != null) {
            rollAdapter.toggleEditMode();
        }
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void pinnedHeaderClick(int position) {
        // A tap on the pinned header opens the same date menu as a tap on a group header.
        showRollDateOptionPop(position);
    }


    private void showDeleteRollFileDialog() {
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(R.layout.common_confirm_dialog_element);
        dialog.show();
        TextView tv_confirm_no = (TextView) dialog.findViewById(R.id.tv_confirm_no);
        TextView tv_confirm_yes = (TextView) dialog.findViewById(R.id.tv_confirm_yes);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_confirm_yes.setText(R.string.confirm);
        tv_title.setText(R.string.delete_alarm_image_tips);
        tv_confirm_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed first; deletion only starts if an adapter exists, since
                // the selected ids come from it.
                dialog.dismiss();
                if (rollAdapter != null) {
                    deleteSelectRollFile();
                }
            }
        });
    }

    //删除相册中的照片
    public void deleteSelectRollFile() {
        if (rollAdapter != null) {
            // Selected ids are read on the main thread before the task is submitted, so the
            // background delete works on a fixed list.
            List<String> selectedIds = rollAdapter.getSelectedIds();
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    //删除数据库消息
                    DatabaseQueries.deleteAlarmsByMsgIds(selectedIds);
                    // Back on the main thread, the adapter drops its selected items and a fresh
                    // reload starts. If still in edit mode, the icon and bar return to browse
                    // state. Select-all is then cleared and setFileSelected toggles the adapter's
                    // edit mode.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rollAdapter.deleteSelectedFiles();
                            reLoadRollData();

                            if (getFileSelected()) {
                                img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0
                                        ? R.drawable.selector_btn_choose_bg_cny
                                        : R.drawable.selector_btn_choose_bg_cny_nonframemode);
                                hideRollFileFunc();
                            }
                            setAllFileChecked(false);
                            setFileSelected();
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's cache only on destroy; onStop just cancels pending load tasks, so
        // the adapter survives a stop and onResume reloads the data.
        if (rollAdapter != null) {
            rollAdapter.releaseCache();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rollAdapter != null) {
            rollAdapter.cancelLoadTasks();
        }
    }
}
