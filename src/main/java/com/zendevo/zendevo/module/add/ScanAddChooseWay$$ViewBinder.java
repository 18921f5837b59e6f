/*
 * Butter Knife binder for ScanAddChooseWay: bind() delegates to createUnbinder(), whose
 * ViewUnbinder constructor looks up five views in source by resource ID and writes them straight
 * into the target's fields, while unbind() clears those fields and drops the target. Each lookup
 * is a required one, so a missing view makes binding fail instead of leaving a null field.
 */
package com.zendevo.zendevo.module.add;

import androidx.viewpager.widget.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class ScanAddChooseWay$$ViewBinder<T extends ScanAddChooseWay> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, final Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, final Object source) {
    return new ViewUnbinder<T>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ScanAddChooseWay> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, final Object source) {
      this.target = target;

      target.addCameraWayPager = finder.findRequiredViewAsType(source, R.id.addCameraWayPager, "field 'addCameraWayPager'", ViewPager.class);
      target.rg_add_way = finder.findRequiredViewAsType(source, R.id.rg_add_way, "field 'rg_add_way'", RadioGroup.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // btn_navigate_right is typed as a plain View, so no cast class is passed.
      target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
      target.rb_reticle = finder.findRequiredViewAsType(source, R.id.rb_reticle, "field 'rb_reticle'", RadioButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end, so a second unbind() throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.addCameraWayPager = null;
      target.rg_add_way = null;
      target.navigate_title = null;
      target.btn_navigate_right = null;
      target.rb_reticle = null;

      this.target = null;
    }
  }
}
