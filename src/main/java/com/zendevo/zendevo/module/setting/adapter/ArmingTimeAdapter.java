/*
 * Turns a list of GwArmingTimeInfo into item_arming rows and reuses row views through a RowHolder
 * kept in each view's tag. getView copies one rule into the holder and draws its time, the
 * mode-and-weekdays text from describe, a mode icon for the current theme and the on/off state,
 * and it opens each row closed. The holder is also the click listener of the row's switch, delete
 * button and content. It acts on the rule it last received, sends a start, stop or delete request
 * through VolleyUtil and redraws the list when the answer comes.
 */
package com.zendevo.zendevo.module.setting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.zendevo.zendevo.module.device.alarmhost.AlarmHostDefenseSettingActivity;

import java.util.ArrayList;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.DeleteRuleEngineRequest;
import app.request.StartRuleEngineRequest;
import app.request.StopRuleEngineRequest;

/**
 * The timed arming rules of an alarm host, one row each: time, weekdays and mode. Each row is a
 * rule-engine rule: its switch starts or stops the rule, its swiped-open delete removes it, and a
 * tap hands it to the screen's editArmingTime. The requests go under the tags the screen cancels
 * when it closes.
 */
public class ArmingTimeAdapter extends BaseAdapter {
    private final AlarmHostDefenseSettingActivity activity;
    /**
     * Not copied: the adapter reads the caller's list and, on delete, removes rules from it.
     */
    private ArrayList<GwArmingTimeInfo> items;
    private final String[] modeNames;
    private final String[] dayNames;

    public ArmingTimeAdapter(AlarmHostDefenseSettingActivity activity, ArrayList<GwArmingTimeInfo> items) {
        this.activity = activity;
        this.items = items;
        // Indexed by the dp_arm_mode value: 0 full, 1 home, 2 disarm.
        modeNames = new String[]{activity.getString(R.string.fullarm), activity.getString(R.string.homearm), activity.getString(R.string.disarm)};
        // Indexed by the weekday number minus one, in describe.
        dayNames = activity.getResources().getStringArray(R.array.repeat_names);
    }

    public void updateData(ArrayList<GwArmingTimeInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are called only for positions below
        // this count.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A fresh view gets its holder and listeners once; a recycled view brings its holder back
        // from the tag, so only the data below is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_arming, parent, false);
            holder = new RowHolder();
            holder.runTimeView = convertView.findViewById(R.id.tv_runTime);
            holder.dupTimeView = convertView.findViewById(R.id.tv_dupTime);
            holder.modeIcon = convertView.findViewById(R.id.ic_mode);
            holder.enableToggle = convertView.findViewById(R.id.btn_flag);
            holder.swipeLayout = convertView.findViewById(R.id.swipelayout);
            // One listener serves the whole row; onClick tells its three targets apart by id.
            holder.enableToggle.setOnClickListener(holder);
            convertView.findViewById(R.id.tv_delete).setOnClickListener(holder);
            convertView.findViewById(R.id.layout_content).setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        GwArmingTimeInfo info = items.get(position);
        // Rebinding the holder to this position's rule is what makes a recycled row act on the
        // right rule when it is tapped.
        holder.info = info;
        holder.runTimeView.setText(info.getRunTime());
        holder.dupTimeView.setText(describe(info));
        // Theme 0 uses the blue icons and any other theme the yellow ones.
        boolean light = AppGlobals.appSetting.themeStyle == 0;
        // Mode 0 shows the full icon, 1 the partial one, and any other value the outdoor icon.
        if (info.getGwModel() == 0) {
            holder.modeIcon.setBackgroundResource(light ? R.drawable.ic_defense_all_blue : R.drawable.ic_defense_all_yellow);
        } else if (info.getGwModel() == 1) {
            holder.modeIcon.setBackgroundResource(light ? R.drawable.ic_defense_partial_blue : R.drawable.ic_defense_partial_yellow);
        } else {
            holder.modeIcon.setBackgroundResource(light ? R.drawable.ic_defense_outdoor_blue : R.drawable.ic_defense_outdoor_yellow);
        }
        // Only flag 1 counts as on; the flag also sets the selected state of both texts and
        // enables the icon.
        boolean enabled = info.getFlag() == 1;
        holder.enableToggle.setChecked(enabled);
        holder.runTimeView.setSelected(enabled);
        holder.dupTimeView.setSelected(enabled);
        holder.modeIcon.setEnabled(enabled);
        // A recycled row may have been left swiped open, so it is closed here without animation.
        holder.swipeLayout.setStatus(SwipeListLayout.Status.Close, false);
        return convertView;
    }

    /** "mode, day day ": the days of the rule's cron weekday list (1 Sunday … 7 Saturday). */
    private String describe(GwArmingTimeInfo info) {
        StringBuilder text = new StringBuilder();
        // A mode outside modeNames adds neither the mode text nor the comma.
        if (info.getGwModel() >= 0 && info.getGwModel() < modeNames.length) {
            text.append(modeNames[info.getGwModel()]).append(", ");
        }
        if (!TextUtils.isEmpty(info.getDupTime())) {
            // For example, "1,3" appends the first and third names of dayNames, each followed by a
            // space. Numbers outside 1..dayNames.length are skipped, but a part that is not a
            // number throws NumberFormatException.
            for (String day : info.getDupTime().split(",")) {
                int index = Integer.parseInt(day.trim()) - 1;
                if (index >= 0 && index < dayNames.length) {
                    text.append(dayNames[index]).append(" ");
                }
            }
        }
        return text.toString();
    }

    private class RowHolder implements View.OnClickListener {
        TextView runTimeView;
        TextView dupTimeView;
        ImageView modeIcon;
        ToggleButton enableToggle;
        SwipeListLayout swipeLayout;
        GwArmingTimeInfo info;

        @Override
        public void onClick(View v) {
            // Taken into a final local so that the callbacks keep this click's rule even if the
            // row is rebound in the meantime.
            final GwArmingTimeInfo row = info;
            if (v.getId() == R.id.btn_flag) {
                // The click has already flipped the switch: its state is the one asked for.
                final boolean start = enableToggle.isChecked();
                Response2 request = start ? new StartRuleEngineRequest(row.getRuleId()) : new StopRuleEngineRequest(row.getRuleId());
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                        // On success the rule's flag follows the switch, and the redraw then shows
                        // it.
                        row.setFlag(start ? 1 : 0);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                        // On failure the flag stays as it was, so the redraw puts the switch back
                        // to match it.
                        notifyDataSetChanged();
                    }
                }, request).build(), "UpdateDefenseFlag");
            } else if (v.getId() == R.id.tv_delete) {
                VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                        // The row leaves the list only once the server has deleted the rule; a
                        // failed delete leaves it in place and shows no message.
                        items.remove(row);
                        notifyDataSetChanged();
                        if (items.isEmpty()) {
                            // When the last rule goes, the screen switches to its empty view.
                            activity.showEmptyView();
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                    }
                }, new DeleteRuleEngineRequest(row.getRuleId())).build(), "DeleteDefenseSetting");
            } else if (v.getId() == R.id.layout_content) {
                // Editing is left to the screen, which receives this row's rule.
                activity.editArmingTime(row);
            }
        }
    }
}
