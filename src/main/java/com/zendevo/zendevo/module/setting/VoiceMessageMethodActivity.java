/*
 * Lets the user pick when a voice message is taken, immediate answer (type 1) or missed call (type
 * 0), for the current camera. initControl reads the camera from the application cache and the
 * LeaveMsgInfo the parent passed under "leaveMsgInfo", then marks the current choice. A tap
 * updates the check marks at once, writes the type into that LeaveMsgInfo and sends all settings
 * to the camera over the same two transports the parent uses; on success the screen finishes,
 * while onComplete or onProgress keeps it open with set_failed shown.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.LeaveMsgInfo;

import app.log.LogUtil;

public class VoiceMessageMethodActivity extends BaseActivity {
    private final String TAG = VoiceLeaveMessageActivity.class.getSimpleName();
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_message_immediately_check)
    ImageView iv_message_immediately_check;
    @BindView(R.id.iv_message_missed_check)
    ImageView iv_message_missed_check;


    /**
     * Camera from the "global_current_camera" cache entry; saves return early while it is null.
     */
    private Camera currCam;
    /**
     * Settings received through the intent; when null, no check mark is set by
     * loadVoiceLeaveMessageView and taps change only the check marks.
     */
    private LeaveMsgInfo leaveMsgInfo;

    private CameraCommands _ellaRaMethod;


    /**
     * Stores the chosen type and sends the whole settings set, so the enable flag and ringtone go
     * back with the values received from the parent.
     */
    private void setVoiceLeaveMessageInfo(int type) {
        if (currCam == null || leaveMsgInfo == null) {
            return;
        }

        showProgress();
        leaveMsgInfo.LeaveMsgType = type;
        // Numeric-UID cameras take the object by handler number; others take a text command.
        if (CommonUtils.isIpcUidNumeric(currCam)) {


            _ellaRaMethod.sendLeaveMessage(currCam.getHandlerNO(), leaveMsgInfo, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");

                    String res = result.toString();
                    LogUtil.logError("", "setLeaveMsgInfo" + res);

                    // Only success closes the screen; the parent screen reads the settings again
                    // when it resumes.
                    finish();
                    overridePendingTransition(R.anim.activity_left_left, R.anim.activity_right_right);


                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.set_failed);
                }

                @Override
                public void onProgress(Object progressTotal,
                                       int _progress) {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.set_failed);
                }
            });

        } else {

            // Same query format as the parent's toggle save; enabled, type 1 and ringtone 0 give
            // "cmd=setLeaveMsgInfo&isEnable=1&LeaveMsgType=1&LeaveMsgRingtone=0".
            final String pwd = "cmd=setLeaveMsgInfo&isEnable=" + leaveMsgInfo.isEnable + "&LeaveMsgType=" + leaveMsgInfo.LeaveMsgType + "&LeaveMsgRingtone=" + leaveMsgInfo.LeaveMsgRingtone;

            _ellaRaMethod.sendCommand(currCam, pwd, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");

                    String res = result.toString();
                    LogUtil.logError("", "setLeaveMsgInfo" + res);

                    finish();
                    overridePendingTransition(R.anim.activity_left_left, R.anim.activity_right_right);


                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.set_failed);
                }

                @Override
                public void onProgress(Object progressTotal,
                                       int _progress) {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.set_failed);
                }
            });
        }
    }

    /**
     * Only type 1 selects immediate; any other value marks missed.
     */
    private void loadVoiceLeaveMessageView() {
        if (leaveMsgInfo != null) {

            if (leaveMsgInfo.LeaveMsgType == 1) {
                iv_message_missed_check.setVisibility(View.INVISIBLE);
                iv_message_immediately_check.setVisibility(View.VISIBLE);
            } else {
                iv_message_missed_check.setVisibility(View.VISIBLE);
                iv_message_immediately_check.setVisibility(View.INVISIBLE);
            }

        }
    }

    @OnClick({R.id.back, R.id.ly_message_missed, R.id.ly_message_immediately})
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.back:
                finish();
                overridePendingTransition(R.anim.activity_left_left, R.anim.activity_right_right);
                break;
            case R.id.ly_message_immediately:
                // The check marks change before the save, so they show the new choice even if
                // sending fails or is skipped.
                iv_message_missed_check.setVisibility(View.INVISIBLE);
                iv_message_immediately_check.setVisibility(View.VISIBLE);
                setVoiceLeaveMessageInfo(1);
                //=======统计事件=========//
                AnalyticsTracker.getInstance().logCameraEvent("MessageMode_immediately", null, currCam);
                break;
            case R.id.ly_message_missed:
                iv_message_missed_check.setVisibility(View.VISIBLE);
                iv_message_immediately_check.setVisibility(View.INVISIBLE);
                setVoiceLeaveMessageInfo(0);
                //=======统计事件=========//
                AnalyticsTracker.getInstance().logCameraEvent("MessageMode_unanswered", null, currCam);
                break;
            default:
                break;
        }

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_voice_message_method);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Unlike the parent screen, this one is never added to AppGlobals.flowActivities, so nothing is
     * removed here.
     */
    @Override
    public void destroy() {
    }

    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.voice_message_method_title);
        // The key matches the one the parent puts; the extra comes back as a Serializable and is
        // cast, so LeaveMsgInfo has to be serializable.
        leaveMsgInfo = (LeaveMsgInfo) getIntent().getSerializableExtra("leaveMsgInfo");
        // Marks the choice received from the parent before any tap.
        loadVoiceLeaveMessageView();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
