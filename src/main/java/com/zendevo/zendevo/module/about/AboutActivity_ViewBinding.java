/*
 * Binds AboutActivity's views from a source view into the activity's fields and routes taps on
 * about thirty controls to the activity's single onClick(View) through DebouncedClickListener. The
 * constructor looks up each view, casts it where the field has a narrower type, and keeps every
 * clickable view in a private field or in rowViews. It does this so that unbind() can later detach
 * the listeners. unbind() clears the activity's fields and those listeners, and a second call
 * throws. Each listener captures the activity, so the views keep it reachable until unbind() runs.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private AboutActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener; the activity may
   * not hold a field for it.
   */
  private View view7f0a0c76;

  private View view7f0a0ac9;

  private View view7f0a0c33;

  private View view7f0a0c31;

  private View view7f0a0c3d;

  private View view7f0a0c53;

  private View view7f0a0abe;

  private View view7f0a0a7c;

  private View view7f0a0c46;

  private View view7f0a0ac2;

  private View view7f0a0a9b;

  private View view7f0a0110;

  private View view7f0a08d5;

  private View view7f0a0b1e;

  private View view7f0a0b21;

  private View view7f0a0115;

  private View view7f0a0af8;

  private View view7f0a0ac4;

  private View view7f0a0966;

  private View view7f0a0a9c;

  /**
   * Holds the rows bound in the loop at the end of the constructor, which have no named field of
   * their own, so unbind() can still reach them.
   */
  private final java.util.List<View> rowViews = new java.util.ArrayList<>();

  /**
   * Must run on the UI thread, after the activity's layout is in source, because every lookup
   * searches source for an id.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findViewAsType returns the view already typed for the field; findView returns a plain View,
    // used where the field is View or the view is only a click target.
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // A view that is both a field and a click target is fetched once as a View, then cast for the
    // field and stored for unbind().
    view = ViewFinder.findView(source, R.id.wifiToogleBtn, "field 'wifiToogleBtn' and method 'onClick'");
    target.wifiToogleBtn = ViewFinder.castView(view, R.id.wifiToogleBtn, "field 'wifiToogleBtn'", ToggleButton.class);
    view7f0a0c76 = view;
    // Passing v lets the one shared onClick tell which control fired; every listener in this class
    // has the same body.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_sign_fingerprint_switch = ViewFinder.findView(source, R.id.rl_sign_fingerprint_switch, "field 'rl_sign_fingerprint_switch'");
    target.rl_sign_gesture_switch = ViewFinder.findViewAsType(source, R.id.rl_sign_gesture_switch, "field 'rl_sign_gesture_switch'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.id.rl_gesture_setting, "field 'rl_gesture_setting' and method 'onClick'");
    target.rl_gesture_setting = ViewFinder.castView(view, R.id.rl_gesture_setting, "field 'rl_gesture_setting'", RelativeLayout.class);
    view7f0a0ac9 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_gesture_switch, "field 'tb_gesture_switch' and method 'onClick'");
    target.tb_gesture_switch = ViewFinder.castView(view, R.id.tb_gesture_switch, "field 'tb_gesture_switch'", ToggleButton.class);
    view7f0a0c33 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_fingerprint_switch, "field 'tb_fingerprint_switch' and method 'onClick'");
    target.tb_fingerprint_switch = ViewFinder.castView(view, R.id.tb_fingerprint_switch, "field 'tb_fingerprint_switch'", ToggleButton.class);
    view7f0a0c31 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.mRl_mail_subs = ViewFinder.findViewAsType(source, R.id.mRl_mail_subs, "field 'mRl_mail_subs'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.id.mTb_mail_subs, "field 'mTb_mail_subs' and method 'onClick'");
    target.mTb_mail_subs = ViewFinder.castView(view, R.id.mTb_mail_subs, "field 'mTb_mail_subs'", ToggleButton.class);
    view7f0a0c3d = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up by a literal id instead of an R.id constant; the lookup works the same way either
    // way.
    target.mDisturbStatus = ViewFinder.findViewAsType(source, 2131365685, "field 'mDisturbStatus'", TextView.class);
    target.rl_push_promotion = ViewFinder.findViewAsType(source, R.id.rl_push_promotion, "field 'rl_push_promotion'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.id.tb_push_promotion, "field 'tb_push_promotion' and method 'onClick'");
    target.tb_push_promotion = ViewFinder.castView(view, R.id.tb_push_promotion, "field 'tb_push_promotion'", ToggleButton.class);
    view7f0a0c53 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_disturb_time, "field 'rl_disturb_time' and method 'onClick'");
    // Assigned without castView because the field takes a plain View; the same applies to rl_about
    // and rl_eu_privacy_setting.
    target.rl_disturb_time = view;
    view7f0a0abe = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_new_funtion = ViewFinder.findView(source, R.id.rl_new_funtion, "field 'rl_new_funtion'");
    view = ViewFinder.findView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
    target.rl_about = view;
    view7f0a0a7c = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.img_updates_reddot = ViewFinder.findViewAsType(source, R.id.img_updates_reddot, "field 'img_updates_reddot'", ImageView.class);
    view = ViewFinder.findView(source, R.id.tb_open_hard_decode_switch, "field 'tb_open_hard_decode_switch' and method 'onClick'");
    target.tb_open_hard_decode_switch = ViewFinder.castView(view, R.id.tb_open_hard_decode_switch, "field 'tb_open_hard_decode_switch'", ToggleButton.class);
    view7f0a0c46 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_eu_privacy_setting, "field 'rl_eu_privacy_setting' and method 'onClick'");
    target.rl_eu_privacy_setting = view;
    view7f0a0ac2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // These views are click targets only: nothing is written to the activity, and only the private
    // field keeps them for unbind().
    view = ViewFinder.findView(source, 2131364507, "method 'onClick'");
    view7f0a0a9b = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131362064, "method 'onClick'");
    view7f0a0110 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364053, "method 'onClick'");
    view7f0a08d5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364638, "method 'onClick'");
    view7f0a0b1e = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364641, "method 'onClick'");
    view7f0a0b21 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_navigate_left, "method 'onClick'");
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364600, "method 'onClick'");
    view7f0a0af8 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364548, "method 'onClick'");
    view7f0a0ac4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364198, "method 'onClick'");
    view7f0a0966 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364508, "method 'onClick'");
    view7f0a0a9c = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The rows of the activity's @OnClick list that have no listener above.
    for (int id : new int[] {R.id.rl_signout, R.id.rl_version_upadate, R.id.rl_time_format, R.id.rl_theme_setting,
        R.id.rl_general_setting, R.id.rl_retension_policy, R.id.rl_modify_account, R.id.rl_list_setting}) {
      // Each id in the array gets the same lookup and debounced forwarding as the named bindings
      // above.
      view = ViewFinder.findView(source, id, "method 'onClick'");
      // Added before the listener is set, so every row that received a listener is also in the
      // list unbind() walks.
      rowViews.add(view);
      view.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  /**
   * Undoes the constructor: activity fields first, then listeners, so afterwards neither the
   * activity nor the views refer to each other through this binding.
   */
  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind() stops here, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbind().
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.wifiToogleBtn = null;
    target.rl_sign_fingerprint_switch = null;
    target.rl_sign_gesture_switch = null;
    target.rl_gesture_setting = null;
    target.tb_gesture_switch = null;
    target.tb_fingerprint_switch = null;
    target.mRl_mail_subs = null;
    target.mTb_mail_subs = null;
    target.mDisturbStatus = null;
    target.rl_push_promotion = null;
    target.tb_push_promotion = null;
    target.rl_disturb_time = null;
    target.rl_new_funtion = null;
    target.rl_about = null;
    target.img_updates_reddot = null;
    target.tb_open_hard_decode_switch = null;
    target.rl_eu_privacy_setting = null;

    // Removing the listener drops the view's reference to the captured activity; nulling the field
    // drops this object's reference to the view.
    view7f0a0c76.setOnClickListener(null);
    view7f0a0c76 = null;
    view7f0a0ac9.setOnClickListener(null);
    view7f0a0ac9 = null;
    view7f0a0c33.setOnClickListener(null);
    view7f0a0c33 = null;
    view7f0a0c31.setOnClickListener(null);
    view7f0a0c31 = null;
    view7f0a0c3d.setOnClickListener(null);
    view7f0a0c3d = null;
    view7f0a0c53.setOnClickListener(null);
    view7f0a0c53 = null;
    view7f0a0abe.setOnClickListener(null);
    view7f0a0abe = null;
    view7f0a0a7c.setOnClickListener(null);
    view7f0a0a7c = null;
    view7f0a0c46.setOnClickListener(null);
    view7f0a0c46 = null;
    view7f0a0ac2.setOnClickListener(null);
    view7f0a0ac2 = null;
    view7f0a0a9b.setOnClickListener(null);
    view7f0a0a9b = null;
    view7f0a0110.setOnClickListener(null);
    view7f0a0110 = null;
    view7f0a08d5.setOnClickListener(null);
    view7f0a08d5 = null;
    view7f0a0b1e.setOnClickListener(null);
    view7f0a0b1e = null;
    view7f0a0b21.setOnClickListener(null);
    view7f0a0b21 = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a0af8.setOnClickListener(null);
    view7f0a0af8 = null;
    view7f0a0ac4.setOnClickListener(null);
    view7f0a0ac4 = null;
    view7f0a0966.setOnClickListener(null);
    view7f0a0966 = null;
    view7f0a0a9c.setOnClickListener(null);
    view7f0a0a9c = null;
    // Same teardown for the loop-bound rows, which have no field of their own.
    for (View row : rowViews) {
      row.setOnClickListener(null);
    }
    // Emptying the list releases the row views; the loop above has already removed their
    // listeners.
    rowViews.clear();
  }
}
