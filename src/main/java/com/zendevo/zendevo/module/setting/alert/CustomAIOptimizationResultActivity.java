/*
 * Shows the result of assessing a custom AI tag and lets the user pick the next step. create reads
 * the current camera from the app cache and the CustomAITag from the launching intent, then fills
 * up to three cards, one per recognition task type; a type with no task hides its card. Clicks
 * lead to face management or intelligent recognition, or close the screen with a result code for
 * the caller: RESULT_OK to continue with the custom label, 1 on giving up or back, and 2 with the
 * label under "submitted_custom_label" after a successful direct upload. Uploads share one lazily
 * built Volley RequestQueue that destroy stops.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.log.LogUtil;
import app.volley.RequestQueueFactory;
import api.MultipartImageUploadRequest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.EFixedLabelType;
import com.zendevo.zendevo.entity.ERecognitionAssessmentStatus;
import com.zendevo.zendevo.entity.ERecognitionTaskType;
import com.zendevo.zendevo.entity.RecognitionAssessment;
import com.zendevo.zendevo.entity.RecognitionTask;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAIOptimizationResultActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "CustomAIOptimizationResultActivity";
    @BindView(R.id.ll_custom_ai_result_fixed_label)
    View ll_custom_ai_result_fixed_label;
    @BindView(R.id.ll_custom_ai_result_face)
    View ll_custom_ai_result_face;
    @BindView(R.id.ll_custom_ai_result_custom_label)
    View ll_custom_ai_result_custom_label;
    @BindView(R.id.tv_custom_ai_recommend_fixed_label)
    TextView tv_custom_ai_recommend_fixed_label;
    @BindView(R.id.tv_custom_ai_recommend_face)
    TextView tv_custom_ai_recommend_face;
    @BindView(R.id.tv_custom_ai_result1)
    TextView tv_custom_ai_result1;
    @BindView(R.id.tv_custom_ai_result2)
    TextView tv_custom_ai_result2;
    @BindView(R.id.tv_custom_ai_result3)
    TextView tv_custom_ai_result3;
    /**
     * Filled only in create and may stay null when the cache or extras lack them; most methods
     * using them return early or fall back to null when they are missing.
     */
    private Camera currCam;
    private CustomAITag customAITag;
    /**
     * Created on the first upload and reused for later ones; destroy stops and clears it, so a
     * later submit would build a new one.
     */
    private RequestQueue requestQueue;

    /**
     * Fills one card from one task: a null card leaves everything untouched, a null task hides the
     * card, otherwise the card is shown and a non-empty task target becomes the result text.
     */
    private void bindTaskCard(View cardView, TextView resultView, TextView recommendView, RecognitionTask task) {
        if (cardView == null) {
            return;
        }
        if (task == null) {
            cardView.setVisibility(View.GONE);
            return;
        }
        cardView.setVisibility(View.VISIBLE);

        if (resultView != null && !TextUtils.isEmpty(task.getTarget())) {
            resultView.setText(task.getTarget());
        }

        if (recommendView == null) {
            return;
        }

        // Face tasks use a fixed guide string; other types list the display names of the task's
        // fixed labels and fall back to the target when that is empty, e.g. labels giving no names
        // with target "cat" put "cat" into the format argument.
        String guideContent;
        if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
            guideContent = getString(2131952635);
        } else {
            guideContent = EFixedLabelType.getDisplayNames(this, task.getFixedLabels());
            if (TextUtils.isEmpty(guideContent)) {
                guideContent = task.getTarget();
            }
        }

        // An empty guide leaves whatever text the recommend view already had.
        if (!TextUtils.isEmpty(guideContent)) {
            recommendView.setText(getResources().getString(2131952415, guideContent));
        }
    }

    /**
     * Null-safe lookup, so a screen opened without a tag simply hides all three cards.
     */
    private RecognitionTask getRecognitionTask(ERecognitionTaskType type) {
        return customAITag == null ? null : customAITag.getRecognitionTask(type);
    }

    /**
     * Logs the page-shown event on every call, then binds fixed-label, face and custom-label
     * cards; the custom-label card gets no recommend view, so only its result text is set.
     */
    private void showRecognitionTasks() {
        AnalyticsTracker.getInstance().logCameraEvent("ai_detect_multi_obj_page_show", null, null);

        bindTaskCard(ll_custom_ai_result_fixed_label, tv_custom_ai_result1, tv_custom_ai_recommend_fixed_label,
                getRecognitionTask(ERecognitionTaskType.FIXED_LABEL));
        bindTaskCard(ll_custom_ai_result_face, tv_custom_ai_result2, tv_custom_ai_recommend_face,
                getRecognitionTask(ERecognitionTaskType.FACE_RECOGNITION));
        bindTaskCard(ll_custom_ai_result_custom_label, tv_custom_ai_result3, null,
                getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL));
    }

    /**
     * Needs currCam; the camera is stored under the same cache key create reads from before either
     * next screen starts.
     */
    private void gotoFacePage() {
        if (currCam == null) {
            return;
        }

        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

        // True when any non-null entry in the active grant's rich-media service list reports
        // intelligent recognition; a missing grant, a null list or an empty list all give false,
        // and the result is written onto currCam before the screen is chosen.
        boolean hasIntelligentRecordingService = false;

        if (currCam.getActiveGrant() != null) {
            List<CloudRecordService> cloudRecordServices = currCam.getActiveGrant().getRichMediaServiceList();
            if (cloudRecordServices != null) {
                for (CloudRecordService cloudRecordService : cloudRecordServices) {
                    if (cloudRecordService == null) {
                        continue;
                    }
                    if (cloudRecordService.isIntelligentRecognition()) {
                        hasIntelligentRecordingService = true;
                        break;
                    }
                }
            }
        }

        currCam.setIntelligentCloudService(hasIntelligentRecordingService);

        // With the service the user goes to face management, with FLAG_ACTIVITY_NEW_TASK and the
        // tag id as guide label id (null without a tag); without it, to the introduction screen
        // with no extras.
        if (hasIntelligentRecordingService) {
            Intent i = new Intent(this, FaceManageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("extra_custom_ai_guide_label_id", getGuideLabelId());
            startActivity(i);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, FaceIntroduceActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sends the same guide label id extra key as gotoFacePage, passed through ActivityUtils as a
     * map of extras.
     */
    private void gotoIntelligentRecognition() {
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        Map<String, Object> params = new HashMap<>();
        params.put("extra_custom_ai_guide_label_id", getGuideLabelId());
        ActivityUtils.startActivityWithExtrasAndAnim(this, IntelligentRecognitionActivity.class, false, params, true);
    }

    /**
     * Must run after setContentView because it looks views up in the inflated layout; it sets the
     * title and hides a title-bar view by raw id before binding the cards.
     */
    private void initControl() {
        TextView titleText = findViewById(2131364186);
        titleText.setText(getResources().getString(2131952406));

        View titleActionView = findViewById(2131362071);
        titleActionView.setVisibility(View.GONE);

        showRecognitionTasks();
    }

    /**
     * RESULT_OK tells the caller to go on with the custom label itself; the transition set after
     * finish replaces the default closing animation.
     */
    private void continueWithCustomLabel() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
    }

    private String getGuideLabelId() {
        return customAITag == null ? null : customAITag.getId();
    }

    /**
     * Result code 1 marks giving up and is set before doBack so the caller receives it.
     */
    private void giveUpOptimization() {
        setResult(1);
        doBack();
    }
    /**
     * Returns silently without a camera or tag; with no custom label text there is nothing to
     * upload, so the screen closes as continueWithCustomLabel does.
     */
    private void submitCustomLabel() {
        if (null == currCam || customAITag == null) {
            return;
        }

        RecognitionTask customLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        String labelString = customLabelTask == null ? null : customLabelTask.getTarget();
        if (TextUtils.isEmpty(labelString)) {
            continueWithCustomLabel();
            return;
        }

        // The progress dialog cannot be cancelled, so the user waits until one of the two
        // callbacks hides it.
        showProgress();
        setProgressCancelable(false);
        if (requestQueue == null) {
            requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
        }
        RequestQueue queue = requestQueue;

        // The recognition host is the setting "zendevo.rekognition.url" or, without it, depends on the account's service zone
        String addr = System.getProperty("zendevo.rekognition.url", CommonUtils.isComZone() ? "https://rekognition.cloud.example" : "https://rekognition.cloud-cn.example");
        // The path is appended directly to the base, so a base given through the property must not
        // end with a slash.
        addr += "/rekognition/smart_service/submit_custom_label_v2";

        Map<String, String> params = new HashMap<>();
        params.put("userTag", Account.getInstance().getUserTag());
        params.put("mac", currCam.getMacAddr());
        params.put("customLabel", labelString);
        // uniqueCode and id are sent together and only when the tag's uniqueCode is non-empty;
        // otherwise the request carries just user tag, camera MAC and label.
        if (!TextUtils.isEmpty(customAITag.getUniqueCode())) {
            params.put("uniqueCode", customAITag.getUniqueCode());
            params.put("id", customAITag.getId());
        }

        // The image comes from the app cache and is null when no Bitmap is cached. Success returns
        // code 2 with the submitted label and goes back; failure hides progress, logs and shows a
        // toast, leaving the screen open.
        MultipartImageUploadRequest multipartImageUploadRequest = new MultipartImageUploadRequest(addr, params,
                "" + System.currentTimeMillis(),
                getSelectImage(),
                response -> {
                    hideProgress("");
                    Intent i = new Intent();
                    i.putExtra("submitted_custom_label", labelString);
                    setResult(2, i);
                    doBack();
                },
                error -> {
                    hideProgress("");
                    LogUtil.logError(TAG, "submit custom label failed");
                    ToastHelper.showToast(2131952386);
                });
        queue.add(multipartImageUploadRequest);
        // Logged as soon as the request is queued, before its outcome is known.
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_resub", null, currCam);
    }

    /**
     * True only when the custom label task's assessment is RECOGNIZABLE_NO_OPTIMIZATION and the
     * tag was not already auto-submitted; a missing task or assessment gives false, so the click
     * just continues.
     */
    private boolean isNeedSubmitDirectly() {
        if (customAITag == null) {
            return false;
        }
        RecognitionTask customLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        RecognitionAssessment customLabelAssessment = customLabelTask == null ? null : customLabelTask.getRecognitionAssessment();
        boolean needSubmitDirectly = customLabelAssessment != null
                && ERecognitionAssessmentStatus.RECOGNIZABLE_NO_OPTIMIZATION == customLabelAssessment.getAssessmentStatus()
                && !customAITag.isAutoSubmitted();
        return needSubmitDirectly;
    }

    /**
     * Returns the cached selected image, or null when the cache holds nothing or an object that is
     * not a Bitmap.
     */
    private Bitmap getSelectImage() {
        Object object = ZendevoApplication.getInstance().getCache("custom_ai_select_image", false);
        if (object instanceof Bitmap) {
            return (Bitmap) object;
        }
        return null;
    }

    /**
     * The camera is read before binding and the tag from the "custom_ai_flag" extra before
     * initControl, because initControl's card binding reads the tag.
     */
    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_custom_ai_optimization_result);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.customAITag = (CustomAITag) extras.getSerializable("custom_ai_flag");
        }
        initControl();
    }

    @Override
    public void destroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Four ids map to four actions; the continue action first checks isNeedSubmitDirectly and
     * uploads only in that case, otherwise closes with RESULT_OK. Any other id does nothing.
     */
    @OnClick({2131362069, 2131362031, 2131362005, 2131362053})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362053:
                gotoIntelligentRecognition();
                break;
            case 2131362069:
                giveUpOptimization();
                break;
            case 2131362005:
                gotoFacePage();
                break;
            case 2131362031:
                if (isNeedSubmitDirectly()) {
                    submitCustomLabel();
                } else {
                    continueWithCustomLabel();
                }
                break;
        }
    }

    /**
     * These three overrides only call through to the base class; this screen's setup is in create
     * and its cleanup in destroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back behaves like the give-up action and returns result code 1.
     */
    @Override
    public void onBackPressedCompat() {
        giveUpOptimization();
    }
}
