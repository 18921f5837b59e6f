/*
 * Wires ZendevoSupportActivity's view fields and click handling to an inflated layout, and later
 * undoes it. bind creates a SupportActivityUnbinder whose constructor looks up each view by id
 * through the Finder and assigns it to the activity's fields. It also attaches a debouncing click
 * listener to eight views, each forwarding to the activity's onClick. The unbinder keeps its own
 * references to those eight views so unbind can detach the listeners. unbind then clears the
 * activity's fields and its own target, so it can run only once per bind.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zendevo.zendevo.R;

/**
 * ButterKnife calls bind on this binder for the activity; because the binder writes the activity's
 * fields from another class, those fields cannot be private.
 */
public class ZendevoSupportActivity$$ViewBinder<T extends com.zendevo.zendevo.module.support.ZendevoSupportActivity> implements butterknife.internal.ViewBinder<T> {
    @Override 
    public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        // Every lookup and listener is set up in the unbinder's constructor, so the returned
        // object already holds all bindings and is what callers keep in order to undo them.
        return new ZendevoSupportActivity$$ViewBinder.SupportActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity and, for each view that got a click listener, a reference to that
     * view, so the listener can be removed later, including on views the activity has no field
     * for.
     */
    protected static class SupportActivityUnbinder<T extends com.zendevo.zendevo.module.support.ZendevoSupportActivity> implements Unbinder {
        protected T target;

        private View numberView;

        private View emailView;

        private View liveChatView;

        private View websiteView;

        private View facebookView;

        private View youtubeView;

        /**
         * The FAQ and left navigation views are stored only here, because the activity declares no
         * field for them.
         */
        private View faqView;

        private View navigateLeftView;

        /**
         * Each findRequiredView call throws when the id is missing from source and uses the
         * description string in the error message, so the layout must already be set on the
         * activity before binding.
         */
        protected SupportActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            target.tv_support_service_tip = finder.findRequiredViewAsType(source, R.id.tv_support_service_tip, "field 'tv_support_service_tip'", TextView.class);
            // For a view that is both a field and a click target, one lookup serves both: castView
            // narrows it to the field's TextView type, and the raw view is kept for unbind.
            view = finder.findRequiredView(source, R.id.tv_support_service_number, "field 'tv_support_service_number' and method 'onClick'");
            target.tv_support_service_number = finder.castView(view, R.id.tv_support_service_number, "field 'tv_support_service_number'");
            this.numberView = view;
            // Each listener forwards to the activity's single onClick, which tells the sources
            // apart by view id; the debouncing base class ignores a further click that arrives
            // before the current one has been handled.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_support_service_hotline = finder.findRequiredViewAsType(source, R.id.tv_support_service_hotline, "field 'tv_support_service_hotline'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_send_support_email, "field 'tv_send_support_email' and method 'onClick'");
            target.tv_send_support_email = finder.castView(view, R.id.tv_send_support_email, "field 'tv_send_support_email'");
            this.emailView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ll_support_service_1 = finder.findRequiredViewAsType(source, R.id.ll_support_service_1, "field 'll_support_service_1'", LinearLayout.class);
            target.tv_email_service_tip = finder.findRequiredViewAsType(source, R.id.tv_email_service_tip, "field 'tv_email_service_tip'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_live_chat, "field 'll_live_chat' and method 'onClick'");
            // Live chat, Facebook and YouTube are plain View fields, so no cast is needed and the
            // found view is assigned as is.
            target.ll_live_chat = view;
            this.liveChatView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_support_service_country = finder.findRequiredViewAsType(source, R.id.tv_support_service_country, "field 'tv_support_service_country'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_support_service_website, "field 'tv_support_service_website' and method 'onClick'");
            target.tv_support_service_website = finder.castView(view, R.id.tv_support_service_website, "field 'tv_support_service_website'");
            this.websiteView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_support_hour_operation = finder.findRequiredViewAsType(source, R.id.tv_support_hour_operation, "field 'tv_support_hour_operation'", TextView.class);
            target.ll_support_cloud_service = finder.findRequiredView(source, R.id.ll_support_cloud_service, "field 'll_support_cloud_service'");
            target.tv_support_cloud_service = finder.findRequiredViewAsType(source, R.id.tv_support_cloud_service, "field 'tv_support_cloud_service'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook' and method 'onClick'");
            target.ll_facebook = view;
            this.facebookView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_youtube, "field 'll_youtube' and method 'onClick'");
            target.ll_youtube = view;
            this.youtubeView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // These two ids are click-only: the description names only the method, and nothing on
            // the activity is assigned.
            view = finder.findRequiredView(source, R.id.tv_zendevo_faq, "method 'onClick'");
            this.faqView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.navigateLeftView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Reverses the constructor in three steps: clear the activity's view fields, detach and
         * drop each click listener, then clear target.
         */
        @Override 
        public void unbind() {
            T target = this.target;
            // target is set to null as the final step below, so a second unbind call stops here
            // with an exception instead of touching views that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.tv_support_service_tip = null;
            target.tv_support_service_number = null;
            target.tv_support_service_hotline = null;
            target.tv_send_support_email = null;
            target.ll_support_service_1 = null;
            target.tv_email_service_tip = null;
            target.ll_live_chat = null;
            target.tv_support_service_country = null;
            target.tv_support_service_website = null;
            target.tv_support_hour_operation = null;
            target.ll_support_cloud_service = null;
            target.tv_support_cloud_service = null;
            target.ll_facebook = null;
            target.ll_youtube = null;

            // Removing the listeners stops these views from holding the anonymous listener
            // objects, each of which captures target.
            numberView.setOnClickListener(null);
            numberView = null;

            emailView.setOnClickListener(null);
            emailView = null;

            liveChatView.setOnClickListener(null);
            liveChatView = null;

            websiteView.setOnClickListener(null);
            websiteView = null;

            facebookView.setOnClickListener(null);
            facebookView = null;

            youtubeView.setOnClickListener(null);
            youtubeView = null;

            faqView.setOnClickListener(null);
            faqView = null;

            navigateLeftView.setOnClickListener(null);
            navigateLeftView = null;

            // Because target is cleared last, the guard above trips only after every other
            // reference has been released.
            this.target = null;
        }
    }
}
