/*
 * Lists IOTDeviceFunction entries by the event description of each entry's mode and marks the row
 * whose mode matches the EIOTEventMode passed to the constructor. The entries are copied into a
 * private list at construction. getView fills recycled rows through a holder kept in each row's
 * tag.
 */
package app.iot.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventModeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<IOTDeviceFunction> items = new ArrayList<>();
	private Set<IOTDeviceFunction> selectedItems = new HashSet<>();
	EIOTEventMode eventMode;

	public EventModeAdapter(Context context, List<IOTDeviceFunction> data, EIOTEventMode eventMode) {
		super();
		inflater = LayoutInflater.from(context);
		// The data list must not be null, because addAll on null throws a NullPointerException.
		items.addAll(data);
		this.eventMode = eventMode;
	}

	@Override
	public IOTDeviceFunction getItem(int index) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventModeViewHolder paramViewHolder = null;
		// Without a recycled view, a row is inflated and its three children are cached in a new
		// holder. A recycled view brings back the holder set here earlier.
		if (convertView == null) {
			convertView = inflater.inflate(2131559030, null);
			paramViewHolder = new EventModeViewHolder();
			paramViewHolder.nameView = (TextView) convertView.findViewById(2131365372);
			paramViewHolder.iconView = (ImageView) convertView.findViewById(2131363238);
			paramViewHolder.statusView = (ImageView) convertView.findViewById(2131363239);

			convertView.setTag(paramViewHolder);
		} else {
			paramViewHolder = (EventModeViewHolder) convertView.getTag();
		}

		IOTDeviceFunction iotDeviceFunction = items.get(position);
		// Rows with a null function or a null mode are not filled in, so a row shows text only
		// when getFuncMode is non-null.
		if (iotDeviceFunction != null && iotDeviceFunction.getFuncMode() != null) {
			paramViewHolder.nameView.setText(iotDeviceFunction.getFuncMode().getEventDescribe());
			// The mark is shown only when the row's mode is the same reference as eventMode, and
			// is set to GONE otherwise, so a recycled row drops an earlier mark.
			paramViewHolder.statusView.setVisibility(iotDeviceFunction.getFuncMode() == eventMode ? View.VISIBLE : View.GONE);
		}

		return convertView;
	}

	private class EventModeViewHolder {
		TextView nameView;
		ImageView iconView;
		ImageView statusView;
	}
}
