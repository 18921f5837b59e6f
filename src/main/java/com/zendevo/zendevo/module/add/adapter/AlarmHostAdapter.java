/*
 * Shows alarm host devices in a list view, one row per entry, each with the device name and an
 * online or offline label. Rows are inflated once and then reused. getView rebinds every row from
 * the device at its position and tags the row with that device, so click handlers can read the
 * device back from the view.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;

import java.util.ArrayList;

public class AlarmHostAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list of AlarmHostDevice entries, kept as the caller's reference rather than a copy; a
	 * null list yields zero rows.
	 */
	private ArrayList devices;
	/**
	 * These two fields are overwritten on each getView call, so they only hold the views of the
	 * row bound most recently.
	 */
	private TextView nameView;
	private TextView statusView;
	public AlarmHostAdapter(Context context, ArrayList nodes) {
		this.context = context;
		this.devices = nodes;
	}
	
	@Override
	public int getCount() {
		if (devices != null) {
			return devices.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (devices != null) {
			// Entries are cast to AlarmHostDevice, so the list must contain only that type or the
			// cast throws.
			return (AlarmHostDevice) devices.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Device device = (AlarmHostDevice) devices.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.alarm_host_list_item, null);
		}

		nameView = (TextView) convertView.findViewById(R.id.tv_name);
		statusView = (TextView) convertView.findViewById(R.id.tv_status);

		if (device != null) {
			convertView.setTag(device);
			nameView.setText(device.getDeviceName());
			// Both branches set the status text and the name color, so a reused row never keeps
			// the previous device's status.
			if (device.isIOTonline()) {
				statusView.setText(R.string.page_device_online);
				// A themeStyle of 0 selects one pair of colors, and any other value selects the
				// alternative pair.
				nameView.setTextColor(AppGlobals.appSetting.themeStyle ==  0 ? context.getResources().getColor(R.color.color_view_bg_green_1) : context.getResources().getColor(R.color.color_view_bg_1));
			}else{
				nameView.setTextColor(AppGlobals.appSetting.themeStyle ==  0 ? context.getResources().getColor(R.color.color_view_bg_gray_1) : context.getResources().getColor(R.color.color_view_bg_gray_7));
				statusView.setText(R.string.page_device_offline);
			}
		}

		return convertView;
	}

}
