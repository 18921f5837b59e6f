package com.zendevo.zendevo.common.userwidget;

import android.widget.FrameLayout;

public abstract class AddDeviceChoiceItem extends FrameLayout {

  /**
   * Subclasses are built without a Context; FrameLayout receives null.
   */
  protected AddDeviceChoiceItem() {
    super(null);
  }
}
