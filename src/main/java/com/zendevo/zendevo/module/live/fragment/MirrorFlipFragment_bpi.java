/*
 * Shows flip and mirror checkboxes for one channel of a base station and drives them through an
 * NvrMethodImpl. The host supplies the station and channel with setFragmentData; until both are
 * set, status reads and commands return at once. refreshStatus loads the channel's current values
 * into the boxes, at start-up through initControl and later through notifyDatasetChange. Clicks go
 * through onclick to setFlip or setMirror, and refreshUI restyles the boxes from the current
 * theme.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import org.json.JSONException;
import org.json.JSONObject;

public class MirrorFlipFragment_bpi extends BaseFragment {

    @BindView(R.id.cb_flip)
    CheckBox cb_flip;

    @BindView(R.id.cb_mirror)
    CheckBox cb_mirror;

    private Unbinder unbinder;

    private BaseStation mBaseStation;

    /**
     * -1 means no channel is chosen; any other value indexes the station's getBpiInfos array.
     */
    private int mChannel = -1;

    private static final int ENABLE_VALUE = 1;
    private static final int DISENABLE_VALUE = 0;
    NvrMethodImpl mFosNVRMethod;

    public MirrorFlipFragment_bpi() {
        // Created in the constructor, so it exists before any lifecycle call.
        mFosNVRMethod = new NvrMethodImpl();
    }

    private void initControl() {
        refreshStatus();
    }
    private void refreshStatus() {
        if (null!=mBaseStation&&mChannel!=-1) {
            mFosNVRMethod.getChannelDetail(mBaseStation, mChannel, new NvrCallback() {
                @Override
                public void onSuccess(Object o) {
                    // A null result leaves the boxes unchanged.
                    if(o==null){
                        return;
                    }
                    try {
                        JSONObject jsonObject= (JSONObject) o;
                        // A missing or null key counts as 0. Only a value of exactly 1 checks a
                        // box, so flip 2 would leave cb_flip unchecked.
                        int flip=0,mirror=0;
                        if (!jsonObject.isNull("flip")){
                            flip=jsonObject.getInt("flip");
                        }
                        if(!jsonObject.isNull("mirror")){
                            mirror=jsonObject.getInt("mirror");
                        }
                        // The views may already be unbound when the reply arrives after onDestroy.
                        if (cb_flip!=null) {
                            cb_flip.setChecked(flip==1);
                        }
                        if (cb_mirror!=null) {
                            cb_mirror.setChecked(mirror==1);
                        }
                    } catch (JSONException e) {
                        // Both values are read before either box is set, so a value that is not an
                        // int leaves both boxes unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    private void setFlip() {
        if(null==mBaseStation||mChannel==-1){
            return;
        }
        // The channel's connection state comes from the station's per-channel info; a disconnected
        // channel gets a toast and no command.
        if ( ! mBaseStation.getBpiInfos()[ mChannel ].getIsConnected() ) {
            ToastHelper.showToast( R.string.CameraStatus3 );
            return;
        }
        // The box has already toggled when the click arrives, so checked sends 1 and unchecked
        // sends 0.
        int mirror = cb_flip.isChecked() ? ENABLE_VALUE : DISENABLE_VALUE;
        mFosNVRMethod.setFlip( mBaseStation, mChannel, mirror,
                new NvrCallback() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Object object, int progress) {

                    }

                    // Only onFailure reverts the box; onSuccess and onError leave it as clicked.
                    // The null check covers a reply that arrives after unbind.
                    @Override
                    public void onFailure(Object object, int value) {
                        // Undo the local toggle
                        if (cb_flip != null)
                            cb_flip.setChecked( !cb_flip.isChecked() );
                    }
                } );
    }

    private void setMirror() {
        if(null==mBaseStation||mChannel==-1){
            return;
        }
        if ( ! mBaseStation.getBpiInfos()[ mChannel ].getIsConnected() ) {
            ToastHelper.showToast( R.string.CameraStatus3 );
            return;
        }
        int mirror = cb_mirror.isChecked() ? ENABLE_VALUE : DISENABLE_VALUE;
        mFosNVRMethod.setMirror( mBaseStation, mChannel, mirror,
                new NvrCallback() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Object object, int progress) {

                    }

                    @Override
                    public void onFailure(Object object, int value) {
                        // Undo the local toggle
                        if (cb_mirror != null)
                            cb_mirror.setChecked( !cb_mirror.isChecked() );
                    }
                } );
    }
    /**
     * Lets the host read the channel state again after its data changes.
     */
    public void notifyDatasetChange() {
        refreshStatus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
        // Runs after onCreateView, so the boxes exist by the time the status reply is applied.
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate( R.layout.view_livemore_fragment, container, false );
        unbinder = ButterKnife.bind( this, root );
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick
    public void onclick(View view) {

        int id = view.getId();
        switch (id){
            case R.id.cb_flip:
                setFlip( );
                break;
            case R.id.cb_mirror:
                setMirror( );
                break;
        }

    }

    /**
     * Only stores the values; nothing is loaded until initControl or notifyDatasetChange runs
     * refreshStatus.
     */
    public void setFragmentData(BaseStation baseStation,int channel){
        mChannel = channel;
        mBaseStation = baseStation;
    }

    public void refreshUI() {
        // Without a context no theme attributes can be read, so the call returns early.
        if(null==getContext()){
            return;
        }
        int[] attrs = {R.attr.cooIconText,R.attr.cooIconFlip,R.attr.cooIconMirror};
        TypedArray ta=  getContext().obtainStyledAttributes(attrs);
        // Indexes 0, 1 and 2 follow the order of attrs; the text colour falls back to 0 when the
        // attribute is absent.
        int textAttr = ta.getColor(0,0);
        Drawable flipPic = ta.getDrawable( 1 );
        Drawable mirrorPic = ta.getDrawable( 2);
        ta.recycle();

        // Icons go above the text at their intrinsic size; cb_flip and cb_mirror must already be
        // bound.
        cb_flip.setTextColor(textAttr);
        cb_flip.setCompoundDrawablesWithIntrinsicBounds(null, flipPic, null, null);

        cb_mirror.setTextColor(textAttr);
        cb_mirror.setCompoundDrawablesWithIntrinsicBounds(null, mirrorPic, null, null);

    }
}
