/*
 * Connects AppThemeActivity's layout to its fields and its single click handler. The constructor
 * finds each required view by id under source, casts it to the field's type and, for seven
 * clickable views, installs a DebouncedClickListener that forwards to target.onClick. The
 * activity's onClick then tells the views apart by id. unbind undoes both the field assignments
 * and the listeners, and keeps its own references to the clickable views for that purpose.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableImageView3;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Each binding may be unbound once; a second unbind throws IllegalStateException because target is
 * already null.
 */
public class AppThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the repeat-unbind guard checks.
   */
  private AppThemeActivity target;

  private View navigateLeftView;

  private View rlFllowSysView;

  /**
   * cl_light_mode and cl_dark_mode have no activity field, so these two references are the only
   * handles unbind has for removing their listeners.
   */
  private View lightModeView;

  private View darkModeView;

  private View flBlock1View;

  private View flBlock2View;

  private View flBlock3View;

  @UiThread
  public AppThemeActivity_ViewBinding(final AppThemeActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    navigateLeftView = view;
    // The anonymous listener captures target, and that reference lasts until unbind clears the
    // listener. The forwarded view keeps its id, so the shared onClick switch can route it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fllow_sys, "field 'mRlFllowSys' and method 'onClick'");
    target.mRlFllowSys = ViewFinder.castView(view, R.id.rl_fllow_sys, "field 'mRlFllowSys'", RelativeLayout.class);
    rlFllowSysView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views are bound with one typed lookup and get no listener.
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvAppThemeModeAuto = ViewFinder.findRequiredViewAsType(source, R.id.iv_app_theme_mode_auto, "field 'mIvAppThemeModeAuto'", VariableImageView3.class);
    target.mIvAppThemeModeLight = ViewFinder.findRequiredViewAsType(source, R.id.iv_app_theme_mode_light, "field 'mIvAppThemeModeLight'", VariableImageView3.class);
    target.mIvAppThemeModeDark = ViewFinder.findRequiredViewAsType(source, R.id.iv_app_theme_mode_dark, "field 'mIvAppThemeModeDark'", VariableImageView3.class);
    view = ViewFinder.findRequiredView(source, R.id.fl_block_1, "field 'mFlBlock1' and method 'onClick'");
    target.mFlBlock1 = ViewFinder.castView(view, R.id.fl_block_1, "field 'mFlBlock1'", FrameLayout.class);
    flBlock1View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fl_block_2, "field 'mFlBlock2' and method 'onClick'");
    target.mFlBlock2 = ViewFinder.castView(view, R.id.fl_block_2, "field 'mFlBlock2'", FrameLayout.class);
    flBlock2View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fl_block_3, "field 'mFlBlock3' and method 'onClick'");
    target.mFlBlock3 = ViewFinder.castView(view, R.id.fl_block_3, "field 'mFlBlock3'", FrameLayout.class);
    flBlock3View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a plain View with no cast; the activity only changes its visibility.
    target.ly_block = ViewFinder.findRequiredView(source, R.id.ly_block, "field 'ly_block'");
    // The two mode containers are bound only for clicks; no field receives them.
    view = ViewFinder.findRequiredView(source, R.id.cl_light_mode, "method 'onClick'");
    lightModeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cl_dark_mode, "method 'onClick'");
    darkModeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mRlFllowSys = null;
    target.mNavigateTitle = null;
    target.mIvAppThemeModeAuto = null;
    target.mIvAppThemeModeLight = null;
    target.mIvAppThemeModeDark = null;
    target.mFlBlock1 = null;
    target.mFlBlock2 = null;
    target.mFlBlock3 = null;
    target.ly_block = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    rlFllowSysView.setOnClickListener(null);
    rlFllowSysView = null;
    lightModeView.setOnClickListener(null);
    lightModeView = null;
    darkModeView.setOnClickListener(null);
    darkModeView = null;
    flBlock1View.setOnClickListener(null);
    flBlock1View = null;
    flBlock2View.setOnClickListener(null);
    flBlock2View = null;
    flBlock3View.setOnClickListener(null);
    flBlock3View = null;
  }
}
