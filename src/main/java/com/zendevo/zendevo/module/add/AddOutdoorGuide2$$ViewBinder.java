/*
 * Wires AddOutdoorGuide2's views from its layout. It fills the title, animation image, next button
 * and agreement checkbox fields. It also attaches click handlers that forward to onViewClicked on
 * the next button, the checkbox and the left navigation button. The binding keeps its own
 * references to those three clickable views so unbind can remove their listeners before it nulls
 * the activity's fields and drops the target.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddOutdoorGuide2$$ViewBinder<T extends AddOutdoorGuide2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AddOutdoorGuide2$$ViewBinder.AddOutdoorGuide2Binding(target, finder, source);
    }

    protected static class AddOutdoorGuide2Binding<T extends AddOutdoorGuide2> implements Unbinder {
        protected T target;
        private View agreeView;
        private View leftNavView;
        private View nextButtonView;

        protected AddOutdoorGuide2Binding(T target, Finder finder, Object source) {
            this.target = target;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.iv_add_guide_anim = finder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
            // This view both fills a field and gets a click handler, so it is also kept in
            // nextButtonView for unbind.
            View view = finder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
            finder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'");
            target.btnAddCameraGuideNext = (Button) view;
            this.nextButtonView = view;
            // DebouncingOnClickListener ignores clicks that arrive right after another bound
            // click, so a fast double tap on Next starts the next screen once, not twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
            finder.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'");
            target.chk_scannext_agree = (CheckedTextView) view;
            this.agreeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            // The left navigation button has no field on the activity, only a click handler, so
            // the binding is the only holder of its reference.
            this.leftNavView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            this.leftNavView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, since the first call cleared target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.navigate_title = null;
                target.iv_add_guide_anim = null;
                target.btnAddCameraGuideNext = null;
                target.chk_scannext_agree = null;
                // Removing the listeners stops the anonymous handlers, which capture target, from
                // reaching the activity after unbind.
                this.nextButtonView.setOnClickListener(null);
                this.nextButtonView = null;
                this.agreeView.setOnClickListener(null);
                this.agreeView = null;
                this.leftNavView.setOnClickListener(null);
                this.leftNavView = null;
                this.target = null;
            }
        }
    }
}
