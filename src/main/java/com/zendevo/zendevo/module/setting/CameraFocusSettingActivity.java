/*
 * Builds a single-choice list of eight zoom labels and asks the camera which index it holds. send
 * runs each command on a shared background executor and posts the outcome back to the main thread.
 * There the reply checks a row, finishes the screen after a successful set, or shows an error. A
 * row tap sends its position as the new index.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
 * 焦距设置: the zoom of the current camera's lens source (the "global_current_camera" cache),
 * 1x to 8x as the live view offers it. The device keeps the source index (0 is 1x) under the
 * same "speed" that the live view's setVideoSpeed sends; a choice the camera takes closes the
 * screen, and the settings hub reads it again on resume.
 */
public class CameraFocusSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The number of rows, and the upper bound on an index the camera may report.
     */
    private static final int MAX_ZOOM = 8;
    /**
     * Carries command results from the executor thread back to the UI.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_camera_focus_setting);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        String[] labels = new String[MAX_ZOOM];
        for (int i = 0; i < MAX_ZOOM; i++) {
            // Row i is labelled i+1 "x" and sends i as its index.
            labels[i] = (i + 1) + "x";
        }
        listView = findViewById(R.id.lv_camera_focus);
        // Single choice, so setItemChecked moves the one check mark.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                send(position, "setVideoSpeed");
            }
        });
        // With no cached camera, send returns at once and no row is ever checked.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // -1 means query only: no index is sent and no progress is shown.
        send(-1, "getVideoSpeed");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_navigate_left) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /** Sends cmd (with the chosen index when it is 0 or more) and shows the index the camera holds. */
    private void send(final int speed, final String cmd) {
        if (camera == null) {
            return;
        }
        // The handle is read on the main thread before the work moves to the executor.
        final int handle = camera.getHandlerNO();
        if (speed >= 0) {
            showProgress();
        }
        AppGlobals.cachedExecutor.submit(() -> {
            JSONObject reply = null;
            try {
                JSONObject params = new JSONObject().put("cmd", cmd);
                if (speed >= 0) {
                    params.put("speed", speed);
                }
                // Blocks the executor thread until the camera replies.
                reply = CommandSender.send(handle, EllaRaMethodImpl.CMD_NAMED, params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null reply or one without "ret" counts as a failure, since the default is 1.
            final boolean ok = reply != null && reply.optInt("ret", 1) == 0;
            // Falls back to the sent index when the reply has no "speed". For a query that is -1,
            // so nothing gets checked.
            final int held = ok ? reply.optInt("speed", speed) : -1;
            mainHandler.post(() -> {
                // The screen may have closed while the command ran.
                if (isFinishing()) {
                    return;
                }
                if (speed >= 0) {
                    hideProgress(0);
                }
                // A failed set unchecks the tapped row and asks the camera again, so the list
                // shows the index it really holds.
                if (!ok && speed >= 0) {
                    listView.setItemChecked(speed, false);
                    send(-1, "getVideoSpeed");
                }
                // Indexes outside 0 to 7 are ignored.
                if (ok && held >= 0 && held < MAX_ZOOM) {
                    listView.setItemChecked(held, true);
                }
                // Example: tapping "3x" sends speed 2; a reply with ret 0 and speed 2 checks that
                // row and closes the screen.
                if (ok && speed >= 0) {
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                } else if (!ok && popwindow != null && ly_include != null) {
                    // The message differs between a failed set and a failed query.
                    popwindow.showMessage(ly_include, speed >= 0 ? R.string.set_fail : R.string.failed_to_obtain_info);
                }
            });
        });
    }
}
