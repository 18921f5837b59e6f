/*
 * Shows a RecyclerView of devices by name and lets the user reorder them by dragging. The
 * constructor builds an ItemTouchHelper around the inner ItemDragCallback and attaches it to the
 * given RecyclerView. A drag starts only from a long press on a row's name or move icon, which
 * calls startDrag directly. The callback then reports each move step and the end of the drag to an
 * optional OnViewDragListener. The adapter never reorders mDevices itself, so the list order
 * changes only if the listener changes it.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;

import java.util.ArrayList;

public class ListSettingAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<Device> mDevices;
    private RecyclerView mRecyclerView;

    private LayoutInflater mLiLayoutInflater;
    private final ItemTouchHelper mItemTouchHelper;
    private final ItemDragCallback mItemTouchCallback;

    /**
     * The device list is kept by reference, not copied, so changes the caller makes appear after a
     * notify call.
     */
    public ListSettingAdapter(RecyclerView recyclerView, ArrayList<Device> list, Context context) {
        mRecyclerView = recyclerView;
        this.mDevices = list;
        this.mContext = context;
        mLiLayoutInflater = LayoutInflater.from(context);
        mItemTouchCallback = new ItemDragCallback();
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Returns the same list object the adapter draws from.
     */
    protected ArrayList getData() {
        return mDevices;
    }

    @Override
    public int getItemCount() {
        return mDevices != null ? mDevices.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.deviceName.setText(mDevices.get(position).getDeviceName());
        // Each bind sets fresh listeners so that a recycled holder starts the drag for the row it
        // now shows. Returning false leaves the long click unconsumed.
        viewHolder.img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mItemTouchHelper.startDrag(holder);
                return false;
            }
        });

        viewHolder.deviceName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mItemTouchHelper.startDrag(holder);
                return false;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.item_list_setting, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceName = (TextView) itemView.findViewById(R.id.item_list_setting_txt_name);
            img = (ImageView) itemView.findViewById(R.id.item_list_setting_img_move);
        }
    }


    /**
     * onItemMoved gets the source and target adapter positions for each step of a drag;
     * onDragFinished runs once the dragged row is released.
     */
    public interface OnViewDragListener {
        void onItemMoved(int srcPosition, int targetPosition);

        void onDragFinished();
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        if (mItemTouchCallback != null) {
            mItemTouchCallback.setDragListener(listener);
        }
    }

    /**
     * Allows drags but no swipes, and highlights a row while it is held.
     */
    class ItemDragCallback extends ItemTouchHelper.Callback {
        private OnViewDragListener dragListener;

        public void setDragListener(OnViewDragListener listener) {
            this.dragListener = listener;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag ends and the row settles. It clears the highlight set in
            // onSelectedChanged, then tells the listener.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            if (dragListener != null) {
                dragListener.onDragFinished();
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // In a grid, items can move sideways as well as up and down; any other layout manager
            // allows only vertical drags. Swipe flags are zero in both cases, so no swipe is ever
            // started.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            // Reports the positions of each drag step. Returning true tells ItemTouchHelper that
            // the move happened, even though the adapter's list is left as it is here.
            if (dragListener != null) {
                dragListener.onItemMoved(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Highlights the held row for any non-idle state; the release is handled by clearView.
            // The color follows the theme setting: color_line when themeStyle is 0, color_bg_light
            // otherwise.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(
                        mContext.getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.color_line : R.color.color_bg_light));
            }
            super.onSelectedChanged(viewHolder, actionState);

        }
    }

}
