/*
 * Wires MessagePushSettingsActivity to its layout views. The constructor looks up three text views
 * and one clickable row and stores them in the activity's fields. It also attaches a debounced
 * click listener to four views, and each listener forwards to the activity's single onClick. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run once per binding; a second call throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class MessagePushSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private MessagePushSettingsActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners; the first one is the
     * same view stored in target.rl_disturb_time.
     */
    private View view2131364542;
    private View view2131363979;
    private View view2131362069;
    private View view2131364638;

    @UiThread
    public MessagePushSettingsActivity_ViewBinding(final MessagePushSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mDisturbStatus = Utils.findRequiredViewAsType(source, R.id.tv_disturb_status, "field 'mDisturbStatus'", TextView.class);
        target.tv_notification_permissions_status = Utils.findRequiredViewAsType(source, R.id.tv_notification_permissions_status, "field 'tv_notification_permissions_status'", TextView.class);
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        // This view both fills a field and receives clicks, so the description names both uses for
        // the lookup's error message.
        view = Utils.findRequiredView(source, R.id.rl_disturb_time, "field 'rl_disturb_time' and method 'onClick'");
        target.rl_disturb_time = view;
        view2131364542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next three views only receive clicks and are not stored on the activity, so this
        // binding holds the only reference to them.
        view = Utils.findRequiredView(source, R.id.relativeLayout_general_notifications, "method 'onClick'");
        view2131363979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.navigate_back_image, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_notification_permissions, "method 'onClick'");
        view2131364638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessagePushSettingsActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails fast
        // instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDisturbStatus = null;
        target.tv_notification_permissions_status = null;
        target.navigateTitle = null;
        target.rl_disturb_time = null;

        // Clearing each listener drops the anonymous class that captures target, so the views stop
        // referencing the activity.
        view2131364542.setOnClickListener(null);
        view2131364542 = null;
        view2131363979.setOnClickListener(null);
        view2131363979 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131364638.setOnClickListener(null);
        view2131364638 = null;
    }
}
