/*
 * First screen of the ring bell add flow: it plays a guide animation and shows a consent check
 * that enables the next button. Next carries the incoming intent on to AddRingBellStep2Activity.
 * ButterKnife binds the views and the click handler when create runs. The reset link opens
 * AddDeviceReset tagged with the ring bell type.
 */
package com.zendevo.zendevo.module.iot.add;

import app.util.ActivityUtils;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.AddDeviceReset;

import java.io.Serializable;
import java.util.HashMap;

public class AddRingBellStep1Activity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;

    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    private void initControl() {
        // Must run before any @BindView field is used, since it fills those fields and wires
        // onViewClicked.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.integrated_nvr_tip1));

        iv_add_guide_anim.setImageResource(R.drawable.add_ringbell_ani_anim);
        // The cast holds only while add_ringbell_ani_anim is an animation-list drawable, and start
        // begins playing its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        animationDrawable.start();

    }

    @Override
    public void create() {
        setContentView(R.layout.add_ringbell_guide_scan_qrcode);
        initControl();
        // Added to AppGlobals.flowActivities here and removed in destroy. The two calls must stay
        // paired.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_navigate_left,R.id.btn_add_camera_guide_next,R.id.chk_scannext_agree,R.id.add_device_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_camera_guide_next:
                // Reusing the received intent and changing only its target class passes all of its
                // extras to the next step unchanged.
                Intent intent=getIntent();
                intent.setClass(this,AddRingBellStep2Activity.class);
                startActivity(intent);
                break;
            case R.id.chk_scannext_agree:
                // Toggles the check by hand, then enables next only while it is checked. An
                // unchecked box tapped once becomes checked and enables next, and a second tap
                // disables it again.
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
            case R.id.add_device_reset:

                HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
                // The type travels as the enum's ordinal under "add_camera_type", so the receiver
                // must map the int back using the same enum order.
                extras.put("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());

                ActivityUtils.startActivityWithExtras(this, AddDeviceReset.class, false, extras);
                break;
        }


    }
}
