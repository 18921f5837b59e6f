/*
 * Binds VoiceMessageMethodActivity's views. The constructor stores the title and the two check
 * images in the activity's fields. It also attaches listeners to the back button and the two
 * message rows, and each of those listeners forwards to the activity's single onClick. unbind
 * reverses this once: it clears the activity fields, removes the listeners and drops the saved
 * views.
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

public class VoiceMessageMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings are already gone.
   */
  private VoiceMessageMethodActivity target;

  /**
   * The saved View fields exist only so unbind can reach the clicked views again and remove their
   * listeners.
   */
  private View viewBack;

  private View viewMessageImmediately;

  private View viewMessageMissed;

  @UiThread
  public VoiceMessageMethodActivity_ViewBinding(final VoiceMessageMethodActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_message_missed_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_message_missed_check, "field 'iv_message_missed_check'", ImageView.class);
    target.iv_message_immediately_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_message_immediately_check, "field 'iv_message_immediately_check'", ImageView.class);
    // Only the view is looked up here, with no type, because the code needs nothing beyond
    // setOnClickListener.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_message_immediately, "method 'onClick'");
    viewMessageImmediately = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_message_missed, "method 'onClick'");
    viewMessageMissed = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceMessageMethodActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing later on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_message_missed_check = null;
    target.iv_message_immediately_check = null;

    // Each listener holds the final target, so it is removed before the reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMessageImmediately.setOnClickListener(null);
    viewMessageImmediately = null;
    viewMessageMissed.setOnClickListener(null);
    viewMessageMissed = null;
  }
}
