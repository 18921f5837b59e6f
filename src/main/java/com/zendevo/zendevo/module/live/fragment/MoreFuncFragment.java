/*
 * Hosts three child panels (detection, preset, cruise) in one container and switches between them
 * with the rg_more_menu radio group through a FragmentSwitcher. ButterKnife binds the views in
 * onCreateView, and initControl builds the children in onActivityCreated. The host can call
 * setFragmentData before or after that, so both paths end in updateChildFragmentData, which acts
 * only once the video view and camera are both set. Switching to the preset or cruise tab is
 * checked first for connection and device support, and a toast explains a refusal. Cruise mode and
 * state and the preset point list are cached in fields so a child can receive them when it reports
 * it is ready.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.util.CommonUtils;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import video.LiveVideoView3;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.FragmentSwitcher;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.ProductAllInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 附加功能Fragment
 */

public class MoreFuncFragment extends BaseFragment {
    /**
     * Default cruise mode used until onCruiseModeChg supplies a non-empty mode; it is replayed to
     * the cruise panel in onCruiseReady.
     */
    private String mCruisdeMode =  "Horizontal";

    PresetFragment presetFragment;
    DetectSwitchFragment detectFragment;
    CruiseSettingFragment mCruiseSettingFragment;
    @BindView(R.id.rg_more_menu)
    RadioGroup rg_more_menu;
    @BindView(R.id.rb_more_menu_preset)
    VariableRadioButton rb_more_menu_preset;
    @BindView(R.id.rb_more_menu_cruise)
    VariableRadioButton rb_more_menu_cruise;

    private LiveVideoView3 liveVideoView;
    private Camera play_camera;
    /**
     * Latest list from setPresetPointList, possibly null until the first call; it is handed to the
     * children unchanged.
     */
    private ArrayList<String> mPointList;
    private Unbinder unbinder;
    /**
     * Cruise state from onCruiseModeChg, 0 until the first call.
     */
    private int mCruiseState;
    FragmentSwitcher adapter;

    private void initControl() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        detectFragment = new DetectSwitchFragment();
        fragments.add(detectFragment);

        presetFragment = new PresetFragment();
        fragments.add(presetFragment);

        mCruiseSettingFragment = new CruiseSettingFragment();
        fragments.add(mCruiseSettingFragment);

        // List order fixes the indexes, so index 0 in preloadFragment is the detection panel, then
        // preset, then cruise.
        adapter = new FragmentSwitcher(getActivity(), fragments, R.id.more_function_container, rg_more_menu);
        adapter.preloadFragment(0);

        // Preset and cruise tabs are validated before a switch; any other id, including detection,
        // is always allowed.
        adapter.setInterceptor(new FragmentSwitcher.TabSwitchInterceptor() {

            @Override
            public boolean canSwitchTo(int id) {
                if (id == R.id.rb_more_menu_cruise ) {
                    return validatePtzCruise();
                } else if(R.id.rb_more_menu_preset == id){
                    return validatePtzPreset();
                }
                return true;
            }
        });

        // The cruise panel can become ready after mode, state or points have arrived, so the
        // cached values are pushed again at that moment.
        mCruiseSettingFragment.setOnCruiseFragmentChangeListener(new CruiseSettingFragment.CruiseChangeListener() {
            @Override
            public void onCruiseReady() {
                mCruiseSettingFragment.showCruiseUI(mCruisdeMode,mCruiseState);
                mCruiseSettingFragment.setPresetPointList(mPointList);
            }
        });
        // Same replay for the preset panel, so points delivered before it changed are not lost.
        presetFragment.setFragmentChangeListener(new PresetFragment.FragmentChangeListener() {
			@Override
			public void onFragmentChanged() {
				presetFragment.setPresetPointList(mPointList);
			}
		});

        // Covers the case where setFragmentData ran before the children existed.
        updateChildFragmentData();
    }

    /**
     * Does nothing until both liveVideoView and play_camera are set; the rg_more_menu check skips
     * the tab setup if the views are not bound yet.
     */
    private void updateChildFragmentData() {
        if(liveVideoView != null && play_camera != null){
            if(detectFragment != null){
                detectFragment.setFragmentData(liveVideoView,play_camera);
            }
            if(presetFragment != null){
                presetFragment.setFragmentData(liveVideoView,play_camera);
            }
            if(mCruiseSettingFragment != null){
                mCruiseSettingFragment.setFragmentData(liveVideoView,play_camera);
            }
            if(rg_more_menu != null){
                // Every data update resets the selection to the detection tab.
                rg_more_menu.check(R.id.rb_more_menu_detect);
                // Cruise counts as available only when supported and not a special model. Both
                // available shows both tabs; cruise only hides preset; preset only hides cruise;
                // neither hides the whole group. For example, a special model with preset support
                // takes the third branch: preset shown, cruise hidden.
                if(CommonUtils.isPresetSupported(play_camera.getProductAllInfo()) && CommonUtils.isCruiseSupported(play_camera)&&!CommonUtils.isSpecialModel(play_camera)){
                    rg_more_menu.setVisibility(View.VISIBLE);
                    rb_more_menu_preset.setVisibility(View.VISIBLE);
                    rb_more_menu_cruise.setVisibility(View.VISIBLE);
                }else if(!CommonUtils.isPresetSupported(play_camera.getProductAllInfo()) && CommonUtils.isCruiseSupported(play_camera)&&!CommonUtils.isSpecialModel(play_camera)){
                        rg_more_menu.setVisibility(View.VISIBLE);
                        rb_more_menu_cruise.setVisibility(View.VISIBLE);
                        rb_more_menu_preset.setVisibility(View.GONE);
                }else if(CommonUtils.isPresetSupported(play_camera.getProductAllInfo())&& (!CommonUtils.isCruiseSupported(play_camera)||CommonUtils.isSpecialModel(play_camera))){
                    rg_more_menu.setVisibility(View.VISIBLE);
                    rb_more_menu_preset.setVisibility(View.VISIBLE);
                    rb_more_menu_cruise.setVisibility(View.GONE);
                }else {
                    rg_more_menu.setVisibility(View.GONE);
                }
            }

        }

    }
    /**
     * Fails silently with no camera, shows a disconnected toast when offline, and shows a
     * not-supported toast when cruise is unsupported or the model is special.
     */
    private boolean validatePtzCruise() {
        if (play_camera == null) {
            return false;
        }

        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.toast_device_disconnect);
            return false;
        }

        if (!CommonUtils.isCruiseSupported(play_camera)||CommonUtils.isSpecialModel(play_camera)) {
            ToastHelper.showToast(R.string.toast_device_not_support);
            return false;
        }

        return true;
    }
    /**
     * A missing camera or missing product info fails with no toast; only the disconnected and
     * unsupported cases show one.
     */
    private boolean validatePtzPreset() {
        if (play_camera == null) {
            return false;
        }

        if (!play_camera.getIsConnected()) {
            ToastHelper.showToast(R.string.toast_device_disconnect);
            return false;
        }

        ProductAllInfo info = play_camera.getProductAllInfo();
        if(info == null){
            return false;
        }
        if (!CommonUtils.isPresetSupported(info)) {
            ToastHelper.showToast(R.string.toast_device_not_support);
            return false;
        }

        return true;
    }
    /**
     * Runs after onCreateView, so rg_more_menu is already bound when FragmentSwitcher receives it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_func, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * An empty mode leaves the cached mode unchanged but is still forwarded as given; the state is
     * always stored.
     */
    public void onCruiseModeChg(int state, String mode) {
        if(!TextUtils.isEmpty(mode)){
            mCruisdeMode = mode;
        }
        mCruiseState = state;
        if(mCruiseSettingFragment != null){
            mCruiseSettingFragment.showCruiseUI(mode, state);
        }
    }
    /**
     * The null check covers a fragment whose view was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Forwards only; does nothing before initControl has created the cruise panel.
     */
    public void refreshCruiseView(){
        if(mCruiseSettingFragment != null){
            mCruiseSettingFragment.refreshCruiseView();
        }
    }

    /**
     * Returns early without a context. It re-reads the themed bottomIconSelected drawable for each
     * child of the radio group, then retints the VariableRadioButton children and recycles the
     * TypedArray once the loop ends.
     */
    public void refreshUI() {
        if(getContext() == null){
            return;
        }
        int attrs[] = new int[]{R.attr.bottomIconSelected};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        for(int i =0;i<rg_more_menu.getChildCount();i++){
            if(rg_more_menu.getChildAt(i)!= null){

                Drawable drawable = typedArray.getDrawable(0);
                rg_more_menu.getChildAt(i).setBackground(drawable);
                if(rg_more_menu.getChildAt(i) instanceof VariableRadioButton){
                    ((VariableRadioButton)rg_more_menu.getChildAt(i)).retint();
                }
            }
        }
        typedArray.recycle();
        // Each child panel then applies the theme to its own views.
        if(detectFragment != null){
            detectFragment.refreshUI();
        }
        if(presetFragment != null){
            presetFragment.refreshUI();
        }
        if(mCruiseSettingFragment != null){
            mCruiseSettingFragment.refreshUI();
        }
    }
    /**
     * Forwarded only when both the camera and the detection panel exist.
     */
    public void setDetectVisibleView(Camera camera){
        if(camera != null && detectFragment != null){
            detectFragment.setDetectStatusView(camera);
        }
    }

    /**
     * Public entry for the video view and camera; the values are kept so initControl can apply
     * them if the children do not exist yet.
     */
    public void setFragmentData(LiveVideoView3 liveVideoView, Camera camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = camera;
        updateChildFragmentData();
    }
    /**
     * Cached so the cruise and preset panels can re-apply it from their callbacks, and pushed to
     * any panel that already exists.
     */
    public void setPresetPointList(ArrayList<String> list) {
        mPointList = list;
        if(mCruiseSettingFragment != null){
            mCruiseSettingFragment.setPresetPointList(list);
        }
        if(presetFragment != null){
            presetFragment.setPresetPointList(list);
        }
    }
    /**
     * A null or empty path is ignored before reaching the preset panel.
     */
    public void updatePresetPicture(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        if(presetFragment != null){
            presetFragment.updatePresetPicture(filePath);
        }
    }

}
