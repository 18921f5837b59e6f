/*
 * Binds LiveVideoCallActivity's view fields from a source view and routes clicks on seven controls
 * to target.onClick. Twenty-two activity fields are assigned, and four of the clicked controls
 * also fill a field. The remaining three are bound only for clicks. Each clicked view is kept in
 * its own field so that unbind can later detach its listener. unbind nulls every assigned activity
 * field, clears the seven listeners, and refuses to run twice.
 */
package com.zendevo.zendevo.module.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LiveVideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private LiveVideoCallActivity target;

  /**
   * This and the following view fields exist only so unbind can clear each control's click
   * listener.
   */
  private View viewIbAudio;

  private View viewIbMenuCapture;

  private View viewCbMenuCloseCameraPreview;

  private View viewIbMenuTalk;

  private View viewCbMenuClose;

  private View viewIvDeviceReconnectCountDown;

  private View viewIbHangoff;

  @UiThread
  public LiveVideoCallActivity_ViewBinding(final LiveVideoCallActivity target, View source) {
    // The lambda-free anonymous listeners below capture the final parameter target, not this
    // field, so they keep working until their listeners are removed.
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one call to the type declared on the activity.
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    target.tv_connect_error_describe = ViewFinder.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    target.tocuch_call_time = ViewFinder.findRequiredViewAsType(source, R.id.tocuch_call_time, "field 'tocuch_call_time'", TextView.class);
    target.rl_live_video_oper_layout = ViewFinder.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    // For a control that is both a field and a click target, the same looked-up view is cast for
    // the field, stored for unbind, and given a listener.
    view = ViewFinder.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = ViewFinder.castView(view, R.id.ib_audio, "field 'ib_audio'", ImageView.class);
    viewIbAudio = view;
    // Every listener in this constructor forwards to the same target.onClick, which tells the
    // controls apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_net_flow_speed = ViewFinder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
    // The recording time is a Chronometer, while the net flow speed above is a TextView.
    target.iv_recording_time = ViewFinder.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = ViewFinder.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = ViewFinder.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
    // Custom widget types are cast the same way as the platform views.
    target.live_video_snap_view = ViewFinder.findRequiredViewAsType(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = ViewFinder.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
    viewIbMenuCapture = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_connecting_describe = ViewFinder.findRequiredViewAsType(source, R.id.tv_connecting_describe, "field 'tv_connecting_describe'", TextView.class);
    // The camera preview container is kept as a plain View with no cast.
    target.fl_camera_preview = ViewFinder.findRequiredView(source, R.id.fl_camera_preview, "field 'fl_camera_preview'");
    view = ViewFinder.findRequiredView(source, R.id.cb_menu_close_camera_preview, "field 'cb_menu_close_camera_preview' and method 'onClick'");
    // The close-preview control is cast to ImageView for its field.
    target.cb_menu_close_camera_preview = ViewFinder.castView(view, R.id.cb_menu_close_camera_preview, "field 'cb_menu_close_camera_preview'", ImageView.class);
    viewCbMenuCloseCameraPreview = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onClick'");
    target.ib_menu_talk = ViewFinder.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'", ImageView.class);
    viewIbMenuTalk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video frame and surface view use the app's own widget classes, while the camera preview
    // is a platform SurfaceView.
    target.live_video_frame = ViewFinder.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
    target.live_surface_view = ViewFinder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    target.sv_camera_preview = ViewFinder.findRequiredViewAsType(source, R.id.sv_camera_preview, "field 'sv_camera_preview'", SurfaceView.class);
    target.tv_video_call_title = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_call_title, "field 'tv_video_call_title'", TextView.class);
    target.tv_video_call_device_name = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_call_device_name, "field 'tv_video_call_device_name'", TextView.class);
    target.ll_live_video_menu_layout = ViewFinder.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.ll_live_call_ptz_layout = ViewFinder.findRequiredViewAsType(source, R.id.ll_live_call_ptz_layout, "field 'll_live_call_ptz_layout'", LinearLayout.class);
    // This control and the next two have no activity field; they are looked up only to attach a
    // click listener.
    view = ViewFinder.findRequiredView(source, R.id.cb_menu_close, "method 'onClick'");
    viewCbMenuClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_device_reconnect_count_down, "method 'onClick'");
    viewIvDeviceReconnectCountDown = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hang-off control is the last of the seven click targets; all of them share one dispatch
    // method.
    view = ViewFinder.findRequiredView(source, R.id.ib_hangoff, "method 'onClick'");
    viewIbHangoff = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoCallActivity target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, 22 in all.
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.tocuch_call_time = null;
    target.rl_live_video_oper_layout = null;
    target.ib_audio = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.live_video_snap_view = null;
    target.ib_menu_capture = null;
    target.tv_connecting_describe = null;
    target.fl_camera_preview = null;
    target.cb_menu_close_camera_preview = null;
    target.ib_menu_talk = null;
    target.live_video_frame = null;
    target.live_surface_view = null;
    target.sv_camera_preview = null;
    target.tv_video_call_title = null;
    target.tv_video_call_device_name = null;
    target.ll_live_video_menu_layout = null;
    target.ll_live_call_ptz_layout = null;

    // Each of the seven stored views has its listener removed and its reference dropped.
    viewIbAudio.setOnClickListener(null);
    viewIbAudio = null;
    viewIbMenuCapture.setOnClickListener(null);
    viewIbMenuCapture = null;
    viewCbMenuCloseCameraPreview.setOnClickListener(null);
    viewCbMenuCloseCameraPreview = null;
    viewIbMenuTalk.setOnClickListener(null);
    viewIbMenuTalk = null;
    viewCbMenuClose.setOnClickListener(null);
    viewCbMenuClose = null;
    viewIvDeviceReconnectCountDown.setOnClickListener(null);
    viewIvDeviceReconnectCountDown = null;
    viewIbHangoff.setOnClickListener(null);
    viewIbHangoff = null;
  }
}
