/*
 * Shows each camera's device name in a plain ListView. A row's position indexes a private copy of
 * the list, so a tap hands back the matching Camera object.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the cameras by name; a tap hands the camera to the listener and closes the list.
 */
public class CameraPickerDialog extends Dialog {

    public interface OnCameraSelectedListener {
        void onCameraSelected(Camera camera);
    }

    private OnCameraSelectedListener listener;

    public CameraPickerDialog(Context context, int theme, List<Camera> cameras) {
        this(context, theme, cameras, true);
    }

    /** With cancelable false only a pick closes the list. */
    public CameraPickerDialog(Context context, int theme, final List<Camera> cameras, boolean cancelable) {
        super(context, theme);
        // The copy keeps names and positions in step even if the caller later changes its own
        // list. A null list gives an empty picker.
        final List<Camera> items = cameras == null ? new ArrayList<Camera>() : new ArrayList<>(cameras);
        List<String> names = new ArrayList<>();
        for (Camera camera : items) {
            names.add(camera.getDeviceName());
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog is not covered by this one. With no listener set, a tap only closes the list.
            dismiss();
            if (listener != null) {
                listener.onCameraSelected(items.get(position));
            }
        });
        setContentView(list);
        // When false, back and outside taps are ignored.
        setCancelable(cancelable);
    }

    public void setOnCameraSelectedListener(OnCameraSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Another name for setOnCameraSelectedListener.
     */
    public void setSelectionListener(OnCameraSelectedListener listener) {
        setOnCameraSelectedListener(listener);
    }
}
