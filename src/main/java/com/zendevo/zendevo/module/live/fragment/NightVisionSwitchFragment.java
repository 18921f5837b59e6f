/*
 * Lets the user pick a camera night-vision mode (auto, on, off or schedule) and sends it through
 * NightVisionPresenter, keeping the radio selection in line with the last mode the device
 * accepted. onclick checks the tapped button at once. sendMode then makes one presenter call for
 * auto or schedule, while sendModeAndApply sets the manual mode and, on success, chains
 * enableSchedule or disableSchedule for on or off. checkedButtonId holds the accepted choice:
 * early exits and failing callbacks re-check it, and only success callbacks change it. Views are
 * bound in onCreateView, the presenter is built in onActivityCreated and the bindings are released
 * in onDestroy.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.presenter.NightVisionPresenter;
import com.zendevo.zendevo.common.presenter.NightVisionPresenterImpl;
import com.zendevo.zendevo.common.presenter.PresenterCallback;
import com.zendevo.zendevo.common.userwidget.MultiLineRadioGroup;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.model.Camera;
import com.zendevo.zendevo.model.NightVisionMode;

public class NightVisionSwitchFragment extends BaseFragment {
    @BindView(R.id.rg_ir)
    MultiLineRadioGroup rg_ir;
    @BindView(R.id.rb_ir_auto)
    RadioButton rb_ir_auto;
    @BindView(R.id.rb_ir_on)
    RadioButton rb_ir_on;
    @BindView(R.id.rb_ir_off)
    RadioButton rb_ir_off;
    @BindView(R.id.rb_ir_schedule)
    RadioButton rb_ir_schedule;
    NightVisionPresenter presenter;

    // 判断是否正在请求服务器
    private boolean requesting = false;

    private Camera device;

    /**
     * Id of the button for the mode the device last accepted, starting at auto; it is the value
     * every revert falls back to.
     */
    private int checkedButtonId = R.id.rb_ir_auto;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_video_more_nightvision_switch, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
    }

    /**
     * Runs after onCreateView, so the bound group exists. Buttons are found through the activity's
     * view tree, not the fragment's own view.
     */
    private void initPresenter(){
        presenter = new NightVisionPresenterImpl();
        if(rg_ir != null) {
           rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
        }
    }

    @OnClick({R.id.rb_ir_auto,R.id.rb_ir_on,R.id.rb_ir_off,R.id.rb_ir_schedule})
    public void onclick(View view){
        int id = view.getId();
        switch (id){
            case R.id.rb_ir_schedule:
                rg_ir.checkButton((RadioButton) getActivity().findViewById(R.id.rb_ir_schedule));
                sendMode(NightVisionMode.SCHEDULE);
                break;
            case R.id.rb_ir_on:
                rg_ir.checkButton((RadioButton) getActivity().findViewById(R.id.rb_ir_on));
                sendModeAndApply(NightVisionMode.OPEN,true);
                break;
            case R.id.rb_ir_off:
                rg_ir.checkButton((RadioButton) getActivity().findViewById(R.id.rb_ir_off));
                sendModeAndApply(NightVisionMode.CLOSE,false);
                break;
            case R.id.rb_ir_auto:
                rg_ir.checkButton((RadioButton) getActivity().findViewById(R.id.rb_ir_auto));
                sendMode(NightVisionMode.AUTO);
                break;
        }

    }

    private void sendMode(NightVisionMode mode){
        // Without a camera nothing is sent and the selection goes back silently, with no toast.
        if (device == null) {
            rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
            return;
        }
        // 设备没有连接
        if (!device.isConnected()) {
            rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
            ToastUtil.showToast(R.string.live_video_conn_device);
            return;
        }
        // Only schedule and auto reach this method, so anything other than schedule maps to the
        // auto button. The id is captured here and stored only when the device confirms.
        final int targetId = NightVisionMode.SCHEDULE == mode ? R.id.rb_ir_schedule : R.id.rb_ir_auto;
        // This stays true until a success or error callback runs. onFailure leaves it set.
        requesting = true;
        presenter.setNightVisionMode(device.getHandle(), mode, new PresenterCallback(){

            @Override
            public void onSuccess(Object object) {
                requesting = false;
                checkedButtonId = targetId;
            }

            @Override
            public void onFailure() {
                // The callback can arrive after onDestroy has unbound the views, which leaves
                // rg_ir null; the same guard appears in every callback below.
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }

            @Override
            public void onError(Object object, int errorCode) {
                requesting = false;
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }
        });
    }


    /**
     * On and off are a two-step exchange: first the device is put into MANUEL mode, and that
     * success picks openNightVision or closeNightVision from turnOn. checkedButtonId changes only
     * when the second step succeeds. Example: tapping off sends MANUEL, then closeNightVision, and
     * on that success checkedButtonId becomes rb_ir_off.
     */
    private void sendModeAndApply(NightVisionMode mode,final boolean turnOn){
        if (device == null) {
            rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
            return;
        }
        // 设备没有连接
        if (!device.isConnected()) {
            rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
            ToastUtil.showToast(R.string.live_video_conn_device);
            return;
        }
        // Both manual choices share one device mode; the on/off difference is carried by turnOn
        // into the second call.
        if(NightVisionMode.OPEN == mode || NightVisionMode.CLOSE == mode){
            mode = NightVisionMode.MANUEL;
        }
        requesting = true;
        presenter.setNightVisionMode(device.getHandle(), mode, new PresenterCallback(){

            @Override
            public void onSuccess(Object object) {
                // requesting is not cleared here. The second call's success clears it.
                if(turnOn){
                    // The handle is read from device again at callback time rather than captured
                    // when the request was sent.
                    enableSchedule(device.getHandle());
                }else{
                    disableSchedule(device.getHandle());
                }
            }

            @Override
            public void onFailure() {
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }

            @Override
            public void onError(Object object, int errorCode) {
                // An error in the first step stops the chain, so the second request is never sent
                // and the previous choice is re-checked.
                requesting = false;
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }
        });

    }

    /**
     * Second step for the on choice, called only after the MANUEL mode succeeds. Success records
     * rb_ir_on as accepted; failure or error re-checks the button accepted before the tap, since
     * the first step left checkedButtonId unchanged.
     */
    private void enableSchedule(int deviceId){
        presenter.openNightVision(deviceId, new PresenterCallback(){

            @Override
            public void onSuccess(Object object) {
                requesting = false;
                checkedButtonId = R.id.rb_ir_on;
            }

            @Override
            public void onFailure() {
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }

            @Override
            public void onError(Object object, int errorCode) {
                requesting = false;
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }
        });
    }

    /**
     * Second step for the off choice, the mirror of enableSchedule: closeNightVision success
     * records rb_ir_off, and failure or error restores the earlier selection.
     */
    private void disableSchedule(int deviceId){
        presenter.closeNightVision(deviceId, new PresenterCallback(){

            @Override
            public void onSuccess(Object object) {
                requesting = false;
                checkedButtonId = R.id.rb_ir_off;
            }

            @Override
            public void onFailure() {
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }

            @Override
            public void onError(Object object, int errorCode) {
                requesting = false;
                if(rg_ir != null) {
                    rg_ir.checkButton((RadioButton) getActivity().findViewById(checkedButtonId));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls the view fields that the pending callbacks test before touching
        // rg_ir.
        unbinder.unbind();
    }
}
