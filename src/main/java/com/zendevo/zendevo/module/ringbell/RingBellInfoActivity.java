/*
 * Renames a ring bell. The activity takes the cached Ringbell and fills the name box with its
 * current name. On save it checks the new name, then sends a SetRingBellPropertiesRequest with a
 * JSON body of the form {"deviceName": name}. On success it updates the name on the cached entity
 * and closes the screen; on failure it shows a save-failed message and stays open.
 */
package com.zendevo.zendevo.module.ringbell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Ringbell;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.request.SetRingBellPropertiesRequest;

public class RingBellInfoActivity extends BaseActivity implements View.OnClickListener {
    
    private final String TAG = "CameraInfoActivity";
    @BindView
    EditText et_camera_name;
    Ringbell ringbell;
    /**
     * Starts as "" and is set from the device in initControl. updateCamName compares against it to
     * skip a request when the name has not changed.
     */
    private String oldName = "";
    
    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.ringbell_b1_camera_info);
        ButterKnife.bind(this);
        initControl();
    }
    
    @Override
    public void destroy() {
        
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
    }
    
    /**
     * Shows the save control and the title, then puts the current device name in the edit box when
     * a device was found.
     */
    private void initControl() {
        View vPropertyEdit = this.findViewById(R.id.ll_property_save);
        vPropertyEdit.setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.tv_title)).setText(this.getResources().getString(R.string.setting_main_1));
        
        if (ringbell != null) {
            oldName = ringbell.getDeviceName();
            et_camera_name.setText(oldName);
            
        }
        
    }
    
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                overridePendingTransition(R.anim.slide_buttom_in, R.anim.slide_buttom_out);
                break;
            case R.id.ll_property_save:
                updateCamName();
                break;
        }
    }
    
    
    /**
     * Checks run in this order: device present, name not empty after trimming, allowed pattern,
     * and whether the name actually changed. The first check that fails ends the method.
     */
    private void updateCamName() {
        if (ringbell == null) {
            return;
        }
        
        String newName = et_camera_name.getText().toString().trim();
        
        if (TextUtils.isEmpty(newName)) {
            ToastHelper.showLongToast(R.string.add_device_manually_error_name);
            return;
        }
        
        // The name must be 1 to 20 characters, each a space, digit, ASCII letter, plus,
        // underscore, hyphen, whitespace or a CJK ideograph from U+4E00 to U+9FA5. "Front Door"
        // passes, "Door#1" fails on '#', and a name of 21 letters fails on length.
        if (!newName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastHelper.showLongToast(R.string.common_des_error);
            return;
        }
        
        // An unchanged name closes the screen without a request and without the slide transition
        // that the back button uses.
        if (!newName.equals(oldName)) {
            updateCameraDeviceName(newName);
        } else {
            finish();
        }
    }
    
    private void updateCameraDeviceName(final String newName) {
        // The progress indicator appears before any work, so every exit path below hides it again.
        showProgress();
        JSONObject request = new JSONObject();
        try {
            request.put("deviceName", newName);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.bell_doorbell_save_fail);
            }
            return;
        }
        
        // The body is the JSON object as text, sent for the device's ivid.
        SetRingBellPropertiesRequest setRingBellProperties = new SetRingBellPropertiesRequest(ringbell.getIvid(), request.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                //保存成功，更新ringbell对象
                ringbell.setDeviceName(newName);
                // The device name is updated only after the server accepts it, so a failure leaves
                // the entity's name as it was.
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.slide_buttom_in, R.anim.slide_buttom_out);
            }
            
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                // The screen stays open after a failure, so the user can edit the name and save
                // again.
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.bell_doorbell_save_fail);
                }
            }
            
        }, setRingBellProperties).build());
        
    }
}
