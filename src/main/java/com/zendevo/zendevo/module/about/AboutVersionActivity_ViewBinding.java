/*
 * Binds AboutVersionActivity's views from a source view into its fields and routes taps on five
 * controls to the activity's onClick(View) through DebouncedClickListener. Clickable views are
 * also kept in private fields so unbind() can detach their listeners. unbind() clears the
 * activity's fields and those listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AboutVersionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private AboutVersionActivity target;

  /**
   * Clickable views kept only so unbind() can remove their listeners; each listener captures the
   * activity.
   */
  private View view7f0a0fb0;

  private View view7f0a08f1;

  private View view7f0a06c2;

  private View view7f0a0c4a;

  private View view7f0a0115;

  /**
   * Must run on the UI thread after the activity's layout is in source, since each lookup searches
   * source by id.
   */
  @UiThread
  public AboutVersionActivity_ViewBinding(final AboutVersionActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // tv_version is both a field and a click target: fetched once, cast for the field, stored for
    // unbind(), then given a listener.
    view = ViewFinder.findView(source, R.id.tv_version, "field 'tv_version' and method 'onClick'");
    target.tv_version = ViewFinder.castView(view, R.id.tv_version, "field 'tv_version'", TextView.class);
    view7f0a0fb0 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Passing v lets the activity's one onClick tell which control fired.
        target.onClick(v);
      }
    });
    target.tv_version_tip = ViewFinder.findViewAsType(source, R.id.tv_version_tip, "field 'tv_version_tip'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_version_check_updates, "field 'ly_version_check_updates' and method 'onClick'");
    // Assigned uncast because the field is a plain View; ll_click_to_debug is handled the same
    // way.
    target.ly_version_check_updates = view;
    view7f0a08f1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.img_updates_reddot = ViewFinder.findViewAsType(source, R.id.img_updates_reddot, "field 'img_updates_reddot'", ImageView.class);
    target.right_arrow = ViewFinder.findViewAsType(source, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
    view = ViewFinder.findView(source, R.id.ll_click_to_debug, "field 'll_click_to_debug' and method 'onClick'");
    target.ll_click_to_debug = view;
    view7f0a06c2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_personal_ad_switch = ViewFinder.findView(source, R.id.ly_personal_ad_switch, "field 'ly_personal_ad_switch'");
    view = ViewFinder.findView(source, R.id.tb_personal_ad_switch, "field 'tb_personal_ad_switch' and method 'onClick'");
    target.tb_personal_ad_switch = ViewFinder.castView(view, R.id.tb_personal_ad_switch, "field 'tb_personal_ad_switch'", ToggleButton.class);
    view7f0a0c4a = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is a click target only; no activity field receives it.
    view = ViewFinder.findView(source, R.id.btn_navigate_left, "method 'onClick'");
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields, then detaches every listener, so the views no longer keep the
   * activity reachable.
   */
  @Override
  public void unbind() {
    AboutVersionActivity target = this.target;
    // A second unbind() stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_version = null;
    target.tv_version_tip = null;
    target.ly_version_check_updates = null;
    target.img_updates_reddot = null;
    target.right_arrow = null;
    target.ll_click_to_debug = null;
    target.ly_personal_ad_switch = null;
    target.tb_personal_ad_switch = null;

    // Removing each listener drops the view's reference to the captured activity before the field
    // is cleared.
    view7f0a0fb0.setOnClickListener(null);
    view7f0a0fb0 = null;
    view7f0a08f1.setOnClickListener(null);
    view7f0a08f1 = null;
    view7f0a06c2.setOnClickListener(null);
    view7f0a06c2 = null;
    view7f0a0c4a.setOnClickListener(null);
    view7f0a0c4a = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
  }
}
