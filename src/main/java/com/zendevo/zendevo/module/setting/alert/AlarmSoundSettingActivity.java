/*
 * Records a short voice alert from the microphone, packages it, and sends it to the current
 * camera. It also reads, enables or removes the camera's stored message through text commands.
 * Tapping the sound switch in the bottom sheet starts an AudioRecord and a RecordTask thread,
 * which drains samples to a PCM file until the five-second CountDownTimer or a second tap calls
 * stopRecord. The thread then converts the PCM to WAV, writes an MD5 sum, tars both files and
 * posts an upload prompt to the main thread. A successful upload chains into
 * getVoiceLeaveMessageInfo, which reloads the view and enables the message. The main thread and
 * the recording thread share audioRecord, isRecord and bufferSizeInBytes, and close() leaves the
 * final release of the recorder to whichever side still holds it.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import app.log.LogUtil;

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

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AlarmSoundSettingActivity extends BaseActivity {
    /**
     * Every intermediate file of a recording sits beside the tar under AppGlobals.appFolderPath, and
     * RecordTask deletes all of them, leaving only the tar.
     */
    private static final String pcmFilePath = AppGlobals.appFolderPath + "diyleaveamsg.pcm";
    /**
     * Created fresh for each take by creatAudioRecord. The recording thread reads it through a
     * local copy, because close() sets this field to null while that thread may still be reading.
     */
    private AudioRecord audioRecord;
    /**
     * Read from the application cache in initControl. When it is null, every device command method
     * returns before showing progress, so nothing is sent.
     */
    private Camera currCam;
    /**
     * Minimum buffer size reported by AudioRecord.getMinBufferSize. writeDateTOFile reads in
     * chunks of this size, and RecordTask passes it on to the WAV conversion.
     */
    private int bufferSizeInBytes = 0;
    /**
     * Kept so that a tap that stops a take early can cancel the countdown; otherwise onFinish
     * would call stopRecord a second time.
     */
    private CountDownTimer timer;
    /**
     * Written on the main thread by startRecord and close, and polled by the recording thread's
     * loop. It is volatile so that the stop becomes visible on that thread.
     */
    private volatile boolean isRecord = false;
    private final String TAG = "VoiceLeaveMessageActivity";
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private CameraCommands _ellaRaMethod = null;
    /**
     * Lets RecordTask hand work back to the UI thread, where dialogs must be created.
     */
    private Handler mainThread = new Handler(Looper.getMainLooper());
    private final long TOTAL_TIME = 5000;
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    /**
     * 8000 Hz, mono (AudioFormat.CHANNEL_IN_DEFAULT) and 16-bit PCM (AudioFormat.ENCODING_PCM_16BIT)
     * give 8000 × 2 = 16000 bytes per second, so a full 5 s take is about 80000 bytes of PCM.
     */
    private static int sampleRateInHz = 8000;
    private static int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    @BindView
    TextView navigate_title;
    /**
     * The MD5 file holds one line in md5sum text form: the hash, two spaces and the WAV's bare
     * file name. It is tarred alongside the WAV.
     */
    private static final String wavFilePath = AppGlobals.appFolderPath + "diyleaveamsg.wav";
    private static final String wavMD5SumFilePath = AppGlobals.appFolderPath + "diyleaveamsg.wav.md5";
    /**
     * The tar is the only file a finished take leaves behind, and a successful upload deletes it.
     */
    private static final String tarPath = AppGlobals.appFolderPath + "xxx.tar";

    /**
     * Stops the current take and decides who releases the recorder. If a take is running, the
     * recording thread holds the recorder in a local and releases it once its loop sees isRecord
     * false. Releasing here as well would release it twice, so only a recorder that never started
     * recording is released here. Clearing isRecord before stop() lets the loop exit once its
     * pending read returns.
     */
    private void close() {
        if (this.audioRecord != null) {
            boolean recording = this.isRecord;
            this.isRecord = false;
            if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                this.audioRecord.stop();
            }
            if (!recording) {
                this.audioRecord.release();
            }
            this.audioRecord = null;
        }
    }

    private void creatAudioRecord() {
        // The recorder's internal buffer is fifteen times the minimum, while each read takes one
        // minimum-size chunk. For example, a minimum of 640 bytes gives a 9600-byte buffer, about
        // 0.6 s at 16000 bytes per second, which leaves slack if the writer thread falls behind.
        this.bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        this.audioRecord = new AudioRecord(this.audioSource, sampleRateInHz, channelConfig, audioFormat, this.bufferSizeInBytes * 15);
    }

    /**
     * Queries the camera's message info, and only onResult counts as success. It reloads the view
     * and then sends enable=1, so a successful upload ends with the message switched on.
     * onProgress and onComplete are both handled as failures and show the timeout message.
     */
    private void getVoiceLeaveMessageInfo() {
        if (this.currCam == null) {
            return;
        }
        showProgress();
        this._ellaRaMethod.sendCommand(this.currCam, "cmd=getLeaveMsgInfo", new CommandCallback() {
            @Override
            public void onResult(Object result) {
                AlarmSoundSettingActivity.this.hideProgress("");
                LogUtil.logError("", "getLeaveMsgInfo" + result.toString());
                AlarmSoundSettingActivity.this.loadVoiceLeaveMessageView();
                AlarmSoundSettingActivity.this.setVoiceLeaveMessageInfo(1);
            }

            @Override
            public void onProgress(Object object, int progress) {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.fos_checkdev_timeout);
                }
            }

            @Override
            public void onComplete() {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.fos_checkdev_timeout);
                }
            }
        });
    }

    private void initControl() {
        this._ellaRaMethod = new EllaRaMethodImpl();
        // Whatever the cache holds under this key is cast to Camera. A missing entry leaves
        // currCam null, which turns every device command into a no-op.
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // navigate_title is only set once ButterKnife.bind has run in create, so initControl must
        // come after binding.
        this.navigate_title.setText(R.string.message_movement);
        loadVoiceLeaveMessageView();
    }

    /**
     * Asks the camera to delete its message file. On success it sends enable=0 so the alert is
     * switched off too; the other two callbacks show an unknown-error message.
     */
    private void removeVoiceMessageFile() {
        if (this.currCam == null) {
            return;
        }
        showProgress();
        this._ellaRaMethod.sendCommand(this.currCam, "cmd=removeMessageFile", new CommandCallback() {
            @Override
            public void onResult(Object result) {
                AlarmSoundSettingActivity.this.hideProgress("");
                LogUtil.logError("", "removeMessageFile" + result.toString());
                AlarmSoundSettingActivity.this.setVoiceLeaveMessageInfo(0);
            }

            @Override
            public void onProgress(Object object, int progress) {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.unknown_error);
                }
            }

            @Override
            public void onComplete() {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.unknown_error);
                }
            }
        });
    }

    /**
     * Sends enable as a query parameter, 1 or 0 in every call shown. Success only logs the result,
     * while onProgress and onComplete show the save-failure message.
     */
    private void setVoiceLeaveMessageInfo(final int enable) {
        if (this.currCam == null) {
            return;
        }
        showProgress();
        this._ellaRaMethod.sendCommand(this.currCam, "cmd=setLeaveMsgInfo&enable=" + enable, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                AlarmSoundSettingActivity.this.hideProgress("");
                LogUtil.logError("", "setLeaveMsgInfo" + result.toString());
            }

            @Override
            public void onProgress(Object object, int progress) {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.fos_save_fail);
                }
            }

            @Override
            public void onComplete() {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.fos_save_fail);
                }
            }
        });
    }

    /**
     * The positive button dismisses the dialog and removes the message from the camera through
     * onDeleteConfirmed. The negative button only dismisses.
     */
    private void showDeleteCustomConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS_triggerTime);
        dialog.setContentView(R.layout.dialog_option_fos);
        dialog.show();
        TextView tv_negtive = (TextView) dialog.findViewById(R.id.tv_negtive);
        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        TextView tv_title = (TextView) dialog.findViewById(R.id.fos_dialog_title);
        tv_positive.setText(R.string.confirm);
        tv_negtive.setText(R.string.fos_def_cancel);
        tv_title.setText(R.string.confirm_delete_custom);
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlarmSoundSettingActivity.this.onDeleteConfirmed(dialog, view);
            }
        });
        tv_negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirming dismisses this dialog before opening the recording sheet, so only one dialog is
     * on screen at a time.
     */
    private void showOverwriteAlertDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS_triggerTime);
        dialog.setContentView(R.layout.dialog_option_fos);
        dialog.show();
        TextView tv_negtive = (TextView) dialog.findViewById(R.id.tv_negtive);
        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        TextView tv_title = (TextView) dialog.findViewById(R.id.fos_dialog_title);
        tv_positive.setText(R.string.delete_and_record);
        tv_negtive.setText(R.string.fos_def_cancel);
        tv_title.setText(R.string.tip_delete_overwrite);
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                AlarmSoundSettingActivity.this.showVoiceRecordDialog();
            }
        });
        tv_negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown by RecordTask once the tar exists. Confirming uploads tarPath, while cancelling leaves
     * the tar on disk.
     */
    private void showRecordFinishDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS_triggerTime);
        dialog.setContentView(R.layout.dialog_option_fos);
        dialog.show();
        TextView tv_negtive = (TextView) dialog.findViewById(R.id.tv_negtive);
        TextView tv_positive = (TextView) dialog.findViewById(R.id.tv_positive);
        TextView tv_title = (TextView) dialog.findViewById(R.id.fos_dialog_title);
        tv_positive.setText(R.string.confirm);
        tv_negtive.setText(R.string.fos_def_cancel);
        tv_title.setText(R.string.confirm_upload_message_to_device);
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlarmSoundSettingActivity.this.onUploadConfirmed(dialog, view);
            }
        });
        tv_negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A single switch both starts and stops a take, and its selected state records whether a take
     * is running. Starting plays the animation, calls startRecord and starts a five-second
     * countdown. A tap that stops early cancels the countdown, while the countdown's own finish
     * stops the take. Both stop paths reset the label to 5s and call stopRecord, which dismisses
     * the sheet.
     */
    private void showVoiceRecordDialog() {
        AppCompatDialog mBottomSheetDialog = showBottomDialog(R.layout.dialog_voicerecord_fos);
        final TextView tv_time = (TextView) mBottomSheetDialog.findViewById(R.id.fos_time);
        final ImageView fos_voice = (ImageView) mBottomSheetDialog.findViewById(R.id.fos_voice);
        final ImageView fos_sound_switch = (ImageView) mBottomSheetDialog.findViewById(R.id.fos_sound_switch);
        final TextView tv_sound_switch = (TextView) mBottomSheetDialog.findViewById(R.id.tv_sound_switch);
        final View fos_micphone = mBottomSheetDialog.findViewById(R.id.fos_micphone);
        fos_voice.setImageResource(R.drawable.fos_music_record);
        fos_sound_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fos_sound_switch.isSelected()) {
                    fos_sound_switch.setBackgroundResource(R.drawable.alarm_sounds_on);
                    fos_micphone.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) fos_voice.getDrawable()).stop();
                    fos_voice.setVisibility(View.GONE);
                    fos_sound_switch.setSelected(false);
                    // Reset to the full five seconds so the next take starts from the same label.
                    tv_time.setText("5s");
                    if (AlarmSoundSettingActivity.this.timer != null) {
                        AlarmSoundSettingActivity.this.timer.cancel();
                        AlarmSoundSettingActivity.this.timer = null;
                    }
                    tv_sound_switch.setText(R.string.fos_end_record);
                    AlarmSoundSettingActivity.this.stopRecord();
                    return;
                }
                fos_sound_switch.setBackgroundResource(R.drawable.alarm_sounds_off);
                fos_micphone.setVisibility(View.GONE);
                fos_voice.setVisibility(View.VISIBLE);
                ((AnimationDrawable) fos_voice.getDrawable()).start();
                tv_sound_switch.setText(R.string.fos_recording);
                fos_sound_switch.setSelected(true);
                AlarmSoundSettingActivity.this.startRecord();
                final CountDownTimer countDownTimer = new CountDownTimer(5000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tv_time != null) {
                            // Integer division floors, so one is added to show the second in
                            // progress. For example, 4999 ms left gives 4 + 1 = 5s, 3200 ms gives
                            // 3 + 1 = 4s, and the last tick under 1000 ms shows 1s.
                            String time = ((millisUntilFinished / 1000) + 1) + "s";
                            tv_time.setText(time);
                        }
                    }

                    @Override
                    public void onFinish() {
                        fos_sound_switch.setBackgroundResource(R.drawable.alarm_sounds_on);
                        fos_micphone.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) fos_voice.getDrawable()).stop();
                        fos_voice.setVisibility(View.GONE);
                        fos_sound_switch.setSelected(false);
                        tv_time.setText("5s");
                        AlarmSoundSettingActivity.this.stopRecord();
                    }
                };
                // start() returns the same timer, so this keeps the reference that an early stop
                // cancels.
                AlarmSoundSettingActivity.this.timer = countDownTimer.start();
            }
        });
    }

    private void startRecord() {
        AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Recording", null, this.currCam);
        creatAudioRecord();
        // 1 equals AudioRecord.STATE_INITIALIZED. If the recorder failed to initialise, the method
        // returns with isRecord false, so no thread starts and no file is written.
        if (this.audioRecord.getState() != 1) {
            LogUtil.logError("", "audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
            return;
        }
        // Order matters here. startRecording runs before isRecord is set and before the thread
        // starts, so the thread's loop sees a live recorder on its first read.
        this.audioRecord.startRecording();
        this.isRecord = true;
        new Thread(new RecordTask()).start();
    }

    /**
     * Closes the recorder and dismisses the bottom sheet. The recording thread then finishes the
     * file work on its own.
     */
    private void stopRecord() {
        close();
        dismissBottomDialog();
    }

    /**
     * Sends the file at path to the camera. On success the local file is deleted and
     * getVoiceLeaveMessageInfo runs, which in turn enables the message. On either other callback
     * the file stays and the save-failure message shows.
     */
    private void uploadAudioFileToDevice(final String path) {
        if (this.currCam == null) {
            return;
        }
        showProgress();
        this._ellaRaMethod.setVoiceFile(this.currCam, path, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                AlarmSoundSettingActivity.this.getVoiceLeaveMessageInfo();
            }

            @Override
            public void onProgress(Object object, int progress) {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.fos_save_fail);
                }
            }

            @Override
            public void onComplete() {
                AlarmSoundSettingActivity.this.hideProgress("");
                if (AlarmSoundSettingActivity.this.popwindow != null) {
                    AlarmSoundSettingActivity.this.popwindow.showMessage(AlarmSoundSettingActivity.this.ly_include, R.string.fos_save_fail);
                }
            }
        });
    }

    /**
     * Runs on the recording thread and replaces any earlier PCM file. If the stream cannot be
     * opened, fos stays null and the loop still drains reads until the stop without writing
     * anything. The loop ends only when isRecord turns false. The recorder is then released here,
     * which is why close() skips release during a take.
     */
    private void writeDateTOFile() {
        AudioRecord record = this.audioRecord;
        byte[] buffer = new byte[this.bufferSizeInBytes];
        FileOutputStream fos = null;
        try {
            File file = new File(pcmFilePath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // read blocks until data arrives, so after a stop the loop exits only once the pending
        // read returns.
        while (this.isRecord && record != null) {
            int readSize = record.read(buffer, 0, this.bufferSizeInBytes);
            // Negative error codes and empty reads are dropped, and only the bytes actually
            // read are written.
            if (readSize > 0 && fos != null) {
                try {
                    fos.write(buffer, 0, readSize);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (record != null) {
            record.release();
        }
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    private void onDeleteConfirmed(Dialog dialog, View view) {
        // The dialog is dismissed before the removal command shows its progress indicator.
        dialog.dismiss();
        removeVoiceMessageFile();
    }

    private void onUploadConfirmed(Dialog dialog, View view) {
        dialog.dismiss();
        uploadAudioFileToDevice(tarPath);
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    public void create() {
        // The layout must exist before ButterKnife.bind looks up views, and binding must finish
        // before initControl sets the title.
        setContentView(R.layout.activity_alert_voice_leave_msg);
        ButterKnife.bind(this);
        initControl();
    }

    @Override // com.zendevo.zendevo.base.BaseActivity
    public void destroy() {
    }

    private void loadVoiceLeaveMessageView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back /* 2131362069 */:
                finish();
                overridePendingTransition(R.anim.anim_out_left, R.anim.anim_in_right);
                return;
            case R.id.btn_record /* 2131362088 */:
                // Above Android 10 only the microphone permission is requested; on Android 10 and
                // below, permission to write external storage is requested as well. Both paths
                // show the same rationale first and a second rationale on denial, using request
                // code 1.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    final PermissionRequest request = PermissionRequest.newInstance();
                    request.setRequestCode(1).setRationale(new PermissionRationale(getString(R.string.accessibility_rationale_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.need_permissions_microphone_for_custom_alert))).setShowRationale(true).setPermissions("android.permission.RECORD_AUDIO").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List deniedPermissions) {
                            if (request != null) {
                                request.showDeniedRationale(new PermissionRationale(AlarmSoundSettingActivity.this.getString(R.string.accessibility_denied_permission_title), "“" + AlarmSoundSettingActivity.this.getString(R.string.app_name) + "”" + AlarmSoundSettingActivity.this.getString(R.string.accessibility_required_for_custom_alert)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                        }
                    });
                    request.request();
                    return;
                }
                final PermissionRequest request2 = PermissionRequest.newInstance();
                request2.setRequestCode(1).setRationale(new PermissionRationale(getString(R.string.accessibility_rationale_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.need_permissions_microphone_for_custom_alert))).setShowRationale(true).setPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List deniedPermissions) {
                        if (request2 != null) {
                            request2.showDeniedRationale(new PermissionRationale(AlarmSoundSettingActivity.this.getString(R.string.accessibility_denied_permission_title), "“" + AlarmSoundSettingActivity.this.getString(R.string.app_name) + "”" + AlarmSoundSettingActivity.this.getString(R.string.accessibility_required_for_custom_alert)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                    }
                });
                request2.request();
                return;
            case R.id.delete_message /* 2131364614 */:
                setVoiceLeaveMessageInfo(1);
                return;
            case R.id.set_message /* 2131364615 */:
                setVoiceLeaveMessageInfo(0);
                return;
            case R.id.tv_delete_video /* 2131365514 */:
                showDeleteCustomConfirmDialog();
                return;
            default:
                return;
        }
    }

    /** Writes the recording to a PCM file, converts it to WAV and packs it with its MD5 sum into a tar file. */
    class RecordTask implements Runnable {

        /**
         * Runs once the take stops, and the steps must stay in this order. The WAV is built from
         * the finished PCM, the MD5 is computed from the WAV, and the tar needs both files. The
         * three intermediate files are deleted whether or not tarring worked, and only a
         * successful tar brings up the upload prompt.
         */
        @Override
        public void run() {
            AlarmSoundSettingActivity.this.writeDateTOFile();
            BitmapUtils.convertPcmToWav(AlarmSoundSettingActivity.pcmFilePath, AlarmSoundSettingActivity.wavFilePath, AlarmSoundSettingActivity.sampleRateInHz, AlarmSoundSettingActivity.this.bufferSizeInBytes);
            BitmapUtils.writeTestFile(BitmapUtils.md5OfFile(AlarmSoundSettingActivity.wavFilePath) + "  diyleaveamsg.wav", AlarmSoundSettingActivity.wavMD5SumFilePath);
            String[] souFilePaths = {AlarmSoundSettingActivity.wavFilePath, AlarmSoundSettingActivity.wavMD5SumFilePath};
            // Stays false if tarFiles throws, which suppresses the upload prompt.
            boolean tarred = false;
            try {
                BitmapUtils.tarFiles(souFilePaths, AlarmSoundSettingActivity.tarPath);
                tarred = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = new File(AlarmSoundSettingActivity.pcmFilePath);
            File wavFile = new File(AlarmSoundSettingActivity.wavFilePath);
            File wavMD5SumFilePath = new File(AlarmSoundSettingActivity.wavMD5SumFilePath);
            if (file.exists()) {
                file.delete();
            }
            if (wavFile.exists()) {
                wavFile.delete();
            }
            if (wavMD5SumFilePath.exists()) {
                wavMD5SumFilePath.delete();
            }
            if (!tarred) {
                return;
            }
            // Dialogs need the UI thread, so the prompt is posted through mainThread instead of
            // being shown from this worker.
            AlarmSoundSettingActivity.this.mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    AlarmSoundSettingActivity.RecordTask.this.showFinishDialog();
                }
            });
        }

        private void showFinishDialog() {
            AlarmSoundSettingActivity.this.showRecordFinishDialog();
        }
    }
}
