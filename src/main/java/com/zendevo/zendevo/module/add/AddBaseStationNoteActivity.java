/*
 * Shows the setup steps and power picture for adding either a base station or an NVR, chosen by
 * the add_device_choise string extra, then opens DeviceCaptureActivity to scan the device. create
 * inflates the layout, binds the views, adds this activity to AppGlobals.flowActivities and fills
 * the screen, and destroy removes it from that list again. The next button passes a capture_type
 * ordinal and the request code BASE_STATION_FROM. The result handler closes this screen once that
 * request returns.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ECaptureType;
import com.lanrotro.DeviceCaptureActivity;

public class AddBaseStationNoteActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;//设备标题
    @BindView(R.id.tv_add_step_one)
    TextView tv_add_step_one;//第一步文本
    @BindView(R.id.tv_add_step_two)
    TextView tv_add_step_two;//第二步文本
    @BindView(R.id.tv_add_step_three)
    TextView tv_add_step_three;//第三步文本
    @BindView(R.id.tv_add_step_four)
    TextView tv_add_step_four;//第四步文本
    @BindView(R.id.btn_add_station_next)
    Button mBtnAddStationNext;//下一步按钮
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;//标题的左边按钮
    @BindView(R.id.iv_device_note_power_pic)
    ImageView iv_device_note_power_pic;//设备图片

    /**
     * Holds the flow chosen by the caller. The launching intent must carry the extra, since
     * initControl calls equals on it directly. A value matching neither flow leaves the layout's
     * default texts and makes the next button do nothing.
     */
    private String add_choise = "";//添加方式
    /**
     * Request code used for both the base-station and NVR scans, so onActivityResult cannot tell
     * them apart.
     */
    private int BASE_STATION_FROM = 100001;

    @Override
    public void create() {
        setContentView(R.layout.activity_addbasestationnote);
        ButterKnife.bind(this);//绑定注入
        //将当前类添加到容器
        AppGlobals.flowActivities.add(this);
        initControl();//初始化界面
    }

    /**
     * 初始化界面
     */
    private void initControl() {
        mNavigateTitle.setText(R.string.base_title);
        //获取从添加设备界面传递过来的值
        add_choise = getIntent().getStringExtra("add_device_choise");
        //判断走的是哪一个流程
        if (add_choise.equals("add_device_choise_basestation")) {//基站流程
            tv_add_step_one.setText(R.string.basestation_step_one);
            tv_add_step_two.setText(R.string.basestation_step_two);
            tv_add_step_three.setText(R.string.basestation_step_there);
            tv_add_step_four.setText(R.string.basestation_step_four);
            iv_device_note_power_pic.setBackgroundResource(R.drawable.anwzj);
        } else if (add_choise.equals("add_device_choise_nvr")) {//NVR流程
            // The NVR flow has three steps, so the fourth text view is hidden below instead of
            // filled.
            tv_add_step_one.setText(R.string.nvr_step_one);
            tv_add_step_two.setText(R.string.nvr_step_two);
            tv_add_step_three.setText(R.string.nvr_step_three);
            iv_device_note_power_pic.setBackgroundResource(R.drawable.nvrpowerpic);
            tv_add_step_four.setVisibility(View.GONE);//gone表示把自己从布局层次结构中移除，那么就不占位置也看不显示
        }
    }

    @Override
    public void destroy() {
        //从容器中把当前类移除
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * 从其他界面返回到本界面时执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the scan request closes this screen, whatever the resultCode, so backing
        // out of the scanner also leaves this note.
        if (requestCode == BASE_STATION_FROM) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.btn_add_station_next, R.id.btn_navigate_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                ActivityUtils.finishActivity(this);
                // Plays the slide animation for this exit; it follows the finish call so it
                // applies to the closing screen.
                overridePendingTransition(R.anim.activity_come_right_in, R.anim.activity_come_left_out);
                break;
            case R.id.btn_add_station_next:
                //点击下一步按钮时
                //判断是哪个流程
                if (add_choise.equals("add_device_choise_basestation")) {
                    Intent intent = new Intent(this, DeviceCaptureActivity.class);
                    // The scanner receives the enum's ordinal, so reordering ECaptureType changes
                    // the number sent here.
                    intent.putExtra("capture_type", ECaptureType.CAPTURE_BASESTATION_UID.ordinal());
                    //开启扫描二维码要用到startActivityForResult传值(startActivity不能传值回来，这个界面会销毁)
                    startActivityForResult(intent,BASE_STATION_FROM);
                } else if (add_choise.equals("add_device_choise_nvr")) {
                    Intent intent1 = new Intent(this, DeviceCaptureActivity.class);
                    intent1.putExtra("capture_type", ECaptureType.CAPTURE_NVR_UID.ordinal());
                    // Same request code as the base-station branch, so the same finish-on-return
                    // applies.
                    startActivityForResult(intent1, BASE_STATION_FROM);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call; the screen's setup lives in create.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
