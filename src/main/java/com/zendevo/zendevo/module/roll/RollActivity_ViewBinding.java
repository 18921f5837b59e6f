/*
 * Binds RollActivity's title, navigation controls, tab layout, view pager and file-action bar to
 * views in the given source view. Four clickable views, namely the right select text, share,
 * delete and select-all, are found once. Each is cast into its typed activity field, and the same
 * view instance gets a debounced listener that forwards to target.onClick. The back button is
 * wired only for clicks and has no field. unbind() nulls every field, detaches each of the five
 * listeners and clears the held views; calling it again throws, because the target reference is
 * cleared first.
 */
package com.zendevo.zendevo.module.roll;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RollActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; set to null by unbind() to mark the bindings as
     * cleared.
     */
    private RollActivity target;

    /**
     * These five views are held only so that unbind() can remove their click listeners.
     */
    private View viewNavigateBack;
    private View viewNavigateRightSelect;
    private View viewRollFileShare;
    private View viewRollFileDelete;
    private View viewRollFileSelectAll;

    @UiThread
    public RollActivity_ViewBinding(final RollActivity target, View source) {
        this.target = target;

        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Bound as a plain View with no cast and no click handler.
        target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        // The view is looked up once and reused both for the typed field and for the listener, so
        // both refer to the same instance.
        viewNavigateRightSelect = ViewFinder.findRequiredView(source, R.id.tv_navigate_rightselect, "field 'tv_navigate_rightselect' and method 'onClick'");
        target.tv_navigate_rightselect = ViewFinder.castView(viewNavigateRightSelect, R.id.tv_navigate_rightselect, "field 'tv_navigate_rightselect'", TextView.class);
        viewNavigateRightSelect.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View; it has no click handler here.
        target.ly_navigate_rightselect = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightselect, "field 'ly_navigate_rightselect'");
        target.tl_roll_option = ViewFinder.findRequiredViewAsType(source, R.id.tl_roll_option, "field 'tl_roll_option'", TabLayout.class);
        target.viewpager_roll = ViewFinder.findRequiredViewAsType(source, R.id.viewpager_roll, "field 'viewpager_roll'", ViewPager.class);
        target.rl_roll_file_func = ViewFinder.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
        // The share, delete and select-all controls follow the same find, cast and listen pattern;
        // all of them forward to the single onClick.
        viewRollFileShare = ViewFinder.findRequiredView(source, R.id.iv_roll_file_share, "field 'iv_roll_file_share' and method 'onClick'");
        target.iv_roll_file_share = ViewFinder.castView(viewRollFileShare, R.id.iv_roll_file_share, "field 'iv_roll_file_share'", ImageButton.class);
        viewRollFileShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        viewRollFileDelete = ViewFinder.findRequiredView(source, R.id.iv_roll_file_delete, "field 'iv_roll_file_delete' and method 'onClick'");
        target.iv_roll_file_delete = ViewFinder.castView(viewRollFileDelete, R.id.iv_roll_file_delete, "field 'iv_roll_file_delete'", ImageButton.class);
        viewRollFileDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        viewRollFileSelectAll = ViewFinder.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onClick'");
        target.tv_roll_file_selectall = ViewFinder.castView(viewRollFileSelectAll, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
        viewRollFileSelectAll.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The back button is found only to attach the click forwarder; the activity has no field
        // for it.
        viewNavigateBack = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
        viewNavigateBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RollActivity target = this.target;
        // A second unbind() throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the layout views.
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.tv_navigate_rightselect = null;
        target.ly_navigate_rightselect = null;
        target.tl_roll_option = null;
        target.viewpager_roll = null;
        target.rl_roll_file_func = null;
        target.iv_roll_file_share = null;
        target.iv_roll_file_delete = null;
        target.tv_roll_file_selectall = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        viewNavigateRightSelect.setOnClickListener(null);
        viewNavigateRightSelect = null;
        viewRollFileShare.setOnClickListener(null);
        viewRollFileShare = null;
        viewRollFileDelete.setOnClickListener(null);
        viewRollFileDelete = null;
        viewRollFileSelectAll.setOnClickListener(null);
        viewRollFileSelectAll = null;
        viewNavigateBack.setOnClickListener(null);
        viewNavigateBack = null;
    }
}
