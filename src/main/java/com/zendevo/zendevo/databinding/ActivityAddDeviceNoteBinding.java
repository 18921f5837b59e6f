/*
 * Exposes a ScrollView as the root view that the ViewBinding interface requires, returned through
 * getRoot.
 */
package com.zendevo.zendevo.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddDeviceNoteBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
