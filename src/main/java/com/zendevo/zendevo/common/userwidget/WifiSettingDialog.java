package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ellara.sdk.ipc.WifiDetail;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.NetworkActivity;

/**
 * Asks for the password of a chosen Wi-Fi network (the camera's network screen, the add-device
 * Wi-Fi list). Its go-on button hands the typed password to the network screen's pwd or to the
 * add listener, and then the click to the click listener.
 */
public class WifiSettingDialog extends Dialog {
    private final Context context;
    private View.OnClickListener clickListener;
    private OnAddListener addListener;

    public interface OnAddListener {
        void onSubmit(String pwd);
    }

    public WifiSettingDialog(Context context, int theme, WifiDetail wifi) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.wifi_dialog);
        final EditText pwd = (EditText) findViewById(R.id.edt_wifi_pwd);
        findViewById(R.id.btn_wifi_goon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WifiSettingDialog.this.context instanceof NetworkActivity) {
                    ((NetworkActivity) WifiSettingDialog.this.context).pwd = pwd.getText().toString();
                }
                dismiss();
                if (addListener != null) {
                    addListener.onSubmit(pwd.getText().toString());
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnAddListener(OnAddListener listener) {
        addListener = listener;
    }
}
