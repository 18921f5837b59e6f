/*
 * Shows a list of rule-engine device details, one row per entry, each with a device name and an
 * icon. The adapter copies the caller's list when it is built. getView recycles rows by keeping
 * their views in a holder stored as the row's tag. The row name comes from
 * CommonUtils.getDeviceNameByAddress applied to the device id, and the icon is chosen from the
 * product id and the global theme style.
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
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.CommonUtils;

public class DeviceDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater ;
    /**
     * Holds the adapter's own copy of the entries; nothing shown reassigns it, so the null checks
     * below find it non-null.
     */
    private List devices = new ArrayList();
    private Set selectedDevices = new HashSet();

    public DeviceDetailAdapter(Context context, List devices){
        inflater = LayoutInflater.from(context);
        // Copying means later changes to the caller's list are not seen here; a null list makes
        // addAll throw NullPointerException.
        this.devices.addAll(devices);
    }

    @Override
    public int getCount() {
        if(devices != null) {
            return devices.size();
        }
        return 0;
    }

    @Override
    public RuleEngineDeviceDetail getItem(int position) {
        if(devices != null){
            return (RuleEngineDeviceDetail) devices.get(position);
        }
        return null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches one inflated row's views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private class DeviceViewHolder {
        TextView nameView ;
        ImageView iconView ;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DeviceViewHolder viewHolder ;
        // Only a new row is inflated and looked up; a recycled row brings its holder back through
        // getTag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_livedevice_item_new,null);
            viewHolder = new DeviceViewHolder() ;
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_bell) ;
            convertView.setTag(viewHolder) ;
        }else{
            viewHolder = (DeviceViewHolder) convertView.getTag() ;
        }

        final RuleEngineDeviceDetail deviceDetail = (RuleEngineDeviceDetail) this.devices.get(i);
        if(deviceDetail != null){
            viewHolder.nameView.setText(CommonUtils.getDeviceNameByAddress(deviceDetail.getDeviceId()));
            // A null product id makes the string switch throw NullPointerException. Theme style 0
            // picks the plain drawable and any other value picks the _man one, so a chime under
            // style 1 gets pic_bell_48_man.
            switch (deviceDetail.getProductId()){
                case "standart-chime" :
                    viewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_bell_48 : R.drawable.pic_bell_48_man);
                    break ;
                case "standart-video-doorbell" :
                    viewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_doorbell_48 : R.drawable.pic_doorbell_48_man);
                    break ;
                default:
                    viewHolder.iconView.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_devicedefault_48 : R.drawable.pic_devicedefault_48_man);
                    break ;
            }
        }
        return convertView;
    }
}
