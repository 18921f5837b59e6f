/*
 * Connects ShareWithQRCodeActivity's fields to the views in a given root view and routes clicks
 * from four of them to its onViewClicked through debounced listeners. The constructor finds each
 * view and casts it to the field's type. The four clickable views are also kept in this object so
 * that unbind can detach their listeners after it has set the activity's bound fields back to
 * null. Calling unbind a second time throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ShareWithQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
     */
    private ShareWithQRCodeActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the back button has no field on the
     * activity and is reachable only here.
     */
    private View viewShare;
    private View viewStopShare;
    private View viewNavigateRightSave;
    private View viewBack;

    @UiThread
    public ShareWithQRCodeActivity_ViewBinding(final ShareWithQRCodeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is first found untyped, so the same reference can be
        // cast for the field, stored and given a listener.
        View view;
        target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.rg_share_detail_period = ViewFinder.findViewAsType(source, R.id.rg_share_detail_period, "field 'rg_share_detail_period'", RadioGroup.class);
        view = ViewFinder.findView(source, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share' and method 'onViewClicked'");
        target.btn_share_family_detail_share = ViewFinder.castView(view, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share'", Button.class);
        viewShare = view;
        // The listeners are debounced, so rapid repeat taps are not each forwarded to
        // onViewClicked.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share' and method 'onViewClicked'");
        target.btn_share_family_detail_stop_share = ViewFinder.castView(view, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share'", TextView.class);
        viewStopShare = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
        target.ly_navigate_rightsave = ViewFinder.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
        viewNavigateRightSave = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tb_control_device = ViewFinder.findViewAsType(source, R.id.tb_control_device, "field 'tb_control_device'", VariableToggleButton.class);
        target.tb_alarm_messages = ViewFinder.findViewAsType(source, R.id.tb_alarm_messages, "field 'tb_alarm_messages'", VariableToggleButton.class);
        target.ll_permission_live_control = ViewFinder.findView(source, R.id.ll_permission_live_control, "field 'll_permission_live_control'");
        target.ll_permission_live = ViewFinder.findView(source, R.id.ll_permission_live, "field 'll_permission_live'");
        target.ll_permission_alarm = ViewFinder.findView(source, R.id.ll_permission_alarm, "field 'll_permission_alarm'");
        target.ll_permission_payback = ViewFinder.findView(source, R.id.ll_permission_payback, "field 'll_permission_payback'");
        target.tb_control_payback = ViewFinder.findViewAsType(source, R.id.tb_control_payback, "field 'tb_control_payback'", VariableToggleButton.class);
        // The back button is only looked up to get a listener; no activity field receives it.
        view = ViewFinder.findView(source, R.id.left_btn, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only valid once after a completed constructor: the activity's fields are cleared first, then
     * each stored view loses its listener and reference.
     */
    @Override
    public void unbind() {
        ShareWithQRCodeActivity target = this.target;
        // A second call finds target already null and fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navigate_title = null;
        target.rg_share_detail_period = null;
        target.btn_share_family_detail_share = null;
        target.btn_share_family_detail_stop_share = null;
        target.ly_navigate_rightsave = null;
        target.tb_control_device = null;
        target.tb_alarm_messages = null;
        target.ll_permission_live_control = null;
        target.ll_permission_live = null;
        target.ll_permission_alarm = null;
        target.ll_permission_payback = null;
        target.tb_control_payback = null;

        viewShare.setOnClickListener(null);
        viewShare = null;
        viewStopShare.setOnClickListener(null);
        viewStopShare = null;
        viewNavigateRightSave.setOnClickListener(null);
        viewNavigateRightSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
