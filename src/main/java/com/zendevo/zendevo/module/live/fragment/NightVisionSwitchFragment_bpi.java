/*
 * Shows and sets the night-vision mode (auto, on or off) of one base-station channel through three
 * radio buttons. The host calls setFragmentData with the station and channel. refreshStatus runs
 * on onActivityCreated and on notifyDatasetChange; it queries the channel and checks the matching
 * button. Taps go through onclick, which checks the tapped button and sends the mode plus an
 * on/off value via mFosNVRMethod. refreshUI reapplies the theme's text colour and icons to the
 * three buttons.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.StationSdk;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import org.json.JSONException;
import org.json.JSONObject;

public class NightVisionSwitchFragment_bpi extends BaseFragment {


    /**
     * One SDK instance per fragment, created at construction and used for both the status query
     * and the set call.
     */
    StationSdk mFosNVRMethod = new NvrMethodImpl();
    @BindView(R.id.rg_ir)
    RadioGroup rg_ir;

    @BindView(R.id.rb_ir_auto)
    RadioButton rb_ir_auto;

    @BindView(R.id.rb_ir_on)
    RadioButton rb_ir_on;

    @BindView(R.id.rb_ir_off)
    RadioButton rb_ir_off;
    private Unbinder unbinder;
    private BaseStation mBaseStation;
    /**
     * -1 means no channel has been assigned yet; queries and taps do nothing until setFragmentData
     * supplies a real index.
     */
    private int mChannel = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 定义此fragment的视图
        View view = inflater.inflate(R.layout.fragment_nightvision_switch, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    private void initControl() {
        refreshStatus();
    }

    private void refreshStatus() {
        // Without a station and a channel nothing is queried, and the radio group keeps its
        // current state.
        if (mBaseStation != null
                && mChannel != -1) {
            mFosNVRMethod.queryChannelMode(mBaseStation, mChannel, new NvrCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (object == null) {
                        return;
                    }
                    try {
                        JSONObject jobj = (JSONObject) object;
                        // A missing or null field counts as 0.
                        int mode = 0;
                        int onoff = 0;
                        if (!jobj.isNull("mode")) {
                            mode = jobj.getInt("mode");
                        }
                        if (!jobj.isNull("onoff")) {
                            onoff = jobj.getInt("onoff");
                        }
                        // rg_ir is null once unbind has run, so a reply arriving after destruction
                        // changes nothing.
                        if (rg_ir != null) {
                            // Mode 1 with onoff 1 checks On, and mode 1 with onoff 0 checks Off;
                            // any other pair checks Auto. E.g. {"mode":1,"onoff":0} selects Off,
                            // while {"onoff":1} with no mode falls through to Auto.
                            if (mode == 1 &&
                                    onoff == 1) {
                                rg_ir.check(R.id.rb_ir_on);
                                return;
                            }
                            if (mode == 1 &&
                                    onoff == 0) {
                                rg_ir.check(R.id.rb_ir_off);
                                return;
                            }
                            rg_ir.check(R.id.rb_ir_auto);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object object, int what) {
                    // A failed query shows Auto; onError leaves the selection untouched.
                    if (rg_ir != null) {
                        rg_ir.check(R.id.rb_ir_auto);
                        return;
                    }
                    return;
                }

                @Override
                public void onError(Object object, int what) {

                }
            });
        }
    }

    /**
     * No ids are listed here; the binding class itself attaches this handler to the three radio
     * buttons.
     */
    @OnClick
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rb_ir_off:
                if (mBaseStation == null
                        || mChannel == -1) {
                    return;
                }
                // The button is checked before sending, so the UI shows the new choice even if the
                // device call later fails; only a toast reports that failure.
                rg_ir.check(R.id.rb_ir_off);
                setNightVision(EInfraLedMode.MANUEL, 0);
                return;

            case R.id.rb_ir_on:
                if (mBaseStation == null
                        || mChannel == -1) {
                    return;
                }
                rg_ir.check(R.id.rb_ir_on);
                setNightVision(EInfraLedMode.MANUEL, 1);
                return;

            case R.id.rb_ir_auto:
                if (mBaseStation == null
                        || mChannel == -1) {
                    return;
                }
                rg_ir.check(R.id.rb_ir_auto);
                // Auto also sends onoff 1 along with the AUTO mode.
                setNightVision(EInfraLedMode.AUTO, 1);
                return;
        }
    }

    private void setNightVision(final EInfraLedMode mode, int onoff) {
        // mChannel must be a valid index into getBpiInfos(); onclick only ensures it is not -1. A
        // disconnected channel gets a toast and no request.
        if (!mBaseStation.getBpiInfos()[mChannel].getIsConnected()) {
            ToastHelper.showToast(R.string.bpi_dev_disconnect);
            return;
        }
        // The mode is sent as its enum ordinal, so reordering EInfraLedMode changes the value the
        // device receives.
        mFosNVRMethod.setChannelOnOff(mBaseStation, mChannel, onoff, mode.ordinal(), new NvrCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Object object, int what) {
                ToastHelper.showToast(R.string.CLOUD_ERROR_SERVER_NOTPICTURE);
            }

            @Override
            public void onError(Object object, int what) {

            }
        });
    }

    /**
     * Public entry for the host to re-query the device, for example after setFragmentData has
     * changed the channel.
     */
    public void notifyDatasetChange() {
        refreshStatus();
    }

    public void refreshUI() {

        if (getContext() == null) {
            return;
        }
        // Indexes 0 to 3 of the TypedArray below follow the order of this array.
        int[] attrs = {R.attr.nightswitch_tvcolor,
                R.attr.nightswitch_off_selector,
                R.attr.nightswitch_auto_selector,
                R.attr.nightswitch_on_selector};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        // Falls back to 0 when the theme does not define the attribute.
        int tvColor = typedArray.getColor(0, 0);
        Drawable off_selector = typedArray.getDrawable(1);
        Drawable auto_selector = typedArray.getDrawable(2);
        Drawable on_selector = typedArray.getDrawable(3);
        typedArray.recycle();
        // Requires the views to be bound: before onCreateView or after onDestroy these fields are
        // null.
        rb_ir_auto.setTextColor(tvColor);
        rb_ir_auto.setCompoundDrawablesWithIntrinsicBounds(null, auto_selector, null, null);
        rb_ir_off.setTextColor(tvColor);
        rb_ir_off.setCompoundDrawablesWithIntrinsicBounds(null, off_selector, null, null);
        rb_ir_on.setTextColor(tvColor);
        rb_ir_on.setCompoundDrawablesWithIntrinsicBounds(null, on_selector, null, null);
    }

    /**
     * Only stores the values; call notifyDatasetChange to query the new channel.
     */
    public void setFragmentData(BaseStation baseStation, int channel) {
        mBaseStation = baseStation;
        mChannel = channel;
    }
}
