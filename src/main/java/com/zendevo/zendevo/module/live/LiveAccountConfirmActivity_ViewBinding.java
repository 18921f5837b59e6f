/*
 * Connects LiveAccountConfirmActivity's view fields and click handling to the views under a given
 * root view. The constructor looks each view up by numeric id and stores six of them in the
 * activity's fields. It also attaches a debounced listener to four views, each of which forwards
 * the click to target.onClick. unbind reverses this and may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class LiveAccountConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LiveAccountConfirmActivity target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  private View forgetPswUsernameView;

  private View navigateLeftView;

  private View homeView;

  private View confirmView;

  @UiThread
  public LiveAccountConfirmActivity_ViewBinding(final LiveAccountConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_add_camera_username = ViewFinder.findRequiredViewAsType(source, 2131362388, "field 'et_add_camera_username'", CommonEditText.class);
    target.et_add_camera_password = ViewFinder.findRequiredViewAsType(source, 2131362387, "field 'et_add_camera_password'", CommonEditText.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, 2131362071, "field 'btn_navigate_right'");
    // forget_psw_username is both a field and a click source, so it is looked up once, cast to
    // TextView and also given a listener.
    view = ViewFinder.findRequiredView(source, 2131362588, "field 'forget_psw_username' and method 'onClick'");
    target.forget_psw_username = ViewFinder.castView(view, 2131362588, "field 'forget_psw_username'", TextView.class);
    forgetPswUsernameView = view;
    // Each listener passes the clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddCameraTip = ViewFinder.findRequiredViewAsType(source, 2131365082, "field 'mTvAddCameraTip'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362021, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362029, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAccountConfirmActivity target = this.target;
    // A second call throws IllegalStateException because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_camera_username = null;
    target.et_add_camera_password = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.forget_psw_username = null;
    target.mTvAddCameraTip = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    forgetPswUsernameView.setOnClickListener(null);
    forgetPswUsernameView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
