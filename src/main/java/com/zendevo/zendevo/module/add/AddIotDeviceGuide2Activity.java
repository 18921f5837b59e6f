/*
 * Second guide screen of the add-device flow: it plays an animated hint and lets Next be used only
 * while the agreement check is ticked. create() reads the device type from the launching intent,
 * sets the layout, binds views and registers this activity in AppGlobals.flowActivities; destroy()
 * removes it. Next reuses the incoming intent, extras included, to open AddIotDeviceWifiConfig.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EIotDeviceType;

public class AddIotDeviceGuide2Activity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;
    @BindView(R.id.btnAddCameraGuideNext)
    Button btnAddCameraGuideNext;

    /**
     * Ordinal of EIotDeviceType taken from the iot_device_type extra.
     */
    private int add_camera_type;

    /**
     * Must run after setContentView, since binding looks the views up in the content just set.
     */
    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_guide_camera_title));
        // Only the camera type swaps in this animation; any other type keeps the layout's own
        // drawable, which the cast below needs to be an AnimationDrawable.
        if (add_camera_type == EIotDeviceType.TYPE_CAMERA.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.gif_add_camera_guide_2);
        }

        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void create() {
        Intent intent = getIntent();
        // A missing extra counts as a camera.
        add_camera_type = intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());

        setContentView(R.layout.activity_add_camera_guide_2);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btnAddCameraGuideNext, R.id.chk_scannext_agree, R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddCameraGuideNext:
                // Only the class changes, so iot_device_type and any other extras carry on to the
                // next step.
                Intent intent = getIntent();
                intent.setClass(this, AddIotDeviceWifiConfig.class);
                startActivity(intent);
                break;
            case R.id.chk_scannext_agree:
                // The check state is flipped by hand here, and Next ends up enabled exactly when
                // the check ends up checked.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }
}
