/*
 * Binds MyPlanActivity's views for ButterKnife. bind hands off to createUnbinder, which builds an
 * ActivityUnbinder. Its constructor looks up the required views by id, stores them in the
 * activity's fields and routes clicks on btn_navigate_left to target.onClick. unbind nulls those
 * fields, removes the click listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class MyPlanActivity$$ViewBinder<T extends MyPlanActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source)
  {
    return new MyPlanActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends MyPlanActivity>
    implements Unbinder
  {
    protected T target;
    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View btnNavigateLeft;

    protected ActivityUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is missing from the layout or the view has a
      // different type, so the layout must contain all four views.
      target.viewpager_my_plan = ((ViewPager)finder.findRequiredViewAsType(source, R.id.viewpager_my_plan, "field 'viewpager_my_plan'", ViewPager.class));
      target.navigate_title = ((TextView)finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class));
      target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
      target.tl_order_status_option = ((TabLayout)finder.findRequiredViewAsType(source, R.id.tl_order_status_option, "field 'tl_order_status_option'", TabLayout.class));
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      this.btnNavigateLeft = view;
      // DebouncingOnClickListener ignores a click that arrives right after another one, so fast
      // repeated taps trigger onClick once.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind()
    {
      MyPlanActivity target = this.target;
      // A null target means unbind already ran; calling it again is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewpager_my_plan = null;
      target.navigate_title = null;
      target.btn_navigate_right = null;
      target.tl_order_status_option = null;

      this.btnNavigateLeft.setOnClickListener(null);
      this.btnNavigateLeft = null;

      this.target = null;
    }
  }
}
