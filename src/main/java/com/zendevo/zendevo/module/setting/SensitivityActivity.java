/*
 * Screen for reading and choosing the power frequency setting of one channel. create loads the
 * layout, binds views, registers with EventCenter and reads the station handler and channel from
 * the intent. It then asks PowerFreqPresenter for the current value, which is parsed and shown as
 * one visible check icon. Tapping a row sends the matching value through the presenter and closes
 * the screen on success; failures show a message in the popup window.
 */
package com.zendevo.zendevo.module.setting;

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
import action.ActionTag;
import com.zendevo.zendevo.common.control.PowerFreqCallback;
import com.zendevo.zendevo.common.control.PowerFreqController;
import com.zendevo.zendevo.common.control.PowerFreqPresenter;
import com.zendevo.zendevo.event.bus.EventCenter;
import com.zendevo.zendevo.manager.parser.FrequencyParser;

public class SensitivityActivity extends BaseActivity implements View.OnClickListener {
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
    private PowerFreqController presenter;

    /**
     * Both values stay -1 unless the starting intent supplies them, and -1 turns loading and
     * selecting into no-ops.
     */
    private int stationHandler = -1;
    private int bpiChannel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_power_frequency);
        // Binding must come before initData, which writes to mNavigateTitle.
        ButterKnife.bind(this);
        EventCenter.getInstance().register(this);
        initData();
    }

    private void initData() {
        presenter = new PowerFreqPresenter();
        bpiChannel = getIntent().getIntExtra("setting_bpi_channel", -1);
        stationHandler = getIntent().getIntExtra("setting_station_handler", -1);
        mNavigateTitle.setText(getResources().getString(R.string.power_frequency));

        loadPowerFreq();
    }

    @ActionTag("getPowerFreq")
    private void loadPowerFreq() {
        if ((this.bpiChannel == -1) || (this.stationHandler == -1))
            return;
        this.presenter.getPowerFreq(this.stationHandler, this.bpiChannel, new PowerFreqCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The response is taken as a String; the parsed value picks which icon
                // updateFreqIcons shows.
                int temppower = FrequencyParser.parsePowerFreq((String) obj);
                updateFreqIcons(temppower);
            }

            @Override
            public void onFailure(Object obj, int failCode) {
                if ((popwindow != null) && (ly_include != null))
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
            }

            @Override
            public void onError(Object obj, int errid) {
                if ((popwindow != null) && (ly_include != null))
                    popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Rows map to values as follows: high sends 0, low sends 1 and outdoor sends 2, the same
        // values updateFreqIcons uses for those rows' icons.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_pf_high:
                selectPowerFreq(0);
                break;
            case R.id.rl_pf_low:
                selectPowerFreq(1);
                break;
            case R.id.rl_pf_outdoor:
                selectPowerFreq(2);
                break;

            default:
                break;
        }
    }

    /**
     * Shows only the icon whose value matches: 1 shows the low icon and hides the other two, while
     * a value outside 0 to 2 hides all three. Returns early while any icon field is null, such as
     * before binding or after unbind clears them.
     */
    public void updateFreqIcons(int powerFreq) {
        if ((this.mIvPfHigh == null) || (this.mIvPfOutdoor == null) || (this.mIvPfLow == null))
            return;
        this.mIvPfOutdoor.setVisibility(powerFreq == 2 ? View.VISIBLE : View.GONE);
        this.mIvPfLow.setVisibility(powerFreq == 1 ? View.VISIBLE : View.GONE);
        this.mIvPfHigh.setVisibility(powerFreq == 0 ? View.VISIBLE : View.GONE);
    }

    @ActionTag("setPowerFreq")
    public void selectPowerFreq(final int freq) {
        if ((this.bpiChannel == -1) || (this.stationHandler == -1))
            return;
        // The progress indicator is shown only after the id check, so each callback below hides it
        // before doing anything else.
        showProgress();
        this.presenter.setPowerFreq(this.stationHandler, freq, this.bpiChannel, new PowerFreqCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideProgress(0);
                // A successful set closes the screen with the back animation; the icons are not
                // refreshed here.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onError(Object obj, int errid) {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_fail);
            }

            @Override
            public void onFailure(Object obj, int failCode) {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_fail);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // Pairs with the register call in create.
        EventCenter.getInstance().unregister(this);
    }
}
