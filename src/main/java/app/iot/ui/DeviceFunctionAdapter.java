/*
 * Shows a list of IOTDeviceFuncDetail entries, one row per entry, with the device name as text and
 * a background icon picked from the entry's product type and the global theme style. The
 * constructor copies the given entries into a private list, and getItem, getCount and getView all
 * read that list by position. getView reuses a recycled row through a holder stored in the view's
 * tag, so each inflated row looks up its child views only once.
 */
package app.iot.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceFunctionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Private copy of the constructor's list, so later changes to the caller's list do not reach
	 * this adapter.
	 */
	private List<IOTDeviceFuncDetail> items = new ArrayList<>();
	private Set<String> selectedKeys = new HashSet<>();

	/**
	 * The data list must not be null, because addAll on null throws a NullPointerException.
	 */
	public DeviceFunctionAdapter(Context context, List<IOTDeviceFuncDetail> data) {
		super();
		inflater = LayoutInflater.from(context);
		items.addAll(data);
	}

	@Override
	public IOTDeviceFuncDetail getItem(int index) {
		if (items != null)
			return items.get(index);
		return null;
	}

	@Override
	public int getCount() {
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an entry if its position changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceFunctionViewHolder paramViewHolder = null;
		// A null convertView means there is no recycled row: one is inflated, its two children are
		// found and kept in a holder set as the tag. Otherwise the tag saved at an earlier
		// inflation is reused.
		if (convertView == null) {
			convertView = inflater.inflate(2131559028, null);
			paramViewHolder = new DeviceFunctionViewHolder();
			paramViewHolder.nameView = (TextView) convertView.findViewById(2131365292);
			paramViewHolder.iconView = (ImageView) convertView.findViewById(2131363237);

			convertView.setTag(paramViewHolder);
		} else {
			paramViewHolder = (DeviceFunctionViewHolder) convertView.getTag();
		}

		IOTDeviceFuncDetail deviceFuncDetail = items.get(position);
		// A null entry leaves the row's text and icon as they were.
		if (deviceFuncDetail != null) {
			paramViewHolder.nameView.setText(deviceFuncDetail.getDeviceName());
			// The product type must not be null, because a switch on a null String throws a
			// NullPointerException. Each known type picks one of two resources: the first when
			// AppGlobals.appSetting.themeStyle is 0, the second for any other style. For example,
			// a door_sensor row takes 2131233916 with style 0 and 2131232515 with style 1.
			switch (deviceFuncDetail.getProductType()) {
				case "gateway_camera":
				case "smart_camera":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233913 : 2131232512);
					break;
				case "medical_emergency_button":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233911 : 2131232510);
					break;
				case "emergency_call_button":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233912 : 2131232511);
					break;
				case "remote_control":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233915 : 2131232514);
					break;
				case "bell":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233914 : 2131232513);
					break;
				case "door_sensor":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233916 : 2131232515);
					break;
				case "gas_sensor":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233917 : 2131232516);
					break;
				case "infrared_sensor":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233918 : 2131232517);
					break;
				case "fire_sensor":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233917 : 2131232516);
					break;
				case "smoke_sensor":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233920 : 2131232519);
					break;
				case "water_leak_sensor":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233919 : 2131232518);
					break;
				case "door_chime":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233921 : 2131232520);
					break;
				case "security_gateway_host":
					paramViewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233922 : 2131232521);
					break;
				default:
					// Unknown product types clear the background with resource id 0, so a recycled
					// row does not keep the icon of the entry it showed before.
					paramViewHolder.iconView.setBackgroundResource(0);
					break;
			}
		}

		return convertView;
	}

	private class DeviceFunctionViewHolder {
		TextView nameView;
		ImageView iconView;
	}
}
