/*
 * Shows an animated camera-setup hint and lets the user continue only after ticking an agree
 * checkbox. create reads the camera type from the launching intent, inflates the layout, then
 * calls initControl to bind views, set the title and start the animation. The checkbox, next and
 * cancel buttons all route to onViewClicked. The activity stays in AppGlobals.flowActivities from
 * create until destroy.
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
import com.zendevo.zendevo.entity.EAddCameraType;

public class AddDeviceGuideTip3Activity extends BaseActivity_Add {

    /**
     * Holds an EAddCameraType ordinal, so it is compared against ordinals rather than enum values.
     */
    private int add_camera_type;
    @BindView
    TextView navigate_title;
    @BindView
    ImageView iv_add_guide_anim;
    @BindView
    CheckedTextView chk_scannext_agree;
    @BindView
    Button btnAddCameraGuideNext;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(2131951896));

        // Only the doorbell type swaps in a different image; any other type keeps the drawable the
        // layout supplies.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            iv_add_guide_anim.setImageResource(2131231374);
        }
        // Whichever drawable is showing must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) (iv_add_guide_anim.getDrawable());
        animationDrawable.start();
    }

    @Override
    public void create() {
        // Must be read before initControl, which branches on it; a missing extra counts as a
        // doorbell.
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());

        setContentView(2131558670);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_cancel, R.id.chk_scannext_agree, R.id.btnAddCameraGuideNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chk_scannext_agree:
                // CheckedTextView does not toggle itself on click, so the state is flipped here
                // and the next button's enabled state follows it.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            case R.id.btnAddCameraGuideNext:
                // Reusing the launching intent carries add_camera_type and any other extras on to
                // the next screen.
                Intent intent = getIntent();
                intent.setClass(this, AddCameraControl.class);
                startActivity(intent);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
