/*
 * Binds the views of a NewAddDeviceChoiceActivity layout to the activity's fields and routes
 * clicks on 21 of them to the activity's single onViewClicked(View) handler. The constructor looks
 * up each view in the source view by id and casts it where the field has a narrower type. It
 * stores the view on the target, and for clickable views it also keeps the view in a view-numbered
 * field and attaches a DebouncedClickListener. unbind() reverses this: it may run only once, nulls
 * the 19 target fields, then removes every listener it attached and drops the kept views.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements butterknife's Unbinder, so the owner keeps this object after binding and calls
 * unbind() once when its views go away.
 */
public class NewAddDeviceChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private NewAddDeviceChoiceActivity target;

  /**
   * Each view-numbered field keeps one view that received a click listener, named by the id number
   * it was looked up with, so unbind() can detach the listener later; for example view2131363728
   * holds the ly1_capture view.
   */
  private View view2131362069;

  private View view2131362881;

  private View view2131363012;

  private View view2131363018;

  private View view2131363728;

  private View view2131363731;

  private View view2131363732;

  private View view2131363733;

  private View view2131363735;

  private View view2131363737;

  private View view2131363738;

  private View view2131363739;

  private View view2131363740;

  private View view2131363741;

  private View view2131363742;

  private View view2131363743;

  private View view2131363744;

  private View view2131363748;

  private View view2131363750;

  private View view2131363751;

  private View view2131363963;

  /**
   * Runs on the UI thread because it reads the view tree and sets listeners; source is the root
   * searched for every id, and target receives both the fields and the clicks.
   */
  @UiThread
  public NewAddDeviceChoiceActivity_ViewBinding(NewAddDeviceChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields follow one pattern: look the view up once, cast it to the field's type,
    // store it on target, remember it in its view-numbered field, then attach the listener; the
    // description string names the field and method this lookup serves.
    view = ViewFinder.findRequiredView(source, R.id.ly1_capture, "field 'ly1_capture' and method 'onViewClicked'");
    target.ly1_capture = ViewFinder.castView(view, R.id.ly1_capture, "field 'ly1_capture'", LinearLayout.class);
    view2131363728 = view;
    // The anonymous listener captures target and forwards the clicked view, so onViewClicked must
    // branch on v's id to tell the ten field views and eleven number-only views apart.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields get no listener and no view-numbered field, because unbind() only
    // needs to null the target field.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ly1_watch_video_guide = ViewFinder.findRequiredView(source, R.id.ly1_watch_video_guide, "field 'ly1_watch_video_guide'");
    view = ViewFinder.findRequiredView(source, R.id.ly1_roll_video_window, "field 'ly1_roll_video_window' and method 'onViewClicked'");
    target.ly1_roll_video_window = ViewFinder.castView(view, R.id.ly1_roll_video_window, "field 'ly1_roll_video_window'", FrameLayout.class);
    view2131363732 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ly1_videoplayer is cast to the app's VideoPlayer and also gets a click listener, so taps on
    // the player surface reach onViewClicked as well.
    view = ViewFinder.findRequiredView(source, R.id.ly1_videoplayer, "field 'ly1_videoplayer' and method 'onViewClicked'");
    target.ly1_videoplayer = ViewFinder.castView(view, R.id.ly1_videoplayer, "field 'ly1_videoplayer'", VideoPlayer.class);
    view2131363733 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ly1_imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.ly1_imgv_loading, "field 'ly1_imgv_loading'", ImageView.class);
    target.ly1_add_device_manually_tip = ViewFinder.findRequiredViewAsType(source, R.id.ly1_add_device_manually_tip, "field 'ly1_add_device_manually_tip'", TextView.class);
    target.ly1_cv_video_bg = ViewFinder.findRequiredViewAsType(source, R.id.ly1_cv_video_bg, "field 'ly1_cv_video_bg'", CardView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onViewClicked'");
    target.ly_navigate_right_livechat = ViewFinder.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    view2131363963 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly1_iv_back_fullscreen, "field 'ly1_iv_back_fullscreen' and method 'onViewClicked'");
    target.ly1_iv_back_fullscreen = ViewFinder.castView(view, R.id.ly1_iv_back_fullscreen, "field 'ly1_iv_back_fullscreen'", ImageView.class);
    view2131363731 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onViewClicked'");
    target.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    view2131362881 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ly_video_player_control_view and ly1_wlan_search are plain View fields, so no cast is
    // needed.
    target.ly_video_player_control_view = ViewFinder.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    target.ly1_wlan_search = ViewFinder.findRequiredView(source, R.id.ly1_wlan_search, "field 'ly1_wlan_search'");
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onViewClicked'");
    target.imgbtn_pause_play = ViewFinder.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    view2131363018 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onViewClicked'");
    target.imgbtn_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    view2131363012 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_down = ViewFinder.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", VideoDownloadButton.class);
    target.ly3_watch_video_guide = ViewFinder.findRequiredView(source, R.id.ly3_watch_video_guide, "field 'ly3_watch_video_guide'");
    view = ViewFinder.findRequiredView(source, R.id.ly3_manual, "field 'ly3_manual' and method 'onViewClicked'");
    // ly3_manual is stored as a plain View without a castView call, unlike the other clickable
    // fields.
    target.ly3_manual = view;
    view2131363748 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ly2_img_device_bluetooth is a GifImageView, yet it is bound for clicks as well as kept as a
    // field.
    view = ViewFinder.findRequiredView(source, R.id.ly2_img_device_bluetooth, "field 'ly2_img_device_bluetooth' and method 'onViewClicked'");
    target.ly2_img_device_bluetooth = ViewFinder.castView(view, R.id.ly2_img_device_bluetooth, "field 'ly2_img_device_bluetooth'", GifImageView.class);
    view2131363741 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are looked up by raw id number with no target field; the
    // view-numbered field is the only reference to each, and their clicks still go to
    // onViewClicked.
    view = ViewFinder.findRequiredView(source, 2131363750, "method 'onViewClicked'");
    view2131363750 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363744, "method 'onViewClicked'");
    view2131363744 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363751, "method 'onViewClicked'");
    view2131363751 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363740, "method 'onViewClicked'");
    view2131363740 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363737, "method 'onViewClicked'");
    view2131363737 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363739, "method 'onViewClicked'");
    view2131363739 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363743, "method 'onViewClicked'");
    view2131363743 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363735, "method 'onViewClicked'");
    view2131363735 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363742, "method 'onViewClicked'");
    view2131363742 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the eleven number-only bindings; adding a clickable view means adding its field and
    // lookup here and matching clear-out lines in unbind().
    view = ViewFinder.findRequiredView(source, 2131363738, "method 'onViewClicked'");
    view2131363738 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once per binding: it claims and clears target, nulls the activity's view
   * fields, then detaches every listener this binding attached.
   */
  @Override
  public void unbind() {
    NewAddDeviceChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeat call fails at the check above even if a
    // later line throws.
    this.target = null;

    // Nulling all 19 fields stops the activity from holding the views after unbind; any activity
    // code that touches these fields afterwards sees null.
    target.ly1_capture = null;
    target.navigateTitle = null;
    target.ly1_watch_video_guide = null;
    target.ly1_roll_video_window = null;
    target.ly1_videoplayer = null;
    target.ly1_imgv_loading = null;
    target.ly1_add_device_manually_tip = null;
    target.ly1_cv_video_bg = null;
    target.ly_navigate_right_livechat = null;
    target.ly1_iv_back_fullscreen = null;
    target.ib_full_screen = null;
    target.ly_video_player_control_view = null;
    target.ly1_wlan_search = null;
    target.imgbtn_pause_play = null;
    target.imgbtn_audio = null;
    target.iv_down = null;
    target.ly3_watch_video_guide = null;
    target.ly3_manual = null;
    target.ly2_img_device_bluetooth = null;

    // Each listener captured target, so removing it from the view breaks the view-to-activity
    // reference; the view field is then nulled so this binding holds nothing either.
    view2131363728.setOnClickListener(null);
    view2131363728 = null;
    view2131363732.setOnClickListener(null);
    view2131363732 = null;
    view2131363733.setOnClickListener(null);
    view2131363733 = null;
    view2131363963.setOnClickListener(null);
    view2131363963 = null;
    view2131363731.setOnClickListener(null);
    view2131363731 = null;
    view2131362881.setOnClickListener(null);
    view2131362881 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
    view2131363012.setOnClickListener(null);
    view2131363012 = null;
    view2131363748.setOnClickListener(null);
    view2131363748 = null;
    view2131363741.setOnClickListener(null);
    view2131363741 = null;
    // The eleven number-only views are reachable only through these fields, so this is the single
    // place their listeners are removed.
    view2131363750.setOnClickListener(null);
    view2131363750 = null;
    view2131363744.setOnClickListener(null);
    view2131363744 = null;
    view2131363751.setOnClickListener(null);
    view2131363751 = null;
    view2131363740.setOnClickListener(null);
    view2131363740 = null;
    view2131363737.setOnClickListener(null);
    view2131363737 = null;
    view2131363739.setOnClickListener(null);
    view2131363739 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363743.setOnClickListener(null);
    view2131363743 = null;
    view2131363735.setOnClickListener(null);
    view2131363735 = null;
    view2131363742.setOnClickListener(null);
    view2131363742 = null;
    view2131363738.setOnClickListener(null);
    view2131363738 = null;
  }
}
