/*
 * Binds an activity's views and click handling to the activity that owns them. The constructor
 * looks up each required view in the source view and casts it to the widget type its field
 * expects. It stores each view in a field of the target, and for each clickable view it attaches a
 * DebouncedClickListener that forwards to target.onClick. The clickable views are also kept in
 * this object's view2131... fields so that unbind can detach their listeners later. unbind is
 * meant to run once after construction: it nulls every target field and listener reference, and a
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class InstallDoorbellVideoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared,
     * which unbind checks before doing anything.
     */
    private InstallDoorbellVideoActivity target;
    /**
     * Each of these fields keeps a view that got a click listener, so unbind can remove it; they
     * are set in the constructor and cleared only by unbind.
     */
    private View view2131362069;
    private View view2131363018;
    private View view2131363012;
    private View view2131365864;
    private View view2131362881;
    private View view2131363112;
    private View view2131362249;

    /**
     * Every listener forwards to the same target.onClick, so that method has to tell the views
     * apart by the clicked view's id.
     */
    @UiThread
    public InstallDoorbellVideoActivity_ViewBinding(final InstallDoorbellVideoActivity target,
                                                    View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mNavigateTitle'", TextView.class);
        // btnNavigateLeft is both a field and a click source, so the view is looked up once, cast
        // for the field, and then reused for the listener.
        view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
        target.btnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
        view2131362069 = view;
        // The listener captures the final constructor parameter, not this.target, so it keeps
        // calling the activity even after unbind clears this.target, until unbind also removes it.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.videoplayer = ViewFinder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
        target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        // These two are stored as plain View with no cast, so any view type under those ids is
        // accepted.
        target.ly_include = ViewFinder.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
        target.ly_video_player_control_view = ViewFinder.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
        view = ViewFinder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        view2131362881 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
        target.iv_down = ViewFinder.castView(view, R.id.iv_down, "field 'iv_down'", VideoDownloadButton.class);
        view2131365864 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
        target.imgbtn_pause_play = ViewFinder.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
        view2131363018 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        target.imgbtn_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        view2131363012 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.fl_roll_video_window = ViewFinder.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        target.iv_back_fullscreen = ViewFinder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        view2131363112 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.ly_tip = ViewFinder.findRequiredView(source, R.id.ly_tip, "field 'ly_tip'");
        target.tv_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        // confirm is bound only for its click: no target field receives it, so view2131362249 is
        // the only reference kept to it.
        view = ViewFinder.findRequiredView(source, R.id.confirm, "method 'onClick'");
        view2131362249 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InstallDoorbellVideoActivity target = this.target;
        // Throws on a second call, because the target and view fields are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views of a layout that may no
        // longer be shown.
        target.mNavigateTitle = null;
        target.btnNavigateLeft = null;
        target.videoplayer = null;
        target.imgv_loading = null;
        target.ly_include = null;
        target.ly_video_player_control_view = null;
        target.ib_full_screen = null;
        target.iv_down = null;
        target.imgbtn_pause_play = null;
        target.imgbtn_audio = null;
        target.fl_roll_video_window = null;
        target.iv_back_fullscreen = null;
        target.ly_tip = null;
        target.tv_tip = null;

        // Listeners are removed as well as the references, because each anonymous listener holds
        // the activity and would otherwise keep forwarding clicks to it.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131363018.setOnClickListener(null);
        view2131363018 = null;
        view2131363012.setOnClickListener(null);
        view2131363012 = null;
        view2131365864.setOnClickListener(null);
        view2131365864 = null;
        view2131362881.setOnClickListener(null);
        view2131362881 = null;
        view2131363112.setOnClickListener(null);
        view2131363112 = null;
        view2131362249.setOnClickListener(null);
        view2131362249 = null;
    }
}
