/*
 * Drives a camera's pan-tilt-zoom control panel inside the live view. After onCreateView binds the
 * views, onActivityCreated creates the command object and sets the initial button visibility.
 * onResume then enables zoom, focus and preset controls from the camera's product info and
 * requests the device preset list. Press-and-hold on the zoom and focus buttons sends a start
 * command on ACTION_DOWN and a stop command on ACTION_UP or ACTION_CANCEL. Device preset names are
 * kept in presetArr, then matched against a cloud lookup keyed by the camera's MAC address to
 * build the PresetInfo list stored on the camera.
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
import android.widget.ImageView;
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
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.PresetSearchEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class IVYPtzOperFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "PtzOperFragment";
    private Unbinder unbinder;
    /**
     * Created in initControl. onClick, onTouch and getPresetPointList all send commands through
     * it, so they rely on onActivityCreated having run first.
     */
    CameraCommands ellaRaMethod;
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
    @BindView(R.id.restore_position)
    TextView restore_position;
    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;
    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;
    @BindView(R.id.iv_ptz_close)
    ImageView iv_ptz_close;
    @BindView(R.id.view_ptz_gap)
    View view_ptz_gap;
    /**
     * Compared with getIsSupportEpt(); only an exact match enables the PTZ view in
     * refreshAllPtzButtonEnable.
     */
    private static final int SUPPORT_VALUE = 1;
    private Camera play_camera;
    private LiveVideoView2 ivyLiveVideoView;
    /**
     * Preset names known for the camera, null until the device result or showPresetPointList fills
     * it. onClick ignores the add tap while this is null and refuses to open the dialog once it
     * holds 16 or more names.
     */
    private String presetArr[] = null;
    /**
     * Stays true until a cloud preset request succeeds. While it is true, every device preset
     * result also starts the cloud lookup; afterwards only showPresetPointList starts it.
     */
    boolean first = true;

    @Override
    @OnClick
    public void onClick(View view) {
        // Reached through the debounced click listeners that the binding class sets on the close,
        // add-preset and restore views.
        switch (view.getId()) {
            case R.id.iv_ptz_close:
                //关闭
                if (ivyLiveVideoView != null)
                    ivyLiveVideoView.resetLiveVideoMenuView();
                break;
            case R.id.ib_preset_add:
                //保存预置位
                if (reloginCamera()) {
                    return;
                } else {
                    // The event is logged before the presetArr check, so a tap made before the
                    // list loads is still counted.
                    AnalyticsTracker.getInstance().logCameraEvent("Preset", null, play_camera);
                    if (presetArr == null) return;
                    if (presetArr.length >= 16) {
                        ToastHelper.showToast(R.string.err_over_max_preset);
                        return;
                    }
                    if (ivyLiveVideoView != null)
                        ivyLiveVideoView.shwoAddFavoritePlacesDialog();
                }
                break;
            case R.id.restore_position:
                // 恢复点位
                if (!reloginCamera())
                    ellaRaMethod.ptzCommand(play_camera.getHandlerNO(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.ivy_ptz_list_fragment_layout, container, false);
        // Fills the @BindView fields and wires the touch and click listeners; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views used by initControl already exist.
        initControl();
    }

    private void initControl() {
        ellaRaMethod = new EllaRaMethodImpl();
        // Hidden for shared cameras and hotspot devices. With no camera set yet the button stays
        // visible until setPresetVisible recomputes it on resume.
        ib_preset_add.setVisibility(play_camera != null && (ESharedType.SHARED == play_camera.getShareType() || play_camera.isHotSpotDevice()) ? View.GONE : View.VISIBLE);
        live_video_ptz_view.setPtzOperData(play_camera);

        ib_preset_add.setOnClickListener(this);
        restore_position.setVisibility(CommonUtils.isPtzResetSupported(play_camera) ? View.VISIBLE : View.GONE);
        if (view_ptz_gap != null)
            view_ptz_gap.setVisibility(CommonUtils.isBaUid(play_camera) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called on every onResume. The zoom test matches the one in setPTZZoomOperation and the focus
     * test matches setPTZFocusOperation, so a visible button never hits the not-supported path.
     */
    public void refreshAllPtzButtonEnable() {
        if (play_camera == null) {
            return;
        }
        setPtzZoomEnable(CommonUtils.hasZoomFlag(play_camera.getProductAllInfo()) || CommonUtils.isAmbaPlatform(play_camera.getProductAllInfo()));
        setPtzFocusEnable(CommonUtils.isAutoFocusEnabled(play_camera.getProductAllInfo()));
        setPtzEnable(CommonUtils.hasZoomFlag(play_camera.getProductAllInfo()));
        // The PTZ view's final enabled state comes from this call, true only when
        // getIsSupportEpt() equals SUPPORT_VALUE, whatever the line above set.
        setPtzEnable(SUPPORT_VALUE == play_camera.getIsSupportEpt());
        setPresetVisible(CommonUtils.isPresetSupported(play_camera.getProductAllInfo()));
    }


    /**
     * May run before or after the views are bound. Before binding it only stores the references,
     * and initControl later applies the same camera to the views.
     */
    public void setFragmentData(Camera camera, LiveVideoView2 ivyLiveVideoView) {
        play_camera = camera;
        this.ivyLiveVideoView = ivyLiveVideoView;
        if (null != live_video_ptz_view) {
            live_video_ptz_view.setPtzOperData(play_camera);
            if (restore_position != null) {
                restore_position.setVisibility(CommonUtils.isPtzResetSupported(play_camera) ? View.VISIBLE : View.GONE);
            }
        }
        if (view_ptz_gap != null)
            view_ptz_gap.setVisibility(CommonUtils.isBaUid(play_camera) ? View.GONE : View.VISIBLE);
    }


    /**
     * 检查设备连接及休眠状态，不可操作时提示
     */
    private boolean reloginCamera() {
        // Returns true after showing a toast when the action must be dropped: the handle state is
        // anything other than 2, or the camera reports SLEEP. Every caller stops on true.
        if (2 != play_camera.getcheckHandle()) {
            ToastHelper.showToast(R.string.disconnect);
            return true;
        }

        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.alexa_sleep_tips);
            return true;
        }
        return false;
    }

    @OnTouch
    public boolean onTouch(View view, MotionEvent event) {
        try {
            // Returns false in every case, so the button still gets its own pressed-state
            // handling. Exceptions from any step are printed and swallowed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the press is gated here. The release always tries the stop command, so
                    // motion started earlier is still stopped if the camera state changes
                    // mid-press.
                    if (reloginCamera()) {
                        return true;
                    }
                    int id = view.getId();
                    switch (id) {
                        case R.id.imgbtn_ptz_zoomreduce:
                            setPTZZoomOperation(12, false);// 变焦缩小开始
                            break;
                        case R.id.imgbtn_ptz_zoomadd:
                            setPTZZoomOperation(11, false);// 变焦放大开始
                            break;
                        case R.id.imgbtn_ptz_focusadd:
                            setPTZFocusOperation(17, false);// 聚焦增加开始
                            break;
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(16, false);// 聚焦减少开始
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    id = view.getId();
                    switch (id) {
                        case R.id.imgbtn_ptz_zoomreduce:
                        case R.id.imgbtn_ptz_zoomadd:
                            setPTZZoomOperation(0, true);// 变焦结束
                            break;
                        case R.id.imgbtn_ptz_focusadd:
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(18, true);// 聚焦结束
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
     * isCtrlEnd marks a stop command. When focus is unsupported, the press shows the not-supported
     * toast and the matching release returns silently, so one press-and-release gives a single
     * toast.
     */
    private void setPTZFocusOperation(int operation, boolean isCtrlEnd) {
        if (play_camera == null) return;
        // This is a separate check from the handle state tested in reloginCamera, and it also runs
        // on release, so a disconnect can show its toast on both press and release.
        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.disconnect);
            return;
        }

        ProductAllInfo info = play_camera.getProductAllInfo();
        if (info == null) return;
        if (!CommonUtils.isAutoFocusEnabled(info)) {
            if (!isCtrlEnd) {
                ToastHelper.showToast(R.string.cmd_not_supported);
            }
            return;
        }
        ellaRaMethod.setPTZFocus(play_camera.getHandlerNO(), operation);

    }

    /**
     * Follows the same pattern as setPTZFocusOperation; zoom counts as supported when either
     * CommonUtils check passes.
     */
    private void setPTZZoomOperation(int operation, boolean isCtrlEnd) {
        if (play_camera == null) return;
        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.disconnect);
            return;
        }

        ProductAllInfo info = play_camera.getProductAllInfo();
        if (info == null) return;
        if (!CommonUtils.hasZoomFlag(info) && !CommonUtils.isAmbaPlatform(info)) {
            if (!isCtrlEnd) {
                ToastHelper.showToast(2131953382);
            }
            return;
        }
        ellaRaMethod.setPTZZoom(play_camera.getHandlerNO(), operation);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, for example when the view was never
        // created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Controls are enabled first; the preset request answers later through its callback, which
        // updates presetArr and may start the cloud lookup.
        refreshAllPtzButtonEnable();
        getPresetPointList();
    }


    /**
     * 设置预置点按钮显示状态
     */
    private void setPresetVisible(boolean isEnabled) {
        // Visible only when presets are supported and the camera is neither shared nor a hotspot
        // device, the same exclusions that initControl applies. play_camera is used unchecked
        // here, and the only caller checks it for null first.
        if (ib_preset_add != null) {
            ib_preset_add.setVisibility(isEnabled && play_camera.getShareType() != ESharedType.SHARED && !play_camera.isHotSpotDevice() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置ptz是否可用
     */
    private void setPtzEnable(boolean isEnabled) {
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setEnabled(isEnabled);
        }
    }

    /**
     * 设置聚焦是否可用
     */
    private void setPtzFocusEnable(boolean isEnabled) {
        if (imgbtn_ptz_focusadd != null) {
            imgbtn_ptz_focusadd.setEnabled(isEnabled);
        }
        if (imgbtn_ptz_focusreduce != null) {
            imgbtn_ptz_focusreduce.setEnabled(isEnabled);
        }
        if (fl_ptz_zoom != null) {
            // Hiding the focus frame together with disabling both buttons removes the focus row as
            // a whole.
            fl_ptz_focus.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置变焦是否可用
     */
    private void setPtzZoomEnable(boolean isEnabled) {
        if (imgbtn_ptz_zoomadd != null) {
            imgbtn_ptz_zoomadd.setEnabled(isEnabled);
        }
        if (imgbtn_ptz_zoomreduce != null) {
            imgbtn_ptz_zoomreduce.setEnabled(isEnabled);
        }
        if (fl_ptz_zoom != null) {
            fl_ptz_zoom.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 获取预置点列表
     */
    private void getPresetPointList() {
        // A result with pointCnt > 0 and a non-empty name array replaces presetArr; a null or
        // empty result keeps the previous names.
        if (play_camera != null) {
            ellaRaMethod.getPTZPresetPointList(play_camera.getHandlerNO(), new CommandCallback() {
                        @Override
                        public void onProgress(Object cmd, int progress) {
                        }

                        @Override
                        public void onResult(Object cmd) {
                            ResetPointList presetListBean = (ResetPointList) cmd;
                            if (presetListBean != null) {
                                if (presetListBean.pointCnt > 0) {
                                    if (presetListBean.pointName != null && presetListBean.pointName.length > 0) {
                                        presetArr = presetListBean.pointName;
                                    }
                                }
                            }
                            // GetCloudPreset reads presetArr, which is why this call comes after
                            // the assignment above.
                            if (first) {
                                GetCloudPreset();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }
            );
        }
    }

    /**
     * Merges cloud details into the device names. Each name in presetArr becomes a PresetInfo with
     * the name and downloadUrl from its JSON entry, or empty strings when the entry or key is
     * absent. TopMost, BottomMost, LeftMost and RightMost are skipped. For example, presetArr
     * {"TopMost","p1"} with an entry for p1 gives one PresetInfo, for p1.
     */
    private void GetCloudPreset() {
        if (play_camera == null) return;
        PresetSearchEntity presetSearchEntity = new PresetSearchEntity(play_camera.getMacAddr());

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) throws JSONException {
                // Set on any success, even when the map or presetArr turns out to be null below.
                first = false;
                HashMap<String, JSONObject> jsonObjectHashMap = (HashMap<String, JSONObject>) result;
                ArrayList<PresetInfo> presetInfos = new ArrayList<>();
                if (jsonObjectHashMap != null) {
                    // A null presetArr returns here without calling setPresets, so the camera
                    // keeps whatever presets it had.
                    if (null == presetArr) return;
                    for (String preset : presetArr) {
                        if (preset.equals("TopMost") || preset.equals("BottomMost") ||
                                preset.equals("LeftMost") || preset.equals("RightMost"))
                            continue;
                        if (play_camera == null) continue;
                        JSONObject jsonObject = jsonObjectHashMap.get(preset);
                        String name = "";
                        String imageDownloadUrl = "";
                        if (jsonObject != null && !jsonObject.isNull("name")) {
                            name = jsonObject.getString("name");
                        }
                        if (jsonObject != null && !jsonObject.isNull("downloadUrl")) {
                            imageDownloadUrl = jsonObject.getString("downloadUrl");
                        }
                        PresetInfo item = new PresetInfo(preset, play_camera.getMacAddr(), name, imageDownloadUrl);
                        presetInfos.add(item);
                    }
                    // The rebuilt list is passed even when every name was skipped, in which case
                    // it is empty.
                    if (play_camera != null)
                        play_camera.setPresets(presetInfos);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorMessageResId, String errorMsg) {
            }
        }, presetSearchEntity).getRequest());
    }

    /**
     * 重置预置点
     */
    public void showPresetPointList(ArrayList<String> presetPointList) {
        // A non-empty list is copied into a fresh presetArr; a null or empty list keeps the old
        // array. The cloud lookup runs in either case, whatever the value of first.
        if (presetPointList != null && presetPointList.size() > 0) {
            presetArr = new String[presetPointList.size()];
            for (int i = 0; i < presetPointList.size(); i++) {
                presetArr[i] = presetPointList.get(i);
            }
        }
        GetCloudPreset();
        // Gson writes a null presetArr as the text null.
        Log.d(TAG, " showPresetPointList presetArr=" + new Gson().toJson(presetArr));
    }

}
