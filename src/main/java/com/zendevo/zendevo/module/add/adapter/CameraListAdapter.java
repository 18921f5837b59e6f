/*
 * Lists cameras in a list view using the camera_list_item row, showing the name, UID, address with
 * port, and a marker when CommonUtils.findDeviceByMac returns a device for the camera's MAC.
 * getView reuses rows and sets the visibility of every optional field on each bind. Because of
 * that, recycled rows don't carry over fields that were shown or hidden for another camera.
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
import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;

public class CameraListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList cameras;
	/**
	 * These view fields are reassigned on every getView call and only refer to the row bound last.
	 */
	private TextView nameView;
	private TextView uidView;
	private TextView ipView;
	private TextView macView;
	
	public CameraListAdapter(Context context, ArrayList cameras) {
		this.context = context;
		this.cameras = cameras;
	}
	
	@Override
	public int getCount() {
		if (cameras != null) {
			return cameras.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (cameras != null) {
			return (Camera) cameras.get(position);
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
		Camera camera = (Camera) cameras.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.camera_list_item, null);
		}
		
		nameView = (TextView) convertView.findViewById(R.id.tv_name);
		uidView = (TextView) convertView.findViewById(R.id.tv_uid);
		ipView = (TextView) convertView.findViewById(R.id.tv_ip);
		macView = (TextView) convertView.findViewById(R.id.tv_mac);
		
		if (camera != null) {
			// The tag holds the Camera itself, so handlers can retrieve the bound camera from the
			// row.
			convertView.setTag(camera);

			nameView.setText(camera.getDeviceName());
			// A null or empty UID hides the UID view instead of showing blank text.
			if (TextUtils.isEmpty(camera.getIpcUid())) {
				uidView.setVisibility(View.GONE);
			} else {
				uidView.setVisibility(View.VISIBLE);
				uidView.setText(camera.getIpcUid());
			}
			if (TextUtils.isEmpty(camera.getIp())) {
				ipView.setVisibility(View.GONE);
			} else {
				ipView.setVisibility(View.VISIBLE);
				// Address and port are joined as host:port.
				ipView.setText(camera.getIp()+":"+camera.getIpPort());
			}
			if (TextUtils.isEmpty(camera.getMacAddr())) {
				macView.setVisibility(View.GONE);
			} else {
				// The MAC view's text is left as laid out; only its visibility depends on whether
				// the lookup returns a device.
				if (CommonUtils.findDeviceByMac(camera.getMacAddr(), true) != null) {
					macView.setVisibility(View.VISIBLE);
				} else {
					macView.setVisibility(View.GONE);
				}
			}
		}
		
		return convertView;
	}

}
