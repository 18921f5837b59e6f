/*
 * Lists the entries of an NVR node array in a list view using the camera_list_item row. The row
 * count comes from a separate count rather than the array length, so only the first count entries
 * are shown. setNodes replaces the array and the count together and then refreshes.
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
import com.ellara.sdk.nvr.NVR_Node;

public class NvrNodeAdapter extends BaseAdapter {
	private Context context;
	private NVR_Node[] nodes;
	/**
	 * Number of valid entries at the start of nodes; it must not exceed nodes.length, because
	 * getView and getItem index the array at positions up to count - 1.
	 */
	private int count;
	private TextView macView;
	
	public NvrNodeAdapter(Context context, NVR_Node[] nodes, int count) {
		this.context = context;
		this.count = count;
		this.nodes = nodes;
	}
	
	public void setNodes(NVR_Node[] nodes, int count) {
		this.count = count;
		this.nodes = nodes;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (nodes != null) {
			// A null slot within the counted range is returned as null here, and getView leaves
			// that row unbound.
			return nodes[position];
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
		NVR_Node node = nodes[position];
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.camera_list_item, null);
		}
		
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
		TextView uidView = (TextView) convertView.findViewById(R.id.tv_uid);
		TextView ipView = (TextView) convertView.findViewById(R.id.tv_ip);
		macView = (TextView) convertView.findViewById(R.id.tv_mac);
		
		if (node != null) {
			String name = node.name;
			// A null name, UID or address leaves that text view unchanged, so a recycled row keeps
			// its earlier text for that field.
			if (name != null)
				nameView.setText(name);
			String uid = node.uid;
			if (uid != null)
				uidView.setText(uid);
			String ip = node.ip;
			if (ip != null)
				ipView.setText(ip+":"+node.port);
			
			// The marker shows only when the node has a MAC and CommonUtils.findDeviceByMac
			// returns a device for it.
			if (!TextUtils.isEmpty(node.mac)) {
				if (CommonUtils.findDeviceByMac(node.mac, true) != null) {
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
