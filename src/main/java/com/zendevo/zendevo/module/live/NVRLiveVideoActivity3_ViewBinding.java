/*
 * Connects the live video activity's layout to its view fields and its single click handler. The
 * constructor looks up each view in source by resource id and stores it in the matching activity
 * field, cast to that field's widget type where one is given. For each clickable view it also
 * keeps its own reference and attaches a DebouncedClickListener that forwards the clicked view to
 * target.onClick. unbind undoes this once: it clears the activity fields, then detaches every
 * listener and drops the binding's view references. The constructor is marked for the UI thread
 * and needs every id below to be present under source.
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

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRLiveVideoActivity3_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays set from the constructor until unbind, and a null value is how
   * unbind detects that the bindings were already cleared.
   */
  private NVRLiveVideoActivity3 target;

  /**
   * Each view field below holds a view that was given a click listener, one field per listener.
   * This lets unbind detach the listener after the activity's own fields are nulled, and also for
   * views the activity keeps no field for.
   */
  private View viewCbMenuRecord;

  private View viewFosnvrIbFlip;

  private View viewFosnvrIbMirror;

  private View viewIbMenuDevideNvr;

  private View viewFullScreenReturn;

  private View viewIbMenuSingleNvr;

  private View viewIbMenuQuaterNvr;

  private View viewIbMenuNineNvr;

  private View viewIbLiveVideoOnlineSupport;

  private View viewTvHdsd;

  private View viewBtnNavigateRight;

  private View viewIbFullScreen;

  private View viewIbMenuCaptureNvr;

  private View viewIbSound;

  private View viewIbTalk;

  private View viewLyLiveVideoFragment;

  private View viewIbPtz;

  private View viewIbLights;

  private View viewIbPlayback;

  private View viewLlHdSd;

  private View viewBtnNavigateLeft;

  private View viewIAddNvr;

  private View viewBtnCancel;

  private View viewBtnOk;

  private View viewBtnFosnvrCtrlOpen;

  private View viewBtnFosnvrCtrlClose;

  private View viewButtonContinue;

  private View viewButtonClose;

  /**
   * Marked for the UI thread because it calls setOnClickListener on views, which Android expects
   * on the thread that owns the view hierarchy.
   */
  @UiThread
  public NVRLiveVideoActivity3_ViewBinding(final NVRLiveVideoActivity3 target, View source) {
    this.target = target;

    // Scratch variable reused for every click-bound lookup. Each value is copied into a binding
    // field before the next lookup overwrites it.
    View view;
    // Fields with no click handler need only one call that both finds the view and types it. The
    // description string names the field the lookup serves.
    target.live_video_window = ViewFinder.findRequiredViewAsType(source, R.id.flNVRLiveVideoWindow, "field 'live_video_window'", FrameLayout.class);
    target.mNvrViewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'mNvrViewPager'", QuaterViewPager.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.tvNavigateTitle, "field 'navigate_title'", TextView.class);
    // The id llp feeds the field ll_page_dot, so the id and the field are not paired by name.
    // Renaming either side means editing this line.
    target.ll_page_dot = ViewFinder.findRequiredViewAsType(source, R.id.llp, "field 'll_page_dot'", LinearLayout.class);
    target.iv_net_flow_speed = ViewFinder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
    target.iv_recording_time = ViewFinder.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = ViewFinder.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = ViewFinder.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
    // Click-bound views are first fetched as a plain View so the same reference can be kept in
    // viewCbMenuRecord and given a listener. castView then types it for the activity field. The
    // description names both the field and the method it serves.
    view = ViewFinder.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = ViewFinder.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'", TextView.class);
    viewCbMenuRecord = view;
    // All 28 listeners forward to the same target.onClick and pass the clicked view, so that
    // handler must tell the sources apart by the view it receives. Clicks pass through
    // DebouncedClickListener before they reach it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip' and method 'onClick'");
    target.fosnvr_ib_flip = ViewFinder.castView(view, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip'", TextView.class);
    viewFosnvrIbFlip = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror' and method 'onClick'");
    target.fosnvr_ib_mirror = ViewFinder.castView(view, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror'", TextView.class);
    viewFosnvrIbMirror = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout id ll_live_video_menu_layout goes into ll_nvr_live_video_menu_layout, and the next
    // line does the same for the operate layout, so the layout names and activity names differ
    // here.
    target.ll_nvr_live_video_menu_layout = ViewFinder.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_nvr_live_video_menu_layout'", RelativeLayout.class);
    // The class passed here must match both the widget the layout declares at this id and the
    // field's declared type. This one is a ScrollView, while the similarly named operate_layout1
    // further down is a LinearLayout.
    target.ll_nvr_live_video_operate_layout = ViewFinder.findRequiredViewAsType(source, R.id.ll_live_video_operate_layout, "field 'll_nvr_live_video_operate_layout'", ScrollView.class);
    // The id ib feeds the field i_bar.
    target.i_bar = ViewFinder.findRequiredViewAsType(source, R.id.ib, "field 'i_bar'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr' and method 'onClick'");
    target.ib_menu_devide_nvr = ViewFinder.castView(view, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr'", TextView.class);
    viewIbMenuDevideNvr = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.full_screen_return, "field 'full_screen_return' and method 'onClick'");
    // Unlike the TextView-typed menu entries around it, full_screen_return and the three layout
    // buttons after it are cast to ImageButton. Changing a widget type in the layout means
    // changing the class here as well.
    target.full_screen_return = ViewFinder.castView(view, R.id.full_screen_return, "field 'full_screen_return'", ImageButton.class);
    viewFullScreenReturn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr' and method 'onClick'");
    target.ib_menu_single_nvr = ViewFinder.castView(view, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr'", ImageButton.class);
    viewIbMenuSingleNvr = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr' and method 'onClick'");
    target.ib_menu_quater_nvr = ViewFinder.castView(view, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr'", ImageButton.class);
    viewIbMenuQuaterNvr = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr' and method 'onClick'");
    target.ib_menu_nine_nvr = ViewFinder.castView(view, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr'", ImageButton.class);
    viewIbMenuNineNvr = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_live_video_online_support, "field 'ib_live_video_online_support' and method 'onClick'");
    target.ib_live_video_online_support = ViewFinder.castView(view, R.id.ib_live_video_online_support, "field 'ib_live_video_online_support'", TextView.class);
    viewIbLiveVideoOnlineSupport = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
    target.tv_hdsd = ViewFinder.castView(view, R.id.tv_hdsd, "field 'tv_hdsd'", TextView.class);
    viewTvHdsd = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    // Stored without castView, so the activity field receives the looked-up View as it is.
    target.btn_navigate_right = view;
    viewBtnNavigateRight = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two images get no listener. The matching btn_navigate_left is bound for clicks only,
    // further down.
    target.iv_navigate_left = ViewFinder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.im_navigate_right = ViewFinder.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    viewIbFullScreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr' and method 'onClick'");
    target.ib_menu_capture_nvr = ViewFinder.castView(view, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr'", TextView.class);
    viewIbMenuCaptureNvr = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_sound, "field 'ib_sound' and method 'onClick'");
    target.ib_sound = ViewFinder.castView(view, R.id.ib_sound, "field 'ib_sound'", TextView.class);
    viewIbSound = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_talk, "field 'ib_talk' and method 'onClick'");
    target.ib_talk = ViewFinder.castView(view, R.id.ib_talk, "field 'ib_talk'", TextView.class);
    viewIbTalk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_nvr_live_video_operate_layout1 = ViewFinder.findRequiredViewAsType(source, R.id.ll_live_video_operate_layout1, "field 'll_nvr_live_video_operate_layout1'", LinearLayout.class);
    target.img_reddot = ViewFinder.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
    target.tv_video_scale_rate = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_live_video_fragment, "field 'ly_live_video_fragment' and method 'onClick'");
    // Like btn_navigate_right, this view is stored as a plain View with no cast.
    target.ly_live_video_fragment = view;
    viewLyLiveVideoFragment = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // A separate FrameLayout lookup with no listener; only the ly_ view above receives clicks.
    target.fl_live_video_fragment = ViewFinder.findRequiredViewAsType(source, R.id.fl_live_video_fragment, "field 'fl_live_video_fragment'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_ptz, "field 'ib_ptz' and method 'onClick'");
    target.ib_ptz = ViewFinder.castView(view, R.id.ib_ptz, "field 'ib_ptz'", TextView.class);
    viewIbPtz = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_lights, "field 'ib_lights' and method 'onClick'");
    target.ib_lights = ViewFinder.castView(view, R.id.ib_lights, "field 'ib_lights'", TextView.class);
    viewIbLights = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id bs_low_power_countdown feeds rl_lowPower_countdown.
    target.rl_lowPower_countdown = ViewFinder.findRequiredViewAsType(source, R.id.bs_low_power_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
    target.tv_time_countdown = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tv_time_countdown'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_playback, "field 'ib_playback' and method 'onClick'");
    target.ib_playback = ViewFinder.castView(view, R.id.ib_playback, "field 'ib_playback'", TextView.class);
    viewIbPlayback = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the eight after it have no activity field. They are bound only for clicks, so
    // the view field here is their only reference and must stay until unbind.
    view = ViewFinder.findRequiredView(source, R.id.llHdSd, "method 'onClick'");
    viewLlHdSd = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.i_add_nvr, "method 'onClick'");
    viewIAddNvr = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_fosnvr_ctrl_open, "method 'onClick'");
    viewBtnFosnvrCtrlOpen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_fosnvr_ctrl_close, "method 'onClick'");
    viewBtnFosnvrCtrlClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_continue, "method 'onClick'");
    viewButtonContinue = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_close, "method 'onClick'");
    viewButtonClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding field is copied to a local and nulled before any other work. A second call to
    // unbind therefore fails at the guard with IllegalStateException, instead of clearing fields
    // twice or calling through the already-nulled view fields.
    NVRLiveVideoActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled here. A field added to the constructor
    // needs a matching line here, or the activity keeps pointing at the old view.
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
    target.ib_live_video_online_support = null;
    target.tv_hdsd = null;
    target.btn_navigate_right = null;
    target.iv_navigate_left = null;
    target.im_navigate_right = null;
    target.ib_full_screen = null;
    target.ib_menu_capture_nvr = null;
    target.ib_sound = null;
    target.ib_talk = null;
    target.ll_nvr_live_video_operate_layout1 = null;
    target.img_reddot = null;
    target.tv_video_scale_rate = null;
    target.ly_live_video_fragment = null;
    target.fl_live_video_fragment = null;
    target.ib_ptz = null;
    target.ib_lights = null;
    target.rl_lowPower_countdown = null;
    target.tv_time_countdown = null;
    target.ib_playback = null;

    // Listeners are removed after the fields because they still capture the activity. Without
    // this, a click on a view that outlives the binding would still call target.onClick. Each
    // field is nulled after its listener is cleared, and the nine click-only views are reached
    // only through these fields.
    viewCbMenuRecord.setOnClickListener(null);
    viewCbMenuRecord = null;
    viewFosnvrIbFlip.setOnClickListener(null);
    viewFosnvrIbFlip = null;
    viewFosnvrIbMirror.setOnClickListener(null);
    viewFosnvrIbMirror = null;
    viewIbMenuDevideNvr.setOnClickListener(null);
    viewIbMenuDevideNvr = null;
    viewFullScreenReturn.setOnClickListener(null);
    viewFullScreenReturn = null;
    viewIbMenuSingleNvr.setOnClickListener(null);
    viewIbMenuSingleNvr = null;
    viewIbMenuQuaterNvr.setOnClickListener(null);
    viewIbMenuQuaterNvr = null;
    viewIbMenuNineNvr.setOnClickListener(null);
    viewIbMenuNineNvr = null;
    viewIbLiveVideoOnlineSupport.setOnClickListener(null);
    viewIbLiveVideoOnlineSupport = null;
    viewTvHdsd.setOnClickListener(null);
    viewTvHdsd = null;
    viewBtnNavigateRight.setOnClickListener(null);
    viewBtnNavigateRight = null;
    viewIbFullScreen.setOnClickListener(null);
    viewIbFullScreen = null;
    viewIbMenuCaptureNvr.setOnClickListener(null);
    viewIbMenuCaptureNvr = null;
    viewIbSound.setOnClickListener(null);
    viewIbSound = null;
    viewIbTalk.setOnClickListener(null);
    viewIbTalk = null;
    viewLyLiveVideoFragment.setOnClickListener(null);
    viewLyLiveVideoFragment = null;
    viewIbPtz.setOnClickListener(null);
    viewIbPtz = null;
    viewIbLights.setOnClickListener(null);
    viewIbLights = null;
    viewIbPlayback.setOnClickListener(null);
    viewIbPlayback = null;
    viewLlHdSd.setOnClickListener(null);
    viewLlHdSd = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewIAddNvr.setOnClickListener(null);
    viewIAddNvr = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnFosnvrCtrlOpen.setOnClickListener(null);
    viewBtnFosnvrCtrlOpen = null;
    viewBtnFosnvrCtrlClose.setOnClickListener(null);
    viewBtnFosnvrCtrlClose = null;
    viewButtonContinue.setOnClickListener(null);
    viewButtonContinue = null;
    viewButtonClose.setOnClickListener(null);
    viewButtonClose = null;
  }
}
