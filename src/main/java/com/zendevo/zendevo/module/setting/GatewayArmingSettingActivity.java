/*
 * Shows and edits the gateway's arming delay. create sets the layout and calls initControl.
 * initControl binds views, reads the gateway from the application cache, sets the title, starts a
 * delay query and builds the popup's labels. Clicking the delay row opens a BellTypePopup preset
 * to the current delay; confirming sends a set request. On success the new value is stored and the
 * label is redrawn. Both requests carry tags, so destroy can cancel them.
 */
package com.zendevo.zendevo.module.setting;

import popup.BellTypePopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.SetDefenseDelayTimeEntity;
import app.request.DefenseDelayTimeEntity;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayArmingSettingActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Read from the application cache under "extra_gateway_entity"; both requests use its ivid, so
   * it must be present before initControl issues the query.
   */
  private Gateway mGateway;

  @BindView(R.id.tv_gw_arming_delay_time)
  TextView tv_gw_arming_delay_time;

  /**
   * The two tags are passed with each request and again to cancelByTag in destroy, so they must
   * stay identical in both places.
   */
  private String QueryGwDefenseDelayTimeTag = "QueryGwDefenseDelayTime";

  private String SetGwDefenseDelayTimeTag = "SetGwDefenseDelayTime";

  @BindView(R.id.navigate_title)
  TextView mNavigateTitle;

  /**
   * Labels for the popup: index i holds i followed by "s". For example, items[15] is "15s", giving
   * 100 choices from "0s" to "99s".
   */
  private String[] items;

  public BellTypePopup popupWindows;

  /**
   * Last delay known from the server. It stays 0 until a query succeeds and changes only after a
   * successful query or a successful set.
   */
  private int mDelayTime;

  private void initControl() {
    ButterKnife.bind(this);
    ZendevoApplication application = ZendevoApplication.getInstance();
    mGateway = (Gateway) application.getCache("extra_gateway_entity", false);

    mNavigateTitle.setText(getString(R.string.str_setting_gw_arming_defense));

    queryDefenseDelayTime();

    // Built in initControl, before the user can tap the delay row, so showSettingPop always has
    // the labels.
    items = new String[100];
    for (int i = 0; i < items.length; i++) {
      items[i] = i + "s";
    }

  }

  @Override
  public void create() {
    setContentView(R.layout.activity_gateway_arming_setting);
    initControl();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void destroy() {
    // Cancelling both tags keeps late responses from reaching callbacks that touch views.
    VolleyUtil.getInstance().cancelByTag(QueryGwDefenseDelayTimeTag);
    VolleyUtil.getInstance().cancelByTag(SetGwDefenseDelayTimeTag);
  }

  /**
   * 查询布防延时时间
   */
  private void queryDefenseDelayTime() {
    showProgress();

    DefenseDelayTimeEntity entity = new DefenseDelayTimeEntity(mGateway.getIvid());

    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
      @Override
      public void onResponseFailed(Response response, int totalPck, String errStr) {
        hideProgress("");
      }

      @Override
      public void onResponseSucceed(Response response, Object dataObj) {
        hideProgress("");
        // A null or missing "delayTime" leaves both mDelayTime and the label unchanged. A parse
        // error is only printed.
        JSONObject dataTemp = (JSONObject) dataObj;
        try {
          if (!dataTemp.isNull("delayTime")) {
            mDelayTime = dataTemp.getInt("delayTime");
            updateDelaytime();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, entity).build(), QueryGwDefenseDelayTimeTag);
  }

  /**
   * 设置布防延时时间
   *
   * @param delayTime 延时时间
   */
  private void setDefenseDelayTime(final int delayTime) {
    showProgress();

    SetDefenseDelayTimeEntity entity = new SetDefenseDelayTimeEntity(mGateway.getIvid(), delayTime);

    VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
      @Override
      public void onResponseFailed(Response response, int totalPck, String errStr) {
        hideProgress("");
        // On failure mDelayTime keeps its old value, so the next popup opens at the previous
        // delay.
        popwindow.showMessage(ly_include, R.string.arm_state_modify_fail);
      }

      @Override
      public void onResponseSucceed(Response response, Object dataObj) {
        hideProgress("");
        // The delay is stored only once the server accepts it; delayTime is final so the callback
        // can read it.
        mDelayTime = delayTime;
        updateDelaytime();
      }
    }, entity).build(), SetGwDefenseDelayTimeTag);
  }

  @Override
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_right_out);
        break;
      case R.id.gw_arming_delay_time_layout:
        showSettingPop();
        break;
      case R.id.detail_setting_layout:
        Intent detailIntent = new Intent(GatewayArmingSettingActivity.this, GatewayDefenseSettingActivity.class);
        // The gateway is put back under the same cache key that this screen read it from, for the
        // detail screen to pick up.
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(detailIntent);
        break;
      default:
    }
  }

  private void showSettingPop() {
    // Created only on first use and then reused. Its listener and title are set only here, and the
    // selection is reset on each opening below.
    if (popupWindows == null) {
      popupWindows = new BellTypePopup(this, items, new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // The popup closes on any click, but a request is sent only for the confirm view.
          popupWindows.dismiss();
          switch (v.getId()) {
            case R.id.tv_confirm:
              setDefenseDelayTime(popupWindows.getSelectedValue());
              break;

            default:
              break;
          }
        }
      });

      popupWindows.setTitle(getString(R.string.str_setting_gw_arming_delay_time));
    }

    // Preset on every opening, so the wheel shows the last confirmed delay rather than the last
    // one scrolled to.
    popupWindows.setSelectedValue(mDelayTime);
    popupWindows.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    popupWindows.setBackgroundAlpha(this, 0.5f);
  }

  private void updateDelaytime() {
    // %s on the int gives its decimal text; for example, 15 becomes "15s".
    tv_gw_arming_delay_time.setText(String.format("%ss", mDelayTime));
  }

}
