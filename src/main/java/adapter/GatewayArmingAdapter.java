/*
 * Shows a gateway's scheduled arming entries as swipeable rows. Each row has a run time, a mode
 * and day description, a mode icon and an enable toggle, plus a delete action revealed by swiping.
 * Each row holder handles its own clicks. Toggling sends an update-flag request and deleting sends
 * a delete request through VolleyUtil, and each success callback changes the shared items list and
 * redraws. A tap on the row content is passed to the hosting GatewayDefenseSettingActivity. The
 * context must be that activity, because the delete and edit paths cast it. The adapter-wide
 * openLayouts set coordinates swiping so that opening one row closes the others.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.zendevo.zendevo.module.setting.GatewayDefenseSettingActivity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.DeleteDefenseSettingRequest;
import app.request.UpdateDefenseFlagRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GatewayArmingAdapter extends BaseAdapter {
    private ArrayList     items;
    /**
     * Indexed by gwModel: 0 is full arm, 1 is home arm and 2 is disarm. This matches the icon
     * choice in getView.
     */
    private String[]      modeNames;
    private String[]      dayNames;
    /**
     * Shared by all SwipeStatusHandler instances, so a row opening can find and close the rows
     * that are already open.
     */
    private Set           openLayouts = new HashSet();
    private Context context;

    public GatewayArmingAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

        modeNames = new String[]{context.getString(R.string.fullarm), context.getString(R.string.homearm), context.getString(R.string.disarm)};
        dayNames = context.getResources().getStringArray(R.array.repeat_names);
    }

    /**
     * Builds the row's second line from the mode name, when gwModel is 0 or higher, followed by
     * one day name per comma-separated index in dupTime. For example, gwModel 1 with dupTime "0,2"
     * gives the home-arm name, ", ", then dayNames[0], a space, dayNames[2] and a space. Every
     * index in dupTime must be an integer within repeat_names, or parsing or the array lookup
     * throws.
     */
    private String buildDescription(String dupTime, int gwModel) {

        StringBuffer buf = new StringBuffer();

        if (gwModel >= 0) {
            buf.append(modeNames[gwModel]).append(", ");
        }

        if (!TextUtils.isEmpty(dupTime)) {
            String[] days = dupTime.split(",");
            for (int i = 0; i < days.length; i++) {
                buf.append(dayNames[Integer.parseInt(days[i])]).append(" ");
            }
        }

        return buf.toString();
    }

    /**
     * Replaces the list reference, so later deletes remove from this new list.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArmingViewHolder holder = null;

        if (convertView == null) {
            // Inflates against parent without attaching, so the layout parameters from item_arming
            // are kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_arming, parent, false);
            holder = new ArmingViewHolder();

            holder.runTimeView = (TextView) convertView.findViewById(R.id.tv_runTime);
            holder.dupTimeView = (TextView) convertView.findViewById(R.id.tv_dupTime);
            holder.modeIcon = (ImageView) convertView.findViewById(R.id.ic_mode);
            holder.enableToggle = (ToggleButton) convertView.findViewById(R.id.btn_flag);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout_content);


            SwipeListLayout layout = (SwipeListLayout) convertView.findViewById(R.id.swipelayout);
            holder.swipeLayout = layout;

            // Each row gets its own handler bound to its own swipe layout. That lets the handler
            // identify which row changed state.
            layout.setOnSwipeStatusListener(new SwipeStatusHandler(layout));

            convertView.setTag(holder);
        } else {
            holder = (ArmingViewHolder) convertView.getTag();
        }

        GwArmingTimeInfo info = (GwArmingTimeInfo) items.get(position);
        holder.runTimeView.setText(info.getRunTime());
        holder.dupTimeView.setText(buildDescription(info.getDupTime(), info.getGwModel()));
        // A negative gwModel hides the icon but keeps its space, so the row layout does not shift.
        holder.modeIcon.setVisibility((info.getGwModel() >= 0) ? View.VISIBLE : View.INVISIBLE);

        // The icon resource is picked by mode and by theme, with blue when themeStyle is 0 and
        // yellow otherwise. A mode outside 0 to 2 leaves whatever background the recycled view
        // already had.
        if (info.getGwModel() == 0) {
            holder.modeIcon.setBackgroundResource((AppGlobals.appSetting.themeStyle == 0) ? R.drawable.ic_defense_all_blue : R.drawable.ic_defense_all_yellow);
        } else if (info.getGwModel() == 1) {
            holder.modeIcon.setBackgroundResource((AppGlobals.appSetting.themeStyle == 0) ? R.drawable.ic_defense_partial_blue : R.drawable.ic_defense_partial_yellow);
        } else if (info.getGwModel() == 2) {
            holder.modeIcon.setBackgroundResource((AppGlobals.appSetting.themeStyle == 0) ? R.drawable.ic_defense_outdoor_blue : R.drawable.ic_defense_outdoor_yellow);
        }
        // The holder must point at the item currently shown, because onClick and the request
        // callbacks read info to decide what to act on.
        holder.info = info;
        // A flag of 1 means the entry is enabled. It checks the toggle, selects both text views
        // and enables the icon, while any other value turns all of these off.
        holder.enableToggle.setChecked((info.getFlag() == 1) ? true : false);
        holder.runTimeView.setSelected((info.getFlag() == 1) ? true : false);
        holder.dupTimeView.setSelected((info.getFlag() == 1) ? true : false);
        holder.modeIcon.setEnabled((info.getFlag() != 1) ? false : true);

        holder.enableToggle.setOnClickListener(holder);
        holder.deleteView.setOnClickListener(holder);
        holder.contentLayout.setOnClickListener(holder);
        // Recycled rows are forced closed without animation, so a row reused for another item
        // never appears already swiped open.
        holder.swipeLayout.setStatus(SwipeListLayout.Status.Close, false);

        return convertView;
    }

    private class SwipeStatusHandler implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout swipeLayout;

        SwipeStatusHandler(SwipeListLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // When a row opens, every layout recorded as open is closed with animation and removed
            // from the set, and then this row is recorded. A row that closes is simply removed
            // from the set.
            if (status == SwipeListLayout.Status.Open) {
                if (openLayouts.size() > 0) {
                    Iterator iter = openLayouts.iterator();
                    while (iter.hasNext()) {
                        SwipeListLayout layout = (SwipeListLayout) iter.next();
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        openLayouts.remove(layout);
                    }
                }

                openLayouts.add(swipeLayout);
            } else {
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

    public class ArmingViewHolder implements View.OnClickListener {
        TextView          runTimeView;
        TextView          dupTimeView;
        ImageView         modeIcon;
        ToggleButton      enableToggle;
        TextView          deleteView;
        LinearLayout      contentLayout;
        SwipeListLayout   swipeLayout;
        GwArmingTimeInfo info;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_flag:
                    // The item and the toggle state are captured now, because the holder may be
                    // rebound to another item before the response arrives.
                    final GwArmingTimeInfo flagInfo = info;
                    final boolean checked = enableToggle.isChecked();
                    UpdateDefenseFlagRequest flagRequest = new UpdateDefenseFlagRequest(flagInfo.getId(), checked ? 1 : 0);
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 request, Object response) {
                            // The flag is written to the item only after the server accepts the
                            // change, and the redraw then reflects it.
                            flagInfo.setFlag(checked ? 1 : 0);
                            GatewayArmingAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponseFailed(Response2 request, int errorCode, String errorString) {
                            // The toggle is reverted only if this holder still shows the same
                            // item. Otherwise the view now belongs to a different row, and
                            // flipping it would corrupt that row's display.
                            if (info == flagInfo) {
                                enableToggle.setChecked(!checked);
                            }
                        }
                    }, flagRequest).build(), "UpdateDefenseFlag");
                    break;
                case R.id.tv_delete:
                    final GwArmingTimeInfo deleteInfo = info;
                    DeleteDefenseSettingRequest request = new DeleteDefenseSettingRequest(deleteInfo.getId());
                    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 request, Object response) {
                            // The item is removed by identity from the current items list. When
                            // the list becomes empty, the hosting activity is asked to show its
                            // empty state.
                            items.remove(deleteInfo);
                            GatewayArmingAdapter.this.notifyDataSetChanged();

                            if (items.size() == 0) {
                                ((GatewayDefenseSettingActivity) context).showEmptyUI();
                            }
                        }

                        // A failed delete leaves the list and the row unchanged.
                        @Override
                        public void onResponseFailed(Response2 request, int errorCode, String errorString) {

                        }
                    }, request).build(), "DeleteDefenseSetting");
                    break;
                case R.id.layout_content:
                    ((GatewayDefenseSettingActivity) context).performEdit(info);
                    break;
            }
        }
    }
}
