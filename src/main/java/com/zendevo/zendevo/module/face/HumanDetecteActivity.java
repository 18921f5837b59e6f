/*
 * Shows the stored alarm pictures of one device, grouped by day into a pinned-header expandable
 * list, and lets the user select and delete them. Each onResume calls reLoadRollData, which
 * queries the database on AppGlobals.cachedExecutor and then, through mainHandler, rebuilds
 * rollDatas, the list of day groups. The list is shared with RollAdapter. On the first load it
 * creates the adapter; later loads hand it the rebuilt list. The top-right button toggles the
 * adapter's edit mode and slides a bottom action bar in or out. Deletion removes rows in the
 * database first, then updates the adapter and reloads.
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

import app.adapter2.RollAdapter;
import app.database.DatabaseQueries;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessagePICDetailDialog;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import popup.RollDateOptionPopup;

/**
 * Acts as the list's group-click listener and as its pinned-header provider, so tapping a group or
 * the pinned header opens the date popup instead of collapsing the group.
 */
public class HumanDetecteActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    private static final String TAG = "StrangersActivity";
    /**
     * Pictures are packed four per row: 10 alarms in one day become rows of 4, 4 and 2.
     */
    private static final int COLUMN_NUMBER = 4;
    @BindView(R.id.lv_pinned_section_stranger)
    PinnedHeaderExpandableListView lv_pinned_section_stranger;
    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;

    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;

    @BindView(R.id.tv_roll_file_selectall)
    TextView tv_roll_file_selectall;
    @BindView(R.id.tv_stranger_photo_count)
    TextView tv_stranger_photo_count;
    private boolean isSelected = false;
    private Map<String, ArrayList<MessageAlarm>> MessageAlarmMap = new LinkedHashMap<String, ArrayList<MessageAlarm>>();
    private RollAdapter rollAdapter;
    /**
     * Holds one Roll per day key, in query order. The same list object is handed to RollAdapter,
     * so it is only cleared and refilled on the main thread.
     */
    private ArrayList<Roll> rollDatas;
    /**
     * Created when the activity is constructed, so posted work runs on that thread's looper;
     * background tasks use it to return to the UI.
     */
    Handler mainHandler = new Handler();
    /**
     * Filters the alarm query in reLoadRollData; it stays empty unless the launching intent
     * carries the extra.
     */
    private String device_mac = "";

    @Override
    public void create() {
        setContentView(R.layout.activity_stranger);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * For the select button, the edit-mode state is read before setFileSelected toggles it. So
     * when edit mode was on, the icon and bar return to the non-edit look, and when it was off,
     * the bar slides in. Both branches then clear all checks.
     */
    @OnClick({R.id.back, R.id.tv_roll_file_selectall, R.id.ly_navigate_rightselect_pic, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.delete:
                showDeleteRollFileDialog();
                break;
            case R.id.ly_navigate_rightselect_pic:
                if (getFileSelected()) {
                    sendBroadcast(new Intent("com.zendevo.zendevo.action_roll_share_del_enable_received"));
                    img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.btn_roll_file_select
                            : R.drawable.btn_roll_file_select_h);
                    hideRollFileFunc();
                } else {
                    img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.btn_roll_file_unselect
                            : R.drawable.btn_roll_file_unselect_h);
                    displayRollFileFunc();
                }
                setFileSelected();
                setAllFileChecked(false);
                break;
            case R.id.tv_roll_file_selectall:
                // Flips the adapter's select mode, then reads it back so the label matches the new
                // state: Unselectall while everything is checked, selectall otherwise.
                setAllFileChecked(!getFileCheckAllStatus());
                if (getFileCheckAllStatus()) {
                    tv_roll_file_selectall.setText(R.string.Unselectall);
                } else {
                    tv_roll_file_selectall.setText(R.string.selectall);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 删除选中的录像
     */
    private void showDeleteRollFileDialog() {
        // Nothing is deleted unless the user confirms. Both buttons dismiss the dialog first.
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.show();
        final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView delete = (TextView) dialog.findViewById(R.id.delete_confirm);
        TextView textView = (TextView) dialog.findViewById(R.id.title_tv);
        delete.setText(R.string.Delete);
        textView.setText(R.string.delete_file_hint);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The adapter is null until the first reload finishes, so a confirm before then
                // does nothing.
                if (rollAdapter != null) {
                    deleteSelectRollFile();
                }
            }
        });
    }

    public void initControl() {
        rollDatas = new ArrayList<Roll>();
        navigateTitle.setText(getString(R.string.about_Humandetection));
        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            device_mac = intent.getStringExtra("device_mac");
        }
    }

    /**
     * 显示底部录像操作功能
     */
    private void displayRollFileFunc() {
        // Visibility is set when the slide-in starts so the bar is drawn during the animation, and
        // set again at the end.
        if (rl_roll_file_func != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.rollfile_bottomdialog_in);
            rl_roll_file_func.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 隐藏底部录像操作功能
     */
    private void hideRollFileFunc() {
        // Only animates out when the bar is actually on screen. GONE is applied at the end so the
        // slide-out stays visible while it plays.
        if (rl_roll_file_func != null && rl_roll_file_func.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.rollfile_bottomdialog_out);
            rl_roll_file_func.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_roll_file_func.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so explicit layout params give it full width and content
        // height.
        View headerView = LayoutInflater.from(this).inflate(R.layout.roll_list_title, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View header, int firstVisibleGroupPos) {
        TextView title = (TextView) header.findViewById(R.id.title);
        TextView time = (TextView) header.findViewById(R.id.time);

        // A position of -1 means no group is visible; both fields are blanked.
        if (-1 == firstVisibleGroupPos) {
            title.setText("");
            time.setText("");
            return;
        }
        if (rollDatas.size() == 0) {
            title.setText("");
            time.setText("");
        } else {
            if (rollAdapter != null) {
                // Only the time field shows the group's day key, reformatted by
                // CommonUtils.formatDate. The title keeps its current text.
                time.setText(CommonUtils.formatDate(((Roll) rollAdapter.getGroup(firstVisibleGroupPos)).get_title(), "YYYY-MM-DD"));
            }
        }
    }

    /**
     * 展開所有Group
     */
    private void expandAllGroup() {
        for (int i = 0; i < rollDatas.size(); i++) {
            if (lv_pinned_section_stranger != null) {
                lv_pinned_section_stranger.expandGroup(i);
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        showRollDateOptionPop(groupPosition);
        // Returning true consumes the click, so the list does not expand or collapse the group
        // itself; expandAllGroup keeps groups open.
        return true;
    }

    /**
     * 显示录像日期分类列表弹窗
     */
    private void showRollDateOptionPop(int groupPosition) {

        RollDateOptionPopup popup = new RollDateOptionPopup(this, groupPosition, rollDatas, new RollDateOptionPopup.OnDateSelectListener() {

            @Override
            public void onDateSelected(int selectIndex) {
                if (lv_pinned_section_stranger != null) {
                    // Converts a group index to a flat list position: each earlier group takes its
                    // child rows plus one header row. With groups of 3 and 2 rows, selectIndex 2
                    // gives (3+1)+(2+1)=7.
                    int position = 0;
                    for (int i = 0; i < selectIndex; i++) {
                        position += rollAdapter.getChildrenCount(i) + 1;
                    }
                    lv_pinned_section_stranger.smoothScrollToPositionFromTop(position, 0);
                }
            }
        });
        popup.show(lv_pinned_section_stranger);

    }


    private void setTotalInfo(int pic_count) {
        if (tv_stranger_photo_count != null) {
            // Fills the count into the Numberofpictures format string as text.
            String tmptext = String.format(getResources().getString(R.string.Numberofpictures), pic_count + "");
            tv_stranger_photo_count.setText(tmptext);
        }


    }

    /**
     * 獲取全選狀態
     */
    public boolean getFileCheckAllStatus() {
        if (rollAdapter == null) {
            return false;
        } else {
            return rollAdapter.isSelectMode();
        }
    }

    /**
     * 刪除選中的录像
     */
    public void deleteSelectRollFile() {
        if (rollAdapter != null) {

            // Selected names are read on the calling thread before the database delete runs on the
            // executor. Adapter changes and the reload are then posted back to the main thread.
            List<String> list = rollAdapter.getSelectedNames();
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    DatabaseQueries.deleteAlarmMsgs(list);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rollAdapter.deleteSelected();
                            reLoadRollData();
                            // Leaves edit mode visually if it was on. The checks are then cleared
                            // and edit mode is toggled via setFileSelected.
                            if (getFileSelected()) {
                                img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.btn_roll_file_select
                                        : R.drawable.btn_roll_file_select_h);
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

    /**
     * 设置月份描述
     *
     * @param d 月份
     */
    private void setMonthDescribe(String d, TextView textView) {
        switch (d) {
            case "01":
                textView.setText(R.string.Januray);
                break;
            case "02":
                textView.setText(R.string.February);
                break;
            case "03":
                textView.setText(R.string.March);
                break;
            case "04":
                textView.setText(R.string.April);
                break;
            case "05":
                textView.setText(R.string.May);
                break;
            case "06":
                textView.setText(R.string.June);
                break;
            case "07":
                textView.setText(R.string.July);
                break;
            case "08":
                textView.setText(R.string.August);
                break;
            case "09":
                textView.setText(R.string.September);
                break;
            case "10":
                textView.setText(R.string.October);
                break;
            case "11":
                textView.setText(R.string.November);
                break;
            case "12":
                textView.setText(R.string.December);
                break;

            default:
                break;
        }
    }

    /**
     * 設置全選狀態
     */
    public void setAllFileChecked(boolean isAll) {
        if (rollAdapter != null) {
            // Sets the adapter's select mode, which getFileCheckAllStatus reports back. It does
            // nothing before the adapter exists.
            rollAdapter.setSelectMode(isAll);
        }
    }

    /**
     * 設置巳選中File选择
     */
    public void setFileSelected() {
        if (rollAdapter != null) {
            // Toggles the adapter's edit mode rather than setting it, so each call flips the state
            // read by getFileSelected.
            rollAdapter.toggleEditMode();
        }
    }

    /**
     * 獲取巳選中file状态
     */
    public boolean getFileSelected() {
        if (rollAdapter == null) {
            return false;
        } else {
            return rollAdapter.isEditMode();
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSeleted) {
        this.isSelected = isSeleted;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so deletions or new alarms made elsewhere appear when the screen
        // returns.
        reLoadRollData();
    }

    /**
     * 加载录像列表
     */
    public void reLoadRollData() {

        // Runs the query off the main thread. The local map shadows the field of the same name, so
        // each reload builds its grouping from scratch.
        AppGlobals.cachedExecutor.submit(() -> {

            Map<String, ArrayList<MessageAlarm>> MessageAlarmMap = new LinkedHashMap<String, ArrayList<MessageAlarm>>();

            List<Integer> categories = new ArrayList<>();
            categories.add(22);
            categories.add(50);
            // Only alarms of these two category codes for device_mac are loaded.
            List<MessageAlarm> items = DatabaseQueries.queryFilteredAlarms(device_mac, categories);
            for (MessageAlarm item : items) {
                // The first ten characters of the cloud date form the day key, so a date string
                // shorter than ten characters throws StringIndexOutOfBoundsException.
                // LinkedHashMap keeps days in the order each first appears in the query result.
                String key = item.getCloudDate().substring(0, 10);
                if (MessageAlarmMap.containsKey(key)) {
                    MessageAlarmMap.get(key).add(item);
                } else {
                    ArrayList<MessageAlarm> list = new ArrayList<>();
                    list.add(item);
                    MessageAlarmMap.put(key, list);
                }
            }

            mainHandler.post(() -> {
                // rollDatas is rebuilt here on the main thread, after the query, so the adapter
                // never sees a half-filled list mid-query.
                rollDatas.clear();

                for (String it : MessageAlarmMap.keySet()) {
                    List<MessageAlarm> files = MessageAlarmMap.get(it);
                    Roll roll = new Roll();
                    roll.set_title(it);
                    for (int j = 0; j < files.size() / COLUMN_NUMBER; j++) {
                        roll.addRollFile(new MessageAlarm[]{files.get(COLUMN_NUMBER * j),
                                files.get(COLUMN_NUMBER * j + 1),
                                files.get(COLUMN_NUMBER * j + 2),
                                files.get(COLUMN_NUMBER * j + 3)});
                    }
                    // The leftover row holds size % 4 items starting at size - size % 4: with 10
                    // alarms, it takes indices 8 and 9.
                    if (files.size() % COLUMN_NUMBER > 0) {
                        MessageAlarm[] restFiles = new MessageAlarm[files.size() % COLUMN_NUMBER];
                        for (int i = 0; i < restFiles.length; i++) {
                            restFiles[i] = files.get(files.size() - files.size() % COLUMN_NUMBER + i);
                        }
                        roll.addRollFile(restFiles);
                    }
                    rollDatas.add(roll);
                }

                // The first load creates the adapter and its picture-detail listener. Later loads
                // pass the rebuilt list and refresh the pinned header.
                if (rollAdapter == null) {
                    rollAdapter = new RollAdapter(this, rollDatas, lv_pinned_section_stranger);
                    lv_pinned_section_stranger.setAdapter(rollAdapter);
                    rollAdapter.setShareListener(alarm -> {
                        AnalyticsTracker.getInstance().logCameraEvent("humandet_list", null, null);
                        AlarmMessagePICDetailDialog dialog = new AlarmMessagePICDetailDialog(HumanDetecteActivity.this, R.style.dialog_picture_detail, alarm, null);
                        dialog.show();
                    });
                    RollAdapter.initialLoad = true;

                } else {
                    rollAdapter.setRolls(rollDatas);
                    lv_pinned_section_stranger.refreshHeader();
                }
                // The count is the number of alarms returned, not the number of rows or days.
                setTotalInfo(items.size());
                // Listeners are set after every reload, and all groups are expanded again because
                // the adapter's groups may have changed.
                lv_pinned_section_stranger.setOnGroupClickListener(this, true);
                lv_pinned_section_stranger.setOnHeaderUpdateListener(this);
                expandAllGroup();
            });
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rollAdapter != null) {
            // Stops the adapter's pending loads while the screen is hidden; onResume reloads the
            // data afterwards.
            rollAdapter.cancelLoads();
        }
    }

    @Override
    public void pinnedHeaderClick(int dateIndex) {
        // A tap on the pinned header opens the same date popup as a group click, starting from the
        // header's group.
        showRollDateOptionPop(dateIndex);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rollAdapter != null) {
            // Clears the adapter's cache when the activity is destroyed.
            rollAdapter.clearCache();
        }
    }

}
