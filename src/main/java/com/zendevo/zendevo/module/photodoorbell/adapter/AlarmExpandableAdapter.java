/*
 * Serves day groups of MessageAlarms to an expandable list and keeps each message's checked flag
 * on the MessageAlarm object itself, so checks survive row recycling and setData only has to swap
 * the list. Row taps read the screen's static isEditMode at the moment of the tap, so a mode
 * change only needs a redraw. Bulk actions walk every group, build one SQL statement per checked
 * message through AlarmMessageQueries and hand them to DbHelper together. Opening a message writes
 * its read state first, and only after that updates the row and starts the picture screen.
 */
package com.zendevo.zendevo.module.photodoorbell.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.constant.ExtraKeys;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.BitmapCache;
import com.zendevo.zendevo.module.message.MessagePicDetailActivity;
import com.zendevo.zendevo.module.photodoorbell.PhotoDoorbellAlarmListActivity;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.database.AlarmMessageQueries;
import app.database.DbHelper;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo doorbell's alarm messages, one group a day. In edit mode (the screen's isEditMode) a
 * tap checks a message and the screen hears the checked count; otherwise a tap marks the message
 * read and opens its pictures.
 */
public class AlarmExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The owning screen: it receives the checked count, is asked to save its messages before the
     * picture screen opens, and serves as the Context for starting activities.
     */
    private final PhotoDoorbellAlarmListActivity activity;
    private final LayoutInflater inflater;
    /**
     * Replaced by setData. getGroupCount and getGroup accept null, while the child methods expect
     * the list to be set.
     */
    private ArrayList<MessageAlarms> alarmGroups;

    /**
     * The given list is kept by reference, so check flags set here are seen by any other holder of
     * the same list.
     */
    public AlarmExpandableAdapter(PhotoDoorbellAlarmListActivity activity, ArrayList<MessageAlarms> alarmGroups,
                                  PinnedHeaderExpandableListView listView) {
        this.activity = activity;
        this.alarmGroups = alarmGroups;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Takes the new list by reference and redraws at once. The checked count sent to the screen is
     * not recomputed here.
     */
    public void setData(ArrayList<MessageAlarms> alarmGroups) {
        this.alarmGroups = alarmGroups;
        notifyDataSetChanged();
    }

    /**
     * Counts checked and total messages over all groups. For example, groups of 3 and 4 messages
     * with 2 checked report (2, 7) to the screen.
     */
    private void updateCheckedCount() {
        int checked = 0;
        int all = 0;
        for (MessageAlarms group : alarmGroups) {
            for (MessageAlarm alarm : group.getMessageAlarms()) {
                if (alarm.isChecked()) {
                    checked++;
                }
                all++;
            }
        }
        activity.updateSelectionCount(checked, all);
    }

    /**
     * Sets the flag on every message, reports the new count (all or zero of the total), then
     * redraws so visible checkboxes follow.
     */
    public void setAllChecked(boolean checked) {
        for (MessageAlarms group : alarmGroups) {
            for (MessageAlarm alarm : group.getMessageAlarms()) {
                alarm.setChecked(checked);
            }
        }
        updateCheckedCount();
        notifyDataSetChanged();
    }

    /** Stores the checked messages as read; the screen reloads the list afterwards. */
    public void markCheckedAsRead() {
        ArrayList<String> sqls = new ArrayList<>();
        for (MessageAlarms group : alarmGroups) {
            for (MessageAlarm alarm : group.getMessageAlarms()) {
                if (alarm.isChecked()) {
                    sqls.add(AlarmMessageQueries.markRead(alarm));
                }
            }
        }
        // With nothing checked the list is empty and execute makes no database call.
        execute(sqls);
    }

    /** Deletes the checked messages and their pictures; the screen reloads the list afterwards. */
    public void deleteChecked() {
        ArrayList<String> sqls = new ArrayList<>();
        for (MessageAlarms group : alarmGroups) {
            for (MessageAlarm alarm : group.getMessageAlarms()) {
                if (!alarm.isChecked()) {
                    continue;
                }
                // The row is removed by its database id. Picture files are located from the MAC
                // address, the camera time and the media prefix.
                sqls.add(AlarmMessageQueries.deleteBySeqNo(alarm.getDBID()));
                // For kind 1 the picture is one .jpg under AlarmPic/<mac>; for kind 2 it is a
                // folder from FileUtil.getAlarmPicDir; any other kind removes only the database
                // row.
                if (alarm.getIsPic() == 1) {
                    File path = new File(AppGlobals.appFolderPath + "AlarmPic" + File.separator + alarm.getMac()
                            + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg");
                    if (path.exists()) {
                        FileUtil.deleteRecursive(path);
                    }
                } else if (alarm.getIsPic() == 2) {
                    // getAlarmPicDir can return null, so null is checked before exists.
                    File dir = FileUtil.getAlarmPicDir(alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre());
                    if (dir != null && dir.exists()) {
                        FileUtil.deleteRecursive(dir);
                    }
                }
            }
        }
        // Files are removed while walking the list, and all the row deletions are run together at
        // the end.
        execute(sqls);
    }

    /**
     * A single statement goes through execSqlSafely and several go through one execBatchList call.
     * An empty list touches nothing.
     */
    private static void execute(ArrayList<String> sqls) {
        if (sqls.size() == 1) {
            DbHelper.getInstance().execSqlSafely(sqls.get(0));
        } else if (sqls.size() > 1) {
            DbHelper.getInstance().execBatchList(sqls, true);
        }
    }

    private void openAlarm(MessageAlarm alarm) {
        // The read state is written first. If execSqlSafely returns false, nothing changes in
        // memory and no screen opens, so the unread dot stays.
        if (!DbHelper.getInstance().execSqlSafely(AlarmMessageQueries.markRead(alarm))) {
            return;
        }
        alarm.setRead(true);
        // A message without pictures (getIsPic 0) only gets marked read.
        if (alarm.getIsPic() == 0) {
            return;
        }
        // The alarm is passed through the application cache under MESSAGE_ALARM, not the intent,
        // and the screen saves its messages before MessagePicDetailActivity starts.
        ZendevoApplication.getInstance().putCache(ExtraKeys.MESSAGE_ALARM, alarm);
        activity.saveAlarmMessages();
        AppGlobals.analyticsEntrySource = 5;
        Intent intent = new Intent(activity, MessagePicDetailActivity.class);
        intent.putExtra("isSelectAllDevice", false);
        activity.startActivity(intent);
    }

    @Override
    public int getGroupCount() {
        return alarmGroups == null ? 0 : alarmGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return alarmGroups.get(groupPosition).getMessageAlarms().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return alarmGroups == null ? null : alarmGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return alarmGroups.get(groupPosition).getMessageAlarms().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds is false, so the list does not match rows by
        // id across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the rl_warning click listener set in getChildView, not by the list's
        // child selection.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_alarm_message_group, null);
        }
        MessageAlarms group = alarmGroups.get(groupPosition);
        // A group of one shows the NEW_MESSAGE title and two or more show New_messages. The count
        // is padded with a space on each side.
        int size = group.getMessageAlarms().size();
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(size > 1
                ? R.string.New_messages : R.string.NEW_MESSAGE);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(" " + size + " ");
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                TimeUtils.formatDate(CalendarUtils.formatDateString(group.getTitle())));
        convertView.findViewById(R.id.fl_back).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_alarm_message_child, null);
        }
        // convertView may be a recycled row of another message, so every text, visibility, image
        // and click listener is set again for this message.
        final MessageAlarm alarm = alarmGroups.get(groupPosition).getMessageAlarms().get(childPosition);
        final CheckBox checkBox = convertView.findViewById(R.id.cb_checkbox);
        ImageView picView = convertView.findViewById(R.id.iv_pic);
        final View unread = convertView.findViewById(R.id.isRead);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.formatCloudDate(alarm.getCloudDate()));
        ((TextView) convertView.findViewById(R.id.tv_title2)).setText(alarm.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(
                CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac()));
        unread.setVisibility(alarm.getRead() ? View.INVISIBLE : View.VISIBLE);
        // A thumbnail is looked up only for picture messages with a non-empty unique id. When the
        // cache returns none, the card is hidden while the image frame stays visible.
        Bitmap bitmap = alarm.getIsPic() == 0 || TextUtils.isEmpty(alarm.getUniqueID()) ? null
                : BitmapCache.getInstance().getBitmap(alarm.getUniqueID());
        convertView.findViewById(R.id.fl_image).setVisibility(alarm.getIsPic() == 0 ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.warn_cardView).setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        // Cleared when there is no bitmap, so a recycled row never shows the previous message's
        // picture.
        picView.setBackground(bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap));
        checkBox.setVisibility(PhotoDoorbellAlarmListActivity.isEditMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(alarm.isChecked());
        // The listener captures this row's alarm, checkbox and dot. It is replaced on every bind,
        // so a recycled row never acts on an old message.
        convertView.findViewById(R.id.rl_warning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhotoDoorbellAlarmListActivity.isEditMode) {
                    // The flag is flipped on the model and the checkbox is set directly, without
                    // redrawing the list.
                    alarm.setChecked(!alarm.isChecked());
                    checkBox.setChecked(alarm.isChecked());
                    updateCheckedCount();
                } else {
                    openAlarm(alarm);
                    // The flag is read after openAlarm, so the dot disappears only when the
                    // database write succeeded.
                    unread.setVisibility(alarm.getRead() ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        return convertView;
    }
}
