/*
 * Shows which cloud-service product expired and when, taken from the launching Intent, and offers
 * a subscribe button that opens the product page for the cached current camera. create() binds the
 * views, registers the activity in AppGlobals.flowActivities and fills the text; destroy() removes
 * the registration.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.util.ActivityNavigator;

import java.io.Serializable;
import java.util.HashMap;

public class CloudServiceExpiredDetailActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tv_expired_date)
    TextView tv_expired_date;

    private Camera camera; // 当前设备

    /**
     * Both start empty but are replaced in showExpiredInfo by Bundle.getString, which returns null
     * for a missing key.
     */
    private String expiredDate = ""; // 所订阅的过期时间
    private String expiredProduct = ""; // 所订阅的过期产品

    @Override
    public void create() {
        setContentView(R.layout.cloud_service_expired_detail);
        ButterKnife.bind(this);
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        showExpiredInfo();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_confirm_subscribe})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_confirm_subscribe:
                // The camera is passed through the application cache under IntentKeys.CAMERA_KEY,
                // not in the empty params map, and it may be null.
                ZendevoApplication.getInstance().putCache(IntentKeys.CAMERA_KEY, camera);
                ActivityNavigator.startActivityWithParams(this, CloudServiceProductH5Activity.class, false, new HashMap<String, Serializable>());
                break;
        }
    }

    private void showExpiredInfo() {
        this.navigate_title.setText(R.string.cloud_service_detail_title);
        this.btn_navigate_right.setVisibility(View.GONE);
        // Read under "global_current_camera" and cached again under IntentKeys.CAMERA_KEY when the
        // user subscribes.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        Bundle bundle = getIntent().getExtras();
        // getExtras must return a bundle here, because it is used without a null check.
        expiredDate = bundle.getString("expired_date");
        expiredProduct = bundle.getString("expired_product");

        // The text is set only when both values are non-empty, with the product as the first
        // format argument and the date as the second. Otherwise the view keeps its layout text.
        if (!TextUtils.isEmpty(expiredDate) && !TextUtils.isEmpty(expiredProduct)) {
            String expiredStr = String.format(getResources().getString(R.string.cloud_service_expired_detail), expiredProduct, expiredDate);
            tv_expired_date.setText(expiredStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
