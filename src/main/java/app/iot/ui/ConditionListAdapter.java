/*
 * Lists a rule's conditions as swipeable rows. Each row shows the device name, an icon chosen from
 * the product type, and the rule mode's event description when there is one. Each inflated row
 * gets a SwipeStatusListener tied to its own SwipeListLayout; these listeners share openLayouts
 * with the menu taps, so opening a row first closes every row recorded as open. Taps go to the
 * ConditionListener from setListener: the menu view calls onDelete and the content area calls
 * onEdit, and with no listener set, taps are dropped. replaceItems swaps the whole list and
 * redraws.
 */
package app.iot.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.IOTRuleCondition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConditionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<IOTRuleCondition> items = new ArrayList<>();

    /**
     * Rows reported as swiped open. The set is emptied when another row opens or a menu is tapped,
     * and a row leaves it when it reports any status other than Open.
     */
    private Set<SwipeListLayout> openLayouts = new HashSet<>();

    /**
     * May stay null; every tap checks it before calling.
     */
    private ConditionListener listener;

    public ConditionListAdapter(Context context, List<IOTRuleCondition> items) {
        inflater = LayoutInflater.from(context);

        // Only the elements are copied, so later edits to the caller's list show up only through
        // replaceItems.
        this.items.addAll(items);
    }

    public interface ConditionListener {
        void onEdit(IOTRuleCondition item);
        void onDelete(IOTRuleCondition item);
    }

    @Override
    public IOTRuleCondition getItem(int position) {
        if (items != null) return items.get(position);
        return null;
    }

    public void setListener(ConditionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the adapter's own list, then notifyDataSetChanged makes the list view ask
     * getCount and getView again; an empty list shows no rows.
     */
    public void replaceItems(List<IOTRuleCondition> conditions) {
        items.clear();
        items.addAll(conditions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, so they change when replaceItems reorders the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_swipe_list, null);
            viewHolder = new ViewHolder();
            viewHolder.swipeLayout = (SwipeListLayout) convertView.findViewById(R.id.swipe_layout);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            viewHolder.menuView = (TextView) convertView.findViewById(R.id.menu);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            // The listener is made once per inflated row and holds that row's SwipeListLayout, so
            // recycling the row for another position keeps it right.
            viewHolder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(viewHolder.swipeLayout));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IOTRuleCondition condition = items.get(position);
        if (condition != null) {
            // The title and icon are set on every bind, so a recycled row shows this position's
            // condition.
            viewHolder.titleView.setText(condition.getDeviceName());
            viewHolder.iconView.setBackgroundResource(resolveIcon(condition.getProductType()));
            // Without a rule mode, the subtitle is cleared so the reused row shows no text a
            // previous condition left.
            if (condition.getRuleMode() != null) viewHolder.subtitleView.setText(condition.getRuleMode().getEventDescribe());
            else viewHolder.subtitleView.setText("");
            // Handlers are set anew on each bind and capture this condition, so a recycled row
            // reports the item it shows now.
            viewHolder.menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A menu tap closes every row recorded as open before onDelete runs.
                    if (openLayouts.size() > 0) {
                        for (SwipeListLayout layout : openLayouts) {
                            layout.setStatus(SwipeListLayout.Status.Close, true);
                            openLayouts.remove(layout);
                        }
                    }
                    if (listener != null) listener.onDelete(condition);
                }
            });
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onEdit(condition);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        SwipeListLayout swipeLayout;
        TextView titleView;
        TextView subtitleView;
        TextView menuView;
        ImageView iconView;
        LinearLayout contentLayout;
    }

    private class SwipeStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout swipeLayout;

        SwipeStatusListener(SwipeListLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // On Open, every other recorded row is closed and dropped before this one is added, so
            // the set then holds this row alone.
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的状态为Open，则Close，然后移除
                if (openLayouts.size() > 0) {
                    for (SwipeListLayout layout : openLayouts) {
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        openLayouts.remove(layout);
                    }
                }
                openLayouts.add(swipeLayout);
            } else {
                // Close, or any other status, drops this row; removing a row that is absent does
                // nothing.
                openLayouts.remove(swipeLayout);
            }
        }

        @Override
        public void onSwipeStart() {
        }

        @Override
        public void onSwipeEnd() {
        }
    }

    /**
     * Maps a product type to a drawable. When themeStyle is 0, the first drawable of each pair is
     * used; any other value gives the list-style one. For example, themeStyle 1 with
     * water_leak_sensor gives sw_list_leaking_sensor. gas_sensor and fire_sensor share the gas
     * detector icons. A null productType throws NullPointerException in the String switch.
     */
    private int resolveIcon(String productType) {
        int icon;

        switch (productType) {
            case "smart_camera":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_camera_common : R.drawable.sw_list_camera_common;
                break;
            case "medical_emergency_button":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_emergency_button : R.drawable.sw_list_emergency_button;
                break;
            case "emergency_call_button":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_emergency_call_button : R.drawable.sw_list_emergency_call_button;
                break;
            case "gas_sensor":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_gas_detector : R.drawable.sw_list_gas_detector;
                break;
            case "bell":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_ring : R.drawable.sw_list_ring;
                break;
            case "door_sensor":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_door_magnetism : R.drawable.sw_list_door_magnetism;
                break;
            case "remote_control":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_remote_controller : R.drawable.sw_list_remote_controller;
                break;
            case "infrared_sensor":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_ir_sensor : R.drawable.sw_list_ir_sensor;
                break;
            case "fire_sensor":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_gas_detector : R.drawable.sw_list_gas_detector;
                break;
            case "water_leak_sensor":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_water_sensor : R.drawable.sw_list_leaking_sensor;
                break;
            case "smoke_sensor":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_smoke_sensor : R.drawable.sw_list_smoke_sensor;
                break;
            case "door_chime":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_door_chimes : R.drawable.sw_list_door_chimes;
                break;
            case "security_gateway_host":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_host : R.drawable.sw_list_host;
                break;
            // Unknown types get the same camera icons as smart_camera.
            default:
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_camera_common : R.drawable.sw_list_camera_common;
                break;
        }
        return icon;
    }
}
