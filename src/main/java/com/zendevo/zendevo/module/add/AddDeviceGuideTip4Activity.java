/*
 * Walks the user through a four-page illustrated alarm host guide, then hands off to
 * AddBluetoothActivity. The step field selects the page, and the next and previous buttons change
 * it and call next(). next() sets button visibility and, through showUI, the picture and tip text
 * for the current step and camera type. On the last page an agree checkbox and a continue button
 * replace the tip and navigation, and ticking the box enables the button. create reads the type
 * before initControl renders the first page, and the activity stays in AppGlobals.flowActivities
 * until destroy.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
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
 * Alarmhost Guide
 */

public class AddDeviceGuideTip4Activity extends BaseActivity_Add {
    /**
     * Current page, 0 to 3. Previous is hidden on page 0 and next is hidden on page 3, so taps on
     * visible buttons keep it in that range.
     */
    int step = 0;

    /**
     * Ordinal of an EAddCameraType. Only the two alarm host types have pages, so any other value
     * leaves the image and text as they were.
     */
    private int add_camera_type;
    @BindView
    ImageView image;
    @BindView
    Button btn_next;
    @BindView
    TextView tv_tip;
    @BindView
    TextView mNavigateTitle;

    @BindView
    CheckedTextView chk_scannext_agree;
    @BindView
    Button btn_next1;

    @BindView
    Button btn_previous;

    private void initControl() {

        ButterKnife.bind(this);
        // next() runs here with step still 0, so the first page is drawn as soon as the views are
        // bound.
        mNavigateTitle.setText(2131954127);

        next();
    }

    /**
     * Both arguments are resource ids: a drawable for the image and a string for the tip.
     */
    private void showUI(int icon, int text) {

        image.setImageResource(icon);
        tv_tip.setText(text);
    }

    @Override
    public void create() {

        setContentView(2131558444);
        AppGlobals.flowActivities.add(this);

        // Read after setContentView but before initControl, whose call to next() branches on it; a
        // missing extra counts as the first alarm host type.
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_2.ordinal());

        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }


    /**
     * Every step sets the visibility of all five controls, so moving back restores the earlier
     * page's layout fully. Each page picks one of two images by theme style (0 or anything else)
     * and a tip string by camera type.
     */
    public void next() {

        if (step == 0) {

            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
            btn_next1.setVisibility(View.GONE);
            chk_scannext_agree.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233263 :
                        2131231870, 2131952056);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233259 :
                        2131231866, 2131952059);
            }
        } else if (step == 1) {

            chk_scannext_agree.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            btn_previous.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            btn_next1.setVisibility(View.GONE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233264 :
                        2131231871, 2131952057);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233260 :
                        2131231867, 2131952060);
            }
        } else if (step == 2) {

            chk_scannext_agree.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            btn_previous.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
            btn_next1.setVisibility(View.GONE);
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233265 :
                        2131231872, 2131952058);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233261 :
                        2131231868, 2131952061);
            }
        } else if (step == 3) {

            // On the last page the checkbox and continue button replace the tip text and the back
            // and next buttons. Both types pass the same string here even though tv_tip is hidden.
            chk_scannext_agree.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            btn_next1.setVisibility(View.VISIBLE);

            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233266 :
                        2131231873, 2131951667);
            } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                showUI(AppGlobals.appSetting.themeStyle == 0 ? 2131233262 :
                        2131231869, 2131951667);
            }
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_next, R.id.btn_previous, R.id.btnAddAddBuletoothNext, R.id.chk_scannext_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_next:
                step++;
                next();
                break;
            case R.id.btn_previous:
                step--;
                next();
                break;
            // btn_next1 is bound to this id. The launching intent, extras included, is passed on
            // to AddBluetoothActivity.
            case R.id.btnAddAddBuletoothNext:
                Intent intent = getIntent();
                intent.setClass(this, AddBluetoothActivity.class);
                startActivity(intent);
                break;
            case R.id.chk_scannext_agree:
                // CheckedTextView does not toggle itself, so the state is flipped here and the
                // continue button is enabled to match.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btn_next1.setEnabled(true);
                } else {
                    btn_next1.setEnabled(false);
                }
                break;
        }

    }

}
