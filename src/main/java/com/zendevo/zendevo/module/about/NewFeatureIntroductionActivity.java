/*
 * Shows a new-feature introduction screen whose two buttons each log an analytics event and open
 * NewFeatureIntroductionWebActivity, passing a redirect URL and a fixed toolbar title as extras.
 * create() inflates the layout, binds views and then sets the title. Click handling comes from
 * NewFeatureIntroductionActivity_ViewBinding, which sends the preview, cloud-purchase and back
 * buttons to onViewClicked.
 */
package com.zendevo.zendevo.module.about;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;

public class NewFeatureIntroductionActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @Override
    public void create() {
        setContentView(R.layout.activity_new_feature_introduction);
        // Binding must follow setContentView so the views exist, and must come before initControl,
        // which dereferences navigate_title.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        navigate_title.setText(getText(R.string.title_new_feature));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onViewClicked(View view) {
        // Tells the three bound buttons apart by id; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.button_feature_preview:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_fet_Pre", null, null);
                Map<String, Object> map = new HashMap<>();
                // The URL depends on CommonUtils.isComZone(); the key names, spelled exactly as
                // here, are the ones NewFeatureIntroductionWebActivity reads.
                map.put("redirectUrl", ApiUrls.getPresetIntroUrl(CommonUtils.isComZone()));
                map.put("extar_third_web_tittle", getString(R.string.title_feature_preview));
                ActivityUtils.startActivityWithExtras(this, NewFeatureIntroductionWebActivity.class, false, map);
                break;
            case R.id.button_cloud_purchase:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_fet_rchme", null, null);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("redirectUrl", ApiUrls.getRichMediaUrl2(CommonUtils.isComZone()));
                // Makes the web screen run its storage request and possibly show the cloud service
                // row; the preview path omits the key, so the web screen reads its default of
                // false.
                map1.put("isshowcloudservicepurchases", true);
                map1.put("extar_third_web_tittle", getString(R.string.title_support_cloud_cameras));
                ActivityUtils.startActivityWithExtras(this, NewFeatureIntroductionWebActivity.class, false, map1);
                break;
            case R.id.navigate_back_button:
                finish();
                break;
        }
    }
}
