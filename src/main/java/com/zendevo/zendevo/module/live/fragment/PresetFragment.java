/*
 * Shows a camera's PTZ preset points in a grid and lets the user add, delete and move to them
 * through CameraCommands. setFragmentData supplies the camera and live video view that later
 * commands read. onCreateView finds the views, onActivityCreated builds the command object and a
 * PresetPicAdapter2 over the shared presets list, and onResume asks the camera for its point
 * names. Names from the camera or from setPresetPointList are kept in presetArr, and
 * showPresetPointList(String[]) rebuilds presets from them without the four edge names, then
 * refreshes the grid.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;

import app.ui.PresetPicAdapter2;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import video.LiveVideoView3;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PresetInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.google.gson.Gson;

import app.log.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class PresetFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "PresetFragment";
    /**
     * 最大预置数
     */
    public static final int MAX_PRESET = 12;

    /**
     * 创建预置点时默认名字前缀
     */
    private static final String PRESET_DEFAULT_PREFIX="scene";

    /**
     * Raw names last received, edge names included; stays null until a list arrives, and addPreset
     * does nothing while it is null.
     */
    private String[] presetArr = null;
    private GridView gv_preset_list;
    private PresetPicAdapter2 presetPicAdapter;
    CameraCommands ellaRaMethod;
    /**
     * The same list object is handed to PresetPicAdapter2, and this fragment refills it in place,
     * so notifyDataSetChanged is enough to show changes.
     */
    private ArrayList<PresetInfo> presets = new ArrayList<>();
    private ImageButton ib_preset_delete;
    private ImageButton ib_preset_add;
    private LinearLayout ll_no_preset;
    private Unbinder unbinder;
    @BindView(R.id.tv_preset_surveillance_site)
    TextView tv_preset_surveillance_site;
    @BindView(R.id.tv_add_preset_tip)
    TextView tv_add_preset_tip;
    private FragmentChangeListener mFragmentChangeListener;
    private Camera play_camera;
    private LiveVideoView3 liveVideoView;

    /**
     * Set while an add command is pending so repeated taps do not send a second add; every
     * callback of that command clears it.
     */
    private boolean isAddingPreset = false;

    public FragmentChangeListener getFragmentChangeListener() {
        return mFragmentChangeListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    /**
     * 添加预制点
     */
    private void addPreset() {
        if(presetArr==null){
            return;
        }
        if(isAddingPreset){
            return;
        }
        // The next name is one past the highest number after the prefix among current names; names
        // whose remainder is not a number are skipped.
        int maxIndex=0;
        for(String name:presetArr){
            if(name.contains(PRESET_DEFAULT_PREFIX)){
                int index;
                try{
                    // Takes the text after the prefix, so "scene05" gives 5 and "scene" or
                    // "sceneA" throws and is skipped.
                    index=Integer.parseInt(name.substring(PRESET_DEFAULT_PREFIX.length()));
                }catch(NumberFormatException e){
                    // Not a default name, so it does not count towards the next number.
                    continue;
                }
                if(index>maxIndex){
                    maxIndex=index;
                }
            }
        }
        // Numbers below 10 get a leading zero: with scene01 and scene08 present maxIndex is 8 and
        // the name is scene09; with scene09 present it is scene10.
        String presetName=PRESET_DEFAULT_PREFIX+(maxIndex+1>9?maxIndex+1+"":"0"+(maxIndex+1));
        // Set before the command is sent so the guard above holds until the camera answers.
        isAddingPreset = true;
        ellaRaMethod.addPTZPresetPoint(play_camera.getHandlerNO(), presetName, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                isAddingPreset = false;
                ToastHelper.showToast(R.string.Reminders_Setting_OK);
                //采集预置点截图
                if(liveVideoView!=null) {
                    // Captures a picture under the new preset name so the grid can later show it
                    // for that name.
                    liveVideoView.collectPresetPic(presetName);
                }
            }

            @Override
            public void onComplete() {
                isAddingPreset = false;
            }

            @Override
            public void onProgress(Object result, int progress) {
                isAddingPreset = false;
            }
        });
    }

    /**
     * 删除预制点
     */
    private void delPresetPoint(final int index) {
        // index is a position in presets, which excludes the edge names, as passed from the
        // adapter's remove callback.
        final PresetInfo presetInfo = presets.get(index);
        final String presetName = presetInfo.get_name();
        // The four edge names are refused here as well as hidden from the grid.
        if (presetName.equals("TopMost")
                || presetName.equals("BottomMost")
                || presetName.equals("LeftMost")
                || presetName.equals("RightMost")) {
            return;
        }
        if (play_camera == null) {
            return;
        }
        ellaRaMethod.deletePTZPresetPoint(play_camera.getHandlerNO(), presetName, new CommandCallback() {

            @Override
            public void onResult(Object result) {
                // The reply carries the camera's remaining names; only a non-zero count with names
                // replaces presetArr and rebuilds the grid.
                ResetPointList info = (ResetPointList) result;
                if (info != null && presetPicAdapter != null) {
                    if (info.pointCnt > 0) {
                        if (info.pointName != null && info.pointName.length > 0) {
                            presetArr = info.pointName;
                            showPresetPointList(presetArr);
                        }
                    }
                    //删除预置点图
                    File file = new File(FileUtil.getPresetPictureDir(presetInfo.get_mac()) + File.separator + presetName + ".jpg");
                    FileUtil.deleteRecursive(file);
                    // When no presets remain, edit mode is switched off and the delete button
                    // returns to its unselected icon, blue for theme 0 and red otherwise.
                    if(presets.size()==0){
                        presetPicAdapter.toggleEditMode();
                        if(ib_preset_delete!=null){
                            ib_preset_delete.setSelected(false);
                            ib_preset_delete.setBackgroundResource(
                                    AppGlobals.appSetting.themeStyle==0
                                            ? R.drawable.common_btn_edit_blue_icon
                                            :R.drawable.common_btn_edit_red_icon);
                        }

                    }
                }
            }

            @Override
            public void onProgress(Object result, int progress) {
                ResetPointList info = (ResetPointList) result;
                if (info != null) {
                    // Status 1 shows nothing, 3 a delete failure, 4 a low firmware message, and
                    // any other value or a null reply a generic failure.
                    switch (info.result) {
                        case 1:
                            break;
                        case 3:
                            ToastHelper.showToast(R.string.Delete_Failure);
                            break;
                        case 4:
                            ToastHelper.showToast(R.string.LowFirmware);
                            break;
                        default:
                            ToastHelper.showToast(R.string.opt_failed);
                            break;
                    }
                } else {
                    ToastHelper.showToast(R.string.opt_failed);
                }
                if (presetPicAdapter != null) {
                    // Clears the loading flag on the entry at the original index so its item stops
                    // showing progress.
                    presets.get(index).setLoading(false);
                    presetPicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取预置信息
     */
    private void getPresetPointList() {
        // Without a camera nothing is requested; a reply with zero points or no names leaves the
        // current list as it is.
        if (play_camera != null) {
            ellaRaMethod.getPTZPresetPointList(play_camera.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    ResetPointList info = (ResetPointList) result;
                    if (info != null) {
                        if (info.pointCnt > 0) {
                            if (info.pointName != null && info.pointName.length > 0) {
                                presetArr = info.pointName;
                                showPresetPointList(presetArr);
                            }
                        }
                    }
                }

                @Override
                public void onProgress(Object result, int progress) {

                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 初始化数据和控件
     */
    private void initControl() {
        // The listener is told before the adapter is built.
        if (mFragmentChangeListener != null) {
            mFragmentChangeListener.onFragmentChanged();
        }

        ellaRaMethod = new EllaRaMethodImpl();
        // The adapter shares the presets list and is given the grid it will fill.
        presetPicAdapter = new PresetPicAdapter2(getActivity(), presets,gv_preset_list);
        presetPicAdapter.setPresetActionListener(new PresetPicAdapter2.PresetActionListener() {
            @Override
            public void onPresetSelected(String presetName) {
                LogUtil.logError("","预置点击 onPresetReached："+presetName);
                if(PresetFragment.this.ellaRaMethod!=null){
                    // Passes a null callback, so the result of moving to the preset is not handled
                    // here.
                    PresetFragment.this.ellaRaMethod.goToPTZPresetPoint(play_camera.getHandlerNO(),presetName,null);
                }
                AnalyticsTracker.getInstance().logCameraEvent("li_Preset",null,play_camera);
            }

            @Override
            public void onPresetRemove(int position) {
                // The adapter's position is used directly as the index into presets.
                delPresetPoint(position);
                AnalyticsTracker.getInstance().logCameraEvent("li_Preset_del",null,play_camera);
            }
        });
        gv_preset_list.setAdapter(presetPicAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_preset_delete://切换删除编辑模式
                // With no presets the edit toggle is ignored, so the button state and adapter mode
                // stay in step.
                if(presets.size()==0){
                    return;
                }
                // The button's selected state mirrors the adapter's edit mode; each press flips
                // both and swaps the icon for the current theme.
                if(ib_preset_delete.isSelected()){
                    ib_preset_delete.setSelected(false);
                    ib_preset_delete.setBackgroundResource(
                            AppGlobals.appSetting.themeStyle==0
                                    ? R.drawable.common_btn_edit_blue_icon
                                    :R.drawable.common_btn_edit_red_icon);
                }else{
                    ib_preset_delete.setSelected(true);
                    ib_preset_delete.setBackgroundResource(
                            AppGlobals.appSetting.themeStyle==0
                                    ? R.drawable.common_btn_edit_blue_icon_selected
                                    :R.drawable.common_btn_edit_red_icon_selected);
                }
                if(presetPicAdapter!=null){
                    presetPicAdapter.toggleEditMode();
                }
                break;
            case R.id.ib_preset_add:
                addPreset();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_monitor_screen_preset_layout, container, false);
        // ButterKnife fills the two annotated TextViews; the other views are looked up by id
        // below, and the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        gv_preset_list = (GridView) view.findViewById(R.id.gv_preset_list);
        ib_preset_delete = (ImageButton) view.findViewById(R.id.ib_preset_delete);
        ib_preset_add = (ImageButton) view.findViewById(R.id.ib_preset_add);
        ll_no_preset = (LinearLayout) view.findViewById(R.id.ll_no_preset);
        ib_preset_delete.setOnClickListener(this);
        ib_preset_add.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, which nulls the two TextView fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresetPointList();

    }

    public void refreshAllPtzButtonEnable() {
        CommonUtils.isCameraOnlineReady(play_camera);
    }

    public void refreshUI() {
        // Skipped when the fragment has no context, since styled attributes cannot be read then.
        if (getContext() == null)
            return;
        // The indexes read below follow this array's order: 0 is the text color, 1 the delete
        // button drawable and 2 the add tip color.
        int[] attrs = new int[]{R.attr.roundBgColor1, R.attr.common_btn_bg_style, R.attr.tab_text_color_selector};
        TypedArray array = getContext().obtainStyledAttributes(attrs);
        int txColor = array.getColor(0, 0);
        int addPresetTxColor = array.getColor(2, 0);
        Drawable delDrawable = array.getDrawable(1);
        tv_preset_surveillance_site.setTextColor(txColor);
        tv_add_preset_tip.setTextColor(addPresetTxColor);
        ib_preset_delete.setBackground(delDrawable);
        // The TypedArray is recycled only after every value has been read.
        array.recycle();
    }

    public void setFragmentChangeListener(FragmentChangeListener mFragmentChangeListener) {
        this.mFragmentChangeListener = mFragmentChangeListener;
    }

    public void setFragmentData(LiveVideoView3 liveVideoView, Camera camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = camera;
    }
    /**
     * 更新预置点列表
     * @param presets
     */
    public void setPresetPointList(ArrayList<String> presets){
        // A null or empty list keeps the previous presetArr, so the grid is redrawn from the old
        // names.
        if(presets!=null && presets.size()>0){
            presetArr = new String[presets.size()];
            for(int i=0;i<presets.size();i++){
                presetArr[i]=presets.get(i);
            }
        }
        Log.d(TAG, " setPresetPointList presetArr="+new Gson().toJson(presetArr));
        showPresetPointList(presetArr);
    }
    /**
     * 显示预置点列表
     * @param presets
     */
    public void showPresetPointList(ArrayList<String> presets){
        // Copies the names into presetArr and a separate array for display; null or empty input
        // changes nothing.
        if(presets!=null && presets.size()>0){
            presetArr = new String[presets.size()];
            String[] adapterPreset = new String[presets.size()];
            for(int i=0;i<presets.size();i++){
                presetArr[i]=presets.get(i);
                adapterPreset[i]=presets.get(i);
            }
            showPresetPointList(adapterPreset);
        }
    }

    /**
     * 更新预置点图
     */
    public void updatePresetPicture(String presetName){
        // No picture refresh once the list holds more than MAX_PRESET entries or when the name is
        // empty.
        if(presets.size()>MAX_PRESET){
            return;
        }
        if(TextUtils.isEmpty(presetName)){
            return;
        }
        if(presetPicAdapter!=null && play_camera!=null){
            presetPicAdapter.refreshPresetPicture(presetName,play_camera.getMacAddr());
        }
    }

    /**
     * 显示预置点列表
     */
    private void showPresetPointList(String[] adapterPreset) {
        LogUtil.logDebug(TAG,"showPresetPointList adapterPreset="+new Gson().toJson(adapterPreset));
        // A null or empty array leaves the current presets and grid untouched.
        if (adapterPreset == null) {
            return;
        }
        if (adapterPreset.length == 0)
            return;
        presets.clear();
        for (String name : adapterPreset) {
            //TopMost BottomMost LeftMost RightMost排除
            if (name.equals("TopMost")
                    || name.equals("BottomMost")
                    || name.equals("LeftMost")
                    || name.equals("RightMost")) {
                continue;
            }
            // Entries are added only when a camera is set, because each PresetInfo takes the
            // camera's MAC address.
            if(play_camera!=null){
                PresetInfo info=new PresetInfo(name, play_camera.getMacAddr());
                presets.add(info);
            }
        }
        if (gv_preset_list != null) {
            if (presetPicAdapter != null) {
                presetPicAdapter.notifyDataSetChanged();
            }
            // The no-preset layout is shown by the grid whenever the adapter has no items.
            gv_preset_list.setEmptyView(ll_no_preset);

        }
    }

    /**
     * Implemented by the host and called at the start of initControl.
     */
    interface FragmentChangeListener {
        void onFragmentChanged();
    }
}
