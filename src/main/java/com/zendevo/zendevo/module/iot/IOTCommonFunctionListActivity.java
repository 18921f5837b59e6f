/*
 * Settings screen for a cached doorbell device, with a firmware row that shows a red dot when the
 * upgrade query returns info. create binds the views and reads a Ringbell from the application
 * cache under "extra_ringbell_entity". If one is present, it sends a GetIotUpgradeInfoEntity
 * request for that device's id through VolleyUtil, and the callbacks toggle firmware_red_dot. A
 * tap on the firmware row opens IOTFirmwareUpgradeActivity only while the ringbell reports IOT
 * online; otherwise an offline message is shown. The back arrow finishes the screen.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

import app.request.GetIotUpgradeInfoEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class IOTCommonFunctionListActivity extends BaseActivity {
    /**
     * Null when the cache has no entry. In that case no firmware query is sent and the firmware
     * row ignores taps.
     */
    private Ringbell ringbell;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.firmware_red_dot)
    ImageView firmware_red_dot;

    @Override
    public void create() {
        setContentView(R.layout.activity_iot_common_functionlist);
        ButterKnife.bind(this);
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity",false);
        if (ringbell!=null){
            getNewIOTLastFirmware(ringbell.getIvyTSLMode());
        }

    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, always after create has bound navigateTitle.
        initControl();
    }

    private void initControl() {
        navigateTitle.setText(R.string.common);
    }

    @OnClick({R.id.iv_back, R.id.rl_firmware})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Does nothing when no ringbell was cached.
            case R.id.rl_firmware:
                if (ringbell != null) {
                    if (ringbell.isIOTonline()) {
                        ActivityUtils.startActivity(this, IOTFirmwareUpgradeActivity.class,false);
                    } else
                        popwindow.showMessage(ly_include, R.string.offline);
                }
                break;
        }
    }

    private void getNewIOTLastFirmware(IvyTSLMode ivyTSLMode){
        // A missing TSL mode skips the query, which leaves the dot as the layout defines it.
        if (ivyTSLMode!=null){
            GetIotUpgradeInfoEntity getIotUpgradeInfoEntity = new GetIotUpgradeInfoEntity(ivyTSLMode.getDeviceId());
            // The request is asynchronous. firmware_red_dot is null-checked in every callback
            // because unbind clears it, and a reply can arrive afterwards.
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response2, Object o) {
                    IOTFirmwareUpgradeInfo iotFirmwareUpgradeInfo = (IOTFirmwareUpgradeInfo) o;
                    // A non-null payload shows the dot and a null payload hides it.
                    if (iotFirmwareUpgradeInfo != null) {
                        if (firmware_red_dot!=null)
                            firmware_red_dot.setVisibility(View.VISIBLE);
                    } else {
                        if (firmware_red_dot!=null)
                            firmware_red_dot.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponseFailed(Response2 response2, int i, String s) {
                    // Any failure hides the dot, so an error never signals an upgrade.
                    if (firmware_red_dot!=null)
                        firmware_red_dot.setVisibility(View.GONE);
                }
            }, getIotUpgradeInfoEntity).build());
        }
    }
}
