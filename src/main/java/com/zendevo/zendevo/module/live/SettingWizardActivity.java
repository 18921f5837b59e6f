/*
 * First setting-wizard screen, where the user picks one of three image quality levels and moves
 * on. The selection lives in mImageQuality and starts at medium. Each row click both updates it
 * and redraws the check images through showImageQulityUI. The Next button then passes the value
 * under Constant.imageQualityKey to SettingWizardStep2Activity. create must set the layout and
 * bind the views before initControl touches them.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.ImageQuality;

import java.io.Serializable;
import java.util.HashMap;

public class SettingWizardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;         //左边关闭控件

    @BindView(R.id.tvNavigateTitle)
    TextView mNavigateTitle;                 //标题


    @BindView(R.id.btnSettingWizardNext)
    Button mBtnSettingWizardNext;            //下一步

    @BindView(R.id.iv_best_video)
    ImageView mIvBestVideo;

    @BindView(R.id.iv_optimized)
    ImageView mIvOptimized;

    @BindView(R.id.iv_best_battey_life)
    ImageView mIvBestBatteyLife;


    private StationSdk mFosNVRMethod;

    /**
     * This default is what the screen shows on open, and what goahead sends if the user presses
     * Next without picking a row.
     */
    private ImageQuality mImageQuality = ImageQuality.QUALITY_MID;          //默认中质量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void create() {
        setContentView(R.layout.activity_setting_wizard);
        // Binding runs after setContentView because the views come from that layout. initControl
        // must follow because it writes to the bound title and image views.
        ButterKnife.bind(this);
        initControl();

    }

    /**
     * 初始化
     */
    private void initControl() {
        mNavigateTitle.setText(getString(R.string.string_title_setting_wizard));           //标题
        mFosNVRMethod = new NvrMethodImpl();
        showImageQulityUI(mImageQuality);
    }

    /**
     * 点击事件处理
     */
    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // Called right after finish so the closing screen uses these two animations
                // instead of the default transition.
                overridePendingTransition(R.anim.pull_out_in, R.anim.push_out_right);
                break;
            case R.id.btnSettingWizardNext:         //  下一步
                goahead();
                break;
            case R.id.ly_best_video:
                // The assignment inside the argument updates the field and the UI in one step.
                // goahead later reads the field, so the two cannot drift apart.
                showImageQulityUI(mImageQuality = ImageQuality.QUALITY_HIGH);
                break;
            case R.id.ly_optimized:
                showImageQulityUI(mImageQuality = ImageQuality.QUALITY_MID);
                break;
            case R.id.ly_best_battey_life:
                showImageQulityUI(mImageQuality = ImageQuality.QUALITY_LOW);
                break;
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * 下一步，携带图像质量跳转到第二页
     */
    private void goahead() {
        HashMap<String, Serializable> params = new HashMap<>();
        // SettingWizardStep2Activity reads the value back with getSerializableExtra under this
        // same key, so the key and the ImageQuality type must match on both screens.
        params.put(Constant.imageQualityKey, mImageQuality);
        ActivityUtils.startActivityWithExtrasAndAnim(this, SettingWizardStep2Activity.class, false, params, true);
    }


    /**
     * 显示当前 图像质量对应的UI
     */
    private void showImageQulityUI(ImageQuality quality) {
        // Each check image is visible only for its own level. Since mImageQuality is always one of
        // the three values, exactly one image shows.
        mIvBestVideo.setVisibility(quality == ImageQuality.QUALITY_HIGH ? View.VISIBLE : View.GONE);        //最佳视频
        mIvOptimized.setVisibility(quality == ImageQuality.QUALITY_MID ? View.VISIBLE : View.GONE);         //优化
        mIvBestBatteyLife.setVisibility(quality == ImageQuality.QUALITY_LOW ? View.VISIBLE : View.GONE);    //最大电池寿命
    }


}
