/*
 * Wires FaceFamilyMemberActivity to the views under source. Each bound field is looked up by id,
 * with the expected type where the field is not a plain View. The back button and the rename link
 * both send their clicks through a DebouncedClickListener to onViewClicked. unbind clears the same
 * fields and detaches both listeners; it works once, and a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

public class FaceFamilyMemberActivity_ViewBinding implements Unbinder {
  private FaceFamilyMemberActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View backButton;

  private View editNameButton;

  @UiThread
  public FaceFamilyMemberActivity_ViewBinding(final FaceFamilyMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.lv_pinned_section_family_members = ViewFinder.findRequiredViewAsType(source, R.id.lv_pinned_section_family_members, "field 'lv_pinned_section_family_members'", PinnedHeaderExpandableListView.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ci_family_base_face = ViewFinder.findRequiredViewAsType(source, R.id.ci_family_base_face, "field 'ci_family_base_face'", CircleImageView.class);
    target.tv_family_base_face_name = ViewFinder.findRequiredViewAsType(source, R.id.tv_family_base_face_name, "field 'tv_family_base_face_name'", TextView.class);
    target.tv_family_photo_count = ViewFinder.findRequiredViewAsType(source, R.id.tv_family_photo_count, "field 'tv_family_photo_count'", TextView.class);
    target.iv_no_contacter = ViewFinder.findRequiredView(source, R.id.iv_no_contacter, "field 'iv_no_contacter'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_family_base_face_edit_name, "method 'onViewClicked'");
    editNameButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaceFamilyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.lv_pinned_section_family_members = null;
    target.navigateTitle = null;
    target.ci_family_base_face = null;
    target.tv_family_base_face_name = null;
    target.tv_family_photo_count = null;
    target.iv_no_contacter = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    backButton.setOnClickListener(null);
    backButton = null;
    editNameButton.setOnClickListener(null);
    editNameButton = null;
  }
}
