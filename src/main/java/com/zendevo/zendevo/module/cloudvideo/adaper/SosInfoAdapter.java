/*
 * Feeds the SOS contact array into a RecyclerView, one swipeable row per contact with edit, call
 * and delete controls. Each ViewHolder first closes any swiped-open rows, then forwards its clicks
 * to the hosting SosActivity using the contact at its layout position. A SwipeStatusHandler on
 * each row records rows that open in the shared openedLayouts set and closes the earlier ones.
 * This lets the activity's add button and the row buttons close them all through
 * closeOpenedLayouts.
 */
package com.zendevo.zendevo.module.cloudvideo.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.SosInfo;
import com.zendevo.zendevo.module.cloudvideo.SosActivity;

import java.util.HashSet;
import java.util.Set;

public class SosInfoAdapter extends RecyclerView.Adapter {

    private SosInfo[] sosInfos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Rows currently swiped open, shared by all ViewHolders and their swipe listeners.
     */
    private Set<SwipeListLayout> openedLayouts = new HashSet<>();


    /**
     * The context must be a SosActivity, because row clicks cast it to call back into the
     * activity.
     */
    public SosInfoAdapter(RecyclerView recyclerView, SosInfo[] sosInfos, Context context) {
        this.sosInfos = sosInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void closeOpenedLayouts() {
        if (openedLayouts.size() > 0) {
            for (SwipeListLayout layout : openedLayouts) {
                // Only rows whose getStatus() returns true are closed and dropped from the set;
                // the others stay recorded.
                if (layout.getStatus()) {
                    layout.setStatus(SwipeListLayout.SwipeState.Close, true);
                    openedLayouts.remove(layout);
                }
            }

        }
    }

    public void setSosInfos(SosInfo[] sosInfos) {
        this.sosInfos = sosInfos;
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return sosInfos != null ? sosInfos.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameView.setText(sosInfos[position].getName());
        viewHolder.numberView.setText(sosInfos[position].getNumber());
        // The last row hides its divider, so with 3 contacts only position 2 has none; visibility
        // is set both ways because holders are reused for other positions.
        if ((sosInfos.length - 1) == position) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_sos_info, parent, false));
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView numberView;
        ImageView editView;
        ImageView callView;
        TextView deleteView;
        View divider;

        SwipeListLayout swipeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.line);
            nameView = (TextView) itemView.findViewById(R.id.tv_sos_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_sos_number);
            deleteView = (TextView) itemView.findViewById(R.id.tv_sos_contact_delete);
            editView = (ImageView) itemView.findViewById(R.id.iv_sos_edit);
            callView = (ImageView) itemView.findViewById(R.id.iv_sos_call);
            swipeLayout = (SwipeListLayout) itemView.findViewById(R.id.sll_sos_contact_item);

            deleteView.setOnClickListener(this);
            editView.setOnClickListener(this);
            callView.setOnClickListener(this);
            swipeLayout.setOnSwipeStatusListener(new SwipeStatusHandler(swipeLayout));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sos_contact_delete:
                    // Open rows are closed first, then the contact at this holder's current layout
                    // position is deleted by its server id.
                    closeOpenedLayouts();
                    ((SosActivity) context).deleteSosContact(sosInfos[getLayoutPosition()].getId());
                    break;
                case R.id.iv_sos_edit:
                    closeOpenedLayouts();
                    // The name, number and id read here become the edit dialog's prefill and the
                    // values its confirm button compares against.
                    SosInfo info = sosInfos[getLayoutPosition()];
                    ((SosActivity) context).showEditDialog(info.getName(), info.getNumber(), info.getId());
                    break;
                case R.id.iv_sos_call:
                    // Only the number is passed, and SosActivity opens the dialer with it.
                    closeOpenedLayouts();
                    ((SosActivity) context).dialPhone(sosInfos[getLayoutPosition()].getNumber());
                    break;
                default:
                    break;
            }
        }
    }

    private class SwipeStatusHandler implements SwipeListLayout.SwipeStatusListener {

        private SwipeListLayout layout;

        SwipeStatusHandler(SwipeListLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onSwipeStart() {

        }

        @Override
        public void onSwipeEnd() {

        }

        @Override
        public void onSwipeStateChanged(SwipeListLayout.SwipeState state) {
            // Opening a row closes every row already recorded as open before this one is added;
            // any other state removes the row from the set.
            if (state == SwipeListLayout.SwipeState.Open) {
                if (openedLayouts.size() > 0) {
                    for (SwipeListLayout layout1 : openedLayouts) {
                        layout1.setStatus(SwipeListLayout.SwipeState.Close, true);
                        openedLayouts.remove(layout1);
                    }
                }
                openedLayouts.add(layout);
            } else {
                openedLayouts.remove(layout);
            }
        }
    }
}
