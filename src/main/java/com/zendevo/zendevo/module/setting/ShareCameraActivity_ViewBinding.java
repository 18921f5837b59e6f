/*
 * Fills ShareCameraActivity's view fields from the inflated layout and sends clicks on six views
 * to the activity's onClick through DebouncedClickListener wrappers. The six are the failure view,
 * the share toggle, the back button, the confirm-share text, the add-member text and the show-days
 * text. Each view that carries a listener is kept in a field so that unbind can detach it.
 * btn_share_days_confirm appears in the activity's @OnClick list but is not wired here, because it
 * lives in the popup and is connected by the activity itself. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ShareCameraActivity_ViewBinding implements Unbinder {
    private ShareCameraActivity target;
    private View requestFailedView;
    private View shareSwitchView;
    private View backButtonView;
    private View sendCodeButtonView;
    private View memberListButtonView;
    private View showDaysButtonView;

    @UiThread
    public ShareCameraActivity_ViewBinding(final ShareCameraActivity activity, View source) {
        target = activity;
        activity.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Kept as a plain View, so no cast is needed; the activity only changes its visibility.
        activity.btn_navigate_right = ViewFinder.findView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        activity.ll_share_code_input = ViewFinder.findViewAsType(source, R.id.ll_share_code_input, "field 'll_share_code_input'", LinearLayout.class);
        activity.share_code_detail_layout = ViewFinder.findViewAsType(source, R.id.share_code_detail_layout, "field 'share_code_detail_layout'", LinearLayout.class);
        activity.rl_share_switch = ViewFinder.findViewAsType(source, R.id.rl_share_switch, "field 'rl_share_switch'", RelativeLayout.class);
        // This view is both a field and a click target; a click reaches the rl_requst_faild branch
        // of onClick, which reloads the cloud data.
        View faildRequestView = ViewFinder.findView(source, R.id.rl_requst_faild, "field 'rl_requst_faild' and method 'onClick'");
        activity.rl_requst_faild = faildRequestView;
        requestFailedView = faildRequestView;
        faildRequestView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        // castView makes sure the found view is a ToggleButton before it is stored in the field
        // that onClick reads with isChecked.
        View shareCameraSwitchView = ViewFinder.findView(source, R.id.tb_share_camera_switch, "field 'tb_share_camera_switch' and method 'onClick'");
        activity.tb_share_camera_switch = ViewFinder.castView(shareCameraSwitchView, R.id.tb_share_camera_switch, "field 'tb_share_camera_switch'", ToggleButton.class);
        shareSwitchView = shareCameraSwitchView;
        shareCameraSwitchView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        // These four fields are read or updated by the activity but receive no listeners.
        activity.lv_share_member_list = ViewFinder.findViewAsType(source, R.id.lv_share_member_list, "field 'lv_share_member_list'", ListView.class);
        activity.et_share_code_input = ViewFinder.findViewAsType(source, R.id.et_share_code_input, "field 'et_share_code_input'", ShareDeviceCodeInput.class);
        activity.tv_share_days = ViewFinder.findViewAsType(source, R.id.tv_share_days, "field 'tv_share_days'", TextView.class);
        activity.tv_sharing_code = ViewFinder.findViewAsType(source, R.id.tv_sharing_code, "field 'tv_sharing_code'", TextView.class);
        // The back button is only a click target, so it has no activity field, only this binding
        // field for unbind.
        backButtonView = ViewFinder.findView(source, R.id.btn_navigate_backup, "method 'onClick'");
        backButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        // Sends the entered share code once onClick has checked it.
        sendCodeButtonView = ViewFinder.findView(source, R.id.tv_confirm_share, "method 'onClick'");
        sendCodeButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        // Starts the family member fetch or the member picker.
        memberListButtonView = ViewFinder.findView(source, R.id.tv_add_share_member, "method 'onClick'");
        memberListButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        // Opens the share-days popup.
        showDaysButtonView = ViewFinder.findView(source, R.id.tv_show_share_days, "method 'onClick'");
        showDaysButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
    }
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable after the target field is nulled, so its view
        // fields can still be cleared.
        ShareCameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call fail the check above.
        this.target = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.ll_share_code_input = null;
        target.share_code_detail_layout = null;
        target.rl_share_switch = null;
        target.rl_requst_faild = null;
        target.tb_share_camera_switch = null;
        target.lv_share_member_list = null;
        target.et_share_code_input = null;
        target.tv_share_days = null;
        target.tv_sharing_code = null;
        // Clearing each listener drops the wrapper, which holds a reference to the activity,
        // before the view field itself is cleared.
        requestFailedView.setOnClickListener(null);
        requestFailedView = null;
        shareSwitchView.setOnClickListener(null);
        shareSwitchView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        sendCodeButtonView.setOnClickListener(null);
        sendCodeButtonView = null;
        memberListButtonView.setOnClickListener(null);
        memberListButtonView = null;
        showDaysButtonView.setOnClickListener(null);
        showDaysButtonView = null;
    }
}
