/*
 * Wires NVRPtzOperFragment to its layout. It looks up the PTZ view, the four focus and zoom image
 * buttons, their frame containers and their labels, and stores them in the fragment's fields.
 * Every touch on the four buttons is forwarded to the fragment's onTouch, and its result is
 * returned to the framework. Each button is also kept here so unbind can strip its touch listener
 * after clearing the fragment's fields; unbind is valid once per instance.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.live.userwidget.NVRLiveVideoPtzOperView;

import app.binding.ViewFinder;

public class NVRPtzOperFragment_ViewBinding implements Unbinder {
  private NVRPtzOperFragment target;

  private View zoomAddView;

  private View zoomReduceView;

  private View focusAddView;

  private View focusReduceView;

  /**
   * Suppresses the lint warning about touch listeners that never call performClick; these
   * listeners only pass raw events through to the fragment.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public NVRPtzOperFragment_ViewBinding(final NVRPtzOperFragment target, View source) {
    this.target = target;

    View view;
    target.live_video_ptz_view = ViewFinder.findRequiredViewAsType(source, 2131363445, "field 'live_video_ptz_view'", NVRLiveVideoPtzOperView.class);
    // One lookup supplies both the typed field and the touch source; the description string names
    // both the field and the handler.
    view = ViewFinder.findRequiredView(source, 2131363027, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
    target.imgbtn_ptz_zoomadd = ViewFinder.castView(view, 2131363027, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
    zoomAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The return value goes back to the framework unchanged, so the fragment alone decides
        // whether the event is consumed.
        return target.onTouch(v, event)
            ;
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363028, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
    target.imgbtn_ptz_zoomreduce = ViewFinder.castView(view, 2131363028, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
    zoomReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event)
            ;
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363022, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
    target.imgbtn_ptz_focusadd = ViewFinder.castView(view, 2131363022, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
    focusAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event)
            ;
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363023, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
    target.imgbtn_ptz_focusreduce = ViewFinder.castView(view, 2131363023, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
    focusReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event)
            ;
      }
    });
    target.fl_ptz_focus = ViewFinder.findRequiredViewAsType(source, 2131362572, "field 'fl_ptz_focus'", FrameLayout.class);
    target.fl_ptz_zoom = ViewFinder.findRequiredViewAsType(source, 2131362573, "field 'fl_ptz_zoom'", FrameLayout.class);
    target.tv_ptz_focus = ViewFinder.findRequiredViewAsType(source, 2131365619, "field 'tv_ptz_focus'", TextView.class);
    target.tv_ptz_zoom = ViewFinder.findRequiredViewAsType(source, 2131365620, "field 'tv_ptz_zoom'", TextView.class);
  }

  @Override
  public void unbind() {
    NVRPtzOperFragment target = this.target;
    // Nulling target first makes a repeated unbind throw here rather than clear the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_video_ptz_view = null;
    target.imgbtn_ptz_zoomadd = null;
    target.imgbtn_ptz_zoomreduce = null;
    target.imgbtn_ptz_focusadd = null;
    target.imgbtn_ptz_focusreduce = null;
    target.fl_ptz_focus = null;
    target.fl_ptz_zoom = null;
    target.tv_ptz_focus = null;
    target.tv_ptz_zoom = null;

    // Detaching the listeners drops the anonymous classes' captured reference to target, so the
    // buttons no longer point back at the fragment.
    zoomAddView.setOnTouchListener(null);
    zoomAddView = null;
    zoomReduceView.setOnTouchListener(null);
    zoomReduceView = null;
    focusAddView.setOnTouchListener(null);
    focusAddView = null;
    focusReduceView.setOnTouchListener(null);
    focusReduceView = null;
  }
}
