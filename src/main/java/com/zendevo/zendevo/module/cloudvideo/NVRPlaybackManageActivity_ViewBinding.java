/*
 * Connects the activity's fields and click handler to its views in the given root view. The
 * constructor looks up each view by id, failing when one is missing, stores it in the matching
 * field and routes debounced clicks from the right nav button and the back text to the activity's
 * onClick. unbind() reverses this by clearing the fields and removing both listeners, and a second
 * call throws.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;

public class NVRPlaybackManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind so a later call can tell the bindings are gone.
     */
    private NVRPlaybackManageActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners even after the
     * activity's fields are cleared.
     */
    private View btnNavigateRightView;
    private View navigateBackView;

    @UiThread
    public NVRPlaybackManageActivity_ViewBinding(final NVRPlaybackManageActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        target.btn_navigate_right = view;
        btnNavigateRightView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vp_playback_manage = Utils.findRequiredViewAsType(source, R.id.vp_playback_manage, "field 'vp_playback_manage'", NoScrollViewPager.class);
        target.rg_title_multi_option = Utils.findRequiredViewAsType(source, R.id.rg_title_multi_option, "field 'rg_title_multi_option'", RadioGroup.class);
        target.rb_title_left = Utils.findRequiredViewAsType(source, R.id.rb_title_left, "field 'rb_title_left'", RadioButton.class);
        target.rb_title_right = Utils.findRequiredViewAsType(source, R.id.rb_title_right, "field 'rb_title_right'", RadioButton.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.ly_navigate_playback = Utils.findRequiredView(source, R.id.ly_navigate_playback, "field 'ly_navigate_playback'");
        target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
        target.mview = Utils.findRequiredView(source, R.id.mview, "field 'mview'");

        // The back text is bound only for its click and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.navigate_back_txt, "method 'onClick'");
        navigateBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NVRPlaybackManageActivity target = this.target;
        // Calling unbind twice throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_navigate_right = null;
        target.vp_playback_manage = null;
        target.rg_title_multi_option = null;
        target.rb_title_left = null;
        target.rb_title_right = null;
        target.navigate_title = null;
        target.ly_navigate_playback = null;
        target.im_navigate_right = null;
        target.mview = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        btnNavigateRightView.setOnClickListener(null);
        btnNavigateRightView = null;
        navigateBackView.setOnClickListener(null);
        navigateBackView = null;
    }
}
