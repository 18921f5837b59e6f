/*
 * Binds the activity's views by resource id, wires their click handlers, and releases both on
 * unbind. bind hands the work to a BindingUnbinder, whose constructor looks up every required view
 * and stores it into the target's fields. It also attaches a debouncing click listener to each of
 * six clickable views, and each listener routes the click to target.onViewClicked. The unbinder
 * keeps its own references to those six views so that unbind can detach their listeners after the
 * target's fields are cleared. unbind may run only once per bind.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class ThirdPartyAccountActivity$$ViewBinder<T extends ThirdPartyAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Finder decides how views are looked up in source. Each call builds a fresh unbinder tied
    // to this target, and the caller must keep it for the later unbind.
    return new ThirdPartyAccountActivity$$ViewBinder.BindingUnbinder<>(target, finder, source);
  }

  protected static class BindingUnbinder<T extends ThirdPartyAccountActivity> implements Unbinder {
    protected T target;

    /**
     * These private references duplicate the clickable views so that unbind can still reach them
     * after it has nulled the matching fields on the target.
     */
    private View lyQqView;

    private View lyWbView;

    private View lyWxView;

    private View lyFbView;

    private View lyTwView;

    private View navigateLeftView;

    protected BindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from the layout or the view has another
      // type. The quoted description appears in that error, so each field is filled or binding
      // stops here.
      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
      target.qqName = finder.findRequiredViewAsType(source, R.id.qq_name, "field 'qqName'", TextView.class);
      target.qqBinding = finder.findRequiredViewAsType(source, R.id.qq_binding, "field 'qqBinding'", TextView.class);
      target.qqImage = finder.findRequiredViewAsType(source, R.id.qq_image, "field 'qqImage'", ImageView.class);
      target.wxName = finder.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
      target.wxBinding = finder.findRequiredViewAsType(source, R.id.wx_binding, "field 'wxBinding'", TextView.class);
      target.wxImage = finder.findRequiredViewAsType(source, R.id.wx_image, "field 'wxImage'", ImageView.class);
      target.wbName = finder.findRequiredViewAsType(source, R.id.wb_name, "field 'wbName'", TextView.class);
      target.wbBinding = finder.findRequiredViewAsType(source, R.id.wb_binding, "field 'wbBinding'", TextView.class);
      target.wbImage = finder.findRequiredViewAsType(source, R.id.wb_image, "field 'wbImage'", ImageView.class);
      target.thirdPartyAccountCn = finder.findRequiredViewAsType(source, R.id.third_party_account_cn, "field 'thirdPartyAccountCn'", LinearLayout.class);
      target.fbName = finder.findRequiredViewAsType(source, R.id.fb_name, "field 'fbName'", TextView.class);
      target.fbBinding = finder.findRequiredViewAsType(source, R.id.fb_binding, "field 'fbBinding'", TextView.class);
      target.fbImage = finder.findRequiredViewAsType(source, R.id.fb_image, "field 'fbImage'", ImageView.class);
      target.twName = finder.findRequiredViewAsType(source, R.id.tw_name, "field 'twName'", TextView.class);
      target.twBinding = finder.findRequiredViewAsType(source, R.id.tw_binding, "field 'twBinding'", TextView.class);
      target.twImage = finder.findRequiredViewAsType(source, R.id.tw_image, "field 'twImage'", ImageView.class);
      target.thirdPartyAccountCom = finder.findRequiredViewAsType(source, R.id.third_party_account_com, "field 'thirdPartyAccountCom'", LinearLayout.class);
      View view;
      // The layout rows need both a target field and a click handler. The view is found once,
      // type-checked through castView with its own description, then cast and stored in both
      // places.
      view = finder.findRequiredView(source, R.id.ly_qq, "field 'ly_qq' and method 'onViewClicked'");
      finder.castView(view, R.id.ly_qq, "field 'ly_qq'");
      target.ly_qq = (RelativeLayout) view;
      lyQqView = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another has
      // been handled. This keeps one quick double tap from opening the dialog or starting a login
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_wb, "field 'ly_wb' and method 'onViewClicked'");
      finder.castView(view, R.id.ly_wb, "field 'ly_wb'");
      target.ly_wb = (RelativeLayout) view;
      lyWbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_wx, "field 'ly_wx' and method 'onViewClicked'");
      finder.castView(view, R.id.ly_wx, "field 'ly_wx'");
      target.ly_wx = (RelativeLayout) view;
      lyWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_fb, "field 'ly_fb' and method 'onViewClicked'");
      finder.castView(view, R.id.ly_fb, "field 'ly_fb'");
      target.ly_fb = (RelativeLayout) view;
      lyFbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_tw, "field 'ly_tw' and method 'onViewClicked'");
      finder.castView(view, R.id.ly_tw, "field 'ly_tw'");
      target.ly_tw = (RelativeLayout) view;
      lyTwView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // The back button has a handler but no field on the target. Its only reference is
      // navigateLeftView, which unbind needs in order to remove the listener.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      navigateLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The guard works because the last step of unbind nulls this.target, so a second call fails
      // here instead of dereferencing views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.qqName = null;
      target.qqBinding = null;
      target.qqImage = null;
      target.wxName = null;
      target.wxBinding = null;
      target.wxImage = null;
      target.wbName = null;
      target.wbBinding = null;
      target.wbImage = null;
      target.thirdPartyAccountCn = null;
      target.fbName = null;
      target.fbBinding = null;
      target.fbImage = null;
      target.twName = null;
      target.twBinding = null;
      target.twImage = null;
      target.thirdPartyAccountCom = null;
      target.ly_qq = null;
      target.ly_wb = null;
      target.ly_wx = null;
      target.ly_fb = null;
      target.ly_tw = null;

      // Listeners are detached through the unbinder's own references because the target fields
      // were just nulled. Removing them drops the anonymous listeners, which capture the target.
      lyQqView.setOnClickListener(null);
      lyQqView = null;
      lyWbView.setOnClickListener(null);
      lyWbView = null;
      lyWxView.setOnClickListener(null);
      lyWxView = null;
      lyFbView.setOnClickListener(null);
      lyFbView = null;
      lyTwView.setOnClickListener(null);
      lyTwView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;

      // Nulling the target marks the bindings as cleared for the guard above.
      this.target = null;
    }
  }
}
