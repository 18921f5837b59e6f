/*
 * Lists Wi-Fi networks given as WifiDetail entries, showing the SSID, a lock icon for encrypted
 * networks and one of four signal icons. The list starts empty and is supplied later through
 * setWifiList, which replaces it and redraws. Each row caches its views in a WifiViewHolder stored
 * as the view tag. The icon variants follow AppGlobals.appSetting.themeStyle.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.ellara.sdk.ipc.WifiDetail;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {
	private Context context = null;
	private List wifiList = null;

	public WifiListAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list as is. A null list empties the view, since getCount then returns 0.
	 */
	public void setWifiList(List wifiList) {
		this.wifiList = wifiList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.wifiList != null ? this.wifiList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.wifiList != null ? (WifiDetail)this.wifiList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WifiViewHolder holder = null;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_sub_setting_wifi_list, null);
			holder = new WifiViewHolder();
			holder.ssidView = (TextView)convertView.findViewById(R.id.item_wifi_list_ssid);
			holder.lockIcon = (ImageView)convertView.findViewById(R.id.item_wifi_list_lock);
			holder.signalIcon = (ImageView)convertView.findViewById(R.id.item_wifi_signal);
			convertView.setTag(holder);
		}
		else {
			holder = (WifiViewHolder)convertView.getTag();
		}
		
		WifiDetail wifi = (WifiDetail)this.wifiList.get(position);
		if ( wifi != null ) {
			holder.ssidView.setText(wifi.ssid);
			// Only an isEncrypt value of 1 shows the lock. Any other value hides it, which also
			// resets recycled rows.
			if ( 1 == wifi.isEncrypt )
				holder.lockIcon.setVisibility(View.VISIBLE);
			else
				holder.lockIcon.setVisibility(View.GONE);
			final int quality = wifi.quality;
			// Quality picks one of four quarter bands. For example, 60 fails the 25 and 50 checks
			// and lands in the 75 band, giving signal_3. themeStyle 0 selects the plain drawable
			// and any other value the _dark one. A quality above 100 matches no band and leaves
			// the background as it was.
			if ( quality <= 25 )
				holder.signalIcon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_wifi_signal_1 : R.drawable.ic_wifi_signal_1_dark);
			else if ( quality <= 50 )
				holder.signalIcon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_wifi_signal_2 : R.drawable.ic_wifi_signal_2_dark);
			else if ( quality <= 75 )
				holder.signalIcon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_wifi_signal_3 : R.drawable.ic_wifi_signal_3_dark);
			else if ( quality <= 100 )
				holder.signalIcon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_wifi_signal_4 : R.drawable.ic_wifi_signal_4_dark);
		}
		
		return convertView;
	}
	
	/**
	 * The views are found once at inflation and reused each time the row is recycled.
	 */
	private class WifiViewHolder {
		private TextView ssidView;
		private ImageView lockIcon;
		private ImageView signalIcon;
	}
	
}
