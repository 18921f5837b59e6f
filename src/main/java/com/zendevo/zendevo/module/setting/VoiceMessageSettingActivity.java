/*
 * Lets the user pick a default or custom voice message ringtone for the current camera, delete the
 * custom recording, or record a new one and upload it. Every device call branches on
 * CommonUtils.isIpcUidNumeric: numeric cameras use typed SDK methods keyed by the handler number,
 * and others get a text command through sendCommand. Recording runs as a chain. The save button
 * asks for permission, and the bottom dialog starts an AudioRecord and a background
 * RecordSaveTask. Stopping, by tap or by the five second timer, lets that task turn the raw PCM
 * into a WAV, add a checksum file, pack both into a tar and post the upload prompt back on the
 * main thread. A successful upload deletes the tar, re-reads the message info and then selects the
 * custom ringtone; the shared leaveMsgInfo object drives the check marks and the swipe row, and it
 * is what the set command sends.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;

import app.log.LogUtil;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.LeaveMsgInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in create(). Most device actions return early while currCam or
 * leaveMsgInfo is null, so initControl must fill both before any click has an effect.
 */
public class VoiceMessageSettingActivity extends BaseActivity {


    private final String TAG = "VoiceLeaveMessageActivity";
    /**
     * Scratch files for one recording live in the app folder: raw PCM from the writer thread, the
     * WAV made from it, and its checksum file. RecordSaveTask deletes each of them once the tar
     * step has run.
     */
    private static final String pcmFilePath = AppGlobals.appFolderPath + "diyleaveamsg.pcm";
    private static final String wavFilePath = AppGlobals.appFolderPath + "diyleaveamsg.wav";
    private static final String wavMD5SumFilePath = AppGlobals.appFolderPath + "diyleaveamsg.wav.md5";
    /**
     * Archive holding the WAV and its checksum; it is what uploadAudioFileToDevice sends, and it
     * is deleted only when the device reports a result.
     */
    private static final String tarPath = AppGlobals.appFolderPath + "xxx.tar";

    /**
     * Request code given to both permission requests in onClick; the callbacks receive it back as
     * requestCode.
     */
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;

    /**
     * Recorder for the current take, created per recording by creatAudioRecord and set to null by
     * close(); the writer thread keeps its own copy of the reference.
     */
    private AudioRecord audioRecord;

    private CameraCommands _ellaRaMethod;

    /**
     * Handler on the main looper, used by RecordSaveTask to show the finish dialog on the UI
     * thread after its file work ends on the background thread.
     */
    private Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * 默认的录制源
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;
    /**
     * 默认的采样率
     */
    private static int sampleRateInHz = 8000;
    /**
     * 录制声道配置 AudioFormat.CHANNEL_IN_DEFAULT
     */
    private static int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
    /**
     * 录制精度 AudioFormat.ENCODING_PCM_16BIT位双字节（16位） AudioFormat.ENCODING_PCM_8BIT为单字节（8位）
     */
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 缓冲区字节大小
     */
    private int bufferSizeInBytes = 0;
    /**
     * 录制总时长 默认为5秒
     */
    private final long TOTAL_TIME = 5000l;
    /**
     * Countdown for the current take; the manual stop path cancels and clears it, while its own
     * onFinish stops the recording once five seconds pass.
     */
    private CountDownTimer timer;

    /**
     * Camera read once from the application cache; while it is null every device call on this
     * screen returns at once.
     */
    private Camera currCam;
    /**
     * Message settings from the intent, replaced whenever the device is re-read. LeaveMsgRingtone
     * 1 means custom, isExistAudiofile 1 means a recording exists, and isEnable and LeaveMsgType
     * are passed through to the set command.
     */
    private LeaveMsgInfo leaveMsgInfo;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.iv_message_setting_default_check)
    ImageView iv_message_setting_default_check;

    @BindView(R.id.iv_message_setting_custom_check)
    ImageView iv_message_setting_custom_check;

    /**
     * Row for the custom recording; swiping shows the delete action, and the row is visible only
     * while the info reports an audio file.
     */
    @BindView(R.id.sl_message_setting_custom)
    SwipeListLayout sl_message_setting_custom;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the annotated views
     * in it, and initControl needs those views bound.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_voice_message_setting);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the SDK wrapper and reads the camera and message info before drawing, so the first
     * render uses the intent's data; nothing is fetched from the device here.
     */
    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();

        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        leaveMsgInfo = (LeaveMsgInfo) getIntent().getSerializableExtra("leaveMsgInfo");

        navigate_title.setText(R.string.voice_leave_message);
        loadVoiceLeaveMessageView();
    }

    /**
     * 根据数据加载界面
     */
    private void loadVoiceLeaveMessageView() {
        // With no info the check marks and the row keep their layout defaults.
        if (leaveMsgInfo != null) {
            // Any ringtone value other than 1, such as 0, shows the default check.
            if (leaveMsgInfo.LeaveMsgRingtone == 1) { // 自定义
                iv_message_setting_default_check.setVisibility(View.INVISIBLE);
                iv_message_setting_custom_check.setVisibility(View.VISIBLE);
            }else {
                iv_message_setting_default_check.setVisibility(View.VISIBLE);
                iv_message_setting_custom_check.setVisibility(View.INVISIBLE);
            }

            if (leaveMsgInfo.isExistAudiofile == 1) {
                sl_message_setting_custom.setVisibility(View.VISIBLE);
            }else {
                sl_message_setting_custom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-reads the message settings; its only caller is the upload success path. Numeric-UID
     * cameras answer with a JSONObject, and others answer with text holding tagged values. Either
     * way a fresh LeaveMsgInfo replaces the old one, the view is redrawn, and
     * setVoiceLeaveMessageInfo(1) then selects custom and writes the settings back.
     */
    private void getVoiceLeaveMessageInfo() {
        if (currCam == null) { return; }

        showProgress();

        if (CommonUtils.isIpcUidNumeric(currCam)) {
            _ellaRaMethod.getLeaveMsgInfo(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    hideProgress("");
                    JSONObject result = (JSONObject) data;
                    leaveMsgInfo = new LeaveMsgInfo();
                    try {
                        // A missing or null key leaves the field at the value a new LeaveMsgInfo
                        // starts with. A non-integer value throws and skips the keys after it,
                        // since one try wraps all four.
                        if (!result.isNull("enable")) {
                            leaveMsgInfo.isEnable = result.getInt("enable");
                        }
                        if (!result.isNull("msgType")) {
                            leaveMsgInfo.LeaveMsgType = result.getInt("msgType");
                        }
                        if (!result.isNull("ringType")) {
                            leaveMsgInfo.LeaveMsgRingtone = result.getInt("ringType");
                        }
                        if (!result.isNull("existAudioFile")) {
                            leaveMsgInfo.isExistAudiofile = result.getInt("existAudioFile");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    loadVoiceLeaveMessageView();
                    setVoiceLeaveMessageInfo(1);
                }

                // Both this and onComplete treat the call as unsuccessful: they hide the progress
                // and show the no_setting message.
                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.no_setting); }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.no_setting); }
                }
            });
        } else {
            _ellaRaMethod.sendCommand(currCam, "cmd=getLeaveMsgInfo", new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    hideProgress("");
                    String result = data.toString();
                    leaveMsgInfo = new LeaveMsgInfo();
                    LogUtil.logError("", "getLeaveMsgInfo" + result);
                    try {
                        // Each value is the text between its opening and closing tag; for example
                        // "<isEnable>1</isEnable>" gives the substring "1" and isEnable = 1. Only
                        // the first occurrence of each tag is used, and text that is not an
                        // integer throws and stops the remaining tags from being read.
                        if (result.contains("<isEnable>") && result.contains("</isEnable>")) {
                            leaveMsgInfo.isEnable = Integer.parseInt(result.substring(result.indexOf("<isEnable>") + "<isEnable>".length(), result.indexOf("</isEnable>")));
                        }
                        if (result.contains("<LeaveMsgType>") && result.contains("</LeaveMsgType>")) {
                            leaveMsgInfo.LeaveMsgType = Integer.parseInt(result.substring(result.indexOf("<LeaveMsgType>") + "<LeaveMsgType>".length(), result.indexOf("</LeaveMsgType>")));
                        }
                        if (result.contains("<LeaveMsgRingtone>") && result.contains("</LeaveMsgRingtone>")) { // 铃声
                            leaveMsgInfo.LeaveMsgRingtone = Integer.parseInt(result.substring(result.indexOf("<LeaveMsgRingtone>") + "<LeaveMsgRingtone>".length(), result.indexOf("</LeaveMsgRingtone>")));
                        }
                        if (result.contains("<isExistAudiofile>") && result.contains("</isExistAudiofile>")) { // 文件
                            leaveMsgInfo.isExistAudiofile = Integer.parseInt(result.substring(result.indexOf("<isExistAudiofile>") + "<isExistAudiofile>".length(), result.indexOf("</isExistAudiofile>")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs even when parsing failed, so the view shows whichever fields were
                    // set.
                    loadVoiceLeaveMessageView();
                    setVoiceLeaveMessageInfo(1);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.no_setting); }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.no_setting); }
                }
            });
        }
    }

    /**
     * 设置留言信息
     * @param ringtone 0:代表默认， 1:代表自定义
     */
    private void setVoiceLeaveMessageInfo(int ringtone) {
        // The check marks change and the analytics event is logged before the device answers; a
        // failure only shows unknown_error and leaves the marks on the new choice.
        if (currCam == null || leaveMsgInfo == null) { return; }

        if (1 == ringtone) {
            iv_message_setting_default_check.setVisibility(View.INVISIBLE);
            iv_message_setting_custom_check.setVisibility(View.VISIBLE);

            AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Custom", null, currCam);

        }else {
            iv_message_setting_default_check.setVisibility(View.VISIBLE);
            iv_message_setting_custom_check.setVisibility(View.INVISIBLE);

            AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Default", null, currCam);
        }

        showProgress();

        // The new ringtone is stored in the shared leaveMsgInfo first, so the numeric path sends
        // the whole object and the text path reads its fields from there.
        leaveMsgInfo.LeaveMsgRingtone = ringtone;
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            _ellaRaMethod.sendLeaveMessage(currCam.getHandlerNO(), leaveMsgInfo, new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    hideProgress("");
                    String result = data.toString();
                    LogUtil.logError("", "setLeaveMsgInfo" + result);
                }

                // As in the read path, onProgress and onComplete both end in the unknown_error
                // message.
                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.unknown_error); }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.unknown_error); }
                }
            });
        } else {
            // Only three fields go into the text command, and isExistAudiofile is not among them.
            // With isEnable 1, LeaveMsgType 0 and ringtone 1 the string reads
            // cmd=setLeaveMsgInfo&isEnable=1&LeaveMsgType=0&LeaveMsgRingtone=1.
            String cmd = "cmd=setLeaveMsgInfo" + "&isEnable=" + leaveMsgInfo.isEnable + "&LeaveMsgType=" + leaveMsgInfo.LeaveMsgType + "&LeaveMsgRingtone=" + leaveMsgInfo.LeaveMsgRingtone;
            _ellaRaMethod.sendCommand(currCam, cmd, new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    hideProgress("");
                    String result = data.toString();
                    LogUtil.logError("", "setLeaveMsgInfo" + result);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.unknown_error); }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.unknown_error); }
                }
            });
        }
    }

    /**
     * 上传音频至设备
     */
    private void uploadAudioFileToDevice(String tarPath) {
        // The tarPath parameter hides the static field of the same name, and the only caller
        // passes that field. setVoiceFile serves both camera kinds, so there is no UID branch
        // here.
        if (currCam == null) { return; }

        showProgress();

        _ellaRaMethod.setVoiceFile(currCam, tarPath, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                hideProgress("");

                // The archive is removed only in onResult; after the other two callbacks it stays
                // on disk.
                File tarFile = new File(tarPath);
                if (tarFile.exists()) { tarFile.delete(); }

                // Re-reading picks up the device's new isExistAudiofile value and, through that
                // method, switches the ringtone to custom.
                getVoiceLeaveMessageInfo();
            }

            @Override
            public void onProgress(Object data, int progress) {
                hideProgress("");

                if (popwindow != null) { popwindow.showMessage(ly_include, R.string.unknown_error); }
            }

            @Override
            public void onComplete() {
                hideProgress("");

                if (popwindow != null) { popwindow.showMessage(ly_include, R.string.unknown_error); }
            }
        });
    }

    @OnClick({R.id.back, R.id.ly_message_setting_default, R.id.ly_message_setting_custom, R.id.tv_mesage_setting_custom_item_switch, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // Runs after finish() so the exit uses the hold and out_to_right animations
                // instead of the default ones.
                overridePendingTransition(R.anim.hold, R.anim.out_to_right);
                break;
            case R.id.ly_message_setting_default: // 打开默认
                setVoiceLeaveMessageInfo(0);
                break;
            case R.id.ly_message_setting_custom: // 打开自定义
                setVoiceLeaveMessageInfo(1);
                break;
            case R.id.tv_mesage_setting_custom_item_switch: // 删除留言录音文件
                // The swipe row is closed before the confirm dialog opens, so it is not left open
                // if the user cancels.
                sl_message_setting_custom.setStatus(SwipeListLayout.Status.Close, true);
                showDeleteCustomConfirmDialog();
                break;
            case R.id.btn_save:

                // On API levels above Q only RECORD_AUDIO is requested; lower levels also ask for
                // WRITE_EXTERNAL_STORAGE. The break inside this block keeps the second request
                // from running too.
                if (android.os.Build.VERSION.SDK_INT> Build.VERSION_CODES.Q) {
                    PermissionRequest request = PermissionRequest.newInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.permissions_request_record_audio_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.permissions_request_record_audio_message)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.RECORD_AUDIO)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List deniedPermissions) {
                                    // request is the enclosing local, captured by this callback;
                                    // on denial the user is pointed to the system settings and
                                    // true is returned.
                                    if (request != null) {
                                        request.showSettingsRationale(new PermissionRationale(getString(R.string.permissions_request_setting_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.permissions_request_record_audio_setting_message)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    // With no message info nothing opens; when a recording already
                                    // exists, the overwrite prompt comes before the record dialog.
                                    if (leaveMsgInfo != null) {
                                        if (leaveMsgInfo.isExistAudiofile == 1) {
                                            showOverwriteAlertDialog();
                                        } else {
                                            showVoiceRecordDialog();
                                        }
                                    }
                                }
                            });
                    request.request();
                    break;
                }

                // Same flow as the block above, with the storage permission added to the list.
                PermissionRequest request = PermissionRequest.newInstance();
                request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                        .setRationale(new PermissionRationale(getString(R.string.permissions_request_record_audio_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.permissions_request_record_audio_message)))
                        .setShowRationale(true)
                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onDenied(int requestCode, List deniedPermissions) {
                                if (request != null) {
                                    request.showSettingsRationale(new PermissionRationale(getString(R.string.permissions_request_setting_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.permissions_request_record_audio_setting_message)));
                                }
                                return true;
                            }

                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                if (leaveMsgInfo != null) {
                                    if (leaveMsgInfo.isExistAudiofile == 1) {
                                        showOverwriteAlertDialog();
                                    } else {
                                        showVoiceRecordDialog();
                                    }
                                }
                            }
                        });
                request.request();

                break;
            default:
                break;
        }
    }

    /**
     * 删除自定义录音确认弹窗
     */
    private void showDeleteCustomConfirmDialog() {
        // The one-button confirm layout is reused with both buttons labelled; confirm dismisses
        // the dialog before starting the device delete.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_confirm_one_button);
        dialog.show();

        TextView bt_cancel = (TextView) dialog.findViewById(R.id.bt_cancel);
        TextView bt_confirm = (TextView) dialog.findViewById(R.id.bt_confirm);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        bt_confirm.setText(R.string.confirm);
        bt_cancel.setText(R.string.cancel);
        message.setText(R.string.record_audio_delete_alert);

        bt_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            removeVoiceMessageFile();
        });
        bt_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 是否重新采集确认弹窗
     */
    private void showOverwriteAlertDialog() {
        // Shown only when a recording exists; confirm goes on to the record dialog, and cancel
        // leaves the old file on the device.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_confirm_one_button);
        dialog.show();

        TextView bt_cancel = (TextView) dialog.findViewById(R.id.bt_cancel);
        TextView bt_confirm = (TextView) dialog.findViewById(R.id.bt_confirm);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        bt_confirm.setText(R.string.overwrite);
        bt_cancel.setText(R.string.cancel);
        message.setText(R.string.record_audio_overwritten_alert);

        bt_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            showVoiceRecordDialog();
        });
        bt_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 停止录音结果展示
     */
    private void showRecordFinishDialog() {
        // Posted from RecordSaveTask once the tar step has run; confirm uploads the archive, and
        // cancel leaves it on disk.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_confirm_one_button);
        dialog.show();

        TextView bt_cancel = (TextView) dialog.findViewById(R.id.bt_cancel);
        TextView bt_confirm = (TextView) dialog.findViewById(R.id.bt_confirm);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        bt_confirm.setText(R.string.confirm);
        bt_cancel.setText(R.string.cancel);
        message.setText(R.string.audio_recording_upload_alert);

        bt_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            uploadAudioFileToDevice(tarPath);
        });
        bt_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The record button's selected state is the toggle: unselected starts a recording and the
     * countdown, and selected stops both. Stopping by either path calls stopRecord, which also
     * dismisses this bottom dialog.
     */
    private void showVoiceRecordDialog() {
        AppCompatDialog dialog = showBottomDialog(R.layout.activity_dialog_voice_record);

        TextView tv_record_time = (TextView) dialog.findViewById(R.id.tv_record_time);
        ImageView iv_recording = (ImageView) dialog.findViewById(R.id.iv_recording);
        ImageView iv_record = (ImageView) dialog.findViewById(R.id.iv_record);
        TextView tv_recode_desc = (TextView) dialog.findViewById(R.id.tv_recode_desc);
        View v_record_space = dialog.findViewById(R.id.v_record_space);

        // anim_record has to be an animation list, because both branches cast the image's drawable
        // to AnimationDrawable.
        iv_recording.setImageResource(R.drawable.anim_record);

        iv_record.setOnClickListener(view -> {

            if (iv_record.isSelected()) {
                iv_record.setBackgroundResource(R.drawable.shape_start_record);
                v_record_space.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_recording.getDrawable()).stop();
                iv_recording.setVisibility(View.GONE);
                iv_record.setSelected(false);
                // Resets the label to the full five seconds shown before the next start.
                tv_record_time.setText("5s");
                // Cancelling here stops onFinish from firing later and calling stopRecord a second
                // time.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                tv_recode_desc.setText(R.string.record_audio_tap_icon_to_start);
                stopRecord();
            } else {
                iv_record.setBackgroundResource(R.drawable.shape_stop_record);
                v_record_space.setVisibility(View.GONE);
                iv_recording.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_recording.getDrawable()).start();
                tv_recode_desc.setText(R.string.record_audio_tap_icon_to_stop);
                iv_record.setSelected(true);
                // Recording starts before the timer is created, and the timer starts even if the
                // recorder failed to initialize.
                startRecord();
                // 录制计时
                timer = new CountDownTimer(TOTAL_TIME, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tv_record_time != null) {
                            String time = (millisUntilFinished / 1000 + 1) + "s";
                            tv_record_time.setText(time);
                        }
                    }

                    // Auto-stop after TOTAL_TIME does the same reset as a manual stop, without
                    // cancelling the timer, which has already run out.
                    @Override
                    public void onFinish() {
                        iv_record.setBackgroundResource(R.drawable.shape_start_record);
                        v_record_space.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) iv_recording.getDrawable()).stop();
                        iv_recording.setVisibility(View.GONE);
                        iv_record.setSelected(false);
                        tv_record_time.setText("5s");
                        stopRecord();
                    }
                }.start();
            }
        });
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // Builds a fresh recorder each time. Only a recorder in STATE_INITIALIZED starts
        // recording, sets isRecord and launches RecordSaveTask. isRecord must be true before the
        // thread starts, or the writer loop could see false and exit at once.
        AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Recording", null, currCam);
        creatAudioRecord();
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) { // audioRecord初始化成功
            audioRecord.startRecording();
            isRecord = true;
            new Thread(new RecordSaveTask()).start();
        } else {
            // On failure no thread runs and no file is made; the later stopRecord still releases
            // the recorder through close().
            LogUtil.logError("", "audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // close() clears isRecord, which ends the writer thread's loop and lets RecordSaveTask go
        // on to packing; the bottom dialog is dismissed at the same time.
        close();
        dismissBottomDialog();
    }

    /**
     * Written on the UI thread by startRecord and close(), and read by the writer thread in its
     * loop; volatile makes the UI thread's write visible to that thread.
     */
    private volatile boolean isRecord = false;

    /**
     * Runs on the RecordSaveTask thread. It starts a new PCM file at pcmFilePath, deleting any old
     * one, and appends each chunk the recorder delivers until isRecord turns false. Each read asks
     * for bufferSizeInBytes, the minimum size, while the recorder's own buffer is fifteen times
     * that.
     */
    private void writeDateTOFile() {
        byte[] audiodata = new byte[bufferSizeInBytes]; // new一个byte数组用来存一些字节数据，大小为缓冲区大小
        FileOutputStream fos = null;
        int readsize = 0;
        // Local copy, so close() setting the field to null does not change the reference the loop
        // reads from; the loop ends through isRecord instead.
        AudioRecord recorder = audioRecord;
        try {
            File file = new File(pcmFilePath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The writer thread keeps reading while isRecord is true, and close() on the UI thread is
        // what clears it. Only a read returning a positive count writes, and only the bytes it
        // read.
        while (isRecord == true && recorder != null) {
            readsize = recorder.read(audiodata, 0, bufferSizeInBytes);
            if (readsize > 0) {
                try {
                    fos.write(audiodata, 0, readsize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            fos.close();// 关闭写入流
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建录音对象
     */
    private void creatAudioRecord() {
        // 获取音频录制最小缓冲区大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // The recorder's internal buffer holds fifteen minimum sizes; a minimum of 640 bytes, for
        // example, gives 9600. bufferSizeInBytes keeps the minimum, which the writer uses per read
        // and convertPcmToWav receives.
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes * 15);

    }

    /**
     * 关闭
     */
    private void close() {
        // A second call does nothing, because the field is null by then. isRecord is cleared first
        // so the writer loop stops; stop() runs only on an initialized recorder, while release()
        // runs on any recorder.
        if (audioRecord != null) {
            isRecord = false;
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * 保存录音信息到文件任务
     */
    class RecordSaveTask implements Runnable {
        /**
         * The steps depend on each other in order: the raw data must be complete before the WAV is
         * made, the WAV before its checksum, and both before the tar. The scratch files are then
         * deleted, so only the tar is kept for upload.
         */
        @Override
        public void run() {
            writeDateTOFile();// 往文件中写入裸数据
            // Receives the same sample rate the recorder used, together with the minimum buffer
            // size.
            FileUtil.convertPcmToWav(pcmFilePath, wavFilePath, sampleRateInHz, bufferSizeInBytes);//将pcm格式的音频转换成wav格式的音频
            // The checksum line is the hash, two spaces, then the bare WAV name, which is the
            // layout that md5sum's check mode reads.
            FileUtil.writeTestFile(FileUtil.md5OfFile(wavFilePath) + "  diyleaveamsg.wav", wavMD5SumFilePath); /*将wav 文件md5值写入到md5文件*/

            String[] needTarFiles = new String[] {wavFilePath, wavMD5SumFilePath};

            try {
                // A failed tar is only printed; the scratch files are still deleted and the finish
                // dialog still appears.
                FileUtil.tarFiles(needTarFiles, tarPath); /*打包*/
            } catch (Exception e) {
                e.printStackTrace();
            }

            File pcmFile = new File(pcmFilePath);
            File wavFile = new File(wavFilePath);
            File wavMD5SumFile = new File(wavMD5SumFilePath);
            if (pcmFile.exists()) { pcmFile.delete(); }
            if (wavFile.exists()) { wavFile.delete(); }
            if (wavMD5SumFile.exists()) { wavMD5SumFile.delete(); }

            // Views may only be touched on the UI thread, so the finish dialog is posted to
            // mainThread.
            mainThread.post(() -> {
                VoiceMessageSettingActivity.this.showRecordFinishDialog();
            });
        }
    }

    /**
     * 删除留言录音文件
     */
    private void removeVoiceMessageFile() {
        // Deletes the recording on the device. On success the row is hidden, and
        // setVoiceLeaveMessageInfo(0) sets the ringtone back to default and sends the settings.
        // The isExistAudiofile value kept in leaveMsgInfo is not changed here. onProgress and
        // onComplete show the device_clean_out_of_space_fail message.
        if (currCam == null || leaveMsgInfo == null) { return; }

        showProgress();
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            _ellaRaMethod.removeLeaveMsgFile(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    hideProgress("");
                    String result = data.toString();
                    LogUtil.logError("", "removeMessageFile" + result);

                    sl_message_setting_custom.setVisibility(View.GONE);
                    setVoiceLeaveMessageInfo(0); // 删除流程: remove后，将LeaveMsgRingtone置为0
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.device_clean_out_of_space_fail); }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.device_clean_out_of_space_fail); }
                }
            });
        } else {
            _ellaRaMethod.sendCommand(currCam, "cmd=removeMessageFile", new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    hideProgress("");
                    String result = data.toString();
                    LogUtil.logError("", "removeMessageFile" + result);

                    sl_message_setting_custom.setVisibility(View.GONE);
                    setVoiceLeaveMessageInfo(0); // 删除流程: remove后，将LeaveMsgRingtone置为0
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.device_clean_out_of_space_fail); }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) { popwindow.showMessage(ly_include, R.string.device_clean_out_of_space_fail); }
                }
            });
        }
    }

}
