/*
 * Binds the night-vision fragment's radio group and four radio buttons from a view source through
 * a Finder, and routes clicks on each button to the fragment's onclick. bind hands off to
 * createUnbinder, which builds a FragmentUnbinder; its constructor does every lookup and listener
 * hookup. The returned Unbinder later nulls the fragment fields, detaches the listeners and drops
 * its own references. unbind may run only once, because a second call finds the target cleared and
 * throws.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MultiLineRadioGroup;

public class NightVisionSwitchFragment$$ViewBinder<T extends NightVisionSwitchFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * bind always goes through this method, so what it returns is what callers of bind receive.
   */
  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
      return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends NightVisionSwitchFragment> implements Unbinder {
    protected T target;

    /**
     * This field and the three below keep each view that got a click listener, so unbind can still
     * detach the listeners after the fragment's own fields are nulled.
     */
    private View autoView;

    private View onView;

    private View offView;

    private View scheduleView;

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail when the id is absent from the source; the quoted text names the
      // field and method in that failure.
      target.rg_ir = finder.findRequiredViewAsType(source, R.id.rg_ir, "field 'rg_ir'", MultiLineRadioGroup.class);
      view = finder.findRequiredView(source, R.id.rb_ir_auto, "field 'rb_ir_auto' and method 'onclick'");
      target.rb_ir_auto = finder.castView(view, R.id.rb_ir_auto, "field 'rb_ir_auto'");
      autoView = view;
      // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
      // double tap reaches onclick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onclick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_ir_on, "field 'rb_ir_on' and method 'onclick'");
      target.rb_ir_on = finder.castView(view, R.id.rb_ir_on, "field 'rb_ir_on'");
      onView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onclick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_ir_off, "field 'rb_ir_off' and method 'onclick'");
      target.rb_ir_off = finder.castView(view, R.id.rb_ir_off, "field 'rb_ir_off'");
      offView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onclick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_ir_schedule, "field 'rb_ir_schedule' and method 'onclick'");
      target.rb_ir_schedule = finder.castView(view, R.id.rb_ir_schedule, "field 'rb_ir_schedule'");
      scheduleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onclick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this unbinder was already used, so a repeated unbind is rejected here
      // instead of dereferencing the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rg_ir = null;
      target.rb_ir_auto = null;
      target.rb_ir_on = null;
      target.rb_ir_off = null;
      target.rb_ir_schedule = null;

      // Each listener is removed before its view reference is dropped, so the view no longer holds
      // the anonymous listener and, through it, the fragment.
      autoView.setOnClickListener(null);
      autoView = null;
      onView.setOnClickListener(null);
      onView = null;
      offView.setOnClickListener(null);
      offView = null;
      scheduleView.setOnClickListener(null);
      scheduleView = null;

      // Clearing target is what marks the unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
