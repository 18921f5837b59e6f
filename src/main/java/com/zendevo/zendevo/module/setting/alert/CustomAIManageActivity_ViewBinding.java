/*
 * Wires CustomAIManageActivity to its layout. The constructor looks up each required view under
 * the given root and stores the typed ones in the activity's fields. It gives every clickable view
 * a debounced listener that forwards the tap to the activity's single onClick(View), which must
 * then tell the views apart by id. Clickable views are also kept in this object's own fields or
 * list, because unbind needs them to detach the listeners after it has nulled the activity's
 * fields. The constructor needs all views present under source, and unbind may run only once per
 * instance.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

public class CustomAIManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value marks a binding that has
   * already been released and makes a second unbind throw.
   */
  private CustomAIManageActivity target;

  /**
   * Each of these fields keeps a clickable view so unbind can still reach it after the activity's
   * own field for it is nulled; the last four views have no activity field at all and are only
   * reachable here.
   */
  private View customAiImageView;

  private View imageDeleteView;

  private View labelSaveView;

  private View operatingInstructionsView;

  private View statusToggleView;

  private View titleActionView;

  private View backView;

  private View labelCancelView;

  private View seeView;

  /**
   * Views from the id loop at the end of the constructor; one list instead of one field per view,
   * so ids can be added to that array without touching unbind, which walks and then empties this
   * list.
   */
  private final List<View> otherClickViews = new ArrayList<>();

  @UiThread
  public CustomAIManageActivity_ViewBinding(final CustomAIManageActivity target, View source) {
    this.target = target;

    View view;
    // The field is filled from the et_custom_identify_content id, not from an id matching its own
    // name, so renaming that view in the layout means changing this id rather than the field.
    target.et_custom_ai_content = Utils.findRequiredViewAsType(source, R.id.et_custom_identify_content, "field 'et_custom_ai_content'", EditText.class);
    target.fl_custom_ai_content = Utils.findRequiredViewAsType(source, R.id.fl_custom_ai_content, "field 'fl_custom_ai_content'", FlowLayout.class);
    // For views that are both a field and a click target, the view is found once, cast with
    // castView, which throws if it is not of the named type, and the same instance is kept in a
    // binding field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_custom_ai_image, "field 'iv_custom_ai_image' and method 'onClick'");
    target.iv_custom_ai_image = Utils.castView(view, R.id.iv_custom_ai_image, "field 'iv_custom_ai_image'", ImageView.class);
    customAiImageView = view;
    // The listener captures the final target parameter, not this.target, so it would keep calling
    // the activity after unbind; unbind therefore removes each listener explicitly.
    // DebouncingOnClickListener ignores a second tap, on this or any other debounced view, that
    // lands before the main thread has run the re-enable step posted by the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_delete, "field 'iv_image_delete' and method 'onClick'");
    target.iv_image_delete = Utils.castView(view, R.id.iv_image_delete, "field 'iv_image_delete'", ImageView.class);
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers are bound as plain View, so no cast check is made and any view type in the
    // layout satisfies them.
    target.ll_custom_ai_add_normal = Utils.findRequiredView(source, R.id.ll_custom_ai_add_normal, "field 'll_custom_ai_add_normal'");
    target.ll_custom_ai_success = Utils.findRequiredView(source, R.id.ll_custom_ai_success, "field 'll_custom_ai_success'");
    target.ll_custom_ai_manage = Utils.findRequiredView(source, R.id.ll_custom_ai_manage, "field 'll_custom_ai_manage'");
    target.ll_custom_ai_add_fail = Utils.findRequiredView(source, R.id.ll_custom_ai_add_fail, "field 'll_custom_ai_add_fail'");
    target.tv_custom_ai_fail_title = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_fail_title, "field 'tv_custom_ai_fail_title'", TextView.class);
    target.tv_custom_ai_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_fail_reason, "field 'tv_custom_ai_fail_reason'", TextView.class);
    target.tv_custom_ai_image_tip = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_image_tip, "field 'tv_custom_ai_image_tip'", TextView.class);
    target.tv_custom_ai_fail_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_fail_suggestion, "field 'tv_custom_ai_fail_suggestion'", TextView.class);
    target.tv_custom_ai_image_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_image_suggestion, "field 'tv_custom_ai_image_suggestion'", TextView.class);
    target.cb_example_1 = Utils.findRequiredViewAsType(source, R.id.cb_example_1, "field 'cb_example_1'", CheckBox.class);
    target.cb_example_2 = Utils.findRequiredViewAsType(source, R.id.cb_example_2, "field 'cb_example_2'", CheckBox.class);
    target.cb_example_3 = Utils.findRequiredViewAsType(source, R.id.cb_example_3, "field 'cb_example_3'", CheckBox.class);
    target.iv_custom_ai_fail_title = Utils.findRequiredViewAsType(source, R.id.iv_custom_ai_fail_title, "field 'iv_custom_ai_fail_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ai_label_save, "field 'btn_ai_label_save' and method 'onClick'");
    target.btn_ai_label_save = Utils.castView(view, R.id.btn_ai_label_save, "field 'btn_ai_label_save'", Button.class);
    labelSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_custom_ai_success_label = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_success_label, "field 'tv_custom_ai_success_label'", TextView.class);
    target.tv_custom_ai_success_name = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_success_name, "field 'tv_custom_ai_success_name'", TextView.class);
    target.iv_loading_img = Utils.findRequiredViewAsType(source, R.id.iv_loading_img, "field 'iv_loading_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_operating_instructions, "field 'tv_operating_instructions' and method 'onClick'");
    target.tv_operating_instructions = Utils.castView(view, R.id.tv_operating_instructions, "field 'tv_operating_instructions'", TextView.class);
    operatingInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_custom_ai_image = Utils.findRequiredViewAsType(source, R.id.fl_custom_ai_image, "field 'fl_custom_ai_image'", FrameLayout.class);
    // Because this is a click listener on a ToggleButton, onClick runs after the button has
    // already flipped its checked state, so isChecked read there gives the new value.
    view = Utils.findRequiredView(source, R.id.tb_custom_ai_status, "field 'tb_custom_ai_status' and method 'onClick'");
    target.tb_custom_ai_status = Utils.castView(view, R.id.tb_custom_ai_status, "field 'tb_custom_ai_status'", ToggleButton.class);
    statusToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_custom_ai_switch = Utils.findRequiredView(source, R.id.ll_custom_ai_switch, "field 'll_custom_ai_switch'");
    target.custom_ai_divide_line = Utils.findRequiredView(source, R.id.custom_ai_divide_line, "field 'custom_ai_divide_line'");
    target.rl_custom_ai_add_optimize = Utils.findRequiredView(source, R.id.rl_custom_ai_add_optimize, "field 'rl_custom_ai_add_optimize'");
    target.tv_original_content = Utils.findRequiredViewAsType(source, R.id.tv_original_content, "field 'tv_original_content'", TextView.class);
    target.tv_custom_ai_content_example = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_content_example, "field 'tv_custom_ai_content_example'", TextView.class);
    // These two views are looked up by raw numeric id instead of an R.id constant; they are click
    // targets only and get no activity field.
    view = Utils.findRequiredView(source, 2131362071, "method 'onClick'");
    titleActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ai_label_cancel_temp, "method 'onClick'");
    labelCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onClick'");
    seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other ids the screen's @OnClick names: done, back, delete, add picture, the how-to link and the original label.
    for (int id : new int[]{R.id.btn_ai_label_complete, R.id.iv_btnLeft, R.id.tv_btnRight, R.id.rl_custom_ai_add_image_layout,
        R.id.tv_custom_ai_lean_more_good_image, R.id.tv_use_original_label}) {
      // Each id in the array goes through the same required lookup, so every one must exist in the
      // inflated layout or construction throws partway through the loop.
      View other = Utils.findRequiredView(source, id, "method 'onClick'");
      otherClickViews.add(other);
      other.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CustomAIManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor set are cleared; a field added to the constructor must also
    // be nulled here or the activity keeps a stale view after unbind.
    target.et_custom_ai_content = null;
    target.fl_custom_ai_content = null;
    target.iv_custom_ai_image = null;
    target.iv_image_delete = null;
    target.ll_custom_ai_add_normal = null;
    target.ll_custom_ai_success = null;
    target.ll_custom_ai_manage = null;
    target.ll_custom_ai_add_fail = null;
    target.tv_custom_ai_fail_title = null;
    target.tv_custom_ai_fail_reason = null;
    target.tv_custom_ai_image_tip = null;
    target.tv_custom_ai_fail_suggestion = null;
    target.tv_custom_ai_image_suggestion = null;
    target.cb_example_1 = null;
    target.cb_example_2 = null;
    target.cb_example_3 = null;
    target.iv_custom_ai_fail_title = null;
    target.btn_ai_label_save = null;
    target.tv_custom_ai_success_label = null;
    target.tv_custom_ai_success_name = null;
    target.iv_loading_img = null;
    target.tv_operating_instructions = null;
    target.fl_custom_ai_image = null;
    target.tb_custom_ai_status = null;
    target.ll_custom_ai_switch = null;
    target.custom_ai_divide_line = null;
    target.rl_custom_ai_add_optimize = null;
    target.tv_original_content = null;
    target.tv_custom_ai_content_example = null;

    // Listeners are removed through the binding's own fields because the activity's fields were
    // nulled just above and the click-only views never had one.
    customAiImageView.setOnClickListener(null);
    customAiImageView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    labelSaveView.setOnClickListener(null);
    labelSaveView = null;
    operatingInstructionsView.setOnClickListener(null);
    operatingInstructionsView = null;
    statusToggleView.setOnClickListener(null);
    statusToggleView = null;
    titleActionView.setOnClickListener(null);
    titleActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    labelCancelView.setOnClickListener(null);
    labelCancelView = null;
    seeView.setOnClickListener(null);
    seeView = null;
    // Loop views are cleared the same way, then the list is emptied so it holds no views; a
    // further unbind never reaches this point because the target check throws first.
    for (View other : otherClickViews) {
      other.setOnClickListener(null);
    }
    otherClickViews.clear();
  }
}
