/*
 * Binds AddIotDeviceVideoActivity's eight views and sends clicks on the back button and on
 * rl_add_bpi_video to the target's onClick. bind returns a VideoBinding whose constructor fills
 * the target's fields through type-checked lookups. It then installs debounced listeners on the
 * two clickable views and keeps those views so unbind can detach them. unbind nulls the eight
 * fields, removes both listeners and clears the target, so a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddIotDeviceVideoActivity$$ViewBinder<T extends AddIotDeviceVideoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new VideoBinding<>(target, finder, source);
    }

    /**
     * Keeps the target plus the two clicked views; the other eight views live only in the target's
     * fields.
     */
    protected static class VideoBinding<T extends AddIotDeviceVideoActivity> implements Unbinder {
        protected T target;
        private View backButton;
        private View videoArea;

        protected VideoBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws, naming the field in its message, if the id is missing
            // or the view is not of the given class. So a layout change that drops or retypes any
            // of these eight views fails at bind time.
            target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
            target.mVvAddBpi = finder.findRequiredViewAsType(source, R.id.vv_add_bpi, "field 'mVvAddBpi'", VideoView.class);
            target.mIvAddStationVideoPlay = finder.findRequiredViewAsType(source, R.id.iv_add_station_video_play, "field 'mIvAddStationVideoPlay'", ImageView.class);
            target.mVpAddBpi = finder.findRequiredViewAsType(source, R.id.vp_add_bpi, "field 'mVpAddBpi'", ViewPager.class);
            target.mIvDot1 = finder.findRequiredViewAsType(source, R.id.iv_add_bpi_dot1, "field 'mIvDot1'", ImageView.class);
            target.mIvDot2 = finder.findRequiredViewAsType(source, R.id.iv_add_bpi_dot2, "field 'mIvDot2'", ImageView.class);
            target.mIvDot3 = finder.findRequiredViewAsType(source, R.id.iv_add_bpi_dot3, "field 'mIvDot3'", ImageView.class);
            target.imgv_loading = finder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
            // The back button is not stored on the target; its only binding is the listener that
            // forwards to onClick.
            View view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.backButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The click area is rl_add_bpi_video rather than mVvAddBpi itself, and onClick tells
            // the two views apart by id.
            view = finder.findRequiredView(source, R.id.rl_add_bpi_video, "method 'onClick'");
            this.videoArea = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so the repeated call throws instead of using
            // cleared references.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // All eight fields are nulled, so any code on the target that runs later must
                // check them, as the activity's info listener and onPause do.
                target.mNavigateTitle = null;
                target.mVvAddBpi = null;
                target.mIvAddStationVideoPlay = null;
                target.mVpAddBpi = null;
                target.mIvDot1 = null;
                target.mIvDot2 = null;
                target.mIvDot3 = null;
                target.imgv_loading = null;
                // Detaching the listeners drops the last references from these views to the target
                // captured in the anonymous listeners.
                this.backButton.setOnClickListener(null);
                this.backButton = null;
                this.videoArea.setOnClickListener(null);
                this.videoArea = null;
                this.target = null;
            }
        }
    }
}
