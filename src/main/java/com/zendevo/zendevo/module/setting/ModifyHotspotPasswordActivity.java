/*
 * Lets the user replace the hotspot password for the camera cached under "global_current_camera".
 * On create the activity registers itself in AppGlobals.flowActivities, reads the camera, and
 * shows the password from the HotSpot JSON saved in AppPrefs. Save checks the new password against
 * a pattern and sends it to the camera through EllaRaMethodImpl. On a result it stores a new
 * HotSpot with the new password and the camera's MAC, then calls CommonUtils.finishAllActivities2
 * and finishes. onComplete and onProgress are both handled as failures.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpot;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ModifyHotspotPasswordActivity extends BaseActivity {

    @BindView(R.id.et_hotspot_new_password)
    CommonEditText et_hotspot_new_password;
    @BindView(R.id.tv_hotspot_password)
    TextView tv_hotspot_password;

    /**
     * Parsed once in initControl from the saved JSON. While it is null, save does nothing.
     */
    private HotSpot hotSpot;
    
    private EllaRaMethodImpl _ellaRaMethod;
    private Camera currCam;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_text)).setText(this.getResources().getString(R.string.NetworkNet_change_pwd));
        findViewById(R.id.iv_save).setVisibility(View.VISIBLE);

        // Gson returns null for null input, so a missing saved hotspot leaves hotSpot null and the
        // label keeps its layout text.
        hotSpot = new Gson().fromJson(new AppPrefs(ZendevoApplication.getInstance()).getHotSpot(), HotSpot.class);

        if (hotSpot != null){
            tv_hotspot_password.setText(hotSpot.getPassword());
        }
    }

    private void setHotspotPassword(final String pwd) {

        // Needs both a cached camera and a saved hotspot. Without either, the click is ignored
        // silently and no progress or toast appears.
        if(currCam != null && hotSpot != null){
            showProgress();
            // The saved SSID is sent unchanged; only the password changes.
            _ellaRaMethod.setHotspotPassword(currCam, hotSpot.getSsid(), pwd, new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());

                    Gson gson = new Gson();

                    if (hotSpot != null) {
                        // The record is rebuilt with currCam's MAC address, so the stored hotspot
                        // now belongs to this camera. The view null check covers a callback that
                        // arrives after the views are unbound.
                        appPrefs.setHotSpot(gson.toJson(new HotSpot(hotSpot.getSsid(), pwd, currCam.getMacAddr())));
                        if (tv_hotspot_password != null) {
                            tv_hotspot_password.setText(pwd);
                        }
                        ToastHelper.showToast(R.string.ModifySuccessfully);
                    }

                    // Progress is hidden before the activities are closed, so the dialog is not
                    // left over a finishing window.
                    hideProgress("");
                    CommonUtils.finishAllActivities2();
                    finish();
                }

                @Override
                public void onComplete() {
                    // Reaching onComplete here is treated as failure. Unlike onResult, this
                    // activity is not finished itself.
                    hideProgress("");
                    ToastHelper.showToast(R.string.operation_failed);
                    CommonUtils.finishAllActivities2();
                }

                @Override
                public void onProgress(Object data, int percent) {
                    // Handled exactly like onComplete: any progress callback counts as a failed
                    // change.
                    hideProgress("");
                    ToastHelper.showToast(R.string.operation_failed);
                    CommonUtils.finishAllActivities2();
                }
            });
        }
    }


    @Override
    public void create() {
        setContentView(R.layout.activity_modify_hotspot_password);
        ButterKnife.bind(this);
        // Paired with the removal in destroy, so the list only holds live instances.
        AppGlobals.flowActivities.add(this);
        _ellaRaMethod = new EllaRaMethodImpl();
        // May be null if nothing is cached; setHotspotPassword then does nothing.
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_nav_back, R.id.iv_save})
    public void onViewClicked(View v) {
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()){
            case R.id.iv_nav_back:
                finish();
                // Plays the reverse slide transition for the back navigation.
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;

            case R.id.iv_save:
                // Examples for the check below: "abc12345" passes; "12345678" fails as all digits;
                // "abcdefgh" fails as all letters; "ab1234" fails as shorter than 8; any symbol
                // fails.
                String hotspotNewPwd = et_hotspot_new_password.getText();

                // 8-20 letters and digits, not all digits and not all letters
                if (TextUtils.isEmpty(hotspotNewPwd) || !hotspotNewPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$")) {
                    ToastHelper.showToast(R.string.force_strong_pwd);
                    return;
                }

                setHotspotPassword(hotspotNewPwd);
                break;
        }
    }
}
