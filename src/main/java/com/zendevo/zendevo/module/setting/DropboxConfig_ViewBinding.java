/*
 * Binds DropboxConfig's progress bar and WebView from a source view, failing if either id is
 * missing or of another type. unbind nulls both fields and may be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import butterknife.internal.Utils;

public class DropboxConfig_ViewBinding implements Unbinder {
  private DropboxConfig target;

  @UiThread
  public DropboxConfig_ViewBinding(DropboxConfig target, View source) {
    this.target = target;

    target.pb_web_view = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'pb_web_view'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    DropboxConfig target = this.target;
    // A released binding has a null target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_web_view = null;
    target.webview = null;
  }
}
