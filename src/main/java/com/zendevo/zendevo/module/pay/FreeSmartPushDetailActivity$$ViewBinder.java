/*
 * Connects the activity's view fields and click handling to its inflated layout. bind returns a
 * binding whose constructor looks up each required view in source, stores the typed views in the
 * target's fields, and gives four views a debounced click listener that forwards to
 * target.onClick. unbind undoes this: it nulls the target's fields, detaches the listeners and
 * drops the target, so a second unbind throws.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zendevo.zendevo.R;

/**
 * Each bind call makes a fresh binding object that holds its own view references.
 */
public class FreeSmartPushDetailActivity$$ViewBinder<T extends FreeSmartPushDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FreeSmartPushDetailBinding<>(target, finder, source);
  }

  protected static class FreeSmartPushDetailBinding<T extends FreeSmartPushDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the same holds for the three
     * fields below.
     */
    private View viewBtnNavigateLeft;

    private View viewChkView;

    private View viewBtnActivateFreeService;

    private View viewTvLearnMore;

    protected FreeSmartPushDetailBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      target.tv_free_cloud_service = finder.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
      View view;
      // The description text is used in the error that is raised when the layout has no view with
      // this id.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
      // The returned view is not used; the assignment below casts the view directly.
      finder.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'");
      target.btnNavigateLeft = (RelativeLayout) view;
      viewBtnNavigateLeft = view;
      // The debouncing listener suppresses repeated clicks in quick succession, so a fast double
      // tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.chk_view, "field 'chk_view' and method 'onClick'");
      finder.castView(view, R.id.chk_view, "field 'chk_view'");
      target.chk_view = (CheckedTextView) view;
      viewChkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.iv_smart_push_icon = finder.findRequiredViewAsType(source, R.id.iv_smart_push_icon, "field 'iv_smart_push_icon'", ImageView.class);
      // This view only gets a listener and no target field, so unbind clears just its listener.
      view = finder.findRequiredView(source, R.id.btn_activate_free_service, "method 'onClick'");
      viewBtnActivateFreeService = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_learn_more, "method 'onClick'");
      viewTvLearnMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this guard makes a second call fail instead of
      // touching cleared references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigate_title = null;
      target.tv_free_cloud_service = null;
      target.btnNavigateLeft = null;
      target.chk_view = null;
      target.iv_smart_push_icon = null;

      viewBtnNavigateLeft.setOnClickListener(null);
      viewBtnNavigateLeft = null;
      viewChkView.setOnClickListener(null);
      viewChkView = null;
      viewBtnActivateFreeService.setOnClickListener(null);
      viewBtnActivateFreeService = null;
      viewTvLearnMore.setOnClickListener(null);
      viewTvLearnMore = null;

      this.target = null;
    }
  }
}
