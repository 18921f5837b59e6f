/*
 * Exposes a RelativeLayout as the root view that the ViewBinding interface requires, returned
 * through getRoot.
 */
package com.zendevo.zendevo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddIotDeviceVideoBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
