/*
 * Shows the step in the add-camera flow that readies the device, with pictures and tips chosen
 * from the camera type and uid in the intent, and then passes the same intent on to the next
 * screen. create inflates the layout, binds the views, adds the activity to
 * AppGlobals.flowActivities and runs initControl. initControl reads the extras, and for 4G and IOT
 * cameras it fills a two-page ViewPager2 whose page callback keeps currentPosition up to date.
 * onViewClicked uses currentPosition to move forward or back through the pages before it leaves
 * for the QR, Bluetooth or Wi-Fi configuration screen. destroy removes the activity from the flow
 * list, unregisters the live-chat receiver and releases the BLE manager.
 */
package com.zendevo.zendevo.module.add;

import app.ble.ZendevoBleManager;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import com.zendevo.zendevo.AppGlobals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.adapter.ImagePagerAdapter;
import com.freshchat.consumer.sdk.Freshchat;

import java.util.ArrayList;
import java.util.List;

public class AddCameraWifiWayActivity extends BaseActivity_Add {

    private static final int PERMISSIONS_WIFI_SSID = 2;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.no_hear)
    TextView no_hear;
    @BindView(R.id.img_device)
    ImageView img_device;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.btn_add_wired)
    Button btn_add_wired;
    @BindView(R.id.btn_add_previous)
    Button btn_add_previous;
    @BindView(R.id.add_4g_view_pager)
    ViewPager2 add_4g_view_pager;
    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;
    /**
     * Only the pager's page callbacks write this; it starts at 0, the pager's first page.
     */
    private int currentPosition;
    private String uid;
    private int add_camera_type;
    /**
     * Read from add_device_type with a default of 2; a value of 10 sends the add button to the
     * Bluetooth search screen.
     */
    private int addType;
    /**
     * One image resource per pager page for 4G cameras; the IOT branch replaces it before building
     * the pager.
     */
    private int[] imageRes = { 2131231764
            , 2131231289 };

    /**
     * One entry per page, matching imageRes by position, and passed to ImagePagerAdapter together
     * with the images.
     */
    private int[] Animations = { 0
            ,1 };

    /**
     * When the broadcast arrives, reads the current Freshchat user's restore id and stores it in
     * two places: the Account singleton and AppPrefs.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userRestoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("","fix728 livechat registerLiveChatReceiver onReceive restoreId="+userRestoreId);
            Account.getInstance().setFreeChatRestoreId(userRestoreId);
            //set free chat userid
            new AppPrefs(ZendevoApplication.getInstance()).setFreeChatRestoredId(userRestoreId);

        }
    };

    private void initControl() {

        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        // The camera type arrives as an EAddCameraType ordinal and defaults to TYPE_IPC, so a
        // missing extra takes the last else branch unless the uid matches.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = getIntent().getIntExtra("add_device_type"
                , 2);
        if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            img_device.setImageResource(2131234336);
        } else if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            img_device.setVisibility(View.GONE);
            add_4g_view_pager.setVisibility(View.VISIBLE);
            no_hear.setVisibility(View.GONE);
            tv_tip.setText(2131951898);
            // The int[] is copied into a List<Integer> because the adapter takes a list.
            List<Integer> imageList = new ArrayList<>();
            for(int image : imageRes){
                imageList.add(image);
            }
            add_4g_view_pager.setAdapter(new ImagePagerAdapter(this,imageList,Animations));
            add_4g_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    // Page 0 hides Previous and no_hear; page 1 shows them.
                    if (position == 0){
                        btn_add_previous.setVisibility(View.GONE);
                        no_hear.setVisibility(View.GONE);
                        tv_tip.setText(2131951899);
                    }else{
                        tv_tip.setText(2131951900);
                        btn_add_previous.setVisibility(View.VISIBLE);
                        no_hear.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Matches only a uid of exactly 24 characters whose last four, after upper-casing, are
            // UY8M, so "...uy8m" matches too. The length test runs before substring(20, 24), so
            // that call never goes out of range, and isEmpty also rejects a null uid.
            if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
                no_hear.setVisibility(View.GONE);
                btn_add_wired.setText(2131951669);
                tv_tip.setText(2131951668);
                img_device.setImageResource(2131231464);
                // The cast expects the image set just above to inflate as an AnimationDrawable;
                // any other drawable type throws ClassCastException here.
                AnimationDrawable animation = (AnimationDrawable) img_device.getDrawable();
                animation.start();
            } else if (add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
                img_device.setVisibility(View.GONE);
                // The arrays are replaced before the list and adapter are built, so the pager
                // shows these pages instead of the 4G ones.
                this.imageRes = new int[]{2131231339, 2131234693};
                this.Animations = new int[]{1, 0};
                add_4g_view_pager.setVisibility(View.VISIBLE);
                no_hear.setVisibility(View.GONE);
                tv_tip.setText(2131954064);
                List<Integer> imageList = new ArrayList<>();
                for (int image : imageRes) {
                    imageList.add(image);
                }
                add_4g_view_pager.setAdapter(new ImagePagerAdapter(this, imageList, Animations));
                add_4g_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = position;
                        if (position == 0) {
                            btn_add_previous.setVisibility(View.GONE);
                            no_hear.setVisibility(View.GONE);
                            tv_tip.setText(2131954064);
                        } else {
                            tv_tip.setText(2131953935);
                            btn_add_previous.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                img_device.setImageResource(2131231320);
                AnimationDrawable animation = (AnimationDrawable) img_device.getDrawable();
                animation.start();
            }
        }

        navigateTitle.setText(getString(R.string.wired));
    }

    /**
     * register receiver to get freechatId
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("","fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The null check together with clearing the field makes a second call do nothing, and any
     * exception from unregistering is only printed.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if(liveChatBroadcastReceiver != null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        // The layout has to exist before ButterKnife.bind looks up views, and initControl runs
        // last because it reads the bound fields.
        setContentView(2131558440);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        unRegisterLiveChatReceiver();
        ZendevoBleManager.getInstance().release();
    }

    @OnClick({R.id.no_hear, R.id.btn_navigate_left, R.id.ly_navigate_right_livechat, R.id.btn_add_wired, R.id.btn_add_previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_hear:
                Intent intent = getIntent();
                // Reuses the incoming intent, so its extras such as uid and type travel on: a 4G
                // camera to its no-sound screen (reset, recharge, APN), others to AddDeviceReset
                // along with the marker for this screen.
                if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    intent.setClass(this, Add4GDeviceNoSoundActivity.class);
                } else {
                    intent.putExtra("AddDeviceReset_GO", "AddCameraWifiWayActivity");
                    intent.setClass(this, AddDeviceReset.class);
                }
                startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_wired:
                // Only 4G and IOT cameras page through the pager first. From page 0, nextPage is 1
                // and the pager moves there. From page 1, nextPage is 2, so the code falls through
                // and leaves the screen. Every other type falls through on the first tap.
                if (null != add_4g_view_pager){
                    int nextPage = currentPosition+ 1;
                    if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal() || add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()){
                        if (1 >= nextPage){
                            add_4g_view_pager.setCurrentItem(nextPage);
                            return;
                        }
                    }
                }
                // The event is logged only when the user actually leaves this screen, not when the
                // pager turns a page.
                AnalyticsTracker.getInstance().logCameraEvent("Add_guidelines",null,null);
                // The intent variable is declared in the no_hear case; switch cases share one
                // scope, so here it is only assigned again, to the same incoming intent.
                intent = getIntent();
                if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    intent.setClass(this, ScanGenerateQRActivity.class);
                    startActivity(intent);
                } else {
                    // Either the add type 10 or a uid that CommonUtils.isIgnorableUid accepts
                    // chooses Bluetooth setup over the Wi-Fi configuration screen.
                    if(10 == addType || CommonUtils.isIgnorableUid(uid)){
                        //bt config
                        intent.setClass(this, AddBluetoothSearchActivity.class);
                        startActivity(intent);
                    }else {
                        //wifi config
                        intent.setClass(this, AddCameraWifiConfig.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_add_previous:
                if (null != add_4g_view_pager){
                    // Moving from page 1 gives 0, so the button is hidden here as well as by the
                    // page callback.
                    int previousPage = currentPosition - 1;
                    if (0 == previousPage){
                        btn_add_previous.setVisibility(View.GONE);
                    }
                    add_4g_view_pager.setCurrentItem(previousPage);
                }
                break;
            case R.id.ly_navigate_right_livechat:
                CommonUtils.showSupportChat(AddCameraWifiWayActivity.this, null);
                break;
            default:
                break;
        }
    }


}
