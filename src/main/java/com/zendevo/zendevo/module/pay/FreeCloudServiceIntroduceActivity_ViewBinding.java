/*
 * Binds the introduce page's views into its fields and sends clicks on the upgrade and left
 * navigation buttons to onClick. The upgrade button is both a field and a click source. The left
 * navigation button only gets a listener. unbind() clears the fields and both listeners and throws
 * if it is called a second time.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class FreeCloudServiceIntroduceActivity_ViewBinding implements Unbinder {
  private FreeCloudServiceIntroduceActivity target;

  private View freeUpgradeView;

  private View navigateLeftView;

  @UiThread
  public FreeCloudServiceIntroduceActivity_ViewBinding(
      final FreeCloudServiceIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // btn_navigate_right is bound as a plain View with no cast, matching its field type.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findRequiredView(source, R.id.btn_free_upgrade, "field 'btn_free_upgrade' and method 'onClick'");
    target.btn_free_upgrade = ViewFinder.castView(view, R.id.btn_free_upgrade, "field 'btn_free_upgrade'", Button.class);
    // Kept so unbind can detach this listener.
    freeUpgradeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_free_cloud_service = ViewFinder.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
    // The left navigation button only gets a listener, because the activity has no field for it.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCloudServiceIntroduceActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.btn_free_upgrade = null;
    target.tv_free_cloud_service = null;

    freeUpgradeView.setOnClickListener(null);
    freeUpgradeView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
