/*
 * Drives the focus and zoom buttons of one NVR channel's PTZ panel. The host supplies the recorder
 * and channel through setFragmentData. On each onResume the zoom and focus groups are enabled or
 * hidden according to what CommonUtils reports for that channel, and the embedded
 * NVRLiveVideoPtzOperView is rebound. Each press on a focus or zoom button sends a start code, and
 * each release or cancel sends a stop code, both as a "cmd" entry through ellaRaMethod.
 * ellaRaMethod is created only in initControl, so commands rely on onActivityCreated having run
 * first.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.NvrCallback2;
import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.live.userwidget.NVRLiveVideoPtzOperView;

import java.util.HashMap;

public class NVRPtzOperFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "NVRPtzOperFragment";
    private static final int SUPPORT_VALUE = 1;
    /**
     * Channel index on mNvr; stays 0 until setFragmentData assigns it.
     */
    private int mChannel;
    /**
     * Null until setFragmentData; every command and refresh method returns early while it is null.
     */
    private NVR mNvr;

    @BindView(R.id.fl_ptz_focus)
    FrameLayout fl_ptz_focus;
    @BindView(R.id.fl_ptz_zoom)
    FrameLayout fl_ptz_zoom;

    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;
    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;
    @BindView(R.id.imgbtn_ptz_zoomadd)
    ImageButton imgbtn_ptz_zoomadd;
    @BindView(R.id.imgbtn_ptz_zoomreduce)
    ImageButton imgbtn_ptz_zoomreduce;
    @BindView(R.id.imgbtn_ptz_focusadd)
    ImageButton imgbtn_ptz_focusadd;
    @BindView(R.id.imgbtn_ptz_focusreduce)
    ImageButton imgbtn_ptz_focusreduce;
    @BindView(R.id.live_video_ptz_view)
    NVRLiveVideoPtzOperView live_video_ptz_view;

    FosNvrMethodImpl ellaRaMethod;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 定义此fragment的视图
        // Binding happens here so the @BindView fields exist before onActivityCreated calls
        // initControl.
        View view = inflater.inflate(R.layout.fragment_nvr_live_ptz_oper, container, false);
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
        // unbinder is null if onCreateView never ran. unbind also clears every @BindView field,
        // which is why later methods test their views for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    private void initControl() {
        // The SDK wrapper is created here rather than at construction, so sending commands
        // requires onActivityCreated to have run.
        ellaRaMethod = new FosNvrMethodImpl();
        // Binds with whatever mNvr and mChannel hold at this point; setFragmentData and
        // refreshAllPtzButtonEnable rebind later if they change.
        live_video_ptz_view.bindNvr(mNvr, mChannel);
    }


    /**
     * @param pantiltid 17 焦距+, 16 焦距-, 18 停止
     */
    private void setPTZFocusOperation(int pantiltid, boolean showTip) {
        if (mNvr == null) {
            return;
        }
        // Focus is allowed only when auto focus is enabled for the channel. The toast shows on
        // press (showTip false) and not on release (showTip true), so one tap on an unsupported
        // button produces one message, not two.
        if (!CommonUtils.isChannelAutoFocusEnabled(mNvr, mChannel)) {
            if (!showTip) {
                ToastHelper.showToast(R.string.lowpower_not_supported);
            }
            return;
        }
        // The payload is a single "cmd" entry, e.g. {"cmd": 17} for a focus-add press. It goes out
        // with code 5 on mChannel, and all three callbacks are empty, so results are not reported.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmd", pantiltid);
        ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 5, mChannel, map, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(Object o, int i) {
            }

            @Override
            public void onError(Object o, int i) {
            }
        });
    }

    private void setPTZZoomOperation(int type, boolean showTip) {
        if (mNvr == null) {
            return;
        }

        // Zoom is allowed when the channel reports zoom support or is an Amba channel. Only when
        // both tests are false is the toast shown (on press) and the command dropped.
        if (!CommonUtils.isNvrChannelZoomSupported(mNvr, mChannel)
                && !CommonUtils.isAmbaNvrChannel(mNvr, mChannel)) {
            if (!showTip) {
                ToastHelper.showToast(2131953382);
            }
            return;
        }

        // Recorders with a valid cloud UID take the direct ptzZoom call, which carries no channel
        // argument; others get the same CGI envelope as focus.
        if (CommonUtils.isValidCloudUid(mNvr.getUid())) {
            ellaRaMethod.ptzZoom(mNvr.getSDKHandler(), type);
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("cmd", type);
        ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 5, mChannel, map, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(Object o, int i) {
            }

            @Override
            public void onError(Object o, int i) {

            }
        });
    }


    /*******************************************************************
     * public
     *******************************************************************/
    @OnTouch({R.id.imgbtn_ptz_focusadd, R.id.imgbtn_ptz_focusreduce, R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce})
    public boolean onTouch(View v, MotionEvent event) {
        // Exceptions are caught so a failure while sending never escapes touch dispatch.
        try {/**确保触摸事件正常执行完毕*/
            int action = event.getAction();
            switch (action) {
                // A press sends 17 or 16 for focus and 11 or 12 for zoom, with showTip false so an
                // unsupported feature raises a toast.
                case MotionEvent.ACTION_DOWN:// 按下
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_focusadd:// 焦距增加
                            setPTZFocusOperation(17, false);
                            break;
                        case R.id.imgbtn_ptz_focusreduce:// 焦距减少
                            setPTZFocusOperation(16, false);
                            break;
                        case R.id.imgbtn_ptz_zoomadd:// 变倍放大
                            setPTZZoomOperation(11, false);
                            break;
                        case R.id.imgbtn_ptz_zoomreduce:// 变倍缩小
                            setPTZZoomOperation(12, false);
                            break;
                    }
                    break;
                // Cancel is handled like release, so a gesture taken away from the button still
                // sends the stop code: 18 for either focus button, 13 for either zoom button.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:// 弹起
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_focusadd:// 焦距增加
                        case R.id.imgbtn_ptz_focusreduce:// 焦距减少
                            setPTZFocusOperation(18, true);
                            break;
                        case R.id.imgbtn_ptz_zoomadd:// 变倍增加
                        case R.id.imgbtn_ptz_zoomreduce:// 变倍减少
                            setPTZZoomOperation(13, true);
                            break;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the event to the button's own touch handling (pressed state).
        // This listener is still called for the later events of the gesture, so the release code
        // is sent.
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on each resume so the panel reflects the current mNvr and mChannel,
        // including values set while the fragment was not visible.
        refreshAllPtzButtonEnable();
    }

    @Override
    public void onClick(View v) {

    }

    public void refreshAllPtzButtonEnable() {
        if (mNvr == null) {
            return;
        }
        // Uses the same test as setPTZZoomOperation, and the focus test below matches
        // setPTZFocusOperation, so a visible button passes its command method's check.
        boolean isSupportZoomOper = CommonUtils.isNvrChannelZoomSupported(mNvr, mChannel) || CommonUtils.isAmbaNvrChannel(mNvr, mChannel);
        setPtzZoomEnable(isSupportZoomOper);

        boolean isSupportFocusOper = CommonUtils.isChannelAutoFocusEnabled(mNvr, mChannel);
        setPtzFocusEnable(isSupportFocusOper);

        // Null-checked because unbind clears this field.
        if (live_video_ptz_view != null) {
            live_video_ptz_view.bindNvr(mNvr, mChannel);
        }
    }


    private void setPtzFocusEnable(boolean type) {//是否支持遥控器焦距

        // The null checks let this run safely after unbind has cleared the button fields.
        if (imgbtn_ptz_focusadd != null) {
            imgbtn_ptz_focusadd.setEnabled(type);
        }
        if (imgbtn_ptz_focusreduce != null) {
            imgbtn_ptz_focusreduce.setEnabled(type);
        }

        if (fl_ptz_zoom != null) {
            fl_ptz_focus.setVisibility(type ? View.VISIBLE : View.GONE);
        }

    }

    private void setPtzEnable(boolean type) {
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setEnabled(type);
        }
    }

    private void setPtzZoomEnable(boolean type) {//是否支持遥控器  变

        if (imgbtn_ptz_zoomadd != null) {
            imgbtn_ptz_zoomadd.setEnabled(type);
        }
        if (imgbtn_ptz_zoomreduce != null) {
            imgbtn_ptz_zoomreduce.setEnabled(type);
        }
        if (fl_ptz_zoom != null) {
            fl_ptz_zoom.setVisibility(type ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Can be called before or after the view exists: a bound PTZ view is rebound immediately,
     * otherwise initControl binds it later with these stored values. Button states are not updated
     * here; they follow on the next onResume or an explicit refreshAllPtzButtonEnable call.
     */
    public void setFragmentData(NVR mNvr, int channel) {
        this.mNvr = mNvr;
        this.mChannel = channel;
        if (live_video_ptz_view != null && mNvr != null) {
            live_video_ptz_view.bindNvr(mNvr, channel);
        }
    }
}
