/*
 * Sends a seek bar's final value to an IoT device as a property write and keeps the shown value in
 * step with the outcome. The caller assigns the public views and calls bind with the property and
 * listener. When a drag ends, the listener is told a setting has started, a
 * SetIotDevicePropertyRequest is queued through VolleyUtil, and the callback tells the listener
 * the setting has ended. On success the property takes the new value. On failure a toast is shown
 * and the bar and its text go back to the property's stored value.
 */
package app.iot.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.SeekBar;
import android.widget.TextView;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.SetIotDevicePropertyRequest;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

public class PropertySeekbarHolder implements SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned by the caller; the failure path reads seekBar and then seekbarText, so both must be
     * set before a request can fail.
     */
    public SeekBar seekBar ;
    public TextView valueLabel ;
    public SeekbarTextView seekbarText ;
    private PropertyValue property ;

    private PropertyListAdapter.OnIotSettingListener listener ;
    private String tag = "IOTBooleanViewHolder" ;
    private Context context ;
    private float density ;
    protected float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return metrics.density;
    }
    public PropertySeekbarHolder(Context context) {
        this.context = context ;
        this.density = getDensity(context) ;
    }
    /**
     * Without a listener here, onStopTrackingTouch sends nothing, so a holder that is never bound
     * never writes to the device.
     */
    public void bind(PropertyValue property, PropertyListAdapter.OnIotSettingListener listener) {
        this.property = property ;
        this.listener = listener ;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(this.listener != null){
            this.listener.startIOTSetting(this.property);
            //调用网络
            final String value = "" + seekBar.getProgress() ;
            SetIotDevicePropertyRequest request = new SetIotDevicePropertyRequest(
                    this.property.getDeviceId(), this.property.getProperty(), value);
            VolleyUtil.getInstance().addRequest(
                    VolleyUtil.createRequestWithMethod(
                            2, new RequestCallback(){
                                @Override
                                public void onResponseFailed(Response2 response, int code, String message) {
                                    ToastHelper.showToast(R.string.musetting_set_value_failed);
                                    if(PropertySeekbarHolder.this.property != null && PropertySeekbarHolder.this.seekBar != null){
                                        if(listener != null) {
                                            listener.endIOTSetting(PropertySeekbarHolder.this.property);
                                        }
                                        // Rolls back to the last confirmed value; Integer.parseInt
                                        // throws NumberFormatException if that value is not
                                        // integer text.
                                        PropertySeekbarHolder.this.seekBar.setProgress(Integer.parseInt(PropertySeekbarHolder.this.property.getValue()));
                                        seekbarText.setProgressText(Integer.parseInt(PropertySeekbarHolder.this.property.getValue()),
                                                PropertySeekbarHolder.this.property.getValue()) ;
                                    }
                                }

                                @Override
                                public void onResponseSucceed(Response2 response, Object o) {
                                    if(PropertySeekbarHolder.this.property != null){
                                        // Records the sent text as the confirmed value, so a later
                                        // failed drag rolls back to it.
                                        PropertySeekbarHolder.this.property.setValue(value);
                                        if(listener != null) {
                                            listener.endIOTSetting(PropertySeekbarHolder.this.property);
                                        }
                                    }
                                }
                            }, request).build());
        }
    }
}
