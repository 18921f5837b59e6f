/*
 * Connects the views of AddStationControl for ButterKnife. It looks up seventeen view fields by id
 * and typed class. It gives the try-again, cancel and title-back views one debouncing listener
 * each, and all three send their clicks to onClick. unbind nulls every field and detaches each
 * listener, so the activity must not touch these views after that.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class AddStationControl_ViewBinding implements Unbinder {
    private AddStationControl target;

    private View view2131362011;
    private View view2131362009;
    private View view2131362069;

    @UiThread
    public AddStationControl_ViewBinding(final AddStationControl target, View source) {
        // The target is kept so that unbind can clear the same instance, and so that it can detect
        // a second unbind.
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another class, so a
        // mismatch between layout and field fails when the screen opens.
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.c_common_title_tv_navigate, "field 'mNavigateTitle'", TextView.class);
        target.mTvAddStationTip = Utils.findRequiredViewAsType(source, R.id.tv_add_station_tip, "field 'mTvAddStationTip'", TextView.class);
        target.mTvAddStationSuccess = Utils.findRequiredViewAsType(source, R.id.tv_add_station_success, "field 'mTvAddStationSuccess'", TextView.class);
        target.mIvAddStation = Utils.findRequiredViewAsType(source, R.id.iv_add_station, "field 'mIvAddStation'", ImageView.class);
        target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", TextView.class);
        target.mPbAddStation = Utils.findRequiredViewAsType(source, R.id.pb_add_station, "field 'mPbAddStation'", ProgressBar.class);
        target.mTvStationInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_station_info_title, "field 'mTvStationInfoTitle'", TextView.class);
        target.mRlAdStationFirst = Utils.findRequiredViewAsType(source, R.id.rl_ad_station_first, "field 'mRlAdStationFirst'", RelativeLayout.class);
        target.mTvAddStationFailedTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_station_failed_title, "field 'mTvAddStationFailedTitle'", TextView.class);
        target.mTvAddStationFailedDes = Utils.findRequiredViewAsType(source, R.id.tv_add_station_failed_des, "field 'mTvAddStationFailedDes'", TextView.class);
        // The try-again view is looked up once and used twice, for its field and for its click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_add_station_try_again, "field 'mBtnAddStationTryAgain' and method 'onClick'");
        // castView checks the type of the view that was already found, rather than searching the
        // layout again.
        target.mBtnAddStationTryAgain = Utils.castView(view, R.id.btn_add_station_try_again, "field 'mBtnAddStationTryAgain'", Button.class);
        view2131362011 = view;
        // Debouncing stops a quick second tap from calling onClick again and finishing activities
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel is wired the same way as try-again, and onClick tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_add_station_cancel, "field 'mBtnAddStationCancel' and method 'onClick'");
        target.mBtnAddStationCancel = Utils.castView(view, R.id.btn_add_station_cancel, "field 'mBtnAddStationCancel'", Button.class);
        view2131362009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These fields take no clicks, so each needs only a typed lookup.
        target.mRlAddStationFail = Utils.findRequiredViewAsType(source, R.id.rl_add_station_fail, "field 'mRlAddStationFail'", RelativeLayout.class);
        target.mTvAddStationProgress = Utils.findRequiredViewAsType(source, R.id.tv_add_station_progress, "field 'mTvAddStationProgress'", TextView.class);
        target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'mRlProgress'", RelativeLayout.class);
        target.mTvEntip = Utils.findRequiredViewAsType(source, R.id.tv_entip, "field 'mTvEntip'", TextView.class);
        target.mIvAddStationSucc = Utils.findRequiredViewAsType(source, R.id.iv_add_station_succ, "field 'mIvAddStationSucc'", ImageView.class);
        // The title back view has no field and is kept only so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.c_common_title_iv_navigate_back, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddStationControl target = this.target;
        // A second unbind throws, which exposes any unbalanced bind or unbind calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the check above.
        this.target = null;

        // After this, every view field of the activity is null; setAddingUI checks some of them
        // for exactly this state.
        target.mNavigateTitle = null;
        target.mTvAddStationTip = null;
        target.mTvAddStationSuccess = null;
        target.mIvAddStation = null;
        target.mTvLoginTip = null;
        target.mPbAddStation = null;
        target.mTvStationInfoTitle = null;
        target.mRlAdStationFirst = null;
        target.mTvAddStationFailedTitle = null;
        target.mTvAddStationFailedDes = null;
        target.mBtnAddStationTryAgain = null;
        target.mBtnAddStationCancel = null;
        target.mRlAddStationFail = null;
        target.mTvAddStationProgress = null;
        target.mRlProgress = null;
        target.mTvEntip = null;
        target.mIvAddStationSucc = null;

        // Removing the listeners breaks the references from the views back to the activity.
        view2131362011.setOnClickListener(null);
        view2131362011 = null;
        view2131362009.setOnClickListener(null);
        view2131362009 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
    }
}
