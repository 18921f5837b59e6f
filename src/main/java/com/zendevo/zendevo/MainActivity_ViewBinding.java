/*
 * Fills MainActivity's bottom-bar and message-panel fields from a root view and clears them on
 * unbind. The constructor assigns eight fields from lookups in the source view, each cast to the
 * field's type through findRequiredViewAsType except ly_message. unbind nulls the same eight
 * fields.
 */
package com.zendevo.zendevo;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.MainbarRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Marked for the UI thread. The fields are assigned directly on target, so they cannot be
   * private in MainActivity.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomBarMenu = ViewFinder.findRequiredViewAsType(source, R.id.rg_bottombar_menu, "field 'mBottomBarMenu'", RadioGroup.class);
    target.mRbFamily = ViewFinder.findRequiredViewAsType(source, R.id.rb_mainbar_menu_family, "field 'mRbFamily'", MainbarRadioButton.class);
    target.mRbSmart = ViewFinder.findRequiredViewAsType(source, R.id.rb_mainbar_menu_smart, "field 'mRbSmart'", MainbarRadioButton.class);
    target.mRbMine = ViewFinder.findRequiredViewAsType(source, R.id.rb_mainbar_menu_mine, "field 'mRbMine'", MainbarRadioButton.class);
    target.mRbAlert = ViewFinder.findRequiredViewAsType(source, R.id.rb_mainbar_menu_alert, "field 'mRbAlert'", MainbarRadioButton.class);
    // ly_message is looked up without a type and stays a plain View.
    target.ly_message = ViewFinder.findRequiredView(source, R.id.ly_message, "field 'ly_message'");
    target.tv_message_delete = ViewFinder.findRequiredViewAsType(source, R.id.tv_message_delete, "field 'tv_message_delete'", TextView.class);
    target.tv_message_mark_as_read = ViewFinder.findRequiredViewAsType(source, R.id.tv_message_mark_as_read, "field 'tv_message_mark_as_read'", TextView.class);
  }

  /**
   * target is cleared before the fields, so a second call fails at the null check with
   * IllegalStateException and does not touch the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBottomBarMenu = null;
    target.mRbFamily = null;
    target.mRbSmart = null;
    target.mRbMine = null;
    target.mRbAlert = null;
    target.ly_message = null;
    target.tv_message_delete = null;
    target.tv_message_mark_as_read = null;
  }
}
