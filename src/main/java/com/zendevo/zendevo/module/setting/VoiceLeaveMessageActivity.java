/*
 * Shows and edits a camera's voice-message settings: on resume it reads the current settings from
 * the camera, renders them into the toggle and two summary rows, and writes the enable flag back
 * when the toggle is tapped. create() binds the views, registers the screen in
 * AppGlobals.flowActivities, takes the current camera from the application cache and asks the
 * server for that camera's cloud-service status, which drives an expiry line and a subscribe link.
 * Reads and writes go through one of two transports chosen by CommonUtils.isIpcUidNumeric: a
 * handler-number call with structured data, or a text command with a tag-delimited reply. The
 * fetched LeaveMsgInfo is shared state: the toggle handler changes it in place and the two detail
 * rows pass it to child screens, whose saves show up here because onResume fetches again.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ellara.sdk.ipc.LeaveMsgInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.request.GetCurrentCloudServerRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class VoiceLeaveMessageActivity extends BaseActivity {
    private final String TAG = VoiceLeaveMessageActivity.class.getSimpleName();
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tb_voice_message)
    ToggleButton tb_voice_message;
    @BindView(R.id.tv_voice_setting)
    TextView tv_voice_setting;
    @BindView(R.id.tv_message_method)
    TextView tv_message_method;
    @BindView(R.id.tv_cloud_service_expired)
    TextView tv_cloud_service_expired;
    @BindView(R.id.tv_cloud_service_subscribe)
    TextView tv_cloud_service_subscribe;
    @BindView(R.id.ll_voice_message_set)
    View ll_voice_message_set;


    /**
     * Camera being configured, read from the application cache under "global_current_camera" in
     * initControl; the fetch and save methods return early while it is null.
     */
    private Camera currCam;
    /**
     * Last settings parsed from the camera; null until the first successful read, so toggle taps
     * before then are ignored by setVoiceLeaveMessageInfo.
     */
    private LeaveMsgInfo leaveMsgInfo;

    /**
     * Command channel for both transports, assigned in initControl, which getVoiceLeaveMessageInfo
     * depends on having run.
     */
    private CameraCommands _ellaRaMethod;


    /**
     * Fetches the camera's cloud-service plan by MAC address and shows either an expiry warning
     * with the subscribe link or the plan's end date; cameras without a MAC address are skipped,
     * and a failed request leaves both views as the layout defined them.
     */
    private void getCloudServiceExpiredInfo(Camera cam) {
        if (null == cam) {
            return;
        }
        if (TextUtils.isEmpty(cam.getMacAddr())) {
            return;
        }
        GetCurrentCloudServerRequest request =
                new GetCurrentCloudServerRequest(cam.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 request, Object obj) {
                CurrentCloudServcer cloudServcer = (CurrentCloudServcer) obj;
                if (cloudServcer != null) {
                    ECloudServiceStatus status = cloudServcer.getStatus();
                    // Statuses without a usable plan show the expiry tip plus the subscribe link;
                    // an active plan shows its end date and hides the link; any other status
                    // changes nothing.
                    switch (status) {
                        case NOT_ACTIVE:
                        case FREE_SERVICE:
                        case GRANT_FAIL:
                        case NO_SERVER:
                            tv_cloud_service_expired.setVisibility(View.VISIBLE);
                            tv_cloud_service_expired.setText(R.string.cloud_expired_tips);

                            tv_cloud_service_subscribe.setVisibility(View.VISIBLE);

                            break;
                        case ACTIVE_SUCCESS: {
                            tv_cloud_service_expired.setVisibility(View.VISIBLE);
                            tv_cloud_service_expired.setText(R.string.cloud_expired_time);
                            // The end date goes on a second line under the label, formatted
                            // month-day-year with dashes.
                            tv_cloud_service_expired.append("\n" + TimeUtils.formatDate("MM-dd-yyyy", cloudServcer.getEndTime()));
                            tv_cloud_service_subscribe.setVisibility(View.GONE);


                        }
                        break;
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 request, int errCode, String obj) {

            }
        }, request).getRequest());
    }


    /**
     * Reads the camera's voice-message settings into a fresh LeaveMsgInfo and renders them; a
     * progress indicator covers the call. Both transports treat onComplete and onProgress as the
     * time-out path, showing camera_time_out instead of rendering.
     */
    private void getVoiceLeaveMessageInfo() {
        if (currCam == null) {
            return;
        }


        showProgress();


        // Numeric-UID cameras are addressed by handler number and answer with a JSONObject; others
        // get a text command and answer with a tag-delimited string.
        if (CommonUtils.isIpcUidNumeric(currCam)) {

            _ellaRaMethod.getLeaveMsgInfo(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    JSONObject json = (JSONObject) result;

                    leaveMsgInfo = new LeaveMsgInfo();

                    // Only keys that are present and non-null are copied, so a missing key leaves
                    // the value a new LeaveMsgInfo starts with; the JSON keys differ from the
                    // field names (msgType to LeaveMsgType, ringType to LeaveMsgRingtone).
                    try {
                        if (!json.isNull("enable")) {
                            leaveMsgInfo.isEnable = json.getInt("enable");
                        }
                        if (!json.isNull("msgType")) {
                            leaveMsgInfo.LeaveMsgType = json.getInt("msgType");
                        }
                        if (!json.isNull("ringType")) {
                            leaveMsgInfo.LeaveMsgRingtone = json.getInt("ringType");
                        }
                        if (!json.isNull("existAudioFile")) {
                            leaveMsgInfo.isExistAudiofile = json.getInt("existAudioFile");
                        }

                    } catch (Exception e) {
                        // A parse failure stops at the failing key; fields already set keep their
                        // values and the view is still rendered.
                        e.printStackTrace();
                    }


                    loadVoiceLeaveMessageView();
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.camera_time_out);
                }

                @Override
                public void onProgress(Object progressTotal, int _progress) {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.camera_time_out);
                }
            });


        } else {
            _ellaRaMethod.sendCommand(currCam, "cmd=getLeaveMsgInfo", new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");

                    String res = result.toString();
                    leaveMsgInfo = new LeaveMsgInfo();
                    LogUtil.logError("", "getLeaveMsgInfo" + res);

                    // Each value is cut out between its opening and closing tag, skipping the
                    // opening tag's length: 10 for <isEnable>, 14 for <LeaveMsgType>, 18 for the
                    // two longer tags. For example "<isEnable>1</isEnable>" gives substring(10,
                    // 11), which is "1".
                    try {
                        // 是否允许留言
                        if (res.contains("<isEnable>") && res.contains("</isEnable>"))
                            leaveMsgInfo.isEnable = Integer.parseInt(res.substring(res.indexOf("<isEnable>") + 10, res.indexOf("</isEnable>")));
                        // 留言接取模式。0:未及时接听、1：及时接听
                        if (res.contains("<LeaveMsgType>") && res.contains("</LeaveMsgType>"))
                            leaveMsgInfo.LeaveMsgType = Integer.parseInt(res.substring(res.indexOf("<LeaveMsgType>") + 14, res.indexOf("</LeaveMsgType>")));
                        // 留言时的铃声
                        if (res.contains("<LeaveMsgRingtone>") && res.contains("</LeaveMsgRingtone>"))
                            leaveMsgInfo.LeaveMsgRingtone = Integer.parseInt(res.substring(res.indexOf("<LeaveMsgRingtone>") + 18, res.indexOf("</LeaveMsgRingtone>")));

                        // isExistAudiofile is only read here; the text-command save builds its
                        // query without it.
                        if (res.contains("<isExistAudiofile>") && res.contains("</isExistAudiofile>"))
                            leaveMsgInfo.isExistAudiofile = Integer.parseInt(res.substring(res.indexOf("<isExistAudiofile>") + 18, res.indexOf("</isExistAudiofile>")));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    loadVoiceLeaveMessageView();
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.camera_time_out);
                }

                @Override
                public void onProgress(Object progressTotal,
                                       int _progress) {
                    hideProgress("");
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.camera_time_out);
                }
            });
        }


    }

    /**
     * Writes the enable flag to the camera, keeping the message type and ringtone from the last
     * read. On success the screen re-renders from the local object rather than from the camera's
     * reply, and both onComplete and onProgress are reported as set_failed.
     */
    private void setVoiceLeaveMessageInfo(boolean enable) {
        if (currCam == null || leaveMsgInfo == null) {
            return;
        }

        //统计视频留言功能打开的次数
        if (enable) AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_ON", null, currCam);

        showProgress();
        // The flag is stored before sending so both transports carry the new value as 1 or 0.
        leaveMsgInfo.isEnable = (enable ? 1 : 0);
        if (CommonUtils.isIpcUidNumeric(currCam)) {

            // The handler-number transport sends the whole LeaveMsgInfo object rather than single
            // fields.
            _ellaRaMethod.sendLeaveMessage(currCam.getHandlerNO(), leaveMsgInfo, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");

                    String res = result.toString();
                    LogUtil.logError("", "setLeaveMsgInfo" + res);
                    loadVoiceLeaveMessageView();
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
            // The text transport encodes three settings as a query string; enabled, type 0 and
            // ringtone 1 give "cmd=setLeaveMsgInfo&isEnable=1&LeaveMsgType=0&LeaveMsgRingtone=1".
            String pwd = "cmd=setLeaveMsgInfo&isEnable=" + leaveMsgInfo.isEnable + "&LeaveMsgType=" + leaveMsgInfo.LeaveMsgType + "&LeaveMsgRingtone=" + leaveMsgInfo.LeaveMsgRingtone;

            _ellaRaMethod.sendCommand(currCam, pwd, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");

                    String res = result.toString();
                    LogUtil.logError("", "setLeaveMsgInfo" + res);
                    loadVoiceLeaveMessageView();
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
     * Only the value 1 counts as enabled, ringtone type 1 or immediate mode; any other value,
     * including 0, selects the alternative text, and the settings group stays hidden unless
     * enabled. Nothing happens while leaveMsgInfo is null.
     */
    private void loadVoiceLeaveMessageView() {
        if (leaveMsgInfo != null) {
            // 留言功能是否打开
            tb_voice_message.setChecked(1 == leaveMsgInfo.isEnable);
            // 设置留言时的铃声
            tv_voice_setting.setText(1 == leaveMsgInfo.LeaveMsgRingtone ? R.string.voice_setting_type1 : R.string.voice_setting_type2);
            tv_message_method.setText(1 == leaveMsgInfo.LeaveMsgType ? R.string.voice_message_method_immediately : R.string.voice_message_method_missed);
            ll_voice_message_set.setVisibility(1 != leaveMsgInfo.isEnable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Handles the five click targets that the view binding wires to this method.
     */
    @OnClick({R.id.btn_back, R.id.tb_voice_message, R.id.ll_voice_setting, R.id.ll_message_method, R.id.tv_cloud_service_subscribe})
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.activity_left_left, R.anim.activity_right_right);
                break;

            case R.id.tb_voice_message:
                // A ToggleButton flips its state before the click listener runs, so isChecked()
                // here is the requested new state.
                setVoiceLeaveMessageInfo(tb_voice_message.isChecked());
                break;

            case R.id.ll_voice_setting:
                // Both detail rows pass the current leaveMsgInfo under "leaveMsgInfo", the key
                // VoiceMessageMethodActivity reads; it is still null if the first read has not
                // finished.
                Map<String, Object> params = new HashMap<>();
                params.put("leaveMsgInfo", leaveMsgInfo);

                ActivityUtils.startActivityWithExtras(this, VoiceMessageSettingActivity.class, false, params);
                AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_Setting", null, currCam);
                break;

            case R.id.ll_message_method:
                params = new HashMap<>();
                params.put("leaveMsgInfo", leaveMsgInfo);

                ActivityUtils.startActivityWithExtras(this, VoiceMessageMethodActivity.class, false, params);
                AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_Mode", null, currCam);
                break;
            case R.id.tv_cloud_service_subscribe:

                // The camera is stored under Constant.paymentCameraKey before the web page opens
                // with the plan URL built for that camera and the "PlanPage_PV_16" tag.
                ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, currCam);
                String url = CommonUtils.getSmartServiceUrlFrom(currCam, "PlanPage_PV_16");
                Intent intent = new Intent();
                intent.putExtra("extar_third_web_tittle", getString(R.string.camera_smart));
                intent.setClass(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
                //购买视频留言功能云服务的次数

                AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_Purchase", null, currCam);
                break;

            default:
                break;
        }

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_voice_leave_msg);
        ButterKnife.bind(this);
        // Added to AppGlobals.flowActivities here and removed in destroy(); the two must stay
        // paired.
        AppGlobals.flowActivities.add(this);
        // Runs after binding because it sets text on the bound title view.
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.voice_leave_message_title);

        // The cloud-status request starts once here, while the settings read repeats on every
        // onResume.
        getCloudServiceExpiredInfo(currCam);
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
        // Fetching on every resume also refreshes the rows after a child settings screen saves and
        // finishes.
        getVoiceLeaveMessageInfo();
        super.onResume();
    }

}
