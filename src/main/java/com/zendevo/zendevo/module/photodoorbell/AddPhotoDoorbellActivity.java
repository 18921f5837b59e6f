/*
 * First screen of adding a photo doorbell: it shows an animated guide image and lets the user go
 * back, pick a network setup method from a bottom dialog, or open the device reset help. create
 * loads the layout, binds the views, registers the activity in AppGlobals.flowActivities and then
 * styles the views; destroy removes it from that list again. Clicks from all three controls arrive
 * at onViewClicked, which branches on the view id and passes the chosen camera type to the next
 * screen as a map of extras.
 */
package com.zendevo.zendevo.module.photodoorbell;

import com.zendevo.zendevo.AppGlobals;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.module.add.AddCameraWifiConfig;
import com.zendevo.zendevo.module.add.AddDeviceReset;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddPhotoDoorbellActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.iv_add_photodoorbell_logo)
    ImageView iv_add_photodoorbell_logo;

    @BindView(R.id.btn_add_photodoorbell_next)
    VariableButton01 btn_add_photodoorbell_next;

    @BindView(R.id.tv_add_photo_doorbell_bottom_tip)
    TextView tv_add_photo_doorbell_bottom_tip;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_photo_doorbell);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; initViews relies on the bound fields being non-null.
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initViews();
    }

    private void initViews(){
        navigateTitle.setText(getString(R.string.add_photo_doorbell));
        tv_add_photo_doorbell_bottom_tip.setTextColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
        // setFlags replaces every paint flag, anti-aliasing included, which is why anti-aliasing
        // is switched back on in the next line.
        tv_add_photo_doorbell_bottom_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add_photo_doorbell_bottom_tip.getPaint().setAntiAlias(true);
        iv_add_photodoorbell_logo.setImageResource(R.drawable.add_photodoorbell_guide_tip_anim);
        // The cast holds only if the drawable resource is an animation list, and its frames do not
        // play until start is called.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_photodoorbell_logo.getDrawable();
        animationDrawable.start();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_photodoorbell_next, R.id.tv_add_photo_doorbell_bottom_tip})
    public void onViewClicked(View view) {
        // Used only by the bottom tip branch; the dialog listeners build their own maps when they
        // are tapped.
        Map<String, Serializable> parseMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_photodoorbell_next:
                AppCompatDialog dialog = showBottomDialog(R.layout.dialog_add_photodoorbell_bottom);
                dialog.findViewById(R.id.ll_scan_code_find_network).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Serializable> parseMap = new HashMap<>();
                        // The enum's ordinal is what gets passed, so the receiving screen sees a
                        // plain int that changes if the enum's constants are reordered.
                        parseMap.put("add_camera_type", EAddCameraType.TYPE_PHOTODOOEBELL.ordinal());
                        ActivityNavigator.start(AddPhotoDoorbellActivity.this, AddCameraWifiConfig.class, true,
                                parseMap);
                    }
                });

                dialog.findViewById(R.id.ll_hotspot_distribution_network).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Serializable> parseMap = new HashMap<>();
                        parseMap.put("add_camera_type", EAddCameraType.TYPE_PHOTODOOEBELL.ordinal());
                        // The hotspot option differs from the scan option only by this extra
                        // add_device_type entry.
                        parseMap.put("add_device_type", 9);
                        ActivityNavigator.start(AddPhotoDoorbellActivity.this, AddCameraWifiConfig.class, true,
                                parseMap);
                    }
                });
                break;
            case R.id.tv_add_photo_doorbell_bottom_tip:
                parseMap.put("add_camera_type", EAddCameraType.TYPE_PHOTODOOEBELL.ordinal());
                ActivityNavigator.start(this, AddDeviceReset.class, false, parseMap);
                break;
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
}
