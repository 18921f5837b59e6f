/*
 * Collects a username and password for a camera being added to the current NVR, then asks the NVR
 * to add it on a given channel. The button handler validates the two fields and builds a JSON
 * request from them plus the ip, mac, product type, name and channel carried in the launching
 * intent. It passes that request to syncIpcList. When the NVR reports isLTNVR, success of that
 * call only starts a background poller, which queries the NVR's camera list every 2 s until the
 * channel reports a result or 60 s pass. Results are posted back to the main thread through
 * mHandler, and destroy stops the poller.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.ResultCallback;
import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;

import command.SdkRequest;
import command.SdkResult;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRAddDeviceActivity extends BaseActivity {

    @BindView
    TextView navigateTitle;
    @BindView
    CommonEditText et_add_camera_username;
    @BindView
    CommonEditText et_add_camera_password;
    @BindView
    View ly_help;

    /**
     * Channel the camera is added on, read from the "channel" extra (0 when absent). It is also
     * the value the poller matches in the NVR's reply.
     */
    private int mChannel;
    /**
     * Created along with the activity on the main thread, so runnables the poller posts run there
     * and may touch views and call finish.
     */
    private Handler mHandler = new Handler();
    /**
     * At most one poller runs at a time, because GetIpcListInfo stops any earlier one before it
     * starts its own.
     */
    private Thread mThread;
    /**
     * Current NVR taken from the application cache. When it is null, NVRAddIPC sends nothing.
     */
    private NVR mNVR;

    @Override
    public void create() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvr_add_device);
        // Must come after setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        // Registered in AppGlobals.flowActivities and removed in destroy(); the two calls must stay
        // paired.
        AppGlobals.flowActivities.add(this);
        initControl();

        // Read after initControl; nothing reads it before the add button is pressed.
        mChannel = getIntent().getIntExtra("channel", 0);
    }

    private void initControl() {
        navigateTitle.setText(R.string.add_device);

        // 显示帮助按钮
        ly_help.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Paired with the add in create.
        AppGlobals.flowActivities.remove(this);

        // Waits until any running poller has ended, so no more requests go to the NVR after the
        // activity is destroyed.
        stopThread();
    }

    @OnClick({R.id.btn_cancle, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_add:
                Intent intent = getIntent();
                // Both fields are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String username = et_add_camera_username.getText().trim();
                String password = et_add_camera_password.getText().trim();

                if (TextUtils.isEmpty(username)) {
                    ToastHelper.showLongToast(R.string.invalid_user_name);
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastHelper.showLongToast(R.string.invalid_password);
                    return;
                }

                String ip = intent.getStringExtra("ip");
                String mac = intent.getStringExtra("mac");
                // Defaults to 1 when the launching screen supplied no product type.
                int productType = intent.getIntExtra("productType", 1);
                String devName = intent.getStringExtra("devName");

                JSONObject object = new JSONObject();
                try {
                    object.put("channel", mChannel);
                    object.put("ip", ip);
                    // Credentials are sent Base64-encoded with NO_WRAP, so the encoded text has no
                    // line breaks. getBytes uses the platform default charset.
                    object.put("usrName", Base64.encodeToString(username.getBytes(), Base64.NO_WRAP));
                    object.put("usrPwd", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
                    object.put("devName", devName);
                    object.put("mac", mac);
                    object.put("protocol", 0);
                    object.put("productType", productType);

                    NVRAddIPC(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void NVRAddIPC(JSONObject paramObj) {
        // Returns silently, with no progress or message, when no NVR is cached.
        if (mNVR == null || paramObj == null) return;

        showEnbleProgress();
        FosNvrMethodImpl impl = new FosNvrMethodImpl();
        impl.syncIpcList(mNVR.getSDKHandler(), paramObj, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // For non-LT NVRs, success of this call is the final result. For LT NVRs the
                // progress stays up and the poller decides the outcome.
                if (mNVR.isLTNVR()) {
                    GetIpcListInfo();
                } else {
                    hideProgress("");
                    ToastHelper.showLongToast(R.string.public_add_success);
                    CommonUtils.finishAllActivities2();
                    finish();
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                // Failure and error are handled the same way, and both leave this screen open so
                // the user can try again.
                hideProgress("");
                ToastHelper.showLongToast(R.string.public_add_fail);
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideProgress("");
                ToastHelper.showLongToast(R.string.public_add_fail);
            }
        });
    }

    // Polls the NVR's IPC list until the added channel reports a result or 60 s pass
    private void GetIpcListInfo() {
        // Stops a poller left from an earlier tap so two never run together.
        stopThread();
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                long startTime = System.currentTimeMillis();
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // Each round sends command 36023 and needs a result code of 0. Any other
                        // code skips the list and goes straight to the timeout check.
                        SdkResult result = SdkRequest.send(mNVR.getSDKHandler(), 36023, "");
                        if (result.code == 0) {
                            JSONObject json = result.json;
                            if (json != null && !json.isNull("IpcListInfo")) {
                                JSONArray jsonArray = json.getJSONArray("IpcListInfo");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Entries without a channel are given -1, so they are skipped
                                    // unless mChannel is -1.
                                    int channel = object.isNull("channel") ? -1 : object.getInt("channel");

                                    if (channel == mChannel) {
                                        // A matching entry with no errCode, or with errCode 0,
                                        // counts as added, and errCode 8 shows its own message.
                                        // Any other errCode keeps the poll going, so the entry is
                                        // checked again next round.
                                        if (object.isNull("errCode")) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideProgress("");
                                                    ToastHelper.showLongToast(R.string.public_add_success);
                                                    CommonUtils.finishAllActivities2();
                                                    finish();
                                                }
                                            });
                                            // Returning ends the poller thread; the UI work
                                            // happens later in the posted runnable.
                                            return;
                                        } else {
                                            int errCode = object.getInt("errCode");
                                            if (errCode == 0) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgress("");
                                                        ToastHelper.showLongToast(R.string.public_add_success);
                                                        CommonUtils.finishAllActivities2();
                                                        finish();
                                                    }
                                                });
                                                return;
                                            } else if (errCode == 8) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgress("");
                                                        ToastHelper.showLongToast(R.string.p2p_addip_errcode_8);
                                                    }
                                                });
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Checked after each round. With the 2 s sleep, the NVR is queried about
                        // 30 times before 60000 ms have passed, and a round already in progress
                        // still finishes first.
                        if (System.currentTimeMillis() - startTime > 60000) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress("");
                                    ToastHelper.showLongToast(R.string.add_fail_retry);
                                }
                            });

                            break;
                        }
                        // Sleep clears the interrupt flag when it throws, which is why the catch
                        // sets the flag again.
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        // Any exception, including an interrupt during sleep or a malformed entry,
                        // sets the interrupt flag and ends the loop. A failure message is posted
                        // unless the poller was interrupted.
                        if (!(e instanceof InterruptedException) && !Thread.currentThread().isInterrupted()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress("");
                                    ToastHelper.showLongToast(R.string.public_add_fail);
                                }
                            });
                        }
                        Thread.currentThread().interrupt();
                    }
                }
            }
        };
        mThread.start();
    }

    private void stopThread() {
        // Does nothing when no poller was started or when the poller has already ended.
        if (mThread != null && mThread.isAlive()) {
            mThread.interrupt();
            boolean retry = true;
            // join is retried until it returns. If the caller itself is interrupted, its flag is
            // restored and the wait goes on, so the method returns only after the poller has
            // finished.
            while (retry) {
                try {
                    mThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Cleared so a later call, such as the one from destroy, finds nothing to stop.
            mThread = null;
        }
    }
}
