/*
 * Names a smoke sensor as a step of adding it. create reads the device id from the "ivid" intent
 * extra, binds the layout and registers the activity in AppGlobals.flowActivities, and destroy
 * removes it again. Tapping a FlowLayout suggestion copies its label into the name field. Commit
 * validates the trimmed name and sends it as a deviceName JSON property through
 * SetRingBellPropertiesRequest. On success the add-device flow is finished and MainActivity
 * started; on failure a message appears in the popup window.
 */
package com.zendevo.zendevo.module.smokesensor;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import app.request.SetRingBellPropertiesRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : 修改烟感的设备名
 * <p>
 */

public class SensorUpdateNameActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;
    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    private String deviceId;

    /**
     * The title-bar back button is hidden here and onKeyDown consumes the back key, so neither of
     * them closes this screen.
     */
    private void initViews() {
        btn_navigate_left.setVisibility(View.GONE);
        navigateTitle.setText(R.string.s_add_sensor);
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View checkedView, int index) {
                // Children of the FlowLayout are cast to CheckBox, and the checked box's label
                // becomes the proposed name, which the user can still edit.
                CheckBox selectBox = (CheckBox) checkedView;
                CharSequence strTag = selectBox.getText();
                et_camera_name.setText(strTag);
            }
        });
    }

    private void submitName() {
        String devicename = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(devicename)) {
            com.zendevo.zendevo.common.userwidget.ToastUtils.showWarning(R.string.camera_list_new_device_name);
            return;
        }
        // Accepts 1 to 20 characters drawn from letters, digits, spaces, whitespace, plus,
        // underscore, hyphen and the given CJK range. For example, "Hall 2" passes, while "Hall#2"
        // or a 21-letter name shows the warning and sends nothing.
        if (!devicename.matches("[ 0-9a-zA-Z+_\\-\\s一-龥]{1,20}")) {
            com.zendevo.zendevo.common.userwidget.ToastUtils.showWarning(R.string.alexa_devicename);
            return;
        }
        renameDevice(devicename);
    }

    private void renameDevice(String devicename) {
        showProgress();
        JSONObject json = new JSONObject();
        // If building the body fails, the progress indicator shown just above must be hidden
        // before returning, or it would stay on screen.
        try {
            json.put("deviceName", devicename);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object value) {
                hideProgress("");
                AppUtils.finishAddDeviceFlow();
                ActivityNavigator.start(SensorUpdateNameActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(ApiResponse response, int errorCode, String errorMessage) {
                hideProgress("");
                // Error code 20216 gets its own message, and every other code shows the generic
                // rename-failure text.
                if (errorCode == 20216) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    }
                }
            }
        };
        // deviceId comes from the extra read in create, so create must have run before any commit
        // reaches this point.
        SetRingBellPropertiesRequest request = new SetRingBellPropertiesRequest(deviceId, json.toString());
        RequestManager.getInstance().enqueue(RequestManager.wrap(callback, request).build());
    }

    @Override
    public void create() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("ivid");
        }
        setContentView(R.layout.activity_sensor_update_name);
        ButterKnife.bind(this);
        initViews();
        // Kept in the shared flowActivities list while alive, and destroy removes it so the list
        // does not hold a finished activity.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so that it does not leave the screen, and all other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.btn_add_gateway_name_commit, R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        // Both ids are routed here by the view binder's debounced listeners, so rapid repeated
        // taps do not send several rename requests.
        switch (view.getId()) {
            case R.id.btn_add_gateway_name_commit:
                submitName();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
}
