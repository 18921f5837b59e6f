/*
 * Shows a static screen after a host reset: a title, an image and a tip formatted with "10", and
 * it hides the right-hand title button. The title back button and the OK button both just close
 * the screen.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

/***
 * 重置主机成功提示页面
 */
public class AddStationReset extends BaseActivity_Add implements View.OnClickListener {


    private void initControl() {


        ((TextView) findViewById(R.id.c_common_title_tv_navigate)).setText(R.string.hardware_reset);
        // The shared title bar has a right-hand button, which this screen does not use.
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        // One listener handles both views, and onClick picks by id.
        findViewById(R.id.c_common_title_iv_navigate_back).setOnClickListener(this);
        findViewById(R.id.btn_add_station_reset_ok).setOnClickListener(this);

        ((ImageView) findViewById(R.id.image_zendevo_num)).setBackgroundResource(R.drawable.hard_reset_ok);
        ((TextView) findViewById(R.id.tv_reset_tip)).setText(getString(R.string.reset_success_tip, "10"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void create() {

        setContentView(R.layout.activity_add_station_reset);

        initControl();
    }

    @Override
    public void destroy() {


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.c_common_title_iv_navigate_back:
            case R.id.btn_add_station_reset_ok:
                // Both ids lead here, so OK and back act the same.
                finish();
                break;
        }
    }
}
