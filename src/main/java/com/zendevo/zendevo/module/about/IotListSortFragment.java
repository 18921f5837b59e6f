/*
 * Shows every IoT device group from the global lists in one sorted list that the user can reorder
 * by dragging, and saves the new order as per-device priorities in app settings. onCreateView
 * inflates the layout and binds the views, and onActivityCreated builds the list and adapter. An
 * anonymous drag listener shares that list with the adapter. Each move swaps entries to match the
 * view, and a finished drag renumbers the devices from zero in list order.
 */
package com.zendevo.zendevo.module.about;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.module.about.adapter.ListSettingAdapter;
import com.zendevo.zendevo.core.storage.AppSettings;
import app.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class IotListSortFragment extends BaseFragment {
    @BindView
    RecyclerView mRecyclerView;
    private Unbinder unbinder;

    private void loadList() {
        // Final so the anonymous listener can capture it. It is the same list object the adapter
        // displays, so swaps made here match what the adapter shows.
        final ArrayList list = new ArrayList();
        list.clear();
        list.addAll(AppGlobals.gateways);
        list.addAll(AppGlobals.smokeSensors);
        list.addAll(AppGlobals.ringbells);
        list.addAll(AppGlobals.photoDoorbells);
        list.addAll(AppGlobals.alarmHosts);
        list.addAll(AppGlobals.humanBodySensors);
        list.addAll(AppGlobals.audibleAlarms);
        list.addAll(AppGlobals.doorSensors);
        list.addAll(AppGlobals.remoteControls);
        Collections.sort(list);
        final ListSettingAdapter adapter = new ListSettingAdapter(this.mRecyclerView, list, this.getContext());
        final LinearLayoutManager llm = new LinearLayoutManager(this.getActivity());
        this.mRecyclerView.setLayoutManager(llm);
        this.mRecyclerView.setAdapter(adapter);
        ListSettingAdapter.OnViewDragListener itemMoveCallback = new ListSettingAdapter.OnViewDragListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                int i;
                // Moves one item by repeated adjacent swaps and keeps the others in their relative
                // order. For example, moving 1 to 4 swaps 1-2, 2-3 and 3-4, so the item ends at 4
                // and the old items 2 to 4 each shift up by one. Moving 4 to 1 runs the same steps
                // downward.
                if(fromPosition < toPosition) {
                    for(i = fromPosition; i < toPosition; ++i) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for(i = fromPosition; i > toPosition; --i) {
	                    Collections.swap(list, i, i - 1);
                    }
                }

                // The adapter is told only after the list already matches the new order, so it
                // animates the single move without rebinding the whole list.
                adapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onDragFinished() {
                AnalyticsTracker.getInstance().logEvent("A_set_dso_set", null, null);
                // Each priority equals the item's index after the drag, so the top item gets 0.
                // Each value is stored in app settings keyed by the device's getMacAddr().
                int priority = 0;
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    Device db = (Device)iterator.next();
                    db.setPriority(priority);
                    appSettings.setDevicePriority(db.getMacAddr(), db.getPriority());
                    ++priority;
                }

            }
        };
        adapter.setOnViewDragListener(itemMoveCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_iot_device_setting, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.unbinder != null) {
            this.unbinder.unbind();
        }

    }
}
