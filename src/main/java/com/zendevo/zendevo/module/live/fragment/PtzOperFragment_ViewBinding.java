/*
 * Connects PtzOperFragment's fields and handlers to the inflated layout. The constructor looks up
 * each required view by id, casts it into the fragment's field, and installs listeners that
 * forward to the fragment's onTouch or onClick. The four zoom and focus buttons get plain touch
 * listeners, while the preset button gets a DebouncedClickListener. The listened views are kept
 * here so unbind can null the fragment's fields and detach those listeners; unbind may run only
 * once.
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

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;

public class PtzOperFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private PtzOperFragment target;

  /**
   * Listened views are held here, apart from the fragment's fields, so unbind can still remove
   * listeners after it has nulled those fields.
   */
  private View zoomAddView;

  private View zoomReduceView;

  private View focusAddView;

  private View focusReduceView;

  private View presetAddView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public PtzOperFragment_ViewBinding(final PtzOperFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.live_video_ptz_view = ViewFinder.findRequiredViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", LiveVideoPtzOperView.class);
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
    target.imgbtn_ptz_zoomadd = ViewFinder.castView(view, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
    zoomAddView = view;
    // Touch events go straight to the fragment's onTouch, and its return value becomes this
    // listener's. Returning false lets the button handle the touch as well.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
    target.imgbtn_ptz_zoomreduce = ViewFinder.castView(view, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
    zoomReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
    target.imgbtn_ptz_focusadd = ViewFinder.castView(view, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
    focusAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
    target.imgbtn_ptz_focusreduce = ViewFinder.castView(view, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
    focusReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.fl_ptz_focus = ViewFinder.findRequiredViewAsType(source, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
    target.fl_ptz_zoom = ViewFinder.findRequiredViewAsType(source, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_preset_add, "field 'ib_preset_add' and method 'onClick'");
    target.ib_preset_add = ViewFinder.castView(view, R.id.ib_preset_add, "field 'ib_preset_add'", ImageView.class);
    presetAddView = view;
    // Only onDebouncedClick forwards to the fragment's onClick; DebouncedClickListener decides
    // which clicks reach it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_ptz_focus = ViewFinder.findRequiredViewAsType(source, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
    target.tv_ptz_zoom = ViewFinder.findRequiredViewAsType(source, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);
  }

  @Override
  public void unbind() {
    PtzOperFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listened views are then reached through this class's own
    // references.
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

    // Removing the listeners drops the anonymous classes that captured the fragment, so these
    // views no longer reach it.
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
  }
}
