/*
 * Shows a titled screen with a back button and a speed-test row. create() inflates the layout,
 * binds views through ButterKnife, registers the activity in AppGlobals.flowActivities and sets
 * the title. onViewClicked handles both clicks: back finishes the activity, and the row hands a
 * fixed web address to whichever app handles ACTION_VIEW.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * Screen that links to a speed test page. The activity is in AppGlobals.flowActivities from create
 * until destroy.
 */
public class WiFiDetectionActivity extends BaseActivity {

    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    private void initControl() {
        navigateTitle.setText(getString(R.string.wifi_speed_test));
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it and throws if they are absent.
        setContentView(R.layout.activity_wifi_detection);
        ButterKnife.bind(this);

        AppGlobals.flowActivities.add(this);

        initControl();
    }

    @Override
    public void destroy() {

        /** 移除句柄 */
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_speed_test})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Any id other than the two bound ones returns without action, so only the back button
        // reaches finish() below.
        if (id != R.id.btn_navigate_left) {
            if (id != R.id.ly_navigate_speed_test) {
                return;
            }
            Camera camera2 = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
            Uri uri = Uri.parse("https://www.bandwidthplace.com");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

            return;
        }
        finish();
    }
}
