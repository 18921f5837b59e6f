/*
 * Shows rule triggers as swipeable rows with a device icon, a device name and a trigger name, and
 * forwards delete and edit taps to a TriggerListener. A set of open swipe layouts, shared by all
 * rows, lets one row's opening close the others. The delete button closes every open row before
 * reporting. Each row's swipe listener is made once per inflated view, while its click listeners
 * are replaced on each getView so they carry the trigger now shown in that row.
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
import com.zendevo.zendevo.entity.rule.Trigger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.CommonUtils;

public class TriggerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List triggers = new ArrayList();
    /**
     * Records the swipe layouts reported open, so that an opening row can close the ones already
     * open.
     */
    private Set<SwipeListLayout> openLayouts = new HashSet();
    private TriggerListener listener ;

    public interface TriggerListener{
        void onTriggerDelete(Trigger trigger) ;
        void onTriggerEdit(Trigger trigger) ;
    }

    public TriggerAdapter(Context context, List triggers) {
        inflater = LayoutInflater.from(context);
        this.triggers.addAll(triggers);
    }

    /**
     * Maps the product id and theme style to a drawable; a null product id makes the switch throw
     * NullPointerException.
     */
    private int getIconResource(String productId){
        switch (productId){
            case "standart-chime" :
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_bell_48 : R.drawable.pic_bell_48_man ;
            case "standart-video-doorbell" :
                return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_doorbell_48 : R.drawable.pic_doorbell_48_man ;
        }
        return com.zendevo.zendevo.AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_devicedefault_48 : R.drawable.pic_devicedefault_48_man ;
    }

    @Override
    public Trigger getItem(int i) {
        if(triggers != null){
            return (Trigger) this.triggers.get(i);
        }
        return null;
    }

    public void setListener(TriggerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the owned list's contents and asks attached views to redraw.
     */
    public void setTriggers(List triggers) {
        this.triggers.clear();
        this.triggers.addAll(triggers);
        notifyDataSetChanged();
    }

    // Keeps at most one swipe row open at a time
    private class SwipeStatusListener implements SwipeListLayout.OnSwipeStatusListener{

        private SwipeListLayout swipeLayout ;

        SwipeStatusListener(SwipeListLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // On Open, each layout already in the set gets setStatus(Close, true) and is dropped,
            // then this row's layout is added; any other status just removes it.
            if(status == SwipeListLayout.Status.Open){
                if(openLayouts.size() > 0){
                    for(SwipeListLayout layout : openLayouts){
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        openLayouts.remove(layout) ;
                    }
                }
                openLayouts.add(swipeLayout);

            }else{
                openLayouts.remove(swipeLayout) ;
            }
        }

        @Override
        public void onSwipeStart() {

        }

        @Override
        public void onSwipeEnd() {

        }
    }

    @Override
    public int getCount() {
        if(triggers != null){
            return this.triggers.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TriggerViewHolder viewHolder ;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_trigger, null);
            viewHolder = new TriggerViewHolder();
            viewHolder.swipeLayout = (SwipeListLayout) convertView.findViewById(R.id.swipe_layout) ;
            viewHolder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name) ;
            viewHolder.triggerName = (TextView) convertView.findViewById(R.id.tv_trigger_name);
            viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete) ;
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout) ;
            viewHolder.deviceIcon = (ImageView) convertView.findViewById(R.id.ic_device);
            // Bound to this inflated row's swipe layout, not to a data position, so it stays
            // correct when the view is recycled.
            viewHolder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(viewHolder.swipeLayout));
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (TriggerViewHolder) convertView.getTag() ;
        }
        // Final so the click listeners created below capture this row's trigger; replacing them on
        // every call keeps a recycled row from reporting the trigger it showed before.
        final Trigger trigger = (Trigger) this.triggers.get(i);
        if(trigger != null){
            // With no device, the device name, icon and trigger name are left as they were, which
            // on a recycled row is the previous trigger's text and icon.
            if(trigger.getDevice() != null){
                viewHolder.deviceName.setText(CommonUtils.getDeviceNameByAddress(trigger.getDevice().getDeviceId()));
                viewHolder.deviceIcon.setBackgroundResource(getIconResource(trigger.getDevice().getProductId()));
                viewHolder.triggerName.setText(trigger.getName());
            }
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open rows are closed before the listener is told, so no row stays swiped
                    // open once this one is gone.
                    if(openLayouts.size() > 0){
                        for(SwipeListLayout layout : openLayouts){
                            layout.setStatus(SwipeListLayout.Status.Close, true);
                            openLayouts.remove(layout) ;
                        }
                    }
                    if(listener != null){
                        listener.onTriggerDelete(trigger);
                    }
                }
            });
            // Tapping the row content, not the delete button, asks the listener to edit this
            // trigger.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onTriggerEdit(trigger);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches one inflated row's views in its tag, so recycled rows skip findViewById.
     */
    private class TriggerViewHolder {
        SwipeListLayout swipeLayout ;
        ImageView deviceIcon ;
        TextView deviceName ;
        TextView triggerName ;
        TextView deleteButton ;
        LinearLayout contentLayout ;
    }
}
