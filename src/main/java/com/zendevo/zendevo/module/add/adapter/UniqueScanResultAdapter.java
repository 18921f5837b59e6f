/*
 * Keeps a deduplicated list of Bluetooth LE scan results for a list view, drawn with the
 * existing_ble_camera_list_item row. addUniqueResult appends a result only if neither an equal
 * result nor one with the same device address is already present. Its return value reports whether
 * the result was added, so callers can react only to newly seen devices. clearResults empties the
 * list, and getView binds each device name through a cached holder.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ble.BleScanResult;

import com.zendevo.zendevo.R;

import java.util.ArrayList;

public class UniqueScanResultAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<BleScanResult> items = new ArrayList<BleScanResult>();

	public UniqueScanResultAdapter(Context c) {
		this.context = c;
	}

	/**
	 * Returns true only when the result was appended and the list refreshed, and false for a
	 * duplicate, such as a repeat from an address already listed.
	 */
	public boolean addUniqueResult(BleScanResult result) {
		if (items == null) return false;
		if (items.contains(result)) return false;
		
		/* Check for Mac Address */
		for (BleScanResult temp : items) {
			// Results are compared by device address as well, so two distinct result objects from
			// the same device count as duplicates.
			if (temp.getDevice().getAddress().equals(result.getDevice().getAddress())) return false;
		}

		items.add(result);
		this.notifyDataSetChanged();
		return true;
	}

	public void clearResults() {
		if (items != null) {
			items.clear();
		}
		// Redraws even when the list was already empty.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (items != null) {
			return items.get(position);
		}
		else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BleScanResult result = items.get(position);
		ItemHolder itemHolder = null;
		if (convertView == null) {
			itemHolder = new ItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.existing_ble_camera_list_item, null);
			itemHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			// The holder is stored as the tag so a recycled row can recover its name view.
			convertView.setTag(itemHolder);
		}
		else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		if (result != null) {
			// A device without a name is shown with the literal text NULL.
			if (result.getDevice().getName() == null)
			{
				itemHolder.nameView.setText("NULL");
			}
			else
			{
				itemHolder.nameView.setText(result.getDevice().getName());
			}
		}

		return convertView;
	}

	private static class ItemHolder {
		TextView nameView;
	}
}
