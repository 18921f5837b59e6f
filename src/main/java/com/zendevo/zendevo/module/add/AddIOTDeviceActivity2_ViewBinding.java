/*
 * Wires an AddIOTDeviceActivity2 to its layout. The constructor looks up eighteen views inside
 * source, stores each one in a field of the activity, then finds six more views and routes their
 * clicks to the activity's onClick. The six clicked views are kept in this object so that unbind
 * can detach their listeners and clear every field it set on the activity. The constructor must
 * run on the UI thread before the activity reads those fields, and unbind may be called only once;
 * after it, those view fields on the activity are null.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddIOTDeviceActivity2_ViewBinding implements Unbinder {
    /**
     * The activity being wired. Unbind sets it to null, and that null value is what marks the
     * bindings as already cleared.
     */
    private AddIOTDeviceActivity2 target;

    /**
     * Kept only for unbind, which removes the click listener from each of clickView1 through
     * clickView6. All six are found by literal numeric ids instead of R.id constants.
     */
    private View clickView1;

    private View clickView2;

    private View clickView3;

    private View clickView4;

    private View clickView5;

    private View clickView6;

    /**
     * Every lookup is required, so each view must already exist under source. The quoted text
     * passed with each lookup names the field or method that the view serves.
     */
    @UiThread
    public AddIOTDeviceActivity2_ViewBinding(final AddIOTDeviceActivity2 target, View source) {
        this.target = target;

        target.add_progress_describe = ViewFinder.findRequiredViewAsType(source, R.id.add_progress_describe, "field 'add_progress_describe'", TextView.class);
        target.tv_add_camera_progress = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
        target.pb_add_camera = ViewFinder.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
        target.ll_add_faild = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_faild, "field 'll_add_faild'", LinearLayout.class);
        target.add_faild_error = ViewFinder.findRequiredViewAsType(source, R.id.add_faild_error, "field 'add_faild_error'", TextView.class);
        target.ll_add_loading = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_loading, "field 'll_add_loading'", LinearLayout.class);
        target.tv_add_success = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
        target.ll_add_success = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_success, "field 'll_add_success'", LinearLayout.class);
        target.ipcamera_add_anim = ViewFinder.findRequiredViewAsType(source, R.id.ipcamera_add_anim, "field 'ipcamera_add_anim'", ImageView.class);
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Fetched with findRequiredView rather than findRequiredViewAsType, so no view type is
        // given for this field.
        target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.ll_add_unknown_fail = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_unknown_fail, "field 'll_add_unknown_fail'", LinearLayout.class);
        target.fl_camera_name = ViewFinder.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
        target.fl_doorbell_name = ViewFinder.findRequiredViewAsType(source, R.id.fl_doorbell_name, "field 'fl_doorbell_name'", FlowLayout.class);
        target.et_camera_name = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
        target.a_vv_add_camera_video = ViewFinder.findRequiredViewAsType(source, R.id.a_vv_add_camera_video, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
        target.tv_how_add_a_camera = ViewFinder.findRequiredViewAsType(source, R.id.tv_how_add_a_camera, "field 'tv_how_add_a_camera'", TextView.class);
        target.tv_set_device_name_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_set_device_name_tip, "field 'tv_set_device_name_tip'", TextView.class);
        // The clicked View is passed to onClick, so one handler in the activity serves all six
        // views and receives the sender as its argument.
        clickView1 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        clickView1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Each of the six listeners forwards through onDebouncedClick, so whatever
                // filtering DebouncedClickListener applies decides which taps reach the activity.
                target.onClick(v);
            }
        });
        clickView2 = ViewFinder.findRequiredView(source, 2131362123, "method 'onClick'");
        clickView2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        clickView3 = ViewFinder.findRequiredView(source, 2131362021, "method 'onClick'");
        clickView3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        clickView4 = ViewFinder.findRequiredView(source, 2131362134, "method 'onClick'");
        clickView4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        clickView5 = ViewFinder.findRequiredView(source, 2131362125, "method 'onClick'");
        clickView5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        clickView6 = ViewFinder.findRequiredView(source, 2131361998, "method 'onClick'");
        clickView6.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before the check so that it can be cleared first. A
        // second call then finds null and throws IllegalStateException instead of clearing again.
        AddIOTDeviceActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the eighteen fields set in the constructor, which drops the activity's references
        // to the layout's views.
        target.add_progress_describe = null;
        target.tv_add_camera_progress = null;
        target.pb_add_camera = null;
        target.ll_add_faild = null;
        target.add_faild_error = null;
        target.ll_add_loading = null;
        target.tv_add_success = null;
        target.ll_add_success = null;
        target.ipcamera_add_anim = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.ll_add_unknown_fail = null;
        target.fl_camera_name = null;
        target.fl_doorbell_name = null;
        target.et_camera_name = null;
        target.a_vv_add_camera_video = null;
        target.tv_how_add_a_camera = null;
        target.tv_set_device_name_tip = null;

        // Listeners are removed before the references are dropped, so these views stop holding
        // listeners that capture the activity. The calls assume clickView1 to clickView6 are
        // non-null, which holds because the constructor assigns all six before it returns.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        clickView5.setOnClickListener(null);
        clickView5 = null;
        clickView6.setOnClickListener(null);
        clickView6 = null;
    }
}
