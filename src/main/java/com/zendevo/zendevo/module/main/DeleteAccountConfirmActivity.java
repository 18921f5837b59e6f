/*
 * First screen of account deletion: it explains the consequences and lets the user go on or keep
 * the account. For phone-number accounts initControl shows a single notice and hides the second
 * and third tips. Confirm logs an analytics event and opens DeleteAccountActivity with an
 * animation. Keep logs its own event and closes the screen, as back does. Like the later steps, it
 * adds itself to AppGlobals.flowActivities in create and removes itself in destroy.
 */
package com.zendevo.zendevo.module.main;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;

import app.util.CommonUtils;

public class DeleteAccountConfirmActivity extends BaseActivity implements View.OnClickListener {

  private static final String TAG = "DeleteAccountConfirmActivity";
  @BindView
  TextView tv_delete_account_notice_tip1;

  @BindView
  TextView tv_delete_account_notice_tip2;

  @BindView
  TextView tv_delete_account_notice_tip3;

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initControl() {

    // Non-phone accounts keep all three tips exactly as the layout defines them.
    if (CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
      tv_delete_account_notice_tip1.setText(2131952430);
      tv_delete_account_notice_tip2.setVisibility(View.GONE);
      tv_delete_account_notice_tip3.setVisibility(View.GONE);
    }

    ((TextView) findViewById(R.id.title)).setText(2131952427);
  }

  @Override
  public void create() {
    // ButterKnife.bind needs the content view, and initControl needs the bound tips, so this order
    // must hold.
    setContentView(2131558499);
    ButterKnife.bind(this);
    AppGlobals.flowActivities.add(this);
    initControl();
  }

  @Override
  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_confirm_delete:
        AnalyticsTracker.getInstance().logCameraEvent("T_del_acc_con",null,null);
        ActivityUtils.startActivityWithAnim(this, DeleteAccountActivity.class, false, true);
        break;
      case R.id.btn_keep_account:
        AnalyticsTracker.getInstance().logCameraEvent("T_keep_acc",null,null);
        finish();
        break;
    }
  }
}
