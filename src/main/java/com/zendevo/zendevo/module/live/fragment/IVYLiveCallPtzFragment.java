/*
 * Shows a PTZ control panel inside the video call screen and keeps its enabled state tied to the
 * current camera's capabilities. The host passes a Camera through setFragmentData, which may run
 * before or after the view is bound. For that reason both setFragmentData and onActivityCreated
 * push the camera into the bound PTZ view. onResume re-evaluates whether the panel is enabled, and
 * the return button asks the hosting LiveVideoCallActivity to restore its live menu. Bindings are
 * created in onCreateView and released in onDestroy.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.live.LiveVideoCallActivity;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;

/**
 * video call ptz fragment
 * user can control the camera to move.
 */
public class IVYLiveCallPtzFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "IVYLiveCallPtzFragment";

    @BindView(R.id.live_video_ptz_view)
    IVYLiveVideoPtzOperView live_video_ptz_view;

    private Camera play_camera;
    private Unbinder unbinder;
    /**
     * Compared with the camera's getIsSupportEpt result; any other returned value counts as
     * unsupported.
     */
    private static final int SUPPORT_VALUE = 1; //getIsSupportEpt value when supported


    /**
     * 初始化控制
     */
    private void initControl() {
        // The null check covers calls made before onCreateView has bound the view, or after unbind
        // has set the field back to null.
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setPtzOperData(play_camera);
        }
    }

    /**
     * 设置PTZ控件是否可用
     *
     * @param isPtzEnable 是否可用
     */
    private void setPtzEnable(boolean isPtzEnable) {
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setEnabled(isPtzEnable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view is bound here; this applies a camera that
        // setFragmentData stored before the view existed.
        initControl();
    }

    /**
     * 给返回按钮绑定事件
     */
    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ib_menu_return:
                //回到直播菜单
                LiveVideoCallActivity activity
                        = (LiveVideoCallActivity) this.getContext();
                if (activity != null) {
                    activity.resetLiveVideoMenuView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.device_video_call_ptz_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // After this, live_video_ptz_view is null, which is why every other method null-checks
            // it before use.
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on each resume, so the panel reflects the camera's current capability flags.
        refreshAllPtzButtonEnable();
    }

    /**
     * 刷新ptz按键是否可用状态
     */
    public void refreshAllPtzButtonEnable() {
        // Without a camera nothing changes, and the view keeps whatever enabled state it already
        // had.
        if (play_camera != null) {
            boolean isSupportButton = CommonUtils.hasZoomFlag(play_camera.getProductAllInfo());
            setPtzEnable(isSupportButton);

            // Both checks call setPtzEnable, so this one, applied last, decides the final state;
            // for example, a zoom flag of true with getIsSupportEpt returning 0 leaves the panel
            // disabled.
            boolean isSupportDigitalZoom = ((SUPPORT_VALUE == play_camera.getIsSupportEpt()));

            setPtzEnable(isSupportDigitalZoom);

        }
    }

    /**
     * Set video call fragment data.
     *
     * @param play_camera play camera
     */
    public void setFragmentData(Camera play_camera) {
        this.play_camera = play_camera;

        // If the view is not bound yet, the camera is only stored here and applied later by
        // initControl.
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setPtzOperData(play_camera);
        }
    }
}
