/*
 * Wires a NVRLightningOperFragment to its inflated layout. The constructor looks up each widget
 * under source by resource id and stores it in the fragment's fields. It also routes clicks on the
 * alarm and light image buttons to the fragment's onClick through DebouncedClickListener. The two
 * clickable views are kept here as well, because unbind must reach them to remove their listeners
 * after the fragment's fields are nulled. The constructor must run after inflation, and unbind may
 * run only once per instance.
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

public class NVRLightningOperFragment_ViewBinding implements Unbinder {
  private NVRLightningOperFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View alarmView;

  private View lightView;

  @UiThread
  public NVRLightningOperFragment_ViewBinding(final NVRLightningOperFragment target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the typed field and the click source, so the view is fetched once
    // and then cast.
    view = ViewFinder.findRequiredView(source, 2131362862, "field 'homeWindowAlarm' and method 'onClick'");
    target.homeWindowAlarm = ViewFinder.castView(view, 2131362862, "field 'homeWindowAlarm'", ImageView.class);
    alarmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.homeAlarmVuelve = ViewFinder.findRequiredViewAsType(source, 2131362859, "field 'homeAlarmVuelve'", TextView.class);
    target.homeAlarmSeekbar = ViewFinder.findRequiredViewAsType(source, 2131362858, "field 'homeAlarmSeekbar'", VerticalSeekBar.class);
    view = ViewFinder.findRequiredView(source, 2131362863, "field 'homeWindowLight' and method 'onClick'");
    target.homeWindowLight = ViewFinder.castView(view, 2131362863, "field 'homeWindowLight'", ImageView.class);
    lightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.homeLightVuelve = ViewFinder.findRequiredViewAsType(source, 2131362861, "field 'homeLightVuelve'", TextView.class);
    target.tv_light_name = ViewFinder.findRequiredViewAsType(source, 2131365458, "field 'tv_light_name'", TextView.class);
    target.homeLightSeekbar = ViewFinder.findRequiredViewAsType(source, 2131362860, "field 'homeLightSeekbar'", VerticalSeekBar.class);
    target.ly_siren = ViewFinder.findRequiredView(source, 2131364055, "field 'ly_siren'");
    target.ly_light = ViewFinder.findRequiredView(source, 2131363921, "field 'ly_light'");
  }

  @Override
  public void unbind() {
    NVRLightningOperFragment target = this.target;
    // target doubles as the bound flag: the first call nulls it, so a second call fails here
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWindowAlarm = null;
    target.homeAlarmVuelve = null;
    target.homeAlarmSeekbar = null;
    target.homeWindowLight = null;
    target.homeLightVuelve = null;
    target.tv_light_name = null;
    target.homeLightSeekbar = null;
    target.ly_siren = null;
    target.ly_light = null;

    // Listeners are removed after the fields are cleared; each anonymous listener captured target,
    // so leaving it attached would keep the fragment reachable from the views.
    alarmView.setOnClickListener(null);
    alarmView = null;
    lightView.setOnClickListener(null);
    lightView = null;
  }
}
