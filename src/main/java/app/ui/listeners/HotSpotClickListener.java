/*
 * Handles taps on the hotspot card: the add button starts the hotspot connect activity in a new
 * task, and the help icon opens a delete-confirmation dialog. Confirming deletes stored hotspot
 * media and clears the hotspot preference when a device is set, then posts message 1015 with the
 * device to the handler. Cancelling only dismisses the dialog.
 */
package app.ui.listeners;

import app.prefs.AppPrefs;

import app.util.FileUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.module.add.hotspot.HotSpotAlreadyConnectActivity;

public class HotSpotClickListener implements View.OnClickListener {
    public View connectView;
    public TextView statusText;
    public ImageView helpImage;
    public ImageView backImage;
    private Context mContext;
    private Handler mHandler;
    public Device mDevice;
    public HotSpotClickListener( Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void setDevice(Device device) {
        this.mDevice = device;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.hotspot_card_add_btn:
                Intent intent = new Intent(mContext, HotSpotAlreadyConnectActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                break;
            case R.id.camera_config_help:
                showConfirmDialog();
                break;
        }
    }

    /**
     * 弹出确认删除设备的dialog
     *
     */
    private void showConfirmDialog() {
        // The content view is set and the dialog shown before its views are looked up, so
        // findViewById finds the buttons and title in the inflated layout.
        final Dialog confirmDialog = new Dialog(mContext, 2132018558);
        confirmDialog.setContentView(R.layout.dialog_hot_spot_remove_device);
        confirmDialog.show();

        TextView negativeButton = (TextView) confirmDialog.findViewById(R.id.negativeButton);
        TextView positiveButton = (TextView) confirmDialog.findViewById(R.id.positiveButton);
        TextView title = (TextView) confirmDialog.findViewById(R.id.title);
        positiveButton.setText(R.string.app_delete);
        negativeButton.setText(R.string.app_cancel);
        title.setText(R.string.app_confirm_to_delete_device);

        // Both buttons get the dialog passed in, so each handler can dismiss it.
        positiveButton.setOnClickListener(v -> onConfirmClicked(confirmDialog, v));
        negativeButton.setOnClickListener(v -> onCancelClicked(confirmDialog, v));
    }


    /**
     * Dismisses first, then cleans up only if mDevice is set. The handler message goes out either
     * way, with obj null when no device was set.
     */
    private void onConfirmClicked(Dialog confirmDialog, View view) {
        confirmDialog.dismiss();
        if(mDevice != null){
            FileUtil.deleteHotspotMedia();
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            appPrefs.setHotSpot("");
        }
        if(mHandler != null) {
            Message message = new Message();
            message.obj = mDevice;
            message.what = 1015;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Static because it uses no instance state; it only dismisses the dialog.
     */
    private static void onCancelClicked(Dialog confirmDialog, View view) {
        confirmDialog.dismiss();
    }
}
