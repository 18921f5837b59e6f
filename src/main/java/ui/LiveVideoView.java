/*
 * Callbacks from the live-view presenter to the screen that shows one camera. They cover login and
 * stream opening, video drawing and disconnection, audio, talk and record toggles, snapshots, and
 * camera settings that are read or set, such as battery, flip and mirror, night vision, sleep
 * timer and Wi-Fi link quality. Many come as success and fail pairs, and a fail callback may carry
 * a code or the value that was tried. The rest ask the screen to show cloud-service, promotion,
 * authorization and firmware-upgrade dialogs.
 */
package ui;

import com.ellara.sdk.ipc.ProductAllInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import org.json.JSONObject;

/**
 * What app.presenter.LiveVideoPresenter reports to the camera live view: connection, video,
 * audio, talk and recording state, the camera's settings as they are read or set, and the
 * cloud-service and firmware prompts.
 */
public interface LiveVideoView {
    void onLoginDeviceSucc(Camera camera);

    /**
     * The failed camera is passed back with its code, so a screen handling several cameras can
     * tell which login failed.
     */
    void onLoginDeviceFaild(Camera camera, int stateFailCode);

    void showConnectingView(String connectning);

    void onOpenVideoSucc(int stateCode);

    void onOpenVideoFaild(Camera camera, int errorCode);

    void startDrawVideoData(Camera cam);

    void stopLiveVideoView(Camera cam);

    void videoPlayDisconnect();

    void getCurrNetFlowSpeed();

    void changeDefinitionSucc(int index);

    void audioOpenStatus();

    void audioCloseStatus();

    void ResetVolume();

    void talkOpenStatus();

    void talkCloseStatus();

    void onListerTalkDecibel(int talkDb);

    /**
     * Recording start hands over basePath, the location the recording is written under.
     */
    void recordOpenStatus(String basePath);

    void recordOpenFail();

    void recordingStatus();

    void recordCloseSatus();

    void onCaptureSuccess(String path);

    /**
     * This callback and the one below carry only the camera's MAC address, which the screen uses
     * to find the device whose credentials are concerned.
     */
    void forwardChangeUserOrPassword(String macAddr);

    void forwardConfirmUserOrPassword(String macAddr);

    void setViewByProductAllInfo(ProductAllInfo mProductAllInfo);

    void loadAlexaWakeupView(Camera camera);

    void getCurrentwifiLinkQualitySuccess(int quality);

    void getCurrentwifiLinkQualityFail();

    void getNetTypeSuccess(int backcall);

    /**
     * Battery level, charging state and charge type arrive as three separate ints.
     */
    void onGetBatteryStatusSucc(int quantity, int charging, int chargeType);

    void onGetBatteryFail();

    /**
     * The flip and mirror state is typed Object, so the screen must cast it to whatever the
     * presenter passes.
     */
    void onGetFlipMirrorSucc(Object flipMirror);

    void onGetFlipMirrorFail();

    void setFlipSuccess(int mCur);

    /**
     * Both flip and mirror results carry the value that was being set, so a failure can revert the
     * control to the right state.
     */
    void setFlipFailed(int mCur);

    void setMirrorSuccess(int mCur);

    void setMirrorFailed(int mCur);

    /**
     * Night-vision and light-switch settings come as raw JSON objects, and the screen reads the
     * fields itself.
     */
    void getNightVision(JSONObject backcall);

    void getLightVisionSwitchModeConfig(JSONObject backcall);

    void resetSleepTimerSuccess();

    void resetSleepTimerFail();

    void getLivecameraRtmpSucc();

    void rtmpingStatus();

    void setLivecameraStopRtmpSucc();

    void getLatestFirwareVersion(EFirmwareVersion type);

    /**
     * Wi-Fi firmware and IOT firmware take different link types but both receive the target
     * camera.
     */
    void showFirmwareUpgradeDia(FirmwareUpgradeLink upgradeLink, Camera camera);

    void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink upgradeLink, Camera camera);

    void showAuthorizeDialog();

    void showCloudServiceExpireTip(CloudServiceExpiredInfo info);

    void showPurchasedSservicesDialog();

    void shwoH5ActivityDialog(int popId, String url, Camera crr_camera);

    void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer);

    void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer);

    void hideActiveFreeCloudService();

    void activeFreeCloudServiceSucceedOrFail(boolean isSucceed);

    void Optimize7DFreeCloud();

    void showFreeCloudServiceView(CurrentCloudServcer currentCloudServcer);

    void showUsingFreeServiceRemind();

    void showActiveHumanDetectTip();

    void showPromotionView(CloudProductInfo productInfo, boolean forceShow);

    void showPromotionArrow(CloudProductInfo promotionCloudProductInfo);
}
