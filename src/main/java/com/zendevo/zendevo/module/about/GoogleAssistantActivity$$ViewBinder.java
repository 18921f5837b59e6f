/*
 * Wires GoogleAssistantActivity's toggle, title and back button to its fields and click handler,
 * and undoes that wiring on unbind. bind returns a GoogleAssistantBinding, which finds each view
 * in the source and stores it on the target. It sends clicks on the toggle and the back button
 * through debouncing listeners to target.onViewClicked. It also keeps its own references to those
 * two clicked views so that unbind can detach their listeners later.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

public class GoogleAssistantActivity$$ViewBinder<T extends GoogleAssistantActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoogleAssistantBinding<T>(target, finder, source);
  }

  protected static class GoogleAssistantBinding<T extends GoogleAssistantActivity> implements Unbinder {
    protected T target;

    private View tbGoogleAssistantView;

    private View navigateLeftView;

    protected GoogleAssistantBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The toggle is both a field and a click source, so it is found once, checked with castView,
      // assigned to the target, and kept for unbind.
      view = finder.findRequiredView(source, R.id.tb_google_assistant, "field 'tb_google_assistant' and method 'onViewClicked'");
      finder.castView(view, R.id.tb_google_assistant, "field 'tb_google_assistant'");
      target.tb_google_assistant = (VariableToggleButton) view;
      tbGoogleAssistantView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // The back button has no field on the target, so only this binding holds it; without
      // navigateLeftView, unbind could not remove its listener.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      navigateLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once: the first call ends by nulling target, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tb_google_assistant = null;
      target.navigate_title = null;

      tbGoogleAssistantView.setOnClickListener(null);
      tbGoogleAssistantView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;

      this.target = null;
    }
  }
}
