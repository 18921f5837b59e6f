/*
 * Shows the app's version screen: a fixed version label, an update-check row with a red-dot badge
 * or an unavailable tip, and a hidden tap gesture that turns on a debug flag in AppPrefs. create()
 * inflates and binds the layout, then initControl() either renders from
 * AppGlobals.latestVersionInfo right away or first fetches update info and renders when the
 * request succeeds. VersionUI() picks the badge and tip from CommonUtils' zone and build-version
 * checks. onClick() uses the same checks to choose between the in-app update screen and the app
 * market.
 */
package com.zendevo.zendevo.module.about;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.MarketUtils;
import app.util.CommonUtils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

import app.request.GetAppUpdateInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class AboutVersionActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView      navigate_title;
    @BindView(R.id.tv_version)
    TextView      tv_version;
    @BindView(R.id.tv_version_tip)
    TextView      tv_version_tip;
    @BindView(R.id.ly_version_check_updates)
    View          ly_version_check_updates;
    @BindView(R.id.img_updates_reddot)
    ImageView     img_updates_reddot;
    @BindView(R.id.right_arrow)
    ImageView     right_arrow;
    @BindView(R.id.ll_click_to_debug)
    View          ll_click_to_debug;

    @BindView(R.id.ly_personal_ad_switch)
    View          ly_personal_ad_switch;
    @BindView(R.id.tb_personal_ad_switch)
    ToggleButton  tb_personal_ad_switch;

    /**
     * Sliding window of the last COUNTS tap times in uptime milliseconds; index 0 holds the
     * oldest.
     */
    long mHits[] = new long[COUNTS];//总共点击次数
    static final int COUNTS = 20;
    /**
     * In milliseconds: COUNTS taps must fall within this span to turn on the debug flag.
     */
    static final long DURATION = 4000;//总共持续时间


    @Override
    public void destroy() {

    }

    @Override
    public void create() {

        // The layout must be inflated before ButterKnife.bind, which looks the bound ids up in it.
        setContentView(R.layout.activity_about_version);
        ButterKnife.bind(this);

        initControl();
    }

    private void initControl() {
        // With this row hidden, the debug gesture can only be started by tapping tv_version.
        ll_click_to_debug.setVisibility(View.GONE);
        navigate_title.setText(2131951647);

        tv_version.setText("V5.3.27_1131");

        // An empty build version means no update info is cached yet, so rendering waits for the
        // network request; otherwise it happens at once.
        if (TextUtils.isEmpty(AppGlobals.latestVersionInfo.get_buildVersion())) {
            getAppVersionFromCloud();
        } else {
            VersionUI();
        }

        // The row is hidden, but the toggle is still set from the stored preference, so its state
        // matches if the row is shown.
        ly_personal_ad_switch.setVisibility(View.GONE);
        tb_personal_ad_switch.setChecked(new AppPrefs(AboutVersionActivity.this).isPersonalAdOpen());
    }

    @OnClick({R.id.btn_navigate_left, R.id.tv_version, R.id.ly_version_check_updates, R.id.ll_click_to_debug,R.id.tb_personal_ad_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tv_version:
            case R.id.ll_click_to_debug:
                continuousClick();
                break;
            // In the CN zone the update screen opens only when the build-version check passes, and
            // the tap otherwise does nothing; in other zones the app market opens.
            case R.id.ly_version_check_updates:
                if (CommonUtils.isCnZone()) {
                    if (CommonUtils.isBuildVersionMatch()) {
                        ActivityUtils.startActivity(AboutVersionActivity.this, APPUPDataActivity.class, false);
                    }
                } else {

                    MarketUtils.openAppMarket(AboutVersionActivity.this);

                }
                break;
            case R.id.tb_personal_ad_switch:
                // A ToggleButton flips before its click listener runs, so isChecked() is already
                // the new state being saved.
                new AppPrefs(ZendevoApplication.getInstance()).setPersonalAdOpen(tb_personal_ad_switch.isChecked());
                break;
        }
    }

    private void getAppVersionFromCloud() {
        GetAppUpdateInfoRequest model = new GetAppUpdateInfoRequest();
        // Only success re-renders; on failure the badge and tip keep their layout defaults.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object obj) {
                VersionUI();
            }

            @Override
            public void onResponseFailed(Response2 response2, int responseCode,
                                         String responseMessage) {

            }
        }, model).build());
    }

    /**
     * In the CN zone a failed build-version check disables the update row and shows the tip text;
     * other zones only toggle the red dot and leave the row enabled.
     */
    private void VersionUI() {
        if (CommonUtils.isCnZone()) {
            if (CommonUtils.isBuildVersionMatch()) {
                img_updates_reddot.setVisibility(View.VISIBLE);
            } else {
                ly_version_check_updates.setEnabled(false);
                img_updates_reddot.setVisibility(View.GONE);
                tv_version_tip.setVisibility(View.VISIBLE);
                tv_version_tip.setText(2131954007);
            }
        } else {

            img_updates_reddot.setVisibility(CommonUtils.isBuildVersionMatch() ? View.VISIBLE : View.GONE);

        }

    }


    /**
     * Once the flag is set, taps only show a toast. Otherwise each tap shifts the window left and
     * appends the current time, so mHits[0] becomes the tap from 19 taps earlier. Example: 20 taps
     * 100 ms apart, from t=1000 to t=2900 ms, give mHits[0]=1000, which is at least 2900-4000, so
     * the flag is set.
     */
    private void continuousClick() {
        if (new AppPrefs(ZendevoApplication.getInstance()).isClickDebugEnabled()) {
            Toast.makeText(AboutVersionActivity.this, "再来就过分了！！！", Toast.LENGTH_LONG).show();
            return;
        }
        //每当点击一次执行数组的复制
        //src:源数组
        //srcPos:从源数组的那个位置开始复制
        //dest:目标数组
        //destPos:复制到目标数组的那个位置
        //length:复制的长度

        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // The window is reset, so any new detection needs a full fresh run of COUNTS taps.
            mHits = new long[COUNTS];
            new AppPrefs(ZendevoApplication.getInstance()).setClickDebugEnabled(true);
            Toast.makeText(AboutVersionActivity.this, "哎哟，不错嘛！竟然被你发现了！！！", Toast.LENGTH_LONG).show();
        }
    }

}
