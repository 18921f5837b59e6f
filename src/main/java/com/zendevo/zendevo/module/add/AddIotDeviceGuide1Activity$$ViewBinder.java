/*
 * Binds AddIotDeviceGuide1Activity's views and sends clicks from five views to the target's single
 * onViewClicked handler. The constructor looks up the title and the animation image by type. It
 * stores the next button and the agreement check both as typed fields on the target and as raw
 * views kept for later. The back button, help link and voice-prompt view only get listeners. Each
 * listener passes the clicked view, so the target tells them apart by id. unbind clears four
 * target fields and detaches all five listeners, and a second call throws.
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

public class AddIotDeviceGuide1Activity$$ViewBinder<T extends AddIotDeviceGuide1Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Guide1Binding<>(target, finder, source);
    }

    /**
     * The five View fields mirror the five listeners installed below; unbind needs each of them to
     * remove its listener.
     */
    protected static class Guide1Binding<T extends AddIotDeviceGuide1Activity> implements Unbinder {
        protected T target;
        private View nextButton;
        private View agreeCheck;
        private View backButton;
        private View doorbellHelpButton;
        private View voicePromptButton;

        protected Guide1Binding(final T target, Finder finder, Object source) {
            this.target = target;

            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.iv_add_guide_anim = finder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
            // The description names both the field and the method because this one view is stored
            // on the target and also clicked; ButterKnife uses the text in its error if the id is
            // missing.
            View view = finder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
            // castView checks that the raw view really is a Button and throws, naming the field,
            // if the layout put another widget type under this id.
            target.btnAddCameraGuideNext = (Button) finder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'");
            this.nextButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Same pattern as the next button: the agreement check is kept as a typed
            // CheckedTextView on the target and as a raw view here for listener removal.
            view = finder.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
            target.chk_scannext_agree = (CheckedTextView) finder.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'");
            this.agreeCheck = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The back button has no target field; its only binding is the click, so it is kept
            // only on this object.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            this.backButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The help link and the voice-prompt view below follow the same rule: listener only,
            // with the reference kept here for unbind.
            view = finder.findRequiredView(source, R.id.tv_how_add_doorbell, "method 'onViewClicked'");
            this.doorbellHelpButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.no_voice_prompt_was_heard, "method 'onViewClicked'");
            this.voicePromptButton = view;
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
            // A null target means the bindings were already cleared, so a repeated unbind fails
            // fast.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.navigate_title = null;
                target.iv_add_guide_anim = null;
                target.btnAddCameraGuideNext = null;
                target.chk_scannext_agree = null;
                // Listeners are removed before the references are nulled, because each anonymous
                // listener holds the final target parameter.
                this.nextButton.setOnClickListener(null);
                this.nextButton = null;
                this.agreeCheck.setOnClickListener(null);
                this.agreeCheck = null;
                this.backButton.setOnClickListener(null);
                this.backButton = null;
                this.doorbellHelpButton.setOnClickListener(null);
                this.doorbellHelpButton = null;
                this.voicePromptButton.setOnClickListener(null);
                this.voicePromptButton = null;
                this.target = null;
            }
        }
    }
}
