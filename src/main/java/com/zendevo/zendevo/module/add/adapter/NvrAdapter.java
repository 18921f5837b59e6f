/*
 * Lists NVR recorders in a list view with the camera_list_item row, showing the name, UID, address
 * with port, and a MAC marker. setNvrs swaps in a new list by replacing the reference and
 * refreshing the view. getView then binds each NVR on demand.
 */
package com.zendevo.zendevo.module.add.adapter;

import app.util.CommonUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;

public class NvrAdapter extends BaseAdapter {
	private Context context;
	/**
	 * getCount reads this list's size directly, so the list must be non-null whenever the adapter
	 * is attached to a view.
	 */
	private ArrayList nvrs;
	private TextView macView;
	
	public NvrAdapter(Context context, ArrayList nvrs) {
		this.context = context;
		this.nvrs = nvrs;
	}
	
	/**
	 * Stores the given list by reference and redraws; later changes to that list appear after the
	 * next notifyDataSetChanged.
	 */
	public void setNvrs(ArrayList nvrs) {
		this.nvrs = nvrs;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return nvrs.size();
	}

	@Override
	public Object getItem(int position) {
		if (nvrs != null) {
			return nvrs.get(position);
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
		NVR nvr = (NVR) nvrs.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.camera_list_item, null);
		}
		
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
		TextView uidView = (TextView) convertView.findViewById(R.id.tv_uid);
		TextView ipView = (TextView) convertView.findViewById(R.id.tv_ip);
		macView = (TextView) convertView.findViewById(R.id.tv_mac);
		
		if (nvr != null) {
			String name = nvr.getDeviceName();
			// A null name, UID or address leaves that text view unchanged, which on a recycled row
			// means the earlier row's text stays.
			if (name != null)
				nameView.setText(name);
			String uid = nvr.getUid();
			if (uid != null)
				uidView.setText(uid);
			String ip = nvr.getIp();
			if (ip != null)
				ipView.setText(ip+":"+nvr.getIpPort());
			
			// The marker shows only for a non-empty MAC for which CommonUtils.findDeviceByMac
			// returns a device.
			if (!TextUtils.isEmpty(nvr.getMacAddr())) {
				if (CommonUtils.findDeviceByMac(nvr.getMacAddr(), true) != null) {
					macView.setVisibility(View.VISIBLE);
				} else {
					macView.setVisibility(View.GONE);
				}
			} else {
				macView.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

}
