/*
 * Shows the choice between wired and Wi-Fi setup for a camera that is being added. create reads
 * the add_device_type, add_camera_type and add_device_uid extras, and picks the option images by
 * camera type and theme. It decides which options are visible from the type and from the UID's
 * length and characters, and applies only_wifi_mode last. onClick forwards the UID and camera type
 * to AddCameraWiredWayActivity, AddOutdoorGuide1 or AddCameraWifiWayActivity, and the screen joins
 * AppGlobals.flowActivities in create and leaves it in destroy.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EAddCameraType;

import java.util.HashMap;
import java.util.Map;

public class AddCameraChooseWay extends BaseActivity implements View.OnClickListener
{
    @BindView
    TextView navigate_title;
    @BindView
    View     btn_navigate_right;
    @BindView
    LinearLayout ll_add_camera_wired;
    @BindView
    LinearLayout ll_add_camera_wifi;
    @BindView
    TextView tv_add_camera_wifi_note;
    @BindView
    ImageView img_wifi;
    @BindView
    ImageView img_wired;

    /**
     * Static, but set on each launch: a non-empty extra is stored, and an intent with none clears
     * it.
     */
    private static String uid = "";
    /**
     * The device type comes from the intent and is 2 when the extra is missing. Value 2 shows both
     * options before the only_wifi_mode check.
     */
    private int addType;
    /**
     * A bare 20-character UID counts as wired-only. Longer UIDs are sorted by their character at
     * index 20.
     */
    public static final int NORMAL_UID_LENGTH = 20;
    private int add_camera_type;

    private void initControl()
    {
        // This runs inside initControl, which create calls after setContentView, so the fields are
        // bound before they are used below.
        ButterKnife.bind(this);
        navigate_title.setText(2131951825);
        btn_navigate_right.setVisibility(View.GONE);
        // This replaces the DebouncedClickListener that the binding put on this back view, so its
        // clicks reach onClick directly.
        findViewById(2131362069).setOnClickListener(this);
    }

    @Override
    public void create()
    {
        setContentView(2131558655);
        initControl();
        AppGlobals.flowActivities.add(this);

        addType = getIntent().getIntExtra("add_device_type", 2);
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        String tmp = getIntent().getStringExtra("add_device_uid");
        if (!TextUtils.isEmpty(tmp))
        {
            // The UID is written to the static field, which onClick reads when forwarding it.
            uid = tmp;

            if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
                // themeStyle 0 selects the first resource of each pair, and any other value
                // selects the second.
                img_wifi.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233906 : 2131232505);
                img_wired.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233909 : 2131232508);
            } else if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
                img_wifi.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233907 : 2131232506);
                img_wired.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233910 : 2131232509);

            }

            if (2==addType){
                // With type 2, an H or h at index 20 swaps the Wi-Fi note text, and both options
                // stay visible.
                if(!TextUtils.isEmpty(uid)&&uid.length()>20&&(uid.charAt(20)=='H'||uid.charAt(20)=='h')){
                    tv_add_camera_wifi_note.setText(2131954504);
                }
                ll_add_camera_wired.setVisibility(View.VISIBLE);
                ll_add_camera_wifi.setVisibility(View.VISIBLE);
            }else {
                // A 20-character UID shows wired only, and so does a longer alphanumeric UID with
                // A, a, B, b, 2 or 3 at index 20. A UID with 5, 9, P, p, S or s there shows Wi-Fi
                // only. Anything else, including a UID shorter than 20 characters, shows both.
                if (uid.length() == NORMAL_UID_LENGTH || ( uid.length() > NORMAL_UID_LENGTH&&uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")))
                {
                    ll_add_camera_wired.setVisibility(View.VISIBLE);
                    ll_add_camera_wifi.setVisibility(View.GONE);
                }else if(uid.length() > NORMAL_UID_LENGTH&&uid.matches("^[0-9A-Za-z]{20}[59PpSs][0-9A-Za-z]+$")){
                    ll_add_camera_wired.setVisibility(View.GONE);
                    ll_add_camera_wifi.setVisibility(View.VISIBLE);
                }else {
                    ll_add_camera_wired.setVisibility(View.VISIBLE);
                    ll_add_camera_wifi.setVisibility(View.VISIBLE);
                }
            }


        }
        else
        {
            // Clears the UID left by an earlier launch, so that onClick forwards none.
            uid = "";
            ll_add_camera_wired.setVisibility(View.VISIBLE);
            ll_add_camera_wifi.setVisibility(View.VISIBLE);
        }

        boolean onlyWifi=getIntent().getBooleanExtra("only_wifi_mode",false);
        // This is applied after every branch above and overrides them, leaving Wi-Fi as the only
        // visible option.
        if (onlyWifi){
            ll_add_camera_wired.setVisibility(View.GONE);
            ll_add_camera_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    @OnClick
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case 2131362069:
                finish();
                break;
            case 2131363492:
                // The wired option forwards the UID only if it is non-empty, plus the camera type,
                // and sets add_device_type to 4 instead of passing addType.
                Intent intent = new Intent();
                bundle = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle.putString("add_device_uid", uid);
                }
                bundle.putInt("add_camera_type", add_camera_type);
                bundle.putInt("add_device_type", 4);
                intent.putExtras(bundle);
                // 24-character UIDs ending in UY8M use the outdoor camera guide
                if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20,24))) {
                    intent.setClass(this, AddOutdoorGuide1.class);
                } else {
                    intent.setClass(this, AddCameraWiredWayActivity.class);
                }
                startActivity(intent);
                break;
            // The Wi-Fi option follows the same UID rule but passes addType as it was received.
            case 2131363491:
                Map<String,Object> map=new HashMap<>();
                if (!TextUtils.isEmpty(uid)){
                    map.put("add_device_uid",uid);
                }
                map.put("add_camera_type",add_camera_type);
                map.put("add_device_type",addType);
                ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class,false,map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
