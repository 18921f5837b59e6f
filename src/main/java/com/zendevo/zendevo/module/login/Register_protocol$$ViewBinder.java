/*
 * A ButterKnife binder for Register_protocol. The unbinder's constructor writes the web view, the
 * title and both navigation buttons into the activity's fields, and unbind sets them back to null
 * once. It runs when Register_protocol.create calls ButterKnife.bind.
 */
package com.zendevo.zendevo.module.login;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * 将注解与它们相应的字段和方法联系起来的类of {@link Register_protocol}.
 */
public class Register_protocol$$ViewBinder<T extends Register_protocol> implements ViewBinder<T> {
    /**
     * 创建与Bindings相关的属性字段.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // All the lookups run in the constructor of the returned unbinder.
        return new RegisterProtocolUnbinder<>(target, finder, source);
    }

    protected static class RegisterProtocolUnbinder<T extends Register_protocol> implements Unbinder {
        protected T target;

        protected RegisterProtocolUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.wv_protocol = finder.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wv_protocol'", WebView.class);
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            // The navigation buttons are bound as plain View, so findRequiredView is used with no
            // type argument; their ids differ from the field names.
            target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
            target.navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'navigate_right'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws, because target is cleared at the end of the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.wv_protocol = null;
            target.navigate_title = null;
            target.navigate_left = null;
            target.navigate_right = null;

            this.target = null;
        }
    }
}
