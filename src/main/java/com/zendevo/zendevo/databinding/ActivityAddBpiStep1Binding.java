/*
 * Exposes a LinearLayout as the root view that the ViewBinding interface requires, returned
 * through getRoot.
 */
package com.zendevo.zendevo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddBpiStep1Binding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
