/*
 * Fills the ten widget fields of a BpiStatusView by looking up each id in the source view through
 * ViewFinder, together with the class the field expects, and clears them again in unbind. These
 * are the same ids that the @BindView annotations in BpiStatusView name, so an id or type change
 * there has to match here.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;

public class BpiStatusView_ViewBinding implements Unbinder {
  private BpiStatusView target;

  @UiThread
  public BpiStatusView_ViewBinding(BpiStatusView target, View source) {
    // The target is kept only so unbind can reach the same fields later.
    this.target = target;

    target.mTvBpianame = ViewFinder.findViewAsType(source, R.id.tv_bpiname, "field 'mTvBpianame'", TextView.class);
    target.mIvSignal = ViewFinder.findViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
    target.mIvBattery = ViewFinder.findViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
    target.mImgvBpiframe = ViewFinder.findViewAsType(source, R.id.imgv_bpiframe, "field 'mImgvBpiframe'", ImageView.class);
    target.mTvOnline = ViewFinder.findViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mTvBpiStatus = ViewFinder.findViewAsType(source, R.id.tv_bpiStatus, "field 'mTvBpiStatus'", TextView.class);
    target.mIbBpiPlay = ViewFinder.findViewAsType(source, R.id.ib_bpiPlay, "field 'mIbBpiPlay'", ImageView.class);
    target.mIvBpiListCloudIcon = ViewFinder.findViewAsType(source, R.id.iv_BpiListCloudIcon, "field 'mIvBpiListCloudIcon'", ImageView.class);
    target.mIvBpiMoreSetting = ViewFinder.findViewAsType(source, R.id.iv_BpiMoreSetting, "field 'mIvBpiMoreSetting'", ImageView.class);
    target.mCvBpiFrame = ViewFinder.findViewAsType(source, R.id.cv_bpiFrame, "field 'mCvBpiFrame'", CardView.class);
  }

  @Override
  public void unbind() {
    BpiStatusView target = this.target;
    // unbind works once: the first call drops the target and nulls every field, and a second call
    // throws IllegalStateException. After that, BpiStatusView methods that touch these fields
    // throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBpianame = null;
    target.mIvSignal = null;
    target.mIvBattery = null;
    target.mImgvBpiframe = null;
    target.mTvOnline = null;
    target.mTvBpiStatus = null;
    target.mIbBpiPlay = null;
    target.mIvBpiListCloudIcon = null;
    target.mIvBpiMoreSetting = null;
    target.mCvBpiFrame = null;
  }
}
