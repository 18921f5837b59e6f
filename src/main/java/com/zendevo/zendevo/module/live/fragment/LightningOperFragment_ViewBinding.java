/*
 * Connects the views of a lighting-control layout to the fields of a LightningOperFragment and
 * sends clicks on three of those views to the fragment's single onClick method. The constructor
 * looks up each view by resource id under the given root. It casts the view into the fragment
 * field and, for clickable views, keeps a reference so that unbind can detach the listener later.
 * unbind reverses all of this and may only run once, after the constructor.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.VerticalSeekBar;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LightningOperFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by the first unbind, which is how a second unbind
   * is detected.
   */
  private LightningOperFragment target;

  private View homeWindowAlarmView;

  private View homeWindowLightView;

  private View clickView;

  @UiThread
  public LightningOperFragment_ViewBinding(final LightningOperFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The description string names the field and method this view serves. The same view is both
    // cast into homeWindowAlarm and kept in homeWindowAlarmView so its listener can be removed in
    // unbind.
    view = ViewFinder.findRequiredView(source, 2131362862, "field 'homeWindowAlarm' and method 'onClick'");
    fragment.homeWindowAlarm = ViewFinder.castView(view, 2131362862, "field 'homeWindowAlarm'", ImageView.class);
    this.homeWindowAlarmView = view;
    // Clicks pass through DebouncedClickListener before reaching onClick. All three bound views
    // share one onClick, so the fragment must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.homeAlarmVuelve = ViewFinder.findRequiredViewAsType(source, 2131362859, "field 'homeAlarmVuelve'", TextView.class);
    fragment.homeAlarmSeekbar = ViewFinder.findRequiredViewAsType(source, 2131362858, "field 'homeAlarmSeekbar'", VerticalSeekBar.class);
    view = ViewFinder.findRequiredView(source, 2131362863, "field 'homeWindowLight' and method 'onClick'");
    fragment.homeWindowLight = ViewFinder.castView(view, 2131362863, "field 'homeWindowLight'", ImageView.class);
    this.homeWindowLightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.homeLightVuelve = ViewFinder.findRequiredViewAsType(source, 2131362861, "field 'homeLightVuelve'", TextView.class);
    fragment.tv_light_name = ViewFinder.findRequiredViewAsType(source, 2131365458, "field 'tv_light_name'", TextView.class);
    fragment.homeLightSeekbar = ViewFinder.findRequiredViewAsType(source, 2131362860, "field 'homeLightSeekbar'", VerticalSeekBar.class);
    fragment.ly_siren = ViewFinder.findRequiredView(source, 2131364055, "field 'ly_siren'");
    fragment.ly_light = ViewFinder.findRequiredView(source, 2131363921, "field 'ly_light'");
    // This view has no field on the fragment and only its click is bound, so clickView is the only
    // reference kept to it.
    view = ViewFinder.findRequiredView(source, 2131363245, "method 'onClick'");
    this.clickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightningOperFragment fragment = this.target;
    // A second unbind, or an unbind after target was cleared, throws instead of silently doing
    // nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.homeWindowAlarm = null;
    fragment.homeAlarmVuelve = null;
    fragment.homeAlarmSeekbar = null;
    fragment.homeWindowLight = null;
    fragment.homeLightVuelve = null;
    fragment.tv_light_name = null;
    fragment.homeLightSeekbar = null;
    fragment.ly_siren = null;
    fragment.ly_light = null;

    // The listeners capture the fragment, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    this.homeWindowAlarmView.setOnClickListener(null);
    this.homeWindowAlarmView = null;
    this.homeWindowLightView.setOnClickListener(null);
    this.homeWindowLightView = null;
    this.clickView.setOnClickListener(null);
    this.clickView = null;
  }
}
