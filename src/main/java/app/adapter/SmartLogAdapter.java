/*
 * Feeds an expandable list of smart-action history, with one group per day and one child per
 * SmartExecuteLogs entry. getGroupView shows the day's date. getChildView shows whether the entry
 * was a trigger or an executed action, its last log time, and one inflated line per device with a
 * success or failure icon. setLogs replaces the data and asks the list to redraw.
 */
package app.adapter;

import app.util.TimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.SmartExecuteDayLogs;
import com.zendevo.zendevo.entity.SmartExecuteLog;
import com.zendevo.zendevo.entity.SmartExecuteLogs;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

import java.util.ArrayList;

public class SmartLogAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * May be null; getGroupCount then returns 0, so the other lookups are not reached.
     */
    private ArrayList<SmartExecuteDayLogs> logGroups;

    public SmartLogAdapter(Context context, ArrayList<SmartExecuteDayLogs> logGroups) {
        this.context = context;
        this.logGroups = logGroups;
    }

    public void setLogs(ArrayList<SmartExecuteDayLogs> logs){
        logGroups = logs;
        notifyDataSetChanged();
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty group list or an empty group; any other out-of-range position
        // still throws.
        if (logGroups.size() ==0 || logGroups.get(groupPosition).getSmartExecuteLogss().size() ==0) {
            return null;
        }
        return logGroups.get(groupPosition).getSmartExecuteLogss().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogItemHolder logItemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smart_logs, null);
            logItemHolder = new LogItemHolder();
            logItemHolder.actionText = convertView.findViewById(R.id.tv_action);
            logItemHolder.timeText = convertView.findViewById(R.id.tv_time);
            logItemHolder.logContainer = convertView.findViewById(R.id.ll_log_container);
            convertView.setTag(logItemHolder);
        } else {
            logItemHolder = (LogItemHolder) convertView.getTag();
        }
        SmartExecuteLogs smartExecuteLogs = logGroups.get(groupPosition).getSmartExecuteLogss().get(childPosition);
        // Type 1 shows the triggered-actions text; every other type shows the action-performed
        // text.
        logItemHolder.actionText.setText(smartExecuteLogs.getType() ==1? context.getString(R.string.triggered_actions):context.getString(R.string.smart_action_is_performed));
        // The entry's last log time is first formatted with the given pattern and then converted
        // to display form.
        String timeText =TimeUtils.toDisplayTime(TimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss",smartExecuteLogs.getLastlogTime()));
        logItemHolder.timeText.setText(timeText);
        ArrayList<SmartExecuteLog> logs = smartExecuteLogs.getSmartExecuteLogs();
        // Recycled rows still hold the device lines of the child they showed before; without
        // clearing them first, the lines would pile up.
        logItemHolder.logContainer.removeAllViews();
        // Set children logs
        for (int i = 0; i <logs.size(); i++) {
            SmartExecuteLog smartLog= logs.get(i);
            // Each device line is inflated anew on every bind, so the cost grows with the number
            // of devices in the entry.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_smart_log_setting, null);
            TextView deviceName = itemView.findViewById(R.id.tv_device_name);
            deviceName.setText(smartLog.getDeviceName());
            ImageView imageView = itemView.findViewById(R.id.iv_result);
            // Only the result "1" shows the success icon; any other value shows the failed icon.
            imageView.setImageResource(smartLog.getResult().equals("1")? R.drawable.ic_success:R.drawable.ic_failed);
            logItemHolder.logContainer.addView(itemView);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No null check is needed because the list asks only for groups below getGroupCount, which
        // is 0 when logGroups is null.
        return logGroups.get(groupPosition).getSmartExecuteLogss().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return logGroups != null? logGroups.get(groupPosition):null;
    }

    @Override
    public int getGroupCount() {
        return logGroups != null? logGroups.size():0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DateHolder dateHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smart_date, null);
            dateHolder = new DateHolder();
            dateHolder.dateText = convertView.findViewById(R.id.tv_date);
            convertView.setTag(dateHolder);
        } else {
            dateHolder = (DateHolder) convertView.getTag();
        }
        // The day value is formatted as yyyyMMdd, passed through CalendarUtils, then turned into
        // the display date.
        String logTime = TimeUtils.toDisplayDate(CalendarUtils.formatDateString(TimeUtils.formatTimestamp("yyyyMMdd", logGroups.get(groupPosition).getDay())));
        dateHolder.dateText.setText(logTime);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable when setLogs replaces the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

    private class DateHolder {
        private TextView dateText;
    }

    private class LogItemHolder {
        private TextView actionText;
        private TextView timeText;
        private LinearLayout logContainer;
    }
}
