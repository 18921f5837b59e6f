/*
 * Builds eight labels in code and shows them through an anonymous adapter whose row click replaces
 * the one the base adapter set. A tap checks the row, sends the speed on a background executor,
 * closes the dialog, and then tells the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;

import app.log.LogUtil;
import app.sdk.EllaRaMethodImpl;
import command.CommandSender;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Picker of the live video's playback speed (8x down to 1x) with the current one checked. A pick
 * is sent to the camera as its speed index (1x is 0); the camera's speed event then updates the
 * labels, or, on a screen that reads no events, the listener told the pick.
 */
public class CommentPickerDialog extends Dialog {
    private static final String TAG = "CommentPickerDialog";

    public interface OnSpeedPickedListener {
        void onSpeedPicked(String speed);
    }

    private OnSpeedPickedListener listener;

    public CommentPickerDialog(Context context, int theme, final Camera camera, String currentSpeed) {
        super(context, theme);
        final ArrayList<CommentInfo> speeds = new ArrayList<>();
        // Counts down, so position 0 is "8x" and position 7 is "1x".
        for (int speed = 8; speed >= 1; speed--) {
            CommentInfo info = new CommentInfo();
            info.setName(speed + "x");
            speeds.add(info);
        }
        final CommentListAdapter adapter = new CommentListAdapter(context, speeds) {
            @Override
            public android.view.View getView(final int position, android.view.View convertView, ViewGroup parent) {
                android.view.View row = super.getView(position, convertView, parent);
                row.setOnClickListener(v -> {
                    selectByName(speeds.get(position).getName());
                    // Strips the "x" and subtracts one, so "8x" is sent as 7 and "1x" as 0. This
                    // runs before dismiss and before the listener.
                    sendSpeed(camera, Integer.parseInt(speeds.get(position).getName().replace("x", "")) - 1);
                    dismiss();
                    if (listener != null) {
                        listener.onSpeedPicked(speeds.get(position).getName());
                    }
                });
                return row;
            }
        };
        // Only a speed that equals one of the labels is checked. A null or unknown speed, such as
        // "16x", leaves no row checked.
        if (currentSpeed != null) {
            for (CommentInfo info : speeds) {
                if (info.getName().equals(currentSpeed)) {
                    adapter.selectByName(currentSpeed);
                    break;
                }
            }
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        setContentView(list);
    }

    public void setOnSpeedPickedListener(OnSpeedPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing for a null camera. Otherwise the command is built and sent on
     * AppGlobals.cachedExecutor, not on the UI thread.
     */
    private static void sendSpeed(final Camera camera, final int speedIndex) {
        if (camera == null) {
            return;
        }
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("cmd", "setVideoSpeed");
                    params.put("speed", speedIndex);
                    // For a 4x pick the text sent is {"cmd":"setVideoSpeed","speed":3}.
                    CommandSender.send(camera.getHandlerNO(), EllaRaMethodImpl.CMD_NAMED, params.toString());
                } catch (JSONException e) {
                    // A JSON failure is only logged, so nothing is sent and the dialog is already
                    // closed.
                    LogUtil.logError(TAG, "speed: " + e.getMessage());
                }
            }
        });
    }
}
