/*
 * Connects an AddCameraControl to its layout. The constructor assigns 25 view fields by resource
 * id, then gives 20 click views a DebouncedClickListener that passes the clicked view to
 * target.onClick. Eleven of those views are kept in their own fields, three of them also being
 * target fields, and nine more are found from R.id constants in a loop and kept in extraViews.
 * unbind nulls target and the 25 fields, detaches every stored listener and empties the list. A
 * second unbind throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraControl_ViewBinding implements Unbinder {
  private AddCameraControl target;

  /**
   * These eleven fields exist only so that unbind can detach the listeners set on their views.
   */
  private View view2131363490;

  private View view2131365590;

  private View view2131364935;

  private View view2131363798;

  private View view2131362069;

  private View view2131362123;

  private View view2131362021;

  private View view2131362134;

  private View view2131362125;

  private View view2131361998;

  private View view2131365355;

  /**
   * Holds the nine views bound in the loop, so unbind can detach them without needing one field
   * per view.
   */
  private final List<View> extraViews = new ArrayList<>();

  @UiThread
  public AddCameraControl_ViewBinding(final AddCameraControl target, View source) {
    this.target = target;

    View view;
    // These are plain lookups: each view is found by id and cast to the given type, and the
    // description string names the field it fills.
    target.add_progress_describe = ViewFinder.findRequiredViewAsType(source, 2131361899, "field 'add_progress_describe'", TextView.class);
    target.tv_add_camera_progress = ViewFinder.findRequiredViewAsType(source, 2131365081, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = ViewFinder.findRequiredViewAsType(source, 2131364279, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_faild = ViewFinder.findRequiredViewAsType(source, 2131363500, "field 'll_add_faild'", LinearLayout.class);
    target.add_faild_title = ViewFinder.findRequiredViewAsType(source, 2131361895, "field 'add_faild_title'", TextView.class);
    target.add_faild_error = ViewFinder.findRequiredViewAsType(source, 2131361894, "field 'add_faild_error'", TextView.class);
    target.ll_add_loading = ViewFinder.findRequiredViewAsType(source, 2131363504, "field 'll_add_loading'", LinearLayout.class);
    target.tv_add_success = ViewFinder.findRequiredViewAsType(source, 2131365112, "field 'tv_add_success'", TextView.class);
    target.ll_add_success = ViewFinder.findRequiredViewAsType(source, 2131363506, "field 'll_add_success'", LinearLayout.class);
    target.ipcamera_add_anim = ViewFinder.findRequiredViewAsType(source, 2131363058, "field 'ipcamera_add_anim'", ImageView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    // This view, like ly_customer_service_email and ll_save_uid_qr_code, is looked up without a
    // type, as a plain View.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, 2131362071, "field 'btn_navigate_right'");
    target.ll_add_unknown_fail = ViewFinder.findRequiredViewAsType(source, 2131363507, "field 'll_add_unknown_fail'", LinearLayout.class);
    target.fl_camera_name = ViewFinder.findRequiredViewAsType(source, 2131362544, "field 'fl_camera_name'", FlowLayout.class);
    target.et_camera_name = ViewFinder.findRequiredViewAsType(source, 2131362394, "field 'et_camera_name'", EditText.class);
    // This view is a field and a click target at once, using one lookup: it is cast to
    // LinearLayout for the field and kept uncast for unbind. tv_other_contact_information and
    // tb_open_qr_code_save follow the same pattern.
    view = ViewFinder.findRequiredView(source, 2131363490, "field 'll_add_camera_online_service' and method 'onClick'");
    target.ll_add_camera_online_service = ViewFinder.castView(view, 2131363490, "field 'll_add_camera_online_service'", LinearLayout.class);
    view2131363490 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365590, "field 'tv_other_contact_information' and method 'onClick'");
    // Cast to VariableTextView, a widget from common.userwidget.
    target.tv_other_contact_information = ViewFinder.castView(view, 2131365590, "field 'tv_other_contact_information'", VariableTextView.class);
    view2131365590 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.a_vv_add_camera_video = ViewFinder.findRequiredViewAsType(source, 2131361809, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
    target.tv_how_add_a_camera = ViewFinder.findRequiredViewAsType(source, 2131365412, "field 'tv_how_add_a_camera'", TextView.class);
    target.tv_set_device_name_tip = ViewFinder.findRequiredViewAsType(source, 2131365683, "field 'tv_set_device_name_tip'", TextView.class);
    target.add_device_control_describe = ViewFinder.findRequiredViewAsType(source, 2131361884, "field 'add_device_control_describe'", TextView.class);
    target.ly_customer_service_email = ViewFinder.findRequiredView(source, 2131363846, "field 'ly_customer_service_email'");
    view = ViewFinder.findRequiredView(source, 2131364935, "field 'tb_open_qr_code_save' and method 'onClick'");
    // Cast to ToggleButton, but its clicks still go through onClick like those of the other views.
    target.tb_open_qr_code_save = ViewFinder.castView(view, 2131364935, "field 'tb_open_qr_code_save'", ToggleButton.class);
    view2131364935 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The QR code view is a field only, with no listener.
    target.ipc_info_qr_code = ViewFinder.findRequiredViewAsType(source, 2131363057, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ll_save_uid_qr_code = ViewFinder.findRequiredView(source, 2131363638, "field 'll_save_uid_qr_code'");
    // From here on, the views only forward clicks, and nothing is stored on the target.
    view = ViewFinder.findRequiredView(source, 2131363798, "method 'onClick'");
    view2131363798 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362123, "method 'onClick'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362021, "method 'onClick'");
    view2131362021 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362134, "method 'onClick'");
    view2131362134 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362125, "method 'onClick'");
    view2131362125 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131361998, "method 'onClick'");
    view2131361998 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365355, "method 'onClick'");
    view2131365355 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The other views onClick branches on: the name, finish, retry, keyboard, help and store taps.
    for (int id : new int[] {R.id.btn_finish_saving_name, R.id.btn_finish_add_camera_go_back_main, R.id.view_keyboard,
        R.id.btn_set_camera_wifi_again, R.id.btn_try_again, R.id.btn_navigate_right, R.id.tv_add_succ_to_contact_customer_service,
        R.id.tv_if_you_have_question_please_contact_us, R.id.ll_to_store}) {
      // Each view gets its own listener instance. All of them call the same onClick, which tells
      // the views apart by id.
      View extra = ViewFinder.findRequiredView(source, id, "method 'onClick'");
      // The list is the only reference kept to these views, and unbind relies on it to detach
      // them.
      extraViews.add(extra);
      extra.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AddCameraControl target = this.target;
    // The first unbind nulls target, so a second one stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 25 fields stops the target from keeping views after unbind.
    target.add_progress_describe = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_faild = null;
    target.add_faild_title = null;
    target.add_faild_error = null;
    target.ll_add_loading = null;
    target.tv_add_success = null;
    target.ll_add_success = null;
    target.ipcamera_add_anim = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.ll_add_unknown_fail = null;
    target.fl_camera_name = null;
    target.et_camera_name = null;
    target.ll_add_camera_online_service = null;
    target.tv_other_contact_information = null;
    target.a_vv_add_camera_video = null;
    target.tv_how_add_a_camera = null;
    target.tv_set_device_name_tip = null;
    target.add_device_control_describe = null;
    target.ly_customer_service_email = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ll_save_uid_qr_code = null;

    // Listeners are removed in the order they were bound. Each anonymous listener holds target, so
    // detaching them releases it from the views.
    view2131363490.setOnClickListener(null);
    view2131363490 = null;
    view2131365590.setOnClickListener(null);
    view2131365590 = null;
    view2131364935.setOnClickListener(null);
    view2131364935 = null;
    view2131363798.setOnClickListener(null);
    view2131363798 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131362134.setOnClickListener(null);
    view2131362134 = null;
    view2131362125.setOnClickListener(null);
    view2131362125 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
    view2131365355.setOnClickListener(null);
    view2131365355 = null;
    // The loop-bound views are detached and the list is cleared, so the binding holds no views
    // afterward.
    for (View extra : extraViews) extra.setOnClickListener(null);
    extraViews.clear();
  }
}
