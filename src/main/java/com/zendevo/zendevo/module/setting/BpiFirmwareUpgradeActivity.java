/*
 * Shows the firmware state of one channel's device on the current base station and runs its
 * upgrade through BSFirmwareUpgradePresenter, which answers through the FirmwareUpgradeView
 * callbacks. create binds the views, reads the channel index and the cached station, and asks the
 * presenter for a version check. isLatestVersion and getNewerVersion then pick one of three
 * layouts in showView(int). The upgrade button requests battery info, and judgeUpgrade either
 * starts the upgrade or shows a charge dialog. Once progress arrives, a dot animation and a
 * five-second finish task share one executor thread, which destroy cancels.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.R;
import app.presenter2.BSFirmwareUpgradePresenter;
import app.station.view.FirmwareUpgradeView;
import app.ui.dialog.ConfigurableDialog;
import app.util.ActivityUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BpiFirmwareUpgradeActivity extends BaseActivity
  implements View.OnClickListener, FirmwareUpgradeView
{
  /**
   * Names for the states that showView(int) switches on. The switch uses the literals 0, 1 and 2,
   * so these values must stay in step with those cases.
   */
  public static final int LATEST = 0;
  public static final int NEED_UPGRADE = 1;
  public static final int UPGRADING = 2;
  /**
   * Stays null until getNewerVersion stores it. judgeUpgrade shows the charge tip instead of
   * upgrading while it is null, and performUpgrade reads its downloadUri.
   */
  private FirmwareUpgradeLink firmwareUpgradeLink;
  private BaseStation mBaseStation;
  /**
   * The entry at mChannelCount in the station's BpiInfo array. It stays null when no station is
   * cached, and in that case no presenter is created.
   */
  private BpiInfo mBpiInfo;

  @BindView
  Button mBtnUpgrade;
  /**
   * Channel index from the "setting_bpi_channel" extra, or -1 when the extra is absent. It serves
   * as the array index and is passed to startUpgrade.
   */
  private int mChannelCount;
  /**
   * A single thread runs both the dot task and the finish task in order. It is created in
   * initControl and shut down in destroy.
   */
  private ScheduledThreadPoolExecutor mExecutor;
  private TimerTask mFinishTask;

  @BindView
  TextView mNavigateTitle;
  /**
   * Besides driving the animation, a non-null value marks that the animation has started. This
   * lets showView(2) start it only once.
   */
  private TimerTask mTimerTask;

  @BindView
  TextView mTvCurrFirwareVer;

  @BindView
  TextView mTvCurrFirwareVerTittle;

  @BindView
  TextView mTvNewDesc;

  @BindView
  TextView mTvUpToDateTip;

  @BindView
  TextView mTvUpgradeFirwareVer;

  @BindView
  TextView mTvUpgradeFirwareVerTittle;

  @BindView
  TextView mTvUpgradeNote1;

  @BindView
  TextView mTvUpgrading;

  @BindView
  TextView mTvUpgradingDot;

  @BindView
  TextView mTvWhatIsNew;
  private BSFirmwareUpgradePresenter mUpgradePresenter;

  /**
   * Sets the visibility only when it differs, so repeated state switches leave views that are
   * already hidden untouched.
   */
  private void goneView(View paramView)
  {
    if (paramView.getVisibility() != View.GONE)
      paramView.setVisibility(View.GONE);
  }

  private void initControl()
  {
    this.mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
    // The station comes from the application cache under "global_current_station". Everything that
    // follows depends on it being present.
    this.mBaseStation = ((BaseStation)ZendevoApplication.getInstance().getCache("global_current_station", false));
    this.mExecutor = new ScheduledThreadPoolExecutor(1);
    if (this.mBaseStation != null)
      this.mBpiInfo = this.mBaseStation.getBpiInfos()[this.mChannelCount];
    ((TextView)findViewById(2131364186)).setText(getResources().getString(2131954629));
    if (this.mBpiInfo != null)
    {
      // Shows sysVer_appVer only when both parts are non-empty. For example, "1.2" and "3.4" give
      // "1.2_3.4"; if either part is empty, the text is empty.
      this.mTvCurrFirwareVer.setText(!TextUtils.isEmpty(this.mBpiInfo.getSysVer()) && !TextUtils.isEmpty(this.mBpiInfo.getAppver()) ? this.mBpiInfo.getSysVer() + "_" + this.mBpiInfo.getAppver() : "");
      this.mUpgradePresenter = new BSFirmwareUpgradePresenter(this);
      // The spinner stays up until one of the presenter callbacks calls hideProgress(0).
      showProgress();
      this.mUpgradePresenter.checkFirmwareVersion(this.mBpiInfo, this);
    }
  }

  /**
   * Needs a non-null link and station, which judgeUpgrade checks for the link. The state is set to
   * UNKNOW after the call, so the entry no longer reports HASNEWVERSION.
   */
  private void performUpgrade()
  {
    this.mUpgradePresenter.startUpgrade(this.mBaseStation.getSDKHandler(), this.mChannelCount, this.firmwareUpgradeLink.downloadUri);
    this.mBpiInfo.setFirmwareState(EFirmwareVersion.UNKNOW);
  }

  private void showChargeTip()
  {
    hideProgress(0);
    // The width is 320 scaled by screen density. For example, a density of 2.0 gives 640 px; the
    // height wraps its content.
    ConfigurableDialog localConfigurableDialog = new ConfigurableDialog.Builder(this).setLayout(2131558814).setSize((int)(320.0F * getDensity(this)), ViewGroup.LayoutParams.WRAP_CONTENT).create();
    ((TextView)localConfigurableDialog.findViewById(2131365149)).setText(String.format(getResources().getString(2131952156), new Object[] { "80%" }));
    // The dialog's button closes both the dialog and this screen, so the user has to reopen it to
    // try again.
    localConfigurableDialog.setOnClickListener(2131365179, new View.OnClickListener()
    {
      @Override
      public void onClick(View paramView)
      {
        localConfigurableDialog.cancel();
        BpiFirmwareUpgradeActivity.this.finish();
        BpiFirmwareUpgradeActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
      }
    });
    localConfigurableDialog.show();
  }

  /**
   * State 0 shows only the current version and the up-to-date tip. State 1 adds the new version,
   * its notes and the upgrade button. State 2 hides the button and the current version and shows
   * the upgrading dots. Any other value changes nothing.
   */
  private void showView(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      goneView(this.mTvUpgradeFirwareVer);
      goneView(this.mTvUpgradeFirwareVerTittle);
      goneView(this.mTvNewDesc);
      goneView(this.mTvUpgradeNote1);
      goneView(this.mTvUpgrading);
      goneView(this.mTvUpgradingDot);
      goneView(this.mTvWhatIsNew);
      goneView(this.mBtnUpgrade);
      showView(this.mTvCurrFirwareVer);
      showView(this.mTvCurrFirwareVerTittle);
      showView(this.mTvUpToDateTip);
      break;
    case 1:
      showView(this.mTvUpgradeFirwareVer);
      showView(this.mTvUpgradeFirwareVerTittle);
      showView(this.mTvNewDesc);
      showView(this.mTvUpgradeNote1);
      this.mTvUpgradeNote1.setText(getString(2131952176));
      goneView(this.mTvUpgrading);
      goneView(this.mTvUpgradingDot);
      showView(this.mTvWhatIsNew);
      showView(this.mBtnUpgrade);
      showView(this.mTvCurrFirwareVer);
      showView(this.mTvCurrFirwareVerTittle);
      goneView(this.mTvUpToDateTip);
      break;
    case 2:
      showView(this.mTvUpgradeFirwareVer);
      showView(this.mTvUpgradeFirwareVerTittle);
      showView(this.mTvNewDesc);
      showView(this.mTvUpgradeNote1);
      this.mTvUpgradeNote1.setText(getString(2131952177));
      showView(this.mTvUpgrading);
      showView(this.mTvUpgradingDot);
      showView(this.mTvWhatIsNew);
      goneView(this.mBtnUpgrade);
      goneView(this.mTvCurrFirwareVer);
      goneView(this.mTvCurrFirwareVerTittle);
      goneView(this.mTvUpToDateTip);
      // downloadProgress can call this repeatedly, and this check stops a second animation and a
      // second finish task from being scheduled.
      if (this.mTimerTask == null)
        startLoadingText(this.mTvUpgradingDot);
      break;
    }
  }

  private void showView(View paramView)
  {
    if (paramView.getVisibility() != View.VISIBLE)
      paramView.setVisibility(View.VISIBLE);
  }

  // Cycles the dots every 500 ms and reports success after 5 s
  private void startLoadingText(TextView paramTextView)
  {
    // Every frame is padded to three characters.
    String[] arrayOfString = { ".  ", ".. ", "..." };
    this.mTimerTask = new TextLoadingTask(this, paramTextView, arrayOfString);
    this.mFinishTask = new TimerTask()
    {
      @Override
      public void run()
      {
        BpiFirmwareUpgradeActivity.this.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            BpiFirmwareUpgradeActivity.this.onFirmwareUpgradeSuccessed();
          }
        });
      }
    };
    // The dots start at once and repeat 500 ms after each run ends. The finish task fires once at
    // 5000 ms, roughly ten frames later.
    this.mExecutor.scheduleWithFixedDelay(this.mTimerTask, 0L, 500L, TimeUnit.MILLISECONDS);
    this.mExecutor.schedule(this.mFinishTask, 5000L, TimeUnit.MILLISECONDS);
  }

  /**
   * The views must be bound before initControl, which writes to them and may trigger presenter
   * callbacks.
   */
  @Override
  public void create()
  {
    setContentView(2131558480);
    ButterKnife.bind(this);
    initControl();
  }

  /**
   * Removes both tasks from the queue, then shutdownNow interrupts anything still running. After
   * this the executor cannot take new tasks.
   */
  @Override
  public void destroy()
  {
    this.mExecutor.remove(this.mFinishTask);
    this.mExecutor.remove(this.mTimerTask);
    this.mExecutor.shutdownNow();
  }

  /**
   * Each call hides the spinner, marks the entry as upgrading and switches to state 2. Repeated
   * calls leave the running animation alone.
   */
  @Override
  public void downloadProgress(int paramInt)
  {
    hideProgress(0);
    this.mBpiInfo.setIsFirmwareUpgrading(true);
    showView(2);
  }

  /**
   * Stores the link that judgeUpgrade and performUpgrade need, fills in both versions and the
   * notes, and switches to state 1.
   */
  @Override
  public void getNewerVersion(FirmwareUpgradeLink paramFirmwareUpgradeLink)
  {
    hideProgress(0);
    this.mBpiInfo.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
    this.firmwareUpgradeLink = paramFirmwareUpgradeLink;
    this.mTvCurrFirwareVer.setText(String.format("%s_%s", new Object[] { this.mBpiInfo.getSysVer(), this.mBpiInfo.getAppver() }));
    this.mTvUpgradeFirwareVer.setText(paramFirmwareUpgradeLink.version);
    this.mTvNewDesc.setText(paramFirmwareUpgradeLink.description);
    showView(1);
  }

  /**
   * Unlike getNewerVersion, this checks mBpiInfo for null, but it still switches to state 0 either
   * way.
   */
  @Override
  public void isLatestVersion()
  {
    hideProgress(0);
    if (this.mBpiInfo != null)
    {
      this.mBpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
      this.mTvCurrFirwareVer.setText(String.format("%s_%s", new Object[] { this.mBpiInfo.getSysVer(), this.mBpiInfo.getAppver() }));
    }
    showView(0);
  }

  /**
   * The upgrade starts when a link exists and the battery level is at least 3 or its status is 1.
   * For example, level 2 with status 1 proceeds, while level 2 with any other status shows the
   * charge tip.
   */
  @Override
  public void judgeUpgrade()
  {
    if ((this.firmwareUpgradeLink != null) && ((this.mBpiInfo.getBatteryInfo().getLevel() >= 3) || (this.mBpiInfo.getBatteryInfo().getStatus() == 1)))
      performUpgrade();
    else
      showChargeTip();
  }

  /**
   * Only hides the spinner and shows a message; the visible state does not change.
   */
  @Override
  public void netWorkError()
  {
    hideProgress(0);
    this.popwindow.showMessage(this.ly_include, 2131953649);
  }

  public void noSupportUpgrade()
  {
  }

  /**
   * The back control closes the screen with the back animation. The upgrade button needs both
   * station and entry, and shows the spinner while battery info is requested. Other ids do
   * nothing.
   */
  @Override
  @OnClick
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131362069:
      finish();
      overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
      break;
    case 2131362129:
      if ((this.mBaseStation == null) || (this.mBpiInfo == null))
        break;
      showProgress();
      this.mUpgradePresenter.loadBatteryInfo(this.mBaseStation.getSDKHandler(), this.mBpiInfo);
      break;
    }
  }

  @Override
  public void onDoorbelFirmwareUpgradeFailed()
  {
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * Shows the same message as netWorkError and leaves the current layout in place.
   */
  @Override
  public void onFirmwareUpgradeFailed()
  {
    hideProgress(0);
    this.popwindow.showMessage(this.ly_include, 2131953649);
  }

  /**
   * mFinishTask calls this on the UI thread five seconds after the upgrading state begins.
   */
  @Override
  public void onFirmwareUpgradeSuccessed()
  {
    ActivityUtils.startActivityWithAnim(this, MainActivity.class, true, true);
  }

  @Override
  public void upgradeComplete()
  {
  }

  @Override
  public void upgradeFailed()
  {
  }

  public void upgradeReset()
  {
  }

  public void upgradeSuccessed()
  {
  }

  public void upgrading()
  {
  }
}
