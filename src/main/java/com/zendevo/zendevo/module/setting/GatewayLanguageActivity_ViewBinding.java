/*
 * Binds GatewayLanguageActivity's title and seven language check icons, and connects the back
 * button and seven language rows to the activity's onClick. The constructor stores the display
 * views in the activity's fields. It keeps the eight clickable views here, each with a
 * DebouncedClickListener that forwards to target.onClick. unbind nulls the activity fields,
 * detaches all eight listeners and drops the references; a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class GatewayLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private GatewayLanguageActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View navigateBackView;

  private View lanChsView;

  private View lanEnuView;

  private View lanRusView;

  private View lanEspView;

  private View lanGerView;

  private View lanFraView;

  private View lanItlView;

  @UiThread
  public GatewayLanguageActivity_ViewBinding(final GatewayLanguageActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the activity field that each lookup fills.
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_titile, "field 'mNavigateTitle'", TextView.class);
    target.ivHostLanCn = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_cn, "field 'ivHostLanCn'", ImageView.class);
    target.ivHostLanEn = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_en, "field 'ivHostLanEn'", ImageView.class);
    target.ivHostLanRu = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_ru, "field 'ivHostLanRu'", ImageView.class);
    target.ivHostLanEs = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_es, "field 'ivHostLanEs'", ImageView.class);
    target.ivHostLanDe = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_de, "field 'ivHostLanDe'", ImageView.class);
    target.ivHostLanFr = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_fr, "field 'ivHostLanFr'", ImageView.class);
    target.ivHostLanIt = ViewFinder.findRequiredViewAsType(source, R.id.iv_host_lan_it, "field 'ivHostLanIt'", ImageView.class);
    // From here on, views are looked up only to receive clicks. view is reused for each one so it
    // can be stored and given a listener in turn.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    // The listener captures the final target, so the activity stays reachable from this view until
    // unbind clears it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // The clicked view is passed on so onClick can pick the language by its id.
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_chs, "method 'onClick'");
    lanChsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_enu, "method 'onClick'");
    lanEnuView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_rus, "method 'onClick'");
    lanRusView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_esp, "method 'onClick'");
    lanEspView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_ger, "method 'onClick'");
    lanGerView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_fra, "method 'onClick'");
    lanFraView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_lan_itl, "method 'onClick'");
    lanItlView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before this.target is cleared, so the activity's fields can still be
    // nulled.
    GatewayLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.ivHostLanCn = null;
    target.ivHostLanEn = null;
    target.ivHostLanRu = null;
    target.ivHostLanEs = null;
    target.ivHostLanDe = null;
    target.ivHostLanFr = null;
    target.ivHostLanIt = null;

    // Detaching each listener removes the view's hold on the activity. The field is nulled
    // afterwards so the binding also drops the view.
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    lanChsView.setOnClickListener(null);
    lanChsView = null;
    lanEnuView.setOnClickListener(null);
    lanEnuView = null;
    lanRusView.setOnClickListener(null);
    lanRusView = null;
    lanEspView.setOnClickListener(null);
    lanEspView = null;
    lanGerView.setOnClickListener(null);
    lanGerView = null;
    lanFraView.setOnClickListener(null);
    lanFraView = null;
    lanItlView.setOnClickListener(null);
    lanItlView = null;
  }
}
