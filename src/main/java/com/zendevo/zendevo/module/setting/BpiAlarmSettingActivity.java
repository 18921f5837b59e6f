/*
 * Shows the motion alarm settings for one base-station channel, which it gets from the
 * "setting_bpi_channel" intent extra and the station held in the application cache. At startup it
 * sends three asynchronous NVR queries: the motion detection config, the audio recording flag and
 * the record mode. Each success callback stores its result on that channel's BpiInfo and then
 * calls the matching onGet… method, which turns the stored values into display text. Each row
 * opens a sub-screen after putting the station back into the cache and passing the channel index
 * in mParam. onResume runs the same three display methods again, so the rows reflect whatever the
 * stored BpiInfo holds at that moment.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.BaseStationApi;
import app.sdk.SimpleCallback;
import app.sdk.NvrMethodImpl;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.SettingSelectItem;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.ellara.sdk.nvr.MotionDetectConfig1;

import app.config.MotionConfigParser;

import app.log.LogUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import action.ActionTag;

public class BpiAlarmSettingActivity extends BaseActivity implements View.OnClickListener {

  /**
   * getScheduleMode adds up all schedule entries and compares the sum with this constant. An exact
   * match is shown as all day, and a positive sum below it is shown as custom.
   */
  private static final long BPI_ALL_DAY_PERIOD = 1970324836974585L;
  private BaseStation mBaseStation;

  /**
   * Created in initControl. All three channel queries go through it, so initControl must run
   * before initBpiSettingView.
   */
  private BaseStationApi _fosNVRMethod;
  @BindView(R.id.navigation_title)
  TextView mNavigateTitle;
  /**
   * Although named a count, it is used as the index into getBpiInfos(). -1 means the extra was
   * absent, and every query, display method and click handler checks for it.
   */
  private int mChannelCount = -1;

  @BindView(R.id.tv_alarm_sensitivity)
  SettingSelectItem mTvAlarmSensitivity;

  @BindView(R.id.tv_schedule)
  SettingSelectItem mTvSchedule;

  @BindView(R.id.tv_alarm_type)
  SettingSelectItem mTvAlarmType;

  @BindView(R.id.tv_record_setting)
  SettingSelectItem mTvRecordSetting;

  @BindView(R.id.tv_alarm_audio)
  SettingSelectItem mTvAlamrmAudio;

  /**
   * The BpiInfo at index mChannelCount. onGetRecordAudioStatus and onGetRecordMode read from it,
   * so it stays null when there is no station or no channel.
   */
  private BpiInfo mBpiInfo;
  /**
   * The extras handed to every sub-screen, holding only the channel index under the same key this
   * screen reads.
   */
  private HashMap<String, Serializable> mParam;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void create() {
    setContentView(R.layout.activity_bpi_alram_setting);
    // The views must be bound before initBpiSettingView, because its callbacks write text into
    // these fields.
    initControl();
    initBpiSettingView();
  }

  @Override
  public void destroy() {
  }
  
  private void initControl() {
    ButterKnife.bind(this);
    mNavigateTitle.setText(R.string.motion_alerm_setting);
    // 初始化NVR 相关的函数
    _fosNVRMethod = new NvrMethodImpl();
  }

  private void initBpiSettingView() {
    // If the extra is missing, this gives -1, so no query is sent and the rows keep their layout
    // text.
    mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
    mBaseStation = (BaseStation) ZendevoApplication.getInstance()
              .getCache("global_current_station", false);
    if (mBaseStation != null && mChannelCount != -1) {
      mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
    }
    // mParam is filled even when the channel is -1, but the click handlers check for that before
    // they use it.
    mParam = new HashMap<String, Serializable>();
    mParam.put("setting_bpi_channel", mChannelCount);
    if (mBaseStation != null && mChannelCount != -1) {
      // The three queries are independent and may finish in any order, because each callback
      // refreshes only its own rows.
      getMotionDetectionConfig(mBaseStation, mChannelCount);
      getRecordAudioStatus(mBaseStation, mChannelCount);
      getRecordDurationMode(mBaseStation, mChannelCount);
    }
  }

  @ActionTag("getAnbaMotion")
  public void getMotionDetectionConfig(final BaseStation station, final int channel) {
    SimpleCallback simpleCallback = new SimpleCallback() {

      @Override
      public void onFailure(Object bean, int flag) {
      }

      @Override
      public void onError(Object bean, int errCode) {

      }

      @Override
      public void onSuccess(Object bean) {
        if (bean != null) {
          // The parser works on the string form of the response, not on the object itself.
          MotionDetectConfig1 motionDetectConfig1 = MotionConfigParser.parseConfig(bean.toString());
          // Stores the config on the channel's BpiInfo. onGetMotionConfigSucc then reads it back
          // through mBaseStation, and onResume does the same later.
          station.getBpiInfos()[channel].setDetecConfig(motionDetectConfig1);
          onGetMotionConfigSucc();
        }
      }
    };
    _fosNVRMethod.getChannelInfo(station.getSDKHandler(), channel, simpleCallback);
  }

  @ActionTag("getAudioEnableState")
  public void getRecordAudioStatus(final BaseStation station, final int channel) {
    SimpleCallback simpleCallback = new SimpleCallback() {

      @Override
      public void onFailure(Object bean, int flag) {
      }

      @Override
      public void onError(Object bean, int errCode) {

      }

      @Override
      public void onSuccess(Object bean) {
        if (bean != null) {
          // The response is expected to be a JSONObject. Any other type makes this cast throw.
          JSONObject resultObj = (JSONObject) bean;
          // When "isEnable" is missing or null, the stored status is left as it was, but the row
          // is still refreshed below.
          if (!resultObj.isNull("isEnable")) {
            try {
              int recordAudio = resultObj.getInt("isEnable");
              station.getBpiInfos()[channel].setRecordAudioStatus(recordAudio);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          onGetRecordAudioStatus();
        }
      }
    };
    _fosNVRMethod.queryChannel(station.getSDKHandler(), channel, simpleCallback);
  }

  @ActionTag("getRecordMode")
  public void getRecordDurationMode(final BaseStation station, final int channel) {
    SimpleCallback simpleCallback = new SimpleCallback() {
      @Override
      public void onFailure(Object bean, int flag) {
      }

      @Override
      public void onError(Object bean, int errCode) {

      }

      @Override
      public void onSuccess(Object bean) {
        if (bean != null) {
          // A new RecordMode is built each time. Fields absent from the response keep whatever
          // values the RecordMode constructor sets.
          RecordMode recordMode = new RecordMode();
          JSONObject resultObj = (JSONObject) bean;
          try {
            if (!resultObj.isNull("duration")) {
              recordMode.setDuration(resultObj.getInt("duration"));
            }
            if (!resultObj.isNull("mode")) {
              recordMode.setMode(resultObj.getInt("mode"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // Even if parsing throws part way through, the partly filled RecordMode is still stored
          // and shown.
          station.getBpiInfos()[channel].setRecordMode(recordMode);
          onGetRecordMode();
        }
      }
    };
    _fosNVRMethod.queryChannelConfig(station.getSDKHandler(), channel, simpleCallback);
  }

  @OnClick({R.id.title_btn_left, R.id.tv_alarm_sensitivity, R.id.tv_schedule,
          R.id.tv_alarm_type, R.id.tv_record_setting, R.id.tv_alarm_audio})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_btn_left:
        finish();
        overridePendingTransition(R.anim.anim_entry_left, R.anim.anim_exit_right);
        break;
      // image quality entry
      case 2131364684:
        if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
          if (reloginStation()) return;
          ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
          ActivityUtils.startActivityWithExtrasAndAnim(this, ImageQualityActivity.class
                  , false, mParam, true);
        } else {
          LogUtil.logDebug("", " station is null");
        }
        break;
      // Each row follows the same pattern: it needs a station, a channel and a BpiInfo; it gives
      // up if the station handle fails its check; it re-caches the station and then starts the
      // sub-screen with mParam.
      case R.id.tv_alarm_sensitivity:
        if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
          // If the station's handle check fails, the click is dropped without navigating and
          // without logging.
          if (reloginStation()) return;
          // The sub-screen gets the station from the same cache key that this screen read in
          // initBpiSettingView.
          ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
          ActivityUtils.startActivityWithExtrasAndAnim(this, BpiSensitivityActivity.class
                  , false, mParam, true);
        } else {
          LogUtil.logDebug("", " station is null");
        }
        break;
      case R.id.tv_schedule:
        if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
          if (reloginStation()) return;
          ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
          ActivityUtils.startActivityWithExtrasAndAnim(this, BpiScheduleActivity.class
                  , false, mParam, true);
        } else {
          LogUtil.logDebug("", " station is null");
        }
        break;
      case R.id.tv_alarm_type:
        if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
          if (reloginStation()) return;
          ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
          ActivityUtils.startActivityWithExtrasAndAnim(this, AlerTypeActivity.class
                  , false, mParam, true);
        } else {
          LogUtil.logDebug("", " station is null");
        }
        break;
      case R.id.tv_record_setting:
        if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
          if (reloginStation()) return;
          ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
          ActivityUtils.startActivityWithExtrasAndAnim(this, RecordModeSettingActivity.class
                  , false, mParam, true);
        } else {
          LogUtil.logDebug("", " station is null");
        }
        break;
      case R.id.tv_alarm_audio:
        if (mBaseStation != null && mChannelCount != -1 && mBpiInfo != null) {
          if (reloginStation()) return;
          ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
          ActivityUtils.startActivityWithExtrasAndAnim(this, BpiRecordAudioSwitchActivity.class
                  , false, mParam, true);
        } else {
          LogUtil.logDebug("", " station is null");
        }
        break;
      default:
        break;
    }
  }

  /**
   * Returns true only when mBaseStation.checkHandle() is false. It does not re-login itself; the
   * caller only uses the result to abort.
   */
  private boolean reloginStation() {
    boolean status = false;
    if (!mBaseStation.checkHandle()) {
      status = true;
    }
    return status;
  }

  public void onGetMotionConfigSucc() {
    if (mBaseStation != null && mChannelCount != -1) {
      // Returns early while the motion query has not stored a config yet, for example when
      // onResume runs before the callback.
      if (mBaseStation.getBpiInfos()[mChannelCount].getDetecConfig() != null) {
        MotionDetectConfig1 motionDetectConfig1 = mBaseStation
              .getBpiInfos()[mChannelCount].getDetecConfig();
        if (motionDetectConfig1.sensitivity != null) {
          // Only the first sensitivity value is shown: 0 maps to high, 1 to low and 2 to mid. Any
          // other value leaves the row unchanged.
          switch (motionDetectConfig1.sensitivity[0]) {
            case 0:
              mTvAlarmSensitivity.setItemValue(getString(R.string.high));
              break;
            case 1:
              mTvAlarmSensitivity.setItemValue(getString(R.string.low));
              break;
            case 2:
              mTvAlarmSensitivity.setItemValue(getString(R.string.mid));
              break;
            default:
              break;
          }
        }
        if (motionDetectConfig1.schedules != null) {
          mTvSchedule.setItemValue(getScheduleMode(motionDetectConfig1.isEnable,
                  motionDetectConfig1.schedules));
        }
        // Only alarm types 0 (email) and 5 (ftp) change the row. Any other value keeps the
        // previous text.
        if (motionDetectConfig1.alarmType == 0) {
          mTvAlarmType.setItemValue(getString(R.string.email));
        } else if (motionDetectConfig1.alarmType == 5) {
          mTvAlarmType.setItemValue(getString(R.string.ftp));
        }
      }
    }
  }

  private String getScheduleMode(int enableStatus, long[] schedules) {
    String schedule = "";
    // An isEnable of 0 is shown as closed whatever the schedules hold.
    if (enableStatus == 0) {
      schedule = getString(R.string.bpi_alarm_schedule_sttings_all_day_remind_close);
      return schedule;
    }
    long schedulesnum = 0;
    // For example, entries {0, 0, 0} add up to 0, which fails both checks below and is shown as
    // closed, the same as a sum above the constant.
    for (int i = 0; i < schedules.length; i++) {
      schedulesnum = schedulesnum + schedules[i];
    }
    if (schedulesnum == BPI_ALL_DAY_PERIOD) {
      schedule = getString(R.string.all_day);
    } else if (schedulesnum < BPI_ALL_DAY_PERIOD && schedulesnum > 0) {
      schedule = getString(R.string.bpi_alarm_schedule_sttings_customer);
    } else {
      schedule = getString(R.string.bpi_alarm_schedule_sttings_all_day_remind_close);
    }
    return schedule;
  }

  public void onGetRecordAudioStatus() {
    if (mBpiInfo != null) {
      // This reads mBpiInfo whether or not the audio query has finished yet.
      mTvAlamrmAudio.setItemValue(getRecordAudioString(mBpiInfo.getRecordAudioStatus()));
    }
  }

  private String getRecordAudioString(int recordAudioStatus) {
    String audioStates = "";
    // 0 maps to silence and 1 to audio. Any other status gives an empty string, which blanks the
    // row.
    switch (recordAudioStatus) {
      case 0:
        audioStates = getString(R.string.silence);
        break;
      case 1:
        audioStates = getString(R.string.audio);
        break;
      default:
        break;
    }
    return audioStates;
  }

  public void onGetRecordMode() {
    if (mBpiInfo != null && mBpiInfo.getRecordMode() != null) {
      mTvRecordSetting.setItemValue(getRecordModeString(mBpiInfo.getRecordMode().getMode()));
    }
  }

  private String getRecordModeString(int mode) {
    // Only mode 0 is shown as alarm recording. Every other mode value is shown as continuous
    // recording.
    return getString(mode == 0
          ? R.string.alarm_recording : R.string.continuous_recording);
  }

  // 用于各个Activity中跳转之后刷新界面。
  @Override
  protected void onResume() {
    super.onResume();
    // These three methods only read stored state, so changes a sub-screen wrote to the cached
    // station's BpiInfo show up here without a new query.
    onGetMotionConfigSucc();
    onGetRecordAudioStatus();
    onGetRecordMode();
  }
}
