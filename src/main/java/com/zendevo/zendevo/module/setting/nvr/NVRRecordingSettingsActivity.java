/*
 * Shows and edits the recording options of one NVR channel: audio, pre-record seconds, delay
 * seconds, and a read-only schedule preview. The NVR comes from the application cache. Each
 * onResume re-queries the disk record for the selected channel, and setUI fills the views once the
 * query succeeds. Each single change is written into mNVR's disk record and sent whole through
 * setNvrDiskRecord. The sync button sends the same JSON with "sync":1 added. Tapping the preview
 * opens the schedule editor, and picking a channel comes back through onActivityResult.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;

import app.util.ActivityUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.TimeTableView;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.nvr.NvrDiskRecord;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRRecordingSettingsActivity extends BaseActivity{
    @BindView(R.id.tb_recording_sound)
    ToggleButton tb_recording_sound;
    @BindView(R.id.tv_pre_recording)
    TextView tv_pre_recording;
    @BindView(R.id.tv_delay_recording)
    TextView tv_delay_recording;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.timetableview)
    TimeTableView timetableview;
    @BindView(R.id.tv_channel)
    TextView tv_channel;


    private NVR mNVR;
    private FosNvrMethodImpl fosNVRMethodImplToNVR;
    /**
     * Inside this class this name hides Activity.RESULT_OK. Its value 1 is both the request code
     * passed to the channel screen and the only result code onActivityResult accepts.
     */
    public static int RESULT_OK=1;
    /**
     * One-based channel number. The query receives mChannel-1, and showTvChannel matches
     * info.channel+1. For example, mChannel 3 queries channel 2.
     */
    private int mChannel=1;

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_recording_settings);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    //撤销初始化
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Thirty labels from "1s" to "30s": the label at index i stands for i+1 seconds, which
     * shwoPopupWin relies on when it stores index + 1.
     */
    private String[] strTime = new String[30];

    private void initControl() {
        // Touch editing is off so the grid only previews; its click opens the full editor instead.
        timetableview.setTouchEnabled(false);
        for (int i = 0; i < strTime.length; i++) {
            strTime[i] = (i + 1) + "s";
        }
        fosNVRMethodImplToNVR = new FosNvrMethodImpl();
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        navigateTitle.setText(R.string.recording_settings);
        // Only the channel label is set here; the record values arrive later, through onResume.
        showTvChannel();
    }

    private void setUI() {
        // tb_recording_sound is checked as well because setUI runs from the query callback and the
        // binding's unbind nulls these fields.
        if (mNVR != null && mNVR.getmNvrDiskRecord() != null&& tb_recording_sound!=null) {
            NvrDiskRecord nvrDiskRecord = mNVR.getmNvrDiskRecord();
            // Only audio == 1 shows as on; any other value shows off.
            tb_recording_sound.setChecked(nvrDiskRecord.audio == 1 ? true : false);
            tv_delay_recording.setText(nvrDiskRecord.timeLapseSec + "s");
            tv_pre_recording.setText(nvrDiskRecord.preSec + "s");
            timetableview.setRecordingSchedule(nvrDiskRecord.schedule);
        }
    }

    private void showTvChannel(){
        String devicename="";
        if(mNVR!=null){
            // Takes the first IPC entry whose zero-based channel matches. A null mNVR or no match
            // leaves the name empty, which selects the plain label.
            for(int i=0;i<mNVR.getNvripcInfos().size();i++){
                NVRIPCInfo info=mNVR.getNvripcInfos().get(i);
                if(info.channel+1==mChannel){
                    devicename= info.getDeviceName();
                    break;
                }
            }
        }

        if(TextUtils.isEmpty(devicename)){
            // %02d pads the number, so channel 3 shows as "03", followed by "(name)" when a device
            // name was found.
            tv_channel.setText(getString(R.string.channel)+" "+String.format("%02d",mChannel));
        }else{
            tv_channel.setText(getString(R.string.channel)+" "+String.format("%02d",mChannel)+"("+devicename+")");
        }
    }

    /**
     * Which field a pick writes is chosen by comparing the title with the pre-recording string;
     * any other title writes timeLapseSec. The record is then sent at once.
     */
    private void shwoPopupWin(String[] data, final TextView textView, String title) {
        WheelPickerPopup wheelPickerPopup = new WheelPickerPopup(this, data, title);
        wheelPickerPopup.showAtLocation((View) findViewById(R.id.ll_nvr_recording), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        wheelPickerPopup.setBackgroundAlpha(this, 0.5f);
        wheelPickerPopup.setOnSelectListener(new WheelPickerPopup.WheelSelectListener() {
            @Override
            public void onWheelSelected(int index) {
                textView.setText(data[index]);
                if(mNVR!=null&&mNVR.getmNvrDiskRecord()!=null) {
                    if (title.equals(getString(R.string.zero_point_five_min_after))) {
                        // Picking index 4 shows "5s" and stores preSec 5.
                        mNVR.getmNvrDiskRecord().preSec = index + 1;
                    } else {
                        mNVR.getmNvrDiskRecord().timeLapseSec = index + 1;
                    }
                    setNvrDiskRecord();
                }
            }
        });
        // Preselects the wheel entry equal to the current label, for example "5s" selects index 4.
        // An empty or unmatched label leaves the popup's default.
        String nowValue = textView.getText().toString();
        if (!TextUtils.isEmpty(nowValue)) {
            for (int i = 0; i < data.length; i++) {
                if (nowValue.equals(data[i])) wheelPickerPopup.setSelectedIndex(i);
            }
        }
    }

    /**
     * Goes through JSONObject so a "sync" key can be added to the fields Gson writes for the
     * record. A JSONException is rethrown unchecked.
     */
    private void synchronizetoChannels() {
        if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
            showProgress();
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(new Gson().toJson(mNVR.getmNvrDiskRecord()));
                jsonObj.put("sync", 1);
                fosNVRMethodImplToNVR.setDeviceCommand( mNVR.getSDKHandler(), jsonObj.toString(), new NvrCallback2() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastHelper.showToast(R.string.save_ok);
                        hideProgress("");
                    }

                    @Override
                    public void onFailure(Object data, int requestId) {
                        ToastHelper.showToast(R.string.save_fail);
                        hideProgress("");
                    }

                    @Override
                    public void onError(Object data, int retCode) {
                        ToastHelper.showToast(R.string.save_fail);
                        hideProgress("");
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }


    @OnClick({R.id.navigate_back, R.id.lyChannel, R.id.ly_pre_recording, R.id.ly_delay_recording, R.id.btn_synchronize, R.id.tb_recording_sound, R.id.timetableview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigate_back:
                finish();
                overridePendingTransition(R.anim.slide_anim_open_enter, R.anim.slide_anim_close_enter);
                break;
            case R.id.lyChannel:
                // Puts mNVR back under the shared key before the channel picker opens with the
                // current channel number.
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Intent intent=new Intent(this,NVRChannelActivity.class);
                intent.putExtra("channel",mChannel);
                startActivityForResult(intent,RESULT_OK);
                break;
            case R.id.ly_pre_recording:
                shwoPopupWin(strTime, tv_pre_recording, getString(R.string.zero_point_five_min_after));
                break;
            case R.id.ly_delay_recording:
                shwoPopupWin(strTime, tv_delay_recording, getString(R.string.recording_delay));
                break;
            case R.id.tb_recording_sound:
                if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
                    // ToggleButton flips its checked state before the click listener runs, so
                    // isChecked already holds the new value.
                    mNVR.getmNvrDiskRecord().audio = tb_recording_sound.isChecked() ? 1 : 0;
                    setNvrDiskRecord();
                }
                break;
            case R.id.timetableview:
                if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
                    // Opens the editor only once a record is loaded, because the editor reads its
                    // schedule from the cached NVR. On return, onResume reloads the preview.
                    ActivityUtils.startActivity(this, NVRRecordingScheduleActivity.class, false);
                }
                break;
            case R.id.btn_synchronize:
                synchronizetoChannels();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. A missing "channel" extra falls back to channel 1.
        if (resultCode == RESULT_OK) {
            mChannel=data.getIntExtra("channel",1);
            // Only the label changes here; onResume runs after onActivityResult on return and
            // loads the new channel's record.
            showTvChannel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume makes the views show the device's state after the editor or
        // the picker closes.
        getNvrDiskRecord();
    }

    /**
     * Unlike the schedule editor, there is no rollback: on failure or error the local record and
     * views keep the edited value.
     */
    public void setNvrDiskRecord() {
        if (mNVR != null && mNVR.getmNvrDiskRecord() != null) {
            showProgress();
            fosNVRMethodImplToNVR.setDeviceCommand( mNVR.getSDKHandler(), new Gson().toJson(mNVR.getmNvrDiskRecord()), new NvrCallback2() {
                @Override
                public void onSuccess(Object data) {
                    hideProgress("");
                }

                @Override
                public void onFailure(Object data, int requestId) {
                    hideProgress("");
                }

                @Override
                public void onError(Object data, int retCode) {
                    hideProgress("");
                }
            });
        }
    }

    public void getNvrDiskRecord(){
        if (mNVR == null) return;
        showProgress();
        // On success, setUI reads the record from mNVR, and the callback's data argument is not
        // used. On failure or error, the views keep their previous values.
        fosNVRMethodImplToNVR.queryNvrDiskRecord(mNVR,mChannel-1, new NvrCallback2() {
            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                setUI();
            }

            @Override
            public void onFailure(Object data, int requestId) {
                hideProgress("");
            }

            @Override
            public void onError(Object data, int retCode) {
                hideProgress("");
            }
        });
    }
}
