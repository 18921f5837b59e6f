/*
 * Drives the pan-tilt-zoom panel of the binocular live view. It shows or hides the zoom, focus,
 * preset and reset controls according to what the bound Camera reports, and it turns button
 * touches and clicks into SDK commands on the camera's handle. It also merges cloud preset data
 * into the camera's preset list. The host supplies the Camera and live view through
 * setFragmentData, and initControl and onResume read play_camera. The device preset names in
 * presetArr are shared by the device callback, showPresetPointList, the cloud merge and the
 * add-preset click.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import liveview.LiveVideoView2;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.google.gson.Gson;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.request.PresetSearchEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BinocularPtzFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "BinocularPtzFragment";
    /**
     * Compared with getIsSupportEpt() when the buttons are refreshed.
     */
    private static final int SUPPORT_VALUE = 1;//对应属性为1时则可设置
    @BindView(R.id.live_video_ptz_view)
    IVYLiveVideoPtzOperView live_video_ptz_view;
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
    TextView ib_preset_add;
    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;
    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;
    @BindView(R.id.restore_position)
    TextView restore_position;
    /**
     * Created in initControl, so it is null until onActivityCreated; onResume and the handlers use
     * it only after that point in the lifecycle.
     */
    CameraCommands ellaRaMethod;
    private Unbinder unbinder;
    private Camera play_camera;
    private LiveVideoView2 ivyLiveVideoView;
    /**
     * Stays null until the device callback or showPresetPointList supplies a non-empty list, and a
     * later empty result keeps the previous array. While it is null, the add-preset click does
     * nothing and the cloud merge builds no list.
     */
    private String presetArr[] = null;
    /**
     * Stays true until the first successful cloud response; while it is true, every device preset
     * result starts another cloud fetch.
     */
    boolean first = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bin_ptz_oper,container,false);
        // Fills the @BindView fields and attaches the touch and click handlers through
        // BinocularPtzFragment_ViewBinding. The returned Unbinder is kept so onDestroy can release
        // them.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views it touches already exist.
        initControl();
    }

    private void initControl(){
        ellaRaMethod = new EllaRaMethodImpl();
        // Hidden for shared or hotspot cameras and shown when play_camera is null.
        // refreshAllPtzButtonEnable later recomputes this with the preset support flag added.
        ib_preset_add.setVisibility((play_camera != null &&
                (ESharedType.SHARED ==play_camera.getShareType()
                        || play_camera.isHotSpotDevice())) ? View.GONE : View.VISIBLE);
        live_video_ptz_view.setPtzOperData(play_camera);
        // A View holds one click listener, so this replaces the DebouncedClickListener that the
        // binding attached, and clicks here reach onClick directly.
        ib_preset_add.setOnClickListener(this);
        restore_position.setVisibility(CommonUtils.isPtzResetSupported(play_camera) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ib_preset_add,R.id.imgbtn_live_video_list, R.id.restore_position})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_live_video_list:
                if (ivyLiveVideoView != null) {
                    ivyLiveVideoView.resetLiveVideoMenuView();
                }
                break;
            // The order is the connection check, then the analytics event, then the preset checks.
            // The cap counts every device name, including the edge names that the cloud merge
            // skips. For example, ten names in presetArr show the limit toast, and no dialog
            // opens.
            case R.id.ib_preset_add://点击请求预置点添加对话框
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("Preset",
                        null, play_camera);
                if(presetArr == null) return;
                if(presetArr.length>=10) {
                    ToastHelper.showToast(R.string.cloud_preset_limited);
                    return;
                }
                // The host context is cast to BinocularLiveVideoActivity, so this click only works
                // inside that activity.
                BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) getContext();
                if (null != activity) {
                    activity.shwoAddFavoritePlacesDialog();
                }
                break;
            case R.id.restore_position:
                if(reloginCamera()) return;
                // Sends command code 1 on the camera handle. The button is only visible when
                // isPtzResetSupported(play_camera) is true.
                ellaRaMethod.ptzCommand(play_camera.getHandlerNO(),1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Capabilities are re-read and the preset list is requested again every time the fragment
        // resumes.
        refreshAllPtzButtonEnable();
        getPresetPointList();
    }

    private void getPresetPointList() {
        if(null != play_camera){
            ellaRaMethod.getPTZPresetPointList(play_camera.getHandlerNO(), new CommandCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onResult(Object object) {
                    // presetArr is replaced only when the result has a positive count and a
                    // non-empty name array, so an empty result keeps the old names.
                    ResetPointList resetPointList = (ResetPointList) object;
                    if (resetPointList != null &&
                            resetPointList.pointCnt > 0 &&
                            resetPointList.pointName != null &&
                            resetPointList.pointName.length > 0) {
                        presetArr = resetPointList.pointName;
                    }
                    // A cloud failure leaves first set to true, so the next device result retries
                    // the fetch.
                    if(first)
                        GetCloudPreset();
                }

                @Override
                public void onProgress(Object object, int progress) {

                }
            });
        }
    }

    private void GetCloudPreset(){
        if (play_camera == null) {
            return;
        }
        // The cloud lookup is keyed by the camera's MAC address.
        PresetSearchEntity entity = new PresetSearchEntity(play_camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int errorNo, String errorInfo) {
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object result) throws JSONException {
                // first is cleared on any successful response, even when the map or presetArr is
                // null and no list is built.
                first = false;
                HashMap<String, JSONObject> mapPreInfo = (HashMap<String, JSONObject>) result;
                ArrayList<PresetInfo> infoList = new ArrayList<>();
                if (mapPreInfo != null && presetArr != null) {
                    // The output keeps the order of the device names. Cloud entries whose key is
                    // not in presetArr are ignored.
                    for (String key : presetArr) {
                        // The four edge positions are not shown as presets. For example,
                        // {"TopMost","Door"} yields one PresetInfo for "Door".
                        if (key.equals("TopMost") || key.equals("BottomMost") ||
                                key.equals("LeftMost") || key.equals("RightMost")) {
                            continue;
                        }
                        if (play_camera == null) {
                            continue;
                        }

                        // A name with no cloud entry, or with a JSON null field, gets an empty
                        // description or URL instead of failing.
                        JSONObject jsonObject = mapPreInfo.get(key);
                        String desc = "";
                        if (jsonObject != null && !jsonObject.isNull("name")) {
                            desc = jsonObject.getString("name");
                        }
                        String url = "";
                        if (jsonObject != null && !jsonObject.isNull("downloadUrl")) {
                            url = jsonObject.getString("downloadUrl");
                        }
                        PresetInfo presetInfo = new PresetInfo(key, play_camera.getMacAddr(), desc, url);
                        infoList.add(presetInfo);
                    }
                    if (play_camera != null) {
                        // Replaces the camera's presets only when both the map and presetArr
                        // exist; otherwise the existing presets are left as they are.
                        play_camera.setPresets(infoList);
                    }
                }
            }
        }, entity).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            // After this, the bound fields are null. The setters check for null, so a late refresh
            // skips the view updates.
            unbinder.unbind();
        }
    }

    @OnTouch({R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce, R.id.imgbtn_ptz_focusadd, R.id.imgbtn_ptz_focusreduce})
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The connection check runs only on press; release always sends the stop code.
                    if (reloginCamera()) {
                        return true;
                    }
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_zoomadd:
                            // 调大焦距
                            setPTZZoomOperation(11, false);
                            break;
                        case R.id.imgbtn_ptz_zoomreduce:
                            // 调小焦距
                            setPTZZoomOperation(12, false);
                            break;
                        // Focus start codes 17 and 16 are passed the same way.
                        case R.id.imgbtn_ptz_focusadd:
                            setPTZFocusOperation(17, false);
                            break;
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(16, false);
                            break;
                        default:
                            break;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_zoomadd:
                        case R.id.imgbtn_ptz_zoomreduce:
                            // Stop codes are passed with stop=true, which suppresses the
                            // unsupported toast on release so one press does not toast twice.
                            setPTZZoomOperation(0, true);
                            break;
                        case R.id.imgbtn_ptz_focusadd:
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(18, true);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the method falls through to return
            // false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the action must be blocked: the check-handle value is anything but 2, or
     * Alexa is in the SLEEP state. Each case shows its own toast. play_camera must be non-null
     * here.
     */
    private boolean reloginCamera() {
        if (2 != play_camera.getcheckHandle()) {
            ToastHelper.showToast(R.string.live_Video_please_reconnect_camera);
            return true;
        }

        if (EAlexaState.SLEEP == play_camera.getAlexaState()) {
            ToastHelper.showToast(R.string.tip_amazon_alexa_stop_service);
            return true;
        }

        return false;
    }

    /**
     * PTZ 聚焦操作
     *
     * @param operation 操作类型
     * @param stop      是否停止
     */
    private void setPTZFocusOperation(int operation, boolean stop) {
        // Checks run in order: no camera or no product info returns silently, a disconnected
        // camera shows the reconnect toast, and missing auto-focus support toasts only on start.
        // Only then is the focus code sent.
        if (play_camera == null) {
            return;
        }

        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.live_Video_please_reconnect_camera);
            return;
        }


        ProductAllInfo allInfo = play_camera.getProductAllInfo();
        if (allInfo == null) {
            return;
        }

        if (!CommonUtils.isAutoFocusEnabled(allInfo)) {
            if (!stop) {
                ToastHelper.showToast(R.string.tip_there_are_no_slides_available);
            }
            return;
        }

        ellaRaMethod.setPTZFocus(play_camera.getHandlerNO(), operation);
    }

    /**
     * PTZ 缩放操作
     *
     * @param operation 操作类型
     * @param stop      是否停止
     */
    private void setPTZZoomOperation(int operation, boolean stop) {
        if (play_camera == null) {
            return;
        }

        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.live_Video_please_reconnect_camera);
            return;
        }

        // Same checks as focus, except that zoom is allowed when the zoom flag is present or the
        // platform is Amba. This matches the condition refreshAllPtzButtonEnable uses to show the
        // zoom controls.
        ProductAllInfo allInfo = play_camera.getProductAllInfo();
        if (allInfo == null) {
            return;
        }

        if (!CommonUtils.hasZoomFlag(allInfo) && !CommonUtils.isAmbaPlatform(allInfo)) {
            if (!stop) {
                ToastHelper.showToast(R.string.tip_zoom_not_ir);
            }
            return;
        }

        ellaRaMethod.setPTZZoom(play_camera.getHandlerNO(), operation);
    }

    /**
     * 根据SDK提供的API刷新相应的云台按钮状态
     */
    public void refreshAllPtzButtonEnable() {
        // Does nothing while play_camera is null, so the controls keep whatever state they had.
        if (play_camera != null) {
            setPtzZoomEnable(CommonUtils.hasZoomFlag(play_camera.getProductAllInfo())
                    || CommonUtils.isAmbaPlatform(play_camera.getProductAllInfo()));
            setPtzFocusEnable(CommonUtils.isAutoFocusEnabled(play_camera.getProductAllInfo()));
            setPtzEnable(CommonUtils.hasZoomFlag(play_camera.getProductAllInfo()));
            setPtzEnable(SUPPORT_VALUE == play_camera.getIsSupportEpt());
            // The preset button needs preset support and, in addition, a camera that is neither
            // shared nor a hotspot device.
            setPresetVisible(CommonUtils.isPresetSupported(play_camera.getProductAllInfo()));
        }
    }

    /**
     * 设置预置点按钮状态
     *
     *            是否允许可用 true 可用；false 不可用
     */
    private void setPresetVisible(boolean isEnable) {
        if (null != ib_preset_add) {
            // Dereferences play_camera; its only caller has already checked that it is non-null.
            ib_preset_add.setVisibility((isEnable && play_camera.getShareType() != ESharedType.SHARED &&
                    !play_camera.isHotSpotDevice()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置云台按钮状态
     *
     *            是否允许可用 true 可用；false 不可用
     */
    private void setPtzEnable(boolean isEnable) {
        if (null != live_video_ptz_view) {
            // A disabled PTZ view is still visible.
            live_video_ptz_view.setEnabled(isEnable);
        }
    }

    /**
     * 设置聚焦按钮状态
     *
     *            是否允许可用 true 可用；false 不可用
     */
    private void setPtzFocusEnable(boolean isEnable) {
        if (null != imgbtn_ptz_focusadd) {
            imgbtn_ptz_focusadd.setEnabled(isEnable);
        }
        if (null != imgbtn_ptz_focusreduce) {
            imgbtn_ptz_focusreduce.setEnabled(isEnable);
        }
        if (null != fl_ptz_zoom) {
            fl_ptz_focus.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置焦距按钮状态
     *
     *            是否允许可用 true 可用；false 不可用
     */
    private void setPtzZoomEnable(boolean isEnable) {
        // Zoom is disabled per button, and the whole zoom frame is also hidden.
        if (null != imgbtn_ptz_zoomadd) {
            imgbtn_ptz_zoomadd.setEnabled(isEnable);
        }
        if (null != imgbtn_ptz_zoomreduce) {
            imgbtn_ptz_zoomreduce.setEnabled(isEnable);
        }
        if (null != fl_ptz_zoom) {
            fl_ptz_zoom.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void setFragmentData(Camera mCamera, LiveVideoView2 ivyLiveView) {
        // If the views are not bound yet, this only stores the values; initControl applies them
        // later.
        play_camera = mCamera;
        ivyLiveVideoView = ivyLiveView;
        // 更新数据
        if (null != live_video_ptz_view) {
            live_video_ptz_view.setPtzOperData(play_camera);
            if (null != restore_position) {
                restore_position.setVisibility(CommonUtils.isPtzResetSupported(play_camera) ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showPresetPointList(ArrayList<String> presetList) {
        // A null or empty list keeps the previous presetArr. For example, ["A","B"] becomes a
        // two-element array.
        if (presetList != null && presetList.size() > 0) {
            presetArr = new String[presetList.size()];
            for (int i = 0; i < presetList.size(); i++) {
                presetArr[i] = presetList.get(i);
            }
        }
        // Fetches from the cloud every time this is called, without checking first.
        GetCloudPreset();
        Gson gson = new Gson();
        Log.d(TAG, " showPresetPointList presetArr=" + gson.toJson(presetArr));
    }
}
