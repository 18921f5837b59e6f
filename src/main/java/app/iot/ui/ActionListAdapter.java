/*
 * Lists a rule's actions as swipeable rows. The title is the device name found for the action
 * configuration's device id, the icon comes from its product id, and the subtitle is the action
 * name. Each inflated row gets one SwipeStatusListener, and these listeners share openLayouts with
 * the menu taps, so opening a row first closes every row recorded as open. Taps go to the
 * ActionListener from setListener: the menu view calls onEdit and the content area calls onDelete.
 * Without a listener, taps do nothing.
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

import app.util.CommonUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.rule.Action;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Action> items = new ArrayList<>();

    /**
     * Rows currently swiped open. Only SwipeStatusListener adds to this set, and it is emptied
     * when a row opens or a menu is tapped.
     */
    private Set<SwipeListLayout> openLayouts = new HashSet<>();

    private ActionListener listener;

    public ActionListAdapter(Context context, List<Action> items) {
        inflater = LayoutInflater.from(context);

        // Copies the elements, so changes to the caller's list show only after replaceItems.
        this.items.addAll(items);
    }

    public interface ActionListener {
        void onEdit(Action item);
        void onDelete(Action item);
    }

    @Override
    public Action getItem(int position) {
        if (items != null) return items.get(position);
        return null;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void replaceItems(List<Action> actions) {
        // Refills the adapter's own list; notifyDataSetChanged then makes the list view call
        // getCount and getView again.
        items.clear();
        items.addAll(actions);
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.item_swipe_list, null);
            viewHolder = new ViewHolder();
            viewHolder.swipeLayout = (SwipeListLayout) convertView.findViewById(R.id.swipe_layout);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            viewHolder.menuView = (TextView) convertView.findViewById(R.id.menu);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
            // This listener is bound once, at inflation, to this row's SwipeListLayout, so it
            // stays right when the row is reused for another position.
            viewHolder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(viewHolder.swipeLayout));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Action action = items.get(position);
        if (action != null) {
            // Without a configuration, the title, icon and subtitle are not set.
            if (action.getConfiguration() != null) {
                viewHolder.titleView.setText(CommonUtils.getDeviceNameByAddress(action.getConfiguration().getDeviceId()));
                viewHolder.iconView.setBackgroundResource(resolveIcon(action.getConfiguration().getProductId()));
                viewHolder.subtitleView.setText(action.getName());
            }
            // Both handlers are replaced on every bind and capture this position's action, so a
            // recycled row reports the action it shows now.
            viewHolder.menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A menu tap closes every row recorded as open before calling onEdit.
                    if (openLayouts.size() > 0) {
                        for (SwipeListLayout layout : openLayouts) {
                            layout.setStatus(SwipeListLayout.Status.Close, true);
                            openLayouts.remove(layout);
                        }
                    }
                    if (listener != null) listener.onEdit(action);
                }
            });
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onDelete(action);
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
            // Opening a row closes and drops every other recorded row before adding this one, so
            // afterwards the set holds just this row.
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
                // Any other status drops this row; removing a row that is not in the set is
                // ignored.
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
     * Maps a product id to a drawable: the two listed ids get their own icons, and any other id
     * falls back to the camera icon. When themeStyle is 0, the first drawable of each pair is
     * used; any other value gives the list-style one. A null productType throws
     * NullPointerException in the String switch.
     */
    private int resolveIcon(String productType) {
        int icon;

        switch (productType) {
            case "standart-chime":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_ring : R.drawable.sw_list_ring;
                break;
            case "standart-video-doorbell":
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_door_chimes : R.drawable.sw_list_door_chimes;
                break;
            default:
                icon = AppGlobals.appSetting.themeStyle == 0 ? R.drawable.sw_camera_common : R.drawable.sw_list_camera_common;
                break;
        }
        return icon;
    }
}
