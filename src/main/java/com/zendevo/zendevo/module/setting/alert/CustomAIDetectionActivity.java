/*
 * Lists the custom AI tags defined for the current camera and routes the user to add, edit or
 * learn about them. The camera comes from the application cache under "global_current_camera" and
 * is put back there before each screen this activity launches. queryCustomAILabelQueryList fetches
 * a CustomAI from the server through Volley and hands it to loadCustomAIListView, which fills the
 * ListView. An empty tag list opens CustomAIDetectionIntroduceActivity automatically. Results from
 * the launched screens arrive in onActivityResult, which either re-queries the list or closes this
 * screen.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import app.request.CustomAILabelQueryRequest;

import api.ApiUrls;
import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.CustomTagAdapter;

/**
 * 自定义AI检测界面
 */
public class CustomAIDetectionActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = "AICustomDetectionActivity";

    //自定义标签
    private final int ADD_CUSTOM_AI_TAG = 1001;
    /**
     * These three request codes tell onActivityResult which launched screen is returning: the add
     * flow, the edit or upgrade flow, or the introduction page.
     */
    private final int UPDATE_CUSTOM_AI_TAG = 1002;
    private final int INTRODUCE_CUSTOM_AI_TAG = 1003;

    @BindView
    ListView lv_custom_ai_content;

    @BindView
    View ll_add_custom_ai_tag;

    /**
     * Read from the cache in initControl. If it is null, queries are skipped entirely and the
     * analytics calls receive null.
     */
    private Camera currCam;

    /**
     * Holds the last successful query result, or null before any result has arrived. When it is
     * null, onClick skips the tag-limit checks.
     */
    private CustomAI customAI;

    private CustomTagAdapter customAIAdapter;


    private void initControl() {
        currCam  = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);

        ((TextView)findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.custom_face_ai_detection));
    }


    /**
     * A new adapter is built on every call instead of updating the existing one. A null result
     * returns early and leaves whatever list was shown before.
     */
    private void loadCustomAIListView(CustomAI customAI){
        if (customAI == null) return;

        customAIAdapter = new CustomTagAdapter(this, customAI.getAiTags());
        lv_custom_ai_content.setAdapter(customAIAdapter);
        // Tapping a tag stores currCam under the shared cache key again, then opens the manage
        // screen with the tag in the "custom_ai_flag" extra. It uses UPDATE_CUSTOM_AI_TAG, so a
        // successful edit triggers a re-query.
        customAIAdapter.setListener(new CustomTagAdapter.TagClickListener() {
            @Override
            public void onTagClick(CustomAITag customAITag) {
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(CustomAIDetectionActivity.this, CustomAIManageActivity.class);
                intent.putExtra("custom_ai_flag", customAITag);
                startActivityForResult(intent, UPDATE_CUSTOM_AI_TAG);
            }
        });
    }

    /**
     * Shorthand for the base class's hideProgress with an empty string argument.
     */
    private void hideProgress(){
        hideProgress("");
    }

    /**
     * 查询自定义标签
     */
    private void queryCustomAILabelQueryList(){
        // Returns before showProgress, so a missing camera never leaves a spinner showing.
        if(currCam == null) return;

        showProgress();
        CustomAILabelQueryRequest customAILabelQueryRequest = new CustomAILabelQueryRequest(currCam.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response response, int requestType, String extra) {
                // On failure the add row is still shown so the user can try adding. customAI keeps
                // its previous value.
                hideProgress();
                ll_add_custom_ai_tag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseSucceed(Response response, Object result) {
                hideProgress();
                // The result replaces customAI even when it is null. A null result falls through
                // to the else branch and only shows the add row.
                customAI = (CustomAI) result;
                CustomAIDetectionActivity.this.loadCustomAIListView(customAI);

                // With zero tags, the add row is hidden and the introduction page opens with
                // is_need_add_custom_ai set to true, which shows that page's add button. Its
                // result comes back under INTRODUCE_CUSTOM_AI_TAG.
                if(customAI != null && customAI.getAiTags().isEmpty()) {
                    ll_add_custom_ai_tag.setVisibility(View.GONE);
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    //没有自定义标签时显示说明界面
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_how_to_use", null, currCam);
                    String url = ApiUrls.buildUrl(ApiUrls.getAiCustomDetectFaqUrl(CommonUtils.isComZone()));
                    Intent intent = new Intent(CustomAIDetectionActivity.this, CustomAIDetectionIntroduceActivity.class);
                    intent.putExtra("is_need_add_custom_ai", true);
                    intent.putExtra("redirectUrl", url);
                    startActivityForResult(intent, INTRODUCE_CUSTOM_AI_TAG);
                }else{
                    ll_add_custom_ai_tag.setVisibility(View.VISIBLE);
                }
            }
        }, customAILabelQueryRequest).build());
    }

    //显示升级页面
    private void showUpgradeCustomAIDialog() {
        // Modal prompt shown when the tag count has reached the current level's limit but is still
        // below the next level's limit.
        final Dialog dialog = new Dialog(CustomAIDetectionActivity.this, R.style.custom_dialog_style);
        dialog.setContentView(R.layout.dialog_upgrade_custom_ai);
        dialog.show();
        TextView tv_dlg_upgrade_ensure = (TextView) dialog.findViewById(R.id.tv_dlg_upgrade_ensure);
        tv_dlg_upgrade_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a camera, the confirm button only dismisses the dialog.
                if (currCam != null) {
                    String url = CommonUtils.getCloudServiceUrlWithMac(currCam.getMacAddr());
                    url += "&isUpdate=1";
                    Intent intent = new Intent();
                    intent.setClass(CustomAIDetectionActivity.this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    // Opening the upgrade page under UPDATE_CUSTOM_AI_TAG means a RESULT_OK return
                    // causes the tag list to be queried again.
                    startActivityForResult(intent, UPDATE_CUSTOM_AI_TAG);
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void create() {
        setContentView(R.layout.activity_custom_ai_content);
        // Binding must come before the query, because the query's callbacks change the visibility
        // of ll_add_custom_ai_tag.
        ButterKnife.bind(this);
        initControl();
        queryCustomAILabelQueryList();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;

        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first created the activity.
        setIntent(intent);
        boolean isNeedRefreshCustomAIList = intent.getBooleanExtra("needRefreshCustomAIList", false);
        if (isNeedRefreshCustomAIList){
            // The flag is removed so the stored intent no longer requests a refresh.
            intent.removeExtra("needRefreshCustomAIList");
            queryCustomAILabelQueryList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: the introduction page returns RESULT_OK on back. If the last query found no
        // tags, this screen finishes as well, instead of showing an empty list behind it.
        if(Activity.RESULT_OK == resultCode){
            if (requestCode == ADD_CUSTOM_AI_TAG || requestCode == UPDATE_CUSTOM_AI_TAG) {
                queryCustomAILabelQueryList();
            }
            if (requestCode == INTRODUCE_CUSTOM_AI_TAG && customAI != null && customAI.getAiTags().isEmpty()) {
                finish();
            }
        }
        // Result code 1 is distinct from RESULT_OK, which is -1.
        // CustomAIDetectionIntroduceActivity returns 1 after a tag is added, and that code
        // re-queries whatever the request code was.
        if (1 == resultCode){
            queryCustomAILabelQueryList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /*点击事件*/
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                overridePendingTransition(R.anim.out_translate_in_alpha, R.anim.out_to_right);
                break;

            case R.id.ll_add_custom_ai_tag://添加自定义标签
                if(customAI != null ){
                    // Example with a current limit of 3 and a next limit of 5. Three or four tags
                    // open the upgrade dialog. Five or more tags skip that branch and hit the
                    // toast below. Fewer than three tags go straight to adding.
                    if (customAI.getAiTags().size() >= customAI.getCurrentLevelLimit()
                            && customAI.getAiTags().size() < customAI.getNextLevelLimit()){
                        showUpgradeCustomAIDialog();
                        return;
                    }
                    if (customAI.getAiTags().size() >= customAI.getCurrentLevelLimit()){
                        ToastHelper.showToast(R.string.max_limit);
                        return;
                    }
                }
                // When customAI is still null, no limit is checked and the add screen opens
                // directly.
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_ad", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                startActivityForResult(new Intent(CustomAIDetectionActivity.this, CustomAIManageActivity.class), ADD_CUSTOM_AI_TAG);
                break;
            case R.id.custom_ai_introduce:
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_how_to_use", null, currCam);
                String url = ApiUrls.buildUrl(ApiUrls.getAiCustomDetectFaqUrl(CommonUtils.isComZone()));
                // This intent does not set is_need_add_custom_ai, so the introduction page keeps
                // its add button hidden.
                Intent intent = new Intent(CustomAIDetectionActivity.this, CustomAIDetectionIntroduceActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivityForResult(intent, INTRODUCE_CUSTOM_AI_TAG);
                break;
        }
    }
}
