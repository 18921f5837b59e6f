/*
 * Attaches AddOutdoorReset's title, animation image and next button to its fields. It sends clicks
 * on the next and back buttons through debouncing listeners to target.onViewClicked. The binding
 * object keeps the two clicked views so that unbind can detach their listeners and clear the
 * target's fields.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddOutdoorReset$$ViewBinder<T extends AddOutdoorReset> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AddOutdoorResetBinding<T>(target, finder, source);
  }

  protected static class AddOutdoorResetBinding<T extends AddOutdoorReset> implements Unbinder {
    protected T target;

    private View btnAddCameraGuideNextView;

    private View navigateLeftView;

    protected AddOutdoorResetBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      target.iv_add_guide_anim = finder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
      // The next button serves as both a field and a click source, so it is found only once;
      // castView checks it against Button before the cast on the following line.
      view = finder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
      finder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'");
      target.btnAddCameraGuideNext = (Button) view;
      btnAddCameraGuideNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back button is only a click source, so it is held by this binding and not by the
      // target.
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
      // A second unbind throws, because the first one sets target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigate_title = null;
      target.iv_add_guide_anim = null;
      target.btnAddCameraGuideNext = null;

      // Listeners are removed before the references are dropped, so these views stop calling
      // onViewClicked on the target.
      btnAddCameraGuideNextView.setOnClickListener(null);
      btnAddCameraGuideNextView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;

      this.target = null;
    }
  }
}
