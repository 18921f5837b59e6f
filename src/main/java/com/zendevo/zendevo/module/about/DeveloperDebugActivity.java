/*
 * Builds one text block describing every camera in AppGlobals.cameras and shows it in
 * tv_debug_info. The text is built once during create, so later changes to the camera list are not
 * reflected until the screen is opened again. The only action is the back button, which finishes
 * the activity.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * Developer screen that prints the stored fields of every entry in AppGlobals.cameras.
 */
public class DeveloperDebugActivity extends BaseActivity {

    @BindView
    TextView navigate_title;
    @BindView
    TextView tv_version;
    @BindView
    TextView tv_debug_info;

    private void initControl() {
        navigate_title.setText("开发者调试页面");
        tv_version.setText("V5.3.27_1131");
        showDebugInfo();
    }

    /**
     * Walks the cameras in list order and appends a separator line followed by name, username and
     * password, then the two labelled config sections. An empty camera list leaves the text view
     * empty. The separator is followed directly by the first label, with no newline between them.
     */
    private void showDebugInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        for (Camera camera : AppGlobals.cameras) {
            stringBuffer.append("\n");
            stringBuffer.append("----------------------------------------");
            stringBuffer.append("设备名称："); stringBuffer.append(camera.getDeviceName());
            stringBuffer.append("\n");
            stringBuffer.append("用户名："); stringBuffer.append(camera.getUsername());
            stringBuffer.append("\n");
            stringBuffer.append("密码："); stringBuffer.append(camera.getPassword());
            stringBuffer.append("\n");
            stringBuffer.append("富媒体配置信息："); stringBuffer.append("\n");
            // A null config is skipped, but its label is still printed, so the section appears
            // empty.
            if (null != camera.getPushConfigInfo()) { stringBuffer.append(camera.getPushConfigInfo().toString()); stringBuffer.append("\n");}
            stringBuffer.append("云存储配置信息："); stringBuffer.append("\n");
            if (null != camera.getZendevoRtmpInfo()) { stringBuffer.append(camera.getZendevoRtmpInfo().toString()); stringBuffer.append("\n");}
        }

        tv_debug_info.setText(stringBuffer.toString());
    }

    @Override
    public void create() {
        setContentView(R.layout.developer_debug_activity);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Only the back button is handled; clicks from any other id fall through and are ignored.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    /**
     * Nothing to release, because the screen keeps no listeners or requests of its own.
     */
    @Override
    public void destroy() {

    }

}
