/*
 * Shows the model, MAC address, name and firmware version of one channel's device from the cached
 * base station, and lets the user rename it. create loads the data, then binds and fills the
 * views. The save control checks the typed name and sends it through StationSdk.setOsdName. Only
 * on success does it update the in-memory entry, write it to the database on a background
 * executor, reload account messages and close the screen.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.R;
import app.database.DatabaseQueries;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;
import app.util.CommonUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

public class BpiInfoActivity extends BaseActivity
  implements View.OnClickListener
{
  private BaseStation mBaseStation;
  private BpiInfo mBpiInfo;
  /**
   * -1 when the intent lacks "setting_bpi_channel". Both initData and onClick check for it before
   * indexing.
   */
  private int mChannelCount;

  @BindView
  EditText mEtCameraName;
  private StationSdk mFosNVRMethod;

  @BindView
  TextView mNavigateTitle;

  @BindView
  TextView mTvFirmwareVersion;

  @BindView
  TextView mTvMacid;

  @BindView
  TextView mTvModel;

  @BindView
  TextView mTvModelTitle;

  /**
   * Binds the views here, so it must run after setContentView. The fields are filled only when an
   * entry was found.
   */
  private void initControl()
  {
    ButterKnife.bind(this);
    this.mNavigateTitle.setText(2131954626);
    if (this.mBpiInfo != null)
    {
      this.mTvModel.setText(this.mBpiInfo.getModelName());
      this.mTvMacid.setText(this.mBpiInfo.getMacAddr());
      this.mEtCameraName.setText(this.mBpiInfo.getDeviceName());
      // Joins the parts with an underscore, for example "1.0" and "2.3" give "1.0_2.3".
      this.mTvFirmwareVersion.setText(this.mBpiInfo.getSysVer() + "_" + this.mBpiInfo.getAppver());
    }
  }

  private void initData()
  {
    this.mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
    this.mBaseStation = ((BaseStation)ZendevoApplication.getInstance().getCache("global_current_station", false));
    // The array is indexed only when a station exists and the index is not -1.
    if ((this.mBaseStation != null) && (this.mChannelCount != -1))
      this.mBpiInfo = this.mBaseStation.getBpiInfos()[this.mChannelCount];
    this.mFosNVRMethod = new NvrMethodImpl();
  }

  @Override
  public void create()
  {
    // initData must come before initControl, because initControl reads mBpiInfo.
    setContentView(2131558481);
    initData();
    initControl();
  }

  @Override
  public void destroy()
  {
  }

  @Override
  @OnClick
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131362119:
      // With the station or entry missing, or an empty name, the click returns silently.
      if ((this.mBaseStation == null) || (this.mChannelCount == -1) || (this.mBpiInfo == null))
        break;
      String str = this.mEtCameraName.getText().toString();
      if (TextUtils.isEmpty(str))
        break;
      // 1 to 20 letters, digits or _-@$*, and not "admin"
      if (!str.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$"))
      {
        // For example, "Admin" is refused because of (?i), and "cam 1" is refused for its space.
        // "admin1" passes because \b needs a word boundary after "admin".
        ToastHelper.show(2131954605);
        break;
      }
      this.mFosNVRMethod.setOsdName(this.mBaseStation.getSDKHandler(), this.mChannelCount, str, new NvrCallback()
      {
        @Override
        public void onSuccess(Object paramObject)
        {
          // The new name reaches the in-memory entry only after the device accepts it.
          if (BpiInfoActivity.this.mBpiInfo != null)
            BpiInfoActivity.this.mBpiInfo.setDeviceName(str);
          // The database write runs on AppGlobals.cachedExecutor, away from the UI thread, and
          // reads mBpiInfo when it runs.
          AppGlobals.cachedExecutor.submit(new Runnable()
          {
            @Override
            public void run()
            {
              DatabaseQueries.updateBpiStatus(BpiInfoActivity.this.mBpiInfo, Account.getInstance().getUserName());
            }
          });
          CommonUtils.reloadAccountMessages();
          // The screen closes without waiting for the database write.
          BpiInfoActivity.this.finish();
          BpiInfoActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        }

        // Failure and error show the same message and keep the screen open, so the user can edit
        // the name and save again.
        @Override
        public void onFailure(Object paramObject, int paramInt)
        {
          if (BpiInfoActivity.this.popwindow != null)
            BpiInfoActivity.this.popwindow.showMessage(BpiInfoActivity.this.ly_include, 2131954613);
        }

        @Override
        public void onError(Object paramObject, int paramInt)
        {
          if (BpiInfoActivity.this.popwindow != null)
            BpiInfoActivity.this.popwindow.showMessage(BpiInfoActivity.this.ly_include, 2131954613);
        }
      });
      break;
    case 2131362069:
      finish();
      overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
      break;
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
}
