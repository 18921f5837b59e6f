/*
 * Connects ShareIpcActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id and assigns it to the activity. It routes four click
 * sources through DebouncedClickListener into the single onViewClicked, which dispatches on the
 * view id. It keeps those clickable views so unbind can detach their listeners and clear every
 * field.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class ShareIpcActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ShareIpcActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewCommentRight;
    private View viewBack;
    private View viewFamilyShare;
    private View viewInviteStranger;

    @UiThread
    public ShareIpcActivity_ViewBinding(final ShareIpcActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // This view is both a bound field and a click source, so it is looked up once and then
        // cast for the field.
        view = ViewFinder.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onViewClicked'");
        target.ly_comment_right = ViewFinder.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'", RelativeLayout.class);
        viewCommentRight = view;
        // Every click goes through a DebouncedClickListener that forwards to onViewClicked, where
        // the view id picks the action.
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.img_comment_right = ViewFinder.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
        target.ll_no_contact = ViewFinder.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", LinearLayout.class);
        target.lv_share_member_list = ViewFinder.findRequiredViewAsType(source, R.id.lv_share_member_list, "field 'lv_share_member_list'", ListView.class);
        // The back button is not a field on the activity, only a click source.
        view = ViewFinder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = ViewFinder.findRequiredView(source, R.id.tv_family_share, "method 'onViewClicked'");
        viewFamilyShare = view;
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = ViewFinder.findRequiredView(source, R.id.tv_invite_stranger, "method 'onViewClicked'");
        viewInviteStranger = view;
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    @Override
    public void unbind() {
        ShareIpcActivity target = this.target;
        // A second unbind fails here instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.ly_comment_right = null;
        target.img_comment_right = null;
        target.ll_no_contact = null;
        target.lv_share_member_list = null;
        // Removing the listeners drops the anonymous listeners' captured reference to the activity
        // once the binding is cleared.
        viewCommentRight.setOnClickListener(null);
        viewCommentRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFamilyShare.setOnClickListener(null);
        viewFamilyShare = null;
        viewInviteStranger.setOnClickListener(null);
        viewInviteStranger = null;
    }
}
