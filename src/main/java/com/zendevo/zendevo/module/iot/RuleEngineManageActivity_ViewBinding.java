/*
 * The constructor looks up each required view and writes it into a field of the activity. It then
 * walks CLICKS and hangs on each view a DebouncedClickListener that forwards the clicked view to
 * target.onClick. unbind undoes both steps in the same shape: it sets the fields to null and
 * detaches the listeners through clickViews, after first clearing target so that a second call
 * throws.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Fills the rule page's view fields and routes the clicks its onClick dispatches by id (name,
 * add condition or action, tap-to-run, delete, back and save) to it.
 */
public class RuleEngineManageActivity_ViewBinding implements Unbinder {
  /**
   * The order here fixes the slots of clickViews; an id added here is also looked up, listened to
   * and released in unbind with no other change.
   */
  private static final int[] CLICKS = {R.id.ll_rule_name, R.id.tv_tap_to_run_delete, R.id.tv_add_rule_condition,
      R.id.tv_tap_to_run_add, R.id.ll_delete_rule, R.id.tv_add_rule_execute, R.id.btn_navigate_back, R.id.ly_navigate_save};

  private RuleEngineManageActivity target;

  /**
   * Sized from CLICKS so the two stay in step.
   */
  private View[] clickViews = new View[CLICKS.length];

  @UiThread
  public RuleEngineManageActivity_ViewBinding(final RuleEngineManageActivity target, View source) {
    this.target = target;

    // btn_navigate_right is a field only and gets no click handler.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // Five ids are both fields and click targets (ly_navigate_save, ll_rule_name,
    // tv_add_rule_condition, ll_delete_rule, tv_add_rule_execute); the loop below finds them a
    // second time.
    target.ly_navigate_save = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save'");
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_rule_name = ViewFinder.findRequiredView(source, R.id.ll_rule_name, "field 'll_rule_name'");
    target.tv_rule_name = ViewFinder.findRequiredViewAsType(source, R.id.tv_rule_name, "field 'tv_rule_name'", TextView.class);
    target.lv_rule_condition_list = ViewFinder.findRequiredViewAsType(source, R.id.lv_rule_condition_list, "field 'lv_rule_condition_list'", ListView.class);
    target.sl_tap_to_run = ViewFinder.findRequiredViewAsType(source, R.id.sl_tap_to_run, "field 'sl_tap_to_run'", SwipeListLayout.class);
    target.tv_add_rule_condition = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_rule_condition, "field 'tv_add_rule_condition'", TextView.class);
    target.lv_rule_execute_list = ViewFinder.findRequiredViewAsType(source, R.id.lv_rule_execute_list, "field 'lv_rule_execute_list'", ListView.class);
    target.ll_delete_rule = ViewFinder.findRequiredViewAsType(source, R.id.ll_delete_rule, "field 'll_delete_rule'", LinearLayout.class);
    target.tv_add_rule_execute = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_rule_execute, "field 'tv_add_rule_execute'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      View view = ViewFinder.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View p0) {
          // Reads the final constructor parameter; the field is nulled by unbind.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RuleEngineManageActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_navigate_right = null;
    target.ly_navigate_save = null;
    target.navigate_title = null;
    target.ll_rule_name = null;
    target.tv_rule_name = null;
    target.lv_rule_condition_list = null;
    target.sl_tap_to_run = null;
    target.tv_add_rule_condition = null;
    target.lv_rule_execute_list = null;
    target.ll_delete_rule = null;
    target.tv_add_rule_execute = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
