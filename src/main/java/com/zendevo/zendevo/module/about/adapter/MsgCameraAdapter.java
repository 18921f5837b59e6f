/*
 * Lists devices with a toggle that turns their push messages on or off on the server. Each row
 * tags its name and toggle with its Device and gets a new PushToggleListener, which reads the
 * toggle's new state on click. Shared cameras first ask the server whether push is allowed,
 * turning on calls openPushMessage, and turning off reverts the toggle and asks for confirmation
 * before closePushMessage runs. Open and close store the outcome in the device's push flag and
 * call notifyDataSetChanged, so toggles are redrawn from that flag. An optional
 * SubscriptionListener shows and hides progress around the requests.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import app.ui.dialog.ConfigurableDialog;
import app.util.AnalyticsTracker;
import app.log.LogUtil;
import app.request.SetPushCloseEntity;
import app.request.SetPushOpenRequest;
import app.request.SharedDevicePermissionEntity;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import subscription.SubscriptionListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class MsgCameraAdapter extends BaseAdapter {
    private Context context;
    private SubscriptionListener subscriptionListener;
    /**
     * Held by reference. getView casts each element to Device, so every entry must be a Device.
     */
    private ArrayList devices;

    public MsgCameraAdapter(Context context, ArrayList devices, SubscriptionListener subscriptionListener) {
        this.context = context;
        this.devices = devices;
        this.subscriptionListener = subscriptionListener;
    }

    @Override
    public int getCount() {
        return null != devices ? devices.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null != devices ? (Device) devices.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The toggle's checked state comes from the device's stored push flag rather than the last
        // tap, so the redraw after a request shows the server's outcome.
        Device camera = (Device) devices.get(i);
        MsgCameraViewHolder holder = null;
        View instanceView = convertView;
        if (null == instanceView) {
            holder = new MsgCameraViewHolder();
            instanceView = LayoutInflater.from(context).inflate(R.layout.item_msg_push, null);
            holder.nameView = (TextView) instanceView.findViewById(R.id.camera_name);
            holder.pushToggle = (ToggleButton) instanceView.findViewById(R.id.camera_toggle);
            holder.shareIcon = (ImageView) instanceView.findViewById(R.id.iv_shared);
            // Tags start empty on a new row; the bind below fills them with the device.
            holder.nameView.setTag(null);
            holder.pushToggle.setTag(null);
            instanceView.setTag(holder);
        } else {
            holder = (MsgCameraViewHolder) convertView.getTag();
        }

        if (null != camera) {
            holder.nameView.setText(camera.getDeviceName());
            holder.nameView.setTag(camera);
            holder.pushToggle.setTag(camera);
            // A new listener is set on every bind because a recycled row shows a different device
            // each time.
            holder.pushToggle.setOnClickListener(new PushToggleListener(holder.pushToggle));
            holder.pushToggle.setChecked(camera.getHasGetPushScribeStatus());
            // Hidden first so that a recycled row which showed a shared camera does not keep the
            // icon. The && keeps the Camera cast from running for other device types.
            holder.shareIcon.setVisibility(View.GONE);

            if (EDeviceType.CAMERA == camera.getType() && ESharedType.SHARED == ((Camera) camera).getShareType()) {
                holder.shareIcon.setVisibility(View.VISIBLE);
            }
        }
        return instanceView;
    }

    /**
     * Handles clicks on one row's toggle; the device it acts on is read from the clicked view's
     * tag at click time.
     */
    private class PushToggleListener implements View.OnClickListener {
        /**
         * Toggle state captured at the start of each click, after the ToggleButton has already
         * flipped itself.
         */
        private boolean checked;
        private ToggleButton toggle;

        PushToggleListener(ToggleButton toggle) {
            this.toggle = toggle;
        }

        /**
         * Asks the server for this shared camera's permissions, sending its MAC and an empty
         * second argument, then acts on the pushMsg field of the reply. Progress is shown before
         * the request is sent.
         */
        private void checkSharedCameraPush(final Camera camera, final boolean checked) {
            if (null != subscriptionListener) {
                subscriptionListener.subscriptionOpen();
            }

            SharedDevicePermissionEntity request = new SharedDevicePermissionEntity(camera.getMacAddr(), "");

            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int code, String msg) {
                    if (null != subscriptionListener) {
                        subscriptionListener.hideSubscriptionProgress();
                        // The redraw restores the toggle from the device's unchanged flag, undoing
                        // the tap; here it runs only when a listener is set.
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponseSucceed(Response2 response, Object t) {
                    if (null != t) {
                        try {
                            // The result is read as a JSON string. A non-string result or a parse
                            // error lands in the catch and then in the cleanup at the end.
                            JSONObject json = new JSONObject((String) t);

                            if (!json.isNull("pushMsg")) {
                                final boolean pushMsg = json.getBoolean("pushMsg");

                                // When pushMsg is true, the usual on/off handling runs and the
                                // method returns before the cleanup below. When it is false, the
                                // limit dialog is shown and control falls through, so the redraw
                                // reverts the toggle.
                                if (pushMsg) {
                                    if (checked) {
                                        openPushMessage(camera);
                                    } else {
                                        // The tap turned the toggle off; it is set back on until
                                        // the user confirms in the dialog.
                                        toggle.setChecked(true);
                                        if (null != subscriptionListener) {
                                            subscriptionListener.hideSubscriptionProgress();
                                        }
                                        showCloseConfirmDialog(camera);
                                    }
                                    return;
                                } else {
                                    showLimitDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached when t is null, pushMsg is false or missing, or parsing failed. The
                    // redraw restores every toggle from its device's flag.
                    if (null != subscriptionListener) {
                        subscriptionListener.hideSubscriptionProgress();
                        notifyDataSetChanged();
                    }
                }
            }, request).build());
        }

        private static void dismissDialog(ConfigurableDialog dlg, View v) {
            dlg.dismiss();
        }

        /**
         * Confirms turning push off. The save button only closes the dialog, leaving the toggle on
         * as the caller set it. The cancel button turns the toggle off and sends the close
         * request.
         */
        private void showCloseConfirmDialog(final Device device) {
            final Dialog dialog = new Dialog(context, R.style.PushMessageAlertDialog);
            dialog.setContentView(R.layout.alert_dialog_push_msg);
            dialog.show();
            TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
            TextView save = (TextView) dialog.findViewById(R.id.btn_save);
            TextView tv = (TextView) dialog.findViewById(R.id.tv_text);
            cancel.setText(R.string.msg_disable_warm_left_btn_text);
            save.setText(R.string.msg_disable_warm_right_btn_text);
            tv.setText(R.string.about_msg_disable_warning);

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    toggle.setChecked(false);
                    closePushMessage(device);
                }
            });
        }

        public void showLimitDialog() {
            // The width is 270 density-independent pixels converted to pixels, e.g. 540 px at
            // density 2.0, and the height wraps its content. Only the right button is wired, and
            // it closes the dialog.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            ConfigurableDialog dlg = new ConfigurableDialog.Builder(context).setLayout(2131558842)
                    .setSize((int) (270 * metrics.density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            dlg.setOnClickListener(R.id.btn_right, (v) -> {
                dismissDialog(dlg, v);
            });
            dlg.show();
        }

        @Override
        public void onClick(View v) {
            try {
                // Read first because the ToggleButton flips its own state before this runs, so
                // this is the state the user asked for.
                checked = toggle.isChecked();

                // A null tag, or one whose string form is empty, ends the click here without any
                // request.
                if (null == v || null == v.getTag() || null == v.getTag().toString() || "".equals(v.getTag().toString())) {
                    return;
                }

                // A tag that is not a Device throws ClassCastException, which the catch below
                // reports as a failed operation.
                Device device = (Device) v.getTag();
                if (null != device) {
                    // Shared cameras go through the server permission check first; other devices
                    // act on the new state directly.
                    if (EDeviceType.CAMERA == device.getType() && ESharedType.SHARED == ((Camera) device).getShareType()) {
                        checkSharedCameraPush((Camera) device, checked);
                    } else if (checked) {
                        openPushMessage(device);
                    } else {
                        toggle.setChecked(true);
                        showCloseConfirmDialog(device);
                    }
                } else if (null != subscriptionListener) {
                    subscriptionListener.subscriptionOperateFail();
                    return;
                }
            } catch (Exception e) {
                // Logs the clicked view and its tag, then tells the listener the operation failed.
                LogUtil.logError("MsgCameraAdapter", "tag 解析出错，buttonView == " + v + "  ,   buttonView.getTag() == " + v.getTag());
                if (null != subscriptionListener) {
                    subscriptionListener.subscriptionOperateFail();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a device with a non-empty MAC; otherwise it returns before showing progress or sending
     * anything. The analytics event is logged before the request, whatever the request's outcome.
     */
    private void closePushMessage(final Device device) {
        if (null == device) {
            return;
        }
        if (TextUtils.isEmpty(device.getMacAddr())) {
            return;
        }

        if (null != subscriptionListener) {
            subscriptionListener.subscriptionClose();
        }
        AnalyticsTracker.getInstance().logCameraEvent("A_set_infor_sav_off", null, null);

        SetPushCloseEntity request = new SetPushCloseEntity(device.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(final Response2 response, final int code, final String msg) {
                // On failure push is taken to be still on, so the flag is set back to true and the
                // redraw turns the toggle on again.
                device.setHasGetPushScribeStatus(true);
                if (null != subscriptionListener) {
                    subscriptionListener.hideSubscriptionProgress();
                    logSubscriptionError(code, "closePushMsg");
                }
                notifyDataSetChanged();
            }

            @Override
            public void onResponseSucceed(final Response2 response, final Object t) {
                device.setHasGetPushScribeStatus(false);
                if (null != subscriptionListener) {
                    subscriptionListener.hideSubscriptionProgress();
                }
                notifyDataSetChanged();
            }
        }, request).build());
    }

    /**
     * Mirrors closePushMessage with the same checks and flow; here the flag ends true on success
     * and false on failure.
     */
    private void openPushMessage(final Device device) {
        if (null == device) {
            return;
        }
        if (TextUtils.isEmpty(device.getMacAddr())) {
            return;
        }
        if (null != subscriptionListener) {
            subscriptionListener.subscriptionOpen();
        }
        AnalyticsTracker.getInstance().logCameraEvent("A_set_infor_sav_on", null, null);

        SetPushOpenRequest request = new SetPushOpenRequest(device.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(final Response2 response, final int code, final String msg) {
                device.setHasGetPushScribeStatus(false);
                if (null != subscriptionListener) {
                    subscriptionListener.hideSubscriptionProgress();
                    logSubscriptionError(code, "getPushMsg");
                }
                notifyDataSetChanged();
            }

            @Override
            public void onResponseSucceed(final Response2 response, final Object t) {
                device.setHasGetPushScribeStatus(true);
                if (null != subscriptionListener) {
                    subscriptionListener.hideSubscriptionProgress();
                }
                notifyDataSetChanged();
            }
        }, request).build());
    }

    private static class MsgCameraViewHolder {
        TextView nameView;
        ToggleButton pushToggle;
        ImageView shareIcon;
    }

    /**
     * Always writes an initial debug line, then one debug line for each of five known codes. Any
     * other code is logged together with the action, plus an error line that differs between the
     * getPushMsg action used by openPushMessage and the closePushMsg action used by
     * closePushMessage.
     */
    private void logSubscriptionError(int code, String action) {
        LogUtil.logDebug("MsgCameraAdapter", "云服务返回的数据内容为null");
        if (code == 40101) {
            LogUtil.logDebug("MsgCameraAdapter", "设备已被其他用户订阅 ,code=" + code);
        } else if (code == 40103) {
            LogUtil.logDebug("MsgCameraAdapter", "设备已被自己订阅 ,code=" + code);
        } else if (code == 40102) {
            LogUtil.logDebug("MsgCameraAdapter", "设备未订阅,code=" + code);
        } else if (code == 40201) {
            LogUtil.logDebug("MsgCameraAdapter", "用户已生成tag,code=" + code);
        } else if (code == 40202) {
            LogUtil.logDebug("MsgCameraAdapter", "用户tag不存在,code=" + code);
        } else {
            LogUtil.logDebug("MsgCameraAdapter", "其他的云服务返回码：" + code + " ,  action = " + action);
            if ("getPushMsg".equals(action)) {
                LogUtil.logError("MsgCameraAdapter", "订阅失败");
            } else {
                LogUtil.logError("MsgCameraAdapter", "取消订阅失败");
            }
        }
    }
}
