/*
 * Lists rules as rows with the rule name, an on/off toggle, an alternating background and a strip
 * of device icons built from the rule's conditions and executes. Each row's ViewHolder is also the
 * click listener for its toggle and its icon. getView stores the row position in the holder, so a
 * recycled row reports the rule it now shows. Toggle taps reach RuleListener.onEnabledChanged with
 * the new checked state, and icon taps reach onRuleClicked; without a listener, taps are dropped.
 */
package app.iot.ui;

import app.util.ConvertUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.entity.IOTRuleCondition;
import com.zendevo.zendevo.entity.IOTRuleExecute;

import java.util.ArrayList;
import java.util.List;

public class RuleListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<IOTRule> items = new ArrayList<>();

    private RuleListener listener;

    /**
     * Icon budget for the strip in populateIcons; rules with more conditions or devices than this
     * are cut short.
     */
    private final int maxVisibleIcons = 5;
    private Context context;

    public interface RuleListener {
        void onEnabledChanged(IOTRule item, boolean enabled);
        void onRuleClicked(IOTRule item);
    }

    public RuleListAdapter(Context context, List<IOTRule> items) {
        inflater = LayoutInflater.from(context);

        // Copies the elements; later changes to the caller's list show only after replaceItems.
        this.items.addAll(items);

        this.context = context;
    }

    @Override
    public IOTRule getItem(int position) {
        if (items != null) return items.get(position);
        return null;
    }

    public void setListener(RuleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rule_list_item_view, null);
            viewHolder = new ViewHolder();
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.container);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.rule_name);
            viewHolder.iconsLayout = (LinearLayout) convertView.findViewById(R.id.icon_layout);
            viewHolder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle);
            // Both listeners are attached once per inflated row, and the holder reads its position
            // at click time.
            viewHolder.toggle.setOnClickListener(viewHolder);
            viewHolder.iconView.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This must run on every bind, before any tap, so the holder's clicks look up this
        // position rather than the one the row was first drawn for.
        viewHolder.setPosition(position);

        IOTRule rule = items.get(position);
        if (rule != null) {
            viewHolder.nameView.setText(rule.getRuleName());
            // setChecked does not fire the toggle's click listener, so redrawing a row does not
            // report a change.
            viewHolder.toggle.setChecked(rule.getStatus());

            applyAlternateBackground(position, viewHolder.container);

            populateIcons(rule, viewHolder.iconsLayout);
        }
        return convertView;
    }

    private void applyAlternateBackground(int position, View view) {
        // Every row is drawn at 80% opacity, and the background cycles every four positions.
        // Position 6 gives 6 % 4 = 2, the rule_list_replacement_bg drawable; position 4 gives 0,
        // plain color_ffffff.
        view.setAlpha(0.8f);
        switch (position % 4) {
            case 1:
                view.setBackgroundResource(R.color.color_edf9ff);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.rule_list_replacement_bg);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.rule_list_replacement_bg1);
                break;
            case 0:
                view.setBackgroundResource(R.color.color_ffffff);
                break;
        }
    }

    // Condition icons, a connector icon, then execute icons; long rules are cut short.
    private void populateIcons(IOTRule rule, LinearLayout layout) {
        // The strip is rebuilt from scratch on each bind, since a recycled row still holds the
        // previous rule's icons.
        layout.removeAllViews();

        // One params object is shared by all icons: wrap content with a 10 dp right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) ConvertUtils.dpToPixels(10, context);
        int count = 0;
        // Every condition gets an icon, and the budget is only checked after this loop, so a rule
        // with 7 conditions shows all 7.
        for (IOTRuleCondition condition : rule.getIotRuleConditions()) {
            ImageView iconView = new ImageView(context);
            iconView.setLayoutParams(params);
            iconView.setBackgroundResource(resolveIcon(condition.getProductType()));
            layout.addView(iconView);
            count++;
        }

        // With 5 or more conditions, the connector and execute icons are left out and a "..."
        // label ends the strip.
        if (count >= maxVisibleIcons) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setText("...");
            layout.addView(textView);
            return;
        }

        ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(params);
        iconView.setBackgroundResource(R.drawable.rule_icon_connect_nor);

        layout.addView(iconView);
        count++;

        for (IOTRuleExecute execute : rule.getIotRuleExecutes()) {
            iconView = new ImageView(context);

            iconView.setLayoutParams(params);
            iconView.setBackgroundResource(resolveIcon(execute.getProductType()));
            layout.addView(iconView);
            count++;

            // Once the count passes 5 and the rule has more than 5 devices in all, a closing
            // rule_icon_device_nor0 icon is added and the rest are skipped. With 2 conditions and
            // 4 executes, the connector makes 3 and the executes make 4, 5 and 6; at 6 the total
            // is also 6 > 5, so the strip ends after 3 executes. With 2 conditions and 3 executes,
            // the count also reaches 6, but the total is 5, so all icons show.
            if (count > maxVisibleIcons && (rule.getIotRuleConditions().size() + rule.getIotRuleExecutes().size()) > maxVisibleIcons) {
                iconView = new ImageView(context);
                iconView.setLayoutParams(params);
                iconView.setBackgroundResource(R.drawable.rule_icon_device_nor0);
                layout.addView(iconView);
                break;
            }
        }
    }

    /**
     * Clears and refills the adapter's own list, then notifyDataSetChanged makes the list view
     * redraw every row.
     */
    public void replaceItems(List<IOTRule> rules) {
        items.clear();
        items.addAll(rules);
        notifyDataSetChanged();
    }

    private class ViewHolder implements View.OnClickListener {
        LinearLayout container;
		ImageView iconView;
        TextView nameView;
        LinearLayout iconsLayout;
		ToggleButton toggle;

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id, so one holder serves both the toggle and the
            // icon; other ids are ignored.
            int id = v.getId();
            IOTRule item = null;
            switch(id) {
                case R.id.toggle:
                    item = items.get(position);
                    // isChecked gives the state after the tap, since a ToggleButton flips before
                    // its click listener runs.
                    if (listener != null) listener.onEnabledChanged(item, toggle.isChecked());
                    break;
                case R.id.icon:
                    item = items.get(position);
                    if (listener != null) listener.onRuleClicked(item);
                    break;
            }
        }
    }

    /**
     * Same mapping as the condition list. When themeStyle is 0, the first drawable of each pair is
     * used; any other value gives the list-style one, and unknown types fall back to the camera
     * icons. A null productType throws NullPointerException in the String switch.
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
            default:
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_camera_common : R.drawable.sw_list_camera_common;
                break;
        }
        return icon;
    }
}
