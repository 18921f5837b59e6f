/*
 * Connects AiNotificationActivity to its layout: the constructor finds each view by id and stores
 * it in the matching activity field, casting where the field type is narrower than View. Seven
 * views get a DebouncedClickListener that forwards to the activity's single onClick, which tells
 * them apart by id. The binding keeps its own reference to each clickable view so unbind can
 * remove the listeners after clearing the activity's fields; unbind may run only once.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AiNotificationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null here marks the binding as already released.
     */
    private AiNotificationActivity target;

    /**
     * One field per clickable view, used only by unbind to detach listeners.
     */
    private View addPromptWordsView;
    private View selectView;
    private View cancelView;
    private View navigateSaveView;
    private View navigateBackView;
    private View deleteView;
    private View promptWordsSwitchView;

    @UiThread
    public AiNotificationActivity_ViewBinding(final AiNotificationActivity activity, View source) {
        this.target = activity;

        activity.fl_notofication = ViewFinder.findViewAsType(source, R.id.fl_notofication, "field 'fl_notofication'", AIFlowLayout.class);
        activity.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // A view that is both a field and a click target is found once and reused for the field,
        // the listener and the unbind reference.
        View view = ViewFinder.findView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        activity.ly_navigate_save = view;
        this.navigateSaveView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
        activity.tv_navigate_save = ViewFinder.findViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
        activity.ly_notification_prompt_words = ViewFinder.findView(source, R.id.ly_notification_prompt_words, "field 'ly_notification_prompt_words'");
        activity.tv_tip = ViewFinder.findViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = ViewFinder.findView(source, R.id.add_notification_prompt_words, "field 'add_notification_prompt_words' and method 'onClick'");
        // castView checks that the found view is a Button before storing it in the typed field;
        // findView alone gives only a View.
        activity.add_notification_prompt_words = ViewFinder.castView(view, R.id.add_notification_prompt_words, "field 'add_notification_prompt_words'", Button.class);
        this.addPromptWordsView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
        // The left navigation button is only a field; the activity hides and shows it, but no
        // click listener is set on it here.
        activity.btn_navigate_left = ViewFinder.findView(source, R.id.btn_navigate_left, "field 'btn_navigate_left'");
        view = ViewFinder.findView(source, R.id.ly_delete, "field 'ly_delete' and method 'onClick'");
        activity.ly_delete = view;
        this.deleteView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
        view = ViewFinder.findView(source, R.id.tb_notification_prompt_words, "field 'tb_notification_prompt_words' and method 'onClick'");
        activity.tb_notification_prompt_words = ViewFinder.castView(view, R.id.tb_notification_prompt_words, "field 'tb_notification_prompt_words'", ToggleButton.class);
        this.promptWordsSwitchView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
        activity.scrollview = ViewFinder.findViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        activity.rl_select = ViewFinder.findView(source, R.id.rl_select, "field 'rl_select'");
        view = ViewFinder.findView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
        activity.img_cancel = ViewFinder.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
        activity.tv_select_title = ViewFinder.findViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
        view = ViewFinder.findView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
        activity.img_select = ViewFinder.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
        this.selectView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
        // The back button has no activity field and is bound only for its click, which onClick
        // handles by closing the screen.
        view = ViewFinder.findView(source, R.id.btn_navigate_back, "method 'onClick'");
        this.navigateBackView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
    }

    @Override
    public void unbind() {
        AiNotificationActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that touches these fields sees null; the activity's network
        // callbacks check the toggle for null, which covers replies arriving after this point.
        target.fl_notofication = null;
        target.navigate_title = null;
        target.ly_navigate_save = null;
        target.tv_navigate_save = null;
        target.ly_notification_prompt_words = null;
        target.tv_tip = null;
        target.add_notification_prompt_words = null;
        target.btn_navigate_left = null;
        target.ly_delete = null;
        target.tb_notification_prompt_words = null;
        target.scrollview = null;
        target.rl_select = null;
        target.img_cancel = null;
        target.tv_select_title = null;
        target.img_select = null;

        // Listeners are detached so the views no longer hold the anonymous listeners, each of
        // which captures the activity.
        this.navigateSaveView.setOnClickListener(null);
        this.navigateSaveView = null;
        this.addPromptWordsView.setOnClickListener(null);
        this.addPromptWordsView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.promptWordsSwitchView.setOnClickListener(null);
        this.promptWordsSwitchView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.selectView.setOnClickListener(null);
        this.selectView = null;
        this.navigateBackView.setOnClickListener(null);
        this.navigateBackView = null;
    }
}
