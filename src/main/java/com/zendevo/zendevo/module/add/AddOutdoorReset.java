/*
 * Shows the device-reset step of the outdoor add flow: a reset animation and a next button.
 * onCreateContent inflates the layout, binds the views, starts the animation and adds the activity
 * to AppActivityStack.activities; onDestroyContent removes it again. Next calls
 * AddFlowHelper.onNextStep and opens AddOutdoorGuide1 with this screen's own intent.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppActivityStack;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.ModuleBaseActivity;
import com.zendevo.zendevo.util.AddFlowHelper;

// 设备重置 .

public class AddOutdoorReset extends ModuleBaseActivity {

    @BindView(R.id.navigate_title)
    TextView  navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.btn_add_camera_guide_next)
    Button    btnAddCameraGuideNext;

    private void initViews() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.camera_advanced_setting_view_reset_device));
        // getDrawable returns the drawable set here, and the cast below succeeds only if this
        // resource inflates to an AnimationDrawable.
        iv_add_guide_anim.setImageResource(R.drawable.add_out_door_reset_anim);
        AnimationDrawable anim = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        anim.start();
    }

    @OnClick({ R.id.btn_add_camera_guide_next, R.id.btn_navigate_left })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_add_camera_guide_next:
                AddFlowHelper.onNextStep();
                // The incoming intent is reused, so any extras from earlier steps reach
                // AddOutdoorGuide1; only the target class changes.
                intent = getIntent();
                intent.setClass(this, AddOutdoorGuide1.class);
                startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    @Override
    public void onCreateContent() {
        setContentView(R.layout.activity_add_outdoor_reset);
        initViews();
        AppActivityStack.activities.add(this); // 添加到ActivityStack.
    }

    @Override
    protected void onDestroyContent() {
        AppActivityStack.activities.remove(this); // 从ActivityStack中移除.
    }

}
