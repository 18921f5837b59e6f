/*
 * Runs the first step of adding an IoT device. It reads the device type from the launching intent,
 * shows a guide animation, and enables the next button only while the agreement box is checked.
 * create reads the type before the layout is set, so initViewsAndAnimation can choose the picture,
 * and it registers the screen in AppGlobals.flowActivities, which destroy undoes. onViewClicked
 * dispatches all five bound clicks by view id: back, continuing to step two with the same intent,
 * toggling the agreement, opening the help video, and opening the reset screen with the type
 * passed along.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.AppGlobals;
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

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.util.ActivityNavigator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddIotDeviceGuide1Activity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    /**
     * Holds an EIotDeviceType ordinal, not the enum itself, so comparisons below are made against
     * ordinal() values.
     */
    private int iotDeviceType;

    @Override
    public void create() {
        Intent intent = getIntent();
        // When the launching intent has no "iot_device_type" extra, the type defaults to the
        // TYPE_CAMERA ordinal.
        iotDeviceType = intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        setContentView(R.layout.add_iot_device_guide_1);
        initViewsAndAnimation();
        AppGlobals.flowActivities.add(this);
    }

    /**
     * init widget
     */
    private void initViewsAndAnimation() {
        ButterKnife.bind(this);
        // init title
        navigate_title.setText(getString(R.string.add_device));
        // init iv_add_guide_anim
        if (iotDeviceType == EIotDeviceType.TYPE_CAMERA.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_guide_tip1_anim);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        animationDrawable.start();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera_guide_next, R.id.chk_scannext_agree, R.id.tv_how_add_doorbell, R.id.no_voice_prompt_was_heard})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.btn_add_camera_guide_next:
                // The incoming intent is reused and only its target class is changed, so every
                // extra it carries, including "iot_device_type", reaches step two.
                Intent intent = getIntent();
                intent.setClass(this, AddIotDeviceGuide2Activity.class);
                startActivity(intent);
                break;
            case R.id.chk_scannext_agree:
                // The checked state is flipped here by hand, and the next button is enabled
                // exactly while the box ends up checked.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            case R.id.tv_how_add_doorbell:
                ActivityNavigator.openActivity(this, AddIotDeviceVideoActivity.class, false);
                break;
            case R.id.no_voice_prompt_was_heard:
                Map<String, Serializable> map1 = new HashMap<>();
                // The int is autoboxed to an Integer, which is Serializable, and is passed on
                // under the key "add_camera_type" rather than the key it arrived with.
                map1.put("add_camera_type", iotDeviceType);
                ActivityNavigator.openActivityWithExtras(this, AddDeviceReset.class, false, map1);
                break;
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
}
