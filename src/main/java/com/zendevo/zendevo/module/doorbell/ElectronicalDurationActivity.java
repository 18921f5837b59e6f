/*
 * Lets the user pick how long the doorbell rings. create loads the current camera from the
 * application cache, fills a list of 15 durations and asks the camera for its current value, which
 * is then highlighted in the list. Tapping an entry sends that value, and the page closes once the
 * camera returns a result. Both the read and the write choose between a handle-based SDK call and
 * a text command, depending on CommonUtils.isIpcUidNumeric. Both also share the same
 * progress-indicator and message handling.
 */
package com.zendevo.zendevo.module.doorbell;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;

import org.json.JSONObject;

import app.log.LogUtil;

import adapter.StringListAdapter;

/**
 * 电子门铃时长的页面
 */
public class ElectronicalDurationActivity extends BaseActivity {

    /**
     * Camera read from the application cache under global_current_camera; it may be null, in which
     * case both the read and the write return before showing progress.
     */
    private Camera currCam;
    private EllaRaMethodImpl _ellaRaMethod;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.navigateTitle)
    TextView navigateTitle;
    /**
     * Texts shown by the list view; a tapped position is mapped back to a duration through this
     * same list.
     */
    private ArrayList<String> list = new ArrayList<>();
    StringListAdapter adapter;

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        setContentView(2131559249);
        // Binding must come before initControl, which uses listview and navigateTitle.
        ButterKnife.bind(this);
        initControl();
        // Requested after initControl so the adapter already exists when a reply arrives; the
        // callbacks still check it for null.
        getBellKeyBellTime();
    }

    private void initControl() {
        for (int i = 1; i <= 15; i++) {
            // i + 2 is evaluated as an int before the string join, so the entries run from "3s"
            // for i = 1 to "17s" for i = 15.
            list.add(i + 2 + "s");
        }
        adapter = new StringListAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped text becomes seconds by dropping the "s", so "5s" becomes 5, which is
                // sent at once with no confirm step.
                String name = list.get(i);
                int bellTime = Integer.parseInt(name.replace("s", ""));
                setBellKeyBellTime(bellTime);
            }
        });
        listview.setAdapter(adapter);
        navigateTitle.setText(2131953910);
    }

    @Override
    public void destroy() {

    }

    //获取门铃的时长
    public void getBellKeyBellTime() {
        if (currCam == null) {
            return;
        }
        showProgress();
        // Numeric-uid cameras go through the SDK call addressed by handler number and reply with a
        // JSONObject; the others get a query string through sendCommand and reply with text.
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            _ellaRaMethod.getBellKeyBellTime(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    JSONObject jsonObject = (JSONObject) result;
                    try {
                        // duration is read only when present and not JSON null; the adapter then
                        // selects the matching text, so 7 selects "7s".
                        if (!jsonObject.isNull("duration")) {
                            int i = jsonObject.getInt("duration");
                            if (adapter != null) {
                                adapter.setSelectedText(i + "s");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // onComplete and onProgress both hide the progress indicator and show the same
                // string-resource message; onResult shows none.
                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131952687);
                    }
                }

                @Override
                public void onProgress(Object data, int total) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131952687);
                    }
                }
            });
        } else {
            _ellaRaMethod.sendCommand(currCam, "cmd=getBellKeyBellTime", new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    String data = result.toString();
                    LogUtil.logError("", "getBellKeyBellTime" + data);
                    // 成功
                    try {
                        // The value is cut from between the first <BellTime> and </BellTime> tags,
                        // and 10 is the length of "<BellTime>"; for "<BellTime>5</BellTime>" the
                        // substring is "5", so "5s" is selected.
                        if (data.contains("<BellTime>") && data.contains("</BellTime>")) {
                            int startIndex = data.indexOf("<BellTime>");
                            int endIndex = data.indexOf("</BellTime>");
                            String bellTimeStr = data.substring(startIndex + 10,
                                    endIndex);
                            int bellTime = Integer.parseInt(bellTimeStr);
                            if (adapter != null) {
                                adapter.setSelectedText(bellTime + "s");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131952687);
                    }
                }

                @Override
                public void onProgress(Object data, int total) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131952687);
                    }
                }
            });
        }
    }

    /**
     * The view binding wires this to the left_ll view; it leaves the page without sending
     * anything.
     */
    @OnClick(R.id.left_ll)
    public void onViewClicked() {
        finish();
    }

    //设置门铃时长
    public void setBellKeyBellTime(int bellTime) {
        // Same null guard and the same choice of SDK call or text command as the read; the
        // duration in seconds is passed through unchanged.
        if (currCam == null) {
            return;
        }
        showProgress();
        if (CommonUtils.isIpcUidNumeric(currCam)) {
            _ellaRaMethod.setBellKeyBellTime(currCam.getHandlerNO(), bellTime, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    LogUtil.logError("", "setBellKeyBellTime" + result.toString());
                    // Any result closes the page, so the user returns to the previous screen as
                    // soon as the camera answers; the reply itself is only logged.
                    finish();
                }

                // The write path shows a different message resource from the read path in
                // onComplete and onProgress.
                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131954613);
                    }
                }

                @Override
                public void onProgress(Object data, int total) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131954613);
                    }
                }

            });
        } else {
            // A tap on "5s", for example, sends cmd=setBellKeyBellTime&BellTime=5.
            String cmd = "cmd=setBellKeyBellTime&BellTime=" + bellTime;
            _ellaRaMethod.sendCommand(currCam, cmd, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                    LogUtil.logError("", "setBellKeyBellTime" + result.toString());
                    finish();
                }

                @Override
                public void onComplete() {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131954613);
                    }
                }

                @Override
                public void onProgress(Object data, int total) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, 2131954613);
                    }
                }
            });
        }
    }
}
