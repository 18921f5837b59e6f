/*
 * Collects a camera user name and password, checks that both are non-blank after trimming, and
 * forwards them to NVRAddDeviceModifyNameActivity. initContent inflates the layout, binds the
 * views and registers the activity in AppGlobals.messageItems; removeFromActivityStack takes it
 * back out. The next step reuses this activity's own Intent, so every extra it was started with
 * travels on together with the new usr and pwd.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtils;

public class NVRAddDeviceActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.et_add_camera_username)
    CommonEditText et_add_camera_username;
    @BindView(R.id.et_add_camera_password)
    CommonEditText et_add_camera_password;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_nvradd_device);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initNavigateTitle();
    }

    private void initNavigateTitle() {
        navigateTitle.setText(R.string.add_device);
    }

    @Override
    protected void removeFromActivityStack() {
        AppGlobals.messageItems.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_next:
                // getIntent() is this screen's incoming Intent. Adding extras and changing its
                // class keeps the extras set by earlier screens, such as productType, for the
                // final step.
                Intent intent = this.getIntent();
                // Trimming makes input of only spaces count as empty; for example, "   " fails the
                // check below and shows the user name prompt.
                String name = et_add_camera_username.getText().trim();
                String pwd = et_add_camera_password.getText().trim();
                // The user name is checked first, so when both fields are blank only the user name
                // prompt appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.live_video_input_camera_username);
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(R.string.live_video_input_camera_password);
                    return;
                }
                intent.putExtra("usr", name);
                intent.putExtra("pwd", pwd);
                intent.setClass(this, NVRAddDeviceModifyNameActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
