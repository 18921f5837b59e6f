/*
 * Screen that reads one channel's power-frequency mode from a base station and lets the user pick
 * one of three modes. create sets the layout, binds the views, registers with EventBus, then
 * initControl reads the channel and station handle from the intent and asks the station for the
 * current mode. The reply's "mode" value goes to selectItem, which shows the check image of the
 * matching row. Tapping a row sends the matching mode code through setFrequency; success closes
 * the screen and failure shows a message. Both remote calls do nothing when either intent extra
 * was missing.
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

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.manager.EventBus;
import action.ActionTag;

/**
 * 电源频率界面
 */
public class BpiPowerFrequencyActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    RelativeLayout mBtnNavigateLeft;

    @BindView
    TextView mNavigateTitle;

    @BindView
    ImageView mIvPfOutdoor;

    @BindView
    RelativeLayout mRlOutdoor;

    @BindView
    ImageView mIvPfLow;

    @BindView
    RelativeLayout mRlPfLow;

    @BindView
    ImageView mIvPfHigh;

    @BindView
    RelativeLayout mRlPfHigh;

    /**
     * Remote API for both the read and the write; it is created in initControl, before any request
     * is sent.
     */
    private BaseStationApi mFosNVRMethod;

    /**
     * Station SDK handle from the "setting_station_handler" extra; -1 means it was not supplied,
     * and both requests then return early.
     */
    private int mHandler = -1;

    /**
     * Channel index from the "setting_bpi_channel" extra, with the same -1 rule as the handle.
     */
    private int mChannel = -1;

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // current content view.
        setContentView(2131558586);
        ButterKnife.bind(this);
        // Paired with the unregister in destroy, so the registration lasts only while the screen
        // exists.
        EventBus.getInstance().register(this);
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Each row maps to a mode code: outdoor 2, low 0, high 1. selectItem uses the same codes,
        // so both places must change together.
        switch (v.getId()){
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                break;

            case R.id.rl_power_freq_outdoor:
                setFrequency(2);
                break;

            case R.id.rl_power_freq_low:
                setFrequency(0);
                break;

            case R.id.rl_power_freq_high:
                setFrequency(1);
                break;
            default:
                break;
        }
    }

    private void initControl(){
        mFosNVRMethod = new NvrMethodImpl();
        // Both extras default to -1 when absent, which turns the later requests into no-ops.
        mChannel = getIntent().getIntExtra("setting_bpi_channel", -1);
        mHandler = getIntent().getIntExtra("setting_station_handler", -1);
        mNavigateTitle.setText(getResources().getString(2131953800));
        // Runs only after both extras are read; otherwise the -1 guard would skip the request.
        getPowerFrequency();
    }

    /**
     * 选择电源频率
     * */
    public void selectItem(int id){
        // The check images are bound as optional views, so any of them may be null; the method
        // then leaves the display unchanged.
        if (mIvPfHigh == null || mIvPfOutdoor == null || mIvPfLow == null){
            return;
        }
        // At most one image is shown. For example, id 0 shows only the low image, and an unknown
        // id such as 3 hides all three.
        mIvPfOutdoor.setVisibility(id == 2 ? View.VISIBLE : View.GONE);
        mIvPfLow.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        mIvPfHigh.setVisibility(id == 1 ? View.VISIBLE : View.GONE);
    }

    @ActionTag("setPowerFreq")
    public void setFrequency(final int pid){
        if (mChannel == -1 || mHandler == -1){
            return;
        }
        // Every callback branch below calls hideProgress, so the indicator never stays up.
        showProgress();
        // The arguments go in the order handle, mode, channel.
        mFosNVRMethod.setChannelMode(mHandler, pid, mChannel, new SimpleCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success closes the screen without updating the check marks. The new mode appears
                // on the next visit through getPowerFrequency.
                hideProgress(0);
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }

            @Override
            public void onFailure(Object data, int dataId) {
                hideProgress(0);
                // The failure message is shown only when the shared popup exists.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }

            @Override
            public void onError(Object data, int dataId) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131954613);
                }
            }
        });
    }

    @ActionTag("getPowerFreq")
    private void getPowerFrequency(){
        if (mChannel == -1 || mHandler == -1){
            return;
        }
        // Unlike setFrequency, this read shows no progress indicator.
        mFosNVRMethod.getChannelSchedule(mHandler, mChannel, new SimpleCallback() {
            @Override
            public void onSuccess(Object data) {
                // With no data, the images keep their layout state.
                if (data == null) {
                    return;
                }

                JSONObject response = (JSONObject) data;
                try {
                    // isNull is true for both a missing key and a JSON null, so neither one
                    // changes the selection.
                    if (!response.isNull("mode")) {
                        int id = response.getInt("mode");
                        selectItem(id);
                    }
                } catch (JSONException e) {
                    // A non-numeric "mode" makes getInt throw; the error is only logged and the
                    // selection stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object data, int dataId) {
                // Both the popup and its anchor view are checked before the message is shown.
                if(popwindow!=null && ly_include!=null)
                    popwindow.showMessage(ly_include,2131952693);
            }

            @Override
            public void onError(Object data, int dataId) {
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
