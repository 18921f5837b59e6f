/*
 * Connects the schedule activity to its layout: the constructor of the nested unbinder looks up
 * each required view from the source, stores eight of them in the activity's fields, and gives
 * twelve views a debouncing click listener that forwards to the activity's single onClick handler.
 * bind does nothing but create that unbinder, so all lookups happen at bind time. unbind reverses
 * the work by clearing the activity's view fields, detaching every listener and dropping its own
 * references. It throws if called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * Binder for the activity; bind hands all work to a new ViewUnbinder and returns it, so the caller
 * must keep that object to release the views later.
 */
public class NVRNightVisionScheduleActivity$$ViewBinder<T extends NVRNightVisionScheduleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus every view that received a click listener, so that unbind can
   * detach exactly those listeners.
   */
  protected static class ViewUnbinder<T extends NVRNightVisionScheduleActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    protected T target;

    /**
     * This and the following view fields exist only so unbind can reach the clicked views again;
     * apart from the save view, none of them is exposed on the activity.
     */
    private View viewNavigateSave;

    private View viewNavigateLeft;

    private View viewNightVisionAuto;

    private View viewNightVisionOff;

    private View viewNightVisionOn;

    private View viewNightVisionSchedule;

    private View viewNightVisionStart1;

    private View viewNightVisionEnd1;

    private View viewNightVisionStart2;

    private View viewNightVisionEnd2;

    private View viewNightVisionStart3;

    private View viewNightVisionEnd3;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at once if the id is missing from the layout or the view has
      // the wrong type; the quoted text names the field in that failure message.
      target.night_vision_start_time_1 = finder.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
      target.night_vision_start_time_2 = finder.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
      target.night_vision_start_time_3 = finder.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
      target.night_vision_end_time_1 = finder.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
      target.night_vision_end_time_2 = finder.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
      target.night_vision_end_time_3 = finder.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
      target.ll_night_vision_schedule = finder.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
      // The save view is both stored on the activity, which toggles its visibility, and given a
      // click listener, so its description names the field and the method.
      view = finder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
      target.ly_navigate_save = view;
      viewNavigateSave = view;
      // Every listener calls the same target.onClick, which tells the views apart by id; the
      // debouncing base class drops rapid repeat clicks so one tap does not start two requests.
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // From here on the views are only click sources: they are not stored on the activity, only
      // in this unbinder.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_night_vision_auto, "method 'onClick'");
      viewNightVisionAuto = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_night_vision_off, "method 'onClick'");
      viewNightVisionOff = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_night_vision_on, "method 'onClick'");
      viewNightVisionOn = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_night_vision_schedule, "method 'onClick'");
      viewNightVisionSchedule = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
      viewNightVisionStart1 = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
      viewNightVisionEnd1 = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
      viewNightVisionStart2 = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
      viewNightVisionEnd2 = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
      viewNightVisionStart3 = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
      viewNightVisionEnd3 = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check with a null target and throws instead of failing later
      // on the already nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears the activity's view fields first so the activity no longer holds the layout's views
      // after unbinding.
      target.night_vision_start_time_1 = null;
      target.night_vision_start_time_2 = null;
      target.night_vision_start_time_3 = null;
      target.night_vision_end_time_1 = null;
      target.night_vision_end_time_2 = null;
      target.night_vision_end_time_3 = null;
      target.ll_night_vision_schedule = null;
      target.ly_navigate_save = null;

      // Each anonymous listener captures the target, so removing it keeps the views from holding
      // the activity; the local reference is then dropped as well.
      viewNavigateSave.setOnClickListener(null);
      viewNavigateSave = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewNightVisionAuto.setOnClickListener(null);
      viewNightVisionAuto = null;
      viewNightVisionOff.setOnClickListener(null);
      viewNightVisionOff = null;
      viewNightVisionOn.setOnClickListener(null);
      viewNightVisionOn = null;
      viewNightVisionSchedule.setOnClickListener(null);
      viewNightVisionSchedule = null;
      viewNightVisionStart1.setOnClickListener(null);
      viewNightVisionStart1 = null;
      viewNightVisionEnd1.setOnClickListener(null);
      viewNightVisionEnd1 = null;
      viewNightVisionStart2.setOnClickListener(null);
      viewNightVisionStart2 = null;
      viewNightVisionEnd2.setOnClickListener(null);
      viewNightVisionEnd2 = null;
      viewNightVisionStart3.setOnClickListener(null);
      viewNightVisionStart3 = null;
      viewNightVisionEnd3.setOnClickListener(null);
      viewNightVisionEnd3 = null;

      // Marks the unbinder as used, which the check at the top relies on.
      this.target = null;
    }
  }
}
