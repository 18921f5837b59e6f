/*
 * Renames either an NVR or a camera, chosen by the "device_type" intent extra; any value other
 * than the NVR one takes the camera path. initControl reads the matching object from the app
 * cache, labels the field and fills it with the current name. Save checks the trimmed text and
 * sends the matching rename request. After a camera rename succeeds, the name is also set on the
 * device through EllaRaMethodImpl. Success closes the screen with the close animation; failure
 * hides the progress view and shows a popup, and code 20216 gets its own message.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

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
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;

import app.request.UpdateDeviceNameRequest;
import app.request.UpdateNvrNameRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * @description 设备信息修改
 */
public class DeviceUsageSettingActivity extends BaseActivity implements View.OnClickListener  {
    private final String TAG = DeviceUsageSettingActivity.class.getSimpleName();
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.tv_camera_name)
    TextView tv_camera_name;
    @BindView(R.id.tv_ipc_setting_name_tip)
    TextView tv_ipc_setting_name_tip;
    private Camera currCam;
    private  int mDeviceType;
    private NvrAccountModifier fosNVRSDKMethod;
    private String oldName = "";
    private NVR currNVR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl(){
        findViewById(R.id.mBtnSave).setVisibility(View.VISIBLE);
        TextView mNavigateTitle = (TextView) findViewById(R.id.mNavigateTitle);
        mNavigateTitle.setText(getResources().getString(R.string.mo_info));

        // The default of -1 falls into the camera branch here and in onClick.
        mDeviceType = getIntent().getIntExtra("device_type", -1);
        fosNVRSDKMethod = new FosNvrMethodImpl();
        // Both branches show the tip; they differ only in the label text, the cache key and which
        // object is filled in.
        if (mDeviceType == EDeviceType.NVR.getValue()) {
            tv_ipc_setting_name_tip.setVisibility(View.VISIBLE);
            TextView tv_nvr_name = (TextView) findViewById(R.id.tv_camera_name);
            tv_nvr_name.setText(getResources().getString(R.string.nvr_name));
            currNVR = (NVR) ZendevoApplication.getInstance()
                    .getCache("global_current_nvr", false);
            // If nothing is cached, the field stays empty and currNVR stays null, so saving only
            // shows the empty-name toast.
            if (currNVR != null) {
                oldName = currNVR.getDeviceName();
                et_camera_name.setText(currNVR.getDeviceName());
            }
        }else {
            tv_ipc_setting_name_tip.setVisibility(View.VISIBLE);
            TextView tv_name = (TextView) findViewById(R.id.tv_camera_name);
            tv_name.setText(getResources().getString(R.string.dev_name));
            currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
            if (currCam != null) {
                oldName = currCam.getDeviceName();
                et_camera_name.setText(currCam.getDeviceName());
            }
        }

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_setting_nvr_device_usage);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.imgNavigateBack, R.id.mBtnSave})
    @Override
    public void onClick(View v) {
        // Reached through the binding's debounced listeners for the two annotated ids.
        switch (v.getId()) {
            case R.id.imgNavigateBack:
                finish();
                overridePendingTransition(R.anim.activity_close_in, R.anim.activity_close_out);
                break;
            case R.id.mBtnSave:
                if (mDeviceType == EDeviceType.NVR.getValue()) {
                    updateNVRName();
                }else {
                    // The event is logged before any validation, so rejected saves are logged too.
                    AnalyticsTracker.getInstance().logEvent("mo_cainfo", null, currCam);
                    updateCamName();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void destroy() {

    }

    private void updateCamName(){
        if (currCam == null){
            return;
        }
        // Only a camera whose getcheckHandle() returns 2 may be renamed; any other value shows the
        // retry-after-online popup without checking the name.
        if (2 != currCam.getcheckHandle()){
            if (popwindow != null){
                popwindow.showMessage(ly_include,R.string.save_fail_retry_after_cam_online);
            }
            return;
        }
        // Trimming first means a name of only spaces becomes empty and is rejected below.
        final String newName = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastHelper.showLongToast(R.string.alert_camera_name_cannt_null);
            return;
        }
        // matches needs the whole string to fit: spaces, digits, Latin letters, "+", "_", "-",
        // whitespace and the CJK range U+4E00–U+9FA5, 1 to 20 characters. "Front Door 1" passes;
        // "Door#1" fails. When the minor-language mode is enabled, this check is skipped.
        if (!CommonUtils.isMinorLanguageEnabled(currCam) && !newName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastHelper.showLongToast(R.string.camera_name_region_tip);
            return;
        }
        boolean isMinorLanguage = CommonUtils.isMinorLanguageEnabled(currCam);
        updateCameraDeviceName(isMinorLanguage,newName);

    }

    /**
     * 编辑修改设备名称
     */
    private void updateCameraDeviceName(final boolean isMinorLanguage, final String newName){
        // The progress view is hidden in both callbacks.
        showProgress();
        UpdateDeviceNameRequest entity = new UpdateDeviceNameRequest(currCam.getId(), newName, currCam.getIvid());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                // The device is updated only after the server accepts the name. The narrower
                // pattern leaves out "+" and CJK, so "Cam+1" goes to the Unicode setter in
                // minor-language mode and is not sent to the device otherwise.
                if (isMinorLanguage) {
                    if (newName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        new EllaRaMethodImpl().setDeviceName(currCam.getHandlerNO(), newName, null);
                    } else {
                        new EllaRaMethodImpl().setDeviceNameUnicode(currCam, newName, null);
                    }
                } else {
                    if (newName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        new EllaRaMethodImpl().setDeviceName(currCam.getHandlerNO(), newName, null);
                    }
                }
                // The screen closes only after a successful save; a failure keeps it open so the
                // user can edit again.
                hideProgress();
                finish();
                overridePendingTransition(R.anim.activity_close_in, R.anim.activity_close_out);
            }

            @Override
            public void onResponseFailed(Response2 response2, int code, String message) {
                hideProgress();
                // 20216 is the one server code with its own message; every other failure shows the
                // generic save-failed popup.
                if (code == 20216) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.camera_name_not_chinese_or_chars);
                } else {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.cam_setting_save_fail);
                }
            }
        }, entity).build());
    }

    /**
     * A missing NVR gets the same toast as an empty name. The pattern check is always applied
     * here, with no minor-language bypass.
     */
    private void updateNVRName() {
        final String nvrName = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(nvrName) || currNVR == null) {
            ToastHelper.showLongToast(R.string.alert_camera_name_cannt_null);
            return;
        }
        if (!nvrName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastHelper.showLongToast(R.string.camera_name_region_tip);
            return;
        }
        showProgress();
        // The NVR's current device usage is passed along unchanged with the new name.
        UpdateNvrNameRequest entity = new UpdateNvrNameRequest(currNVR, nvrName,currNVR.getDeviceUsage());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                hideProgress();
                finish();
                overridePendingTransition(R.anim.activity_close_in, R.anim.activity_close_out);
            }

            @Override
            public void onResponseFailed(Response2 response2, int code, String message) {
                hideProgress();
                if (code == 20216) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.camera_name_not_chinese_or_chars);
                } else {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.cam_setting_save_fail);
                }
            }
        }, entity).build());
    }

    /**
     * Passes an empty string to the hideProgress overload that takes a string.
     */
    private void hideProgress() {
        hideProgress("");
    }
}
