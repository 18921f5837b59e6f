/*
 * Waits for a smoke sensor to join a chosen camera by polling the server while a wave animation
 * runs. The ivid and key extras from the launching intent feed an AddSensorRequest. pollSensorTask
 * sends that request, and each failed attempt posts the task again two seconds later on uiHandler
 * until the wave finishes. The wave's finish listener stops polling and shows an add-failed
 * dialog. A successful reply stops polling and either opens the naming screen or shows an
 * already-added dialog, and the back key is swallowed throughout.
 */
package com.zendevo.zendevo.module.smokesensor;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.WaveView;
import com.zendevo.zendevo.api.AddSensorRequest;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class AddSensorActivity extends BaseActivity {
    @BindView
    View btn_navigate_left;
    private String sensorIvid;
    private String sensorKey;
    @BindView
    WaveView mWaveView;
    @BindView
    TextView navigateTitle;
    /**
     * Created with the activity, so polling and its retries run on the main thread's looper.
     */
    Handler uiHandler = new Handler();
    /**
     * Set only by the wave's finish listener; once true, failed requests stop scheduling retries.
     */
    private boolean waveFinished;
    private Runnable pollSensorTask = new Runnable() {
        @Override
        public void run() {
            // Builds a fresh request from the current ivid and key on every attempt.
            final AddSensorRequest addSensorRequest = new AddSensorRequest(sensorIvid, sensorKey);
            RequestManager.getInstance().submit(RequestManager.createTask(new RequestCallback() {
                @Override
                public void onSuccess(ApiResponse baseResponseBean, Object obj) {
                    try {
                        if (mWaveView != null) {
                            // The wave stops on any successful reply, even one that reports the
                            // sensor as not added.
                            mWaveView.stop();
                        }
                        JSONObject json = (JSONObject) obj;
                        // A missing "result" counts as false and a missing "data" as an empty
                        // string, so such a reply leads to the already-added dialog with an empty
                        // name.
                        boolean z = false;
                        String data = "";
                        if (!json.isNull("result")) {
                            z = json.getBoolean("result");
                        }
                        if (!json.isNull("data")) {
                            data = json.getString("data");
                        }
                        // Drops any retry that is still pending so that the screen shown next is
                        // not followed by another poll.
                        uiHandler.removeCallbacks(pollSensorTask);
                        if (z) {
                            HashMap<String, Serializable> hashMap = new HashMap<>();
                            hashMap.put("ivid", data);
                            ActivityNavigator.startActivityWithExtras(AddSensorActivity.this, SensorUpdateNameActivity.class, true, hashMap);
                            return;
                        }
                        showAlreadyAddedDialog(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiResponse baseResponseBean, int i, String str) {
                    // Retries only while the wave view exists (destroy nulls it) and the wave has
                    // not timed out, each after 2000 ms.
                    if (mWaveView != null && !waveFinished) {
                        uiHandler.postDelayed(pollSensorTask, 2000);
                    }
                }
            }, addSensorRequest).build());
        }
    };

    /**
     * Shows nothing once destroy has nulled mWaveView. The dialog has a single confirm button and
     * cannot be cancelled, so confirming is the only way out and it finishes the screen.
     */
    private void showAddFailedDialog() {
        if (mWaveView != null) {
            final Dialog dialog = new Dialog(this, R.style.myDialog);
            dialog.setContentView(R.layout.common_confirm_dialog);
            dialog.show();
            TextView textView = (TextView) dialog.findViewById(R.id.delete_cancel);
            TextView textView2 = (TextView) dialog.findViewById(R.id.delete_ok);
            TextView textView3 = (TextView) dialog.findViewById(R.id.tv_delete_title);
            textView.setVisibility(View.GONE);
            dialog.setCancelable(false);
            textView2.setText(R.string.s_confirm);
            textView3.setText(R.string.s_add_failed);
            textView2.setBackgroundResource(R.drawable.shape_dialog_button_both_bg);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AddSensorActivity.this.finish();
                }
            });
        }
    }

    /**
     * Reuses the confirm layout but hides its title and shows the two extra text lines instead;
     * the first line formats the returned data into its message.
     */
    private void showAlreadyAddedDialog(String str) {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView textView2 = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tv_delete_title);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tv_expired_title);
        textView4.setVisibility(View.VISIBLE);
        textView4.setText(getString(R.string.sensor_has_been_added_dialog_tip1, new Object[]{str}));
        TextView textView5 = (TextView) dialog.findViewById(R.id.tv_expired_content);
        textView5.setVisibility(View.VISIBLE);
        textView5.setText(R.string.sensor_has_been_added_dialog_tip2);
        textView.setVisibility(View.GONE);
        dialog.setCancelable(false);
        textView2.setText(R.string.s_confirm);
        textView3.setVisibility(View.GONE);
        textView2.setBackgroundResource(R.drawable.shape_dialog_button_both_bg);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AddSensorActivity.this.finish();
            }
        });
    }

    private void initViews() {
        btn_navigate_left.setVisibility(View.GONE);
        navigateTitle.setText(R.string.s_add_sensor);
        // Sets the starting radius to 36 dp, converted to pixels for this display.
        mWaveView.setInitialRadius(AppUtils.dip2px(this, 36.0f));
        mWaveView.setColor(Color.parseColor("#33007AFF"));
        mWaveView.setListener(new WaveView.FinishListener() {
            @Override
            public void onFinish() {
                waveFinished = true;
                uiHandler.removeCallbacks(pollSensorTask);
                showAddFailedDialog();
            }
        });
        // The extras must be read before startPolling, which needs both values.
        Intent intent = getIntent();
        if (intent != null) {
            sensorIvid = intent.getStringExtra("ivid");
            sensorKey = intent.getStringExtra("key");
        }
        startPolling();
    }

    private void startPolling() {
        // Polling starts only when the view is bound and both extras are non-empty; otherwise
        // neither the wave nor any request starts.
        if (mWaveView != null && !TextUtils.isEmpty(sensorKey) && !TextUtils.isEmpty(sensorIvid)) {
            mWaveView.start();
            System.currentTimeMillis();
            // Posting rather than calling directly runs the first attempt on uiHandler, the same
            // path as the retries.
            uiHandler.post(pollSensorTask);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_sensor);
        ButterKnife.bind(this);
        initViews();
        // Adds this screen to the shared flowActivities collection; destroy removes it.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        // Nulling mWaveView makes any late failure callback skip its retry and keeps
        // showAddFailedDialog from opening a dialog.
        if (mWaveView != null) {
            mWaveView.stop();
            mWaveView = null;
        }
        uiHandler.removeCallbacks(pollSensorTask);
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Swallow the back key while the sensor is being searched for.
        if (i == 4) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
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
