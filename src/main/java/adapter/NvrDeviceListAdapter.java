/*
 * Lists NVRIPCInfo devices with their name, MAC address, IP and an added marker. getView reuses
 * the inflated row when given one, but looks its child views up again on every call and keeps them
 * in adapter fields rather than a holder. It tags the row with the device object itself. Each text
 * field is hidden when its value is null or empty and shown with the value otherwise.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.ArrayList;

public class NvrDeviceListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList devices;
    
    /**
     * These are overwritten on each getView call, so they point at the views of whichever row was
     * bound last.
     */
    private TextView deviceNameView;
    private TextView macAddrView;
    private TextView ipView;
    private TextView addedView;

    public NvrDeviceListAdapter(Context context, ArrayList devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices != null ? devices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return devices != null ? (NVRIPCInfo)devices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NVRIPCInfo device = (NVRIPCInfo) devices.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nvr_devicelist, null);
        }
        deviceNameView = (TextView) convertView.findViewById(R.id.dev_name);
        macAddrView = (TextView) convertView.findViewById(R.id.dev_mac);
        ipView = (TextView) convertView.findViewById(R.id.dev_ip);
        addedView = (TextView)convertView.findViewById(R.id.add_bt);
        if (device != null) {
            // The tag carries the device rather than a holder, so code holding the row view can
            // read its NVRIPCInfo from getTag().
            convertView.setTag(device);
            if (!TextUtils.isEmpty(device.getDeviceName())) {
                deviceNameView.setVisibility(View.VISIBLE);
                deviceNameView.setText(device.getDeviceName());
            } else {
                deviceNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(device.ip)) {
                ipView.setVisibility(View.VISIBLE);
                ipView.setText(device.ip);
            } else {
                ipView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(device.macAddr)) {
                macAddrView.setVisibility(View.VISIBLE);
                macAddrView.setText(device.macAddr);
            } else {
                macAddrView.setVisibility(View.GONE);
            }
            // The added view is shown only when the device's added flag is true.
            if (device.added) {
                addedView.setVisibility(View.VISIBLE);
            } else {
                addedView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
