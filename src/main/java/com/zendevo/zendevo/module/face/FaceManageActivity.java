/*
 * Shows a face-management screen for the camera stored in the application cache under
 * "global_current_camera". The screen holds a grid of family-member base faces, a grid of recent
 * stranger face detections, a grid of human-detection alarm pictures, and a toggle for the
 * family-member shield setting. Grids fed from the local database are read on
 * AppGlobals.cachedExecutor, and their view updates are posted to mainThread. Base faces are also
 * merged with a server list through a Volley request, which writes the merged rows back and
 * deletes local rows the server no longer returns. The loaders and the shield query run from
 * onResume and, on Android 10 and below, again when storage permission is granted.
 */
package com.zendevo.zendevo.module.face;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import alarmmessage.AlarmPicAdapter;
import alarmmessage.FaceFamilyAdapter;
import alarmmessage.FaceStrangerAdapter;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.database.DatabaseQueries;
import app.request.GetFamilyMemberShieldRequest;
import app.request.QueryUserImageBaseInfoRequest;
import app.request.UpdateFamilyMemberShieldRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸管理
 **/
public class FaceManageActivity extends BaseActivity {
    /**
     * Filled in by FaceManageActivity_ViewBinding when ButterKnife.bind runs in create(), and set
     * back to null by its unbind().
     */
    @BindView
    TextView navigate_title;
    @BindView
    ToggleButton tb_face_do_not_disturb;
    @BindView
    GifView gif;
    @BindView
    ScrollView ly_face_add;
    @BindView
    View ly_view_all;
    @BindView
    TextView tv_navigate_rightorder;
    @BindView
    View ly_human_detect;

    @BindView
    ImageView iv_family_member_delete;
    @BindView
    View no_unfamiliar_face;
    @BindView
    View ly_no_cloud_service;
    /**
     * Strangers grid shows up to 8 detections, the family grid shows members plus an add cell, and
     * the human-detect grid shows up to 3 pictures.
     */
    @BindView
    MyGridView gridViewStrangers, gridViewFamilyMembers,gridView_human_detect;

    /**
     * Each adapter is created on the first load that has data and then reused through setData or
     * updateItems, so later refreshes keep the grid's existing adapter.
     */
    private FaceStrangerAdapter faceStrangersAdapter;
    private FaceFamilyAdapter familyMembersAdapter;
    private AlarmPicAdapter humanDetectedAdapter;

    /**
     * A Handler built without a Looper binds to the constructing thread, which for an activity is
     * the main thread, so executor tasks post their view work here.
     */
    private Handler mainThread = new Handler();
    @BindView
    View ly_navigate_rightorder;
    /**
     * Read from the launching intent in create() and forwarded to the family adapter with
     * setLabelId when that adapter is first built.
     */
    private String customAIGuideLabelId;
    /**
     * Set by initControl from the application cache; the loaders and click handlers read its MAC
     * address.
     */
    private Device currDev;

    /**
     * 申请获取文件读写权限的请求码
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;
    private boolean is_load = false;


    /**
     * Reads the current user's base faces from the database on the executor thread (queryBaseFace
     * submits it), then hands that local list to updateBaseFaceList on the main thread for merging
     * with the server copy.
     */
    Runnable loadBase = new Runnable() {
        @Override
        public void run() {
            final ArrayList<BaseFaceInfo> baseFaceList = DatabaseQueries.queryBaseFacesByUser(Account.getInstance().getUserId());
            mainThread.post(() -> updateBaseFaceList(baseFaceList));
        }
    };

    /**
     * 获取家庭成员屏蔽状态
     */
    private void GetFamilyMemberShield() {
        GetFamilyMemberShieldRequest getFamilyMemberShieldRequest = new GetFamilyMemberShieldRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // The result is treated as a Boolean shield state; a null result leaves the toggle
                // as it is. The view check covers a response arriving after unbind has cleared the
                // field.
                if (tb_face_do_not_disturb != null && result != null) {
                    tb_face_do_not_disturb.setChecked((boolean) result);
                }

            }

            // A failed query leaves the toggle showing whatever it showed before.
            @Override
            public void onResponseFailed(Response2 response, int errorType, String message) {

            }
        }, getFamilyMemberShieldRequest).build());
    }

    /**
     * 启用/取消 屏蔽家庭成员
     */
    private void UpdateFamilyMemberShield() {
        // A ToggleButton flips its checked state before click listeners run, so this reads the
        // value the user just chose: checked sends 1, unchecked sends 0, and the matching
        // analytics event is logged first.
        int value = tb_face_do_not_disturb.isChecked() ? 1 : 0;
        if (value == 1) {//on
            AnalyticsTracker.getInstance().logCameraEvent("face_familymem_on", null, null);

        } else { //off
            AnalyticsTracker.getInstance().logCameraEvent("face_familymem_off", null, null);
        }

        UpdateFamilyMemberShieldRequest updateFamilyMemberShieldRequest = new UpdateFamilyMemberShieldRequest(value);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {

            }

            // Success needs no view change because the toggle already shows the new value.
            @Override
            public void onResponseFailed(Response2 response, int errorType, String message) {
                // On failure the toggle is flipped back, restoring the state it had before the
                // user's click.
                if (tb_face_do_not_disturb != null) {
                    tb_face_do_not_disturb.setChecked(!tb_face_do_not_disturb.isChecked());
                }
            }
        }, updateFamilyMemberShieldRequest).build());
    }

    /**
     * Loads this camera's alarms filtered by types 22 and 50 and shows the first 3. The adapter
     * receives both the visible slice and the full list.
     */
    private void getHumanDetectPic(){
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                List closeTypes_1 = new ArrayList();
                closeTypes_1.add(22);
                closeTypes_1.add(50);
                final List humanDetectedList = DatabaseQueries.queryFilteredAlarms(currDev.getMacAddr(), closeTypes_1);
                final List currentItems;
                // subList returns a view backed by humanDetectedList rather than a copy, while the
                // shorter case copies into a new list. With 5 alarms, items 0–2 are shown; with 2
                // alarms, both are shown.
                if (humanDetectedList.size() > 3) {
                    currentItems = humanDetectedList.subList(0, 3);
                } else {
                    currentItems = new ArrayList<>(humanDetectedList);
                }
                // Views may only be touched on the main thread, so visibility and adapter work is
                // posted. The lists are final so that the posted Runnable can capture them.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole section is hidden when the camera has no matching alarms.
                        // Otherwise the adapter and its click listener are set up once, and later
                        // refreshes go through updateItems.
                        if(humanDetectedList.size() == 0){
                            ly_human_detect.setVisibility(View.GONE);
                        }else{
                            ly_human_detect.setVisibility(View.VISIBLE);
                            if(humanDetectedAdapter == null){
                                humanDetectedAdapter = new AlarmPicAdapter(FaceManageActivity.this,currentItems,humanDetectedList, gridView_human_detect);
                                gridView_human_detect.setAdapter(humanDetectedAdapter);
                                gridView_human_detect.setOnItemClickListener(this::openHumanDetectActivityOnItemClick);
                            }else{
                                humanDetectedAdapter.updateItems(currentItems,humanDetectedList);
                            }
                        }
                    }

                    // Declared inside the posted Runnable because the listener is bound as
                    // this::openHumanDetectActivityOnItemClick, where this is that Runnable. Only
                    // positions 3 and above open HumanDetecteActivity for the camera's MAC; lower
                    // positions do nothing here.
                    private void openHumanDetectActivityOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(position >= 3){
                            Intent intent = new Intent(FaceManageActivity.this, HumanDetecteActivity.class);
                            intent.putExtra("device_mac", currDev.getMacAddr());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            FaceManageActivity.this.startActivity(intent);
                        }
                    }
                });

            }
        });
    }
    /**
     * Sets the title, caches the current camera and shows the face section. On Android 10 (API 29)
     * and below it also asks for WRITE_EXTERNAL_STORAGE and loads the sections once that is
     * granted. On newer versions no request is made, and loading happens only in onResume.
     */
    private void initControl() {
        navigate_title.setText(R.string.ai_face_rocognition);
        // This must run before onResume, whose loaders read currDev's MAC address; create() calls
        // initControl before the activity resumes.
        currDev = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        ly_no_cloud_service.setVisibility(View.GONE);
        ly_face_add.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        PermissionRequest permissionRequest = PermissionRequest.newInstance();
        permissionRequest.requestCode(PERMISSIONS_CODE_SDCARD)
                .rationale(new PermissionRationale(getString(R.string.permissions_sdcard), "“" + getString(R.string.app_name) + "”" + getString(R.string.apply_permissions_local_sdcard)))
                .showRationale(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .callback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List permissions) {
                        // On denial a tip built from the denial strings is shown and nothing is
                        // loaded on this path, though onResume still runs the loaders.
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedTip(new PermissionRationale(getString(R.string.permission_denied_sdcard), "“" + getString(R.string.app_name) + "”" + getString(R.string.apply_permission_local_sdcard_fail)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        // After the grant, this reloads all three sections and the shield state,
                        // the same calls that onResume makes.
                        super.onGranted(requestCode);
                        queryBaseFace();
                        getHumanDetectPic();
                        GetFamilyMemberShield();
                    }
                });
        permissionRequest.request();
        }
    }

    /**
     * Fetches the server's base-face list and merges it with baseFaceList, the local rows read by
     * loadBase. On success the server list is displayed and the database is brought in line with
     * it. On failure the local list is displayed instead. Both paths append an add cell when the
     * list holds at most 7 entries.
     */
    private void updateBaseFaceList(final ArrayList<BaseFaceInfo> baseFaceList) {
        QueryUserImageBaseInfoRequest queryUserImageBaseInfoRequest = new QueryUserImageBaseInfoRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // The result is cast to a list of BaseFaceInfo; a null list skips the whole update
                // and leaves the grid as it was.
                List<BaseFaceInfo> list = (List<BaseFaceInfo>) result;
                if (list != null) {
                    // Local rows are indexed by base id so each server entry can take the local
                    // picture path, create time and row id. Each matched entry is removed from the
                    // map, which leaves only the local rows the server lacks.
                    HashMap<String, BaseFaceInfo> localBaseMap = new HashMap<>();
                    for (BaseFaceInfo faceInfo : baseFaceList) {
                        localBaseMap.put(faceInfo.getBaseId(), faceInfo);
                    }
                    for (BaseFaceInfo baseFaceInfo : list) {
                        BaseFaceInfo info = localBaseMap.get(baseFaceInfo.getBaseId());
                        if (info != null) {
                            baseFaceInfo.setPicFilePath(info.getPicFilePath());
                            baseFaceInfo.setCreateTime(info.getCreateTime());
                            baseFaceInfo.setId(info.getId());
                            localBaseMap.remove(baseFaceInfo.getBaseId());
                        }
                        // Every server entry is written, matched or not; a matched entry carries
                        // the local row id into the write.
                        DatabaseQueries.addOrUpdateBaseFace(baseFaceInfo);
                    }
                    //云端已删除本地还存在数据进行删除
                    for (String baseId : localBaseMap.keySet()) {
                        BaseFaceInfo localInfo = localBaseMap.get(baseId);
                        DatabaseQueries.deleteBaseFace(localInfo);
                        // Rows referring to that base id are cleared along with the base face
                        // itself.
                        DatabaseQueries.clearBaseFaceReferences(localInfo.getBaseId());
                    }
                    // The delete icon appears only when the server has at least one member. This
                    // check runs before the add cell is appended, so the cell is not counted.
                    if (list.size() > 0){
                        iv_family_member_delete.setVisibility(View.VISIBLE);
                    }else{
                        iv_family_member_delete.setVisibility(View.GONE);
                    }
                    // A placeholder named with the add text is appended when there are 7 or fewer
                    // members, so the grid has at most 8 cells. For example, 7 members give 8
                    // cells, 3 members give 4 cells, and 8 members give 8 cells with no add cell.
                    if (list.size() <= 7) {
                        BaseFaceInfo localBaseFaceInfo = new BaseFaceInfo();
                        localBaseFaceInfo.setFaceName(getString(R.string.text_add));
                        list.add(localBaseFaceInfo);
                    }
                    if(familyMembersAdapter == null){
                        familyMembersAdapter = new FaceFamilyAdapter(FaceManageActivity.this,list,gridViewFamilyMembers);
                        familyMembersAdapter.setLabelId(customAIGuideLabelId);
                        gridViewFamilyMembers.setAdapter(familyMembersAdapter);
                    }else{
                        familyMembersAdapter.setData(list);
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String message) {
                // Falls back to the local list with the same delete-icon and add-cell rules. The
                // placeholder goes into baseFaceList itself, which loadBase creates fresh for each
                // load.
                if (baseFaceList.size() > 0) {
                    iv_family_member_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_family_member_delete.setVisibility(View.GONE);
                }
                if (baseFaceList.size() <= 7) {
                    BaseFaceInfo localBaseFaceInfo = new BaseFaceInfo();
                    localBaseFaceInfo.setFaceName(getString(R.string.text_add));
                    baseFaceList.add(localBaseFaceInfo);
                }

                if (familyMembersAdapter == null) {
                    familyMembersAdapter = new FaceFamilyAdapter(FaceManageActivity.this, baseFaceList, gridViewFamilyMembers);
                    familyMembersAdapter.setLabelId(customAIGuideLabelId);
                    gridViewFamilyMembers.setAdapter(familyMembersAdapter);
                } else {
                    familyMembersAdapter.setData(baseFaceList);
                }
            }
        }, queryUserImageBaseInfoRequest).build());

    }


    /**
     * is_load makes the GIF setup run at most once. The width is AppGlobals.screenWidth minus
     * 30dp in pixels, and the height is 56% of that. For example, 1080 − 30×3.0 = 990 wide and
     * (int)(990×0.56) = 554 high.
     */
    private void loadGifView() {
        if (!is_load) {
            is_load = true;
            if (gif != null) {
                gif.setGifImage(R.mipmap.ic_seekbar_normal_thumb);
                int width = (int) (AppGlobals.screenWidth - 30 * getResources().getDisplayMetrics().density);
                int height = (int) (width*0.56);
                gif.setShowDimension(width, height);
                gif.setGifImageType(GifView.GifImageType.COVER);
            }
        }
    }

    /**
     * Submits two independent executor tasks, loadBase for family members and a stranger-face
     * query. They may finish in either order, and each posts its own view update.
     */
    private void queryBaseFace() {
        AppGlobals.cachedExecutor.submit(loadBase);
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Queries face-detect messages for this camera with the arguments "0" and "".
                final List strangers = DatabaseQueries.queryFaceDetectMessages(currDev.getMacAddr(), "0", "");
                final List currentItems;
                // With 12 strangers, items 0–7 are shown and the adapter gets a count of 12. With
                // 5, all five are copied into a new list and the count is 5.
                if (strangers.size() > 8) {
                    currentItems = strangers.subList(0, 8);
                } else {
                    currentItems = new ArrayList<>(strangers);
                }
                mainThread.post(new Runnable() {
                    // Positions 7 and above open StrangersActivity for this camera, and positions
                    // 0–6 do nothing here. When 8 items are shown, position 7 is the last cell.
                    private void openStrangersActivityOnItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        if(position >= 7){
                            Intent intent = new Intent(FaceManageActivity.this, StrangersActivity.class);
                            intent.putExtra("device_mac", currDev.getMacAddr());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            FaceManageActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void run() {
                        // With no strangers, the grid and its view-all link are hidden and the
                        // empty placeholder is shown. Otherwise the reverse happens, and the
                        // adapter is created once or refreshed with the visible items and the full
                        // count.
                        if (currentItems.size() == 0) {
                            ly_view_all.setVisibility(View.GONE);
                            gridViewStrangers.setVisibility(View.GONE);
                            no_unfamiliar_face.setVisibility(View.VISIBLE);
                        } else {
                            ly_view_all.setVisibility(View.VISIBLE);
                            gridViewStrangers.setVisibility(View.VISIBLE);
                            no_unfamiliar_face.setVisibility(View.GONE);

                            if(faceStrangersAdapter == null){
                                faceStrangersAdapter = new FaceStrangerAdapter(FaceManageActivity.this, currentItems, strangers.size(), gridViewStrangers);
                                gridViewStrangers.setAdapter(faceStrangersAdapter);
                                gridViewStrangers.setOnItemClickListener(this::openStrangersActivityOnItemClick);
                            }else{
                                faceStrangersAdapter.setData(currentItems, strangers.size());
                            }
                        }

                    }
                });
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.face_manage_layout);
        // This registration in AppGlobals.flowActivities is removed again in destroy().
        AppGlobals.flowActivities.add(this);
        // Must come after setContentView so the views exist, and before initControl, which writes
        // to navigate_title and the bound layouts.
        ButterKnife.bind(this);
        // Must be read before any load finishes, because the family adapter takes this id when it
        // is first built.
        customAIGuideLabelId = getIntent().getStringExtra("extra_custom_ai_guide_label_id");
        initControl();
    }

    /**
     * Releases the GIF view and both face adapters' caches, then removes the activity from
     * AppGlobals.flowActivities to match the add in create().
     */
    @Override
    public void destroy() {
        if(gif != null){
            gif.destroy();
            gif = null;
        }

        if(faceStrangersAdapter != null){
            faceStrangersAdapter.clearCache();
        }

        if(familyMembersAdapter != null){
            familyMembersAdapter.clearCache();
        }

        AppGlobals.flowActivities.remove(this);

    }

    /**
     * Reloads every section and the shield state each time the screen comes back to the
     * foreground, so the grids reflect the current database and server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryBaseFace();
        getHumanDetectPic();
        GetFamilyMemberShield();
    }

    /**
     * Cancels the pending work of both face adapters once the screen is no longer visible. The
     * adapters stay in place and are refreshed on the next onResume.
     */
    @Override
    protected void onStop() {
      super.onStop();
      if(faceStrangersAdapter != null){
             faceStrangersAdapter.cancelPendingTasks();
      }
      if(familyMembersAdapter != null){
          familyMembersAdapter.cancelPendingTasks();
       }
    }


    /**
     * One handler serves every bound click target and is routed by view id. The toggle case runs
     * after the toggle has already changed state.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_navigate_leftorder:
                finish();
                break;
            // Opens the full strangers list for this camera, the same screen a grid cell at
            // position 7 or later opens.
            case R.id.ly_view_all:{
                Intent intent = new Intent(this, StrangersActivity.class);
                intent.putExtra("device_mac", currDev.getMacAddr());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

                break;
            case R.id.iv_family_member_delete:
                // The family grid is rebuilt from the server and database on the next onResume, so
                // deletions made there show on return.
                ActivityUtils.startActivity(this, FamilyMemberDeleteActivity.class, false);
                break;
            case R.id.tb_face_do_not_disturb:
                UpdateFamilyMemberShield();
                break;
            case R.id.ly_gif:
                // The purchase banner and the right-hand navigation button build the same redirect
                // URL from the zone flag, device name and MAC, and open it in ThirdWebActivity.
                // They do nothing when no camera is cached.
                if (currDev != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("redirectUrl", ApiUrls.aiFacePurchaseUrl(CommonUtils.isComZone(), currDev.getDeviceName(), currDev.getMacAddr()));
                    ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, params);
                }
                break;
            case R.id.ly_navigate_rightorder:
                if (currDev != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("redirectUrl", ApiUrls.aiFacePurchaseUrl(CommonUtils.isComZone(), currDev.getDeviceName(), currDev.getMacAddr()));
                    ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, params);
                }
                break;
            case R.id.ly_human:
                // Opens the full human-detection list for this camera's MAC.
                Intent intent = new Intent(this, HumanDetecteActivity.class);
                intent.putExtra("device_mac", currDev.getMacAddr());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

}
