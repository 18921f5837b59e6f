package com.zendevo.zendevo.module.live;
import util.CameraCapabilities;

import app.presenter.LiveVideoPresenter;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import liveview.LiveVideoView2;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CloudCalendarView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.ActiveFreePermissionEntity;
import app.request.SharedDevicePermissionEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;
import app.database.DatabaseQueries;
import app.log.LogUtil;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2,
        CloudCalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    @BindView
    ImageButton doorbell_full_screen_talk;
    @BindView
    View ly_doorbell_menu_talk;
    @BindView
    View ly_menu_talk;
    private LiveVideoPresenter liveVideoPresentor;
    private Camera play_camera;
    private boolean isFullScreen = false;
    /**
     * Both stay false until a shared-permission response sets them.
     */
    private boolean controlDev;
    private boolean controlPlayback;
    /**
     * Sets each live-view menu entry from the camera's capabilities and share type. Shared devices
     * have most settings entries hidden. Does nothing when no camera is set.
     */
    private void AllMenuShow() {
        if (null == this.play_camera) {
            return;
        }
        // && binds tighter than ||, so siren support alone shows the lightning menu. Otherwise it
        // needs white light, a K-suffix UID or an NVR-format ID, plus the white-light switch, and
        // no auto full-colour night mode.
        if ((CameraCapabilities.isWhiteLightEnabled(play_camera) || CameraCapabilities.isKSuffixUid(this.play_camera.getIpcUid()) || CameraCapabilities.isNvrIdFormat(this.play_camera.getIpcUid())) && !CameraCapabilities.isAutoFullColorBackNightModeZendevoEnabled(play_camera) && CameraCapabilities.isWhiteLightSwitchEnabled(play_camera)
                || (CameraCapabilities.isSirenEnabled(play_camera))) {
            if (this.ly_menu_lightning != null) {
                this.ly_menu_lightning.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.ly_menu_lightning != null) {
                this.ly_menu_lightning.setVisibility(View.GONE);
            }
        }
        if (ly_menu_video_call != null) {
            if (CameraCapabilities.isSpecialDeviceType(play_camera)) {
                ly_menu_video_call.setVisibility(View.VISIBLE);
            } else {
                ly_menu_video_call.setVisibility(View.GONE);
            }
        }

        // The full-screen PTZ button shows if any one of zoom, autofocus, Amba platform or PT flag
        // is present.
        if (!CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) && !CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo()) && !CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()) && !CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo())) {
            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.GONE);
            }
        } else {
            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
            }
        }
        if (CameraCapabilities.isDuplexVoiceEnabled(play_camera) || CameraCapabilities.isFullDuplexSupported(play_camera)) {
            // Only ly_menu_talk is null-checked, but all four talk controls change together.
            // Duplex devices get the doorbell-style talk buttons and the plain talk buttons are
            // hidden; other devices get the reverse.
            if (ly_menu_talk != null) {
                ly_menu_talk.setVisibility(View.GONE);
                ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
                doorbell_full_screen_talk.setVisibility(View.VISIBLE);
                ib_full_screen_talk.setVisibility(View.GONE);
            }
        } else {
            if (ly_menu_talk != null) {
                ly_menu_talk.setVisibility(View.VISIBLE);
                ly_doorbell_menu_talk.setVisibility(View.GONE);
                doorbell_full_screen_talk.setVisibility(View.GONE);
                ib_full_screen_talk.setVisibility(View.VISIBLE);
            }
        }
        if (tv_live_video_cloud_service != null) {
            // Cloud service appears only when getSupportStore() is exactly 1 and the device is not
            // shared.
            tv_live_video_cloud_service.setVisibility(1 == play_camera.getSupportStore() && ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }

        if (ly_menu_traffic != null) {
            ly_menu_traffic.setVisibility(CameraCapabilities.isValidDeviceId2(play_camera.getIpcUid()) && ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }

        if (tv_live_video_playback != null) {

            // For shared devices, playback visibility goes through loadLiveVideoPlaybackView,
            // which the shared-permission response also drives.
            if (ESharedType.SHARED != play_camera.getShareType()) {
                tv_live_video_playback.setVisibility(1 == play_camera.getSupportStore() || CameraCapabilities.hasSdCard(play_camera) ? View.VISIBLE : View.GONE);
            } else {
                loadLiveVideoPlaybackView(1 == play_camera.getSupportStore() || CameraCapabilities.hasSdCard(play_camera) ? View.VISIBLE : View.GONE);
            }
        }

        if (null != play_camera) {
            if (play_camera.isHotSpotDevice()) {
                tv_live_video_share_device.setVisibility(View.GONE);
            } else {
                tv_live_video_share_device.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
            }
        }
        // IPC 智能识别
        if (tv_live_video_smart_detect != null) {
            tv_live_video_smart_detect.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        if (ly_menu_ptz != null) {
            // For shared devices, the PT menu goes through loadPTControlView, which the
            // shared-permission response later overrides.
            if (ESharedType.SHARED != play_camera.getShareType()) {
                ly_menu_ptz.setVisibility(!CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) && !CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo()) && !CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()) && !CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo()) ? View.GONE : View.VISIBLE);
            } else {
                loadPTControlView(!CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) && !CameraCapabilities.isAutoFocusEnabled(play_camera.getProductAllInfo()) && !CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()) && !CameraCapabilities.isPtFlagEnabled(play_camera.getProductAllInfo()) ? View.GONE : View.VISIBLE);
            }
        }

        if (tv_live_video_favor_position != null) {
            tv_live_video_favor_position.setVisibility(CameraCapabilities.isPresetSupported(play_camera.getProductAllInfo()) && !play_camera.isHotSpotDevice() && ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        // The call FAQ entry is always hidden here.
        tv_live_video_call_faq.setVisibility(View.GONE);
        if (null != play_camera) {
            tv_live_video_device_info.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        // The help button shows only when the account's IP country is "US" and the device is not
        // shared.
        if ("US".equals(Account.getInstance().getIpCountry()) && null != play_camera && ESharedType.SHARED != play_camera.getShareType()) {
            btn_navigate_help.setVisibility(View.VISIBLE);
        } else {
            btn_navigate_help.setVisibility(View.GONE);
        }
        refreshNavigateTitleMirror();
        if (ly_video_double_speed != null) {
            ly_video_double_speed.setVisibility(CameraCapabilities.isVideoStreamSourceEnabled(play_camera) ? View.VISIBLE : View.GONE);
        }
        if (tv_live_video_light_control != null) {
            // Light control needs manual IR-cut, auto full-colour night mode or dual lamp, and
            // also that the device is not shared.
            tv_live_video_light_control.setVisibility(CameraCapabilities.isNightIrCutManual(play_camera) || CameraCapabilities.isAutoFullColorBackNightModeEnabled(play_camera) || CameraCapabilities.isDualLampSourceEnabled(play_camera) ? (ESharedType.SHARED != this.play_camera.getShareType() ? View.VISIBLE : View.GONE) : View.GONE);
        }
        tv_live_video_radar_detection.setVisibility(ESharedType.SHARED != play_camera.getShareType() && CameraCapabilities.isRadarDetectionEnabled(play_camera) ? View.VISIBLE : View.GONE);
        tv_live_video_rtmp_seting.setVisibility(ESharedType.SHARED != play_camera.getShareType() && CameraCapabilities.isRtmpLiveEnabled(play_camera) ? View.VISIBLE : View.GONE);
        tv_live_video_graphics_seting.setVisibility(ESharedType.SHARED != play_camera.getShareType() && CameraCapabilities.isRtmpLiveEnabled(play_camera) ? View.VISIBLE : View.GONE);
        // For shared devices the flip entries are left as they are.
        if (ESharedType.SHARED != play_camera.getShareType()) {
            // 6200-series models offer only the diagonal flip; others show vertical and horizontal
            // flip by their own capabilities.
            if (CameraCapabilities.isModel6200Series(play_camera.getProductAllInfo())) {
                tv_live_video_horizontal_flip.setVisibility(View.GONE);
                tv_live_video_vertical_flip.setVisibility(View.GONE);
                tv_live_video_diagonal_flip.setVisibility(View.VISIBLE);
            } else {
                tv_live_video_vertical_flip.setVisibility(CameraCapabilities.isFlipEnabled(play_camera) ? View.VISIBLE : View.GONE);
                tv_live_video_horizontal_flip.setVisibility(CameraCapabilities.isMirrorEnabled(play_camera) ? View.VISIBLE : View.GONE);
                tv_live_video_diagonal_flip.setVisibility(View.GONE);
            }
        }
    }

    // Fetches the control and playback permissions of a shared device
    private void GetSharedDevicePermission(String Mac) {
        SharedDevicePermissionEntity entity = new SharedDevicePermissionEntity(Mac, "");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                if (null != object) {
                    try {
                        JSONObject obj = new JSONObject((String) object);
                        if (!obj.isNull("controlDev")) {
                            controlDev = obj.getBoolean("controlDev");
                            // With control permission, the normal menu shows outside full screen
                            // and the full-screen menu shows inside it.
                            loadLiveVideoMenuLayoutView(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);
                            loadFullScreenFunctionMenuView(controlDev && isFullScreen ? View.VISIBLE : View.GONE);
                            if (live_full_screen_zoom != null) {
                                // Without control permission in full screen, a visible zoom
                                // overlay is hidden.
                                if (!controlDev && isFullScreen) {
                                    if (live_full_screen_zoom.isShown()) {
                                        live_full_screen_zoom.setVisibility(View.GONE);
                                    }
                                }
                            }
                            loadPTControlView((controlDev && !isFullScreen) ? View.VISIBLE : View.GONE);
                        }
                        if (!obj.isNull("viewVideo")) {
                            controlPlayback = obj.getBoolean("viewVideo");
                            // Playback needs an SD card, the viewVideo permission and not being in
                            // full screen.
                            loadLiveVideoPlaybackView((CameraCapabilities.hasSdCard(play_camera) && controlPlayback && !isFullScreen) ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String error) {
            }
        }, entity).build());
    }

    private void LiveFullScreenZoom(boolean bln) {
        if (play_camera != null) {
            // Only devices with the zoom flag or the Amba platform have the overlay toggled; for
            // others it is left untouched.
            if (live_full_screen_zoom != null && (CameraCapabilities.hasZoomFlag(play_camera.getProductAllInfo()) || CameraCapabilities.isAmbaPlatform(play_camera.getProductAllInfo()))) {
                live_full_screen_zoom.setVisibility(bln ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void NewFunctionDialog(final CurrentCloudServcer cloudServer) {
        final Dialog dialog = new Dialog(this, 2132017507);
        dialog.setContentView(2131558745);
        dialog.show();
        ImageView dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
        TextView dialog_activate = dialog.findViewById(R.id.dialog_activate);
        // The free-cloud switch is saved as 1 as soon as the dialog shows, whichever button the
        // user then presses. The write runs on the shared executor, off the UI thread.
        AppGlobals.ExecutorPool.submit(new Runnable() {
            @Override
            public void run() {
                DatabaseQueries.updateCameraFreeCloudSwitch(play_camera);
                play_camera.setFreeCloudSwitch(1);
            }
        });
        // Not cancelable, so only the activate or cancel button closes the dialog.
        dialog.setCancelable(false);
        dialog_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Constant.isMuted = true;
                activeFreeCloudService(play_camera, cloudServer.getActivityCode());
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //激活云存
    private void activeFreeCloudService(final Camera camera, String activityCode) {
        // Without a camera, a MAC address or an activity code, nothing is sent and no progress is
        // shown.
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) {
            return;
        }
        showProgress();
        ActiveFreePermissionEntity ActiveFreeEntity = new ActiveFreePermissionEntity(camera, activityCode);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                // On success the rich-media service is refreshed first, then the free cloud is
                // activated through the presenter.
                liveVideoPresentor.refreshRichMediaService(camera);
                liveVideoPresentor.activateFreeCloud(camera);
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                // Only a failed request reports failure here.
                activeFreeCloudServiceSucceedOrFail(false);
            }
        }, ActiveFreeEntity).build());
    }

    private void analyseVideoParam(int streamType, String data) {
        LogUtil.logDebug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + data + "  streamType:" + streamType);
        // Stream events that arrive while a definition change is in progress are ignored, so they
        // cannot start another change.
        if (liveVideoPresentor.isDefinitionChanging()) {
            return;
        }
        if (TextUtils.isEmpty(data) || null == play_camera) {
            return;
        }
        // A negative streamType is ignored.
        if (streamType >= 0) {
            try {
                JSONObject obj = new JSONObject(data);
                if (!obj.isNull("param")) {
                    JSONArray jArray = obj.getJSONArray("param");
                    int[] chDataRateArray = new int[jArray.length()];
                    int[] chResolutionArray = new int[jArray.length()];
                    JSONObject tempObj;
                    for (int i = 0; i < jArray.length(); i++) {
                        tempObj = jArray.getJSONObject(i);
                        // A missing or null bitRate or resolution leaves that slot at 0, and 0 is
                        // what gets passed on.
                        if (!tempObj.isNull("bitRate")) {
                            chDataRateArray[i] = tempObj.getInt("bitRate");
                        }
                        if (!tempObj.isNull("resolution")) {
                            chResolutionArray[i] = tempObj.getInt("resolution");
                        }
                    }
                    // streamType picks one entry of "param", so it must be less than the array
                    // length. Only JSONException is caught here. Example: with two entries and
                    // streamType 1, the second entry's bitRate and resolution go to
                    // changeDefinition.
                    LogUtil.logDebug("", "liveVideoPresentor getVideoStreamMode bitRate:" + chDataRateArray[streamType] + " resolution:" + chResolutionArray[streamType]);
                    liveVideoPresentor.changeDefinition(play_camera.getHandlerNO(), chDataRateArray[streamType], chResolutionArray[streamType]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @BindView
    View btn_navigate_help;
    @BindView
    ImageButton ib_full_screen_talk;
    @BindView
    ImageButton ib_full_screen_ptz;            //全屏模式下的云台控制
    @BindView
    FrameLayout live_full_screen_zoom;
    @BindView
    View ly_menu_lightning;//灯光控制菜单项
    @BindView
    View ly_menu_ptz;//云台控制菜单项
    @BindView
    View ly_menu_traffic;//流量监控菜单项
    @BindView
    View ly_menu_video_call;
    @BindView
    View ly_video_double_speed;
    @BindView
    View tv_live_video_smart_detect;
    @BindView
    TextView tv_live_video_cloud_service;//云存储
    @BindView
    TextView tv_live_video_playback;//云存回放
    @BindView
    TextView tv_live_video_share_device;//分享设备
    @BindView
    TextView tv_live_video_device_info;
    @BindView
    TextView tv_live_video_horizontal_flip;
    @BindView
    TextView tv_live_video_vertical_flip;
    @BindView
    TextView tv_live_video_diagonal_flip;
    @BindView
    TextView tv_live_video_favor_position;
    @BindView
    TextView tv_live_video_call_faq;
    @BindView
    TextView tv_live_video_light_control;
    @BindView
    TextView tv_live_video_radar_detection;
    @BindView
    TextView tv_live_video_rtmp_seting;
    @BindView
    TextView tv_live_video_graphics_seting;
}
