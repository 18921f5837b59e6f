/*
 * Shows the first screen of the add-camera flow: a title, an animated guide picture and a hidden
 * right-hand navigation button. create sets the layout, binds the views and starts the frame
 * animation, then registers the screen in AppGlobals.flowActivities, and destroy takes it out
 * again. The next button opens DeviceCaptureActivity, and the back button finishes this screen.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.AppGlobals;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.lanrotro.DeviceCaptureActivity;

/**
 * Introduce the add camera page
 */

public class AddCameraGuide extends BaseActivity {

    @BindView(R.id.iv_add_camera_guide_anim)
    ImageView iv_add_camera_guide_anim;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    /**
     * The screen is added to AppGlobals.flowActivities only after its views are set up.
     * destroy removes it again, so the two calls must stay paired.
     */
    @Override
    public void create() {
        setContentView(R.layout.add_camera_guide);
        initViews();

        AppGlobals.flowActivities.add(this);
    }

    /**
     * init widget
     */
    private void initViews() {
        // Binding must come first: the @BindView fields are null until this call fills them, and
        // the lines below use them.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_title);
        btn_navigate_right.setVisibility(View.GONE);

        // The resource is set before getDrawable is read, and the cast below succeeds only if that
        // drawable is an AnimationDrawable; otherwise it throws ClassCastException.
        iv_add_camera_guide_anim.setImageResource(R.drawable.add_camera_guide_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_camera_guide_anim.getDrawable();
        animationDrawable.start();
    }

    @OnClick({R.id.btn_navigate_left})
    public void goBack() {
        this.finish();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_add_camera_guide_next})
    public void showCamera() {
        openScanner();
    }

    /**
     * Opens the device code scanner.
     */
    private void openScanner() {
        ActivityNavigator.openActivity(this, DeviceCaptureActivity.class, false);
    }
}
