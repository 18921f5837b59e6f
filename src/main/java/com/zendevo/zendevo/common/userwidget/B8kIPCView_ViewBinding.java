/*
 * Fills the @BindView fields of a B8kIPCView by looking up each id under a source view and casting
 * the result to the field's type, then clears those fields in unbind. It assigns the fields
 * directly, which works because they are package-private and this class is in the same package.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class B8kIPCView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private B8kIPCView target;

  /**
   * Must run on the main thread, as the UiThread annotation marks.
   */
  @UiThread
  public B8kIPCView_ViewBinding(B8kIPCView target, View source) {
    this.target = target;

    // Each lookup passes the id, a field description and the expected class. The id and the type
    // must match both the @BindView field and the layout.
    target.tv_ipc_name = ViewFinder.findRequiredViewAs(source, R.id.tv_ipc_name, "field 'tv_ipc_name'", TextView.class);
    target.iv_battery = ViewFinder.findRequiredViewAs(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.tv_ipc_battery_value = ViewFinder.findRequiredViewAs(source, R.id.tv_ipc_battery_value, "field 'tv_ipc_battery_value'", TextView.class);
    target.mImgvBpiframe = ViewFinder.findRequiredViewAs(source, R.id.imgv_bpiframe, "field 'mImgvBpiframe'", ImageView.class);
    target.mTvOnline = ViewFinder.findRequiredViewAs(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mIvBpiMoreSetting = ViewFinder.findRequiredViewAs(source, R.id.iv_bpi_more_setting, "field 'mIvBpiMoreSetting'", ImageView.class);
    target.rl_ipc_item = ViewFinder.findRequiredViewAs(source, R.id.rl_ipc_item, "field 'rl_ipc_item'", CardView.class);
    target.iv_list_multi_face = ViewFinder.findRequiredViewAs(source, R.id.iv_list_multi_face, "field 'iv_list_multi_face'", ImageView.class);
    target.ci_list_face_preview = ViewFinder.findRequiredViewAs(source, R.id.ci_list_face_preview, "field 'ci_list_face_preview'", CircleImageView.class);
    target.ly_livechat = ViewFinder.findRequiredViewAs(source, R.id.ly_livechat, "field 'ly_livechat'", RelativeLayout.class);
    target.img_livechat_reddot = ViewFinder.findRequiredViewAs(source, R.id.img_livechat_reddot, "field 'img_livechat_reddot'", ImageView.class);
    target.mIvCloudIcon = ViewFinder.findRequiredViewAs(source, R.id.iv_cloud_icon, "field 'mIvCloudIcon'", ImageView.class);
    target.iv_livechat = ViewFinder.findRequiredViewAs(source, R.id.iv_livechat, "field 'iv_livechat'", ImageView.class);
    target.tv_store_expire_tip = ViewFinder.findRequiredViewAs(source, R.id.tv_store_expire_tip, "field 'tv_store_expire_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    B8kIPCView target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled; the click listeners set in initViews stay on the views.
    target.tv_ipc_name = null;
    target.iv_battery = null;
    target.tv_ipc_battery_value = null;
    target.mImgvBpiframe = null;
    target.mTvOnline = null;
    target.mIvBpiMoreSetting = null;
    target.rl_ipc_item = null;
    target.iv_list_multi_face = null;
    target.ci_list_face_preview = null;
    target.ly_livechat = null;
    target.img_livechat_reddot = null;
    target.mIvCloudIcon = null;
    target.iv_livechat = null;
    target.tv_store_expire_tip = null;
  }
}
