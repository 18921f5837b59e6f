/*
 * Lets the user drive a camera's zoom, focus and presets from the live view. Holding a zoom or
 * focus button sends a start command through CameraCommands, and releasing it sends a stop
 * command; a separate button adds a preset point under a generated name. The host passes the video
 * view and camera in through setFragmentData. After the views are bound, onActivityCreated runs
 * initControl, which creates the command object, applies the enable and visibility rules, and asks
 * the camera for its preset list. That list lands in presetArr, which addPreset reads to pick the
 * next name; showPresetPointList can also fill it from outside.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.log.LogUtil;
import app.sdk.CameraCallback;
import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import video.LiveVideoView3;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 控制滑动以便云台运行
 */
public class PtzOperFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PtzOperFragment";
    /**
     * Prefix of generated preset names. addPreset parses only names that contain it, and builds
     * new names as this prefix plus a number of at least two digits.
     */
    private static final String PRESET_DEFAULT_PREFIX = "scene";

    /**
     * The getIsSupportEpt value that refreshAllPtzButtonEnable treats as supported; any other
     * value leaves the pan disc disabled.
     */
    private static final int SUPPORT_VALUE = 1;

    @BindView(R.id.live_video_ptz_view)
    LiveVideoPtzOperView live_video_ptz_view;

    @BindView(R.id.imgbtn_ptz_zoomadd)
    ImageButton imgbtn_ptz_zoomadd;
    @BindView(R.id.imgbtn_ptz_zoomreduce)
    ImageButton imgbtn_ptz_zoomreduce;
    @BindView(R.id.imgbtn_ptz_focusadd)
    ImageButton imgbtn_ptz_focusadd;
    @BindView(R.id.imgbtn_ptz_focusreduce)
    ImageButton imgbtn_ptz_focusreduce;

    @BindView(R.id.fl_ptz_focus)
    FrameLayout fl_ptz_focus;
    @BindView(R.id.fl_ptz_zoom)
    FrameLayout fl_ptz_zoom;

    @BindView(R.id.ib_preset_add)
    ImageView ib_preset_add;
    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;
    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;
    private Unbinder unbinder;
    /**
     * 与主视频交互
     */
    private LiveVideoView3 liveVideoView;
    private Camera play_camera;

    /**
     * Known preset names. It stays null until the fetch or showPresetPointList sets it, and
     * addPreset returns early while it is null. An empty array means the camera reported none.
     */
    private String[] presetArr = null;
    /**
     * Set while an add request is pending, so repeated taps don't send a second request; any
     * callback of that request clears it.
     */
    private boolean isAddingPreset = false;

    /**
     * 设备命令接口
     */
    CameraCommands ellaRaMethod;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_live_ptz_oper, container, false);
        // The Unbinder is kept so onDestroy can null the bound views and detach their listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Runs after binding. It hands whatever setFragmentData has supplied to the pan view.
     * getPresetPointList returns early while play_camera is null, so the list is fetched here only
     * if setFragmentData came first.
     */
    private void initControl() {
        ellaRaMethod = new EllaRaMethodImpl();
        live_video_ptz_view.bindData(liveVideoView, play_camera);

        ib_preset_add.setOnClickListener(this);
        refreshAllPtzButtonEnable();
        getPresetPointList();
    }

    /**
     * Works out the next free preset name from presetArr and sends it with addPTZPresetPoint. On
     * success it asks the video view to capture a picture under that name.
     */
    private void addPreset() {
        // Without a known list the next name can't be worked out, so taps before the list arrives
        // do nothing.
        if (presetArr == null) {
            return;
        }
        if (isAddingPreset) {
            return;
        }
        LogUtil.logDebug(TAG, "addPreset presetArr=" + new Gson().toJson(presetArr));
        final int presetCnt = presetArr.length;
        // Caps presets at 16: with 16 or more names, a hint is shown and nothing is sent.
        if (presetCnt >= 16) {
            ToastHelper.showToast(R.string.ipc_preset_cnt_max_hint);
            return;
        }
        // 预置点名字后缀是数字
        int presetIndex = 0;
        // Takes the highest numeric suffix among names containing the prefix. A name whose rest is
        // not a number is skipped. For example, {"scene01", "scene03"} gives 3.
        for (String str : presetArr) {
            if (str.contains(PRESET_DEFAULT_PREFIX)) {
                String tmpStr = str.substring(PRESET_DEFAULT_PREFIX.length());
                int presetTmp;
                try {
                    presetTmp = Integer.parseInt(tmpStr);
                } catch (NumberFormatException e) {
                    continue;
                }
                if (presetTmp > presetIndex) {
                    presetIndex = presetTmp;
                }
            }
        }
        // The next number is one past the highest. Single digits get a leading zero, so highest 3
        // gives "scene04" and highest 9 gives "scene10".
        presetIndex++;
        final String presetName = PRESET_DEFAULT_PREFIX + (presetIndex > 9 ? (presetIndex + "") : ("0" + presetIndex));
        // Set before sending, so a tap made while waiting stops at the guard above.
        isAddingPreset = true;
        ellaRaMethod.addPTZPresetPoint(play_camera.getHandlerNO(), presetName, new CameraCallback() {
            @Override
            public void onResult(Object data) {
                isAddingPreset = false;
                ToastHelper.showToast(R.string.ipc_preset_add_succ);
                if (liveVideoView != null) {
                    // Captures a picture keyed by the same name that was sent to the camera. This
                    // is skipped when no video view was supplied.
                    liveVideoView.collectPresetPic(presetName);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                isAddingPreset = false;
            }

            @Override
            public void onComplete() {
                isAddingPreset = false;
            }
        });
    }

    @Override
    @OnClick({R.id.ib_preset_add})
    public void onClick(View v) {
        // The analytics event is logged before addPreset runs, even when it then returns early for
        // a missing list, a pending request or a full list.
        switch (v.getId()) {
            case R.id.ib_preset_add:
                AnalyticsTracker.getInstance().logCameraEvent("Preset", null, play_camera);
                addPreset();
                break;
        }
    }

    /**
     * 控制PTZ聚焦
     *
     * @param operation 控制方式
     */
    private void setPTZFocusOperation(int operation, boolean isStop) {
        // Gate order: no camera, offline (toast), no product info, focus unsupported. Only a call
        // that passes all four sends setPTZFocus.
        if (play_camera == null) {
            return;
        }
        // 是否在线
        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.ipc_connect_fail);
            return;
        }
        ProductAllInfo productAllInfo = play_camera.getProductAllInfo();
        // Without product info the capabilities are unknown, so nothing is sent and no hint is
        // shown.
        if (productAllInfo == null)
            return;
        // 设备支持聚焦
        if (!CommonUtils.isAutoFocusEnabled(productAllInfo)) {
            // The hint appears only on press. The matching release also reaches here with isStop
            // true, and would otherwise show it a second time.
            if (!isStop) {
                ToastHelper.showToast(R.string.setting_unsupported_focus_hint);
            }
            return;
        }
        ellaRaMethod.setPTZFocus(play_camera.getHandlerNO(), operation);
    }

    /**
     * 控制PTZ 缩放
     *
     * @param operation 控制方式
     */
    private void setPTZZoomOperation(int operation, boolean isStop) {
        if (play_camera == null) {
            return;
        }
        // 是否在线
        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.ipc_connect_fail);
            return;
        }
        ProductAllInfo productAllInfo = play_camera.getProductAllInfo();
        if (productAllInfo == null)
            return;
        // 支持zoom
        if (!CommonUtils.hasZoomFlag(productAllInfo) && !CommonUtils.isAmbaPlatform(productAllInfo)) {
            if (!isStop) {
                ToastHelper.showToast(R.string.setting_unsupported_zoom_hint);
            }
            return;
        }
        ellaRaMethod.setPTZZoom(play_camera.getHandlerNO(), operation);
    }

    /**
     * A press sends a per-button operation code. Release or cancel sends one code per axis, shared
     * by both buttons of that axis, so motion runs only while a finger is down. Returning false
     * lets the button's own touch handling still run.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnTouch({R.id.imgbtn_ptz_zoomadd,
            R.id.imgbtn_ptz_zoomreduce, R.id.imgbtn_ptz_focusadd, R.id.imgbtn_ptz_focusreduce
    })
    public boolean onTouch(View v, MotionEvent event) {
        try {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_zoomadd:
                            setPTZZoomOperation(11, false);
                            break;
                        case R.id.imgbtn_ptz_zoomreduce:
                            setPTZZoomOperation(12, false);
                            break;
                        case R.id.imgbtn_ptz_focusadd:
                            setPTZFocusOperation(17, false);
                            break;
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(16, false);
                            break;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                // Cancel is handled like up, so a gesture taken over by a parent still sends the
                // stop code.
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_zoomadd: //stop
                        case R.id.imgbtn_ptz_zoomreduce: //stop
                            setPTZZoomOperation(0, true);
                            break;
                        case R.id.imgbtn_ptz_focusadd: //stop
                        case R.id.imgbtn_ptz_focusreduce: //stop
                            setPTZFocusOperation(18, true);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取预置点列表
     */
    private void getPresetPointList() {
        // Skipped without a camera, and skipped once a list is known, so a list already set is not
        // requested again.
        if (play_camera == null || presetArr != null) {
            return;
        }
        ellaRaMethod.getPTZPresetPointList(play_camera.getHandlerNO(), new CameraCallback() {

            @Override
            public void onResult(Object data) {
                ResetPointList pointList = (ResetPointList) data;
                // An empty or zero-count reply means no presets yet: presetArr becomes empty, so
                // addPreset can name the first one.
                if (pointList == null || pointList.pointCnt <= 0) {
                    // With an empty array, addPreset can run and names the first preset "scene01".
                    presetArr = new String[0];
                    return;
                }
                // A positive count with no names leaves presetArr unchanged. If it was still null,
                // addPreset keeps returning early until showPresetPointList supplies names.
                if (pointList.pointName != null && pointList.pointName.length > 0) {
                    presetArr = pointList.pointName;
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 刷新按钮可用状态.
     */

    public void refreshAllPtzButtonEnable() {
        // Offline or not ready: every control is disabled or hidden. Online: each control follows
        // its capability check in the product info.
        if (CommonUtils.isCameraOnlineReady(play_camera)) {
            setPtzZoomEnable(CommonUtils.hasZoomFlag(play_camera.getProductAllInfo())
                    || CommonUtils.isAmbaPlatform(play_camera.getProductAllInfo()));
            setPtzFocusEnable(CommonUtils.isAutoFocusEnabled(play_camera.getProductAllInfo()));
            setPtzEnable(CommonUtils.hasZoomFlag(play_camera.getProductAllInfo()));
            setPtzEnable(SUPPORT_VALUE == play_camera.getIsSupportEpt());
            setPresetVisible(CommonUtils.isPresetSupported(play_camera.getProductAllInfo()));
        } else {
            setPtzZoomEnable(false);
            setPtzFocusEnable(false);
            setPtzEnable(false);
            setPresetVisible(false);
        }
    }


    /**
     * 预置点图片是否可见
     *
     * @param pointVisible 是否可见
     */
    private void setPresetVisible(boolean pointVisible) {
        if (ib_preset_add != null) {
            // Shown only when presets are supported, the share type is not SHARED and the camera
            // is not low-power. GONE also removes the button's layout space.
            ib_preset_add.setVisibility(pointVisible && play_camera.getShareType() !=
                    ESharedType.SHARED

                    && !CommonUtils.isLowPowerCamera(play_camera) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * PTZ view 圆盘是否可用
     *
     * @param bEnable 是否可用
     */
    private void setPtzEnable(boolean bEnable) {
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setEnabled(bEnable);
        }
    }

    /**
     * 焦距背景按钮是否可用
     *
     * @param bEnable 是否可用
     */
    private void setPtzFocusEnable(boolean bEnable) {
        // Both buttons are enabled or disabled together with the focus frame's visibility, so an
        // unsupported axis disappears from the layout.
        if (imgbtn_ptz_focusadd != null) {
            imgbtn_ptz_focusadd.setEnabled(bEnable);
        }

        if (imgbtn_ptz_focusreduce != null) {
            imgbtn_ptz_focusreduce.setEnabled(bEnable);
        }

        if (fl_ptz_zoom != null) {
            fl_ptz_focus.setVisibility(bEnable ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 缩放背景按钮是否可用
     *
     * @param bEnable 是否可用
     */
    private void setPtzZoomEnable(boolean bEnable) {
        // Zoom counterpart of setPtzFocusEnable: both zoom buttons follow bEnable, and the zoom
        // frame is shown or set to GONE with them.
        if (imgbtn_ptz_zoomadd != null) {
            imgbtn_ptz_zoomadd.setEnabled(bEnable);
        }

        if (imgbtn_ptz_zoomreduce != null) {
            imgbtn_ptz_zoomreduce.setEnabled(bEnable);
        }

        if (fl_ptz_zoom != null) {
            fl_ptz_zoom.setVisibility(bEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshUI() {
        // Theme attributes are resolved through the context, so nothing is done while the fragment
        // is detached.
        if (getContext() == null) {
            return;
        }
        // Index 0 is the decrease background, used by both minus buttons. Index 1 is the increase
        // background, used by both plus buttons. Index 2 is the label colour, which falls back to
        // 0 when unset.
        int[] attrResIds = {R.attr.live_video_ptz_decrease_bg, R.attr.live_video_ptz_increase_bg, R.attr.text_style_4_text_color};
        TypedArray array = getContext().obtainStyledAttributes(attrResIds);
        Drawable dble_focus_minus = array.getDrawable(0);
        Drawable dble_zoom_minus = array.getDrawable(0);
        Drawable dble_focus_add = array.getDrawable(1);
        Drawable dble_zoom_add = array.getDrawable(1);
        int txtColor = array.getColor(2, 0);
        imgbtn_ptz_focusreduce.setBackground(dble_focus_minus);
        imgbtn_ptz_zoomreduce.setBackground(dble_zoom_minus);
        imgbtn_ptz_focusadd.setBackground(dble_focus_add);
        imgbtn_ptz_zoomadd.setBackground(dble_zoom_add);
        tv_ptz_focus.setTextColor(txtColor);
        tv_ptz_zoom.setTextColor(txtColor);
        live_video_ptz_view.resetBackground();
        // Recycled only after every read, because a recycled TypedArray can't be read again.
        array.recycle();
    }

    /**
     * 向Fragment传数据
     */
    public void setFragmentData(LiveVideoView3 liveVideoView, Camera play_camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = play_camera;
        // When the views are already bound, the pan view is rebound here; otherwise initControl
        // binds it after inflation.
        if (live_video_ptz_view != null) {
            live_video_ptz_view.bindData(liveVideoView, play_camera);
        }
    }

    public void showPresetPointList(ArrayList<String> pointList) {
        // Null or empty input leaves presetArr untouched, so it can't clear a known list, and a
        // null list still blocks addPreset.
        if (pointList != null && pointList.size() > 0) {
            presetArr = new String[pointList.size()];
            for (int i = 0; i < pointList.size(); i++) {
                presetArr[i] = pointList.get(i);
            }
        }
        Log.d(TAG, " showPresetPointList presetArr=" + new Gson().toJson(presetArr));
    }
}
