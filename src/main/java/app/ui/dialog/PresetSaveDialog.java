/*
 * Lays out the picture, a one-line name field and Cancel/Confirm buttons in code. Confirm closes
 * the dialog and hands the camera call to a background executor. On success the picture is written
 * to disk and the camera's preset list is replaced, and only then is the result posted to the main
 * thread, so SaveCallback sees the updated list.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.log.LogUtil;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ResetPointList;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PresetInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Saves the camera's current position as a preset (favourite place): shows the captured picture,
 * asks for a name, adds the preset on the camera and keeps the picture as the preset's picture.
 */
public class PresetSaveDialog extends Dialog {
    private static final String TAG = "PresetSaveDialog";

    public interface SaveCallback {
        void onSaved();

        void onError();
    }

    private final Camera camera;
    private final Bitmap picture;
    private final EditText nameInput;
    private SaveCallback callback;

    public PresetSaveDialog(Context context, int theme, Camera camera, Bitmap picture) {
        super(context, theme);
        this.camera = camera;
        this.picture = picture;
        // 16 dp in pixels, used as padding around the whole dialog.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setImageBitmap(picture);
        image.setAdjustViewBounds(true);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        nameInput.setHint(R.string.more_preset_name);
        nameInput.setTextColor(Color.BLACK);
        root.addView(nameInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button save = new Button(context);
        save.setText(R.string.confirm);
        // Confirm goes through save, which may leave the dialog open.
        save.setOnClickListener(v -> save());
        buttons.addView(cancel);
        buttons.addView(save);
        root.addView(buttons);
        setContentView(root);
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    private void save() {
        // The name is trimmed, so a name of only spaces counts as empty.
        final String name = nameInput.getText().toString().trim();
        // With no name, or no camera, the dialog stays open and nothing is sent.
        if (TextUtils.isEmpty(name) || camera == null) {
            return;
        }
        dismiss();
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                ResetPointList list = new ResetPointList();
                // This is a blocking native call, which is why it runs on the executor. A result
                // of 0 is success; keepPicture then reads the preset list object handed to the
                // call.
                final int ret = EllaRaJNI.PTZAddPresetPoint(camera.getHandlerNO(), name, list);
                if (ret == 0) {
                    keepPicture(name, list);
                }
                // The toast and callbacks must run on the UI thread. Any non-zero result is logged
                // and reported through onError.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == 0) {
                            ToastHelper.showToast(R.string.ipc_preset_add_succ);
                            if (callback != null) {
                                callback.onSaved();
                            }
                        } else {
                            LogUtil.logError(TAG, "PTZAddPresetPoint ret=" + ret);
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                });
            }
        });
    }

    /** Stores the picture under the preset's picture path and the new preset list on the camera. */
    private void keepPicture(String name, ResetPointList list) {
        // The picture path comes from a PresetInfo built from the name and the camera's MAC
        // address.
        PresetInfo preset = new PresetInfo(name, camera.getMacAddr());
        File file = new File(preset.get_filePath());
        File dir = file.getParentFile();
        // The parent directory is created when missing. If there is no picture, or the directory
        // can't be made, the file is skipped but the preset list is still updated.
        if (picture != null && dir != null && (dir.exists() || dir.mkdirs())) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The picture is stored as JPEG at quality 90.
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                LogUtil.logError(TAG, "preset picture: " + e.getMessage());
            }
        }
        ArrayList<PresetInfo> presets = new ArrayList<>();
        if (list.pointName != null) {
            // The loop is bounded by both the count and the array length, so a count of 5 with 3
            // names gives 3 presets.
            for (int i = 0; i < list.pointCnt && i < list.pointName.length; i++) {
                presets.add(new PresetInfo(list.pointName[i], camera.getMacAddr()));
            }
        } else {
            // With no name array, the new preset is appended to a copy of the camera's current
            // list.
            if (camera.getPresets() != null) {
                presets.addAll(camera.getPresets());
            }
            presets.add(preset);
        }
        camera.setPresets(presets);
    }
}
