/*
 * Shows an animated gateway setup guide with an agree box and a Next button. Pressing Next starts
 * a ten-second countdown that disables the button and labels it with the seconds left. At the same
 * time it asks the cloud for the device server address. When the countdown ends, the incoming
 * Intent is redirected to AddGatewayConfigGuideThirActivity, and a successful reply stores the
 * host and port in the static Defaults.EMPTY. mIsCountDown and the agree box together decide
 * whether Next is enabled.
 */
package com.zendevo.zendevo.module.add;

import wifi.setup.Defaults;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.IotDeviceConfigRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class AddGatewayConfigGuideSecActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;

    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;

    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chkScannextAgree;

    /**
     * Created on each Next press and cancelled in destroy(), so onFinish does not start the next
     * screen after this one is gone.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown runs, so toggling the agree box cannot enable Next before the
     * countdown ends.
     */
    private boolean mIsCountDown;
    private void initControl() {
        ButterKnife.bind(this);

        navigate_title.setText(getString(2131954936));

        // The image's drawable must be an AnimationDrawable, or the cast throws.
        AnimationDrawable anim = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        anim.start();
    }
    @Override
    public void create() {
        setContentView(2131558449);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @OnClick({R.id.back_icon, R.id.btn_add_camera_guide_next, R.id.chk_scannext_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_add_camera_guide_next: //下一步，需要延迟10秒，才能进下一步动画。
                startCountDown();
                getCloudIp();
                break;
            case R.id.chk_scannext_agree: // 切换同意勾选状态
                // The click flips the check state by hand. Next is enabled only when the box is
                // checked and no countdown is running.
                chkScannextAgree.setChecked(!chkScannextAgree.isChecked());
                if (chkScannextAgree.isChecked() && !mIsCountDown) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
        }
    }
    /**
     * Counts 10000 ms in 1000 ms steps.
     */
    private void startCountDown()
    {
        btnAddCameraGuideNext.setEnabled(false);
        mIsCountDown = true;
        final long TOTAL_TIME = 10000;//总时长,计时的时间
        final long INTERVAL_TIME = 1000;//间隔,隔多久走一步
        mCountDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL_TIME){

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 50 ms before dividing absorbs slightly late ticks: 8990 ms left gives
                // (8990+50)/1000 = 9, not 8.
                int seconds = (int) ((millisUntilFinished + 50) / 1000);
                btnAddCameraGuideNext.setText(String.format( getString(2131953026)+"(%d)", seconds));
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables Next only if the box is checked. It then
                // starts the next guide screen with this activity's own Intent and extras, and
                // this activity stays on the stack.
                mIsCountDown = false;
                btnAddCameraGuideNext.setText(getString(2131953660));
                // 倒计时结束，可以点击下一步
                if (chkScannextAgree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                Intent intent = getIntent();
                intent.setClass(AddGatewayConfigGuideSecActivity.this, AddGatewayConfigGuideThirActivity.class);
                startActivity(intent);
            }
        }.start();

    }

    /**
     * 获取云端 IP 和端口号
     * */
    private void getCloudIp(){
        // The request runs asynchronously and its failure callback does nothing, so the countdown
        // goes on whatever the reply.
        IotDeviceConfigRequest request = new IotDeviceConfigRequest("", "hawk");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                try {
                    JSONObject object = (JSONObject) data;
                    String ipOrHost = null;
                    String port = null;
                    // Both devServerInfo fields may be absent. A value is written only when host
                    // and port are both non-empty: host h and port 80 give "000TCPIP" + "h,80".
                    if (!object.isNull("devServerInfo")) {
                        JSONObject jsonDevServer = object.getJSONObject("devServerInfo");
                        if (!jsonDevServer.isNull("ipOrHost")) {
                            ipOrHost = jsonDevServer.getString("ipOrHost");
                        }
                        if (!jsonDevServer.isNull("port")) {
                            port = jsonDevServer.getString("port");
                        }
                    }
                    if (!TextUtils.isEmpty(ipOrHost) && !TextUtils.isEmpty(port)) {
                        Defaults.EMPTY = "000TCPIP" + ipOrHost+","+port;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponseFailed(Response2 response, int subCode, String errMsg) {

            }
        }, request).build());
    }
}
