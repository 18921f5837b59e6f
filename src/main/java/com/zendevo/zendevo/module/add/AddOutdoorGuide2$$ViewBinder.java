package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;
import butterknife.a.c;

import com.zendevo.zendevo.R;

/**
 * Binds four views and sends clicks on the Next button, the agree box and the back button to
 * onViewClicked.
 */
public class AddOutdoorGuide2$$ViewBinder<T extends AddOutdoorGuide2> implements c<T> {
    @Override
    public Unbinder a(b finder, T target, Object source) {
        return new AddOutdoorGuide2$$ViewBinder.AddOutdoorGuide2Binding(target, finder, source);
    }

    protected static class AddOutdoorGuide2Binding<T extends AddOutdoorGuide2> implements Unbinder {
        protected T target;
        private View agreeView;
        private View leftNavView;
        private View nextButtonView;

        protected AddOutdoorGuide2Binding(T target, b finder, Object source) {
            this.target = target;
            target.navigate_title = finder.d(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.iv_add_guide_anim = finder.d(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
            // The view is also kept in nextButtonView, so unbind can still detach its listener
            // after the target's field is nulled.
            View view = finder.c(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
            finder.a(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'");
            target.btnAddCameraGuideNext = (Button) view;
            this.nextButtonView = view;
            // Each listener holds target, so it has to be removed in unbind, or the view keeps the
            // activity referenced.
            view.setOnClickListener(new a() {
                @Override
                public void a(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.c(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
            finder.a(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'");
            target.chk_scannext_agree = (CheckedTextView) view;
            this.agreeView = view;
            view.setOnClickListener(new a() {
                @Override
                public void a(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            // The back button has only a click handler and no field, so the binding is the only
            // place that holds it.
            this.leftNavView = finder.c(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            this.leftNavView.setOnClickListener(new a() {
                @Override
                public void a(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.navigate_title = null;
                target.iv_add_guide_anim = null;
                target.btnAddCameraGuideNext = null;
                target.chk_scannext_agree = null;
                // Listeners are detached through the binding's own view references, since the
                // target's fields were nulled just above.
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
