/*
 * Binds BinocularPtzFragment's views and handlers. The constructor looks up each view in the
 * inflated layout by id and assigns it to the fragment's field. It routes touches on the four zoom
 * and focus buttons to onTouch, and clicks on three views to onClick. It keeps its own reference
 * to every view that got a listener, so unbind can detach those listeners after clearing the
 * fragment's fields. ButterKnife.bind in onCreateView creates this object, and the fragment's
 * onDestroy calls its unbind.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;

public class BinocularPtzFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private BinocularPtzFragment target;

  /**
   * Views that received listeners are held here so unbind can remove the listeners even though the
   * fragment's own fields are cleared first.
   */
  private View imgbtnPtzZoomAddView;

  private View imgbtnPtzZoomReduceView;

  private View imgbtnPtzFocusAddView;

  private View imgbtnPtzFocusReduceView;

  private View ibPresetAddView;

  private View restorePositionView;

  /**
   * The list button has no fragment field, so this is its only reference.
   */
  private View resetLiveMenuView;

  /**
   * setOnTouchListener without performClick triggers the ClickableViewAccessibility lint warning,
   * which is suppressed here.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BinocularPtzFragment_ViewBinding(final BinocularPtzFragment target, View source) {
    this.target = target;

    // The PTZ view is only assigned; no listener is attached.
    target.live_video_ptz_view = ViewFinder.findRequiredViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", IVYLiveVideoPtzOperView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
    target.imgbtn_ptz_zoomadd = ViewFinder.castView(view, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
    imgbtnPtzZoomAddView = view;
    // The fragment's return value is passed through, so onTouch decides whether the event is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
    target.imgbtn_ptz_zoomreduce = ViewFinder.castView(view, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
    imgbtnPtzZoomReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
    target.imgbtn_ptz_focusadd = ViewFinder.castView(view, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
    imgbtnPtzFocusAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
    target.imgbtn_ptz_focusreduce = ViewFinder.castView(view, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
    imgbtnPtzFocusReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.fl_ptz_focus = ViewFinder.findRequiredViewAsType(source, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
    target.fl_ptz_zoom = ViewFinder.findRequiredViewAsType(source, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);
    // The field and the click handler come from one lookup, and the same view is reused for both.
    view = ViewFinder.findRequiredView(source, R.id.ib_preset_add, "field 'ib_preset_add' and method 'onClick'");
    target.ib_preset_add = ViewFinder.castView(view, R.id.ib_preset_add, "field 'ib_preset_add'", TextView.class);
    ibPresetAddView = view;
    // Clicks are delivered to onClick through DebouncedClickListener's onDebouncedClick.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two labels are only assigned; they get no handlers.
    target.tv_ptz_focus = ViewFinder.findRequiredViewAsType(source, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
    target.tv_ptz_zoom = ViewFinder.findRequiredViewAsType(source, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.restore_position, "field 'restore_position' and method 'onClick'");
    target.restore_position = ViewFinder.castView(view, R.id.restore_position, "field 'restore_position'", TextView.class);
    restorePositionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is found only to attach onClick.
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_live_video_list, "method 'onClick'");
    resetLiveMenuView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before the work, so any repeated call hits the null check and throws.
    BinocularPtzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null checks skip view updates after unbinding.
    target.live_video_ptz_view = null;
    target.imgbtn_ptz_zoomadd = null;
    target.imgbtn_ptz_zoomreduce = null;
    target.imgbtn_ptz_focusadd = null;
    target.imgbtn_ptz_focusreduce = null;
    target.fl_ptz_focus = null;
    target.fl_ptz_zoom = null;
    target.ib_preset_add = null;
    target.tv_ptz_focus = null;
    target.tv_ptz_zoom = null;
    target.restore_position = null;

    // Each anonymous listener holds the final target, so removing the listeners and dropping the
    // views keeps the views from holding on to the fragment.
    imgbtnPtzZoomAddView.setOnTouchListener(null);
    imgbtnPtzZoomAddView = null;
    imgbtnPtzZoomReduceView.setOnTouchListener(null);
    imgbtnPtzZoomReduceView = null;
    imgbtnPtzFocusAddView.setOnTouchListener(null);
    imgbtnPtzFocusAddView = null;
    imgbtnPtzFocusReduceView.setOnTouchListener(null);
    imgbtnPtzFocusReduceView = null;
    ibPresetAddView.setOnClickListener(null);
    ibPresetAddView = null;
    restorePositionView.setOnClickListener(null);
    restorePositionView = null;
    resetLiveMenuView.setOnClickListener(null);
    resetLiveMenuView = null;
  }
}
