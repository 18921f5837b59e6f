/*
 * Wires the views of a SmartReviewVideoPlayActivity. The constructor looks up each required view
 * in the given source view by its resource id and stores it in the matching field of the target.
 * For nine of those views it also attaches a DebouncedClickListener whose callback passes the
 * clicked view to target.onClick. The clickable views are kept in fields of this object so that
 * unbind can later null the target's fields and detach those listeners. unbind may run only once
 * per binding, and a second call throws.
 */
package com.zendevo.zendevo.module.review;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SmartReviewVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled by the constructor. unbind sets this to null, and that is
     * how a repeated unbind is detected.
     */
    private SmartReviewVideoPlayActivity target;

    /**
     * Each of these nine fields holds one view that was given a click listener. It is kept only so
     * unbind can remove that listener, and the name carries the view's resource id.
     */
    private View view2131364186;
    private View view2131363267;
    private View view2131363112;
    private View view2131364089;
    private View view2131363016;
    private View view2131362922;
    private View view2131362917;
    private View view2131363366;
    private View view2131363168;

    /**
     * Must run on the UI thread. Views without a listener are fetched and cast in one
     * findRequiredViewAsType call. Clickable ones are fetched as a plain View first, so the same
     * reference can be cast into the target, stored here and given a listener.
     */
    @UiThread
    public SmartReviewVideoPlayActivity_ViewBinding(final SmartReviewVideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // This pattern repeats for each clickable view: find it, cast it into the target field,
        // remember it in the matching field, then attach a listener that passes the view to
        // target.onClick. One onClick in the activity therefore serves all nine views and tells
        // them apart by the view it receives.
        view = ViewFinder.findRequiredView(source, 2131364186, "field 'navigate_title' and method 'onClick'");
        target.navigate_title = ViewFinder.castView(view, 2131364186, "field 'navigate_title'", TextView.class);
        view2131364186 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131363267, "field 'iv_navigate_left' and method 'onClick'");
        target.iv_navigate_left = ViewFinder.castView(view, 2131363267, "field 'iv_navigate_left'", ImageView.class);
        view2131363267 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131363112, "field 'iv_back_fullscreen' and method 'onClick'");
        target.iv_back_fullscreen = ViewFinder.castView(view, 2131363112, "field 'iv_back_fullscreen'", ImageView.class);
        view2131363112 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_download = ViewFinder.findRequiredViewAsType(source, 2131364543, "field 'rl_download'", RelativeLayout.class);
        view = ViewFinder.findRequiredView(source, 2131364089, "field 'ly_videoview' and method 'onClick'");
        // ly_videoview is stored as a plain View, so unlike the other clickable fields no cast is
        // made here.
        target.ly_videoview = view;
        view2131364089 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_loading_video = ViewFinder.findRequiredViewAsType(source, 2131363258, "field 'iv_loading_video'", ImageView.class);
        view = ViewFinder.findRequiredView(source, 2131363016, "field 'imgbtn_pause' and method 'onClick'");
        target.imgbtn_pause = ViewFinder.castView(view, 2131363016, "field 'imgbtn_pause'", ImageButton.class);
        view2131363016 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131362922, "field 'ib_smart_play_full_screen' and method 'onClick'");
        target.ib_smart_play_full_screen = ViewFinder.castView(view, 2131362922, "field 'ib_smart_play_full_screen'", ImageButton.class);
        view2131362922 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sb_progress = ViewFinder.findRequiredViewAsType(source, 2131364711, "field 'sb_progress'", SeekBar.class);
        view = ViewFinder.findRequiredView(source, 2131362917, "field 'ib_screen_stretch' and method 'onClick'");
        target.ib_screen_stretch = ViewFinder.castView(view, 2131362917, "field 'ib_screen_stretch'", ImageButton.class);
        view2131362917 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131363366, "field 'iv_download' and method 'onClick'");
        target.iv_download = ViewFinder.castView(view, 2131363366, "field 'iv_download'", ImageView.class);
        view2131363366 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_download_title = ViewFinder.findRequiredViewAsType(source, 2131365317, "field 'tv_download_title'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131363168, "field 'iv_download_close' and method 'onClick'");
        target.iv_download_close = ViewFinder.castView(view, 2131363168, "field 'iv_download_close'", ImageView.class);
        view2131363168 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.progressBarLarge = ViewFinder.findRequiredViewAsType(source, 2131364304, "field 'progressBarLarge'", ProgressBar.class);
        target.rl_download_state = ViewFinder.findRequiredViewAsType(source, 2131364544, "field 'rl_download_state'", RelativeLayout.class);
        target.ly_video_control_seekbar = ViewFinder.findRequiredViewAsType(source, 2131364083, "field 'ly_video_control_seekbar'", LinearLayout.class);
        target.videoView = ViewFinder.findRequiredViewAsType(source, 2131365861, "field 'videoView'", FosCloudVideoView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local and clears the field before doing anything else, so a second
        // call sees null and throws IllegalStateException instead of clearing again.
        SmartReviewVideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all seventeen view fields set in the constructor, so the activity keeps no view
        // references after unbinding.
        target.navigate_title = null;
        target.iv_navigate_left = null;
        target.iv_back_fullscreen = null;
        target.rl_download = null;
        target.ly_videoview = null;
        target.iv_loading_video = null;
        target.imgbtn_pause = null;
        target.ib_smart_play_full_screen = null;
        target.sb_progress = null;
        target.ib_screen_stretch = null;
        target.iv_download = null;
        target.tv_download_title = null;
        target.iv_download_close = null;
        target.progressBarLarge = null;
        target.rl_download_state = null;
        target.ly_video_control_seekbar = null;
        target.videoView = null;

        // Detaches each of the nine listeners set in the constructor and drops the kept reference.
        // Without this step the anonymous listeners, which hold the target, could still call
        // target.onClick after unbinding.
        view2131364186.setOnClickListener(null);
        view2131364186 = null;
        view2131363267.setOnClickListener(null);
        view2131363267 = null;
        view2131363112.setOnClickListener(null);
        view2131363112 = null;
        view2131364089.setOnClickListener(null);
        view2131364089 = null;
        view2131363016.setOnClickListener(null);
        view2131363016 = null;
        view2131362922.setOnClickListener(null);
        view2131362922 = null;
        view2131362917.setOnClickListener(null);
        view2131362917 = null;
        view2131363366.setOnClickListener(null);
        view2131363366 = null;
        view2131363168.setOnClickListener(null);
        view2131363168 = null;
    }
}
