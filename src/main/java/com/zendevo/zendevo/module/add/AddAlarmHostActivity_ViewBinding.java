/*
 * Connects the alarm-host add screen's title text and seven clickable views (the back button and
 * option_1 through option_6) to the activity, sending every click to its single onClick method.
 * The constructor finds each view under source and keeps the clickable ones in fields so unbind
 * can detach their listeners later. unbind can run only once, and afterwards the activity's title
 * field is null.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAlarmHostActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, which unbind checks before
   * doing anything else.
   */
  private AddAlarmHostActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the activity gets no field
   * for them.
   */
  private View navigateLeftView;

  private View option1View;

  private View option2View;

  private View option3View;

  private View option4View;

  private View option6View;

  private View option5View;

  @UiThread
  public AddAlarmHostActivity_ViewBinding(final AddAlarmHostActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks navigate_title or it is not a TextView; the quoted text goes into
    // that error message.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same onClick, so the activity must tell the options apart
        // by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_1, "method 'onClick'");
    option1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_2, "method 'onClick'");
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_3, "method 'onClick'");
    option3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_4, "method 'onClick'");
    option4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_6, "method 'onClick'");
    option6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_5, "method 'onClick'");
    option5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmHostActivity target = this.target;
    // A second unbind reaches here with a null target and throws instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;
    option4View.setOnClickListener(null);
    option4View = null;
    option6View.setOnClickListener(null);
    option6View = null;
    option5View.setOnClickListener(null);
    option5View = null;
  }
}
