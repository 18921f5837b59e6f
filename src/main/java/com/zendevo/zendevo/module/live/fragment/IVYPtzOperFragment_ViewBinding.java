/*
 * Binds the fragment's annotated view fields and routes input from those views back to it. The
 * four zoom and focus buttons pass raw touches to onTouch, and the add-preset, restore and close
 * views pass clicks through DebouncedClickListener to onClick. The view references kept in this
 * object let unbind detach those listeners later. unbind also nulls every bound fragment field and
 * can succeed only once.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IVYPtzOperFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private IVYPtzOperFragment target;

  /**
   * These seven fields are kept only so unbind can remove the listeners set on the same views.
   */
  private View zoomAddView;
  private View zoomReduceView;
  private View focusAddView;
  private View focusReduceView;
  private View presetAddView;
  private View restorePositionView;
  private View closeView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public IVYPtzOperFragment_ViewBinding(IVYPtzOperFragment target, View source) {
    // Each listener-bearing view is looked up once, then cast and stored on the fragment, saved
    // here, and finally given its listener.
    this.target = target;

    target.live_video_ptz_view = ViewFinder.findViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", IVYLiveVideoPtzOperView.class);
    View view;
    view = ViewFinder.findView(source, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
    target.imgbtn_ptz_zoomadd = ViewFinder.castView(view, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
    zoomAddView = view;
    // The returned value is whatever the fragment's onTouch gives, which is false, so the button
    // keeps its own touch handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findView(source, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
    target.imgbtn_ptz_zoomreduce = ViewFinder.castView(view, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
    zoomReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findView(source, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
    target.imgbtn_ptz_focusadd = ViewFinder.castView(view, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
    focusAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findView(source, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
    target.imgbtn_ptz_focusreduce = ViewFinder.castView(view, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
    focusReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.fl_ptz_focus = ViewFinder.findViewAsType(source, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
    target.fl_ptz_zoom = ViewFinder.findViewAsType(source, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);
    view = ViewFinder.findView(source, R.id.ib_preset_add, "field 'ib_preset_add' and method 'onClick'");
    target.ib_preset_add = ViewFinder.castView(view, R.id.ib_preset_add, "field 'ib_preset_add'", TextView.class);
    presetAddView = view;
    // Clicks reach onClick only through onDebouncedClick, not through a plain OnClickListener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ptz_focus = ViewFinder.findViewAsType(source, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
    target.tv_ptz_zoom = ViewFinder.findViewAsType(source, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);
    view = ViewFinder.findView(source, R.id.restore_position, "field 'restore_position' and method 'onClick'");
    target.restore_position = ViewFinder.castView(view, R.id.restore_position, "field 'restore_position'", TextView.class);
    restorePositionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_ptz_close, "field 'iv_ptz_close' and method 'onClick'");
    target.iv_ptz_close = ViewFinder.castView(view, R.id.iv_ptz_close, "field 'iv_ptz_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast; the fragment checks this field for null before using it.
    target.view_ptz_gap = ViewFinder.findView(source, R.id.view_ptz_gap, "field 'view_ptz_gap'");
  }

  @Override
  public void unbind() {
    // Copying target and clearing the field before anything else makes any later unbind call throw
    // IllegalStateException.
    IVYPtzOperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.iv_ptz_close = null;
    target.view_ptz_gap = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding it after unbind.
    zoomAddView.setOnTouchListener(null);
    zoomAddView = null;
    zoomReduceView.setOnTouchListener(null);
    zoomReduceView = null;
    focusAddView.setOnTouchListener(null);
    focusAddView = null;
    focusReduceView.setOnTouchListener(null);
    focusReduceView = null;
    presetAddView.setOnClickListener(null);
    presetAddView = null;
    restorePositionView.setOnClickListener(null);
    restorePositionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
