/*
 * Screen where the user picks how to add a camera: a ViewPager holds a wired page and a Wi-Fi
 * page, and a RadioGroup mirrors it, each driving the other through onCheckedChanged and
 * onPageSelected. onCreate only calls super; the layout, bindings, pages and listeners come from
 * create(), which also registers the activity in AppGlobals.flowActivities. Page buttons and the
 * back arrow route through onClick, and the wired button opens a confirm dialog first. Each
 * forward path passes the optional deviceUid to the next screen together with an add_device_type
 * code.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.util.IntentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScanAddChooseWay extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    @BindView(R.id.addCameraWayPager)
    ViewPager addCameraWayPager;

    @BindView(R.id.rg_add_way)
    RadioGroup rg_add_way;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.rb_reticle)
    RadioButton rb_reticle;

    /**
     * Pages in pager order: wired then Wi-Fi, or Wi-Fi alone; a page's index must match its radio
     * button's child index.
     */
    private ArrayList<View> pageViews;

    /**
     * Taken from the add_device_uid extra; it may be null or empty, and is forwarded only when
     * non-empty.
     */
    private String deviceUid;

    @Override
    protected void onCreate(Bundle arg0) {

        // 調用父類方法
        super.onCreate(arg0);

    }

    /**
     * Builds the screen and records this activity in AppGlobals.flowActivities. destroy() removes
     * it again.
     */
    public void create() {
        setContentView(R.layout.add_camera_choose_way);
        initViews();
        AppGlobals.flowActivities.add(this);
    }

    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Must run before the bound fields below are used, or they are still null.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_choose_title);
        btn_navigate_right.setVisibility(View.GONE);
        rg_add_way = (RadioGroup) findViewById(R.id.rg_add_way);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the pager adapter attaches them later in instantiateItem.
        View v_wired = inflater.inflate(R.layout.add_camera_wired_way, null);
        View v_wifi = inflater.inflate(R.layout.scan_add_wifi_way, null);

        v_wired.findViewById(R.id.btn_add_wired).setOnClickListener(this);
        v_wifi.findViewById(R.id.btn_scan_guide_ready).setOnClickListener(this);
        v_wifi.findViewById(R.id.tv_scan_guide_no_hear).setOnClickListener(
                this);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        pageViews = new ArrayList<View>();
        // In Wi-Fi-only mode the tabs are hidden and the wired page is never added, so the pager
        // has one page, at index 0.
        if(getIntent().getBooleanExtra("only_wifi_mode",false)){
            rg_add_way.setVisibility(View.GONE);
        }else{
            pageViews.add(v_wired);
        }
        pageViews.add(v_wifi);

        // pageViews is filled above, so the adapter's count is final when the adapter is set.
        addCameraWayPager.setAdapter(pagerAdapter);
        addCameraWayPager.setOnPageChangeListener(this);

        Intent intent = getIntent();
        deviceUid = intent.getStringExtra("add_device_uid");
        // The length check keeps charAt(20) in range: a 21-character uid whose last character is
        // 'h' gets the 5G sound note.
        if (!TextUtils.isEmpty(deviceUid) && deviceUid.length() > 20) {
            if (deviceUid.charAt(20) == 'H' || deviceUid.charAt(20) == 'h') {
                TextView tv_scan_guide_note_sound = (TextView) v_wifi
                        .findViewById(R.id.tv_scan_guide_note_sound);
                tv_scan_guide_note_sound.setText(R.string.scan_guide_note_sound_5g);
            }
        }

        rg_add_way.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button's position among the group's children and shows the
                // page at that same index.
                for (int i = 0; i < rg_add_way.getChildCount(); i++) {
                    View child = rg_add_way.getChildAt(i);
                    if (child.getId() == checkedId) {
                        addCameraWayPager.setCurrentItem(i);
                    }
                }
            }
        });
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pageViews for later reuse.
            container.removeView(pageViews.get(position));
        }

        // Returns the page view itself as the key, which isViewFromObject matches by identity.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan_guide_ready: {

                // Extras for the Wi-Fi path: the uid only when present, and type 2, where the
                // wired path uses 4.
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                if (!TextUtils.isEmpty(deviceUid)) {
                    map.put("add_device_uid", deviceUid);
                }
                map.put("add_device_type", 2);
                IntentUtil.startActivityWithExtras(this,
                        AddCameraWifiConfig.class, false, map);
                break;
            }

            case R.id.tv_scan_guide_no_hear:
                IntentUtil.startActivity(ScanAddChooseWay.this,
                        ScanResetActivity.class, false);
                break;

            case R.id.btn_add_wired: {
                showWiredDialog();
                break;
            }
            case R.id.btn_navigate_left:
                // The back arrow just closes this screen.
                finish();
                break;

        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        if (rg_add_way != null) {
            // Assumes the group has a child for each page index; checking fires onCheckedChanged,
            // which asks for the page already shown.
            rg_add_way.check(rg_add_way.getChildAt(index).getId());
        }

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // Undoes create()'s registration; onDestroy does not call it.
        AppGlobals.flowActivities.remove(this);
    }

    private void showWiredDialog() {
        Dialog dialog = null;
        // finalDialog below copies this reassigned variable so the anonymous listeners can capture
        // it.
        dialog = new Dialog(ScanAddChooseWay.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView cancel = (TextView) dialog
                .findViewById(R.id.delete_cancel);
        final TextView enter = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView des = (TextView) dialog
                .findViewById(R.id.tv_delete_title);

        enter.setText(R.string.add_camera_wire_ready);
        cancel.setText(R.string.add_camera_wire_noready);
        des.setText(R.string.add_camera_confirm_wire);
        final Dialog finalDialog = dialog;
        enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(deviceUid)) {
                    bundle.putString("add_device_uid", deviceUid);
                }
                bundle.putInt("add_device_type", 4);
                intent.putExtras(bundle);
                intent.setClass(ScanAddChooseWay.this,
                        AddCameraControl.class);
                startActivity(intent);
                finalDialog.dismiss();
                // Finishing here means backing out of AddCameraControl does not return to this
                // screen.
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

}
