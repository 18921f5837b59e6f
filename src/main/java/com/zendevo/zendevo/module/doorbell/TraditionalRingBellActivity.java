/*
 * Shows and changes the kind of traditional doorbell a camera drives and, for cloud cameras, shows
 * the ring duration. On create it reads the current camera from the application cache, binds
 * views, builds the type picker and asks the device for its bell type; every resume also asks for
 * the bell time. Each request takes one of two paths: a numeric-UID camera uses the dedicated
 * EllaRaMethodImpl calls with JSON replies, and any other camera uses sendCommand with a cmd
 * string and a tag-wrapped text reply. Picker indices and device type codes differ and are mapped
 * both ways, and BellTone is read from the device and sent back unchanged on save.
 */
package com.zendevo.zendevo.module.doorbell;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.add.InstallRingbellVideoActivity;

import java.util.HashMap;

import org.json.JSONObject;

import app.log.LogUtil;

import popup.BellTypePopup;

/**
 * 传统铃声设置
 */

public class TraditionalRingBellActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ring_bell_type)
    TextView ringBellType;
    /**
     * Type picker: device replies set its selected index (0 to 2), and the save button reads that
     * index.
     */
    public BellTypePopup popupWindows;

    @BindView(R.id.ring_tone_duration)
    TextView ringtoneDuration;
    @BindView(R.id.ly_ringtone_duration)
    RelativeLayout lyRingtoneDuration;
    /**
     * Camera taken from the application cache in create; when it is null, every device request
     * returns early without showing progress.
     */
    private Camera currCam;
    /**
     * Tone parsed from the get-type reply and written back unchanged by setBellKeyBellType; it
     * stays 0 if no reply carried it.
     */
    private int BellTone;

    /**
     * Empty override: the activity releases nothing of its own here.
     */
    @Override
    public void destroy() {

    }

    /**
     * Picker labels, indexed by picker position rather than by device type code.
     */
    String[] BellTypes;
    /**
     * Holds the device code last read or chosen; codes map to picker indices as 0→1, 1→0 and 3→2.
     */
    int CurrentRingBellType = 0; //0：数字铃 1：机械 3：无电子门铃

    private void initControl() {
        // Three labels in picker order; index 1 is the only choice that can show the duration row.
        BellTypes = new String[3];
        BellTypes[0] = getString(R.string.bell_type_1);
        BellTypes[1] = getString(R.string.bell_type_2);
        BellTypes[2] = getString(R.string.bell_type_3);

        navigateTitle.setText(R.string.landlinephone_ring);
        // The listener reads popupWindows, which works because clicks only arrive after this
        // assignment completes.
        popupWindows = new BellTypePopup(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes on any click, but only the confirm button changes the label and
                // the duration row.
                popupWindows.dismiss();
                if (v.getId() == R.id.tv_confirm) {
                    int data = popupWindows.getSelectedIndex();
                    ringBellType.setText(BellTypes[data]);
                    // Index 1 (device code 0) shows the duration row only for cloud UIDs; every
                    // other choice hides it.
                    if (data == 1) {
                        if (currCam != null && CommonUtils.isCloudUid(currCam.getIpcUid()))
                            lyRingtoneDuration.setVisibility(View.VISIBLE);
                        else
                            lyRingtoneDuration.setVisibility(View.GONE);
                    } else {
                        lyRingtoneDuration.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Runs after the picker exists, because the reply handler calls
        // popupWindows.setSelectedIndex.
        this.getBellKeyBellType();
    }

    private EllaRaMethodImpl ellaRaMethod;

    @Override
    public void create() {
        // Must exist before initControl, which sends the first request.
        ellaRaMethod = new EllaRaMethodImpl();
        // Read before initControl so the type request can check for a null camera.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_ring_bell);
        // Binding must follow setContentView and precede initControl, which writes to the bound
        // TextViews; in the other order those fields are still null.
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Fetches the ring duration for cloud cameras only; with no camera or a non-cloud UID it sends
     * nothing, and the label keeps its layout text.
     */
    public void getBellKeyBellTime() {
        if (currCam == null) return;
        if (!CommonUtils.isCloudUid(currCam.getIpcUid())) return;
        showProgress();
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            ellaRaMethod.getBellKeyBellTime(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    // Progress is hidden on every callback path, so each request clears its
                    // spinner however it ends.
                    hideProgress("");
                    JSONObject json = (JSONObject) result;
                    try {
                        // A missing or null duration leaves the label unchanged; a reply of
                        // {"duration": 15} shows 15s.
                        if (!json.isNull("duration")) {
                            int BellTime = json.getInt("duration");
                            ringtoneDuration.setText(BellTime + "s");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both onComplete and onProgress are handled as failures here: they hide progress
                // and, when popwindow is set, show the network-problem message.
                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }
            });
        } else {
            ellaRaMethod.sendCommand(currCam, "cmd=getBellKeyBellTime", new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    String cmd = result.toString();
                    LogUtil.logError("", "getBellKeyBellTime" + cmd);
                    try {
                        if (cmd.contains("<BellTime>") && cmd.contains("</BellTime>")) {
                            // Each opening tag is 10 characters long, so +10 skips past
                            // <BellTime>; for <BellTime>20</BellTime> the substring is 20 and the
                            // label reads 20s, and a non-numeric body throws and is caught below.
                            int BellTime = Integer.parseInt(cmd.substring(cmd.indexOf("<BellTime>") + 10, cmd.indexOf("</BellTime>")));
                            ringtoneDuration.setText(BellTime + "s");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }
            });
        }
    }

    /**
     * Reads the current bell type and tone, then syncs the label, picker index and duration row to
     * them; initControl calls it once.
     */
    public void getBellKeyBellType() {
        if (currCam == null) return;
        showProgress();
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            ellaRaMethod.getBellType(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    JSONObject json = (JSONObject) result;
                    try {
                        // Missing keys keep the previous values, so a reply without bellType still
                        // maps the initial code 0 to picker index 1.
                        if (!json.isNull("bellType")) {
                            CurrentRingBellType = json.getInt("bellType");
                        }
                        if (!json.isNull("bellTone")) {
                            BellTone = json.getInt("bellTone");
                        }
                        // Code 0 selects label and index 1 and shows the duration row for cloud
                        // UIDs, code 1 maps to index 0, and code 3 maps to index 2; any other code
                        // changes no view.
                        if (CurrentRingBellType == 0) {
                            ringBellType.setText(BellTypes[1]);
                            if (CommonUtils.isCloudUid(currCam.getIpcUid()))
                                lyRingtoneDuration.setVisibility(View.VISIBLE);
                            popupWindows.setSelectedIndex(1);
                        } else if (CurrentRingBellType == 1) {
                            ringBellType.setText(BellTypes[0]);
                            popupWindows.setSelectedIndex(0);
                        } else if (CurrentRingBellType == 3) {
                            ringBellType.setText(BellTypes[2]);
                            popupWindows.setSelectedIndex(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }
            });
        } else {
            ellaRaMethod.sendCommand(currCam, "cmd=getBellKeyBellType", new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    String cmd = result.toString();
                    LogUtil.logError("", "getBellKeyBellType" + cmd);
                    try {
                        // Uses the same 10-character tag offset, so
                        // <BellTone>2</BellTone><BellType>1</BellType> sets BellTone to 2 and the
                        // code to 1, which shows label index 0.
                        if (cmd.contains("<BellTone>") && cmd.contains("</BellTone>")) {
                            BellTone = Integer.parseInt(cmd.substring(cmd.indexOf("<BellTone>") + 10, cmd.indexOf("</BellTone>")));
                        }
                        if (cmd.contains("<BellType>") && cmd.contains("</BellType>")) {
                            CurrentRingBellType = Integer.parseInt(cmd.substring(cmd.indexOf("<BellType>") + 10, cmd.indexOf("</BellType>")));
                        }
                        // Same code-to-index mapping as the JSON branch.
                        if (CurrentRingBellType == 0) {
                            ringBellType.setText(BellTypes[1]);
                            if (CommonUtils.isCloudUid(currCam.getIpcUid()))
                                lyRingtoneDuration.setVisibility(View.VISIBLE);
                            popupWindows.setSelectedIndex(1);
                        } else if (CurrentRingBellType == 1) {
                            ringBellType.setText(BellTypes[0]);
                            popupWindows.setSelectedIndex(0);
                        } else if (CurrentRingBellType == 3) {
                            ringBellType.setText(BellTypes[2]);
                            popupWindows.setSelectedIndex(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.network_problem);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the duration on every resume, including the first one and each return from the
        // duration screen opened by the ly_ringtone_duration click.
        getBellKeyBellTime();
    }

    @OnClick({R.id.back, R.id.ly_ring_bell_type, R.id.ly_ringtone_duration, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_ring_bell_type:
                // Opens the picker at the bottom of ll_all and dims the window behind it to half
                // alpha.
                popupWindows.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindows.setBackgroundAlpha(this, 0.5f);
                break;
            case R.id.ly_ringtone_duration:
                ActivityUtils.startActivityWithAnim(TraditionalRingBellActivity.this, ElectronicalDurationActivity.class, false, true);
                break;
            case R.id.save:
                // Saves the picker's current index, whether or not the user confirmed a new
                // choice.
                setBellKeyBellType(popupWindows.getSelectedIndex());
                break;
        }
    }

    /**
     * Converts a picker index to a device code, logs an analytics event, and writes that code with
     * the stored BellTone to the device.
     */
    public void setBellKeyBellType(int type) {
        if (currCam == null) return;
        showProgress();
        // Index 0 gives code 1, 1 gives 0 and 2 gives 3; any other index leaves
        // CurrentRingBellType at its last value.
        if (type == 0) {
            CurrentRingBellType = 1;
            AnalyticsTracker.getInstance().logCameraEvent("bell\u2014mech", null, currCam);
        } else if (type == 1) {
            CurrentRingBellType = 0;
            AnalyticsTracker.getInstance().logCameraEvent("bell\u2014numb", null, currCam);
        } else if (type == 2) {
            CurrentRingBellType = 3;
            AnalyticsTracker.getInstance().logCameraEvent("bell\u2014without", null, currCam);
        }
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            ellaRaMethod.setBellType(currCam.getHandlerNO(), CurrentRingBellType, BellTone, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    // Code 3 ends the screen; any other code continues to
                    // InstallRingbellVideoActivity with "from" set to this class name.
                    hideProgress("");
                    LogUtil.logError("", "setBellKeyBellType" + result.toString());
                    if (CurrentRingBellType == 3) {
                        finish();
                    } else {
                        HashMap map = new HashMap<>();
                        map.put("from", "TraditionalRingBellActivity");
                        ActivityUtils.startActivityWithExtras(TraditionalRingBellActivity.this, InstallRingbellVideoActivity.class, true, map);
                    }
                }

                @Override
                public void onComplete() {
                    // Save failures show save_failed instead of the network-problem message used
                    // by the reads.
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.save_failed);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.save_failed);
                }
            });
        } else {
            // Index 0 with BellTone 2 sends cmd=setBellKeyBellType&BellTone=2&BellType=1.
            String cmd = "cmd=setBellKeyBellType" + "&BellTone=" + BellTone + "&BellType=" + CurrentRingBellType;
            ellaRaMethod.sendCommand(currCam, cmd, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    LogUtil.logError("", "setBellKeyBellType" + result.toString());
                    if (CurrentRingBellType == 3) {
                        finish();
                    } else {
                        HashMap map = new HashMap<>();
                        map.put("from", "TraditionalRingBellActivity");
                        ActivityUtils.startActivityWithExtras(TraditionalRingBellActivity.this, InstallRingbellVideoActivity.class, true, map);
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.save_failed);
                }

                @Override
                public void onProgress(Object data, int progress) {
                    if (popwindow != null) popwindow.showMessage(ly_include, R.string.save_failed);
                    hideProgress("");
                }
            });
        }

    }
}
