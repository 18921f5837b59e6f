/*
 * Wires the defense-setting screen's views to its fields and routes clicks from three views to the
 * screen's single onClick method. bind creates an ActivityUnbinder, whose constructor looks up
 * each required view in the source, stores it into the target's fields and attaches a debouncing
 * click listener that forwards to target.onClick. The unbinder keeps its own references to the
 * clickable views so unbind can later detach those listeners and null out every bound field.
 * unbind can succeed only once per binding.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AlarmHostDefenseSettingActivity$$ViewBinder<T extends AlarmHostDefenseSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AlarmHostDefenseSettingActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends AlarmHostDefenseSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener; the other two clickable views below are
     * kept the same way.
     */
    private View viewCommentRight;

    private View viewNavigateLeft;

    private View viewArmingTimeAdd;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      target.ll_arming_time_empty = finder.findRequiredViewAsType(source, R.id.ll_arming_time_empty, "field 'll_arming_time_empty'", LinearLayout.class);
      target.ll_arming_time_list = finder.findRequiredViewAsType(source, R.id.ll_arming_time_list, "field 'll_arming_time_list'", LinearLayout.class);
      target.lv_gw_arming_time = finder.findRequiredViewAsType(source, R.id.lv_gw_arming_time, "field 'lv_gw_arming_time'", ListView.class);
      // Required lookup: a layout lacking this id fails here instead of leaving a null field, and
      // the description string names both the field and the method for that error.
      View view = finder.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
      finder.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'");
      target.ly_comment_right = (RelativeLayout) view;
      viewCommentRight = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The back and add buttons are bound for clicks only, so the target gets no field for them.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_arming_time_add, "method 'onClick'");
      viewArmingTimeAdd = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the last step below sets target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.mNavigateTitle = null;
      target.ll_arming_time_empty = null;
      target.ll_arming_time_list = null;
      target.lv_gw_arming_time = null;
      target.ly_comment_right = null;

      // Listeners are cleared before the references are dropped so the views no longer call into
      // the screen.
      viewCommentRight.setOnClickListener(null);
      viewCommentRight = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewArmingTimeAdd.setOnClickListener(null);
      viewArmingTimeAdd = null;

      this.target = null;
    }
  }
}
