package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zendevo.zendevo.R;

/**
 * One device-type row of the add-device choice screen: a tap on the row reports to its
 * OnItemClickListener.
 */
public class AddDeviceChoiceItem extends FrameLayout {

  /** Told when the row is tapped. */
  public interface OnItemClickListener {
    void onItemClick();
  }

  private OnItemClickListener onItemClickListener;

  /**
   * Subclasses are built without a Context; FrameLayout receives null.
   */
  protected AddDeviceChoiceItem() {
    super(null);
  }

  public AddDeviceChoiceItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.item_add_device_choice, this, true);
    setOnClickListener(v -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick();
      }
    });
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }
}
