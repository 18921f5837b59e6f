/*
 * Shows the firmware state of cameras attached to the current NVR and lets the user start an
 * upgrade. create binds the views, reads the immediate-upgrade flag and calls initControl.
 * initControl picks the camera info and the channel list, shows the up-to-date layout and asks an
 * NVRIPCFirmwareUpgradePresenter to load the firmware version. The presenter answers through the
 * IpcFirmwareUpgradeView callbacks, which hide the progress indicator and switch layouts through
 * showView(int), taking the version text from stored device info. An upgrade, started either by
 * the button or automatically when a new version arrives, reuses the channel list and download
 * link kept from earlier steps.
 */
package com.zendevo.zendevo.module.setting.nvr;

import com.zendevo.zendevo.R;
import app.sdk.manager.EventBus;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.presenter2.NVRIPCFirmwareUpgradePresenter;

import app.station.view.IpcFirmwareUpgradeView;

public class NVRIPCFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IpcFirmwareUpgradeView {
   /**
    * These constants match the literal values that showView(int) switches on: 0 up to date, 1 new
    * version available, 2 not supported, 3 upgrade started.
    */
   public static final int LATEST = 0;
   public static final int NEED_UPGRADE = 1;
   public static final int NOTSUPPORT = 2;
   public static final int UPGRADING = 3;
   @BindView
   Button btn_upgrade;
   /**
    * Channels whose firmware matches that of the first sorted camera. It is filled only for an NVR
    * without a valid cloud UID and is passed to upgradeFirmware.
    */
   private List<Integer> chn_count;
   private NVRIPCInfo currIpcInfo;
   private DevInfo devInfo;
   @BindView
   View ll_getfirmwaresucc;
   @BindView
   View ll_latestfirmware;
   @BindView
   View ll_nosupport;
   private NVR mNVR;
   private boolean mUpgradeImmediate;
   private NVRIPCFirmwareUpgradePresenter presenter;
   @BindView
   TextView tv_getfirmwaresucc_current_version;
   @BindView
   TextView tv_getfirmwaresucc_new_version;
   @BindView
   TextView tv_latest_current_version;
   @BindView
   TextView tv_nosupport_current_version;
   @BindView
   TextView tv_upgrade_warn;
   @BindView
   TextView tv_whats_new;
   /**
    * Replaced by the download link of a newly found firmware version, then handed to the presenter
    * when an upgrade starts.
    */
   private String downloadUri = "";
   /**
    * Overwritten from the intent in the cloud-UID case, where a missing extra yields -1.
    */
   private int mChannel = 1;

   private void goneView(View view) {
      // The visibility is written only when it actually changes; showView(View) follows the same
      // rule for VISIBLE.
      if(view.getVisibility() != View.GONE) {
         view.setVisibility(View.GONE);
      }

   }

   private void initControl() {
      ((TextView)this.findViewById(2131364186)).setText(this.getResources().getString(2131953717));
      NVR currentNvr = (NVR)ZendevoApplication.getInstance().getCache("global_current_nvr", false);
      this.mNVR = currentNvr;
      NVRIPCInfo onlineInfo = null;
      // Fos, LT and HH NVRs skip version checking. They get the up-to-date layout with the version
      // line hidden and no presenter, which is why destroy tests the presenter for null.
      if(!currentNvr.isFosNVR() && !this.mNVR.isLTNVR() && !this.mNVR.isHHNVR()) {
         // With a valid cloud UID the caller chooses the camera by channel. Otherwise the camera
         // and the channel group are derived from the NVR's camera list.
         if(CommonUtils.isValidCloudUid(this.mNVR.getUid())) {
            this.mChannel = this.getIntent().getIntExtra("current_channel", -1);
            this.currIpcInfo = this.mNVR.getNVRIPCInfo(this.mChannel);
         } else {
            NVR nvr = this.mNVR;
            if(nvr != null && nvr.getNvripcInfos().size() > 0) {
               this.chn_count = new ArrayList();
               String firstVersion = "";
               ArrayList sortedInfos = new ArrayList();
               sortedInfos.addAll(this.mNVR.getNvripcInfos());
               // Sorting a copy by NVRIPCInfo's natural order leaves the NVR's own list untouched
               // and fixes which camera counts as first.
               Collections.sort(sortedInfos);

               // collect the channels whose firmware version matches the first channel's
               for(int i = 0; i < sortedInfos.size(); ++i) {
                  NVRIPCInfo info = (NVRIPCInfo)sortedInfos.get(i);
                  if(i == 0) {
                     String sysVer = info.sysVer;
                     StringBuilder appVerBuilder = new StringBuilder();
                     appVerBuilder.append(info.appVer);
                     appVerBuilder.append("");
                     // The version key joins sysVer and appVer with an underscore. For example,
                     // sorted channels 1 "V1_23", 2 "V1_23" and 3 "V2_5" give chn_count [1, 2].
                     firstVersion = sysVer + "_" + appVerBuilder.toString();
                     this.chn_count.add(Integer.valueOf(info.channel));
                  } else {
                     String sysVer = info.sysVer;
                     StringBuilder appVerBuilder = new StringBuilder();
                     appVerBuilder.append(info.appVer);
                     appVerBuilder.append("");
                     if(firstVersion.equals(sysVer + "_" + appVerBuilder.toString())) {
                        this.chn_count.add(Integer.valueOf(info.channel));
                     }
                  }
               }

               Iterator iterator = sortedInfos.iterator();

               // prefer the first online channel, fall back to the first one
               do {
                  // When no camera has isOnline equal to 1, the loop ends here and the first
                  // sorted camera is used; otherwise it stops at the first online camera.
                  if(!iterator.hasNext()) {
                     if(this.currIpcInfo == null) {
                        this.currIpcInfo = (NVRIPCInfo)sortedInfos.get(0);
                     }
                     break;
                  }

                  onlineInfo = (NVRIPCInfo)iterator.next();
               } while(1 != onlineInfo.isOnline);

               if(this.currIpcInfo == null) {
                  this.currIpcInfo = onlineInfo;
               }
            }
         }

         // The up-to-date layout stays shown until the presenter reports back.
         this.showView(0);
         NVRIPCFirmwareUpgradePresenter newPresenter = new NVRIPCFirmwareUpgradePresenter(this.mNVR, this);
         this.presenter = newPresenter;
         // The view and the EventBus registration are set up before loadFirmwareVersion is called,
         // and destroy reverses both.
         newPresenter.setView(this);
         EventBus.getInstance().register(this.presenter);
         this.presenter.loadFirmwareVersion(this.currIpcInfo);
      } else {
         this.showView(0);
         this.tv_latest_current_version.setVisibility(View.GONE);
      }
   }

   private void showView(int state) {
      // States 0, 1 and 2 each show exactly one of the three layouts. State 3 also hides the
      // upgrade button and shows the warning, and any other value changes nothing.
      if(state != 0) {
         if(state != 1) {
            if(state != 2) {
               if(state == 3) {
                  this.goneView(this.ll_nosupport);
                  this.showView(this.ll_getfirmwaresucc);
                  this.goneView(this.ll_latestfirmware);
                  this.goneView(this.btn_upgrade);
                  this.showView(this.tv_upgrade_warn);
               }
            } else {
               this.showView(this.ll_nosupport);
               this.goneView(this.ll_getfirmwaresucc);
               this.goneView(this.ll_latestfirmware);
            }
         } else {
            this.goneView(this.ll_nosupport);
            this.showView(this.ll_getfirmwaresucc);
            this.goneView(this.ll_latestfirmware);
         }
      } else {
         this.goneView(this.ll_nosupport);
         this.goneView(this.ll_getfirmwaresucc);
         this.showView(this.ll_latestfirmware);
      }
   }

   private void showView(View view) {
      if(view.getVisibility() != View.VISIBLE) {
         view.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void create() {
      // Binding must follow setContentView, because the bound views are looked up in the inflated
      // layout, and initControl must follow both.
      this.setContentView(2131559206);
      ButterKnife.bind(this);
      // The activity stays in the shared flowActivities list until destroy removes it.
      AppGlobals.flowActivities.add(this);
      this.mUpgradeImmediate = this.getIntent().getBooleanExtra("extar_upgrade_immediate", false);
      this.initControl();
   }

   @Override
   public void destroy() {
      AppGlobals.flowActivities.remove(this);
      NVRIPCFirmwareUpgradePresenter currentPresenter = this.presenter;
      if(currentPresenter != null) {
         currentPresenter.clearView();
         EventBus.getInstance().unregister(this.presenter);
      }

   }

   @Override
   public void getIpcDeviceInfoSucc(DevInfo devInfo) {
      // The device info is only stored here. Later callbacks use it for the current-version text
      // and skip that text while it is null.
      this.devInfo = devInfo;
   }

   @Override
   public void isLatestVersion() {
      this.hideProgress(0);
      if(this.devInfo != null) {
         TextView versionView = this.tv_latest_current_version;
         String label = this.getResources().getString(2131952728);
         DevInfo info = this.devInfo;
         // For example, hardwareVersion "H1" and firmwareVersion "2.0" give the label followed by
         // "H1_2.0".
         versionView.setText(label + String.format("%s_%s", new Object[]{info.hardwareVersion, info.firmwareVersion}));
      }

      this.showView(0);
   }

   @Override
   public void notSupportUpgrade() {
      this.hideProgress(0);
      if(this.devInfo != null) {
         TextView versionView = this.tv_nosupport_current_version;
         String label = this.getResources().getString(2131952728);
         DevInfo info = this.devInfo;
         versionView.setText(label + String.format("%s_%s", new Object[]{info.hardwareVersion, info.firmwareVersion}));
      }

      // Without device info only the layout switches, and the version line keeps whatever text it
      // had.
      this.showView(2);
   }

   @Override
   @OnClick
   public void onClick(View view) {
      // The back view and the upgrade button are told apart by id, and any other id is ignored.
      int id = view.getId();
      if(id != 2131362069) {
         if(id == 2131362129) {
            NVR nvr = this.mNVR;
            // The upgrade starts only when the NVR has cameras. After the request goes to the
            // presenter, the NVR's firmware state is set to UNKNOW.
            if(nvr != null && nvr.getNvripcInfos().size() > 0) {
               this.showProgress();
               this.presenter.upgradeFirmware(this.mNVR, this.chn_count, this.downloadUri);
               this.mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
            }
         }
      } else {
         this.finish();
         this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
      }

   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public void onFirmwareUpgradeFail() {
      // A failed upgrade only hides the progress, so the current layout and upgrade button stay as
      // they were.
      this.hideProgress(0);
   }

   @Override
   public void onFirmwareUpgradeSucc() {
      this.hideProgress(0);
      this.showView(3);
   }

   public void onGetNVRDevInfoSucc(com.ellara.sdk.ipc.DevInfo info) {
   }

   @Override
   public void onGetNVRFirmwareFail() {
      // A failed version lookup falls back to the up-to-date layout, which shows the current
      // version when device info is known.
      this.hideProgress(0);
      if(this.devInfo != null) {
         TextView versionView = this.tv_latest_current_version;
         String label = this.getResources().getString(2131952728);
         DevInfo info = this.devInfo;
         versionView.setText(label + String.format("%s_%s", new Object[]{info.hardwareVersion, info.firmwareVersion}));
      }

      this.showView(0);
   }

   @Override
   public void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink link) {
      this.hideProgress(0);
      this.showView(1);
      if(this.devInfo != null) {
         TextView newVersionView = this.tv_getfirmwaresucc_new_version;
         StringBuilder newVersionText = new StringBuilder();
         newVersionText.append(this.getResources().getString(2131954880));
         newVersionText.append(link.version);
         newVersionView.setText(newVersionText.toString());
         TextView currentVersionView = this.tv_getfirmwaresucc_current_version;
         String label = this.getResources().getString(2131952728);
         DevInfo info = this.devInfo;
         currentVersionView.setText(label + String.format("%s_%s", new Object[]{info.hardwareVersion, info.firmwareVersion}));
         this.tv_whats_new.setText(link.description);
      }

      // The link is kept even without device info, because both the upgrade button and the
      // immediate path below need it.
      this.downloadUri = link.downloadUri;
      // With the immediate flag from the intent, the upgrade starts as soon as a new version is
      // known, without waiting for the button.
      if(this.mUpgradeImmediate) {
         NVR nvr = this.mNVR;
         if(nvr != null) {
            this.showProgress();
            this.presenter.upgradeFirmware(nvr, this.chn_count, this.downloadUri);
            nvr.setFirmwareState(EFirmwareVersion.UNKNOW);
         }
      }

   }
}
