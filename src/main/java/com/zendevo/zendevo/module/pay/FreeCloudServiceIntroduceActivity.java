/*
 * Shows the free cloud service introduction for a camera chosen by the MAC passed in the extras.
 * create() finds that camera in AppGlobals.cameras and fills the service text from its cloud
 * service data. The upgrade button stores the camera in the application cache under
 * Constant.paymentCameraKey and then opens CloudServiceProductH5Activity with an empty extras map.
 * The page adds itself to AppGlobals.flowActivities during create() and is removed in destroy().
 */
package com.zendevo.zendevo.module.pay;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.UsingCloudService;

import java.util.HashMap;

public class FreeCloudServiceIntroduceActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    @BindView(R.id.btn_free_upgrade)
    Button btn_free_upgrade;
    /**
     * Stays null when the extras are missing or no MAC matches, which makes the upgrade button do
     * nothing.
     */
    private Camera currCam;

    private void initControl() {
        navigate_title.setText(R.string.free_space_title);
        btn_navigate_right.setVisibility(View.GONE);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_free_upgrade:
                if (currCam != null) {
                    // The camera goes to the next screen through the application cache, not
                    // through intent extras, so it is cached before the start call.
                    ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, currCam);
                    ActivityUtils.startActivityWithExtras(this, CloudServiceProductH5Activity.class, false, new HashMap<>());
                }
                break;
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.free_cloud_service_dlg_introduce);
        ButterKnife.bind(this);

        if (!(AppGlobals.flowActivities.contains(this))) {
            AppGlobals.flowActivities.add(this);
        }

        initControl();

        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        // deviceModel holds the MAC read from the extras and is compared against each camera's
        // MAC.
        String deviceModel = bundle.getString(Constant.alarmMessageMacKey);
        for (final Camera camera : AppGlobals.cameras) {
            if (camera.getMacAddr().equals(deviceModel)) {
                currCam = camera;
                break;
            }
        }
        if (currCam == null) return;

        UsingCloudService usingCloudService = currCam.getUsingCloudService();

        // Without a using service, the text is built from the current service's name but set
        // INVISIBLE. It is shown only in the using-service branch below.
        if (usingCloudService == null) {
            if(currCam.getCurrentCloudService() == null){
                return;
            }
            String mCurrentSource = getString(R.string.current_cloud_service_tip,
                    currCam.getCurrentCloudService().getServiceName());
            tv_free_cloud_service.setText(mCurrentSource);
            tv_free_cloud_service.setVisibility(View.INVISIBLE);
            return;
        }


        if (ZendevoApplication.getInstance() != null) {
            String lang = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
            // A language ending in "zh" fills the placeholder with an empty string; for example
            // "en" fills it with the product description.
            boolean isZhLang = lang.endsWith("zh");
            String mCurrentSource = isZhLang ? getString(R.string.current_cloud_service_tip, "")
                    : getString(R.string.current_cloud_service_tip, usingCloudService.getProductDesc());
            tv_free_cloud_service.setText(mCurrentSource);
            tv_free_cloud_service.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
