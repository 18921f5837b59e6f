/*
 * Binds a MyPlanFragment to its inflated layout with ButterKnife: the Binding constructor looks up
 * every view at once, stores three of them in the fragment's fields, and routes clicks on three
 * views to the fragment's onClick. The returned Unbinder must be called once, when the view goes
 * away, to null those fields and detach the listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class MyPlanFragment$$ViewBinder<T extends MyPlanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the Binding constructor, so when bind returns every required view has
    // been found, or a missing id has made the lookup throw.
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds its own references to the three clickable views so unbind can detach their listeners,
   * including two views that have no field on the fragment.
   */
  protected static class Binding<T extends MyPlanFragment> implements Unbinder {
    protected T target;

    private View requestFailedView;

    private View clickHereView;

    private View learnServiceView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.history_order_list = finder.findRequiredViewAsType(source, R.id.history_order_list, "field 'history_order_list'", ListView.class);
      target.ll_my_plan_empty = finder.findRequiredViewAsType(source, R.id.ll_my_plan_empty, "field 'll_my_plan_empty'", LinearLayout.class);
      // This view is both a fragment field and a click source, so it is stored in target and also
      // kept in requestFailedView.
      view = finder.findRequiredView(source, R.id.rl_requst_faild, "field 'rl_requst_faild' and method 'onClick'");
      target.rl_requst_faild = view;
      requestFailedView = view;
      // Each of the three listeners calls the same target.onClick, which tells the views apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This view has no fragment field; this binding is the only holder of it.
      view = finder.findRequiredView(source, R.id.tv_my_plan_click_here, "method 'onClick'");
      clickHereView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_my_plan_learn_service, "method 'onClick'");
      learnServiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binding already released, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.history_order_list = null;
      target.ll_my_plan_empty = null;
      target.rl_requst_faild = null;

      // Clearing the listeners drops the anonymous listeners that still reference target.
      requestFailedView.setOnClickListener(null);
      requestFailedView = null;
      clickHereView.setOnClickListener(null);
      clickHereView = null;
      learnServiceView.setOnClickListener(null);
      learnServiceView = null;

      this.target = null;
    }
  }
}
