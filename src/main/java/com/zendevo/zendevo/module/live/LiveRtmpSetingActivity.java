/*
 * Shows the RTMP push targets stored on the current camera, lets the user pick one to start
 * pushing or stop the running push, and opens the details screen to add a new target. initControl
 * loads the cached camera and creates the command object that QueryRTMPSettingList,
 * setLiveCameraStartRtmp and setLiveCameraStopRtmp all use. The camera object is shared state: the
 * list, the RTMPSTARTED flag and RTMPIdx are read from it after each query. onResume re-queries
 * every time the screen becomes visible. Start and stop requests close the screen on whichever
 * callback fires.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;

import app.ui.RtmpListAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;

import java.util.List;

/**
 * Rtmp推流添加和列表设置
 */
public class LiveRtmpSetingActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.ly_navigate_rightselect_pic)
    View ly_navigate_rightselect_pic;

    @BindView(R.id.img_navigate_rightselect)
    ImageView img_navigate_rightselect;

    @BindView(R.id.ll_no_data)
    View ll_no_data;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.ll_have_data)
    View ll_have_data;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.bt)
    Button bt;

    /**
     * The current camera, read once from the application cache under "global_current_camera" and
     * reused for every query, start and stop request.
     */
    private Camera camera;
    /**
     * Created on the first query result that carries a list and reused afterwards, so it stays
     * null until then; the push button reads its selected position.
     */
    RtmpListAdapter adapter;
    /**
     * Sends the config query, start and stop commands for this screen.
     */
    private EllaRaMethodImpl _ellaRaMethod;


    @Override
    public void create() {
        // Views must be inflated and bound before initControl, because initControl writes into the
        // bound views.
        setContentView(R.layout.activity_live_list_seting);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * 初始化控件
     */
    private void initControl() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod=new EllaRaMethodImpl();
        navigate_title.setText(R.string.add_rtmp);
        ly_navigate_rightselect_pic.setVisibility(View.VISIBLE);
        // A themeStyle of 0 picks the original drawables and any other value picks the "_new"
        // variants; the add icon below follows the same rule.
        iv_no_data.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.rtmp_list_empty : R.drawable.rtmp_list_empty_new);
        img_navigate_rightselect.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.navigation_ic_add : R.drawable.navigation_ic_add_new);
    }


    private void rtmpLiveSate(){
        // Only a flag of 1 counts as pushing here: 1 shows the stop label in the selected state,
        // and 0 or any other value shows the start label.
        if(camera.getRTMPSTARTED()==1){
            bt.setText(R.string.rtmp_live_stop);
            bt.setSelected(true);
        }else {
            bt.setText(R.string.rtmp_live_start);
            bt.setSelected(false);
        }
    }


    @OnClick({R.id.bt, R.id.cb_back, R.id.ly_navigate_rightselect_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt:
                // Only a flag of 0 starts a push; any other value takes the stop branch.
                if(camera.getRTMPSTARTED()==0){
                    // A selected index of -1 means no row is chosen, so no request is sent.
                    if (adapter.getSelectedIndex() == -1) {
                        ToastHelper.showToast(R.string.please_select_a_rtmp_to_push);
                        return;
                    }
                    // The list position is mapped to the entry's own idx, and that idx is what the
                    // device receives. For example, selecting row 1 of entries with idx 2, 5 and 7
                    // starts the push with 5.
                    RtmpInfo rtmpInfo = camera.getRtmpInfoList().get( adapter.getSelectedIndex());
                    setLiveCameraStartRtmp( camera, rtmpInfo.getIdx());
                }else {
                    setLiveCameraStopRtmp( camera);
                }

                break;
            case R.id.cb_back:
                finish();
                break;
            case R.id.ly_navigate_rightselect_pic:

                // New targets cannot be added while a push is running.
                if(camera!=null&&camera.getRTMPSTARTED()==1){
                    ToastHelper.showToast(R.string.you_can_not_add_during_a_rtmp_push);
                    return;
                }

                // At most three targets are allowed; a null list counts as none, so adding is
                // allowed.
                if (camera.getRtmpInfoList() != null && camera.getRtmpInfoList().size() >= 3) {
                    ToastHelper.showToast(R.string.cannot_set_more_than_3_rtmp);
                    return;
                }
                // When this screen comes back into view, onResume re-queries, so a newly added
                // target appears in the list.
                ActivityUtils.startActivity(LiveRtmpSetingActivity.this, LiveRtmpDetailsActivity.class, false);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The list and push state are refreshed on every resume, not only the first time.
        QueryRTMPSettingList();
    }


    /**
     * 获取RTMP中的列表
     */
    private void QueryRTMPSettingList() {
        // Every callback below hides the indicator, so it may be hidden more than once for one
        // request.
        showProgress();
        _ellaRaMethod.getRtmpConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                // The list is read from the camera object, not from the result argument; a null
                // list switches to the empty placeholder.
                List<RtmpInfo> rtmpInfoList = camera.getRtmpInfoList();
                if (rtmpInfoList != null) {
                    //刷新推流状态
                    rtmpLiveSate();
                    //视图操作
                    ll_no_data.setVisibility(View.GONE);
                    ll_have_data.setVisibility(View.VISIBLE);
                    //查找相应的itemine,寻找对对应的Idx
                    int selectedIdx=-1;
                    if(camera.getRTMPSTARTED()==1){
                        for(int a=0;a<camera.getRtmpInfoList().size();a++){
                               RtmpInfo rtmpInfo= camera.getRtmpInfoList().get(a);
                               if(camera.getRTMPIdx()==rtmpInfo.getIdx()){
                                   selectedIdx=a;
                                   break;
                               }
                        }
                    }
                    if (adapter == null) {
                        adapter = new RtmpListAdapter(LiveRtmpSetingActivity.this, camera.getRtmpInfoList(), camera);
                        // Selection is set before the adapter is attached, so the first drawing
                        // already shows the active row.
                        adapter.setSelectedIndex(selectedIdx);
                        listview.setAdapter(adapter);
                    } else {
                        // On later results, selection is updated before the new list is handed
                        // over.
                        adapter.setSelectedIndex(selectedIdx);
                        adapter.setRtmpList(camera.getRtmpInfoList());
                    }
                } else {

                    // In the empty case the existing adapter is left untouched and only the
                    // visibility changes.
                    ll_no_data.setVisibility(View.VISIBLE);
                    ll_have_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                hideProgress("");
            }

            @Override
            public void onProgress(Object result, int process) {
                hideProgress("");
            }
        });


    }


    /**
     * 开始推流
     */
    public void setLiveCameraStartRtmp(Camera camera, int idx) {
        //判断如果为空直接返回
        if (camera == null) {
            // A null camera returns before the progress indicator is shown, so nothing needs
            // hiding.
            return;
        }
        //显示loading
        showProgress();
        // The parameter camera shadows the field. Each of the three callbacks hides progress and
        // finishes the activity, so the screen closes on the first one to arrive.
        _ellaRaMethod.setLiveCameraStartRtmp(camera.getHandlerNO(), idx, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                finish();//退出界面
            }

            @Override
            public void onComplete() {
                hideProgress("");
                finish();//退出界面
            }

            @Override
            public void onProgress(Object result, int process) {
                hideProgress("");
                finish();//退出界面
            }
        });
    }



    /**
     * 停止推流
     */
    public void setLiveCameraStopRtmp(Camera camera) {
        //判断如果为空直接返回
        if (camera == null) {
            return;
        }
        //显示loading
        showProgress();
        // Stopping needs only the handler number, with no target idx; as with starting, any
        // callback closes the screen.
        _ellaRaMethod.stopRtmp(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                finish();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                finish();
            }

            @Override
            public void onProgress(Object result, int process) {
                hideProgress("");
                finish();
            }
        });
    }


}
