/*
 * Connects a ShareNVRLiveVideoActivity to the views of its inflated layout using the ButterKnife
 * runtime. The constructor looks up each view in source by id and casts it where a typed field
 * needs it. It stores each result on the activity and gives every clickable view a debouncing
 * listener that forwards to the activity's single onClick. Clickable views are also kept in the
 * numbered View fields. Unbind, which may be called only once, uses them after nulling the
 * activity's fields to detach every listener.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;

/**
 * Implements Unbinder so the owner can release all bindings through one unbind call.
 */
public class ShareNVRLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses a null value
   * here to detect a second call.
   */
  private ShareNVRLiveVideoActivity target;

  /**
   * Each numbered View field holds one view that received a click listener, nineteen in all,
   * including three that have no field on the activity; unbind needs these references to detach
   * the listeners.
   */
  private View view2131362184;

  private View view2131362589;

  private View view2131362590;

  private View view2131362899;

  private View view2131362888;

  private View view2131362902;

  private View view2131362901;

  private View view2131362900;

  private View view2131362071;

  private View view2131362881;

  private View view2131362898;

  private View view2131362923;

  private View view2131362909;

  private View view2131363930;

  private View view2131362913;

  private View view2131362893;

  private View view2131363428;

  private View view2131362069;

  private View view2131362869;

  /**
   * Must run on the main thread, as it touches views and sets listeners. If an id is missing from
   * source or holds a view of the wrong type, the ButterKnife helpers throw IllegalStateException
   * with the quoted description in the message. A layout change that drops or retypes one of these
   * views therefore fails here at bind time rather than later.
   */
  @UiThread
  public ShareNVRLiveVideoActivity_ViewBinding(ShareNVRLiveVideoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while it is cast, stored and
    // given its listener.
    View view;
    // Views that only need a field, with no click handling, are looked up and cast in one step.
    target.live_video_window = Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
    target.mNvrViewPager = Utils.findRequiredViewAsType(source, R.id.nvr_viewPager, "field 'mNvrViewPager'", QuaterViewPager.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_page_dot = Utils.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
    target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
    target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
    // Clickable views take three steps: find the raw view, cast it for the activity field, then
    // keep the uncast reference for unbind before attaching the listener.
    view = Utils.findRequiredView(source, R.id.share_nvr_live_video_click, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = Utils.castView(view, R.id.share_nvr_live_video_click, "field 'cb_menu_record'", TextView.class);
    view2131362184 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it from a task posted to the main thread. A burst of taps on this or any other
    // bound view therefore delivers only the first before that task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter, not the field, so it keeps
        // reaching the activity after unbind nulls this.target until the listener itself is
        // removed.
        target.onClick(v);
      }
    });
    // Flip and mirror both become TextView fields, so changing either in the layout to a widget
    // that does not extend TextView makes castView throw at bind time.
    view = Utils.findRequiredView(source, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip' and method 'onClick'");
    target.fosnvr_ib_flip = Utils.castView(view, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip'", TextView.class);
    view2131362589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror' and method 'onClick'");
    target.fosnvr_ib_mirror = Utils.castView(view, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror'", TextView.class);
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_nvr_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_menu_layout, "field 'll_nvr_live_video_menu_layout'", RelativeLayout.class);
    target.ll_nvr_live_video_operate_layout = Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_operate_layout, "field 'll_nvr_live_video_operate_layout'", ScrollView.class);
    target.i_bar = Utils.findRequiredViewAsType(source, R.id.i_bar, "field 'i_bar'", FrameLayout.class);
    // The layout menu buttons and the other clickable views below follow the same find, cast,
    // store and listen pattern; they all share one handler, which receives the clicked view as its
    // only means of telling them apart.
    view = Utils.findRequiredView(source, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr' and method 'onClick'");
    target.ib_menu_devide_nvr = Utils.castView(view, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr'", TextView.class);
    view2131362899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_return, "field 'full_screen_return' and method 'onClick'");
    target.full_screen_return = Utils.castView(view, R.id.full_screen_return, "field 'full_screen_return'", ImageButton.class);
    view2131362888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr' and method 'onClick'");
    target.ib_menu_single_nvr = Utils.castView(view, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr'", ImageButton.class);
    view2131362902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr' and method 'onClick'");
    target.ib_menu_quater_nvr = Utils.castView(view, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr'", ImageButton.class);
    view2131362901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr' and method 'onClick'");
    target.ib_menu_nine_nvr = Utils.castView(view, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr'", ImageButton.class);
    view2131362900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is stored on the activity uncast, so the field accepts whatever View type the
    // layout uses for this id.
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    view2131362071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two navigate images are field-only, unlike btn_navigate_right and btn_navigate_left,
    // which take clicks.
    target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    view2131362881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr' and method 'onClick'");
    target.ib_menu_capture_nvr = Utils.castView(view, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr'", TextView.class);
    view2131362898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sound, "field 'ib_sound' and method 'onClick'");
    target.ib_sound = Utils.castView(view, R.id.ib_sound, "field 'ib_sound'", TextView.class);
    view2131362923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_playback, "field 'ib_playback' and method 'onClick'");
    target.ib_playback = Utils.castView(view, R.id.ib_playback, "field 'ib_playback'", TextView.class);
    view2131362909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    // Also stored as a plain View, so no cast can fail for it.
    view = Utils.findRequiredView(source, R.id.ly_live_video_fragment, "field 'ly_live_video_fragment' and method 'onClick'");
    target.ly_live_video_fragment = view;
    view2131363930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_live_video_fragment = Utils.findRequiredViewAsType(source, R.id.fl_live_video_fragment, "field 'fl_live_video_fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_ptz, "field 'ib_ptz' and method 'onClick'");
    target.ib_ptz = Utils.castView(view, R.id.ib_ptz, "field 'ib_ptz'", TextView.class);
    view2131362913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_lights, "field 'ib_lights' and method 'onClick'");
    target.ib_lights = Utils.castView(view, R.id.ib_lights, "field 'ib_lights'", TextView.class);
    view2131362893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three views only get a listener: the activity has no field for them, so the stored
    // numbered reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.live_arrow_down, "method 'onClick'");
    view2131363428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fullPtzTouchView gets a click listener only, so onClick sees it but the activity cannot
    // reach it through a field.
    view = Utils.findRequiredView(source, R.id.fullPtzTouchView, "method 'onClick'");
    view2131362869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every activity field set by the constructor, then detaches every listener; a second
   * call throws because this.target is already null.
   */
  @Override
  public void unbind() {
    ShareNVRLiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first means a second call fails at the check above even if a later step
    // here throws.
    this.target = null;

    // Only the fields the constructor assigned are cleared; the three listener-only views have
    // none.
    target.live_video_window = null;
    target.mNvrViewPager = null;
    target.navigate_title = null;
    target.ll_page_dot = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.cb_menu_record = null;
    target.fosnvr_ib_flip = null;
    target.fosnvr_ib_mirror = null;
    target.ll_nvr_live_video_menu_layout = null;
    target.ll_nvr_live_video_operate_layout = null;
    target.i_bar = null;
    target.ib_menu_devide_nvr = null;
    target.full_screen_return = null;
    target.ib_menu_single_nvr = null;
    target.ib_menu_quater_nvr = null;
    target.ib_menu_nine_nvr = null;
    target.btn_navigate_right = null;
    target.iv_navigate_left = null;
    target.im_navigate_right = null;
    target.ib_full_screen = null;
    target.ib_menu_capture_nvr = null;
    target.ib_sound = null;
    target.ib_playback = null;
    target.tv_video_scale_rate = null;
    target.ly_live_video_fragment = null;
    target.fl_live_video_fragment = null;
    target.ib_ptz = null;
    target.ib_lights = null;

    // Detaching matters because each listener still holds the activity through the captured
    // parameter; each view field is then nulled so the binding keeps no view alive.
    view2131362184.setOnClickListener(null);
    view2131362184 = null;
    view2131362589.setOnClickListener(null);
    view2131362589 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131362899.setOnClickListener(null);
    view2131362899 = null;
    view2131362888.setOnClickListener(null);
    view2131362888 = null;
    view2131362902.setOnClickListener(null);
    view2131362902 = null;
    view2131362901.setOnClickListener(null);
    view2131362901 = null;
    view2131362900.setOnClickListener(null);
    view2131362900 = null;
    view2131362071.setOnClickListener(null);
    view2131362071 = null;
    view2131362881.setOnClickListener(null);
    view2131362881 = null;
    view2131362898.setOnClickListener(null);
    view2131362898 = null;
    view2131362923.setOnClickListener(null);
    view2131362923 = null;
    view2131362909.setOnClickListener(null);
    view2131362909 = null;
    view2131363930.setOnClickListener(null);
    view2131363930 = null;
    view2131362913.setOnClickListener(null);
    view2131362913 = null;
    view2131362893.setOnClickListener(null);
    view2131362893 = null;
    view2131363428.setOnClickListener(null);
    view2131363428 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362869.setOnClickListener(null);
    view2131362869 = null;
  }
}
