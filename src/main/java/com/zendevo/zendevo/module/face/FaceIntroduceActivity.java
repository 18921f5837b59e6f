/*
 * Shows the face feature introduction with a back button and a subscribe button. Subscribe opens
 * ThirdWebActivity on a plan page URL. When a camera is cached in the application under
 * "global_current_camera", the URL is built from that camera and an analytics event is logged for
 * it. With no cached camera, a URL without camera data is used.
 */
package com.zendevo.zendevo.module.face;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

public class FaceIntroduceActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        this.navigate_title.setText(R.string.face_ma_introduce);
    }

    @Override
    public void create() {
        // The content view and binding must come before initControl, which sets the bound title.
        setContentView(R.layout.activity_face_introduce);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @OnClick({R.id.btn_navigate_back, R.id.btn_subscribe})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_back) {
            finish();
        } else if (id == R.id.btn_subscribe) {
            Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
            String str;
            if (camera != null) {
                AnalyticsTracker.getInstance().logCameraEvent("face_ma_subscri", null, camera);
                str = CommonUtils.getSmartServiceUrlFrom(camera, "PlanPage_PV_4");
            } else {
                str = CommonUtils.getSmartRecognitionUrlFrom("PlanPage_PV_4");
            }
            // The URL and a title string go in as extras named "redirectUrl" and
            // "extar_third_web_tittle"; these keys are used exactly as written.
            Intent intent = new Intent();
            intent.setClass(this, ThirdWebActivity.class);
            intent.putExtra("redirectUrl", str);
            intent.putExtra("extar_third_web_tittle", getString(R.string.Z2249));
            startActivity(intent);
        }
    }
}
