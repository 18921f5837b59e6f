/*
 * Lists devices found by a discovery scan, reusing the camera_list_item row to show each node's
 * name, an identifier, address with port, and a MAC marker. getView binds the public fields of
 * each node and decides for each field whether to show or hide its view. Visibility is set on
 * every path, so recycled rows stay consistent.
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
import com.ixtevex.sdk.DiscoveryNode;

import java.util.ArrayList;

public class DiscoveryNodeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * List of DiscoveryNode entries held by reference; a null list yields zero rows.
	 */
	private ArrayList nodes;
	private TextView nameView;
	private TextView uidView;
	private TextView ipView;
	private TextView macView;
	
	public DiscoveryNodeAdapter(Context context, ArrayList nodes) {
		this.context = context;
		this.nodes = nodes;
	}
	
	@Override
	public int getCount() {
		if (nodes != null) {
			return nodes.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (nodes != null) {
			return (DiscoveryNode) nodes.get(position);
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
		DiscoveryNode node = (DiscoveryNode) nodes.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.camera_list_item, null);
		}
		
		nameView = (TextView) convertView.findViewById(R.id.tv_name);
		uidView = (TextView) convertView.findViewById(R.id.tv_uid);
		ipView = (TextView) convertView.findViewById(R.id.tv_ip);
		macView = (TextView) convertView.findViewById(R.id.tv_mac);
		
		if (node != null) {
			// The tag holds the node itself so the bound node can be read back from the row.
			convertView.setTag(node);
			
			// Unlike the camera list, an empty name here hides the name view.
			if (!TextUtils.isEmpty(node.name)) {
				nameView.setVisibility(View.VISIBLE);
				nameView.setText(node.name);
			} else {
				nameView.setVisibility(View.GONE);
			}
			// The identifier slot shows the UID when there is one and otherwise falls back to the
			// MAC; for example, a node with an empty uid and a non-empty mac shows the mac in this
			// slot.
			if (!TextUtils.isEmpty(node.uid)) {
				uidView.setVisibility(View.VISIBLE);
				uidView.setText(node.uid);
			} else if (!TextUtils.isEmpty(node.mac)) {
				uidView.setVisibility(View.VISIBLE);
				uidView.setText(node.mac);
			} else {
				uidView.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(node.ip)) {
				ipView.setVisibility(View.VISIBLE);
				// The address is shown as host:port, built from the ip and port fields.
				ipView.setText(node.ip+":"+node.port);
			} else {
				ipView.setVisibility(View.GONE);
			}
			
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
