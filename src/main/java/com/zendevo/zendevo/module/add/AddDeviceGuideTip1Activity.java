/*
 * Shows the first step of adding a device: from the add_device_uid and add_camera_type extras it
 * picks a guide picture, texts and control states, then sends the user on to the next screen.
 * create reads the extras, inflates the layout and calls initControl, which binds the views
 * through ButterKnife before touching any of them. create also puts the activity into
 * AppGlobals.flowActivities, and destroy takes it out again. Every bound click arrives in
 * onViewClicked. There the agree box gates the next button, and the other views start follow-up
 * screens with this activity's own intent, so its extras travel on.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 添加摄像机的动画页面提示页
 */
public class AddDeviceGuideTip1Activity extends BaseActivity_Add {


    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.btnAddCameraGuideNext)
    Button btnAddCameraGuideNext;


    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    @BindView(R.id.tv_how_add_doorbell)
    TextView tv_how_add_doorbell;

    //是否播放帧动画
    private boolean mIsAnimation = true;
    /**
     * Controls whether the how-to-add video link is visible. Every branch in initControl clears it
     * except doorbell, spotlight, floodlight and any type that no branch matches.
     */
    private boolean isSupportAddCameraVideo = true;
    /**
     * Holds the ordinal of an EAddCameraType constant, and every branch compares it against
     * ordinal().
     */
    private int add_camera_type;
    /**
     * Device uid from the add_device_uid extra. It is null when the extra is missing, and it is
     * handed unchanged to the CommonUtils checks.
     */
    private String uid;

    /**
     * Branches are tested top to bottom and the first match wins. TYPE_BP4_IPC is matched before
     * the low-power test. A uid that isLowPowerUid accepts takes the low-power branch even when
     * the type is, say, TYPE_ALARM_HOST_1, because that test comes first.
     */
    private void initControl() {
        // Binding has to run first, because the view fields stay null until it does.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.device_add_device));

        // The doorbell picture depends on the uid: isZbUid picks the zb_ drawable, otherwise the
        // wifi_ one. The next button's enabled state is left as the layout defines it.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isZbUid(uid)) {
                iv_add_guide_anim.setImageResource(R.drawable.zb_device_press_reset_button_easy);
            } else {
                iv_add_guide_anim.setImageResource(R.drawable.wifi_device_press_reset_button_easy);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            //添加聚光灯
            iv_add_guide_anim.setImageResource(R.drawable.pic_spotlight);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            //添加泛光灯
            iv_add_guide_anim.setImageResource(R.drawable.wifi_search_ic_floodlight_hint);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            // BP4 shows a still picture, and the next button stays disabled until the agree box is
            // ticked in onViewClicked.
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_reset0);
            tv_add_device_guide_tip1.setText(R.string.device_add_red_alarm);
            chk_scannext_agree.setText(R.string.device_getway_not_find);
        } else if (CommonUtils.isLowPowerUid(uid) || add_camera_type == EAddCameraType.TYPE_LOW_POWER.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            //无需打开视频
            iv_add_guide_anim.setImageResource(R.drawable.pic_screenwall01);
            tv_add_device_guide_tip1.setText(R.string.device_quick_setup);
            chk_scannext_agree.setText(R.string.device_getway_not_find);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {//NYC5420
            // Alarm hosts hide both the agree box and the no-voice link. The next button is
            // therefore enabled directly, since no click here could enable it later.
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(true);
            chk_scannext_agree.setVisibility(View.GONE);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            tv_add_device_guide_tip1.setText(R.string.device_quick_add);
            iv_add_guide_anim.setImageResource(R.drawable.add_bt_nyc5420);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {//NYC5421
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(true);
            chk_scannext_agree.setVisibility(View.GONE);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            tv_add_device_guide_tip1.setText(R.string.device_quick_add);
            iv_add_guide_anim.setImageResource(R.drawable.add_bt_nyc5421);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {//MYC4420
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(true);
            chk_scannext_agree.setVisibility(View.GONE);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            tv_add_device_guide_tip1.setText(R.string.device_quick_add);
            iv_add_guide_anim.setImageResource(R.drawable.add_bt_myc4420);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
            // V5P and every branch after it share one pattern: a still picture, no video link, and
            // the next button disabled until the agree box is ticked.
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_add_v5p);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_add_sdd);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_reset);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_ic_s81m);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_reset3);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_ic_q1m);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_reset1);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_ic_n1m);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_ic_pc21);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_ic_c5v);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        } else if (add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.pic_s31_add);
            chk_scannext_agree.setText(R.string.device_check_scan_add_new);
        }


        // INVISIBLE keeps the link's space in the layout, unlike GONE. When mIsAnimation stays
        // true (doorbell, spotlight, floodlight or an unmatched type), the start below casts the
        // current drawable to AnimationDrawable, so that drawable must be a frame animation or the
        // cast throws ClassCastException.
        tv_how_add_doorbell.setVisibility(isSupportAddCameraVideo ? View.VISIBLE : View.INVISIBLE);
        //开启动画
        if (mIsAnimation)
            ((AnimationDrawable) iv_add_guide_anim.getDrawable()).start();
    }

    @Override
    public void create() {
        // The extras are read before setContentView and initControl, because initControl branches
        // on uid and add_camera_type.
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        // A missing extra falls back to the TYPE_DOORBELL ordinal, so the doorbell branch applies.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        setContentView(R.layout.activity_camera_add_guid_tip1);
        initControl();
        // The same instance is removed in destroy.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btnAddCameraGuideNext, R.id.ibtn_filter, R.id.chk_scannext_agree,
            R.id.tv_how_add_doorbell, R.id.no_voice_prompt_was_heard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddCameraGuideNext:
                // getIntent returns this activity's own intent, and setClass retargets it. The
                // next screen therefore receives every extra this one got, including
                // add_device_uid and add_camera_type.
                Intent intent = getIntent();
                // An ignorable uid goes to AddDeviceGuideTip2Activity for a doorbell and to
                // AddBluetoothSearchActivity for any other type. For example, an ignorable uid
                // with TYPE_SPOTLIGHT lands on Bluetooth search.
                if (CommonUtils.isIgnorableUid(uid)) {
                    if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal())
                        intent.setClass(this, AddDeviceGuideTip2Activity.class);
                    else
                        intent.setClass(this, AddBluetoothSearchActivity.class);
                } else {
                    // With a non-ignorable uid, the three alarm hosts, V5P and SDH go straight to
                    // AddCameraWifiConfig. Every other type, for example TYPE_SD8P_IPC, goes on to
                    // AddDeviceGuideTip2Activity.
                    if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal() ||
                            add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal() ||
                            add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal() ||
                            add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal() ||
                            add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {

                        intent.setClass(this, AddCameraWifiConfig.class);
                    } else {

                        intent.setClass(this, AddDeviceGuideTip2Activity.class);
                    }
                }
                startActivity(intent);
                break;
            case R.id.ibtn_filter://Cancel
                finish();
                break;
            case R.id.chk_scannext_agree://Checking it enables the next button
                // The checked state is flipped by hand and then mirrored onto the next button, so
                // unticking the box disables the button again.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;

            case R.id.tv_how_add_doorbell://How to add doorbell?
                // Only add_camera_type is passed to the video screen, not the uid.
                Map<String, Object> object = new HashMap<>();
                object.put("add_camera_type", add_camera_type);
                ActivityUtils.startActivityWithExtras(AddDeviceGuideTip1Activity.this, AddDeviceVideoActivity.class, false, object);
                break;

            case R.id.no_voice_prompt_was_heard://No audio prompt
                Intent intent2 = getIntent();
                // Low-power uids and BP4 get add_type_guide_low_power set to 0, and other types
                // start AddDeviceReset without it. The second guide screen always sends 1 on its
                // own reset link.
                if (CommonUtils.isLowPowerUid(uid) || add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
                    intent2.putExtra("add_type_guide_low_power", 0);
                }
                intent2.setClass(this, AddDeviceReset.class);
                startActivity(intent2);
                break;
        }
    }


    /**
     * These are populated by the same ButterKnife.bind call as the fields above, even though they
     * are declared down here.
     */
    @BindView(R.id.tv_add_device_guide_tip1)
    TextView tv_add_device_guide_tip1;

    @BindView(R.id.no_voice_prompt_was_heard)
    TextView no_voice_prompt_was_heard;
}
