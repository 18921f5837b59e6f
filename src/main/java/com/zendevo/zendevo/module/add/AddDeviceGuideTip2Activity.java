/*
 * Shows the second step of adding a device, where the picture and texts chosen from
 * add_camera_type and the uid guide the user. create reads the same extras as the first guide
 * screen, inflates the layout and configures the views in initControl. It also keeps the activity
 * in AppGlobals.flowActivities until destroy. In onViewClicked the agree box gates the next
 * button. The next button forwards this activity's intent, with all its extras, to Bluetooth
 * search or Wi-Fi configuration depending on the uid.
 */
package com.zendevo.zendevo.module.add;

import app.util.CommonUtils;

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
import com.zendevo.zendevo.entity.EAddCameraType;

/**
 * 添加摄像机的动画页面提示页2
 */
public class AddDeviceGuideTip2Activity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    //下一步按钮
    @BindView(R.id.btnAddCameraGuideNext)
    Button btnAddCameraGuideNext;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    @BindView(R.id.no_blinking_red_as_device)
    TextView no_blinking_red_as_device;
    //是否播放帧动画
    private boolean mIsAnimation = true;
    /**
     * This uid and add_camera_type arrive in the extras forwarded by the first guide screen, which
     * passes its own intent on.
     */
    private String uid;
    private int add_camera_type;

    /**
     * The first match wins, and BP4 is tested before the low-power check. Unlike the first guide
     * screen, only the uid selects the low-power branch here, not TYPE_LOW_POWER.
     */
    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.device_add_device));
        // As on the first screen, isZbUid chooses between the zb_ and wifi_ flashing pictures.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isZbUid(uid)) {
                iv_add_guide_anim.setImageResource(R.drawable.zb_device_flashing_red_easy);
            } else {
                iv_add_guide_anim.setImageResource(R.drawable.wifi_device_flashing_red_easy);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.pic_spotlight_bblink);
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {//Floodlight flashing
            iv_add_guide_anim.setImageResource(R.drawable.wifi_search_ic_floodlight_bu);
        } else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            // BP4 and low-power uids show the same texts and make the no_blinking_red_as_device
            // link visible, which opens AddDeviceReset.
            iv_add_guide_anim.setImageResource(R.drawable.pic_bp4_flashing);
            tv_add_device_guide_tip2.setText(R.string.device_add_yellow_flashes);
            chk_scannext_agree.setText(R.string.device_continue);
            no_blinking_red_as_device.setVisibility(View.VISIBLE);
        } else if (CommonUtils.isLowPowerUid(uid)) {
            iv_add_guide_anim.setImageResource(R.drawable.pic_reset5);
            tv_add_device_guide_tip2.setText(R.string.device_add_yellow_flashes);
            chk_scannext_agree.setText(R.string.device_continue);
            no_blinking_red_as_device.setVisibility(View.VISIBLE);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {//NYC5420
            // Only TYPE_ALARM_HOST_1 changes the title; the other alarm host types match no branch
            // here.
            navigate_title.setText(getString(R.string.device_add_alertthis));
            iv_add_guide_anim.setImageResource(R.drawable.add_bg_nyc5420);
            tv_add_device_guide_tip2.setText(R.string.device_ready_to_add);
            chk_scannext_agree.setText(R.string.device_complete_add);
            // This is the only branch that stops the animation. Every other path, unmatched types
            // included, leaves mIsAnimation true, so the drawable then shown must be an
            // AnimationDrawable for the cast below.
            mIsAnimation = false;
        }
        //开启动画
        if (mIsAnimation)
            ((AnimationDrawable) iv_add_guide_anim.getDrawable()).start();
    }

    @Override
    public void create() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        // A missing extra falls back to the TYPE_DOORBELL ordinal.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        setContentView(R.layout.activity_camera_add_guid_tip2);
        initControl();
        //添加Activity到管理容器
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }


    @OnClick({R.id.btnAddCameraGuideNext, R.id.ibtn_filter, R.id.chk_scannext_agree,
            R.id.no_blinking_red_as_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddCameraGuideNext://下一步
                // This retargets the activity's own intent, so the next screen sees every extra.
                // An ignorable uid goes to AddBluetoothSearchActivity and any other uid to
                // AddCameraWifiConfig, whatever the type.
                Intent intent = getIntent();
                if (CommonUtils.isIgnorableUid(uid)) {
                    intent.setClass(this, AddBluetoothSearchActivity.class);
                } else {
                    intent.setClass(this, AddCameraWifiConfig.class);
                }
                startActivity(intent);
                break;
            case R.id.ibtn_filter://取消
                finish();
                break;

            case R.id.chk_scannext_agree://勾选后才能点击下一步
                // The checked state is flipped by hand, and the next button follows it both ways.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;

            case R.id.no_blinking_red_as_device://不是红色闪烁的设备
                Intent intent1 = getIntent();
                // This screen always sends 1. The first guide screen sends 0, and only for
                // low-power uids or BP4.
                intent1.putExtra("add_type_guide_low_power", 1);
                intent1.setClass(this, AddDeviceReset.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * This field is populated by the same ButterKnife.bind call as the fields declared above.
     */
    @BindView(R.id.tv_add_device_guide_tip2)
    TextView tv_add_device_guide_tip2;

}
