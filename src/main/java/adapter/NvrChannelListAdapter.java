/*
 * Lists NVR channels, one row per NVRIPCInfo, showing a one-based channel label and the attached
 * device name. Rows are inflated once and reused through a holder in the view tag. getView reads
 * the item at each position straight from the supplied list.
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

import java.util.List;

public class NvrChannelListAdapter extends BaseAdapter {

    private Context context;
    private List   channels;
    
    public NvrChannelListAdapter(Context context, List channels) {
        this.context = context;
        this.channels = channels;
    }
    
    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return channels != null ? (NVRIPCInfo)channels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nvr_channel_type, null);
            holder = new ChannelViewHolder();
            holder.channelText = (TextView) convertView.findViewById(R.id.title);
            holder.deviceNameText = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        NVRIPCInfo channel = (NVRIPCInfo)channels.get(position);
        if (channel != null) {
            // The stored channel number is shown plus one, so channel 0 appears as "<label> : 1".
            // The label comes from a string resource and is joined with " : ".
            holder.channelText.setText(context.getText(R.string.devsetting_channel) + " : " + (channel.channel + 1));
            // TextUtils.isEmpty is true for both a null and an empty name, and either case shows a
            // fixed string resource instead of a blank field.
            if (TextUtils.isEmpty(channel.getDeviceName())) {
                holder.deviceNameText.setText(R.string.adddev_unconneted_wifi);
            } else {
                holder.deviceNameText.setText(channel.getDeviceName());
            }
        }
        return convertView;
    }
    
    private class ChannelViewHolder {
        private TextView channelText;
        private TextView deviceNameText;
    }

}
