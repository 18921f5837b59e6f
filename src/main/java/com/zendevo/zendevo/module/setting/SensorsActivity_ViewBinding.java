/*
 * Binds SensorsActivity's list and right-share layout fields from the source view and sends clicks
 * on ly_navigate_rightshare and btn_navigate_backup to the activity's onClick through
 * DebouncedClickListener wrappers. The views that carry listeners are kept in fields so that
 * unbind can detach them. unbind works once; a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SensorsActivity_ViewBinding implements Unbinder {
    private SensorsActivity target;
    private View rightShareView;
    private View backButtonView;

    @UiThread
    public SensorsActivity_ViewBinding(final SensorsActivity activity, View source) {
        target = activity;
        // The list field is looked up by the id supportSensorListView, which differs from the
        // field name.
        activity.mListView = ViewFinder.findViewAsType(source, R.id.supportSensorListView, "field 'mListView'", ListView.class);
        // A single lookup serves both as the field value and as the click target, and the
        // description names both uses.
        View rightShareBackupView = ViewFinder.findView(source, R.id.ly_navigate_rightshare, "field 'ly_navigate_rightshare' and method 'onClick'");
        activity.ly_navigate_rightshare = ViewFinder.castView(rightShareBackupView, R.id.ly_navigate_rightshare, "field 'ly_navigate_rightshare'", RelativeLayout.class);
        // Kept only so that unbind can remove the listener later.
        rightShareView = rightShareBackupView;
        rightShareBackupView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        backButtonView = ViewFinder.findView(source, R.id.btn_navigate_backup, "method 'onClick'");
        backButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickView) {
                activity.onClick(clickView);
            }
        });
    }
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable after the target field is nulled, so its view
        // fields can still be cleared.
        SensorsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call fail the check above.
        this.target = null;
        target.mListView = null;
        target.ly_navigate_rightshare = null;
        // Removing the listeners drops the anonymous wrappers, which hold a reference to the
        // activity.
        rightShareView.setOnClickListener(null);
        rightShareView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
