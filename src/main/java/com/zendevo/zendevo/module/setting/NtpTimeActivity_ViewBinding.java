/*
 * Connects an NtpTimeActivity to its inflated layout. The constructor looks up a title text view,
 * a linear-layout container and thirty image views by resource id and writes them into the
 * activity's fields. It then finds thirty time-zone rows plus a back button and gives each one a
 * click listener that calls target.onClick with the clicked view. Each clickable view is also kept
 * in a private field of this binding, because the activity is given no reference to it. unbind
 * reverses both steps, needs the constructor to have finished, and throws if it is called a second
 * time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Implements butterknife's Unbinder, so the bindings can be torn down through that interface's
 * single unbind method; after construction the instance holds only the references unbind needs.
 */
public class NtpTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays set until unbind, which clears it first and
   * then uses its null state to detect a repeated call.
   */
  private NtpTimeActivity target;

  /**
   * The thirty fields from here down each hold one clickable time-zone row, named after its
   * resource id without underscores. Each is written once in the constructor and read only in
   * unbind, to remove the row's listener.
   */
  private View viewNtptimeGmtWest12;

  private View viewNtptimeGmtWest11;

  private View viewNtptimeGmtWest10;

  private View viewNtptimeGmtWest9;

  private View viewNtptimeGmtWest8;

  private View viewNtptimeGmtWest7;

  /**
   * Declared between the west 7 and west 6 rows, which is the same place its listener is set in
   * the constructor and cleared in unbind.
   */
  private View viewNtptimeGmt0;

  private View viewNtptimeGmtWest6;

  private View viewNtptimeGmtWest5;

  private View viewNtptimeGmtWest4;

  /**
   * The suffix 330 comes from the id ntptime_gmt_west_3_30. The east fields ending in 330, 430,
   * 530 and 930 are named the same way.
   */
  private View viewNtptimeGmtWest330;

  private View viewNtptimeGmtWest3;

  private View viewNtptimeGmtWest2;

  private View viewNtptimeGmtWest1;

  private View viewNtptimeGmtEast1;

  private View viewNtptimeGmtEast2;

  private View viewNtptimeGmtEast3;

  private View viewNtptimeGmtEast330;

  private View viewNtptimeGmtEast4;

  private View viewNtptimeGmtEast430;

  private View viewNtptimeGmtEast5;

  private View viewNtptimeGmtEast530;

  private View viewNtptimeGmtEast6;

  private View viewNtptimeGmtEast7;

  private View viewNtptimeGmtEast8;

  private View viewNtptimeGmtEast9;

  private View viewNtptimeGmtEast930;

  private View viewNtptimeGmtEast10;

  private View viewNtptimeGmtEast11;

  private View viewNtptimeGmtEast12;

  /**
   * Holds the view found by R.id.back_btn, named like the others.
   */
  private View viewBackBtn;

  /**
   * Runs on the UI thread, as the annotation requires, because it touches views. source is the
   * root that every id is looked up under, and all of target's fields are assigned before the
   * constructor returns.
   */
  @UiThread
  public NtpTimeActivity_ViewBinding(NtpTimeActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable row is looked up into it, copied to its own field
    // and given a listener before the next lookup overwrites it.
    View view;
    // These plain field bindings get no listener, so only the target's field refers to them, and
    // unbind just has to null that field.
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_ntp_time_containter = ViewFinder.findViewAsType(source, R.id.ll_ntp_time_containter, "field 'll_ntp_time_containter'", LinearLayout.class);
    // The thirty ImageView lookups run through the west ids, then iv_gmt_0, then the east ids. The
    // class argument lets each result be assigned to an ImageView field without a cast here.
    target.iv_gmt_west_checked_12 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_12, "field 'iv_gmt_west_checked_12'", ImageView.class);
    target.iv_gmt_west_checked_11 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_11, "field 'iv_gmt_west_checked_11'", ImageView.class);
    target.iv_gmt_west_checked_10 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_10, "field 'iv_gmt_west_checked_10'", ImageView.class);
    target.iv_gmt_west_checked_9 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_9, "field 'iv_gmt_west_checked_9'", ImageView.class);
    target.iv_gmt_west_checked_8 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_8, "field 'iv_gmt_west_checked_8'", ImageView.class);
    target.iv_gmt_west_checked_7 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_7, "field 'iv_gmt_west_checked_7'", ImageView.class);
    target.iv_gmt_west_checked_6 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_6, "field 'iv_gmt_west_checked_6'", ImageView.class);
    target.iv_gmt_west_checked_5 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_5, "field 'iv_gmt_west_checked_5'", ImageView.class);
    target.iv_gmt_west_checked_4 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_4, "field 'iv_gmt_west_checked_4'", ImageView.class);
    target.iv_gmt_west_checked_3_30 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_3_30, "field 'iv_gmt_west_checked_3_30'", ImageView.class);
    target.iv_gmt_west_checked_3 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_3, "field 'iv_gmt_west_checked_3'", ImageView.class);
    target.iv_gmt_west_checked_2 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_2, "field 'iv_gmt_west_checked_2'", ImageView.class);
    target.iv_gmt_west_checked_1 = ViewFinder.findViewAsType(source, R.id.iv_gmt_west_checked_1, "field 'iv_gmt_west_checked_1'", ImageView.class);
    target.iv_gmt_0 = ViewFinder.findViewAsType(source, R.id.iv_gmt_0, "field 'iv_gmt_0'", ImageView.class);
    target.iv_gmt_east_1 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_1, "field 'iv_gmt_east_1'", ImageView.class);
    target.iv_gmt_east_2 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_2, "field 'iv_gmt_east_2'", ImageView.class);
    target.iv_gmt_east_3 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_3, "field 'iv_gmt_east_3'", ImageView.class);
    target.iv_gmt_east_3_30 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_3_30, "field 'iv_gmt_east_3_30'", ImageView.class);
    target.iv_gmt_east_4 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_4, "field 'iv_gmt_east_4'", ImageView.class);
    target.iv_gmt_east_4_30 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_4_30, "field 'iv_gmt_east_4_30'", ImageView.class);
    target.iv_gmt_east_5 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_5, "field 'iv_gmt_east_5'", ImageView.class);
    target.iv_gmt_east_5_30 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_5_30, "field 'iv_gmt_east_5_30'", ImageView.class);
    target.iv_gmt_east_6 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_6, "field 'iv_gmt_east_6'", ImageView.class);
    target.iv_gmt_east_7 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_7, "field 'iv_gmt_east_7'", ImageView.class);
    target.iv_gmt_east_8 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_8, "field 'iv_gmt_east_8'", ImageView.class);
    target.iv_gmt_east_9 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_9, "field 'iv_gmt_east_9'", ImageView.class);
    target.iv_gmt_east_9_30 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_9_30, "field 'iv_gmt_east_9_30'", ImageView.class);
    target.iv_gmt_east_10 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_10, "field 'iv_gmt_east_10'", ImageView.class);
    target.iv_gmt_east_11 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_11, "field 'iv_gmt_east_11'", ImageView.class);
    target.iv_gmt_east_12 = ViewFinder.findViewAsType(source, R.id.iv_gmt_east_12, "field 'iv_gmt_east_12'", ImageView.class);
    // From here on, the 30 time-zone rows and the back button all forward to the same
    // target.onClick. That method must tell them apart by the clicked view it receives.
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_12, "method 'onClick'");
    viewNtptimeGmtWest12 = view;
    // The anonymous listener captures target, an effectively final parameter. Because it is an
    // inner class created in an instance context, it also holds this binding. Clearing the
    // listener in unbind drops the view's hold on both.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        // Only the view the listener reports is forwarded. The binding adds no row-specific value,
        // so everything onClick knows about the row comes from that view.
        target.onClick(clickedView);
      }
    });
    // Every remaining row repeats the same three steps: find it by id, remember it in its field,
    // attach a listener that forwards to onClick. Adding a row needs all three, plus the matching
    // pair of lines in unbind, or its listener outlives the binding.
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_11, "method 'onClick'");
    viewNtptimeGmtWest11 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_10, "method 'onClick'");
    viewNtptimeGmtWest10 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_9, "method 'onClick'");
    viewNtptimeGmtWest9 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_8, "method 'onClick'");
    viewNtptimeGmtWest8 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_7, "method 'onClick'");
    viewNtptimeGmtWest7 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The GMT 0 row is wired here, between the west 7 and west 6 rows, not between the west and
    // east groups. Each call targets a different view, so this order has no effect on which
    // listener a row gets.
    view = ViewFinder.findView(source, R.id.ntptime_gmt_0, "method 'onClick'");
    viewNtptimeGmt0 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_6, "method 'onClick'");
    viewNtptimeGmtWest6 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_5, "method 'onClick'");
    viewNtptimeGmtWest5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_4, "method 'onClick'");
    viewNtptimeGmtWest4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The 3_30 row sits between the 4 and 3 rows, in the same relative place as its image view
    // lookup and its field declaration.
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_3_30, "method 'onClick'");
    viewNtptimeGmtWest330 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_3, "method 'onClick'");
    viewNtptimeGmtWest3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_2, "method 'onClick'");
    viewNtptimeGmtWest2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_west_1, "method 'onClick'");
    viewNtptimeGmtWest1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_1, "method 'onClick'");
    viewNtptimeGmtEast1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_2, "method 'onClick'");
    viewNtptimeGmtEast2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_3, "method 'onClick'");
    viewNtptimeGmtEast3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_3_30, "method 'onClick'");
    viewNtptimeGmtEast330 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_4, "method 'onClick'");
    viewNtptimeGmtEast4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_4_30, "method 'onClick'");
    viewNtptimeGmtEast430 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_5, "method 'onClick'");
    viewNtptimeGmtEast5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_5_30, "method 'onClick'");
    viewNtptimeGmtEast530 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_6, "method 'onClick'");
    viewNtptimeGmtEast6 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_7, "method 'onClick'");
    viewNtptimeGmtEast7 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_8, "method 'onClick'");
    viewNtptimeGmtEast8 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_9, "method 'onClick'");
    viewNtptimeGmtEast9 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_9_30, "method 'onClick'");
    viewNtptimeGmtEast930 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_10, "method 'onClick'");
    viewNtptimeGmtEast10 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_11, "method 'onClick'");
    viewNtptimeGmtEast11 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ntptime_gmt_east_12, "method 'onClick'");
    viewNtptimeGmtEast12 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last view wired. It is also the last cleared in unbind. Like the rows, it is kept only
    // in a binding-side field, and the activity gets no reference to it.
    view = ViewFinder.findView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NtpTimeActivity target = this.target;
    // A null target means unbind already ran. The exception stops a second pass, which would
    // otherwise call setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call is rejected at the check above even if a
    // later step here throws.
    this.target = null;

    // Nulling the activity's fields drops its references to these views. Activity code that reads
    // them after unbind gets null.
    target.navigate_title = null;
    target.ll_ntp_time_containter = null;
    target.iv_gmt_west_checked_12 = null;
    target.iv_gmt_west_checked_11 = null;
    target.iv_gmt_west_checked_10 = null;
    target.iv_gmt_west_checked_9 = null;
    target.iv_gmt_west_checked_8 = null;
    target.iv_gmt_west_checked_7 = null;
    target.iv_gmt_west_checked_6 = null;
    target.iv_gmt_west_checked_5 = null;
    target.iv_gmt_west_checked_4 = null;
    target.iv_gmt_west_checked_3_30 = null;
    target.iv_gmt_west_checked_3 = null;
    target.iv_gmt_west_checked_2 = null;
    target.iv_gmt_west_checked_1 = null;
    target.iv_gmt_0 = null;
    target.iv_gmt_east_1 = null;
    target.iv_gmt_east_2 = null;
    target.iv_gmt_east_3 = null;
    target.iv_gmt_east_3_30 = null;
    target.iv_gmt_east_4 = null;
    target.iv_gmt_east_4_30 = null;
    target.iv_gmt_east_5 = null;
    target.iv_gmt_east_5_30 = null;
    target.iv_gmt_east_6 = null;
    target.iv_gmt_east_7 = null;
    target.iv_gmt_east_8 = null;
    target.iv_gmt_east_9 = null;
    target.iv_gmt_east_9_30 = null;
    target.iv_gmt_east_10 = null;
    target.iv_gmt_east_11 = null;
    target.iv_gmt_east_12 = null;

    // Each listener is removed before its field is nulled, because the field is the binding's only
    // way to reach the view. Reversing the two steps would leave the listener, and through it
    // target, attached to the view.
    viewNtptimeGmtWest12.setOnClickListener(null);
    viewNtptimeGmtWest12 = null;
    viewNtptimeGmtWest11.setOnClickListener(null);
    viewNtptimeGmtWest11 = null;
    viewNtptimeGmtWest10.setOnClickListener(null);
    viewNtptimeGmtWest10 = null;
    viewNtptimeGmtWest9.setOnClickListener(null);
    viewNtptimeGmtWest9 = null;
    viewNtptimeGmtWest8.setOnClickListener(null);
    viewNtptimeGmtWest8 = null;
    viewNtptimeGmtWest7.setOnClickListener(null);
    viewNtptimeGmtWest7 = null;
    // The GMT 0 row is cleared in the same position it was wired, between west 7 and west 6.
    viewNtptimeGmt0.setOnClickListener(null);
    viewNtptimeGmt0 = null;
    viewNtptimeGmtWest6.setOnClickListener(null);
    viewNtptimeGmtWest6 = null;
    viewNtptimeGmtWest5.setOnClickListener(null);
    viewNtptimeGmtWest5 = null;
    viewNtptimeGmtWest4.setOnClickListener(null);
    viewNtptimeGmtWest4 = null;
    viewNtptimeGmtWest330.setOnClickListener(null);
    viewNtptimeGmtWest330 = null;
    viewNtptimeGmtWest3.setOnClickListener(null);
    viewNtptimeGmtWest3 = null;
    viewNtptimeGmtWest2.setOnClickListener(null);
    viewNtptimeGmtWest2 = null;
    viewNtptimeGmtWest1.setOnClickListener(null);
    viewNtptimeGmtWest1 = null;
    viewNtptimeGmtEast1.setOnClickListener(null);
    viewNtptimeGmtEast1 = null;
    viewNtptimeGmtEast2.setOnClickListener(null);
    viewNtptimeGmtEast2 = null;
    viewNtptimeGmtEast3.setOnClickListener(null);
    viewNtptimeGmtEast3 = null;
    viewNtptimeGmtEast330.setOnClickListener(null);
    viewNtptimeGmtEast330 = null;
    viewNtptimeGmtEast4.setOnClickListener(null);
    viewNtptimeGmtEast4 = null;
    viewNtptimeGmtEast430.setOnClickListener(null);
    viewNtptimeGmtEast430 = null;
    viewNtptimeGmtEast5.setOnClickListener(null);
    viewNtptimeGmtEast5 = null;
    viewNtptimeGmtEast530.setOnClickListener(null);
    viewNtptimeGmtEast530 = null;
    viewNtptimeGmtEast6.setOnClickListener(null);
    viewNtptimeGmtEast6 = null;
    viewNtptimeGmtEast7.setOnClickListener(null);
    viewNtptimeGmtEast7 = null;
    viewNtptimeGmtEast8.setOnClickListener(null);
    viewNtptimeGmtEast8 = null;
    viewNtptimeGmtEast9.setOnClickListener(null);
    viewNtptimeGmtEast9 = null;
    viewNtptimeGmtEast930.setOnClickListener(null);
    viewNtptimeGmtEast930 = null;
    viewNtptimeGmtEast10.setOnClickListener(null);
    viewNtptimeGmtEast10 = null;
    viewNtptimeGmtEast11.setOnClickListener(null);
    viewNtptimeGmtEast11 = null;
    viewNtptimeGmtEast12.setOnClickListener(null);
    viewNtptimeGmtEast12 = null;
    // The back button is cleared last, matching its place in the constructor.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
