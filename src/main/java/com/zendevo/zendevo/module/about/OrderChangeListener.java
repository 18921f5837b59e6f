/*
 * Drag listener for the camera sort screen. It keeps the shared list in step with the adapter
 * while items are moved. When a drag ends, it sets each device's priority to its position and
 * hands the database write to a task on AppGlobals.cachedExecutor.
 */
package com.zendevo.zendevo.module.about;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.module.about.adapter.ListSettingAdapter;
import app.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

class OrderChangeListener implements ListSettingAdapter.OnViewDragListener {
    final ArrayList list;
    final ListSettingAdapter adapter;

    OrderChangeListener(CameraListSortFragment fragment, ArrayList list, ListSettingAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        int i;
        if (fromPosition < toPosition) {
            // Adjacent swaps shift the moved item one slot at a time. For example, 0 to 2 swaps
            // 0-1 and then 1-2, which matches the adapter's notifyItemMoved.
            for (i = fromPosition; i < toPosition; ++i) {
                Collections.swap(this.list, i, i + 1);
            }
        } else {
            for (i = fromPosition; i > toPosition; --i) {
                Collections.swap(this.list, i, i - 1);
            }
        }

        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragFinished() {
        AnalyticsTracker.getInstance().logEvent("A_set_dso_set", null, null);
        int priority = 0;

        Device device;
        for (Iterator iterator = this.list.iterator(); iterator.hasNext(); ++priority) {
            device = (Device) iterator.next();
            device.setPriority(priority);
        }

        // Priorities are set before the task is submitted. The task reads this same list object,
        // not a copy, when it runs.
        AppGlobals.cachedExecutor.submit(new SaveOrderTask(this));
    }
}
