/*
 * Screen that shows and changes whether a channel records audio. initData takes the channel index
 * from the intent and the current BaseStation from the application cache, then picks that
 * channel's BpiInfo. If its record-audio status is -1, checkConfig queries the device for
 * "isEnable" and stores the answer; otherwise refreshUI shows the cached value at once. Tapping
 * the enable or disable row sends 1 or 0 through setAudioEnable. On success the new value is
 * written into mBpiInfo and the screen closes.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.BaseStationApi;
import app.sdk.NvrMethodImpl;
import app.sdk.SimpleCallback;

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

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.manager.EventBus;
import action.ActionTag;

/**
 * 录音音频开关
 */
public class BpiRecordAudioSwitchActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    RelativeLayout mBtnNavigateLeft;

    @BindView
    TextView mNavigateTitle;

    @BindView
    ImageView iv_bpi_audio_enable;

    @BindView
    ImageView iv_bpi_audio_disable;

    /**
     * Entry of the station's BpiInfo array at the channel index. A record-audio status of -1 in it
     * means "not loaded yet".
     */
    private BpiInfo mBpiInfo;

    /**
     * Holds a channel index, despite its name, read from "setting_bpi_channel". -1 blocks all
     * requests.
     */
    private int mChannelCount = -1;

    /**
     * Created in initData only once a non-null mBpiInfo is found. The mBpiInfo check in
     * setAudioEnable therefore also ensures this field is set.
     */
    private BaseStationApi mFosNVRMethod;

    private BaseStation mBaseStation;

    @Override
    public void create() {
        setContentView(2131558483);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        // Views are bound before initData because initData may call refreshUI, which reads the
        // image views.
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Enable sends 1 and disable sends 0. There is no default branch, so other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                break;

            case R.id.rl_audio_enable:
                setAudioEnable(1);
                break;

            case R.id.rl_audio_disable:
                setAudioEnable(0);
                break;
        }
    }

    private void initControl(){
        mNavigateTitle.setText(getResources().getString(2131952083));
    }

    private void initData(){
        // This index selects the array entry below; for example, 2 picks the third BpiInfo.
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        // Without a station or a channel, mBpiInfo and mFosNVRMethod stay null and the screen
        // shows no selection.
        if (mBaseStation == null || mChannelCount == -1){
            return;
        }
        mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        if (mBpiInfo == null){
            return;
        }
        mFosNVRMethod = new NvrMethodImpl();
        // -1 triggers a device query. Any other value is shown directly, with no request.
        if (mBpiInfo.getRecordAudioStatus() == -1){
            checkConfig();
        }else {
            refreshUI();
        }
    }

    /**
     * 获取配置信息
     * */
    @ActionTag("getAudioEnableState")
    private void checkConfig(){
        // The handle comes from the cached station, not from an intent extra.
        mFosNVRMethod.queryChannel(mBaseStation.getSDKHandler(), mChannelCount, new SimpleCallback() {
            @Override
            public void onSuccess(Object data) {
                if (mBpiInfo == null || data == null){
                    return;
                }
                JSONObject response = (JSONObject) data;
                try {
                    // A missing or null "isEnable" leaves the status at -1, so both images stay
                    // hidden.
                    if (!response.isNull("isEnable")) {
                        int result = response.getInt("isEnable");
                        // The value is stored before refreshUI runs, because refreshUI reads it
                        // back from mBpiInfo.
                        mBpiInfo.setRecordAudioStatus(result);
                        refreshUI();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object data, int dataId) {
                if (popwindow!=null){
                    popwindow.showMessage(ly_include,2131953074);
                }
            }

            @Override
            public void onError(Object data, int dataId) {
            }
        });
    }

    /**
     * 更新UI
     * */
    private void refreshUI(){
        if (iv_bpi_audio_enable == null || iv_bpi_audio_disable == null){
            return;
        }
        // Status 1 shows the enable check and 0 shows the disable check; -1 or any other value
        // hides both.
        iv_bpi_audio_enable.setVisibility(mBpiInfo.getRecordAudioStatus() == 1 ? View.VISIBLE : View.GONE);
        iv_bpi_audio_disable.setVisibility(mBpiInfo.getRecordAudioStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置录音音频开关
     *
     *  @param disable 0->关闭 1->打开
     * */
    @ActionTag("setAudioEnableState")
    public void setAudioEnable(final int disable){
        // All three values must be present; the mBpiInfo check also ensures mFosNVRMethod exists.
        if (mBpiInfo == null || mBaseStation == null || -1 == mChannelCount){
            return;
        }
        showProgress();
        // Here the channel comes before the value, in the order handle, channel, value.
        mFosNVRMethod.setChannelEnabled(mBaseStation.getSDKHandler(), mChannelCount, disable, new SimpleCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress("");
                // The cached status changes only on success, so a failed request keeps the old
                // value for refreshUI.
                mBpiInfo.setRecordAudioStatus(disable);
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }

            @Override
            public void onFailure(Object data, int dataId) {
                // Each failure path hides the progress shown above before showing the message.
                hideProgress("");
                if (popwindow != null){
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }

            @Override
            public void onError(Object data, int dataId) {
                hideProgress("");
                if (popwindow != null){
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
