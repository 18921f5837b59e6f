/*
 * Binds the activity's views and click handlers by id, and undoes that in unbind. The constructor
 * looks up each required view in source, casts it to its field type and assigns it to the target.
 * Four of the views also get a DebouncedClickListener that forwards to target.onClick, and their
 * View references are kept so unbind can remove those listeners. unbind works once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RedBlueLightsCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RedBlueLightsAreaSettingActivity_ViewBinding implements Unbinder {
    private RedBlueLightsAreaSettingActivity target;
    /**
     * View references held only so unbind can detach the click listeners set on them.
     */
    private View mBtnNavigateLeftView;
    private View imgvConnFailView;
    private View lyCommentRightView;
    private View clickableView;

    /**
     * Must run on the UI thread. Each lookup passes text naming the field and method that need the
     * view, along with the id and, for typed lookups, the expected class.
     */
    @UiThread
    public RedBlueLightsAreaSettingActivity_ViewBinding(final RedBlueLightsAreaSettingActivity target, View source) {
        this.target = target;

        View view;
        /*绑定找到的view到目标中*/
        target.live_surface_view = ViewFinder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);

        /*
        定位需要注入的view,并且定义返回的view为实际类型
            - 在上面得到实际类型的view和目标需要赋值view都正确的情况下便可以执行赋值操作
         */
        view = ViewFinder.findRequiredView(source, R.id.rl_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        // The view found once above serves both as the field value, after the cast, and as the
        // click source, so the id is looked up only once.
        target.mBtnNavigateLeft = ViewFinder.castRequiredViewAs(view, R.id.rl_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        this.mBtnNavigateLeftView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override // DebouncedClickListener
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.cropImageView = ViewFinder.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", RedBlueLightsCropImageView.class);
        target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
        target.imgv_conn_fail = ViewFinder.castRequiredViewAs(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
        this.imgvConnFailView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_connect_error_describe = ViewFinder.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
        // ly_comment_right is declared as a plain View on the activity, so it is assigned without
        // a cast.
        target.ly_comment_right = view;
        this.lyCommentRightView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_comment_right = ViewFinder.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
        // show_tips_btn gets a click listener but no field on the activity, so only its View is
        // kept here.
        view = ViewFinder.findRequiredView(source, R.id.show_tips_btn, "method 'onClick'");
        this.clickableView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears target first, so a repeat call hits the check below and throws. It then nulls each
     * bound field on the activity and detaches all four click listeners, so neither side keeps the
     * other's views reachable.
     */
    @Override
    public void unbind() {
        RedBlueLightsAreaSettingActivity myTarget = this.target;
        if (myTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myTarget.live_surface_view = null;
        myTarget.mBtnNavigateLeft = null;
        myTarget.mNavigateTitle = null;
        myTarget.cropImageView = null;
        myTarget.imgv_loading = null;
        myTarget.imgv_conn_fail = null;
        myTarget.tv_connect_error_describe = null;
        myTarget.ly_comment_right = null;
        myTarget.img_comment_right = null;
        this.mBtnNavigateLeftView.setOnClickListener(null);
        this.mBtnNavigateLeftView = null;
        this.imgvConnFailView.setOnClickListener(null);
        this.imgvConnFailView = null;
        this.lyCommentRightView.setOnClickListener(null);
        this.lyCommentRightView = null;
        this.clickableView.setOnClickListener(null);
        this.clickableView = null;

    }
}
