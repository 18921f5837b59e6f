/*
 * Shows the latest app version's description and downloads the update APK through the
 * GlobalAPKInstall singleton. initControl reads AppGlobals.latestVersionInfo and starts APPData at
 * once when the update is mandatory or a download is already running. Otherwise it waits for the
 * update button. APPData switches the views to progress mode, registers a listener that drives the
 * progress bar, the failure panel and the exit to AboutVersionActivity, and then starts the
 * download. destroy removes that listener, and the back key is blocked while the update is
 * mandatory.
 */
package com.zendevo.zendevo.module.about;

import app.log.LogUtil;
import app.util.ActivityUtils;
import app.util.MarketUtils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivysmart.appautomaticupdate.GlobalAPKInstall;

public class APPUPDataActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_loading)
    View ly_loading;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.progressbar_tip)
    TextView progressbar_tip;
    @BindView(R.id.btn_upadata)
    Button btn_upadata;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ll_faild)
    View ll_faild;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;

    @Override
    public void create() {
        setContentView(2131558476);
        // Binding must happen before initControl, because initControl reads the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        try {
            // Removing the listener stops the singleton from calling into this closed screen. Any
            // error here is ignored.
            GlobalAPKInstall.getInstance().setDownListener(null);
        } catch (Throwable e) {
        }
    }

    private void APPData() {
        ll_faild.setVisibility(View.GONE);
        ly_loading.setVisibility(View.VISIBLE);
        btn_upadata.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar_tip.setVisibility(View.VISIBLE);

        // The listener is registered before APPDown is called, so callbacks from the new download
        // reach this screen.
        GlobalAPKInstall.getInstance().setDownListener(new GlobalAPKInstall.DownListener() {
            @Override
            public void onClose() {
                ActivityUtils.startActivity(APPUPDataActivity.this, AboutVersionActivity.class, true);
            }

            @Override
            public void onDownLoading(int progress) {
                LogUtil.logError("", "progress==" + progress);
                // The null check covers callbacks that arrive after unbind has cleared the fields.
                if (progressbar != null)
                    progressbar.setProgress(progress);
            }

            @Override
            public void onDownFaild() {
                if (ll_faild != null) {
                    ll_faild.setVisibility(View.VISIBLE);
                    ly_loading.setVisibility(View.GONE);
                }
            }
        });

        // The download address comes from the same latestVersionInfo that initControl displays.
        GlobalAPKInstall.getInstance().APPDown(ZendevoApplication.getInstance(), AppGlobals.latestVersionInfo.getDownloadUri(), getString(2131954016));
    }

    private void initControl() {
        navigate_title.setText(2131954015);
        tv_desc.setText(AppGlobals.latestVersionInfo.get_desc());
        // A mandatory update hides the back button, so the user cannot leave this way.
        btn_navigate_left.setVisibility(AppGlobals.latestVersionInfo.is_necessary() ? View.GONE : View.VISIBLE);
        try {
            // If the download is already running, reopening the screen goes straight to progress
            // mode and sets the listener again.
            if (AppGlobals.latestVersionInfo.is_necessary() || GlobalAPKInstall.getInstance().isDown) {
                APPData();//开始下载 || 已经开始下载了
            } else {
                btn_upadata.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                progressbar_tip.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            MarketUtils.openAppMarket(this);
            finish();
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_upadata, R.id.btn_reload, R.id.btn_ignore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left://返回
                finish();
                break;

            case R.id.btn_upadata://app下载
                APPData();
                break;

            // Retrying after a failure runs the same APPData path, which hides the failure panel
            // again.
            case R.id.btn_reload://重新下载
                APPData();
                break;

            case R.id.btn_ignore://忽略本次更新
                ActivityUtils.startActivity(APPUPDataActivity.this, AboutVersionActivity.class, true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a mandatory update, returning false for BACK skips the default handling, so the
        // screen stays open.
        if (AppGlobals.latestVersionInfo.is_necessary()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
