/*
 * Final step of adding a photo doorbell. create starts a loop that asks the server, using the
 * add_iot_token extra, whether the device is bound. On success the screen switches to a naming
 * form, and once the window runs out it switches to a failure panel. Polling runs on mHandler, is
 * gated by the static is_run flag, and is limited to 100 seconds measured from
 * queryAddInfoStartTime. On the naming form, the done button sends the entered name with the mac
 * address the poll returned. After a 4-second delay it then closes the add flow and opens
 * MainActivity.
 */
package com.zendevo.zendevo.module.add;

import app.request.BindCheckRequest;
import app.request.UpdateDeviceNameRequest;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.log.LogUtil;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPhotoDoorbellControlActivity extends BaseActivity {

  private static final String TAG = "AddPhotoDoorbellControlActivity";

  @BindView(R.id.btn_navigate_left)
  RelativeLayout btn_navigate_left;

  @BindView(R.id.navigate_title)
  TextView navigateTitle;

  @BindView(R.id.fl_ringbell_name)
  FlowLayout fl_ringbell_name;

  @BindView(R.id.et_gateway_name)
  CommonEditText et_gateway_name;

  @BindView(R.id.iv_add_gateway_anim)
  ImageView iv_add_gateway_anim;

  @BindView(R.id.tv_add_gateway_tip)
  TextView tv_add_gateway_tip;

  @BindView(R.id.tv_registe_server_tip)
  TextView tv_registe_server_tip;

  @BindView(R.id.ll_add_gateway_add_fail)
  LinearLayout llAddGatewayFaild;

  @BindView(R.id.tv_add_fail_detail)
  TextView tv_add_fail_detail;

  @BindView(R.id.ll_add_gateway_add_succ)
  LinearLayout llAddGatewaySuccess;
  @BindView(R.id.ll_add_gateway_reset)
  LinearLayout ll_add_gateway_reset;


  /**
   * Set true on the failure paths, and not read within this class.
   */
  public boolean isCanBack;

  /**
   * Static, so one value is shared by all instances. create resets it to false and
   * showAddSuccessUI sets it, after which back presses are ignored.
   */
  private static boolean is_connect_succ;
  private String token;
  private String macAddr;
  /**
   * Also static. destroy and an accepted back press clear it, so any poll task that runs
   * afterwards returns at once without sending a request.
   */
  private static boolean is_run;
  private Handler mHandler;
  private long queryAddInfoStartTime;


  // Polls the server every 2 seconds for up to 100 seconds until the device is bound
  private Runnable queryAddInfoTask = new Runnable() {
    @Override
    public void run() {
      if (!is_run) {
        return;
      }
      BindCheckRequest request = new BindCheckRequest(token);
      VolleyUtil.getInstance().addRequest(
              VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String message) {
                  // A failed request retries every 2 s while less than 100000 ms have passed since
                  // queryAddInfoStartTime. For example, a failure at 99 s schedules one more try,
                  // but one at 101 s ends polling.
                  if (System.currentTimeMillis() - queryAddInfoStartTime < 100000) {
                    mHandler.postDelayed(queryAddInfoTask, 2000);
                  } else {
                    // After the window ends, an error code of 20042 stops polling without showing
                    // the fail panel, and any other code shows it.
                    if (errorCode != 20042) {
                      showAddFailUI(2131951963);
                    }
                  }
                }

                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                  if (result != null) {
                    LogUtil.logDebug(TAG, "BindDeviceCheckIsBoundEntity obj:" + result.toString());
                    JSONObject obj = (JSONObject) result;
                    try {
                      // Success needs a non-null, non-empty data string, which is kept as macAddr
                      // for the later rename request. A null or empty value is handled like a
                      // failed check and retried within the same window.
                      if (!obj.isNull("data")) {
                        macAddr =obj.getString("data");
                        if (!TextUtils.isEmpty(macAddr)) {
                          showAddSuccessUI();
                        } else {
                          if (System.currentTimeMillis() - queryAddInfoStartTime < 100000) {
                            mHandler.postDelayed(queryAddInfoTask, 2000);
                          } else {
                            showAddFailUI(2131951963);
                          }
                        }
                      } else {
                        if (System.currentTimeMillis() - queryAddInfoStartTime < 100000) {
                          mHandler.postDelayed(queryAddInfoTask, 2000);
                        } else {
                          showAddFailUI(2131951963);
                        }
                      }
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
                }
              }, request).getRequest());
    }
  };

  @Override
  public void create() {
    setContentView(2131558459);
    ButterKnife.bind(this);
    navigateTitle.setText(2131951896);
    btn_navigate_left.setVisibility(View.GONE);

    ((AnimationDrawable) iv_add_gateway_anim.getDrawable()).start();
    // Created before queryAddInfo, which posts the first poll onto it.
    mHandler = new Handler();

    token = getIntent().getStringExtra("add_iot_token");
    // Both statics are reset here because they keep values left by any earlier instance.
    is_connect_succ = false;
    is_run = true;
    queryAddInfo();
  }

  @Override
  public void destroy() {
    is_run = false;
    // Clearing is_run and removing queued polls together stop the loop. A response still in flight
    // may post one more task, which then returns at once.
    mHandler.removeCallbacks(queryAddInfoTask);
  }

  @Override
  public void onBackPressedCompat() {
    // Once binding has succeeded, back does nothing, so the user must leave through the form's
    // buttons.
    if (!is_connect_succ) {
      is_run = false;
      super.onBackPressedCompat();
    }
  }


  @OnClick({ R.id.btn_navigate_left, R.id.btn_add_camera_done, R.id.add_ivy_device_control_click,
          R.id.btn_left_title })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_add_camera_done:
        performUpdateInfo();
        break;
      case R.id.add_ivy_device_control_click:
        finish();
        CommonUtils.finishAllActivities2();
        break;
      case R.id.btn_navigate_left:
        CommonUtils.finishAllActivities2();
        ActivityUtils.startActivity(this, MainActivity.class, true);
        break;
      case R.id.btn_left_title:
        ActivityUtils.startActivity(this, AddDeviceChooseActivity.class, true);
        CommonUtils.finishAllActivities2();
        break;
      default:
        break;
    }
  }

  private void performUpdateInfo() {
    // An empty or all-space name falls back to a default string, the same one showAddSuccessUI
    // puts in the field.
    String name = et_gateway_name.getText().trim();
    if (TextUtils.isEmpty(name)) {
      name = getString(2131952489);
    }

    showProgress();
    // macAddr is the value stored by the successful bind check. The third argument is passed as
    // null.
    UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(macAddr,name,null);
    VolleyUtil.getInstance().addRequest(
            VolleyUtil.createJsonRequest(new RequestCallback() {
              @Override
              public void onResponseFailed(Response2 response, int errorCode, String message) {
                hideProgress("");
                // The message needs popwindow and ly_include from the base class to be present.
                // Either way, the hidden back button is shown again so the user can leave.
                if (popwindow != null && ly_include != null) {
                  ly_include.setVisibility(View.VISIBLE);
                  popwindow.showMessage(ly_include, 2131952220);
                }
                btn_navigate_left.setVisibility(View.VISIBLE);
                isCanBack = true;
              }

              @Override
              public void onResponseSucceed(Response2 response, Object result) {
                // Waits 4 s with the progress indicator still up, then closes the add flow and
                // opens MainActivity.
                mHandler.postDelayed(() -> {
                  hideProgress("");
                  CommonUtils.finishAllActivities2();
                  ActivityUtils.startActivity(AddPhotoDoorbellControlActivity.this, MainActivity.class, true);
                }, 4000);
              }
            }, request).getRequest());
  }


  private void queryAddInfo() {
    // Stamping the start time just before the first post fixes the 100-second window for every
    // later retry.
    queryAddInfoStartTime = System.currentTimeMillis();
    mHandler.post(queryAddInfoTask);
  }


  /**
   * Called from the polling callbacks when the window runs out. It makes the screen leavable and
   * leaves only the fail panel visible, showing the given message.
   */
  public void showAddFailUI(int msgResId) {
    isCanBack = true;
    iv_add_gateway_anim.setVisibility(View.GONE);
    tv_add_gateway_tip.setVisibility(View.GONE);
    tv_registe_server_tip.setVisibility(View.GONE);
    llAddGatewaySuccess.setVisibility(View.GONE);
    ll_add_gateway_reset.setVisibility(View.GONE);
    llAddGatewayFaild.setVisibility(View.VISIBLE);
    tv_add_fail_detail.setText(msgResId);
  }

  /**
   * Setting is_connect_succ here makes later back presses do nothing. The name field is prefilled
   * with the default that performUpdateInfo falls back to.
   */
  public void showAddSuccessUI() {
    is_connect_succ = true;
    et_gateway_name.setText(getString(2131952489));
    iv_add_gateway_anim.setVisibility(View.GONE);
    tv_add_gateway_tip.setVisibility(View.GONE);
    tv_registe_server_tip.setVisibility(View.GONE);
    llAddGatewayFaild.setVisibility(View.GONE);
    ll_add_gateway_reset.setVisibility(View.GONE);
    llAddGatewaySuccess.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the animation and both tips and hides every result panel, the reverse of the two show
   * methods above.
   */
  public void showAddingUI() {
    iv_add_gateway_anim.setVisibility(View.VISIBLE);
    tv_add_gateway_tip.setVisibility(View.VISIBLE);
    tv_registe_server_tip.setVisibility(View.VISIBLE);
    llAddGatewayFaild.setVisibility(View.GONE);
    ll_add_gateway_reset.setVisibility(View.GONE);
    llAddGatewaySuccess.setVisibility(View.GONE);
  }

}
