/*
 * Wires FaceDetectionActivity to its layout: the constructor looks up each view in source, stores
 * it in the activity's fields and gives six clickable views a DebouncedClickListener that forwards
 * to the activity's onClick, and unbind undoes both. The ids, field names and casts have to match
 * the layout and the activity's field types. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

public class FaceDetectionActivity_ViewBinding implements Unbinder {
  private FaceDetectionActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; back, close, start and
   * confirm have no activity field of their own.
   */
  private View ibFaceTakePhotoView;

  private View btnFaceTakeReshootView;

  private View backButtonView;

  private View closeButtonView;

  private View startDetectButtonView;

  private View confirmButtonView;

  @UiThread
  public FaceDetectionActivity_ViewBinding(final FaceDetectionActivity target, View source) {
    this.target = target;

    // findViewAsType looks up each id in source and casts it to the field's type; the quoted text
    // names the field being bound.
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.faceDetectView = ViewFinder.findViewAsType(source, R.id.faceDetectView, "field 'faceDetectView'", FaceDetectView.class);
    target.iv_face_take_photo = ViewFinder.findViewAsType(source, R.id.iv_face_take_photo, "field 'iv_face_take_photo'", ImageView.class);
    // The cover is stored as a plain View, matching the field's declared type, so no cast is
    // needed.
    target.iv_face_take_photo_cover = ViewFinder.findView(source, R.id.iv_face_take_photo_cover, "field 'iv_face_take_photo_cover'");
    target.iv_face_take_photo_status = ViewFinder.findViewAsType(source, R.id.iv_face_take_photo_status, "field 'iv_face_take_photo_status'", ImageView.class);
    target.tv_face_take_note = ViewFinder.findViewAsType(source, R.id.tv_face_take_note, "field 'tv_face_take_note'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once, then cast for the field and
    // kept in the matching member for unbind.
    view = ViewFinder.findView(source, R.id.ib_face_take_photo, "field 'ib_face_take_photo' and method 'onClick'");
    target.ib_face_take_photo = ViewFinder.castView(view, R.id.ib_face_take_photo, "field 'ib_face_take_photo'", ImageView.class);
    ibFaceTakePhotoView = view;
    // Clicks pass through DebouncedClickListener before reaching onClick, where the activity's
    // switch on view id handles every bound button.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_face_take_photo_confirm = ViewFinder.findViewAsType(source, R.id.ll_face_take_photo_confirm, "field 'll_face_take_photo_confirm'", LinearLayout.class);
    view = ViewFinder.findView(source, R.id.btn_face_take_reshoot, "field 'btn_face_take_reshoot' and method 'onClick'");
    target.btn_face_take_reshoot = ViewFinder.castView(view, R.id.btn_face_take_reshoot, "field 'btn_face_take_reshoot'", Button.class);
    btnFaceTakeReshootView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_family_member_name = ViewFinder.findViewAsType(source, R.id.fl_family_member_name, "field 'fl_family_member_name'", FlowLayout.class);
    target.et_family_name = ViewFinder.findViewAsType(source, R.id.et_family_name, "field 'et_family_name'", EditText.class);
    target.ll_face_take_confirm = ViewFinder.findViewAsType(source, R.id.ll_face_take_confirm, "field 'll_face_take_confirm'", ScrollView.class);
    target.fl_face_take_photo = ViewFinder.findViewAsType(source, R.id.fl_face_take_photo, "field 'fl_face_take_photo'", FrameLayout.class);
    // The remaining four views are only click targets, so they are found without a cast and are
    // not stored on the activity.
    view = ViewFinder.findView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_close, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_start_detect, "method 'onClick'");
    startDetectButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_confirm, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectionActivity target = this.target;
    // target is set to null before the clearing, so a second unbind throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; activity code that still
    // runs afterwards sees null views.
    target.navigate_title = null;
    target.faceDetectView = null;
    target.iv_face_take_photo = null;
    target.iv_face_take_photo_cover = null;
    target.iv_face_take_photo_status = null;
    target.tv_face_take_note = null;
    target.ib_face_take_photo = null;
    target.ll_face_take_photo_confirm = null;
    target.btn_face_take_reshoot = null;
    target.fl_family_member_name = null;
    target.et_family_name = null;
    target.ll_face_take_confirm = null;
    target.fl_face_take_photo = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to the activity.
    ibFaceTakePhotoView.setOnClickListener(null);
    ibFaceTakePhotoView = null;
    btnFaceTakeReshootView.setOnClickListener(null);
    btnFaceTakeReshootView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    startDetectButtonView.setOnClickListener(null);
    startDetectButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
