/*
 * Feeds a list view with IoT rules, one swipeable row each showing the device name, an icon picked
 * from product type and theme, and the rule's event description. Each row reports a tap on its
 * content or on its swipe-revealed delete button to one `OnRuleClickListener`. Rows share
 * `selectedLayouts`, a set of open swipe rows: when a row opens, or delete is pressed, the rows in
 * the set are closed first, so usually only one row stays open.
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

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.IOTRuleExecute;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RuleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Owned copy of the rules; the constructor and `setItems` copy entries in rather than keeping
     * the caller's list.
     */
    private List<IOTRuleExecute> items = new ArrayList<>();
    private OnRuleClickListener listener;
    /**
     * Swipe rows currently open, shared by every row's swipe listener and delete button.
     */
    private Set<SwipeListLayout> selectedLayouts = new HashSet<>();
    public RuleAdapter(Context context,List<IOTRuleExecute> items) {
        inflater = LayoutInflater.from(context);
        this.items.addAll(items);
    }

    // Icon for the product type, depending on the current theme style
    private int getIconResId(String type) {
        // Gas and fire sensors share one icon, and any unlisted type falls back to the same icon
        // pair as "smart_camera".
        switch (type) {
            case "security_gateway_host":

                return  com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233922:2131232521;
            case "smart_camera":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233913: 2131232512;
            case "medical_emergency_button":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233911:2131232510;
            case "remote_control":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233915:2131232514;
            case "emergency_call_button":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233912:2131232511;
            case "bell":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233914:2131232513;
            case "door_sensor":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233916:2131232515;
            case "gas_sensor":
            case "fire_sensor":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233917:2131232516;
            case "infrared_sensor":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233918:2131232517;
            case "water_leak_sensor":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233919:2131232518;
            case "smoke_sensor":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233920 :2131232519;
            case "door_chime":
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233921:2131232520;
            default:
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle==0?2131233913:2131232512;
        }
    }

    @Override
    public IOTRuleExecute getItem(int position) {
        if(items != null) {
            return items.get(position);
        }
        return null;
    }

    public void setOnRuleClickListener(OnRuleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the owned list, then refreshes the view so rows match the new rules.
     */
    public void setItems(List<IOTRuleExecute> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id changes when rules before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row takes its holder from
        // the view tag.
        if(convertView == null) {
            convertView = inflater.inflate(2131559037, null);
            holder = new ViewHolder();
            holder.swipeLayout = (SwipeListLayout) convertView.findViewById(R.id.swipe_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_button);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
            // The swipe listener is attached only when the row is created and keeps that row's own
            // layout, so it stays valid when the row is reused for another rule.
            holder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(holder.swipeLayout));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click listeners below capture this rule and are set again on every call, so a
        // recycled row always acts on the rule now shown.
        final IOTRuleExecute rule = items.get(position);
        if(rule != null) {
            holder.titleView.setText(rule.getDeviceName());
            holder.iconView.setBackgroundResource(getIconResId(rule.getProductType()));
            // A rule with no mode shows an empty subtitle, so a recycled row does not keep the
            // previous rule's text.
            if (rule.getRuleMode() != null)
                holder.subtitleView.setText(rule.getRuleMode().getEventDescribe());
            else
                holder.subtitleView.setText("");

            holder.deleteButton.setOnClickListener(new View.OnClickListener() { //侧滑删除按钮点击事件
                @Override
                public void onClick(View v) {
                    // Open rows are closed before the listener is told, so the row list is not
                    // left swiped open when the delete is handled.
                    if(selectedLayouts.size() > 0) {
                        for (SwipeListLayout layout : selectedLayouts) {
                            layout.setStatus(SwipeListLayout.Status.Close, true);
                            selectedLayouts.remove(layout);
                        }
                    }
                    // No listener set means the delete press only closes the open rows.
                    if(listener != null) {
                        listener.onRuleDelete(rule);
                    }
                }
            });

            holder.contentLayout.setOnClickListener(new View.OnClickListener() { //整行点击事件
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onRuleClick(rule);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views so `getView` looks them up only once per inflated row.
     */
    private class ViewHolder {
        SwipeListLayout swipeLayout;
        TextView titleView;
        TextView subtitleView;
        TextView deleteButton;
        ImageView iconView;
        LinearLayout contentLayout;
    }

    private class SwipeStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout layout;

        SwipeStatusListener(SwipeListLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onSwipeStart() {

        }

        @Override
        public void onSwipeEnd() {

        }

        @Override
        public void onSwipeStatusChanged(SwipeListLayout.Status status) {
            // Opening a row first closes and forgets the other open rows, then records this one,
            // so the set holds just this row.
            if (status == SwipeListLayout.Status.Open) {
                if(selectedLayouts.size() > 0) {
                    for(SwipeListLayout layout : selectedLayouts) {
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        selectedLayouts.remove(layout);
                    }
                }
                selectedLayouts.add(layout);
            } else {
                // Any status other than Open drops the row from the set, so a later open or delete
                // will not try to close it again.
                selectedLayouts.remove(layout);
            }
        }
    }

    /**
     * Receives a tap on a rule's row content or on its delete button, with the rule shown in that
     * row.
     */
    public interface OnRuleClickListener {
        void onRuleClick(IOTRuleExecute rule);
        void onRuleDelete(IOTRuleExecute rule);
    }
}
