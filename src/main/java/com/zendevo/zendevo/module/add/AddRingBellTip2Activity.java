/*
 * Screen that plays a frame animation and keeps the Next button behind a checkbox the user
 * toggles. Next reuses this activity's own intent, with add_camera_type set to the ringbell
 * ordinal, and sends it to AddCameraWifiConfig, so the extras it was started with are carried on.
 * Reset opens AddDeviceReset with the same type. create registers the activity in
 * AppGlobals.flowActivities and destroy removes it again.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.util.ActivityNavigator;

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

import java.util.HashMap;

//添加门铃第二步
public class AddRingBellTip2Activity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;

    @BindView(R.id.btnAddCameraGuideNext)
    Button btnAddCameraGuideNext;

    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    private void initControl() {
        // Binding happens here because create calls initControl right after setContentView. Every
        // field below is null until this line runs.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_camera_reset_open_detail));
        iv_add_guide_anim.setImageResource(R.drawable.led_scannext_animation);

        // The cast holds only if led_scannext_animation resolves to an AnimationDrawable; any
        // other drawable type throws ClassCastException here.
        AnimationDrawable led_anim = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        led_anim.start();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_ring_bell_tip2);
        initControl();
        // Added here and removed in destroy, so the shared list holds this activity only between
        // those two calls.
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

    @OnClick({R.id.btn_navigate_left, R.id.btnAddCameraGuideNext, R.id.btnReset, R.id.chk_scannext_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btnAddCameraGuideNext:
                    // Reuses the starting intent, so its earlier extras travel on to
                    // AddCameraWifiConfig. putExtra replaces any add_camera_type already in it.
                    Intent intent = getIntent();
                    intent.putExtra("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
                    intent.setClass(AddRingBellTip2Activity.this, AddCameraWifiConfig.class);
                    startActivity(intent);
                break;
            case R.id.btnReset:
                // AddDeviceReset gets the type as a fresh extra map, not the starting intent, so
                // other incoming extras are not passed on.
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
                ActivityNavigator.startActivityWithExtras(this, AddDeviceReset.class, false, maps);
                break;
            case R.id.chk_scannext_agree:
                // CheckedTextView does not toggle itself on click, so the handler flips it. Next
                // ends up enabled exactly when the box is checked.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
        }
    }
}
