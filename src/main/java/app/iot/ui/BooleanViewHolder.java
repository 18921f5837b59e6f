/*
 * Backs one boolean property row: a click on the toggle turns its checked state into "true" or
 * "false" and either stores it in the property at once or sends it to the device as a set-property
 * request. `bind` must run before a click so the property, listener and mode are known. In remote
 * mode the listener is told when the request starts and ends, and a failed request flips the
 * toggle back.
 */
package app.iot.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.request.SetIotDevicePropertyRequest;

public class BooleanViewHolder implements View.OnClickListener {
    public ToggleButton toggle;
    public TextView valueText;
    private Context context;
    private float density;
    private String tag = "IOTBooleanViewHolder";
    private PropertyValue property;
    private PropertyListAdapter.OnIotSettingListener settingListener;
    /**
     * When true, clicks only change the local property value and send no request.
     */
    private boolean isLocal = false;
    public BooleanViewHolder(Context context) {
        this.context = context;
        density = getDensity(context);
    }

    protected float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Replaces the previous property, listener and mode, so a reused holder acts on the row it was
     * last bound to.
     */
    public void bind(PropertyValue property, PropertyListAdapter.OnIotSettingListener listener, boolean isLocal) {
        this.property = property;
        settingListener = listener;
        this.isLocal = isLocal;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the toggle are handled; clicks from any other view are ignored.
        if (v != toggle) {
            return;
        }

        // By the time this runs the toggle has already switched, so the new state is read from it:
        // checked gives "true".
        final String newValue = toggle.isChecked() ? "true" : "false";
        if(isLocal) {
            if (property != null) {
                property.setValue(newValue);
            }
        } else {
            // With no listener set, a remote click sends nothing and leaves the toggle in its new
            // state.
            if (settingListener != null) {
                // The listener is told before the request goes out and again in each callback, so
                // it can show a pending state.
                settingListener.startIOTSetting(property);
                SetIotDevicePropertyRequest request = new SetIotDevicePropertyRequest(property.getDeviceId(), property.getProperty(), newValue);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(2, new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object object) {
                        // The property's value changes only after the server accepts it, so a
                        // failed request leaves the old value in place.
                        if (property != null && toggle != null) {
                            property.setValue(newValue);
                            if (settingListener != null)
                                settingListener.endIOTSetting(property);
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int ret, String msg) {
                        ToastHelper.showToast(2131954613);
                        if (property != null && toggle != null) {
                            if (settingListener != null) {
                                settingListener.endIOTSetting(property);
                            }
                            // Inverts the current state: a click that checked the toggle is
                            // unchecked again here.
                            toggle.setChecked(!toggle.isChecked());// recover
                        }
                    }
                }, request).build());
            }
        }
    }


}
