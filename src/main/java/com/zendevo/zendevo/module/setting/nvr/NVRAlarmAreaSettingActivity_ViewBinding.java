/*
 * Connects the alarm-area setting screen's video surface, crop overlay, loading and
 * connection-failure indicators, title and right-hand header control to
 * NVRAlarmAreaSettingActivity. It also routes five clickable views to the activity's single
 * onClick. The back button, the connection-failure image and the right-hand control are also
 * stored in activity fields, while save and cancel only get listeners. Each clickable view is kept
 * in a private field so unbind can detach its listener after nulling the activity's fields. A
 * binding unbinds once, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;

public class NVRAlarmAreaSettingActivity_ViewBinding implements Unbinder {
    private NVRAlarmAreaSettingActivity target;

    /**
     * These five fields exist only so unbind can reach the clickable views: cancel, back,
     * right-hand control, connection-failure image and save, in declaration order.
     */
    private View view2131362016;

    private View view2131362069;

    private View view2131363838;

    private View view2131363035;

    private View view2131363966;

    @UiThread
    public NVRAlarmAreaSettingActivity_ViewBinding( final NVRAlarmAreaSettingActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // A missing liveSurface id, or a view there that is not a VideoSurfaceView_Nvr_GL, makes
        // this throw IllegalStateException at bind time.
        target.videoSurface = Utils.findRequiredViewAsType(source, R.id.liveSurface, "field 'videoSurface'", VideoSurfaceView_Nvr_GL.class
        );
        // One lookup serves both the field and the click handler: findRequiredView fetches the
        // view, castView checks that it is a RelativeLayout, and the same view then gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'"
        );
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'"
                , RelativeLayout.class
        );
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class
        );
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class
        );
        target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class
        );
        // A tap on the connection-failure image goes to the same onClick as every other button
        // here, so onClick must branch on the view id.
        view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'"
        );
        target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class
        );
        view2131363035 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'"
                , TextView.class
        );
        view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'"
        );
        // ly_comment_right needs no cast because the field is declared as a plain View.
        target.ly_comment_right = view;
        view2131363838 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'"
                , ImageView.class
        );
        // Save and cancel have no field in the activity; only the private references here keep
        // them reachable for unbind.
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        view2131363966 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view2131362016 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NVRAlarmAreaSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoSurface = null;
        target.mBtnNavigateLeft = null;
        target.mNavigateTitle = null;
        target.cropImageView = null;
        target.imgv_loading = null;
        target.imgv_conn_fail = null;
        target.tv_connect_error_describe = null;
        target.ly_comment_right = null;
        target.img_comment_right = null;

        // Each listener attached in the constructor is removed here, so none of the five anonymous
        // classes holding target outlives the binding.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131363838.setOnClickListener(null);
        view2131363838 = null;
        view2131363035.setOnClickListener(null);
        view2131363035 = null;
        view2131363966.setOnClickListener(null);
        view2131363966 = null;
        view2131362016.setOnClickListener(null);
        view2131362016 = null;
    }
}
