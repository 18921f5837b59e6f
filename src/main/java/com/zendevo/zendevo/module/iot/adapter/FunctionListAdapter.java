/*
 * Wraps PropertyListAdapter. setData, setShowArrow and setListener forward to its setItems,
 * setShowExtraRows and setListener, and the last of these adapts the start and end calls of
 * OnIotSettingListener to this class's own listener. getView lets the parent build each row and
 * then sets the firmware red dot on it.
 */
package com.zendevo.zendevo.module.iot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.List;

import app.iot.ui.PropertyListAdapter;

/**
 * The IoT function list of the alarm-host, sub-device and photo-doorbell screens: the rows of
 * PropertyListAdapter, a save reported as onPropertyChanged (it starts) and onPropertyUpdated (it
 * ended), and a red dot on the "firmwareUpgrade" row while a newer firmware is known.
 */
public class FunctionListAdapter extends PropertyListAdapter {

    private boolean hasNewFirmware;

    public FunctionListAdapter(Context context, List<PropertyValue> data, boolean editable) {
        super(context, data, editable);
    }

    public void setData(List<PropertyValue> list) {
        setItems(list);
    }

    public void setListener(final PropertyAdapterListener listener) {
        // A null listener is passed on as null rather than as a wrapper around null.
        setListener(listener == null ? null : new OnIotSettingListener() {
            @Override
            public void startIOTSetting(PropertyValue propertyValue) {
                listener.onPropertyChanged(propertyValue);
            }

            @Override
            public void endIOTSetting(PropertyValue propertyValue) {
                listener.onPropertyUpdated(propertyValue);
            }
        });
    }

    public void setShowArrow(boolean showArrow) {
        setShowExtraRows(showArrow);
    }

    public void setHasNewFirmware(boolean hasNewFirmware) {
        this.hasNewFirmware = hasNewFirmware;
        // Redraws all rows so the dot follows the flag.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View redDot = view.findViewById(R.id.firmware_red_dot);
        // Rows whose layout has no firmware_red_dot are left as they are.
        if (redDot != null) {
            PropertyValue value = getItem(position);
            // The dot is hidden in every other case, so a recycled firmware row cannot leave a dot
            // on another property.
            redDot.setVisibility(hasNewFirmware && value != null && "firmwareUpgrade".equals(value.getProperty())
                    ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    public interface PropertyAdapterListener {
        void onPropertyChanged(PropertyValue propertyValue);

        void onPropertyUpdated(PropertyValue propertyValue);
    }
}
