/*
 * Binds an AddDeviceChoiceItem by finding the required camera image view by id through ViewFinder,
 * giving its field name for error messages. unbind throws IllegalStateException whenever it is
 * called.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AddDeviceChoiceItem_ViewBinding implements Unbinder {

  @UiThread
  public AddDeviceChoiceItem_ViewBinding(AddDeviceChoiceItem target, View source) {
    ImageView ivAddChoiceCamera = ViewFinder.findRequiredView(source, R.id.iv_add_choice_camera, "field 'mIvAddChoiceCamera'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
