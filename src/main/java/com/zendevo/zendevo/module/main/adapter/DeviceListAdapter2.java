/*
 * Fills a list with one row per Device, showing its name and marking it as already added when its
 * MAC address is in the second list. A device that is marked gets the "added" text and has its
 * icon hidden; an unmarked device gets empty text and a visible icon. Row views are reused: a
 * ViewHolder with the three child views is stored in each row's tag, so lookups happen only when a
 * row is inflated. The adapter stores the references it is given, so later changes to either list
 * show up on the next redraw.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表，MAC 地址已在给定列表中的设备标记为已添加
 */
public class DeviceListAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements are cast to Device in getItem and getView; it may be null.
     */
    private List devices;
    /**
     * MAC addresses checked with contains, so matching uses the element's equals; when null, the
     * status text and icon are left untouched.
     */
    private ArrayList macAddresses;

    public DeviceListAdapter2(Context context, List devices, ArrayList macAddresses) {
        this.context = context;
        this.devices = devices;
        this.macAddresses = macAddresses;
    }

    @Override
    public int getCount() {
        // A null device list gives zero rows, so getView is never asked for a position.
        return devices != null ? devices.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return devices != null ? (Device) devices.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated only when the list offers no recycled view; otherwise the cached
        // holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_device_list2, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.dev_name);
            holder.statusView = (TextView) view.findViewById(R.id.menu_setting);
            holder.iconView = (ImageView) view.findViewById(R.id.menu_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Device device = (Device) devices.get(i);
        // A null element leaves the recycled row showing whatever it last held.
        if (device != null) {
            holder.nameView.setText(device.getDeviceName());
            if (macAddresses!=null)
            if (macAddresses.contains(device.getMacAddr())) {
                holder.statusView.setText(R.string.added);
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.statusView.setText("");
                holder.iconView.setVisibility(View.VISIBLE);
            }

        }
        return view;
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    private class ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView statusView;
        private ImageView iconView;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu_setting:
                    break;
            }
        }
    }


}
