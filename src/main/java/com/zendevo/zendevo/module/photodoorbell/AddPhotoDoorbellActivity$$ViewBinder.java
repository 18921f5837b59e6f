/*
 * Connects AddPhotoDoorbellActivity's annotated fields and its click handler to the views of its
 * layout, and later undoes that. bind returns an unbinder whose constructor looks up each view
 * through the Finder and stores it into the activity's fields. It routes clicks on the next
 * button, the bottom tip and the back button to the single onViewClicked method. The unbinder
 * keeps its own references to those three views so that unbind can detach their listeners and null
 * every field.
 */
package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableButton01;

public class AddPhotoDoorbellActivity$$ViewBinder<T extends AddPhotoDoorbellActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new AddPhotoDoorbellUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views between bind and unbind; a null target marks the
     * bindings as cleared.
     */
    protected static class AddPhotoDoorbellUnbinder<T extends AddPhotoDoorbellActivity> implements Unbinder {
        protected T target;

        private View nextButtonView;

        private View tipView;

        private View navigateLeftView;

        protected AddPhotoDoorbellUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'",
                    TextView.class);
            target.iv_add_photodoorbell_logo = finder.findRequiredViewAsType(source, R.id.iv_add_photodoorbell_logo,
                    "field 'iv_add_photodoorbell_logo'", ImageView.class);
            // The description string only feeds the error message the Finder raises when this
            // required id is absent from the layout.
            view = finder.findRequiredView(source, R.id.btn_add_photodoorbell_next, "field 'btn_add_photodoorbell_next' and method 'onViewClicked'");
            // Checks the view's type first, so a mismatch fails with a message naming the field
            // instead of a bare ClassCastException on the next line.
            finder.castView(view, R.id.btn_add_photodoorbell_next, "field 'btn_add_photodoorbell_next'");
            target.btn_add_photodoorbell_next = (VariableButton01)view;
            nextButtonView = view;
            // The debouncing listener ignores a repeat click that arrives before the previous one
            // has been handled, so one quick double tap cannot open the dialog twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_add_photo_doorbell_bottom_tip, "field 'tv_add_photo_doorbell_bottom_tip' and method 'onViewClicked'");
            finder.castView(view, R.id.tv_add_photo_doorbell_bottom_tip, "field 'tv_add_photo_doorbell_bottom_tip'");
            target.tv_add_photo_doorbell_bottom_tip = (TextView)view;
            tipView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The back button is bound only for its click; the activity has no field for it.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            navigateLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call fails here, because the first call nulls the target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.navigateTitle = null;
            target.iv_add_photodoorbell_logo = null;
            target.btn_add_photodoorbell_next = null;
            target.tv_add_photo_doorbell_bottom_tip = null;

            // Removing the listeners stops the views from holding the anonymous classes that
            // capture the activity.
            nextButtonView.setOnClickListener(null);
            nextButtonView = null;
            tipView.setOnClickListener(null);
            tipView = null;
            navigateLeftView.setOnClickListener(null);
            navigateLeftView = null;

            this.target = null;
        }
    }
}
