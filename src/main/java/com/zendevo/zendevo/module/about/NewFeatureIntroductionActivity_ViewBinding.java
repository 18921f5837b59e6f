/*
 * Connects NewFeatureIntroductionActivity to its layout. The constructor finds the title text view
 * and three buttons in the source view, assigns the title to the activity's field, and gives each
 * button a DebouncedClickListener that forwards to onViewClicked. unbind() undoes this once,
 * clearing the activity reference, the title field and each listener. The three stored button
 * references are kept so unbind can remove their listeners.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NewFeatureIntroductionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
     */
    private NewFeatureIntroductionActivity activity;
    private View cloudPurchaseButton;
    private View featurePreviewButton;
    private View backButton;

    @UiThread
    public NewFeatureIntroductionActivity_ViewBinding(NewFeatureIntroductionActivity target, View source) {
        this.activity = target;
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view = ViewFinder.findRequiredView(source, R.id.button_cloud_purchase, "method 'onViewClicked'");
        this.cloudPurchaseButton = view;
        // All three buttons call the same target method, so the ids looked up here must match the
        // cases in onViewClicked.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, R.id.button_feature_preview, "method 'onViewClicked'");
        this.featurePreviewButton = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = ViewFinder.findRequiredView(source, R.id.navigate_back_button, "method 'onViewClicked'");
        this.backButton = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewFeatureIntroductionActivity target = this.activity;
        // A null activity means unbind already ran; a second call throws instead of dereferencing
        // button fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing activity first is what makes any later unbind call fail the null check.
            this.activity = null;
            target.navigate_title = null;
            // Removing each listener drops the anonymous class, which holds a reference to the
            // activity.
            this.cloudPurchaseButton.setOnClickListener(null);
            this.cloudPurchaseButton = null;
            this.featurePreviewButton.setOnClickListener(null);
            this.featurePreviewButton = null;
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
    }
}
