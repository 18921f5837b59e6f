/*
 * Connects DoorbellCallActivity to the views under a given source view. The constructor looks up
 * each view by numeric id and stores it in the activity's fields. For each clickable view it also
 * installs a listener whose onDebouncedClick forwards to target.onClick. Every view that gets a
 * listener is kept in a private field of this class so that unbind can detach it later. unbind
 * clears the activity's view fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DoorbellCallActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields the constructor fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private DoorbellCallActivity target;

  /**
   * Each view-numbered field holds one view that received a click listener, named after its id, so
   * that unbind can remove exactly those listeners; unbind visits them in the same order as these
   * declarations.
   */
  private View view2131362874;

  private View view2131362876;

  private View view2131362870;

  private View view2131362896;

  private View view2131362182;

  private View view2131364701;

  private View view2131362886;

  private View view2131362881;

  private View view2131362156;

  private View view2131362811;

  private View view2131362945;

  private View view2131362812;

  private View view2131362883;

  private View view2131362940;

  /**
   * Every lookup and listener registration happens here, in one pass over source, and it is marked
   * to run on the UI thread because it touches views.
   */
  @UiThread
  public DoorbellCallActivity_ViewBinding(DoorbellCallActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: it holds the looked-up View long enough to
    // cast it, store it and attach the listener.
    View view;
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, 2131363044, "field 'imgv_loading'", ImageView.class
    );
    target.tv_connect_error_describe = ViewFinder.findRequiredViewAsType(source, 2131365211, "field 'tv_connect_error_describe'", TextView.class);
    target.tv_name = ViewFinder.findRequiredViewAsType(source, 2131365541, "field 'tv_name'", TextView.class);
    target.tocuch_call_time = ViewFinder.findRequiredViewAsType(source, 2131365019, "field 'tocuch_call_time'", TextView.class);
    target.stat_tv = ViewFinder.findRequiredViewAsType(source, 2131364838, "field 'stat_tv'", TextView.class);
    // Clickable views with a field take three steps: findRequiredView returns a plain View,
    // castView narrows it to the field's declared type, and the uncast View is kept in
    // view2131362874 for unbind; the quoted text names both the field and the handler.
    view = ViewFinder.findRequiredView(source, 2131362874, "field 'ibCallAccept' and method 'onClick'");
    target.ibCallAccept = ViewFinder.castView(view, 2131362874, "field 'ibCallAccept'", TextView.class);
    view2131362874 = view;
    // The anonymous listener captures target and passes the clicked view through, so
    // DoorbellCallActivity.onClick must tell the buttons apart by v; every clickable view below is
    // wired the same way.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362876, "field 'ibCallRefuse' and method 'onClick'");
    target.ibCallRefuse = ViewFinder.castView(view, 2131362876, "field 'ibCallRefuse'", TextView.class);
    view2131362876 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.richmedia_pic = ViewFinder.findRequiredViewAsType(source,
        2131364463, "field 'richmedia_pic'", ImageView.class);
    target.rl_live_video_oper_layout = ViewFinder.findRequiredViewAsType(source, 2131364602, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, 2131362870, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = ViewFinder.castView(view, 2131362870, "field 'ib_audio'", ImageView.class);
    view2131362870 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_net_flow_speed = ViewFinder.findRequiredViewAsType(source, 2131363270, "field 'iv_net_flow_speed'", TextView.class);
    target.iv_recording_time = ViewFinder.findRequiredViewAsType(source, 2131363306, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = ViewFinder.findRequiredViewAsType(source, 2131364642, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = ViewFinder.findRequiredViewAsType(source, 2131363302, "field 'iv_recording_status'", ImageView.class);
    target.ly_call_doorbell = ViewFinder.findRequiredViewAsType(source, 2131363813, "field 'ly_call_doorbell'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, 2131362896, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = ViewFinder.castView(view, 2131362896, "field 'ib_menu_capture'", ImageView.class);
    view2131362896 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362182, "field 'cb_menu_record' and method 'onClick'");
    // Although cb_menu_record is a CheckBox, it is wired through the same click listener and
    // onClick handler as the buttons rather than through a checked-state listener.
    target.cb_menu_record = ViewFinder.castView(view, 2131362182, "field 'cb_menu_record'", CheckBox.class);
    view2131362182 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_live_video_menu_layout = ViewFinder.findRequiredViewAsType(source, 2131363590, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.tv_connecting_describe = ViewFinder.findRequiredViewAsType(source,
        2131365215, "field 'tv_connecting_describe'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131364701, "field 's_drop_out' and method 'onClick'");
    target.s_drop_out = ViewFinder.castView(view, 2131364701, "field 's_drop_out'", TextView.class
    );
    view2131364701 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.device_share_permission = ViewFinder.findRequiredViewAsType(source, 2131362311, "field 'device_share_permission'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131362886, "field 'ib_full_screen_return' and method 'onClick'");
    target.ib_full_screen_return = ViewFinder.castView(view, 2131362886, "field 'ib_full_screen_return'", ImageButton.class);
    view2131362886 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_swipe_left = ViewFinder.findRequiredViewAsType(source,
        2131363382, "field 'iv_swipe_left'", ImageView.class);
    target.iv_swipe_right = ViewFinder.findRequiredViewAsType(source,
        2131363383, "field 'iv_swipe_right'", ImageView.class);
    target.iv_swipe_up = ViewFinder.findRequiredViewAsType(source,
        2131363384, "field 'iv_swipe_up'", ImageView.class);
    target.iv_swipe_down = ViewFinder.findRequiredViewAsType(source,
        2131363381, "field 'iv_swipe_down'", ImageView.class);
    target.live_video_window = ViewFinder.findRequiredViewAsType(source, 2131363447, "field 'live_video_window'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, 2131362881, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = ViewFinder.castView(view, 2131362881, "field 'ib_full_screen'", ImageButton.class);
    view2131362881 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // These two are fetched with findRequiredView alone and no cast, so the target fields receive
    // plain View instances.
    target.ll_full_screen_func_menu = ViewFinder.findRequiredView(source, 2131363564, "field 'll_full_screen_func_menu'");
    target.ll_full_screen_call_func_menu = ViewFinder.findRequiredView(source, 2131363563, "field 'll_full_screen_call_func_menu'");
    view = ViewFinder.findRequiredView(source, 2131362156, "field 'cb_full_screen_record' and method 'onClick'");
    target.cb_full_screen_record = ViewFinder.castView(view, 2131362156, "field 'cb_full_screen_record'", CheckBox.class);
    view2131362156 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.live_video_frame = ViewFinder.findRequiredViewAsType(source, 2131363439, "field 'live_video_frame'", LiveVideoFrame.class);
    target.live_surface_view = ViewFinder.findRequiredViewAsType(source, 2131363431, "field 'live_surface_view'", DoorbellVideoSurfaceView.class);
    // From here on views are bound only for their click handler: no field on the activity is
    // written, and the View is kept solely so unbind can remove its listener.
    view = ViewFinder.findRequiredView(source, 2131362811, "method 'onClick'");
    view2131362811 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362945, "method 'onClick'");
    view2131362945 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362812, "method 'onClick'");
    view2131362812 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362883, "method 'onClick'");
    view2131362883 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362940, "method 'onClick'");
    view2131362940 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor: it drops the activity's view references and removes every listener
   * this binding installed.
   */
  @Override
  public void unbind() {
    DoorbellCallActivity target = this.target;
    // Reading and clearing this.target before anything else makes a second call fail fast here,
    // instead of reaching setOnClickListener on fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so code in the activity that runs after
    // unbinding must not rely on them.
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.tv_name = null;
    target.tocuch_call_time = null;
    target.stat_tv = null;
    target.ibCallAccept = null;
    target.ibCallRefuse = null;
    target.richmedia_pic = null;
    target.rl_live_video_oper_layout = null;
    target.ib_audio = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.ly_call_doorbell = null;
    target.ib_menu_capture = null;
    target.cb_menu_record = null;
    target.ll_live_video_menu_layout = null;
    target.tv_connecting_describe = null;
    target.s_drop_out = null;
    target.device_share_permission = null;
    target.ib_full_screen_return = null;
    target.iv_swipe_left = null;
    target.iv_swipe_right = null;
    target.iv_swipe_up = null;
    target.iv_swipe_down = null;
    target.live_video_window = null;
    target.ib_full_screen = null;
    target.ll_full_screen_func_menu = null;
    target.ll_full_screen_call_func_menu = null;
    target.cb_full_screen_record = null;
    target.live_video_frame = null;
    target.live_surface_view = null;

    // Each anonymous listener holds a reference to target, so removing it stops the view from
    // keeping the activity reachable; the field is then cleared as well.
    view2131362874.setOnClickListener(null);
    view2131362874 = null;
    view2131362876.setOnClickListener(null);
    view2131362876 = null;
    view2131362870.setOnClickListener(null);
    view2131362870 = null;
    view2131362896.setOnClickListener(null);
    view2131362896 = null;
    view2131362182.setOnClickListener(null);
    view2131362182 = null;
    view2131364701.setOnClickListener(null);
    view2131364701 = null;
    view2131362886.setOnClickListener(null);
    view2131362886 = null;
    view2131362881.setOnClickListener(null);
    view2131362881 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
    view2131362811.setOnClickListener(null);
    view2131362811 = null;
    view2131362945.setOnClickListener(null);
    view2131362945 = null;
    view2131362812.setOnClickListener(null);
    view2131362812 = null;
    view2131362883.setOnClickListener(null);
    view2131362883 = null;
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
  }
}
