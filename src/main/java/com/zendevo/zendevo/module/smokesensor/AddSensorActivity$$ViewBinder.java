/*
 * Binds the add-sensor screen's title text, wave animation view and back button into the
 * activity's fields by id, checking the widget type for the first two. No click listeners are
 * attached, so unbind only has to null the three fields and the target. unbind throws if it is
 * called again after the target has been cleared.
 */
package com.zendevo.zendevo.module.smokesensor;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.WaveView;

public class AddSensorActivity$$ViewBinder<T extends AddSensorActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder viewFinder, final T t, Object obj) {
        return new AddSensorActivityBindings<>(t, viewFinder, obj);
    }

    protected static class AddSensorActivityBindings<T extends AddSensorActivity> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.navigateTitle = null;
                t.mWaveView = null;
                t.btn_navigate_left = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected AddSensorActivityBindings(T t, Finder viewFinder, Object obj) {
            this.target = t;
            t.navigateTitle = viewFinder.findRequiredViewAsType(obj, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            t.mWaveView = viewFinder.findRequiredViewAsType(obj, R.id.waveview, "field 'mWaveView'", WaveView.class);
            // The back button is bound only so the activity can hide it; it gets no click handler.
            t.btn_navigate_left = viewFinder.findRequiredView(obj, R.id.btn_navigate_left, "field 'btn_navigate_left'");
        }
    }
}
