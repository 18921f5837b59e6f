/*
 * Lets the user pick whether the current camera plays its default alarm sound or a custom
 * recording, and records, packages and uploads that recording. create binds the views and reads
 * the camera from the application cache. It then queries the device with getAlarmTone, and the
 * parsed AlarmToneType and CustomAlarm fields drive loadVoiceLeaveMessageView; each device call
 * that succeeds updates those fields and redraws. Recording is a five-second AudioRecord capture
 * whose bytes a background RecordSaveTask writes to PCM, converts to a WAV plus checksum file
 * packed into a tar, then posts a confirm dialog that uploads the tar and selects the custom tone.
 * The UI thread and that task share the recorder through isRecord and the activity lock.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.FileUtil;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.Camera;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.log.LogUtil;

/**
 * 报警声音设置（系统默认/自定义声音）
 *
 */
public class AlarmSoundSettingActivity extends BaseActivity {
    private final String TAG = "VoiceLeaveMessageActivity";

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.iv_message_setting_default_check)
    ImageView iv_message_setting_default_check;
    @BindView(R.id.iv_message_setting_custom_check)
    ImageView iv_message_setting_custom_check;
    @BindView(R.id.sl_message_setting_custom)
    SwipeListLayout sl_message_setting_custom;

    /**
     * Sends text commands and files to the camera; each reply is handled inside the
     * CommandCallback passed with the call.
     */
    private CameraCommands cameraCommands;
    private Camera currCam;

    /**
     * Device state mirrored from replies: AlarmToneType 1 means the custom sound is selected and
     * any other value means the default; CustomAlarm 1 means a custom recording exists on the
     * device. Both start at 0 and change only in device reply callbacks.
     */
    int AlarmToneType, CustomAlarm;


    @Override
    public void create() {
        setContentView(R.layout.activity_alarm_sound_setting);
        ButterKnife.bind(this);

        // Must run before getAlarmTone, which reads the cameraCommands and currCam fields set
        // here.
        initControl();

        getAlarmTone();
    }

    @OnClick({R.id.ll_message_setting_default, R.id.ll_message_setting_custom, R.id.iv_navigate_back, R.id.tv_message_setting_custom_delete,
            R.id.tv_message_setting_custom_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_message_setting_default://系统默认
                // Only the request is sent here; the checkmarks move in the setAlarmTone reply, so
                // a failed call leaves the old selection shown.
                setAlarmTone(0);
                break;
            case R.id.ll_message_setting_custom://自定义声音
                setAlarmTone(1);
                break;
            case R.id.iv_navigate_back://返回
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.tv_message_setting_custom_delete://删除
                // Closes the swiped row that exposed the delete button before the confirmation
                // dialog opens.
                sl_message_setting_custom.setStatus(SwipeListLayout.Status.Close, true);
                showDeleteCustomConfirmDialog();
                break;
            case R.id.tv_message_setting_custom_record://录音
                // Above Android 10 only the microphone permission is requested; older versions
                // also request external storage write access, and the recording is stored as files
                // under AppGlobals.appFolderPath.
                if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)) {
                    final PermissionRequest r2 = PermissionRequest.newInstance();
                    r2.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.noti_using_mic), "“" + getString(R.string.common_name) + "”" + getString(R.string.perm_when_using_video)))
                            .setRationaleEnabled(true)
                            .setPermissions(Manifest.permission.RECORD_AUDIO)
                            .setCallback(new PermissionCallback() { // 监听结果回调
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    // 我们要自定义 denied 后面显示文字
                                    if (r2 != null) {
                                        // Replaces the text shown after a denial with one that
                                        // names the microphone.
                                        r2.setDeniedRationale(new PermissionRationale(
                                                AlarmSoundSettingActivity.this.getString(R.string.perm_denied),
                                                "“" + AlarmSoundSettingActivity.this.getString(R.string.common_name) + "”" + AlarmSoundSettingActivity.this.getString(R.string.perm_when_using_mic)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    // When the device already holds a custom sound, the user is
                                    // first warned that a new recording replaces it.
                                    if (CustomAlarm == 1) {
                                        showOverwriteAlertDialog();
                                    } else {
                                        showVoiceRecordDialog();
                                    }
                                }
                            });
                    r2.request();
                } else {
                    final PermissionRequest r2 = PermissionRequest.newInstance();
                    r2.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.noti_using_mic), "“" + getString(R.string.common_name) + "”" + getString(R.string.perm_when_using_video)))
                            .setRationaleEnabled(true)
                            .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() { // 监听结果回调
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    // 我们要自定义 denied 后面显示文字
                                    if (r2 != null) {
                                        r2.setDeniedRationale(new PermissionRationale(
                                                AlarmSoundSettingActivity.this.getString(R.string.perm_denied),
                                                "“" + AlarmSoundSettingActivity.this.getString(R.string.common_name) + "”" + AlarmSoundSettingActivity.this.getString(R.string.perm_when_using_mic)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    if (CustomAlarm == 1) {
                                        showOverwriteAlertDialog();
                                    } else {
                                        showVoiceRecordDialog();
                                    }
                                }
                            });
                    r2.request();
                }
                break;
            default:
                break;
        }
    }

    private void initControl() {
        cameraCommands = new EllaRaMethodImpl();

        // May be null when no camera is cached; every device call below then returns without doing
        // anything.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        navigate_title.setText(R.string.fm_custom_alarm_sound);
    }

    private void getAlarmTone() {
        if (currCam == null) {
            return;
        }

        showProgress();

        /** 设备端接口请求*/
        cameraCommands.sendCommand(currCam, "cmd=getAlarmTone", new CommandCallback() {
            @Override
            public void onResult(Object object) {
                hideProgress("");

                // The reply is XML read by plain string search. The offsets 15 and 13 are the
                // lengths of the opening tags, so '<AlarmToneType>1</AlarmToneType>' yields '1'. A
                // missing tag leaves its field unchanged, and a non-numeric value throws inside
                // the try, which keeps anything parsed before it.
                String parseXml = object.toString();
                LogUtil.logError("", "getAlarmTone" + parseXml);
                try {
                    if (parseXml.contains("<AlarmToneType>") && parseXml.contains("</AlarmToneType>"))
                        AlarmToneType = Integer.parseInt(parseXml.substring(parseXml.indexOf("<AlarmToneType>") + 15, parseXml.indexOf("</AlarmToneType>")));
                    if (parseXml.contains("<CustomAlarm>") && parseXml.contains("</CustomAlarm>"))
                        CustomAlarm = Integer.parseInt(parseXml.substring(parseXml.indexOf("<CustomAlarm>") + 13, parseXml.indexOf("</CustomAlarm>")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Redraws even when parsing failed, showing whatever values the fields hold.
                loadVoiceLeaveMessageView();
            }

            // onComplete and onProgress both end the wait and show the failure message; only
            // onResult is treated as success in these callbacks.
            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.fal_service_unreachable_2);
                }
            }

            @Override
            public void onProgress(Object object, int progress) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.fal_service_unreachable_2);
                }
            }
        });
    }

    private void setAlarmTone(final int toneType) {
        if (currCam == null) {
            return;
        }

        showProgress();

        /** 设备端接口请求*/
        String command = "cmd=setAlarmTone&" + "AlarmToneType=" + toneType;
        cameraCommands.sendCommand(currCam, command, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                hideProgress("");

                String parseXml = object.toString();
                LogUtil.logError("", "setAlarmTone" + parseXml);
                // A null view field means the bindings were cleared, so the reply is dropped
                // without changing state or UI.
                if (iv_message_setting_default_check == null) {
                    return;
                }

                // The requested type is stored without reading the reply body, so any onResult
                // counts as applied.
                AlarmToneType = toneType;
                loadVoiceLeaveMessageView();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.fal_service_unreachable_3);
                }
            }

            @Override
            public void onProgress(Object object, int progress) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.fal_service_unreachable_3);
                }
            }
        });
    }

    private void loadVoiceLeaveMessageView() {
        if (iv_message_setting_custom_check == null) {
            return;
        }

        if (AlarmToneType == 1) {//自定义
            iv_message_setting_default_check.setVisibility(View.INVISIBLE);
            iv_message_setting_custom_check.setVisibility(View.VISIBLE);
        } else {//系统默认
            iv_message_setting_default_check.setVisibility(View.VISIBLE);
            iv_message_setting_custom_check.setVisibility(View.INVISIBLE);
        }

        // The swipe row for the custom sound is removed from the layout (GONE) when the device
        // reports none.
        if (CustomAlarm == 1) {//是否有自定义
            sl_message_setting_custom.setVisibility(View.VISIBLE);
        } else {
            sl_message_setting_custom.setVisibility(View.GONE);
        }
    }

    private void removeVoiceMessageFile() {
        if (currCam == null) {
            return;
        }

        showProgress();

        /** 设备端接口请求*/
        cameraCommands.sendCommand(currCam, "cmd=removeMessageFile", new CommandCallback() {
            @Override
            public void onResult(Object object) {
                hideProgress("");

                String parseXml = object.toString();
                LogUtil.logError("", "removeMessageFile" + parseXml);

                // The flag is cleared before the tone is forced back to default, so the redraw in
                // that reply hides the custom row.
                CustomAlarm = 0;

                setAlarmTone(0);
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.tt_remove_custom_alarm_sound_failed);
                }
            }

            @Override
            public void onProgress(Object object, int progress) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.tt_remove_custom_alarm_sound_failed);
                }
            }
        });
    }

    /**
     * 弹出确认删除dialog
     */
    private void showDeleteCustomConfirmDialog() {
        final Dialog customDialog = new Dialog(this, R.style.call_dialog);
        customDialog.setContentView(R.layout.message_dialog);
        customDialog.show();
        // Set after show, so the back key and outside taps cannot close the dialog; only its two
        // buttons dismiss it.
        customDialog.setCancelable(false);
        TextView cancelButton = (TextView) customDialog.findViewById(R.id.message_dialog_btn_cancel);
        TextView okButton = (TextView) customDialog.findViewById(R.id.message_dialog_btn_ok);
        TextView textview = (TextView) customDialog.findViewById(R.id.tv_message_dialog_content);

        okButton.setText(R.string.tt_call_dialog_ok);
        cancelButton.setText(R.string.tt_call_dialog_cancel);
        textview.setText(R.string.fm_delete_custom_sound_leave_message);

        okButton.setOnClickListener(v -> {
            customDialog.dismiss();
            // Removal starts only after confirmation; it also resets the selection to default when
            // it succeeds.
            removeVoiceMessageFile();
        });

        cancelButton.setOnClickListener(v -> customDialog.dismiss());
    }

    /**
     * 弹出覆盖提示dialog
     */
    private void showOverwriteAlertDialog() {
        final Dialog customDialog = new Dialog(this, R.style.call_dialog);
        customDialog.setContentView(R.layout.message_dialog);
        customDialog.show();
        customDialog.setCancelable(false);
        TextView cancelButton = (TextView) customDialog.findViewById(R.id.message_dialog_btn_cancel);
        TextView okButton = (TextView) customDialog.findViewById(R.id.message_dialog_btn_ok);
        TextView textview = (TextView) customDialog.findViewById(R.id.tv_message_dialog_content);

        okButton.setText(R.string.fm_new_custom_sound_leave_message);
        cancelButton.setText(R.string.tt_call_dialog_cancel);
        textview.setText(R.string.fm_overwrite_custom_sound_leave_message);

        okButton.setOnClickListener(v -> {
            customDialog.dismiss();
            // Recording opens only after the user accepts that the existing custom sound will be
            // replaced.
            showVoiceRecordDialog();
        });

        cancelButton.setOnClickListener(v -> customDialog.dismiss());
    }

    /**
     * 弹出录音完成、确认发送到设备的dialog
     */
    private void showRecordFinishDialog() {
        final Dialog customDialog = new Dialog(this, R.style.call_dialog);
        customDialog.setContentView(R.layout.message_dialog);
        customDialog.show();
        TextView cancelButton = (TextView) customDialog.findViewById(R.id.message_dialog_btn_cancel);
        TextView okButton = (TextView) customDialog.findViewById(R.id.message_dialog_btn_ok);
        TextView textview = (TextView) customDialog.findViewById(R.id.tv_message_dialog_content);
        customDialog.setCancelable(false);

        okButton.setText(R.string.tt_call_dialog_ok);
        cancelButton.setText(R.string.tt_call_dialog_cancel);
        textview.setText(R.string.fm_file_sent_to_cam_remind);

        okButton.setOnClickListener(v -> {
            customDialog.dismiss();
            // Uploads the tar built by RecordSaveTask; if the user cancels, the tar stays on disk,
            // because it is deleted only after a successful upload.
            uploadAudioFileToDevice(tarPath);
        });
        cancelButton.setOnClickListener(v -> {
            customDialog.dismiss();
        });
    }

    /**
     * Countdown for the current recording, kept in a field so a manual stop can cancel it before
     * it fires onFinish.
     */
    private CountDownTimer timer;

    /**
     * 弹出录制语音提示dialog
     */
    private void showVoiceRecordDialog() {
        // The sheet is closed through dismissBottomDialog in stopRecord, both when the user stops
        // and when the countdown ends.
        BottomSheetDialog dialog = showBottomDialog(R.layout.record_wave_dialog);
        TextView tv_voice_play_time = (TextView) dialog.findViewById(R.id.tv_voice_play_time);
        ImageView iv_voice_play_status = (ImageView) dialog.findViewById(R.id.iv_voice_play_status);
        ImageView iv_voice_play = (ImageView) dialog.findViewById(R.id.iv_voice_play);
        TextView tv_voice_play_status = (TextView) dialog.findViewById(R.id.tv_voice_play_status);
        View ivMicrophone = dialog.findViewById(R.id.iv_microphone);
        iv_voice_play_status.setImageResource(R.drawable.message_voice_record_anim);

        // The button toggles on its selected state: selected means a recording is in progress.
        iv_voice_play.setOnClickListener(v -> {
            //再次点击停止
            if (iv_voice_play.isSelected()) {
                iv_voice_play.setBackgroundResource(R.drawable.message_start_play);
                ivMicrophone.setVisibility(View.VISIBLE);
                AnimationDrawable drawable = (AnimationDrawable) iv_voice_play_status.getDrawable();
                drawable.stop();
                iv_voice_play_status.setVisibility(View.GONE);

                iv_voice_play.setSelected(false);
                tv_voice_play_time.setText("5s");
                // Cancelling here keeps onFinish from calling stopRecord a second time after a
                // manual stop.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                tv_voice_play_status.setText(R.string.fm_click_record_custom_leave_message);

                stopRecord();
            } else {
                // Blocks dismissing the sheet while recording; once recording starts, it closes
                // only through stopRecord.
                dialog.setCancelable(false);

                iv_voice_play.setBackgroundResource(R.drawable.message_stop_play);
                ivMicrophone.setVisibility(View.GONE);
                iv_voice_play_status.setVisibility(View.VISIBLE);
                AnimationDrawable drawable = (AnimationDrawable) iv_voice_play_status.getDrawable();
                drawable.start();
                tv_voice_play_status.setText(R.string.fm_recording_audio_file);

                iv_voice_play.setSelected(true);

                //录制五秒
                startRecord();

                timer = new CountDownTimer(TOTAL_TIME, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (tv_voice_play_time != null) {
                            // Rounds the remaining time up to whole seconds: 4300 ms left shows 5s
                            // and 300 ms left shows 1s.
                            String time = ((millisUntilFinished / 1000) + 1) + "s";
                            tv_voice_play_time.setText(time);
                        }
                    }

                    // Runs when five seconds pass without a second tap, and ends the recording the
                    // same way as a manual stop.
                    public void onFinish() {
                        iv_voice_play.setBackgroundResource(R.drawable.message_start_play);
                        ivMicrophone.setVisibility(View.VISIBLE);
                        AnimationDrawable drawable = (AnimationDrawable) iv_voice_play_status.getDrawable();
                        drawable.stop();
                        iv_voice_play_status.setVisibility(View.GONE);

                        iv_voice_play.setSelected(false);
                        tv_voice_play_time.setText("5s");

                        stopRecord();
                    }
                }.start();
            }
        });
    }


    /**
     * Recording length in milliseconds for the CountDownTimer; the "5s" label resets in the dialog
     * are written separately and match it.
     */
    private final long TOTAL_TIME = 5000;

    /******************************************************************* 录音 */
    private AudioRecord audioRecord;  //录制声音
    /**
     * Lets RecordSaveTask hand its result back to the UI thread, where the finish dialog is
     * created.
     */
    private Handler mainThread = new Handler(Looper.getMainLooper());
    private int audioSource = MediaRecorder.AudioSource.MIC;  //设置录制音频的源为麦克风
    //设置采样率
    private static int sampleRateInHz = 8000;

    //设置通道
    private static int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;

    //量化的精度，录制的声音以什么形式存。ENCODING_PCM_16BIT为16bit每次存。ENCODING_PCM_8BIT为8bit每次存。
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Set by creatAudioRecord from getMinBufferSize; it is also the chunk size for each read and
     * is passed to the WAV conversion.
     */
    private int bufferSizeInBytes = 0;  //每次录制的缓冲大小,每次获取音频允许的最小数据大小。
    //pcmFilePath 存放pcm文件的路径
    private static final String pcmFilePath = AppGlobals.appFolderPath + "diyleaveamsg.pcm";
    private static final String wavFilePath = AppGlobals.appFolderPath + "diyleaveamsg.wav";
    private static final String wavMD5SumFilePath = AppGlobals.appFolderPath + "diyleaveamsg.wav.md5";
    /**
     * The only file RecordSaveTask leaves behind. It holds the WAV and its checksum, and it is
     * deleted after a successful upload.
     */
    private static final String tarPath = AppGlobals.appFolderPath + "xxx.tar";
    /**
     * volatile so the save thread's loop sees close() on the UI thread setting it false.
     */
    private volatile boolean isRecord = false;  //是否录音
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 0x01;

    /**
     * 释放资源
     */
    private synchronized void close() {
        // isRecord is cleared before release, and this method holds the same lock as the read in
        // writeDateTOFile, so the save thread cannot read from a released or null recorder.
        if (audioRecord != null) {
            isRecord = false;
            // stop is called only on an initialized recorder; release runs in both cases.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * 创建录音
     */
    private void creatAudioRecord() {
        //根据上述设置的值，计算每次录制的最小缓冲大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig,
                audioFormat);

        // 创建AudioRecord对象
        audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes * 15);
    }


    /**
     * 开始录音
     */
    private void startRecord() {
        creatAudioRecord();
        // If the recorder fails to initialize, nothing is captured and no save task starts, so the
        // finish dialog never appears even though the UI countdown still runs.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            isRecord = true;
            // The save thread blocks in writeDateTOFile until stopRecord clears isRecord, then
            // builds the files.
            new Thread(new RecordSaveTask()).start();  //开启存储录音文件线程
        } else {
            LogUtil.logError("", "audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Releasing the recorder ends the save thread's read loop, which lets the file packaging
        // begin.
        close(); //关闭录音
        dismissBottomDialog();
    }

    /**
     * 保存录音，转为wav并与md5文件一起打包为tar文件
     */
    class RecordSaveTask implements Runnable {
        @Override
        public void run() {
            // Returns only after recording stops, so the conversion below sees the complete PCM
            // data.
            writeDateTOFile();

            FileUtil.convertPcmToWav(pcmFilePath, wavFilePath, sampleRateInHz, bufferSizeInBytes);
            // The checksum file holds one line in md5sum style: the hex digest, two spaces and the
            // WAV name as stored in the tar.
            FileUtil.writeTestFile(FileUtil.md5OfFile(wavFilePath) + "  " + "diyleaveamsg.wav", wavMD5SumFilePath);

            String srcFilePaths[] = new String[]{wavFilePath, wavMD5SumFilePath};
            try {
                // A tar failure is only logged; the finish dialog is still posted, and the upload
                // then uses whatever file is at tarPath.
                FileUtil.tarFiles(srcFilePaths, tarPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The PCM, WAV and checksum files are intermediates and are removed once the tar has
            // been attempted.
            File fPcm = new File(pcmFilePath);
            File fWav = new File(wavFilePath);
            File fMd5Sum = new File(wavMD5SumFilePath);
            if (fPcm.exists()) {
                fPcm.delete();
            }
            if (fWav.exists()) {
                fWav.delete();
            }
            if (fMd5Sum.exists()) {
                fMd5Sum.delete();
            }

            // Dialogs must be built on the UI thread, so the result is posted through the
            // main-looper handler.
            mainThread.post(() -> notifyRecordFinished());
        }

        private void notifyRecordFinished() {
            showRecordFinishDialog();
        }
    }

    /**
     * 将录音数据写入pcm文件
     */

    private void writeDateTOFile() {
        // Each read fills at most one minimum-size chunk; the recorder's internal buffer is 15
        // times larger.
        byte[] audioData = new byte[bufferSizeInBytes];
        int readSize = 0;

        FileOutputStream buffer = null;

        try {
            File buildDir = new File(pcmFilePath);
            // Removes any PCM left from an earlier recording before a new stream opens on the
            // path.
            if (buildDir.exists()) {
                buildDir.delete();
            }
            buffer = new FileOutputStream(buildDir);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the file cannot be opened, the loop below still drains audio until stop but
            // writes nothing.
            buffer = null;
        }

        while (isRecord == true) {
            // The lock and the recheck of isRecord pair with close(): without them, a read could
            // run on a recorder that close had just released and set to null.
            synchronized (this) {
                if (!isRecord) {
                    break;
                }
                // Blocks until audio is available; readSize can be a negative error code, which
                // the check below filters out.
                readSize = audioRecord.read(audioData, 0, bufferSizeInBytes);
            }
            // A read that returns an error code or no data is skipped rather than written.
            if (readSize > 0 && buffer != null) {
                try {
                    buffer.write(audioData, 0, readSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            if (buffer != null) {
                buffer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadAudioFileToDevice(String tarPath){
        if (currCam == null) {
            return;
        }

        showProgress();

        /** 设备端接口请求*/
        cameraCommands.setVoiceFile(currCam, tarPath, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                hideProgress("");

                // Removes the uploaded tar so that only the device keeps the recording.
                File file = new File(tarPath);
                if (file.exists()) {
                    file.delete();
                }

                // Marks the custom sound as present before selecting it, so the setAlarmTone(1)
                // reply shows both the custom row and its checkmark.
                CustomAlarm = 1;

                setAlarmTone(1);
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.fal_service_unreachable_3);
                }
            }

            @Override
            public void onProgress(Object object, int progress) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.fal_service_unreachable_3);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }
}
