/*
 * Shows a screen whose shop button opens the shop URL in ThirdWebActivity and whose back button
 * finishes it. create() binds the views, registers the activity in AppGlobals.flowActivities and
 * sets the title; destroy() removes it.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CloudServiceSupportCamActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_shop_now)
    Button btn_shop_now;

    @Override
    public void create() {
        setContentView(R.layout.cloud_service_support_cam);
        ButterKnife.bind(this);
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        this.initViews();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_shop_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_shop_now:
                // A null or empty shop URL makes the tap do nothing. Otherwise the URL is passed
                // under "redirectUrl", the same key name CloudServiceDetailActivity uses for
                // ThirdWebActivity.
                String shopUrl = CameraUtils.getShopUrl();
                if (!TextUtils.isEmpty(shopUrl)) {
                    Map<String, Serializable> params = new HashMap<>();
                    params.put("redirectUrl", shopUrl);
                    ActivityNavigator.startActivityWithParams(this, ThirdWebActivity.class, false, params);
                }
                break;
        }
    }

    private void initViews() {
        // Runs after ButterKnife.bind, since both fields it touches are bound there.
        this.navigate_title.setText(R.string.cloud_service_detail_title);
        this.btn_navigate_right.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
