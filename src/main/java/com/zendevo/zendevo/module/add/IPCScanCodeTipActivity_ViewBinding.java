/*
 * Binds IPCScanCodeTipActivity's seven view fields and routes clicks from the continue and back
 * buttons to onViewClicked through DebouncedClickListener. Both click sources are stored here so
 * unbind can detach them. unbind nulls every bound field, which the activity's countdown checks
 * before touching the button, and it throws on a second call.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

import pl.droidsonroids.gif.GifImageView;

public class IPCScanCodeTipActivity_ViewBinding implements Unbinder {
  private IPCScanCodeTipActivity target;

  /**
   * Holds the continue button so unbind can clear its listener.
   */
  private View view2131362833;

  /**
   * The back button has no field on the activity, so this is the only reference unbind has to it.
   */
  private View view2131362069;

  @UiThread
  public IPCScanCodeTipActivity_ViewBinding(final IPCScanCodeTipActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // The continue button is looked up once as a plain View for the listener, then cast to Button
    // for the field.
    view = ViewFinder.findRequiredView(source, R.id.got_it_start_scanning, "field 'got_it_start_scanning' and method 'onViewClicked'");
    target.got_it_start_scanning = ViewFinder.castView(view, R.id.got_it_start_scanning, "field 'got_it_start_scanning'", Button.class);
    view2131362833 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.scan_code = ViewFinder.findRequiredViewAsType(source, R.id.scan_code, "field 'scan_code'", ImageView.class);
    target.tv_sound_wave_note = ViewFinder.findRequiredViewAsType(source, R.id.tv_sound_wave_note, "field 'tv_sound_wave_note'", TextView.class);
    // gif is typed as the GifImageView from the android-gif-drawable library, matching the
    // activity's field.
    target.gif = ViewFinder.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    target.ipcscan_code_tip = ViewFinder.findRequiredViewAsType(source, R.id.ipcscan_code_tip, "field 'ipcscan_code_tip'", TextView.class);
    target.tv_ipcscan_code_tip1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_ipcscan_code_tip1, "field 'tv_ipcscan_code_tip1'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    IPCScanCodeTipActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    // Once this is null, the activity's onTick and onFinish return early instead of updating the
    // button.
    target.got_it_start_scanning = null;
    target.scan_code = null;
    target.tv_sound_wave_note = null;
    target.gif = null;
    target.ipcscan_code_tip = null;
    target.tv_ipcscan_code_tip1 = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    view2131362833.setOnClickListener(null);
    view2131362833 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
