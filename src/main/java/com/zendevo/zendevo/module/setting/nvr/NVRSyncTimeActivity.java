package com.zendevo.zendevo.module.setting.nvr;

import com.zendevo.zendevo.R;
import app.sdk.CommandCallback;
import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.DevSystemTime;

/**
 * Shows the NVR's clock and, on request, sets the device time and then reads it back.
 */
public class NVRSyncTimeActivity extends BaseActivity implements View.OnClickListener {
  Handler handler = new Handler();

  @BindView(2131364186)
  TextView navigate_title;

  @BindView(2131365523)
  TextView tv_mobile_time;

  private NVR mNVR;

  private FosNvrMethodImpl fosNVRMethodImplToNVR;

  @Override
  public void create() {
    setContentView(2131558569);
    ButterKnife.bind(this);
    // While it is alive, this activity is registered in AppGlobals.flowActivities. destroy removes
    // it so the list does not keep a finished activity.
    AppGlobals.flowActivities.add(this);
    initControl();
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  private void initControl() {
    // The cached NVR can be null, so onClick and onResume check mNVR before they use it.
    this.mNVR = ((NVR)ZendevoApplication.getInstance().getCache("global_current_nvr", false));
    this.fosNVRMethodImplToNVR = new FosNvrMethodImpl();
    this.navigate_title.setText(2131954655);
  }

  /**
   * Returns true when the handle is not valid. In that case it shows a message, starts a
   * reconnect, and the caller stops without setting the time. The reconnect is not awaited, so the
   * user has to press again.
   */
  private boolean reloginNVR() {
    if (!this.mNVR.checkHandle()) {
      this.popwindow.showMessage(ly_include, 2131954632);
      this.fosNVRMethodImplToNVR.connectDevice(this.mNVR, null);
      return true;
    }
    return false;
  }

  @Override
  @OnClick({2131361980, 2131362069})
  public void onClick(View view) {
    int i = view.getId();
    if (i == 2131361980) {
      if (this.mNVR == null) {
        return;
      }
      if (reloginNVR()) {
        return;
      }
      // The progress shown here is hidden by onSyncCameraTimeSucc after the read-back, or by
      // onSyncCameraTimeFail.
      showProgress();
      syncCameraTime(this.mNVR);
    } else if (i == 2131362069) {
      finish();
      overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  /**
   * The device time is read again on every resume, not only the first time.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (this.mNVR != null) {
      getSyncCameraTime(this.mNVR);
    }
  }

  public void getSyncCameraTime(NVR nvr) {
    if (nvr == null) {
      return;
    }
    this.fosNVRMethodImplToNVR.getSystemTime(nvr.getSDKHandler(), new CommandCallback()
    {
      @Override
      public void onResult(Object object)
      {
        DevSystemTime devSystemTime = (DevSystemTime)object;
        if (devSystemTime == null) {
          return;
        }
        // With flag false no time-zone shift is applied, but the hour is still wrapped into 0..23.
        // This changes devSystemTime in place.
        object = NVRSyncTimeActivity.this.genOffsetTimeString(devSystemTime, false);
        NVRSyncTimeActivity.this.onSyncCameraTimeSucc((String)object, devSystemTime);
      }
      
      @Override
      public void onComplete() {}
      
      @Override
      public void onProgress(Object object, int i) {}
    });
  }

  /**
   * Pads a one-digit value to two characters, for example 7 gives "07" and 12 stays "12".
   */
  private String addZero(int value)
  {
    String str = Integer.toString(value);
    if (str.length() < 2) {
      return "0" + value;
    }
    return Integer.toString(value);
  }

  /**
   * timeFormat 0 selects 12-hour display, so hour 15 gives "03". Any other format keeps the hour
   * unchanged.
   */
  private String toTelve(int hour, int timeFormat)
  {
    int i = hour;
    if (timeFormat == 0) {
      i = hour % 12;
      if (i == 0) {
        i = 12;
      }
    }
    return addZero(i);
  }

  /**
   * Adds a suffix only for timeFormat 0. Hours 0..11 get the morning marker, and a Chinese locale
   * gets the Chinese markers instead of AM/PM. Other formats give "", so the full string then ends
   * with a space.
   */
  private String addTwelveDes(int hour, int timeFormat)
  {
    if (timeFormat == 0)
    {
      if (CommonUtils.isChineseLocale()) {
        if (hour <= 11) {
          return "上午";
        }
        return "下午";
      }
      if (hour <= 11) {
        return "AM";
      }
      return "PM";
    }
    return "";
  }

  /**
   * With flag true, subtracts timeZone/3600 hours. For example, timeZone 28800 and hour 3 give -5,
   * which is wrapped to hour 19 with day reduced by one. The passed object is modified.
   */
  private String genOffsetTimeString(DevSystemTime devSystemTime, boolean flag)
  {
    if (flag) {
      devSystemTime.hour -= devSystemTime.timeZone / 3600;
    }
    if (devSystemTime.hour > 23)
    {
      devSystemTime.day += 1;
      devSystemTime.hour -= 24;
    }
    else if (devSystemTime.hour < 0)
    {
      devSystemTime.day -= 1;
      devSystemTime.hour += 24;
    }
    // dateFormat 0 gives YYYY-MM-DD, 1 gives DD/MM/YYYY, and any other value gives MM/DD/YYYY.
    // Each is followed by hh:mm and the suffix.
    if (devSystemTime.dateFormat == 0) {
      return 
      
        devSystemTime.year + "-" + addZero(devSystemTime.mon) + "-" + addZero(devSystemTime.day) + " " + toTelve(devSystemTime.hour, devSystemTime.timeFormat) + ":" + addZero(devSystemTime.minute) + " " + addTwelveDes(devSystemTime.hour, devSystemTime.timeFormat);
    }
    if (1 == devSystemTime.dateFormat) {
      return 
      
        addZero(devSystemTime.day) + "/" + addZero(devSystemTime.mon) + "/" + devSystemTime.year + " " + toTelve(devSystemTime.hour, devSystemTime.timeFormat) + ":" + addZero(devSystemTime.minute) + " " + addTwelveDes(devSystemTime.hour, devSystemTime.timeFormat);
    }
    return 
      addZero(devSystemTime.mon) + "/" + addZero(devSystemTime.day) + "/" + devSystemTime.year + " " + toTelve(devSystemTime.hour, devSystemTime.timeFormat) + ":" + addZero(devSystemTime.minute) + " " + addTwelveDes(devSystemTime.hour, devSystemTime.timeFormat);
  }

  public void onSyncCameraTimeSucc(String time, DevSystemTime devSystemTime)
  {
    try
    {
      // The label can be null once the views are unbound, and an empty string leaves the previous
      // text in place. The progress is hidden either way.
      if ((tv_mobile_time != null) && (!TextUtils.isEmpty(time))) {
        tv_mobile_time.setText(time);
      }
      hideProgress(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void onSyncCameraTimeFail()
  {
    hideProgress(0);
    ToastHelper.showMessageToast(this, getResources().getString(2131953015));
  }

  public void syncCameraTime(final NVR nvr)
  {
    if (nvr == null) {
      return;
    }
    this.fosNVRMethodImplToNVR.setSystemTime(nvr.getSDKHandler(), new CommandCallback()
    {
      @Override
      public void onResult(Object object)
      {
        // Re-read the device time one second after it was set
        if (NVRSyncTimeActivity.this.handler != null) {
          // The Handler was created with the activity, so the delayed read-back runs on the UI
          // thread and can update the views.
          NVRSyncTimeActivity.this.handler.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              if (nvr != null) {
                NVRSyncTimeActivity.this.getSyncCameraTime(nvr);
              }
            }
          }, 1000L);
        }
      }
      
      @Override
      public void onComplete()
      {
        onSyncCameraTimeFail();
      }
      
      @Override
      public void onProgress(Object object, int i)
      {
        onSyncCameraTimeFail();
      }
    });
  }
}
