/*
 * Shows and changes the mains power frequency of the current camera. create wires the back button
 * and the three rows to onClick, reads the camera from the app cache and starts getPowerFrequency.
 * Both the read and the write run on AppGlobals.cachedExecutor and post their outcome to
 * mainHandler, which touches the views only while the activity is not finishing. With no camera
 * cached, no row is ever marked and every row tap does nothing.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.Response;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import app.sdk.EllaRaMethodImpl;
import command.CommandSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像机电源频率界面: the mains frequency of the current camera (the "global_current_camera"
 * cache), on the power frequency layout that the base-station camera uses. Codes as there: 0 low,
 * 1 high, 2 outdoor. A choice that the camera takes closes the screen.
 */
public class CameraPowerFrequencyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to the main looper, so results computed on worker threads update the views on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private ImageView mIvPfOutdoor;
    private ImageView mIvPfLow;
    private ImageView mIvPfHigh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_power_frequency);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.power_frequency);
        mIvPfOutdoor = findViewById(R.id.iv_power_freq_outdoor);
        mIvPfLow = findViewById(R.id.iv_power_freq_low);
        mIvPfHigh = findViewById(R.id.iv_power_freq_high);
        // The back button and all three rows share this one listener; onClick picks the action by
        // view id.
        for (int id : new int[]{R.id.btn_navigate_left, R.id.rl_power_freq_outdoor, R.id.rl_power_freq_low, R.id.rl_power_freq_high}) {
            findViewById(id).setOnClickListener(this);
        }
        // Read once here; if nothing is cached under this key, camera stays null and both device
        // calls return at once.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        getPowerFrequency();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.rl_power_freq_outdoor) {
            // Row to code: outdoor 2, low 0, high 1, the same mapping selectItem uses.
            setFrequency(2);
        } else if (id == R.id.rl_power_freq_low) {
            setFrequency(0);
        } else if (id == R.id.rl_power_freq_high) {
            setFrequency(1);
        }
    }

    /** Marks the row of the given code; any other code marks none. */
    public void selectItem(int mode) {
        mIvPfOutdoor.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        mIvPfLow.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        mIvPfHigh.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    private void getPowerFrequency() {
        if (camera == null) {
            return;
        }
        // The handle is read on the main thread before the task is submitted, so the worker never
        // reads camera.
        final int handle = camera.getHandlerNO();
        AppGlobals.cachedExecutor.submit(() -> {
            final Response response = new Response();
            // Starts at -1 so that, if the call does not fill it, selectItem marks no row.
            response.result = -1;
            final int ret = EllaRaJNI.GetPowerFreq(handle, response);
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                // ret 0 is success; any other value shows the fetch-failed message, and only when
                // the base class's popup and its anchor both exist.
                if (ret == 0) {
                    selectItem(response.result);
                } else if (popwindow != null && ly_include != null) {
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
                }
            });
        });
    }

    private void setFrequency(final int mode) {
        if (camera == null) {
            return;
        }
        // Paired with hideProgress in the posted block below.
        showProgress();
        final int handle = camera.getHandlerNO();
        AppGlobals.cachedExecutor.submit(() -> {
            JSONObject reply = null;
            try {
                // One named command whose JSON body is {"cmd":"setPowerFreq","mode":mode}; a
                // JSONException leaves reply null, which then counts as failure.
                reply = CommandSender.send(handle, EllaRaMethodImpl.CMD_NAMED, new JSONObject().put("cmd", "setPowerFreq").put("mode", mode).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A reply without "ret" defaults to 1 here, so only an explicit ret of 0 is taken as
            // success.
            final boolean ok = reply != null && reply.optInt("ret", 1) == 0;
            mainHandler.post(() -> {
                // Once the activity is finishing, the progress is not hidden and nothing else
                // runs.
                if (isFinishing()) {
                    return;
                }
                hideProgress(0);
                if (ok) {
                    // The row is marked and the screen then closes with the back animation; on
                    // failure it stays open on the old choice.
                    selectItem(mode);
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                } else if (popwindow != null && ly_include != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            });
        });
    }
}
