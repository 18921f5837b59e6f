/*
 * Hub screen for one gateway's settings, including deleting the gateway. On create it reads a
 * Gateway from the application cache. When a settings row is tapped, it puts that Gateway back
 * under "extra_gateway_entity" and then starts the matching activity, which reads it from there.
 * Deleting goes through a confirm dialog with a checkbox. On confirm it may queue removal of the
 * gateway's stored alarm messages on a background executor, then sends a delete request. On
 * success it drops the gateway from AppGlobals.gateways, calls CommonUtils.finishAllActivities2
 * and starts MainActivity.
 */
package com.zendevo.zendevo.module.setting;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;

import app.request.DeleteGatewayRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.database.AlarmMessageQueries;
import app.database.DbHelper;

public class GatewaySettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_titile)
    TextView mNavigateTitle;
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    /**
     * Screen density, used to turn the dialog's 320-unit width into pixels.
     */
    private float mDensity;
    /**
     * Toggled by the dialog's checkbox. Read when delete is confirmed to decide whether the alarm
     * history is removed too.
     */
    private boolean mDeleteHistoryFile = false;
    private Gateway mGateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_setting);
        initControl();
    }

    private void initControl() {
        ButterKnife.bind(this);
        mDensity = getDensity(this);
        // Must have been cached under "extra_gateway_entity" by the screen that started this one.
        // Every action below uses it.
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(getString(R.string.gateway_techsupport_theme));
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                overridePendingTransition(R.anim.anim_hold, R.anim.anim_slide_right_out);
                break;
            case R.id.rl_gateway_alarmsetting:
                // 告警设置
                Intent alarmIntent = new Intent(this, GatewayAlarmSettingActivity.class);
                // The entity is put back before every launch, so the started activity reads this
                // screen's gateway from that key even if the entry changed after create.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(alarmIntent);
                break;
            case R.id.rl_gateway_arming:
                // 布撤防设置
                Intent armingIntent = new Intent(this, GatewayArmingSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(armingIntent);
                break;
            case R.id.rl_gateway_accessories:
                // 配件设置
                Intent extraIntent = new Intent(this, GatewayAccessoriesSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(extraIntent);
                break;
            case R.id.rl_gateway_language:
                // 语言设置
                Intent lanIntent = new Intent(this, GatewayLanguageActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(lanIntent);
                break;
            case R.id.rl_gateway_versionnum:
                // 版本信息
                Intent versionIntent = new Intent(this, GatewayVersionNumActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(versionIntent);
                break;
            case R.id.tv_delete:
                // 删除设备
                final ConfigurableDialog alertDialog = new ConfigurableDialog.Builder(this)
                        .setLayout(R.layout.view_dialog_title_bg)
                        .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setText(R.id.tv_content, getString(R.string.alarmdelete_warning))
                        .create();

                // The checkbox belongs to the dialog layout, so it is looked up on the dialog
                // rather than the activity.
                final CheckedTextView historyCheckBox = (CheckedTextView) alertDialog.findViewById(R.id.iv_delete_check_button);
                alertDialog.setOnClickListener(R.id.btn_delete_device_delete, (View view) -> {
                    // The dialog is dismissed first. The optional history removal is then
                    // submitted before the delete request, and that task runs on the executor
                    // without being awaited.
                    alertDialog.dismiss();
                    // 删除告警信息
                    if (mDeleteHistoryFile) {
                        performDeleteHistoryFile();
                    }
                    // 删除设备
                    performDelete();
                });
                historyCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CheckedTextView does not toggle itself on click, so the state is flipped
                        // by hand and then copied into mDeleteHistoryFile.
                        historyCheckBox.setChecked(!historyCheckBox.isChecked());
                        mDeleteHistoryFile = historyCheckBox.isChecked();
                    }
                });

                alertDialog.setOnClickListener(R.id.iv_dialog_close, (View view) -> alertDialog.dismiss());
                alertDialog.show();
                break;
            case R.id.rl_alarm_phone_setting:
                // 告警电话
                Intent phoneIntent = new Intent(this, GatewayAlarmPhoneSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(phoneIntent);
            // Also reached from the alarm-phone case above, which has no break. The default branch
            // does nothing, and neither do ids without a case.
            default:
                break;

        }
    }

    /**
     * Deletes the gateway by ivid. On failure only a message is shown and the gateway stays in
     * AppGlobals.gateways. On success it is removed from that list before the activities are
     * reset, so MainActivity starts without it.
     */
    private void performDelete() {
        showProgress();

        DeleteGatewayRequest request = new DeleteGatewayRequest(mGateway.getIvid());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int failedType, String errorString) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.device_deletion_failed);
                }
            }

            @Override
            public void onResponseSucceed(Response2 sucessResponse, Object content) {
                AppGlobals.gateways.remove(mGateway);
                hideProgress("");
                // The stacked screens are finished first, then MainActivity is started from this
                // activity.
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(GatewaySettingActivity.this, MainActivity.class, true);
            }
        }, request).getRequest());
    }

    private void performDeleteHistoryFile() {
        // Runs the delete off the UI thread. mGateway is read inside run, at the moment the task
        // executes.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                DbHelper.getInstance().execSql(AlarmMessageQueries.deleteByDevice(mGateway));
            }
        });
    }
}
