/*
 * Binds NVRChannelInfoActivity's camera and no-camera panels, title, IP, MAC and name views, and
 * routes back, find-device, delete and save-name taps to its onViewClicked switch. Each clickable
 * view is held in a private field so unbind can detach its listener after nulling the activity's
 * fields. A second unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class NVRChannelInfoActivity_ViewBinding implements Unbinder {
    private NVRChannelInfoActivity target;

    /**
     * The four view fields hold the find-device, back, save-name and delete-device views, in
     * declaration order, and are used only by unbind.
     */
    private View view2131361996;

    private View view2131362069;

    private View view2131362098;

    private View view2131362298;

    @UiThread
    public NVRChannelInfoActivity_ViewBinding( final NVRChannelInfoActivity target,
                                               View source) {
        this.target = target;

        View view;
        // Both panels are plain Views, and the activity only switches their visibility.
        target.channel_no_camera = Utils.findRequiredView(source, R.id.channel_no_camera, "field 'channel_no_camera'");
        target.channel_have_camera = Utils.findRequiredView(source, R.id.channel_have_camera, "field 'channel_have_camera'"
        );
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class
        );
        target.tv_ipc_ip = Utils.findRequiredViewAsType(source, R.id.tv_ipc_ip, "field 'tv_ipc_ip'", TextView.class
        );
        target.tv_macid = Utils.findRequiredViewAsType(source, R.id.tv_macid, "field 'tv_macid'", TextView.class
        );
        // Missing ids or wrong view classes here throw IllegalStateException during binding,
        // before initControl can write into the fields.
        target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class
        );
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_find_device, "method 'onViewClicked'");
        view2131361996 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        // Delete is debounced like the other buttons, which lowers the chance of a double tap
        // sending the channel command twice.
        view = Utils.findRequiredView(source, R.id.btn_delete_device, "method 'onViewClicked'");
        view2131362298 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        // Save-name feeds onViewClicked, which calls setDevName, and setDevName reads
        // et_camera_name, bound above.
        view = Utils.findRequiredView(source, R.id.btn_save_name, "method 'onViewClicked'");
        view2131362098 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NVRChannelInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channel_no_camera = null;
        target.channel_have_camera = null;
        target.navigateTitle = null;
        target.tv_ipc_ip = null;
        target.tv_macid = null;
        target.et_camera_name = null;

        // Listeners are removed before the field references are dropped, so each view can still be
        // reached; after this no listener keeps target alive.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131361996.setOnClickListener(null);
        view2131361996 = null;
        view2131362298.setOnClickListener(null);
        view2131362298 = null;
        view2131362098.setOnClickListener(null);
        view2131362098 = null;
    }
}
