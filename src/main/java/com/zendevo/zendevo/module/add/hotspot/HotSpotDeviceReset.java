/*
 * Reset step of the add-device hotspot flow. It sets its title, keeps itself in
 * AppGlobals.flowActivities between create and destroy, and reacts to back, close and done taps.
 */
package com.zendevo.zendevo.module.add.hotspot;

import app.util.CommonUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

public class HotSpotDeviceReset extends BaseActivity_Add {
  private static final String TAG = "HotSpotDeviceReset";

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  private void initControl() {
    this.navigate_title.setText(R.string.add_device);
  }

  @Override
  public void create() {
    // setContentView must run before ButterKnife.bind, and bind before initControl, because
    // initControl dereferences the bound title view.
    setContentView(R.layout.activity_hot_spot_reset);
    ButterKnife.bind(this);
    initControl();
    AppGlobals.flowActivities.add(this);
  }

  @Override
  public void destroy() {
    // Paired with the add in create, so the shared collection holds this screen only while it
    // exists.
    AppGlobals.flowActivities.remove(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({2131362069, 2131362059, 2131362056})
  public void onViewClicked(View view) {
    // Back and close both just finish this screen. Done calls CommonUtils.finishAllActivities2
    // instead, and any other id does nothing.
    int id = view.getId();
    if (id == R.id.btn_back) {
      finish();
    } else if (id == R.id.btn_close) {
      finish();
    } else if (id == R.id.btn_done) {
      CommonUtils.finishAllActivities2();
    }
  }
}
