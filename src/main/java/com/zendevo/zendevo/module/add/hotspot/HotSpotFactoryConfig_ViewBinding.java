/*
 * Connects a HotSpotFactoryConfig to its layout. The constructor fills the activity's title, help
 * container, help icon, check box, Next button and anchor fields. It attaches listeners to five
 * views that forward every click to the activity's onViewClicked: the help container, check box,
 * Next, back and reset. The binding keeps a separate reference to each clickable view, because
 * back and reset have no activity field at all. unbind nulls the six activity fields, then strips
 * the five listeners, and refuses to run twice.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class HotSpotFactoryConfig_ViewBinding implements Unbinder {
  private HotSpotFactoryConfig target;

  /**
   * Same object as target.ly_comment_right. It is kept here so unbind can still remove the
   * listener after the activity field is nulled.
   */
  private View commentRightView;

  private View nextAgreeView;

  private View nextButton;

  private View backButton;

  private View resetButton;

  @UiThread
  public HotSpotFactoryConfig_ViewBinding(final HotSpotFactoryConfig target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source,
        R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // A single lookup serves both the activity field and the click listener, so both refer to the
    // same view.
    view = ViewFinder.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onViewClicked'");
    target.ly_comment_right = view;
    commentRightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.img_comment_right = ViewFinder.findRequiredViewAsType(source,
        R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.chk_next_agree, "field 'chk_next_agree' and method 'onViewClicked'");
    // castView types the view that was already found as a CheckedTextView for the activity. The
    // uncast View is what receives the listener and is stored for unbind.
    target.chk_next_agree = ViewFinder.castView(view, R.id.chk_next_agree, "field 'chk_next_agree'", CheckedTextView.class);
    nextAgreeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_next, "field 'btn_hot_spot_guide_next' and method 'onViewClicked'");
    // Typed as Button for the activity, which enables and disables it when the check box changes.
    target.btn_hot_spot_guide_next = ViewFinder.castView(view, R.id.btn_next, "field 'btn_hot_spot_guide_next'", Button.class);
    nextButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    // ly gets no listener. The activity uses it only as the anchor for its help popup.
    target.ly = ViewFinder.findRequiredView(source, R.id.ly, "field 'ly'");
    // Back and reset are looked up only for their clicks, so just the binding keeps a reference to
    // them.
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    resetButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotFactoryConfig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call throw IllegalStateException instead of repeating
    // the cleanup.
    this.target = null;

    target.navigate_title = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;
    target.chk_next_agree = null;
    target.btn_hot_spot_guide_next = null;
    target.ly = null;

    // Listeners are removed through the binding's own references, since the activity's copies were
    // nulled just above.
    commentRightView.setOnClickListener(null);
    commentRightView = null;
    nextAgreeView.setOnClickListener(null);
    nextAgreeView = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
