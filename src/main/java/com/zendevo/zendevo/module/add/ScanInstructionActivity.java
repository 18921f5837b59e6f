/*
 * Shows an animated instruction screen in the add-device flow and passes the device uid and Wi-Fi
 * details it receives on to ScanGenerateQRActivity. create() adds the activity to
 * AppGlobals.flowActivities, sets the layout, then calls initControl(), which reads the four
 * intent extras, sets the title, hides the menu, starts the animation and attaches the click
 * listener. The "next" click copies those extras under the same keys into a new Intent. destroy()
 * takes the activity back off the shared list.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class ScanInstructionActivity extends BaseActivity implements View.OnClickListener {

    private String uid;
    private String wifi_ssid;
    private String wifi_pwd;
    /**
     * The -1 start value is overwritten in initControl(); when the extra is missing, getByteExtra
     * returns its fallback of 0, so the field then holds 0, not -1.
     */
    private byte wifi_encrypt_type = -1;

    private void initControl() {
        uid = getIntent().getStringExtra("add_device_uid");
        wifi_ssid = getIntent().getStringExtra("add_wifi_ssid");
        wifi_pwd = getIntent().getStringExtra("add_wifi_pwd");
        wifi_encrypt_type = getIntent().getByteExtra("add_wifi_encrypt_type", (byte) 0);

        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.scan_scan_instruction_navigation_title);
        findViewById(R.id.navigate_menu).setVisibility(View.GONE);

        // The cast needs the ImageView's drawable in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException, and a missing one makes anim null, so start()
        // fails.
        AnimationDrawable anim = (AnimationDrawable) (((ImageView) findViewById(R.id.iv_scan_wifi_instruction)).getDrawable());
        anim.start();

        findViewById(R.id.navigate_back).setOnClickListener(this);
        findViewById(R.id.btn_scan_wifi_instruction_next).setOnClickListener(this);

    }

    @Override
    public void create() {
        // Every add to flowActivities is paired with the remove in destroy().
        AppGlobals.flowActivities.add(this);
        // The layout must be set before initControl(), because every findViewById there needs the
        // inflated views.
        setContentView(R.layout.activity_scan_instruction);
        initControl();

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigate_back:
                finish();
                break;
            case R.id.btn_scan_wifi_instruction_next:
                // The extras use the same key names that initControl() reads, so the next screen
                // can read them the same way.
                Intent intent = new Intent(ScanInstructionActivity.this, ScanGenerateQRActivity.class);
                intent.putExtra("add_device_uid", uid);
                intent.putExtra("add_wifi_ssid", wifi_ssid);
                intent.putExtra("add_wifi_pwd", wifi_pwd);
                intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
