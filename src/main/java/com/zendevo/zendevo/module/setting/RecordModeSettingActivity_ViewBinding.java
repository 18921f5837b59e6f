/*
 * Connects RecordModeSettingActivity's fields to views under a source view, and routes clicks on
 * the two mode toggles and the back view to onClick through DebouncedClickListener. A view that is
 * both a field and a click target is looked up once, cast and given the listener. unbind() nulls
 * the fields and detaches the three listeners. Because target is then null, a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RecordModeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and that null marks the bindings as released.
   */
  private RecordModeSettingActivity target;

  /**
   * The three click views are held only so unbind() can remove their listeners.
   */
  private View modeOneView;

  private View modeTwoView;

  private View backView;

  @UiThread
  public RecordModeSettingActivity_ViewBinding(RecordModeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    // The toggle is looked up once, then serves both as the mTbManageSubsMode1 field and as a
    // click source.
    view = ViewFinder.findRequiredView(source, 2131364926, "field 'mTbManageSubsMode1' and method 'onClick'");
    target.mTbManageSubsMode1 = ViewFinder.castView(view, 2131364926, "field 'mTbManageSubsMode1'", ToggleButton.class);
    modeOneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364927, "field 'mTbManageSubsMode2' and method 'onClick'");
    target.mTbManageSubsMode2 = ViewFinder.castView(view, 2131364927, "field 'mTbManageSubsMode2'", ToggleButton.class);
    modeTwoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The seek bar gets no click listener here, because the activity attaches its own change
    // listener.
    target.mRecordDurationProgress = ViewFinder.findRequiredViewAsType(source, 2131364432, "field 'mRecordDurationProgress'", SeekBar.class);
    target.mTvRecordDurationProgress = ViewFinder.findRequiredViewAsType(source, 2131365629, "field 'mTvRecordDurationProgress'", SeekbarTextView.class);
    target.mProgressContainer = ViewFinder.findRequiredViewAsType(source, 2131363629, "field 'mProgressContainer'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordModeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind() fail at the check above.
    this.target = null;

    target.mNavigateTitle = null;
    target.mTbManageSubsMode1 = null;
    target.mTbManageSubsMode2 = null;
    target.mRecordDurationProgress = null;
    target.mTvRecordDurationProgress = null;
    target.mProgressContainer = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    modeOneView.setOnClickListener(null);
    modeOneView = null;
    modeTwoView.setOnClickListener(null);
    modeTwoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
