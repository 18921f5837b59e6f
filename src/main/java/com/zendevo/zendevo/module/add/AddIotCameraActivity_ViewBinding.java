/*
 * Connects an AddIotCameraActivity to its layout. The constructor looks up eighteen views inside
 * the given root view by resource id and stores them in the activity's fields. It then attaches a
 * click listener to six more views, and all six forward to the activity's single onClick(View).
 * Those six views are also kept in fields here so that unbind() can detach their listeners later.
 * unbind() clears every field it set, and may run only once per binding because a second call
 * throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddIotCameraActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind(), so null means the binding
   * is already cleared.
   */
  private AddIotCameraActivity target;
  
  /**
   * Clickable view kept only so unbind() can remove its listener; the five fields below do the
   * same for the other click targets.
   */
  private View view2131362069;
  
  private View view2131362123;
  
  private View view2131362021;
  
  private View view2131362134;
  
  private View view2131362125;
  
  private View view2131361998;
  
  /**
   * Must run on the UI thread. Views are resolved against source, the layout root, and each
   * lookup's string argument names the field or method it is for.
   */
  @UiThread
  public AddIotCameraActivity_ViewBinding(final AddIotCameraActivity target, View source) {
    this.target = target;
    target.add_progress_describe = ViewFinder.findViewAsType(source, 2131361899, "field 'add_progress_describe'", TextView.class);
    target.tv_add_camera_progress = ViewFinder.findViewAsType(source, 2131365081, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = ViewFinder.findViewAsType(source, 2131364279, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_faild = ViewFinder.findViewAsType(source, 2131363500, "field 'll_add_faild'", LinearLayout.class);
    target.add_faild_error = ViewFinder.findViewAsType(source, 2131361894, "field 'add_faild_error'", TextView.class);
    target.ll_add_loading = ViewFinder.findViewAsType(source, 2131363504, "field 'll_add_loading'", LinearLayout.class);
    target.tv_add_success = ViewFinder.findViewAsType(source, 2131365112, "field 'tv_add_success'", TextView.class);
    target.ll_add_success = ViewFinder.findViewAsType(source, 2131363506, "field 'll_add_success'", LinearLayout.class);
    target.ipcamera_add_anim = ViewFinder.findViewAsType(source, 2131363058, "field 'ipcamera_add_anim'", ImageView.class);
    target.navigate_title = ViewFinder.findViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    // Looked up with findView rather than findViewAsType, so no widget class is passed and the
    // field is typed as a plain View.
    target.btn_navigate_right = ViewFinder.findView(source, 2131362071, "field 'btn_navigate_right'");
    target.ll_add_unknown_fail = ViewFinder.findViewAsType(source, 2131363507, "field 'll_add_unknown_fail'", LinearLayout.class);
    target.fl_doorbell_name = ViewFinder.findViewAsType(source, 2131362551, "field 'fl_doorbell_name'", FlowLayout.class);
    target.et_camera_name = ViewFinder.findViewAsType(source, 2131362394, "field 'et_camera_name'", EditText.class);
    target.a_vv_add_camera_video = ViewFinder.findViewAsType(source, 2131361809, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
    target.tv_how_add_a_camera = ViewFinder.findViewAsType(source, 2131365412, "field 'tv_how_add_a_camera'", TextView.class);
    target.tv_set_device_name_tip = ViewFinder.findViewAsType(source, 2131365683, "field 'tv_set_device_name_tip'", TextView.class);
    target.add_device_control_describe = ViewFinder.findViewAsType(source, 2131361884, "field 'add_device_control_describe'", TextView.class);
    // Each click target is stored before its listener is set so unbind() can reach it. The
    // listener passes the clicked view on, so the activity's onClick can branch on its id.
    View view1 = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    this.view2131362069 = view1;
    view1.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onClick(v);
          }
        });
    View view2 = ViewFinder.findView(source, 2131362123, "method 'onClick'");
    this.view2131362123 = view2;
    view2.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onClick(v);
          }
        });
    View view3 = ViewFinder.findView(source, 2131362021, "method 'onClick'");
    this.view2131362021 = view3;
    view3.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onClick(v);
          }
        });
    View view4 = ViewFinder.findView(source, 2131362134, "method 'onClick'");
    this.view2131362134 = view4;
    view4.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onClick(v);
          }
        });
    View view5 = ViewFinder.findView(source, 2131362125, "method 'onClick'");
    this.view2131362125 = view5;
    view5.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onClick(v);
          }
        });
    View view6 = ViewFinder.findView(source, 2131361998, "method 'onClick'");
    this.view2131361998 = view6;
    view6.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    // Copying the field to a local and nulling it first sends any later call down the throwing
    // path below.
    AddIotCameraActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.add_progress_describe = null;
      target.tv_add_camera_progress = null;
      target.pb_add_camera = null;
      target.ll_add_faild = null;
      target.add_faild_error = null;
      target.ll_add_loading = null;
      target.tv_add_success = null;
      target.ll_add_success = null;
      target.ipcamera_add_anim = null;
      target.navigate_title = null;
      target.btn_navigate_right = null;
      target.ll_add_unknown_fail = null;
      target.fl_doorbell_name = null;
      target.et_camera_name = null;
      target.a_vv_add_camera_video = null;
      target.tv_how_add_a_camera = null;
      target.tv_set_device_name_tip = null;
      target.add_device_control_describe = null;
      // Each listener must be detached because the anonymous listeners hold a reference to the
      // activity; nulling only the field would leave the view still calling into it.
      this.view2131362069.setOnClickListener(null);
      this.view2131362069 = null;
      this.view2131362123.setOnClickListener(null);
      this.view2131362123 = null;
      this.view2131362021.setOnClickListener(null);
      this.view2131362021 = null;
      this.view2131362134.setOnClickListener(null);
      this.view2131362134 = null;
      this.view2131362125.setOnClickListener(null);
      this.view2131362125 = null;
      this.view2131361998.setOnClickListener(null);
      this.view2131361998 = null;
      return;
    } 
    // Reached only when target is already null, meaning unbind() ran before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
