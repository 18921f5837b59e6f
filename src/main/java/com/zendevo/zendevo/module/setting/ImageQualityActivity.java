/*
 * Lets the user choose one of three video stream qualities for one channel of the current base
 * station, marks the active choice with a check image, and sends a new choice to the device.
 * initControl reads the channel index from the intent and the station from the application cache.
 * It then shows the stream type already stored on that channel's BpiInfo, or asks the device
 * through getStreamType, whose callback stores the decoded type back on the BpiInfo. Each quality
 * row click goes through setImageQuality, which sends the mode through the SDK and, on success,
 * records it and closes the screen. Every method that reads the station, channel or BpiInfo
 * returns early while they are missing.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EStreamType;

import org.json.JSONException;
import org.json.JSONObject;

import action.ActionTag;

import app.sdk.manager.EventBus;

/**
 * 图片质量界面
 */
public class ImageQualityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 界面导航、标题、索引
     */

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.best_video)
    ImageView mIvBestVideo;
    @BindView(R.id.optimized)
    ImageView mIvOptimized;
    @BindView(R.id.best_battery_life)
    ImageView mIvBestBatteyLife;

    @BindView(R.id.RelButtonLeft)
    RelativeLayout mBtnNavigateLeft;

    /**
     * Channel index taken from the intent, where -1 means the extra was absent. It serves both as
     * the index into the station's BpiInfo array and as the channel argument of both SDK calls.
     */
    private int mChannelCount;
    private BaseStation mBaseStation;

    /**
     * The channel's info entry. The stream type is written onto it after a device read and after a
     * successful write, and initControl shows that stored value without querying the device.
     */
    private BpiInfo mBpiInfo;

    private StationSdk mFosNVRMethod;


    @Override
    public void create() {
        // Views must be bound before initControl, which sets the title text and may update the
        // check images.
        setContentView(R.layout.activity_image_qulity_setting);
        ButterKnife.bind(this);
        initControl();
        // Paired with the unregister in destroy.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back button closes the screen with a slide animation. Each quality row maps to one
     * stream type: best video to 1080P, optimized to 720P, best battery to VGA.
     */
    @Override
    @OnClick({R.id.best_video_layout,
            R.id.best_battery_layout,
            R.id.optimized_layout,
            R.id.RelButtonLeft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelButtonLeft:
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;

            case R.id.best_video_layout:
                setImageQuality(EStreamType.VIDEO_PARAM_1080P);
                break;

            case R.id.optimized_layout:
                setImageQuality(EStreamType.VIDEO_PARAM_720P);
                break;

            case R.id.best_battery_layout:
                setImageQuality(EStreamType.VIDEO_PARAM_VGA);
                break;

        }
    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.set_img_quality));
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        mFosNVRMethod = new NvrMethodImpl();
        // When the station or channel is missing, no check image is changed, and setImageQuality
        // later returns without doing anything.
        if (mBaseStation != null && mChannelCount != -1) {
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
            if (mBpiInfo == null) {
                return;
            }
            // A stored type avoids a device round trip. Only a null type triggers the query.
            if (mBpiInfo.getStreamType() != null) {
                showImageQulityUI(mBpiInfo.getStreamType());
            } else {
                getStreamType();
            }

        }
    }

    /**
     * 获取码流类型
     */
    @ActionTag("getMainVideoStreamType")
    private void getStreamType(){
        // Device streamMode values map as 0 to 1080P, 1 to 720P and 2 to VGA. Any other number
        // keeps the 720P default set at 141. For example, streamMode 5 is stored and shown as
        // 720P.
        mFosNVRMethod.getChannelParams(mBaseStation.getSDKHandler(), mChannelCount, new NvrCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mBpiInfo != null && o != null) {
                    JSONObject results = (JSONObject) o;
                    EStreamType mStreamType = EStreamType.VIDEO_PARAM_720P;
                    try {
                        switch (results.getInt("streamMode")) {
                            case 0:
                                mStreamType = EStreamType.VIDEO_PARAM_1080P;
                                break;
                            case 1:
                                mStreamType = EStreamType.VIDEO_PARAM_720P;
                                break;
                            case 2:
                                mStreamType = EStreamType.VIDEO_PARAM_VGA;
                                break;
                        }
                        mBpiInfo.setStreamType(mStreamType);
                        showImageQulityUI(mStreamType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Object o, int responseCode) {

                // The failure message is shown only when the base activity has a popup window.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.text_get_status_fail);
                }

            }

            @Override
            public void onError(Object o, int responseCode) {

            }
        });
    }

    /**
     * 根据streamType 设置 当前按钮选择状态
     */
    private void showImageQulityUI(EStreamType streamType){

        // Guards against calls after the binding's unbind has set these views to null, such as a
        // late SDK callback.
        if (mIvBestVideo == null || mIvOptimized == null
                || mIvBestBatteyLife == null) {
            return;
        }

        // Exactly one check is visible for the three known types. Any other value, including null,
        // hides all three.
        mIvBestVideo.setVisibility(streamType == EStreamType.VIDEO_PARAM_1080P ? View.VISIBLE : View.GONE);
        mIvOptimized.setVisibility(streamType == EStreamType.VIDEO_PARAM_720P ? View.VISIBLE : View.GONE);
        mIvBestBatteyLife.setVisibility(streamType == EStreamType.VIDEO_PARAM_VGA ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置码流类型
     */
    @ActionTag("setMainVideoStreamType")
    private void setImageQuality(final EStreamType streamType) {
        if (mBpiInfo == null || mBaseStation == null || mChannelCount == -1) {
            return;
        }
        // Each of the three callback branches hides this progress indicator again.
        showProgress();
        // The enum's own value is sent as the device mode. The local BpiInfo is changed only once
        // the device reports success.
        mFosNVRMethod.setStreamMode(mBaseStation.getSDKHandler(), mChannelCount, streamType.getValue(), new NvrCallback() {
            @Override
            public void onSuccess(Object o) {
                if (mBpiInfo != null) {
                    mBpiInfo.setStreamType(streamType);
                }
                hideProgress(0);
                // The screen closes only on success. Failure and error leave it open, so the user
                // can pick again.
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }

            @Override
            public void onFailure(Object o, int responseCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.text_set_status_fail);
                }


            }

            @Override
            public void onError(Object o, int responseCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.text_set_status_fail);
                }
            }
        });

    }

}
