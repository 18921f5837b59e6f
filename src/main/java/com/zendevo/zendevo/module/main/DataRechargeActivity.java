/*
 * Lets the user type or scan a code, looks up the matching card, and opens a web recharge page for
 * it. create sets the layout, joins AppGlobals.flowActivities, binds views and then adds a watcher
 * that enables the query button only while the input is non-empty; destroy leaves that shared
 * list. A scan starts DeviceCaptureActivity for a result, and onActivityResult copies the returned
 * text into the input. A query sends a GetMobileCardDetailEntity request and, when the answer
 * carries an ICCID, starts ThirdWebActivity with a title and a recharge URL built from that ICCID.
 */
package com.zendevo.zendevo.module.main;

import app.util.ActivityUtils;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.lanrotro.DeviceCaptureActivity;

import java.util.HashMap;
import java.util.Map;

import app.request.GetMobileCardDetailEntity;

import api.ApiUrls;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class DataRechargeActivity extends BaseActivity {
  @BindView
  TextView navigateTitle;

  @BindView
  EditText et_data;

  @BindView
  ImageView img_coupon_capture;

  @BindView
  Button btn_query;

  /**
   * Must run after ButterKnife.bind, because it uses the bound fields directly.
   */
  private void initControl() {
    navigateTitle.setText(2131954457);
    et_data.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // Runs on every edit, including setText from onActivityResult, so a scanned code also
      // enables the button; clearing the field disables it again.
      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
          btn_query.setEnabled(true);
        } else {
          btn_query.setEnabled(false);
        }
      }
    });
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  @Override
  public void create() {
    // Order matters: ButterKnife.bind needs the content view in place, and initControl needs the
    // bound fields.
    setContentView(2131558497);
    AppGlobals.flowActivities.add(this);
    ButterKnife.bind(this);
    initControl();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // An intent that comes back without data leaves the input unchanged, and so does an empty
    // result string. requestCode is not checked, so any returned intent carrying the extra fills
    // the field.
    if (data == null) {
      return;
    }
    String resultString = data.getStringExtra("extra_capture_data_recharge_code");

    if (!TextUtils.isEmpty(resultString)) {

      et_data.setText(resultString);
    }
  }

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_query:
        String mobile = et_data.getText().toString();
        // Empty input sends no request and shows no progress.
        if (!TextUtils.isEmpty(mobile)) {
          showProgress();
          GetMobileCardDetailEntity getMobileCardDetailEntity = new GetMobileCardDetailEntity(mobile);
          VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
              hideProgress("");
              BindCardInfo bindCardInfo = (BindCardInfo) obj;
              // If the response has no card or no ICCID, only the progress is hidden and no page
              // opens.
              if (bindCardInfo != null && (!TextUtils.isEmpty(bindCardInfo.getIccid()))) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("extar_third_web_tittle", getString(2131954456));
                // The recharge URL is built from an empty first argument and the card's ICCID.
                extras.put("redirectUrl",
                    ApiUrls.getRechargeUrl("", bindCardInfo.getIccid()));
                ActivityUtils.startActivityWithExtras(DataRechargeActivity.this, ThirdWebActivity.class, false, extras);
              }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
              hideProgress("");
              // Two error codes each get their own message; any other failure, whatever its code,
              // shows one shared message.
              if (errorCode == 884206) {
                ToastHelper.showToast(2131954113);
              } else if (errorCode == 884207) {
                ToastHelper.showToast(2131954211);
              } else {
                ToastHelper.showToast(2131954236);
              }
            }
          }, getMobileCardDetailEntity).getRequest());
        }
        break;
      case R.id.img_coupon_capture:
        Intent intent = new Intent(this, DeviceCaptureActivity.class);
        // The capture type is passed as the enum ordinal, so reordering ECaptureType changes the
        // value sent; request code 1 comes back to onActivityResult.
        intent.putExtra("capture_type", ECaptureType.CAPTURE_DATARECHARGE_CODE.ordinal());
        startActivityForResult(intent, 1);
        break;
      default:
        break;
    }
  }
}
