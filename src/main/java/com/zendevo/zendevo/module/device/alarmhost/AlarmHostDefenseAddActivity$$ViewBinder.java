/*
 * Connects AlarmHostDefenseAddActivity to its layout. bind returns a ViewUnbinder whose
 * constructor looks up required views in source, stores some of them in the activity's fields, and
 * attaches debounced click listeners that all forward to the activity's onClick. The four
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * unbind clears the activity's view fields, removes the listeners and then nulls target, so a
 * second call throws.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

public class AlarmHostDefenseAddActivity$$ViewBinder<T extends com.zendevo.zendevo.module.device.alarmhost.AlarmHostDefenseAddActivity>
implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.zendevo.zendevo.module.device.alarmhost.AlarmHostDefenseAddActivity>
  implements Unbinder {
    protected T target;

    private View viewRightSave;

    private View viewNavigateLeft;

    private View viewHostMode;

    private View viewRepeat;

    /**
     * Each findRequired call fails if the id is missing from source; the quoted description names
     * the field or method that needed the view, for that failure message.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      target.tv_gw_arming_time_repeat = finder.findRequiredViewAsType(source, R.id.tv_gw_arming_time_repeat, "field 'tv_gw_arming_time_repeat'", TextView.class);
      target.tv_gw_arming_time_host_mode = finder.findRequiredViewAsType(source, R.id.tv_gw_arming_time_host_mode, "field 'tv_gw_arming_time_host_mode'", TextView.class);
      target.mWvHour = finder.findRequiredViewAsType(source, R.id.wv_hour, "field 'mWvHour'", WheelView.class);
      target.mWvMinute = finder.findRequiredViewAsType(source, R.id.wv_minute, "field 'mWvMinute'", WheelView.class);
      view = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
      // Checks that the view can be cast before the plain RelativeLayout cast on the next line;
      // the value castView returns is not used.
      finder.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'");
      target.ly_navigate_rightsave = (RelativeLayout) view;
      viewRightSave = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The back button, the repeat row and the mode row only get listeners and have no field on
      // the activity.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_gw_arming_time_repeat, "method 'onClick'");
      viewRepeat = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_gw_arming_time_host_mode, "method 'onClick'");
      viewHostMode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound marker: null means unbind has already run for this
      // binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNavigateTitle = null;
      target.tv_gw_arming_time_repeat = null;
      target.tv_gw_arming_time_host_mode = null;
      target.mWvHour = null;
      target.mWvMinute = null;
      target.ly_navigate_rightsave = null;

      // Detaching each listener drops the anonymous listener's reference to the activity; the
      // private view fields are then cleared too.
      viewRightSave.setOnClickListener(null);
      viewRightSave = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewRepeat.setOnClickListener(null);
      viewRepeat = null;
      viewHostMode.setOnClickListener(null);
      viewHostMode = null;

      this.target = null;
    }
  }
}
