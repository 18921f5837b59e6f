package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;
import butterknife.a.c;

import com.zendevo.zendevo.R;

public class DeviceHotspotTipActivity$$ViewBinder<T extends DeviceHotspotTipActivity> implements c<T> {
    @Override
    public Unbinder a(final b finder, final T target, Object source) {
        return new DeviceHotspotUnbinder<>(target, finder, source);
    }

    protected static class DeviceHotspotUnbinder<T extends DeviceHotspotTipActivity> implements Unbinder {
        protected T target;

        private View navigateLeftView;

        private View connectHotspotView;

        protected DeviceHotspotUnbinder(final T target, final b finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.d(source, R.id.navigate_title, "field 'navigate_title'",
                    TextView.class);
            view = finder.c(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            navigateLeftView = view;
            view.setOnClickListener(new a() {
                @Override
                public void a(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.c(source, R.id.btn_connect_hotspot, "method 'onViewClicked'");
            connectHotspotView = view;
            view.setOnClickListener(new a() {
                @Override
                public void a(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.navigate_title = null;

            navigateLeftView.setOnClickListener(null);
            navigateLeftView = null;
            connectHotspotView.setOnClickListener(null);
            connectHotspotView = null;

            this.target = null;
        }
    }
}
