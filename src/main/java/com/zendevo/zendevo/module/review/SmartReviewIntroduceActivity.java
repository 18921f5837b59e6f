/*
 * Shows the smart-review introduction screen with a back button and a subscribe button.
 * Subscribing logs an analytics event, sets a red-dot flag in AppPrefs and opens ThirdWebActivity
 * with a title extra and a redirect URL built from a fixed code.
 */
package com.zendevo.zendevo.module.review;

import app.prefs.AppPrefs;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

public class SmartReviewIntroduceActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        navigate_title.setText(R.string.smart_reviews);
    }

    @Override
    public void create() {
        // The layout is set before binding, and binding comes before initControl, which uses
        // navigate_title.
        setContentView(R.layout.activity_smart_review_introduce);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * These two ids match the ones the view binding wires to onViewClicked.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_subscribe:
                AnalyticsTracker.getInstance().logCameraEvent("intellig_re_subscri", null, null);
                Intent intent = new Intent();
                AppPrefs appPrefs = new AppPrefs(this);
                // The red-dot flag is written before the web page opens.
                appPrefs.setSmartServiceReddotTip(true);
                String smartRecognitionUrl = CommonUtils.getSmartRecognitionUrlFrom("PlanPage_PV_17");
                // The extra keys are used exactly as spelled here, so the receiving activity must
                // read the same strings.
                intent.putExtra("extar_third_web_tittle", this.getString(R.string.subscribe));
                intent.setClass(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", smartRecognitionUrl);
                startActivity(intent);
                break;
            default:
                // do nothing
                break;
        }
    }
}
