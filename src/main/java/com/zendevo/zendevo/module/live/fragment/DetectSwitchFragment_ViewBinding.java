/*
 * Connects DetectSwitchFragment to its inflated layout. The constructor finds the twelve title and
 * switch TextViews by id and stores them in the fragment's fields. It also gives each of the six
 * detection rows a DebouncedClickListener that forwards the clicked view to the fragment's
 * onclick. unbind reverses all of this and may be called only once.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DetectSwitchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and uses the null to detect a second call.
   */
  private DetectSwitchFragment target;

  /**
   * The row views are kept so unbind can remove their click listeners.
   */
  private View viewIo;

  private View viewHuman;

  private View viewMotion;

  private View viewSound;

  private View viewTemperature;

  private View viewHumidity;

  @UiThread
  public DetectSwitchFragment_ViewBinding(final DetectSwitchFragment target, View source) {
    this.target = target;

    View view;
    // Each id is looked up in the inflated source view and cast to TextView; the quoted text names
    // the field being bound.
    target.tv_motion_detection = ViewFinder.findViewAsType(source, R.id.tv_motion_detection, "field 'tv_motion_detection'", TextView.class);
    target.tv_sound_detection = ViewFinder.findViewAsType(source, R.id.tv_sound_detection, "field 'tv_sound_detection'", TextView.class);
    target.tv_tem_detection = ViewFinder.findViewAsType(source, R.id.tv_tem_detection, "field 'tv_tem_detection'", TextView.class);
    target.tv_io_detection = ViewFinder.findViewAsType(source, R.id.tv_io_detection, "field 'tv_io_detection'", TextView.class);
    target.tv_humidity_detection = ViewFinder.findViewAsType(source, R.id.tv_humidity_detection, "field 'tv_humidity_detection'", TextView.class);
    target.tv_human_detection = ViewFinder.findViewAsType(source, R.id.tv_human_detection, "field 'tv_human_detection'", TextView.class);
    target.live_detect_motion_switch = ViewFinder.findViewAsType(source, R.id.live_detect_motion_switch, "field 'live_detect_motion_switch'", TextView.class);
    target.live_detect_human_switch = ViewFinder.findViewAsType(source, R.id.live_detect_human_switch, "field 'live_detect_human_switch'", TextView.class);
    target.live_detect_sound_switch = ViewFinder.findViewAsType(source, R.id.live_detect_sound_switch, "field 'live_detect_sound_switch'", TextView.class);
    target.live_detect_temperature_switch = ViewFinder.findViewAsType(source, R.id.live_detect_temperature_switch, "field 'live_detect_temperature_switch'", TextView.class);
    target.live_detect_humidity_switch = ViewFinder.findViewAsType(source, R.id.live_detect_humidity_switch, "field 'live_detect_humidity_switch'", TextView.class);
    target.live_detect_io_switch = ViewFinder.findViewAsType(source, R.id.live_detect_io_switch, "field 'live_detect_io_switch'", TextView.class);
    // Each row's listener captures target and passes the tapped view on, so onclick can branch on
    // its id; all six rows share that one handler.
    view = ViewFinder.findView(source, R.id.rl_motion, "method 'onclick'");
    viewMotion = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_human, "method 'onclick'");
    viewHuman = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_sound, "method 'onclick'");
    viewSound = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_temperature, "method 'onclick'");
    viewTemperature = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_humidity, "method 'onclick'");
    viewHumidity = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_io, "method 'onclick'");
    viewIo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetectSwitchFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's asynchronous callbacks see unbound labels and
    // skip drawing.
    target.tv_motion_detection = null;
    target.tv_sound_detection = null;
    target.tv_tem_detection = null;
    target.tv_io_detection = null;
    target.tv_humidity_detection = null;
    target.tv_human_detection = null;
    target.live_detect_motion_switch = null;
    target.live_detect_human_switch = null;
    target.live_detect_sound_switch = null;
    target.live_detect_temperature_switch = null;
    target.live_detect_humidity_switch = null;
    target.live_detect_io_switch = null;

    // Removing each listener drops the row's reference to the anonymous listener, which holds the
    // fragment.
    viewMotion.setOnClickListener(null);
    viewMotion = null;
    viewHuman.setOnClickListener(null);
    viewHuman = null;
    viewSound.setOnClickListener(null);
    viewSound = null;
    viewTemperature.setOnClickListener(null);
    viewTemperature = null;
    viewHumidity.setOnClickListener(null);
    viewHumidity = null;
    viewIo.setOnClickListener(null);
    viewIo = null;
  }
}
