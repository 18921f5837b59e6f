/*
 * Connects AddCameraManual's view fields to the views of a layout and sends clicks on the connect
 * and back buttons to its onClick through ButterKnife's debouncing listener. The constructor looks
 * up each required view by id and type. unbind later nulls those fields and detaches both
 * listeners, and it may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class AddCameraManual_ViewBinding implements Unbinder {
    private AddCameraManual target;
    /**
     * The two clickable views are kept so that unbind can remove their listeners; the back button
     * has no field on the target.
     */
    private View manualConnView;
    private View backButtonView;

    @UiThread
    public AddCameraManual_ViewBinding(AddCameraManual target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout change fails here rather than later.
        target.rg_add_camera_manual = Utils.findRequiredViewAsType(source, R.id.rg_add_camera_manual, "field 'rg_add_camera_manual'", RadioGroup.class);
        target.et_add_camera_manual_uid = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_uid, "field 'et_add_camera_manual_uid'", CommonEditText.class);
        target.et_add_camera_manual_ddns = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ddns, "field 'et_add_camera_manual_ddns'", CommonEditText.class);
        target.et_add_camera_manual_ddnsport = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ddnsport, "field 'et_add_camera_manual_ddnsport'", CommonEditText.class);
        target.et_add_camera_manual_ip = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ip, "field 'et_add_camera_manual_ip'", CommonEditText.class);
        target.et_add_camera_manual_ipport = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ipport, "field 'et_add_camera_manual_ipport'", CommonEditText.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.tv_add_camera_manaul_example = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_manaul_example, "field 'tv_add_camera_manaul_example'", TextView.class);
        target.tv_add_camera_manaul_title = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_manaul_title, "field 'tv_add_camera_manaul_title'", TextView.class);
        target.ll_add_camera_manaul_example = Utils.findRequiredViewAsType(source, R.id.ll_add_camera_manaul_example, "field 'll_add_camera_manaul_example'", LinearLayout.class);
        // Looked up once as a plain View and then cast for the field, so the same instance is both
        // the field and the view that holds the listener.
        View connView = Utils.findRequiredView(source, R.id.btn_manual_conn, "field 'btn_manual_conn' and method 'onClick'");
        target.btn_manual_conn = Utils.castView(connView, R.id.btn_manual_conn, "field 'btn_manual_conn'", Button.class);
        this.manualConnView = connView;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a double tap on connect calls gotoAddActivity once.
        connView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View backView = Utils.findRequiredView(source, R.id.back_Btn, "method 'onClick'");
        this.backButtonView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies and clears target first, so a second call finds it null and throws
        // IllegalStateException.
        AddCameraManual target = this.target;
        if (target != null) {
            this.target = null;
            target.rg_add_camera_manual = null;
            target.et_add_camera_manual_uid = null;
            target.et_add_camera_manual_ddns = null;
            target.et_add_camera_manual_ddnsport = null;
            target.et_add_camera_manual_ip = null;
            target.et_add_camera_manual_ipport = null;
            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.tv_add_camera_manaul_example = null;
            target.tv_add_camera_manaul_title = null;
            target.ll_add_camera_manaul_example = null;
            target.btn_manual_conn = null;
            // Removing the listeners stops the views from holding the activity through them.
            this.manualConnView.setOnClickListener((View.OnClickListener) null);
            this.manualConnView = null;
            this.backButtonView.setOnClickListener((View.OnClickListener) null);
            this.backButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
