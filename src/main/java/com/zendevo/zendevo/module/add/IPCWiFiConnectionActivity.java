/*
 * Shows a Wi-Fi connection guide screen in the add-camera flow. The guide image depends on the
 * camera type passed in the intent and on the UID of the camera held in the application cache.
 * create binds the views, reads the type, sets the title and image, and adds the activity to
 * AppGlobals.flowActivities; destroy removes it again. The network button opens NetworkActivity
 * with a "from" extra naming this screen, the back control finishes it, and all hardware keys are
 * swallowed.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.setting.NetworkActivity;

import java.util.HashMap;
import java.util.Map;

public class IPCWiFiConnectionActivity extends BaseActivity_Add {
    @BindView(2131362069)
    RelativeLayout btnNavigateLeft;
    @BindView(2131362937)
    ImageView image;
    @BindView(2131364186)
    TextView navigateTitle;
    /**
     * Ordinal of EAddCameraType, set once in create; it defaults to TYPE_IPC's ordinal when the
     * intent has no "add_camera_type" extra.
     */
    private int add_camera_type;

    @Override
    public void create() {
        setContentView(2131558547);
        ButterKnife.bind(this);
        this.add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        initControl();
        // Registered only after the views are ready; destroy removes this same instance, so the
        // two calls must stay paired.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({2131364223, 2131362248})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the network button and the back control are routed here by @OnClick; any other id
        // does nothing.
        if (id != R.id.button_network) {
            if (id == R.id.i_back) {
                finish();
            }
        } else {
            Map<String, Object> extras = new HashMap<>();
            extras.put("from", "IPCWiFiConnectionActivity");
            ActivityUtils.startActivityWithExtrasAndAnim(this, NetworkActivity.class, true, extras, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code consumes all hardware key presses, back included, so
        // the screen can be left only through its own controls.
        return true;
    }

    private void initControl() {
        // The camera may be missing from the cache, and every use below checks it for null first.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // The left navigation button is hidden; the separate back control handled in onViewClicked
        // closes the screen.
        this.btnNavigateLeft.setVisibility(View.GONE);
        this.navigateTitle.setText(getString(2131951884));
        // The doorbell test comes before any UID test, so a doorbell always gets its own image.
        if (this.add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            this.image.setImageResource(2131231393);
        // Spotlights and cameras whose UID has 'u'/'U' at position 20 share one guide image
        } else if (this.add_camera_type != EAddCameraType.TYPE_SPOTLIGHT.ordinal() && (camera == null || TextUtils.isEmpty(camera.getIpcUid()) || camera.getIpcUid().length() <= 20 || (camera.getIpcUid().charAt(20) != 'u' && camera.getIpcUid().charAt(20) != 'U'))) {
            // Reached only for non-spotlight types whose UID is missing, empty, 20 characters or
            // shorter, or without 'u'/'U' at index 20; the length check keeps charAt(20) in range.
            // Types not matched below keep the image from the layout.
            if (this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
                this.image.setImageResource(2131231444);
            } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
                this.image.setImageResource(2131234751);
            } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
                this.image.setImageResource(2131234374);
            } else if (this.add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
                this.image.setImageResource(2131231482);
            } else if (this.add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
                this.image.setImageResource(2131234183);
            } else if (this.add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
                this.image.setImageResource(2131234253);
            } else if (this.add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
                this.image.setImageResource(2131231318);
            } else if (this.add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
                this.image.setImageResource(2131231459);
            } else if (this.add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
                this.image.setImageResource(2131231319);
            }
        } else {
            // Example: TYPE_FLOODLIGHT with a 24-character UID whose character at index 20 is 'U'
            // skips the per-type branch and lands here.
            this.image.setImageResource(2131231492);
        }
    }
}
