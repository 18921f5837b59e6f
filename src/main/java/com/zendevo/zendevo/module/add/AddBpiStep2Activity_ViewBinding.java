/*
 * Connects AddBpiStep2Activity to its layout. Thirteen views are looked up by id and written into
 * the activity's package-visible fields. Four clickable views get listeners that forward to the
 * activity's onClick, which switches on the clicked view's id. A hooked id does something only if
 * it matches a case in that switch; 2131361991 is the one that leads to the rename request.
 * unbind() nulls every field it set, removes each listener, and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.FlowLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddBpiStep2Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(). Null afterwards means the bindings were already cleared.
     */
    private AddBpiStep2Activity target;
    private View view2131361989;
    private View view2131361991;
    private View view2131361995;
    private View view2131362069;

    /**
     * ButterKnife.bind runs this before the activity's initControl, which uses several of these
     * fields right away, so none can be left unset when it returns.
     */
    @UiThread
    public AddBpiStep2Activity_ViewBinding(final AddBpiStep2Activity target, View source) {
        this.target = target;
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.mLlAddBpiSearching = ViewFinder.findRequiredViewAsType(source, 2131363486, "field 'mLlAddBpiSearching'", LinearLayout.class);
        target.mLlAddBpiSearchFail = ViewFinder.findRequiredViewAsType(source, 2131363485, "field 'mLlAddBpiSearchFail'", LinearLayout.class);
        target.mPbAddBpi = ViewFinder.findRequiredViewAsType(source, 2131364278, "field 'mPbAddBpi'", ProgressBar.class);
        target.mTvAddStationProgress = ViewFinder.findRequiredViewAsType(source, 2131365105, "field 'mTvAddStationProgress'", TextView.class);
        target.mLlAddBpiConnecting = ViewFinder.findRequiredViewAsType(source, 2131363484, "field 'mLlAddBpiConnecting'", LinearLayout.class);
        target.mEtAddBpiSetName = ViewFinder.findRequiredViewAsType(source, 2131362381, "field 'mEtAddBpiSetName'", EditText.class);
        // The FlowLayout is bound here, but its check listener is set later by the activity's
        // initControl, not by this binding.
        target.mFlCameraName = ViewFinder.findRequiredViewAsType(source, 2131362544, "field 'mFlCameraName'", FlowLayout.class);
        target.mLlAddBpiSuccess = ViewFinder.findRequiredViewAsType(source, 2131363487, "field 'mLlAddBpiSuccess'", LinearLayout.class);
        // This ImageView must later hold an AnimationDrawable, because showSearchingUI casts its
        // drawable to one.
        target.mIvAddBpiSearching = ViewFinder.findRequiredViewAsType(source, 2131363086, "field 'mIvAddBpiSearching'", ImageView.class);
        target.mTvAddBpiSearching = ViewFinder.findRequiredViewAsType(source, 2131365076, "field 'mTvAddBpiSearching'", TextView.class);
        target.mTvSearchFail = ViewFinder.findRequiredViewAsType(source, 2131365075, "field 'mTvSearchFail'", TextView.class);
        target.mTvSearchFailReason = ViewFinder.findRequiredViewAsType(source, 2131365074, "field 'mTvSearchFailReason'", TextView.class);
        // Each click listener captures the final target and calls its onClick with the clicked
        // view, so all four buttons share one handler.
        this.view2131362069 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131361995 = ViewFinder.findRequiredView(source, 2131361995, "method 'onClick'");
        this.view2131361995.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131361989 = ViewFinder.findRequiredView(source, 2131361989, "method 'onClick'");
        this.view2131361989.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131361991 = ViewFinder.findRequiredView(source, 2131361991, "method 'onClick'");
        this.view2131361991.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBpiStep2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind() throw rather than repeat the
        // work.
        this.target = null;
        target.mNavigateTitle = null;
        target.mLlAddBpiSearching = null;
        target.mLlAddBpiSearchFail = null;
        target.mPbAddBpi = null;
        target.mTvAddStationProgress = null;
        target.mLlAddBpiConnecting = null;
        target.mEtAddBpiSetName = null;
        target.mFlCameraName = null;
        target.mLlAddBpiSuccess = null;
        target.mIvAddBpiSearching = null;
        target.mTvAddBpiSearching = null;
        target.mTvSearchFail = null;
        target.mTvSearchFailReason = null;
        // Removing each listener releases the anonymous class's reference to the activity, which
        // nulling the view field alone would leave in place.
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131361995.setOnClickListener(null);
        this.view2131361995 = null;
        this.view2131361989.setOnClickListener(null);
        this.view2131361989 = null;
        this.view2131361991.setOnClickListener(null);
        this.view2131361991 = null;
    }
}
