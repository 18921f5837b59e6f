/*
 * Connects the StrangersActivity view fields and click handler to a layout. The constructor looks
 * up each required view by id, casts it and stores it on the target. It also gives four views a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by nulling the target's
 * fields and detaching the listeners, and it may be called only once.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

public class StrangersActivity_ViewBinding implements Unbinder {
    private StrangersActivity target;

    /**
     * Kept only so unbind can remove the click listeners; two of these views, back and delete,
     * have no field on the activity.
     */
    private View view2131363968;
    private View view2131365650;
    private View view2131362069;
    private View view2131363335;

    @UiThread
    public StrangersActivity_ViewBinding(StrangersActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view fails here with an exception naming the field, so the
        // layout ids and the activity's field types must stay in step.
        target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
        target.lv_pinned_section_stranger = Utils.findRequiredViewAsType(source, R.id.lv_pinned_section_roll, "field 'lv_pinned_section_stranger'", PinnedHeaderExpandableListView.class);
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.img_navigate_rightselect = Utils.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
        target.ly_navigate_rightselect_pic = view;
        view2131363968 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
        // onViewClicked, so a quick double tap does not toggle edit mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onViewClicked'");
        // Cast to TextView because the field is a TextView, while ly_navigate_rightselect_pic
        // above stays a plain View.
        target.tv_roll_file_selectall = Utils.castView(view, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
        view2131365650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_stranger_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_stranger_photo_count, "field 'tv_stranger_photo_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.navigate_back, "method 'onViewClicked'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roll_file_delete, "method 'onViewClicked'");
        view2131363335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StrangersActivity target = this.target;
        // target is cleared first, so a second unbind fails at once instead of running the cleanup
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_roll_file_func = null;
        target.lv_pinned_section_stranger = null;
        target.navigateTitle = null;
        target.img_navigate_rightselect = null;
        target.ly_navigate_rightselect_pic = null;
        target.tv_roll_file_selectall = null;
        target.tv_stranger_photo_count = null;
        // Removing the listeners drops the views' references back to the activity through the
        // forwarding lambdas.
        view2131363968.setOnClickListener(null);
        view2131363968 = null;
        view2131365650.setOnClickListener(null);
        view2131365650 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131363335.setOnClickListener(null);
        view2131363335 = null;
    }
}
