/*
 * Connects FaceManageActivity's annotated fields to views in the given source view and routes
 * clicks on seven views to its onViewClicked. The constructor looks up each view by id, casts it
 * where the field needs a specific type, and keeps separate references to the clickable views so
 * unbind can detach their listeners. unbind nulls the activity's fields and those listeners. It
 * can succeed only once; a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.common.userwidget.gif.GifView;

public class FaceManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated call.
   */
  private FaceManageActivity target;

  /**
   * These references are kept apart from the activity's fields because three clickable views (left
   * navigation, gif banner, human section) have no field on the activity, yet their listeners must
   * still be removed in unbind.
   */
  private View viewViewAll;

  private View viewFamilyMemberDelete;

  private View viewNavigateRightOrder;

  private View viewFaceDoNotDisturb;

  private View viewNavigateLeftOrder;

  private View viewGif;

  private View viewHuman;

  @UiThread
  public FaceManageActivity_ViewBinding(final FaceManageActivity target, View source) {
    this.target = target;

    View view;
    // findViewAsType finds and casts in one step; the quoted description names the field or method
    // the view serves.
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.gif = ViewFinder.findViewAsType(source, R.id.gif, "field 'gif'", GifView.class);
    target.ly_face_add = ViewFinder.findViewAsType(source, R.id.ly_face_add, "field 'ly_face_add'", ScrollView.class);
    view = ViewFinder.findView(source, R.id.ly_view_all, "field 'ly_view_all' and method 'onViewClicked'");
    target.ly_view_all = view;
    viewViewAll = view;
    // Each listener forwards the clicked view to target.onViewClicked, which chooses its action
    // from the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_family_member_delete, "field 'iv_family_member_delete' and method 'onViewClicked'");
    // The view is found untyped first because it also gets a click listener, then cast to
    // ImageView for the field.
    target.iv_family_member_delete = ViewFinder.castView(view, R.id.iv_family_member_delete, "field 'iv_family_member_delete'", ImageView.class);
    viewFamilyMemberDelete = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.no_unfamiliar_face = ViewFinder.findView(source, R.id.no_unfamiliar_face, "field 'no_unfamiliar_face'");
    target.ly_no_cloud_service = ViewFinder.findView(source, R.id.ly_no_cloud_service, "field 'ly_no_cloud_service'");
    target.gridViewStrangers = ViewFinder.findViewAsType(source, R.id.gridViewStrangers, "field 'gridViewStrangers'", MyGridView.class);
    target.gridViewFamilyMembers = ViewFinder.findViewAsType(source, R.id.gridViewFamilyMembers, "field 'gridViewFamilyMembers'", MyGridView.class);
    view = ViewFinder.findView(source, R.id.ly_navigate_rightorder, "field 'ly_navigate_rightorder' and method 'onViewClicked'");
    target.ly_navigate_rightorder = view;
    viewNavigateRightOrder = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_navigate_rightorder = ViewFinder.findViewAsType(source, R.id.tv_navigate_rightorder, "field 'tv_navigate_rightorder'", TextView.class);
    target.ly_human_detect = ViewFinder.findView(source, R.id.ly_human_detect, "field 'ly_human_detect'");
    target.gridView_human_detect = ViewFinder.findViewAsType(source, R.id.gridView_human_detect, "field 'gridView_human_detect'", MyGridView.class);
    view = ViewFinder.findView(source, R.id.tb_face_do_not_disturb, "field 'tb_face_do_not_disturb' and method 'onViewClicked'");
    // Cast to ToggleButton for the field, while the same view also receives the click listener
    // that sends the shield update.
    target.tb_face_do_not_disturb = ViewFinder.castView(view, R.id.tb_face_do_not_disturb, "field 'tb_face_do_not_disturb'", ToggleButton.class);
    viewFaceDoNotDisturb = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field exists for this view, so only its click listener is installed, and
    // viewNavigateLeftOrder keeps the reference for unbind.
    view = ViewFinder.findView(source, R.id.ly_navigate_leftorder, "method 'onViewClicked'");
    viewNavigateLeftOrder = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_gif, "method 'onViewClicked'");
    viewGif = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_human, "method 'onViewClicked'");
    viewHuman = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceManageActivity target = this.target;
    // Clearing this.target right after this check makes any later call fail here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.gif = null;
    target.ly_face_add = null;
    target.ly_view_all = null;
    target.iv_family_member_delete = null;
    target.no_unfamiliar_face = null;
    target.ly_no_cloud_service = null;
    target.gridViewStrangers = null;
    target.gridViewFamilyMembers = null;
    target.ly_navigate_rightorder = null;
    target.tv_navigate_rightorder = null;
    target.ly_human_detect = null;
    target.gridView_human_detect = null;
    target.tb_face_do_not_disturb = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    viewViewAll.setOnClickListener(null);
    viewViewAll = null;
    viewFamilyMemberDelete.setOnClickListener(null);
    viewFamilyMemberDelete = null;
    viewNavigateRightOrder.setOnClickListener(null);
    viewNavigateRightOrder = null;
    viewFaceDoNotDisturb.setOnClickListener(null);
    viewFaceDoNotDisturb = null;
    viewNavigateLeftOrder.setOnClickListener(null);
    viewNavigateLeftOrder = null;
    viewGif.setOnClickListener(null);
    viewGif = null;
    viewHuman.setOnClickListener(null);
    viewHuman = null;
  }
}
