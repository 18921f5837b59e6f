/*
 * Puts itself above the keyguard and wakes the screen, then shows the ringing device's name, found
 * by matching the MAC extra against the global camera list. Both buttons go to onViewClicked,
 * which either forwards the whole launching intent to the call screen or asks the in-call service
 * to stop, and both paths close this screen.
 */
package com.zendevo.zendevo.module.doorbell;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendevo.apppush.voip.MyInCallService;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;

/**
 * Doorbell call shown over the lock screen (the full-screen intent of the call notification).
 * It names the ringing device; accept opens DoorbellCallActivity answering the call, refuse ends
 * the ringing the way the notification's decline button does.
 */
public class LockScreenCallActivity extends BaseActivity {
    /**
     * Keeps its layout text unless create finds a camera with the pushed MAC.
     */
    TextView tv_name;

    @Override
    public void create() {
        // API 27 added setShowWhenLocked and setTurnScreenOn; older releases get the same effect
        // from the two window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_lock_screen_call);
        ButterKnife.bind(this);

        String mac = getIntent().getStringExtra(Constant.pushCurrentMacKey);
        // With no MAC, no camera list or no match, no name is set; the first matching camera wins,
        // and entries that are not Camera are skipped.
        if (!TextUtils.isEmpty(mac) && AppGlobals.cameras != null) {
            for (Object item : AppGlobals.cameras) {
                if (item instanceof Camera && mac.equals(((Camera) item).getMacAddr())) {
                    tv_name.setText(((Camera) item).getDeviceName());
                    break;
                }
            }
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_call_accept: {
                // Copying the launching intent carries every push extra, the MAC included, on to
                // DoorbellCallActivity, with answer_call added on top.
                Intent intent = new Intent(getIntent());
                intent.setClass(this, DoorbellCallActivity.class);
                intent.putExtra("answer_call", true);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.ib_call_refuse: {
                // Sent as a start command carrying the action STOP_FOREGROUND rather than as a
                // binding, so the service receives it through onStartCommand.
                Intent intent = new Intent(this, MyInCallService.class);
                intent.setAction("STOP_FOREGROUND");
                startService(intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void destroy() {
    }
}
