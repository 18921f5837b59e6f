/*
 * Maintenance screen for the cached base station, with two toggles: scheduled restart and
 * automatic upgrade. create() registers with the EventBus, reads the station from the application
 * cache and calls init(), which sends one query per toggle to set its initial state. Tapping a
 * toggle sends the new value through setMaintainConfig() or setUpgradeConfig(). If that request
 * fails, the toggle is flipped back and an error message is shown. destroy() unregisters from the
 * EventBus.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.MaintainConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

import action.ActionTag;

import api.ApiUrls;

import app.sdk.manager.EventBus;

public class MaintainActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    TextView mNavigateTitle;

    @BindView
    ToggleButton mTbAutomaticUpgrade;

    @BindView
    ToggleButton mTbScheduleRestart;

    /**
     * Date sent when the restart toggle is turned off; a queried date equal to this value leaves
     * the toggle unchecked.
     */
    public static final int NERVER = 0;

    /**
     * Date sent when the restart toggle is turned on.
     */
    public static final int MONDAY = 3;

    /**
     * Created only in init(), after the station check, so it stays null when no station is cached.
     * In that case onClick() returns early before any call uses it.
     */
    private NvrMethodImpl mFosNVRMethod;

    private BaseStation mBaseStation;

    @Override
    public void create() {
        setContentView(R.layout.activity_maintain);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        init();

    }

    @ActionTag("getQuietUpgradeConfig")
    private void getAutoUpgradeStatus() {
        mFosNVRMethod.queryStatus(mBaseStation.getSDKHandler(), new NvrCallback() {
            @Override public void onSuccess(Object result) {
                JSONObject rbt = (JSONObject) result;
                // A null result is ignored, and so is a toggle that unbinding has already cleared.
                if(rbt == null) return;
                if(mTbAutomaticUpgrade == null) return;
                try {
                    // A missing or null "enable" key leaves the toggle as it is; a value of 1
                    // checks it, and any other number unchecks it.
                    if(!rbt.isNull("enable")) {
                        int enable = rbt.getInt("enable");
                        mTbAutomaticUpgrade.setChecked(enable ==  1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Object err, int errCode) {

            }

            @Override
            public void onError(Object progress, int percent) {

            }
        });
    }

    @ActionTag("getMaintainConfig")
    private void getMaintainConfig() {
        showProgress();
        mFosNVRMethod.queryDeviceInfo(mBaseStation.getSDKHandler(), new NvrCallback() {
            @Override public void onSuccess(Object result) {
                // Progress is hidden before the null checks, so an empty result still clears the
                // indicator.
                hideProgress(0);
                JSONObject rbt = (JSONObject) result;
                if(rbt == null) return;
                if(mTbScheduleRestart == null) return;
                // Fields read before a JSONException keep their values; parsing stops at the first
                // bad field, but the toggle is still set below.
                MaintainConfigModel config = new MaintainConfigModel();
                try {
                    if(!rbt.isNull("date")) {
                        config.date = rbt.getInt("date");
                    }
                    if(!rbt.isNull("hour")) {
                        config.hour = rbt.getInt("hour");
                    }
                    if(!rbt.isNull("minute")) {
                        config.minute = rbt.getInt("minute");
                    }
                    if(!rbt.isNull("second")) {
                        config.second = rbt.getInt("second");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only date decides the toggle: any value other than NERVER checks it.
                mTbScheduleRestart.setChecked(config.date != NERVER);
            }

            @Override public void onFailure(Object err, int errCode) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.network_request_error);
                }
            }

            @Override
            public void onError(Object progress, int percent) {

            }
        });
    }

    private void init() {
        // With no station cached, nothing is queried and mFosNVRMethod stays null.
        if(mBaseStation == null) return;
        mFosNVRMethod = new NvrMethodImpl();
        mNavigateTitle.setText(getResources().getString(R.string.device_setting_reboot));
        getMaintainConfig();
        // The two queries are sent back to back; only getMaintainConfig() shows and hides
        // progress.
        getAutoUpgradeStatus();
    }

    @ActionTag("setMaintainConfig")
    private void setMaintainConfig(final int date) {
        showProgress();
        // The date comes from the toggle (MONDAY or NERVER); the other two arguments are fixed.
        mFosNVRMethod.setSystemDate(mBaseStation.getSDKHandler(), date, 2, 0, new NvrCallback() {
            @Override public void onSuccess(Object result) {
                hideProgress(0);
            }

            @Override public void onFailure(Object err, int errCode) {
                hideProgress(0);
                if(mTbScheduleRestart != null) {
                    // Reverts the toggle to its state before the tap: a failed request for MONDAY
                    // unchecks it, and a failed request for NERVER checks it again.
                    mTbScheduleRestart.setChecked(date != MONDAY);
                }
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onError(Object progress, int percent) {

            }
        });
    }

    @ActionTag("setQuietUpgradeConfig")
    private void setUpgradeConfig(final int enable) {
        showProgress();
        mFosNVRMethod.setPortalAccount(mBaseStation.getSDKHandler(), Account.getInstance().getUserId(),
                enable, ApiUrls.baseUrl.substring(ApiUrls.baseUrl.indexOf("https://") + "https://".length()), new NvrCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hideProgress(0);
                        }

                        @Override
                        public void onFailure(Object err, int errCode) {
                            hideProgress(0);
                            if(mTbAutomaticUpgrade != null) {
                                // Reverts the toggle: a failed enable (1) unchecks it, and a
                                // failed disable (0) checks it again.
                                mTbAutomaticUpgrade.setChecked(enable != 1);
                            }
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.set_fail);
                            }
                        }

                        @Override
                        public void onError(Object progress, int percent) {

                        }
            });
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_navigation_return:
                this.finish();
                this.overridePendingTransition(R.anim.zomm_in, R.anim.convert_out);
                return;
            /*Automatic upgrade*/
            case R.id.tb_automatic_upgrade:
                if(mBaseStation == null) return;
                // isChecked() already reflects the tap, so the request carries the new state.
                setUpgradeConfig(mTbAutomaticUpgrade.isChecked() ? 1 : 0);
                break;
            /*Schedule restart*/
            case R.id.tb_schedule_restart:
                if(mBaseStation == null) return;
                setMaintainConfig(mTbScheduleRestart.isChecked() ? MONDAY : NERVER);
                break;
        }
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }
}
