package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Connects NtpTimeActivity's view fields to the views under source and sends every click to
 * target.onClick. unbind() undoes both and may run only once per instance.
 */
public class NtpTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also marks the binding as cleared. A second unbind() sees null
   * and throws.
   */
  private NtpTimeActivity target;

  /**
   * Each view field below keeps a click target so unbind() can detach its listener. The field is
   * named after the numeric id used to find the view.
   */
  private View view2131364574;

  private View view2131364573;

  private View view2131364572;

  private View view2131364583;

  private View view2131364582;

  private View view2131364581;

  private View view2131364554;

  private View view2131364580;

  private View view2131364579;

  private View view2131364578;

  private View view2131364577;

  private View view2131364576;

  private View view2131364575;

  private View view2131364571;

  private View view2131364555;

  private View view2131364559;

  private View view2131364560;

  private View view2131364561;

  private View view2131364562;

  private View view2131364563;

  private View view2131364564;

  private View view2131364565;

  private View view2131364566;

  private View view2131364567;

  private View view2131364568;

  private View view2131364569;

  private View view2131364570;

  private View view2131364556;

  private View view2131364557;

  private View view2131364558;

  /**
   * Holds the view found by R.id.back_btn, named like the others.
   */
  private View view2131362069;

  @UiThread
  public NtpTimeActivity_ViewBinding(NtpTimeActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each click target before it is copied into its own field.
    View view;
    // Fields are assigned one by one, so their order does not matter. Each must keep the type it
    // is cast to here.
    target.navigate_title = (TextView) ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_ntp_time_containter = (LinearLayout) ViewFinder.findViewAsType(source, R.id.ll_ntp_time_containter, "field 'll_ntp_time_containter'", LinearLayout.class);
    // The indicator fields run west 12 down to 1, with 3_30 placed between 4 and 3. Then comes
    // gmt_0, then east 1 up to 12, with 3_30, 4_30, 5_30 and 9_30 after their whole hours. That is
    // 30 image fields.
    target.iv_gmt_west_checked_12 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_12, "field 'iv_gmt_west_checked_12'", ImageView.class);
    target.iv_gmt_west_checked_11 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_11, "field 'iv_gmt_west_checked_11'", ImageView.class);
    target.iv_gmt_west_checked_10 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_10, "field 'iv_gmt_west_checked_10'", ImageView.class);
    target.iv_gmt_west_checked_9 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_9, "field 'iv_gmt_west_checked_9'", ImageView.class);
    target.iv_gmt_west_checked_8 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_8, "field 'iv_gmt_west_checked_8'", ImageView.class);
    target.iv_gmt_west_checked_7 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_7, "field 'iv_gmt_west_checked_7'", ImageView.class);
    target.iv_gmt_west_checked_6 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_6, "field 'iv_gmt_west_checked_6'", ImageView.class);
    target.iv_gmt_west_checked_5 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_5, "field 'iv_gmt_west_checked_5'", ImageView.class);
    target.iv_gmt_west_checked_4 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_4, "field 'iv_gmt_west_checked_4'", ImageView.class);
    target.iv_gmt_west_checked_3_30 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_3_30, "field 'iv_gmt_west_checked_3_30'", ImageView.class);
    target.iv_gmt_west_checked_3 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_3, "field 'iv_gmt_west_checked_3'", ImageView.class);
    target.iv_gmt_west_checked_2 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_2, "field 'iv_gmt_west_checked_2'", ImageView.class);
    target.iv_gmt_west_checked_1 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_1, "field 'iv_gmt_west_checked_1'", ImageView.class);
    target.iv_gmt_0 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_0, "field 'iv_gmt_0'", ImageView.class);
    target.iv_gmt_east_1 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_1, "field 'iv_gmt_east_1'", ImageView.class);
    target.iv_gmt_east_2 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_2, "field 'iv_gmt_east_2'", ImageView.class);
    target.iv_gmt_east_3 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_3, "field 'iv_gmt_east_3'", ImageView.class);
    target.iv_gmt_east_3_30 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_3_30, "field 'iv_gmt_east_3_30'", ImageView.class);
    target.iv_gmt_east_4 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_4, "field 'iv_gmt_east_4'", ImageView.class);
    target.iv_gmt_east_4_30 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_4_30, "field 'iv_gmt_east_4_30'", ImageView.class);
    target.iv_gmt_east_5 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_5, "field 'iv_gmt_east_5'", ImageView.class);
    target.iv_gmt_east_5_30 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_5_30, "field 'iv_gmt_east_5_30'", ImageView.class);
    target.iv_gmt_east_6 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_6, "field 'iv_gmt_east_6'", ImageView.class);
    target.iv_gmt_east_7 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_7, "field 'iv_gmt_east_7'", ImageView.class);
    target.iv_gmt_east_8 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_8, "field 'iv_gmt_east_8'", ImageView.class);
    target.iv_gmt_east_9 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_9, "field 'iv_gmt_east_9'", ImageView.class);
    target.iv_gmt_east_9_30 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_9_30, "field 'iv_gmt_east_9_30'", ImageView.class);
    target.iv_gmt_east_10 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_10, "field 'iv_gmt_east_10'", ImageView.class);
    target.iv_gmt_east_11 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_11, "field 'iv_gmt_east_11'", ImageView.class);
    target.iv_gmt_east_12 = (ImageView) ViewFinder.findViewAsType(source, R.id.iv_gmt_east_12, "field 'iv_gmt_east_12'", ImageView.class);
    // From here on, the 30 time-zone rows and the back button all forward to the same
    // target.onClick. That method must tell them apart by the clicked view it receives.
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_12, "method 'onClick'");
    view2131364574 = view;
    // The listener captures the constructor's target parameter, not the field. Nulling this.target
    // alone would not stop clicks from reaching the activity, which is why unbind() also clears
    // every listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_11, "method 'onClick'");
    view2131364573 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_10, "method 'onClick'");
    view2131364572 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_9, "method 'onClick'");
    view2131364583 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_8, "method 'onClick'");
    view2131364582 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_7, "method 'onClick'");
    view2131364581 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The ids are not bound in numeric order. This one sits between 2131364581 and 2131364580, so
    // the field order is no guide to the layout order.
    view = ViewFinder.findView(source, R.id.ntptime_gmt_0, "method 'onClick'");
    view2131364554 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_6, "method 'onClick'");
    view2131364580 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_5, "method 'onClick'");
    view2131364579 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_4, "method 'onClick'");
    view2131364578 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_3_30, "method 'onClick'");
    view2131364577 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_3, "method 'onClick'");
    view2131364576 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_2, "method 'onClick'");
    view2131364575 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_1, "method 'onClick'");
    view2131364571 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_1, "method 'onClick'");
    view2131364555 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_2, "method 'onClick'");
    view2131364559 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_3, "method 'onClick'");
    view2131364560 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_3_30, "method 'onClick'");
    view2131364561 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_4, "method 'onClick'");
    view2131364562 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_4_30, "method 'onClick'");
    view2131364563 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_5, "method 'onClick'");
    view2131364564 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_5_30, "method 'onClick'");
    view2131364565 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_6, "method 'onClick'");
    view2131364566 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_7, "method 'onClick'");
    view2131364567 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_8, "method 'onClick'");
    view2131364568 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_9, "method 'onClick'");
    view2131364569 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_9_30, "method 'onClick'");
    view2131364570 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_10, "method 'onClick'");
    view2131364556 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_11, "method 'onClick'");
    view2131364557 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_12, "method 'onClick'");
    view2131364558 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back view goes through the same onClick as the other click targets, so onClick must also
    // handle it.
    view = ViewFinder.findView(source, R.id.back_btn, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches all 31 listeners. After this call, activity
   * code that reads those fields gets null.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared next but is still used to null the
    // activity's fields.
    NtpTimeActivity target = this.target;
    // Calling unbind() twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding views after unbind.
    target.navigate_title = null;
    target.ll_ntp_time_containter = null;
    target.iv_gmt_west_checked_12 = null;
    target.iv_gmt_west_checked_11 = null;
    target.iv_gmt_west_checked_10 = null;
    target.iv_gmt_west_checked_9 = null;
    target.iv_gmt_west_checked_8 = null;
    target.iv_gmt_west_checked_7 = null;
    target.iv_gmt_west_checked_6 = null;
    target.iv_gmt_west_checked_5 = null;
    target.iv_gmt_west_checked_4 = null;
    target.iv_gmt_west_checked_3_30 = null;
    target.iv_gmt_west_checked_3 = null;
    target.iv_gmt_west_checked_2 = null;
    target.iv_gmt_west_checked_1 = null;
    target.iv_gmt_0 = null;
    target.iv_gmt_east_1 = null;
    target.iv_gmt_east_2 = null;
    target.iv_gmt_east_3 = null;
    target.iv_gmt_east_3_30 = null;
    target.iv_gmt_east_4 = null;
    target.iv_gmt_east_4_30 = null;
    target.iv_gmt_east_5 = null;
    target.iv_gmt_east_5_30 = null;
    target.iv_gmt_east_6 = null;
    target.iv_gmt_east_7 = null;
    target.iv_gmt_east_8 = null;
    target.iv_gmt_east_9 = null;
    target.iv_gmt_east_9_30 = null;
    target.iv_gmt_east_10 = null;
    target.iv_gmt_east_11 = null;
    target.iv_gmt_east_12 = null;

    // Detaching drops the anonymous listeners that hold the activity. This relies on the
    // constructor having set every one of these fields, because an unset field would throw here.
    view2131364574.setOnClickListener(null);
    view2131364574 = null;
    view2131364573.setOnClickListener(null);
    view2131364573 = null;
    view2131364572.setOnClickListener(null);
    view2131364572 = null;
    view2131364583.setOnClickListener(null);
    view2131364583 = null;
    view2131364582.setOnClickListener(null);
    view2131364582 = null;
    view2131364581.setOnClickListener(null);
    view2131364581 = null;
    view2131364554.setOnClickListener(null);
    view2131364554 = null;
    view2131364580.setOnClickListener(null);
    view2131364580 = null;
    view2131364579.setOnClickListener(null);
    view2131364579 = null;
    view2131364578.setOnClickListener(null);
    view2131364578 = null;
    view2131364577.setOnClickListener(null);
    view2131364577 = null;
    view2131364576.setOnClickListener(null);
    view2131364576 = null;
    view2131364575.setOnClickListener(null);
    view2131364575 = null;
    view2131364571.setOnClickListener(null);
    view2131364571 = null;
    view2131364555.setOnClickListener(null);
    view2131364555 = null;
    view2131364559.setOnClickListener(null);
    view2131364559 = null;
    view2131364560.setOnClickListener(null);
    view2131364560 = null;
    view2131364561.setOnClickListener(null);
    view2131364561 = null;
    view2131364562.setOnClickListener(null);
    view2131364562 = null;
    view2131364563.setOnClickListener(null);
    view2131364563 = null;
    view2131364564.setOnClickListener(null);
    view2131364564 = null;
    view2131364565.setOnClickListener(null);
    view2131364565 = null;
    view2131364566.setOnClickListener(null);
    view2131364566 = null;
    view2131364567.setOnClickListener(null);
    view2131364567 = null;
    view2131364568.setOnClickListener(null);
    view2131364568 = null;
    view2131364569.setOnClickListener(null);
    view2131364569 = null;
    view2131364570.setOnClickListener(null);
    view2131364570 = null;
    view2131364556.setOnClickListener(null);
    view2131364556 = null;
    view2131364557.setOnClickListener(null);
    view2131364557 = null;
    view2131364558.setOnClickListener(null);
    view2131364558 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
