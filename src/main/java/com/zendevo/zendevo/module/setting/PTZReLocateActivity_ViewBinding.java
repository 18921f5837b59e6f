/*
 * Fills PTZReLocateActivity's bound fields from the given root view and routes clicks on the
 * relocate row, the calibration toggle, the time row and the back image to onViewClicked. unbind
 * undoes both, and it throws if called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class PTZReLocateActivity_ViewBinding implements Unbinder {
  private PTZReLocateActivity target;

  /**
   * These four fields exist so unbind can remove the listeners. img_back2 has no activity field,
   * so this binding is the only holder of that view.
   */
  private View viewLyReLocate;

  private View viewTbAutomaticCalibration;

  private View viewRlSetTime;

  private View viewImgBack2;

  @UiThread
  public PTZReLocateActivity_ViewBinding(PTZReLocateActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_re_locate, "field 'ly_re_locate' and method 'onViewClicked'");
    target.ly_re_locate = view;
    viewLyReLocate = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_automatic_calibration = ViewFinder.findView(source, R.id.ll_automatic_calibration, "field 'll_automatic_calibration'");
    view = ViewFinder.findView(source, R.id.tb_automatic_calibration, "field 'tb_automatic_calibration' and method 'onViewClicked'");
    // The toggle is found once and cast to ToggleButton for the activity's field. The uncast view
    // is the one that gets the listener and is stored for unbind.
    target.tb_automatic_calibration = ViewFinder.castView(view, R.id.tb_automatic_calibration, "field 'tb_automatic_calibration'", ToggleButton.class);
    viewTbAutomaticCalibration = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_set_time, "field 'rl_set_time' and method 'onViewClicked'");
    target.rl_set_time = view;
    viewRlSetTime = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_set_time = ViewFinder.findViewAsType(source, R.id.tv_set_time, "field 'tv_set_time'", TextView.class);
    view = ViewFinder.findView(source, R.id.img_back2, "method 'onViewClicked'");
    viewImgBack2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PTZReLocateActivity target = this.target;
    // A second unbind throws here, before the already-null view fields could be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.ly_re_locate = null;
    target.ll_automatic_calibration = null;
    target.tb_automatic_calibration = null;
    target.rl_set_time = null;
    target.tv_set_time = null;

    // Listeners are removed through the binding's own fields, because the activity's fields were
    // nulled just above.
    viewLyReLocate.setOnClickListener(null);
    viewLyReLocate = null;
    viewTbAutomaticCalibration.setOnClickListener(null);
    viewTbAutomaticCalibration = null;
    viewRlSetTime.setOnClickListener(null);
    viewRlSetTime = null;
    viewImgBack2.setOnClickListener(null);
    viewImgBack2 = null;
  }
}
