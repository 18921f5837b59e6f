/*
 * Shows IoT devices two to a row: row p holds devices 2p and 2p+1. DeviceListHelper builds each
 * pair view and refreshes device states through this adapter. setDevices only swaps the public
 * list, so callers must refresh the view themselves.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zendevo.zendevo.base.IotDevice;

import app.compensation.DeviceListHelper;

import java.util.ArrayList;

public class GridDeviceAdapter extends BaseAdapter{

    private Context context;

    /**
     *
     * Iot devices
     */
    public ArrayList devices;

    public GridDeviceAdapter(Context context, ArrayList devices) {
        this.devices = devices;
        this.context = context;
    }

    public void refreshDevices(){
        DeviceListHelper.refreshDeviceStates(devices, this);
    }

    // 设置激活的devices
    public void setDevices(ArrayList devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked to index into it.
        if (devices == null || devices.size() <= 0) {
            return 0;
        }
        // Half the count, rounded up: 5 devices give (int)(2.5+0.5)=3 rows, and 4 give
        // (int)(2.0+0.5)=2.
        return (int) (devices.size() * 1.0f / 2.0f + 0.5f);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        int positionOfDevice1 = position << 1;
        int positionOfDevice2 = positionOfDevice1 + 1;

        // With 5 devices, row 2 maps to indices 4 and 5; index 5 is out of range, so device2 is
        // passed as null.
        IotDevice device1 = positionOfDevice1 < devices.size() ? (IotDevice) devices.get(positionOfDevice1): null;
        IotDevice device2 = positionOfDevice2 < devices.size() ? (IotDevice) devices.get(positionOfDevice2): null;

        return DeviceListHelper.bindDevicePairView(view, device1, device2, context, this);
    }
}
