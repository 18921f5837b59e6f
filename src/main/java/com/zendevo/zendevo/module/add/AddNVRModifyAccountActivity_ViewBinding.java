/*
 * Connects AddNVRModifyAccountActivity to its layout. The constructor fills the three
 * password-form fields, the title and the right-hand button, then routes taps on the back and save
 * buttons to the activity's onClick, where the view id decides the action. unbind clears those
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class AddNVRModifyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to refuse a repeated call.
   */
  private AddNVRModifyAccountActivity target;

  private View navigateBackView;

  private View navigateSaveView;

  @UiThread
  public AddNVRModifyAccountActivity_ViewBinding(final AddNVRModifyAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_username = ViewFinder.findViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
    target.et_password1 = ViewFinder.findViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
    target.et_password2 = ViewFinder.findViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // btn_navigate_right is fetched as a plain View because the activity only changes its
    // visibility.
    target.btn_navigate_right = ViewFinder.findView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // R.id.btn_navigate_save is the id the activity's onClick checks before calling saveNewPwd, so
    // changing it here or there stops saving.
    view = ViewFinder.findView(source, R.id.btn_navigate_save, "method 'onClick'");
    navigateSaveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddNVRModifyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password1 = null;
    target.et_password2 = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;

    // Listeners are detached because each one captured the activity and would keep forwarding taps
    // after unbind.
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    navigateSaveView.setOnClickListener(null);
    navigateSaveView = null;
  }
}
