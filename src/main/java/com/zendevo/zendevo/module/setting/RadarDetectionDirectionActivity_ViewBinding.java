/*
 * Binds the radar direction screen's five view fields onto RadarDetectionDirectionActivity and
 * sends clicks from both checkboxes and the back layout to onViewClicked. That method picks the
 * action by view id. The three clickable views are also kept in private fields, so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class RadarDetectionDirectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value means this binding has already been released.
   */
  private RadarDetectionDirectionActivity target;
  /**
   * Kept only so unbind can remove the listeners; each is non-null from construction until unbind.
   */
  private View radarLeftView;
  private View radarRightView;
  private View navigateBackView;

  @UiThread
  public RadarDetectionDirectionActivity_ViewBinding(RadarDetectionDirectionActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, which stops the screen from opening.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigate_left, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_radar_left, "field 'chk_radar_left' and method 'onViewClicked'");
    target.chk_radar_left = Utils.castView(view, R.id.chk_radar_left, "field 'chk_radar_left'", CheckedTextView.class);
    radarLeftView = view;
    // The debouncing listener ignores a repeat click that comes before the first has been handled,
    // so one tap toggles a checkbox only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_radar_right, "field 'chk_radar_right' and method 'onViewClicked'");
    target.chk_radar_right = Utils.castView(view, R.id.chk_radar_right, "field 'chk_radar_right'", CheckedTextView.class);
    radarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.radar_image, "field 'image'", ImageView.class);
    target.tv_radar_tip = Utils.findRequiredViewAsType(source, R.id.tv_radar_tip, "field 'tv_radar_tip'", TextView.class);
    // The back layout is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ly_navigate_back, "method 'onViewClicked'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RadarDetectionDirectionActivity target = this.target;
    // A second call throws instead of calling setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.chk_radar_left = null;
    target.chk_radar_right = null;
    target.image = null;
    target.tv_radar_tip = null;

    radarLeftView.setOnClickListener(null);
    radarLeftView = null;
    radarRightView.setOnClickListener(null);
    radarRightView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
  }
}
