/*
 * Settings screen for message push. It shows whether notifications are allowed, opens the system
 * notification settings and the general notification screen, and shows and edits the
 * do-not-disturb state. initControl fetches the disturb state with GetDisturbTimeRequest and keeps
 * it in mUserDisturbTimeInfo. That value is handed to ReportDisturbTimeActivity as the
 * "extra_disturb_info" extra, and replaced by the same extra when that activity returns a result.
 * The permission status label is refreshed in every onResume, and the screen adds itself to
 * AppGlobals.flowActivities in create and removes itself in destroy.
 */
package com.zendevo.zendevo.module.main;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.module.about.GeneralActivity;
import com.zendevo.zendevo.module.about.ReportDisturbTimeActivity;

import java.util.List;

import app.request.GetDisturbTimeRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class MessagePushSettingsActivity extends BaseActivity {

    /**
     * Request code for the notification permission request. REPORT_DISTURB_TIME identifies results
     * from ReportDisturbTimeActivity in onActivityResult.
     */
    private final int PERMISSIONS_CODE_SNAP = 1;
    private static final int REPORT_DISTURB_TIME = 1001;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.tv_notification_permissions_status)
    TextView tv_notification_permissions_status;

    @BindView(R.id.rl_disturb_time)
    View rl_disturb_time;
    @BindView(R.id.tv_disturb_status)
    TextView mDisturbStatus;




    /**
     * Null until the fetch succeeds or a result comes back; while it is null, the disturb screen
     * is opened without the extra.
     */
    private UserDisturbTimeInfo mUserDisturbTimeInfo;

    private void getReportDisturbTime() {
        final GetDisturbTimeRequest request = new GetDisturbTimeRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // A null result, or a label already cleared by unbinding, leaves both the label
                // and the stored info unchanged. Otherwise isOpen picks the open or closed text.
                if (result != null && mDisturbStatus != null) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) result;
                    mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.text_disturb_open : R.string.text_disturb_close);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int httpCode, String errorMessage) {


            }
        }, request).getRequest());
    }

    private void initControl() {
        navigateTitle.setText(R.string.notification_permissions);
        rl_disturb_time.setVisibility(View.VISIBLE);
        getReportDisturbTime();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_message_push_setting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored. The extra is read with the same key used when
        // the disturb screen is launched.
        if (data != null) {
            if (requestCode == REPORT_DISTURB_TIME) {
                Parcelable parcelableExtra = data.getParcelableExtra("extra_disturb_info");
                if (parcelableExtra != null) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) parcelableExtra;
                    mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.text_disturb_open : R.string.text_disturb_close);
                }
            }
        }
    }

    @OnClick({R.id.relativeLayout_notification_permissions, R.id.navigate_back_image, R.id.relativeLayout_general_notifications, R.id.rl_disturb_time})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relativeLayout_notification_permissions:
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so
                // the permission is requested only there. Older versions go straight to the system
                // notification settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    PermissionRequest request = PermissionRequest.create();
                    request.requestCode(PERMISSIONS_CODE_SNAP)
                            .rationale(new PermissionRationale(getString(R.string.permission_dialog_message), "“" + getString(R.string.permission_notifications_title) + "”" + getString(R.string.permission_ask_again))).enableRationale(true)
                            .permissions(Manifest.permission.POST_NOTIFICATIONS)
                            .callback(new PermissionCallback() {

                                @Override
                                public boolean onDenied(int requestCode, List perms) {

                                    CommonUtils.openNotificationSettings(MessagePushSettingsActivity.this);
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    CommonUtils.openNotificationSettings(MessagePushSettingsActivity.this);
                                }
                            });

                    request.request();
                } else {
                    CommonUtils.openNotificationSettings(MessagePushSettingsActivity.this);
                }

                break;
            case R.id.navigate_back_image:
                onBackPressedCompat();
                break;

            case R.id.relativeLayout_general_notifications:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_infor", null, null);
                ActivityUtils.startActivity(MessagePushSettingsActivity.this, GeneralActivity.class, false);

                break;
            case R.id.rl_disturb_time:
                Intent intent = new Intent(this, ReportDisturbTimeActivity.class);
                if (mUserDisturbTimeInfo != null) {
                    intent.putExtra("extra_disturb_info", mUserDisturbTimeInfo);
                }
                AnalyticsTracker.getInstance().logCameraEvent("A_set_turb", null, null);
                // Started for a result so that onActivityResult can pick up the edited info under
                // REPORT_DISTURB_TIME.
                startActivityForResult(intent, REPORT_DISTURB_TIME);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label reflects any change made in the system settings
        // opened above.
        tv_notification_permissions_status.setText(CommonUtils.isNotificationEnabled() ? R.string.action_authorize : R.string.allow_access);
    }
}
