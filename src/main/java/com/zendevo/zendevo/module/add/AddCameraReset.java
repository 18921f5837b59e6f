/*
 * Static reset-instructions screen for a camera: it sets the title and a finish text filled with
 * "10", hides the right navigation button, and closes when back or close is tapped.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

/***
 *  添加摄像机重置界面
 */
public class AddCameraReset extends BaseActivity_Add implements View.OnClickListener {

    private void initControl() {
        // 标题
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.reset_camera_title);

        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        // The activity itself is the listener, so onClick dispatches by view id.
        findViewById(R.id.close).setOnClickListener(this);

        // 返回按钮
        findViewById(R.id.btn_back).setOnClickListener(this);

        // 提示 完成
        ((TextView) findViewById(R.id.reset_camera_btn_finished)).setText(getString(R.string.reset_camera_btn_finished, "10"));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_camera_reset);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and close share one path, and both simply finish.
            case R.id.btn_back: // 返回
            case R.id.close:// 关闭按钮
                this.finish();
                break;
        }
    }
}
