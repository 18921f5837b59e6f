/*
 * Connects a BaseStationMyPlanActivity to the views of its layout, and later disconnects them. The
 * constructor looks up each view by resource id under the given source view and stores it in one
 * of 22 activity fields. On seven of those views it also installs a DebouncedClickListener that
 * forwards the click to the activity's onClick, and it keeps those seven views in this object's
 * own fields. unbind can run only once after construction. It nulls the activity fields, removes
 * the seven listeners and drops the reference to the activity.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

public class BaseStationMyPlanActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and unbind uses that null value to tell that
     * the bindings were already cleared.
     */
    private BaseStationMyPlanActivity target;

    /**
     * Each of the seven view fields holds a view that received a click listener. They are kept
     * only so that unbind can detach those listeners; lookups that set no listener are not stored
     * here.
     */
    private View view2131362069;

    private View view2131361974;

    private View view2131361973;

    private View view2131364617;

    private View view2131361970;

    private View view2131363266;

    private View view2131361972;

    @UiThread
    public BaseStationMyPlanActivity_ViewBinding(BaseStationMyPlanActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found once, then cast for the activity field, and the same View
        // reference is kept here for unbind. The text argument only labels the lookup with the
        // field and handler it serves.
        view = ViewFinder.findRequiredView(source, 2131362069, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = ViewFinder.castView(view, 2131362069, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        this.view2131362069 = view;
        // Every listener in this constructor calls the same target.onClick and passes the clicked
        // view. The activity's one handler therefore receives all seven buttons and can only tell
        // them apart from that view argument.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // Views looked up with findViewAs get no listener and are not kept in this object, so
        // unbind only has to null the activity field.
        target.mNavigateTitle = ViewFinder.findViewAs(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131361974, "field 'mBtMyPlanSubscribe' and method 'onClick'");
        target.mBtMyPlanSubscribe = ViewFinder.castView(view, 2131361974, "field 'mBtMyPlanSubscribe'", Button.class);
        this.view2131361974 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The same pattern repeats for the remaining layout containers and text views: each one is
        // looked up and cast to its declared widget type, and only the activity holds it.
        target.mRlNoCloudSubscription = ViewFinder.findViewAs(source, 2131364625, "field 'mRlNoCloudSubscription'", LinearLayout.class);
        target.mTvMyPlanDesc = ViewFinder.findViewAs(source, 2131365536, "field 'mTvMyPlanDesc'", TextView.class);
        target.mTvMyPlanDetail1 = ViewFinder.findViewAs(source, 2131365537, "field 'mTvMyPlanDetail1'", TextView.class);
        target.mTvMyPlanDetail2 = ViewFinder.findViewAs(source, 2131365538, "field 'mTvMyPlanDetail2'", TextView.class);
        target.mTvMyPlanDetail3 = ViewFinder.findViewAs(source, 2131365539, "field 'mTvMyPlanDetail3'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131361973, "field 'mBtMyPlanNeddUpgrade' and method 'onClick'");
        target.mBtMyPlanNeddUpgrade = ViewFinder.castView(view, 2131361973, "field 'mBtMyPlanNeddUpgrade'", Button.class);
        this.view2131361973 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlMyPlanDetail = ViewFinder.findViewAs(source, 2131363597, "field 'mLlMyPlanDetail'", LinearLayout.class);
        target.mTvMyPlanSupportNum = ViewFinder.findViewAs(source, 2131365540, "field 'mTvMyPlanSupportNum'", TextView.class);
        target.mTvMyPlanConnectedNum = ViewFinder.findViewAs(source, 2131365535, "field 'mTvMyPlanConnectedNum'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131364617, "field 'mRlMyPlanManageCamera' and method 'onClick'");
        target.mRlMyPlanManageCamera = ViewFinder.castView(view, 2131364617, "field 'mRlMyPlanManageCamera'", RelativeLayout.class);
        this.view2131364617 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlMyPlanOrderList = ViewFinder.findViewAs(source, 2131364618, "field 'mRlMyPlanOrderList'", RelativeLayout.class);
        target.mTvFreeServiceDetail1 = ViewFinder.findViewAs(source, 2131365356, "field 'mTvFreeServiceDetail1'", TextView.class);
        target.mTvFreeServiceDetail2 = ViewFinder.findViewAs(source, 2131365357, "field 'mTvFreeServiceDetail2'", TextView.class);
        target.mTvFreeServiceDetail3 = ViewFinder.findViewAs(source, 2131365358, "field 'mTvFreeServiceDetail3'", TextView.class);
        target.mTvFreeServiceTittle = ViewFinder.findViewAs(source, 2131365359, "field 'mTvFreeServiceTittle'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131361970, "field 'mBtFreeServiceActive' and method 'onClick'");
        target.mBtFreeServiceActive = ViewFinder.castView(view, 2131361970, "field 'mBtFreeServiceActive'", Button.class);
        this.view2131361970 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlOrderNeedActive = ViewFinder.findViewAs(source, 2131364629, "field 'mRlOrderNeedActive'", LinearLayout.class);
        target.mOrderActiveFail = ViewFinder.findViewAs(source, 2131363618, "field 'mOrderActiveFail'", LinearLayout.class);
        target.mRlLoadFail = ViewFinder.findViewAs(source, 2131364616, "field 'mRlLoadFail'", RelativeLayout.class);
        // This view, and the one bound after it, is bound only for clicks: no activity field
        // receives it. This object is the only place that holds it.
        view = ViewFinder.findRequiredView(source, 2131363266, "method 'onClick'");
        this.view2131363266 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131361972, "method 'onClick'");
        this.view2131361972 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local first allows the null check below. A second unbind throws
        // IllegalStateException instead of failing later on the already-nulled view fields.
        BaseStationMyPlanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields releases its references to the layout, so the views
        // are not reachable through the activity after unbinding.
        target.mBtnNavigateLeft = null;
        target.mNavigateTitle = null;
        target.mBtMyPlanSubscribe = null;
        target.mRlNoCloudSubscription = null;
        target.mTvMyPlanDesc = null;
        target.mTvMyPlanDetail1 = null;
        target.mTvMyPlanDetail2 = null;
        target.mTvMyPlanDetail3 = null;
        target.mBtMyPlanNeddUpgrade = null;
        target.mLlMyPlanDetail = null;
        target.mTvMyPlanSupportNum = null;
        target.mTvMyPlanConnectedNum = null;
        target.mRlMyPlanManageCamera = null;
        target.mRlMyPlanOrderList = null;
        target.mTvFreeServiceDetail1 = null;
        target.mTvFreeServiceDetail2 = null;
        target.mTvFreeServiceDetail3 = null;
        target.mTvFreeServiceTittle = null;
        target.mBtFreeServiceActive = null;
        target.mRlOrderNeedActive = null;
        target.mOrderActiveFail = null;
        target.mRlLoadFail = null;

        // The anonymous listeners capture the constructor's target parameter, not this.target.
        // Clearing the field alone would leave every view able to call into the activity, so each
        // listener is removed before its view reference is dropped.
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131361974.setOnClickListener(null);
        this.view2131361974 = null;
        this.view2131361973.setOnClickListener(null);
        this.view2131361973 = null;
        this.view2131364617.setOnClickListener(null);
        this.view2131364617 = null;
        this.view2131361970.setOnClickListener(null);
        this.view2131361970 = null;
        this.view2131363266.setOnClickListener(null);
        this.view2131363266 = null;
        this.view2131361972.setOnClickListener(null);
        this.view2131361972 = null;
    }
}
