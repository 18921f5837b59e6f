/*
 * Binds the activity's annotated view fields and click targets to views found under a layout root,
 * and undoes that binding. The constructor looks up each required view by id, casts the typed
 * ones, and routes clicks from the five click targets to target.onclick through debouncing
 * listeners. It keeps those five views so unbind can detach their listeners. unbind clears every
 * bound field, and a second call throws.
 */
package com.zendevo.zendevo.module.roll;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;

public class RollBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private RollBrowserActivity target;

    /**
     * The click-target views are kept only so unbind can remove their listeners.
     */
    private View videoPlayView;
    private View saveView;
    private View navigateLeftView;
    private View shareView;
    private View deleteView;

    @UiThread
    public RollBrowserActivity_ViewBinding(final RollBrowserActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.navigate_assistant_title = Utils.findRequiredViewAsType(source, R.id.navigate_assistant_title, "field 'navigate_assistant_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.vp_photo_album = Utils.findRequiredViewAsType(source, R.id.vp_photo_album, "field 'vp_photo_album'", PhotoBrowserViewPager.class);
        target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
        target.ll_roll_browser = Utils.findRequiredViewAsType(source, R.id.ll_roll_browser, "field 'll_roll_browser'", RelativeLayout.class);
        target.nav_bar = Utils.findRequiredView(source, R.id.nav_bar, "field 'nav_bar'");
        // iv_roll_video_play is both a bound field and a click target, so one lookup serves both,
        // and castView checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_roll_video_play, "field 'iv_roll_video_play' and method 'onclick'");
        target.iv_roll_video_play = Utils.castView(view, R.id.iv_roll_video_play, "field 'iv_roll_video_play'", ImageView.class);
        videoPlayView = view;
        // Debounced, so rapid repeated taps on these views reach onclick once; every target calls
        // the same onclick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.roll_file_save, "method 'onclick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onclick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.roll_file_share, "method 'onclick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.roll_file_delete, "method 'onclick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RollBrowserActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared, so its null checks skip these views after
        // unbinding.
        target.navigate_title = null;
        target.navigate_assistant_title = null;
        target.btn_navigate_right = null;
        target.vp_photo_album = null;
        target.rl_roll_file_func = null;
        target.ll_roll_browser = null;
        target.nav_bar = null;
        target.iv_roll_video_play = null;

        // Removing the listeners stops these views from calling into the activity after the
        // binding is cleared.
        videoPlayView.setOnClickListener(null);
        videoPlayView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
