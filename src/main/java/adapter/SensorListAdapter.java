/*
 * Lists sensor models as swipeable rows showing each sensor's name. Tapping a row's delete view
 * closes that row and posts a Message carrying the sensor model to the given Handler. A set shared
 * by every row's swipe listener records which rows are open, so that opening one row closes the
 * others.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.SensorModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SensorListAdapter extends BaseAdapter {
    ArrayList items;
    /**
     * Open swipe layouts across all rows, shared by every SwipeStatusListener.
     */
    private Set selectedLayouts = new HashSet();
    Context context;
    Handler handler;

    public SensorListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public Object getItem(int i) {
        // An index at or past the end gives null rather than an exception.
        if (this.items == null || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * items must be non-null here. A new row creates its holder and swipe listener once; a
     * recycled row only rebinds the model and name.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        SensorViewHolder sensorViewHolder;
        View view2;
        SensorModel sensorModel = (SensorModel) this.items.get(i);
        if (view == null) {
            sensorViewHolder = new SensorViewHolder(this.context, this.handler);
            view2 = LayoutInflater.from(this.context).inflate(2131559285, null);
            sensorViewHolder.nameText = (TextView) view2.findViewById(2131364787);
            sensorViewHolder.swipeLayout = (SwipeListLayout) view2.findViewById(2131362543);
            // The swipe layout also reports clicks to the holder, but onClick acts only on the
            // delete view's id.
            sensorViewHolder.swipeLayout.setOnClickListener(sensorViewHolder);
            sensorViewHolder.deleteView = (TextView) view2.findViewById(2131365276);
            sensorViewHolder.deleteView.setOnClickListener(sensorViewHolder);
            sensorViewHolder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(sensorViewHolder.swipeLayout));
            view2.setTag(sensorViewHolder);
        } else {
            sensorViewHolder = (SensorViewHolder) view.getTag();
            view2 = view;
        }
        sensorViewHolder.setModel(sensorModel);
        sensorViewHolder.nameText.setText(sensorModel.getSensorName());
        return view2;
    }

    private static class SensorViewHolder implements View.OnClickListener {
        private Context context;
        TextView deleteView;
        Handler handler;
        SensorModel model;
        TextView nameText;
        SwipeListLayout swipeLayout;

        SensorViewHolder(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        public void setModel(SensorModel sensorModel) {
            this.model = sensorModel;
        }

        /**
         * Closes the row with animation first, then sends the model only if a handler was given.
         */
        public void onClick(View view) {
            if (view.getId() == 2131365276) {
                this.swipeLayout.setStatus(SwipeListLayout.Status.Close, true);
                if (this.handler != null) {
                    Message message = new Message();
                    // The receiving handler tells this message apart by this what value and reads
                    // the model from obj.
                    message.what = 1874;
                    message.obj = this.model;
                    this.handler.sendMessage(message);
                }
            }
        }
    }

    private class SwipeStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout layout;

        public void onSwipeEnd() {
        }

        public void onSwipeStart() {
        }

        SwipeStatusListener(SwipeListLayout swipeListLayout) {
            this.layout = swipeListLayout;
        }

        public void onStatusChanged(SwipeListLayout.Status status) {
            // Only one row may stay swiped open at a time
            if (status == SwipeListLayout.Status.Open) {
                if (SensorListAdapter.this.selectedLayouts.size() > 0) {
                    for (SwipeListLayout next : (Set<SwipeListLayout>) SensorListAdapter.this.selectedLayouts) {
                        next.setStatus(SwipeListLayout.Status.Close, true);
                        SensorListAdapter.this.selectedLayouts.remove(next);
                    }
                }
                SensorListAdapter.this.selectedLayouts.add(this.layout);
                return;
            }
            SensorListAdapter.this.selectedLayouts.remove(this.layout);
        }
    }
}
