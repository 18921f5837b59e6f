/*
 * Binds the playback-settings activity's views and click handling. bind() hands straight to
 * ViewUnbinder, whose constructor looks up each view by resource id through the Finder, casts it
 * where the target field needs a subtype, and stores it in the activity's package-visible field.
 * Ten of those views also get a debouncing click listener that forwards to the activity's single
 * onClick(View). The unbinder keeps its own references to exactly those ten views, because two of
 * them have no field on the activity. unbind() must run once after bind. It clears the activity's
 * fields and the listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

/**
 * The type parameter accepts any subclass of the activity, so the same binder fills the inherited
 * fields. bind itself keeps no state; all lookups happen at once inside the ViewUnbinder
 * constructor.
 */
public class SDPlayBackSettingXh$$ViewBinder<T extends SDPlayBackSettingXh> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * An instance holds the target and every view it put a listener on. unbind can then detach those
   * listeners, including on views the activity never stores.
   */
  protected static class ViewUnbinder<T extends SDPlayBackSettingXh> implements Unbinder {
    protected T target;

    /**
     * These ten fields mirror the ten views that receive click listeners below. Each is set once
     * in the constructor and cleared in unbind.
     */
    private View sdSfvView;

    private View preMonthView;

    private View nextMonthView;

    private View closeCalendarView;

    private View calendarDateOutView;

    private View dateRightOutView;

    private View reloadRecordListView;

    private View navigateRightView;

    private View navigateLeftView;

    private View dateLeftOutView;

    /**
     * The lookup order follows the layout ids one by one. Every lookup is "required", so a layout
     * missing any of these ids fails during construction and leaves the activity partly bound.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is only used in ButterKnife's error message when the id is not
      // found in the source. It names both the field and the onClick method that depend on this
      // view.
      view = finder.findRequiredView(source, R.id.sd_sfv, "field 'sd_sfv' and method 'onClick'");
      // castView only checks that the view is a SDVideoSurfaceView and reports the field name if
      // not. The assignment on the next line does the actual cast.
      finder.castView(view, R.id.sd_sfv, "field 'sd_sfv'");
      target.sd_sfv = (SDVideoSurfaceView) view;
      sdSfvView = view;
      // ButterKnife's debouncing listener drops a click that arrives before the re-enable it posts
      // after the previous click has run. This means a fast double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Views without a click handler are fetched with findRequiredView or findRequiredViewAsType
      // and assigned directly. No reference to them is kept here, since there is no listener to
      // remove.
      target.ly_calendar_view_live = finder.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
      target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
      finder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'");
      target.iv_PreMonth = (ImageView) view;
      preMonthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
      finder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'");
      target.iv_NextMonth = (ImageView) view;
      nextMonthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The target field is a plain View, so no castView check is needed before assigning.
      view = finder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
      target.ly_close_calendar = view;
      closeCalendarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // findRequiredViewAsType combines the lookup and the type check in one call. A wrong view
      // type in the layout fails here with the field name in the message.
      target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
      target.ly_scrollview = finder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
      target.fl_playback_timeline = finder.findRequiredViewAsType(source, R.id.fl_playback_timeline, "field 'fl_playback_timeline'", FrameLayout.class);
      target.ly_out_calendar_date = finder.findRequiredViewAsType(source, R.id.ly_out_calendar_date, "field 'ly_out_calendar_date'", RelativeLayout.class);
      target.iv_date_right_out = finder.findRequiredViewAsType(source, R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
      finder.castView(view, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'");
      target.tv_calendar_date_out = (TextView) view;
      calendarDateOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
      target.ly_date_right_out = view;
      dateRightOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.timeline = finder.findRequiredViewAsType(source, R.id.playback_timeline, "field 'timeline'", PlayBackTimeLineView.class);
      view = finder.findRequiredView(source, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist' and method 'onClick'");
      finder.castView(view, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist'");
      target.iv_reload_recodelist = (ImageView) view;
      reloadRecordListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.iv_loading_sdvideo = finder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
      target.view_loadfail_bg = finder.findRequiredView(source, R.id.view_loadfail_bg, "field 'view_loadfail_bg'");
      view = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
      target.btn_navigate_right = view;
      navigateRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // btn_navigate_left has no field on the activity; it is only wired to onClick. The private
      // reference kept here is the only way unbind can reach it.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      navigateLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // As with the left navigate button, ly_date_left_out exists here only for its click
      // listener. dateLeftOutView is its sole reference.
      view = finder.findRequiredView(source, R.id.ly_date_left_out, "method 'onClick'");
      dateLeftOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Clears in three steps: the activity's view fields, then each listener together with its view
     * reference, then the target itself. A null target is the marker that unbinding has already
     * happened.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind. By then the view references below are already null and
      // would throw a NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All eighteen bound fields are nulled, including those that never had a listener, so the
      // activity holds no view references after unbind.
      target.sd_sfv = null;
      target.ly_calendar_view_live = null;
      target.tvCurrentMonth = null;
      target.iv_PreMonth = null;
      target.iv_NextMonth = null;
      target.ly_close_calendar = null;
      target.vp_calendar = null;
      target.ly_scrollview = null;
      target.fl_playback_timeline = null;
      target.ly_out_calendar_date = null;
      target.iv_date_right_out = null;
      target.tv_calendar_date_out = null;
      target.ly_date_right_out = null;
      target.timeline = null;
      target.iv_reload_recodelist = null;
      target.iv_loading_sdvideo = null;
      target.view_loadfail_bg = null;
      target.btn_navigate_right = null;

      // Removing each listener drops the anonymous class, which captures the activity through the
      // final target parameter. Otherwise the views would keep the activity reachable.
      sdSfvView.setOnClickListener(null);
      sdSfvView = null;
      preMonthView.setOnClickListener(null);
      preMonthView = null;
      nextMonthView.setOnClickListener(null);
      nextMonthView = null;
      closeCalendarView.setOnClickListener(null);
      closeCalendarView = null;
      calendarDateOutView.setOnClickListener(null);
      calendarDateOutView = null;
      dateRightOutView.setOnClickListener(null);
      dateRightOutView = null;
      reloadRecordListView.setOnClickListener(null);
      reloadRecordListView = null;
      navigateRightView.setOnClickListener(null);
      navigateRightView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;
      dateLeftOutView.setOnClickListener(null);
      dateLeftOutView = null;

      this.target = null;
    }
  }
}
