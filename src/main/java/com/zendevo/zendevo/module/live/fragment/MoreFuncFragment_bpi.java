/*
 * Variant of the extra-functions panel for a base-station channel, with two child panels (night
 * vision and mirror/flip) in their own container, switched through a FragmentSwitcher driven by
 * rg_more_menu. The base station and channel are stored by setFragmentData and pushed to whichever
 * children exist. initControl pushes them again after it creates the children in
 * onActivityCreated, so the host may call setFragmentData either before or after that point. Theme
 * refresh and data-change notices are passed on to both children, and the class also offers
 * helpers that show, hide or remove panels through fragment transactions.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.FragmentSwitcher;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.ArrayList;
import java.util.List;

public class MoreFuncFragment_bpi extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    private String TAG = MoreFuncFragment_bpi.class.getSimpleName();
    NightVisionSwitchFragment_bpi nightFragment;
    MirrorFlipFragment_bpi flipFragment;
    private BaseStation mBaseStation;
    /**
     * Channel index is 0 until setFragmentData sets it.
     */
    private int mChannel;
    @BindView(R.id.rg_more_menu)
    RadioGroup rg_more_menu;


    private Unbinder unbinder;

    private void initControl() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        nightFragment = new NightVisionSwitchFragment_bpi();
        fragments.add(nightFragment);

        flipFragment = new MirrorFlipFragment_bpi();
        fragments.add(flipFragment);

       // The switcher is kept only as a local; index 0 in preloadFragment is the night-vision
       // panel.
       FragmentSwitcher adapter = new FragmentSwitcher(getActivity(), fragments, R.id.more_function_bpi_container, rg_more_menu);
       adapter.preloadFragment(0);
       updateChildFragmentData();
    }

    /**
     * Uses the activity's fragment manager, so the fragment must be attached; TRANSIT_NONE turns
     * off the transition animation.
     */
    private FragmentTransaction obtainFragmentTransaction() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        return ft;
    }

    private void updateChildFragmentData() {
        if(nightFragment != null){
            nightFragment.setFragmentData(mBaseStation,mChannel);
        }
        if(flipFragment != null){
            flipFragment.setFragmentData(mBaseStation,mChannel);
        }
    }

    /**
     * Uses the given activity's fragment manager; commit schedules the hide and does not apply it
     * at once.
     */
    public void hide(FragmentActivity activity) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(this);
            ft.commit();
    }

    /**
     * Forwards to whichever children exist; before initControl both are null and nothing happens.
     */
    public void notifyDatasetChange(){
        if(nightFragment != null){
            nightFragment.notifyDatasetChange();
        }
        if(flipFragment != null){
            flipFragment.notifyDatasetChange();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        FragmentTransaction ft = obtainFragmentTransaction();
        if(R.id.rb_more_menu_night == id){
            ft.show(nightFragment);
            ft.hide(flipFragment);
        }else {
            ft.show(flipFragment);
            ft.hide(nightFragment);
        }
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_func_bpi, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onCreateView ran and set unbinder.
        unbinder.unbind();
    }

    /**
     * Returns early without a context. It re-reads the bottomIconSelected drawable for each radio
     * child, retints VariableRadioButton children, then asks both panels to refresh.
     */
    public void refreshUI(){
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
        if(nightFragment != null){
            nightFragment.refreshUI();
        }
        if(flipFragment != null){
            flipFragment.refreshUI();
        }

    }

    /**
     * The values are cached so initControl can pass them to children created later.
     */
    public void setFragmentData(BaseStation baseStation, int channel) {
        mBaseStation = baseStation;
        mChannel = channel;
        updateChildFragmentData();
    }
}
