/*
 * Wires the camera guide screen's views and clicks to an AddCameraGuide instance through
 * ButterKnife's Finder, and undoes that wiring on unbind. bind returns a CameraGuideBinding whose
 * constructor stores three looked-up views in the target's fields. It then attaches debounced
 * click listeners that call the target's showCamera and goBack. The binding keeps both clicked
 * views so unbind can detach their listeners, and unbind works only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddCameraGuide$$ViewBinder<T extends AddCameraGuide> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CameraGuideBinding<>(target, finder, source);
    }

    /**
     * Holds the target and the two views that got listeners, because unbind must reach those views
     * again after the constructor returns.
     */
    protected static class CameraGuideBinding<T extends AddCameraGuide> implements Unbinder {
        protected T target;
        private View nextButton;
        private View backButton;

        protected CameraGuideBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.iv_add_camera_guide_anim = finder.findRequiredViewAsType(source, R.id.iv_add_camera_guide_anim, "field 'iv_add_camera_guide_anim'", ImageView.class);
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // The description names the method, not a field, because this view is only clicked and
            // never stored on the target; ButterKnife puts this text in the exception it throws
            // when the id is not found.
            View view = finder.findRequiredView(source, R.id.btn_add_camera_guide_next, "method 'showCamera'");
            this.nextButton = view;
            // The debouncing listener drops taps that arrive before the previous click has been
            // handled, so a quick double tap does not open the scanner twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.showCamera();
                }
            });
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'goBack'");
            this.backButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.goBack();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // touching cleared views.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.iv_add_camera_guide_anim = null;
                target.navigate_title = null;
                target.btn_navigate_right = null;
                // Each listener is detached before the reference is dropped, since the anonymous
                // listener captures target and would otherwise keep the screen reachable from the
                // view.
                this.nextButton.setOnClickListener(null);
                this.nextButton = null;
                this.backButton.setOnClickListener(null);
                this.backButton = null;
                this.target = null;
            }
        }
    }
}
