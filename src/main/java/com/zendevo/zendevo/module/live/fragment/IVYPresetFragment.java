/*
 * Lists a camera's PTZ preset points in a grid, moves the camera to a tapped preset, and deletes
 * presets while in edit mode. Point names come from the camera through CameraCommands on each
 * resume. They are merged with cloud name and picture URL data fetched through VolleyUtil, and the
 * `first` flag limits that merge to one response until setPresetPointList resets it.
 * showPresetPointList rebuilds the entries, stores them on the Camera and copies them into
 * `presets`, the list the adapter displays. setFragmentData supplies the camera and the live view
 * that the add and return buttons call into.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.FileUtil;

import app.ui.PresetPicAdapter;

import app.log.LogUtil;

import app.request.ClearPresetResultRequest;
import app.request.PresetSearchEntity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import liveview.LiveVideoView2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.PresetInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Camera preset point manager fragment
 * It show a preset points list.
 * User can choose one to set camera to point preset position.
 * User also can add preset position.
 */
public class IVYPresetFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "PresetFragment";
    private static final String PRESET_DEFAULT_PREFIX = "scene";

    private Camera play_camera;
    private GridView gv_preset_list;
    private ImageButton ib_preset_delete;
    private ImageButton ib_preset_return;
    private ImageButton ib_preset_add;
    /**
     * Holds the last point-name array, from the camera or from setPresetPointList; it becomes the
     * input when cloud data arrives.
     */
    private String[] presetArr = null;
    private PresetPicAdapter presetPicAdapter;

    private LiveVideoView2 ivyLiveVideoView;
    private Unbinder unbinder;
    @BindView(R.id.tv_preset_surveillance_site)
    TextView tv_preset_surveillance_site;
    @BindView(R.id.tv_add_preset_tip)
    TextView tv_add_preset_tip;
    private LinearLayout ll_no_preset;
    /**
     * Shared with the adapter and only changed in place (clear, addAll, remove), so the adapter's
     * reference stays valid.
     */
    private ArrayList<PresetInfo> presets = new ArrayList<>();

    /**
     * Created in initControl; onResume, which runs after onActivityCreated, then uses it to load
     * the list.
     */
    CameraCommands ellaRaMethod;
    /**
     * true until the cloud preset info has been applied
     */
    boolean first = true;

    /**
     * Clear Preset Picture
     *
     * @param uid             camera mac address
     * @param presetPointName preset point name
     */
    private void ClearPreset(String uid, String presetPointName) {
        // Asks the server to drop the preset picture for this camera and point name. Both
        // callbacks are empty, so a failed request leaves the local deletion in place.
        ClearPresetResultRequest request = new ClearPresetResultRequest(uid, presetPointName);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {

            }
        }, request).build());
    }

    /**
     * Get cloud camera preset point list
     */
    private void GetCloudPreset() {
        if (play_camera == null) {
            return;
        }
        PresetSearchEntity presetSearchRequest = new PresetSearchEntity(play_camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                // Only the first response after `first` is set true is applied; later responses
                // are dropped.
                if (!first) {
                    return;
                }
                first = false;
                // Merges onto presetArr as it is when the response arrives, not when the request
                // was sent; the data is read as a map keyed by preset name.
                showPresetPointList(presetArr, (HashMap<String, JSONObject>) data);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {

            }
        }, presetSearchRequest).build());
    }

    /**
     * Get preset list from camera
     * If ok, show preset list and fetch the cloud preset info the first time
     */
    private void getPresetPointList() {

        if (play_camera != null) {
            ellaRaMethod.getPTZPresetPointList(play_camera.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    ResetPointList pointList = (ResetPointList) data;
                    // A missing or empty list changes nothing, so the grid keeps its previous
                    // entries.
                    if (pointList != null && pointList.pointCnt > 0 && pointList.pointName != null && pointList.pointName.length > 0) {
                        presetArr = pointList.pointName;
                        // The names are shown first without cloud data so the grid fills at once;
                        // the cloud request follows only while `first` is still true.
                        showPresetPointList(presetArr, null);
                        if (first) {
                            GetCloudPreset();
                        }
                    }
                }

                @Override
                public void onProgress(Object o, int progress) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * init control
     */
    private void initControl() {


        ellaRaMethod = new EllaRaMethodImpl();

        // Seeds the grid from presets cached on the camera, so entries appear before the camera
        // answers.
        if (play_camera != null && play_camera.getPresets() != null) {
            presets.clear();
            presets.addAll(play_camera.getPresets());
        }
        presetPicAdapter = new PresetPicAdapter(getActivity(), presets, gv_preset_list);
        presetPicAdapter.setListener(new PresetPicAdapter.PresetSelectionListener() {
            @Override
            public void onPresetSelected(String presetPointName) {
                //set the camera move to the preset point.
                LogUtil.logError("", "预置点击 onPresetReached：" + presetPointName);
                if (ellaRaMethod != null) {
                    // Passing null means nothing is notified when the camera reaches the point.
                    ellaRaMethod.goToPTZPresetPoint(play_camera.getHandlerNO(), presetPointName, null);
                }
                AnalyticsTracker.getInstance().logCameraEvent("li_Preset", null, play_camera);
            }

            @Override
            public void onPresetLoad(final int position) {
                // The adapter reports a delete request for the item at this position.
                delPresetPoint(position);
                AnalyticsTracker.getInstance().logCameraEvent("li_Preset_del", null, play_camera);
            }
        });


        gv_preset_list.setAdapter(presetPicAdapter);
    }

    /**
     * Remove the preset point
     *
     * @param position preset point position
     */
    private void delPresetPoint(final int position) {
        final PresetInfo preset = presets.get(position);
        final String presetPointName = preset.get_name();
        // The four boundary points are never deleted. showPresetPointList also filters them out,
        // so they normally never reach the grid.
        if (presetPointName.equals("TopMost") || presetPointName.equals("BottomMost") || presetPointName.equals("LeftMost") || presetPointName.equals("RightMost")) {
            //如果是四个边界记录点不允许删除
            return;
        }

        if (play_camera == null) {
            return;
        }

        ellaRaMethod.deletePTZPresetPoint(play_camera.getHandlerNO(), presetPointName, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                ResetPointList pointList = (ResetPointList) data;
                // Clearing `first` stops a pending cloud response from replacing the list after
                // this deletion.
                first = false;
                // With no name list returned, only the deleted entry is removed, locally and on
                // the camera object.
                if (pointList == null || pointList.pointName == null) {
                    //remove it locally
                    presets.remove(preset);

                    play_camera.setPresets(presets);
                    if (presetPicAdapter != null) {
                        presetPicAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (presetPicAdapter != null) {
                        // An empty list returns here, which also skips the picture cleanup below.
                        if (presets.size() <= 0) {
                            return;
                        }

                        // The grid is rebuilt from the names the camera returned, without cloud
                        // data, so cloud names and URLs become empty strings.
                        presetArr = pointList.pointName;
                        showPresetPointList(presetArr, null);
                    }
                }

                if (presets.size() == 0) {
                    // Once the last preset is gone, delete mode is left.
                    presetdeleteshow();
                }
                // Removes the locally cached picture named after the point, then asks the server
                // to clear its copy.
                String dirPath = FileUtil.getPresetPicDir(play_camera.getMacAddr());
                String filePath = dirPath + File.separator + presetPointName + ".jpg";
                File file = new File(filePath);
                FileUtil.deleteRecursive(file);
                ClearPreset(play_camera.getMacAddr(), presetPointName);

            }

            @Override
            public void onProgress(Object o, int progress) {
                ResetPointList result = (ResetPointList) o;
                if (result != null) {

                    // Result code 1 shows no message, 3 and 4 show specific messages, and any
                    // other code, or a null result, shows the generic delete-failure message.
                    switch (result.result) {
                        case 1:
                            break;
                        case 3:
                            ToastHelper.showToast(R.string.battery_state_ptz_add_limit);
                            break;
                        case 4:
                            ToastHelper.showToast(R.string.battery_state_ptz_del_forbid);
                            break;
                        default:
                            ToastHelper.showToast(R.string.module_device_set_ptz_del_preset_fail);
                            break;
                    }
                } else {
                    ToastHelper.showToast(R.string.module_device_set_ptz_del_preset_fail);
                }

                if (presetPicAdapter != null) {
                    // Takes the item at the captured position out of its loading state so the grid
                    // stops showing progress for it.
                    presets.get(position).setLoading(false);
                    presetPicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ib_add_preset:
                // Add and delete are blocked, with a toast, while reloginCamera reports the camera
                // as unusable.
                if (reloginCamera()) {
                    return;
                }
                if (ivyLiveVideoView != null) {
                    ivyLiveVideoView.shwoAddFavoritePlacesDialog();
                }
                break;
            case R.id.ib_preset_delete:
                if (reloginCamera()) {
                    return;
                }
                if (presets.size() == 0) {
                    return;
                }

                // The delete button toggles edit mode. Its selected state and icon follow that
                // mode: themeStyle 0 uses one drawable pair, and any other value uses the black_
                // pair.
                if (ib_preset_delete.isSelected()) {
                    ib_preset_delete.setSelected(false);
                    int resId = AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.todelete_site : R.drawable.black_todelete_site;
                    ib_preset_delete.setBackgroundResource(resId);
                } else {
                    ib_preset_delete.setSelected(true);
                    int resId = AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.red_todelete_site : R.drawable.black_red_todelete_site ;
                    ib_preset_delete.setBackgroundResource(resId);
                }
                if (presetPicAdapter != null) {
                    presetPicAdapter.toggleEditMode();
                }
                break;
            // The same literal id that init uses to find ib_preset_return, so this case handles
            // that button.
            case 2131362912:
                // Leaving the panel also exits delete mode.
                presetdeleteshow();
                //Back to live video menu
                if (ivyLiveVideoView != null) {
                    ivyLiveVideoView.resetLiveVideoMenuView();
                }
                break;
        }
    }

    /**
     * Acts only while delete mode is on, so calling it outside edit mode changes nothing.
     */
    private void presetdeleteshow() {
        // Cancel delete and return to ready state

        if (ib_preset_delete.isSelected()) {
            ib_preset_delete.setSelected(false);

            int resId = AppGlobals.appSetting.themeStyle == 0
                    ? R.drawable.todelete_site : R.drawable.black_todelete_site;
            ib_preset_delete.setBackgroundResource(resId);

            if (presetPicAdapter != null) {
                presetPicAdapter.toggleEditMode();
            }
        }
    }

    /**
     * Returns true after showing a toast when getcheckHandle is anything other than 2, or when the
     * Alexa state is SLEEP; callers stop on true.
     */
    private boolean reloginCamera() {
        if (2 != play_camera.getcheckHandle()) {
            ToastHelper.showToast(R.string.module_live_cannot_load_video);
            return true;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.alert_camera_sleep);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.device_video_preset_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // ButterKnife binds only the two TextViews; init finds the remaining views by id and
        // registers this fragment as their click listener.
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the camera for its points on every resume.
        getPresetPointList();
    }

    /**
     * set PresetFragment initial data
     *
     * @param play_camera   play camera
     * @param ivyLiveVideoView live video view
     */
    public void setFragmentData(Camera play_camera, LiveVideoView2 ivyLiveVideoView) {
        // Only stores the references; the grid changes at the next initControl or list load.
        this.ivyLiveVideoView = ivyLiveVideoView;
        this.play_camera = play_camera;
    }


    /**
     * 初始化视图
     *
     * @param view View
     */
    private void init(View view) {
        gv_preset_list = (GridView) view.findViewById(R.id.gv_preset_list);
        ib_preset_delete = (ImageButton) view.findViewById(R.id.ib_preset_delete);
        ib_preset_return = (ImageButton) view.findViewById(2131362912);
        ib_preset_add = (ImageButton) view.findViewById(R.id.ib_add_preset);
        ll_no_preset = (LinearLayout) view.findViewById(R.id.ll_no_preset);

        ib_preset_delete.setOnClickListener(this);
        ib_preset_add.setOnClickListener(this);
        ib_preset_return.setOnClickListener(this);
    }


    /**
     * Get preset item
     *
     * @param tempPresetPoints preset SDK point array list
     * @param json             preset JSON info array list
     */
    private void showPresetPointList(String[] tempPresetPoints, HashMap<String, JSONObject> json) {
        LogUtil.logDebug("PresetFragment", "showPresetPointList adapterPreset=" + new Gson().toJson(tempPresetPoints));
        // A null array is ignored, and the current list stays.
        if (tempPresetPoints == null) {
            return;
        }
        ArrayList<PresetInfo> presetList = null;

        try {
            presetList = new ArrayList<PresetInfo>();
            for (String presetPointName : tempPresetPoints) {
                if (presetPointName.equals("TopMost") || presetPointName.equals("BottomMost") || presetPointName.equals("LeftMost") || presetPointName.equals("RightMost")) {
                    continue;
                }
                // Without a camera every name is skipped and the list is left untouched.
                if (play_camera == null)
                    continue;
                String inTemp = "";
                String outTemp = "";
                // Cloud fields default to empty strings when the map or key is absent. For
                // example, point "scene1" with a cloud entry holding only name "Door" gives name
                // "Door" and URL "".
                if (json != null) {
                    JSONObject jsonObject = json.get(presetPointName);
                    if (jsonObject != null && !jsonObject.isNull("name")) {
                        inTemp = jsonObject.getString("name");
                    }
                    if (jsonObject != null && !jsonObject.isNull("downloadUrl")) {
                        outTemp = jsonObject.getString("downloadUrl");
                    }

                }

                PresetInfo tempPreset = new PresetInfo(presetPointName, play_camera.getMacAddr(), inTemp, outTemp);
                presetList.add(tempPreset);
            }
            if (play_camera != null) {
                // The camera receives the new list first, and `presets` then copies from it, so
                // both hold the same entries.
                play_camera.setPresets(presetList);
                presets.clear();
                presets.addAll(play_camera.getPresets());
            }
            if (gv_preset_list != null) {
                if (presetPicAdapter != null) {
                    presetPicAdapter.notifyDataSetChanged();
                }
                // Shows ll_no_preset whenever the grid has no items.
                gv_preset_list.setEmptyView(ll_no_preset);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 更新预置点
     */
    public void updatePrese() {
        // Re-reads the presets stored on the camera, for example after another component changed
        // them.
        if (play_camera != null) {
            presets.clear();

            presets.addAll(play_camera.getPresets());
        }
        if (gv_preset_list != null) {
            if (presetPicAdapter != null) {
                presetPicAdapter.notifyDataSetChanged();
            }
            gv_preset_list.setEmptyView(ll_no_preset);
        }


    }

    public void setPresetPointList(ArrayList<String> pointsList) {
        // Copies the list into presetArr; a null or empty list keeps the previous array.
        if (pointsList != null && pointsList.size() > 0) {
            presetArr = new String[pointsList.size()];
            for (int i = 0; i < pointsList.size(); i++) {
                presetArr[i] = pointsList.get(i);
            }

        }
        if (presetArr == null) {
            return;
        }
        // Resetting `first` lets the next cloud response be applied. For example, ["a","b"] sets
        // presetArr to both names and then queries the cloud.
        first = true;
        GetCloudPreset();
    }
}
