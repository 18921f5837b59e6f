/*
 * Connects IvyShareIpcActivity's annotated fields to the views found in source and routes clicks
 * on four views to its onViewClicked, which switches on the clicked view's id. Each click view is
 * also kept here so unbind can remove its listener. unbind clears the target first, then nulls the
 * fields and detaches the listeners; a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MyListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IvyShareIpcActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check on it guards against a second
     * unbind.
     */
    private IvyShareIpcActivity target;

    /**
     * Three of these click views have no activity field, and ly_comment_right's field is nulled
     * before its listener is removed. These references are therefore what unbind uses to detach
     * all four listeners.
     */
    private View viewBack;

    private View viewCommentRight;

    private View viewShareQrcode;

    private View viewShareInvite;

    @UiThread
    public IvyShareIpcActivity_ViewBinding(final IvyShareIpcActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // ly_comment_right is both a field and a click source. It is found once, cast to
        // RelativeLayout for the field, and the uncast reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onViewClicked'");
        target.ly_comment_right = Utils.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'", RelativeLayout.class);
        viewCommentRight = view;
        // The debouncing listener ignores a further click until it re-enables on the next
        // main-thread pass, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                }

        );
        target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
        target.ll_no_contact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", LinearLayout.class);
        // findRequiredViewAsType throws if the view is missing or is not a MyListView, naming the
        // quoted field in the message.
        target.lv_share_member_list = Utils.findRequiredViewAsType(source, R.id.lv_share_member_list, "field 'lv_share_member_list'", MyListView.class);
        target.lv_commonly_used_list = Utils.findRequiredViewAsType(source, R.id.lv_commonly_used_list, "field 'lv_commonly_used_list'", MyListView.class);
        target.tv_share_member_tip = Utils.findRequiredViewAsType(source, R.id.tv_share_member_tip, "field 'tv_share_member_tip'", TextView.class);
        target.tv_common_member_tip = Utils.findRequiredViewAsType(source, R.id.tv_common_member_tip, "field 'tv_common_member_tip'", TextView.class);
        // Views bound only for clicks are found by raw id; the description string is used only in
        // the exception thrown when the id is absent.
        view = Utils.findRequiredView(source, 2131362069, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                }

        );
        view = Utils.findRequiredView(source, 2131365695, "method 'onViewClicked'");
        viewShareQrcode = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                }

        );
        view = Utils.findRequiredView(source, 2131365696, "method 'onViewClicked'");
        viewShareInvite = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                }

        );
    }

    @Override
    public void unbind() {
        // Clears the target before touching any views, so calling unbind again throws instead of
        // nulling fields twice. It then removes the four listeners, which capture the activity.
        IvyShareIpcActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.ly_comment_right = null;
        target.img_comment_right = null;
        target.ll_no_contact = null;
        target.lv_share_member_list = null;
        target.lv_commonly_used_list = null;
        target.tv_share_member_tip = null;
        target.tv_common_member_tip = null;

        viewCommentRight.setOnClickListener(null);
        viewCommentRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShareQrcode.setOnClickListener(null);
        viewShareQrcode = null;
        viewShareInvite.setOnClickListener(null);
        viewShareInvite = null;
    }
}
