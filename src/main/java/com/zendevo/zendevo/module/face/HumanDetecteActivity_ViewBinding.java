/*
 * Binds HumanDetecteActivity's annotated fields from a root view through ViewFinder and wires four
 * views to its onViewClicked method. Each of those four views gets a DebouncedClickListener, and
 * the binding keeps its own reference to each one. unbind uses these references to remove the
 * listeners and null the activity fields, and it may run only once per binding.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

public class HumanDetecteActivity_ViewBinding implements Unbinder {
  private HumanDetecteActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener after the
   * activity fields are nulled.
   */
  private View view2131363968;

  private View view2131365650;

  private View view2131362069;

  private View view2131363335;

  @UiThread
  public HumanDetecteActivity_ViewBinding(final HumanDetecteActivity target, View source) {
    this.target = target;

    View view;
    target.rl_roll_file_func = ViewFinder.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
    target.lv_pinned_section_stranger = ViewFinder.findRequiredViewAsType(source, R.id.lv_pinned_section_stranger, "field 'lv_pinned_section_stranger'", PinnedHeaderExpandableListView.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.img_navigate_rightselect = ViewFinder.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
    // This view is stored both as an activity field and as a listener holder. Its click goes
    // through onDebouncedClick to onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
    target.ly_navigate_rightselect_pic = view;
    view2131363968 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onViewClicked'");
    // The view found once is cast to TextView for the field, and the same view keeps the click
    // listener.
    target.tv_roll_file_selectall = ViewFinder.castView(view, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
    view2131365650 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_stranger_photo_count = ViewFinder.findRequiredViewAsType(source, R.id.tv_stranger_photo_count, "field 'tv_stranger_photo_count'", TextView.class);
    // back and delete are only bound for clicks; the activity has no field for them.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    view2131363335 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HumanDetecteActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_roll_file_func = null;
    target.lv_pinned_section_stranger = null;
    target.navigateTitle = null;
    target.img_navigate_rightselect = null;
    target.ly_navigate_rightselect_pic = null;
    target.tv_roll_file_selectall = null;
    target.tv_stranger_photo_count = null;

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
