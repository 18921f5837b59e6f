/*
 * Second step of the support-ticket flow. It lists the names of every camera and then every base
 * station in AppGlobals, followed by one extra entry from camera_model_iranged. Next joins the
 * selected MACs with commas, stores them in the application cache under createTicketModelKey, and
 * opens CreateTicketSendEmailActivity with request code 2. When that screen returns, this one sets
 * result 4 and finishes.
 */
package com.zendevo.zendevo.module.support;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;

import java.util.ArrayList;

import ticketadapter.CameraChooseAdapter;
import app.log.LogUtil;

public class CreateTicketChooseCameraActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.lv_camera_model)
    ListView lv_camera_model;
    @BindView(R.id.btn_camera_next)
    Button btn_camera_next;

    /**
     * Display names, index-aligned with cameraMacArrayList for devices only; the final extra entry
     * has no MAC partner.
     */
    private ArrayList<String> cameraModelArrayList;
    private ArrayList<String> cameraMacArrayList;
    private CameraChooseAdapter adapter;

    @Override
    public void create() {
        setContentView(R.layout.activity_camera_choose);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl(){

        navigate_title.setText(R.string.create_ticket_camera_title);
        // In this branch cameraMacArrayList stays null and is handed to the adapter as null.
        if (AppGlobals.cameras.size() <= 0 && AppGlobals.baseStations.size() <= 0) {
            cameraModelArrayList = new ArrayList<>(1);
        } else {
            // The +1 leaves room for the extra entry appended below.
            cameraModelArrayList = new ArrayList<>(AppGlobals.cameras.size() + AppGlobals.baseStations.size() + 1);
            cameraMacArrayList = new ArrayList<>(AppGlobals.cameras.size() + AppGlobals.baseStations.size() + 1);

            ArrayList<Device> choseList = new ArrayList<>();
            choseList.clear();
            if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
                choseList.addAll(AppGlobals.cameras);
            }
            if (AppGlobals.baseStations != null && AppGlobals.baseStations.size() > 0) {
                choseList.addAll(AppGlobals.baseStations);
            }
            // Cameras come first and base stations second, so list positions follow that order.
            for (Device entity : choseList) {
                cameraModelArrayList.add(entity.getDeviceName());
                cameraMacArrayList.add(entity.getMacAddr());
            }
        }
        // Appended in both branches, so the list shown always has at least one row.
        cameraModelArrayList.add(getResources().getString(R.string.camera_model_iranged));

        adapter = new CameraChooseAdapter(this,cameraModelArrayList,cameraMacArrayList);
        lv_camera_model.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the email screen, whatever its resultCode, ends this screen with result
        // 4.
        if(requestCode == 2){
            setResult(4);
            finish();
        }
    }

    @OnClick({R.id.btn_camera_next, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera_next:
                // Nothing selected means the click does nothing.
                ArrayList<String> choseList = adapter.getSelectedMacs();
                if (choseList == null || choseList.size() == 0)
                    return;

                StringBuilder macStringBuilder = new StringBuilder();
                for (String mac : choseList) {
                    // Empty MACs are skipped. For example, selections "m1", "" and "m2" build
                    // "m1,m2," and then "m1,m2" once the trailing comma is removed.
                    if (TextUtils.isEmpty(mac))
                        continue;
                    macStringBuilder.append(mac).append(",");
                }
                if (macStringBuilder.length() > 0)
                    macStringBuilder = macStringBuilder.deleteCharAt(macStringBuilder.length() - 1);
                LogUtil.logDebug("getChoseList", "choseMacResult--->" + macStringBuilder);
                // The joined MACs travel through the application cache, not through the intent.
                ZendevoApplication.getInstance().putCache(Constant.createTicketModelKey, macStringBuilder.toString());

                Intent intent = new Intent(this,CreateTicketSendEmailActivity.class);
                startActivityForResult(intent,2);
                overridePendingTransition(R.anim.current_activity_anim_in, R.anim.next_activity_anim_in);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
