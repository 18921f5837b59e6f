/*
 * A setup guide screen titled with the add-device string. It plays an animated instruction image
 * and enables Next only while the agreement checkbox is checked, then continues to
 * AddOutdoorGuide3 with the same intent. create sets the layout and binds the views before
 * anything touches them. It also registers the activity in AppGlobals.flowActivities until destroy
 * removes it.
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

public class AddOutdoorGuide2 extends BaseActivity {
    @BindView
    ImageView iv_add_guide_anim;
    @BindView
    Button btnAddCameraGuideNext;
    @BindView
    CheckedTextView chk_scannext_agree;
    @BindView
    TextView navigate_title;

    private void initViews() {
        ButterKnife.bind(this);
        this.navigate_title.setText(this.getString(R.string.add_device));
        // The drawable must be an animation list, since the next line casts it to
        // AnimationDrawable and starts it.
        this.iv_add_guide_anim.setImageResource(R.drawable.add_out_door_guide2_anim);
        ((AnimationDrawable) this.iv_add_guide_anim.getDrawable()).start();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera_guide_next, R.id.chk_scannext_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_camera_guide_next:
                // Reusing the incoming intent and changing only its target class carries every
                // extra from the earlier screen on to AddOutdoorGuide3.
                Intent intent = this.getIntent();
                intent.setClass(this, AddOutdoorGuide3.class);
                this.startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.chk_scannext_agree:
                // The handler flips the checked state itself, then sets Next to match: checked
                // enables it and unchecked disables it.
                this.chk_scannext_agree.setChecked(!this.chk_scannext_agree.isChecked());
                if (this.chk_scannext_agree.isChecked()) {
                    this.btnAddCameraGuideNext.setEnabled(true);
                } else {
                    this.btnAddCameraGuideNext.setEnabled(false);
                }
        }

    }

    @Override
    public void create() {
        this.setContentView(R.layout.activity_add_outdoor_guide2);
        this.initViews();
        // Stays in addDeviceActivities for as long as this screen exists; destroy removes
        // it.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
}
