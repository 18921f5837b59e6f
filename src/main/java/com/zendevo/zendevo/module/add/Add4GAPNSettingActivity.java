/*
 * Collects the APN name, user name, password and authorization mode for a 4G device, then forwards
 * them with the incoming intent's extras to AddGenerateAPNQRActivity. The mode is picked from
 * three localized labels in a WheelPickerPopup. The picked index is kept in apnAuthorizeMode and
 * its label is shown in tv_authorize_mode. An empty APN name blocks moving on. destroy takes the
 * activity out of AppGlobals.flowActivities and releases the ZendevoBleManager singleton.
 */
package com.zendevo.zendevo.module.add;

import app.ble.ZendevoBleManager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;

public class Add4GAPNSettingActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.et_add_4g_apn)
    CommonEditText et_add_4g_apn;
    @BindView(R.id.et_add_4g_username)
    CommonEditText et_add_4g_username;
    @BindView(R.id.et_add_4g_password)
    CommonEditText et_add_4g_password;
    @BindView(R.id.tv_authorize_mode)
    TextView tv_authorize_mode;

    /**
     * Index into the three mode labels, from 0 to 2. It stays 0 until the user picks in the wheel,
     * so 0 is sent if the picker is never used.
     */
    private int apnAuthorizeMode = 0;

    private void initControl() {
        navigateTitle.setText(getString(R.string.add_ivy_device_setting_apn_title));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_4g_apn_setting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        // Releases the shared BLE manager whenever this screen is destroyed, including when the
        // user backs out.
        ZendevoBleManager.getInstance().release();
    }

    @OnClick({R.id.iv_navigate_back, R.id.tv_navigate_right, R.id.ll_authorize_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigate_back:
                finish();
                break;
            case R.id.tv_navigate_right:
                //next
                // next step
                String apnName = et_add_4g_apn.getText();
                String uName = et_add_4g_username.getText();
                String pwd = et_add_4g_password.getText();
                // Only the APN name is required; an empty user name or password is sent as it is.
                if (TextUtils.isEmpty(apnName)) {
                    ToastHelper.showTextToast("请输入APN");
                    return;
                }
                // Reuses the intent that opened this screen, so extras from earlier steps reach
                // the QR screen along with the APN values.
                Intent intent = getIntent();
                intent.putExtra("add_4g_apn_name", apnName);
                intent.putExtra("add_4g_apn_username", uName);
                intent.putExtra("add_4g_apn_password", pwd);
                intent.putExtra("add_4g_apn_authorize_mode", apnAuthorizeMode);
                intent.setClass(this, AddGenerateAPNQRActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_authorize_mode:
                showAPNAuthorizeModePopupWin(tv_authorize_mode);
                break;
        }
    }

    private void showAPNAuthorizeModePopupWin(TextView tvView) {
        String[] apnAuthorizeModes = new String[3];
        apnAuthorizeModes[0] = getString(R.string.add_4g_apn_setting_authorize_mode_0);
        apnAuthorizeModes[1] = getString(R.string.add_4g_apn_setting_authorize_mode_1);
        apnAuthorizeModes[2] = getString(R.string.add_4g_apn_setting_authorize_mode_2);

        // The label array and the wheel positions share the same order, so a selected position
        // maps straight to a label and to apnAuthorizeMode.
        final WheelPickerPopup window = new WheelPickerPopup(this, apnAuthorizeModes, getString(R.string.add_4g_apn_setting_authorize_mode_title));
        window.showAtLocation((View) findViewById(R.id.ll_add_4g_apn_setting_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        window.setBackgroundAlpha(this, 0.5f);
        window.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int position) {
                tvView.setText(apnAuthorizeModes[position]);
                apnAuthorizeMode = position;
            }
        });
        // Preselects the wheel by matching the shown label against the three labels. If it reads
        // the mode 2 label, index 2 is selected; an empty label leaves the popup's own default.
        String modeStr = tvView.getText().toString();
        if (!TextUtils.isEmpty(modeStr)) {
            for (int i = 0; i < 3; i++) {
                if (modeStr.equals(apnAuthorizeModes[i])) {
                    window.setSelectedIndex(i);
                }
            }
        }
    }
}
