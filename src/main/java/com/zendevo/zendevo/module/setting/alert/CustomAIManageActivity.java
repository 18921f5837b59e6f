/*
 * Lets the user add or edit a camera's custom AI recognition label: a text description plus an
 * optional photo taken with the camera or picked from the gallery. A new label goes first to the
 * optimize endpoint, and its response decides the next step: the success panel right away, a
 * separate optimization result page, a prompt to use face or fixed-label recognition instead, or
 * an in-page failed or imprecise view with suggestions. From those failed views the save button
 * resubmits through the submit endpoint, and the back action either returns to the result page or
 * restores the text and image that were sent. The aiStatus field and the before/after content
 * snapshots decide which branch save and back take. The current camera and the selected bitmap
 * reach the next screen through the application cache, and the label itself travels as a
 * Serializable extra.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.log.LogUtil;
import app.request.CustomAILabelOptimizeEntity;
import app.request.CustomAILabelSwitchEntity;
import app.request.CustomAILabelSwitchRequest;
import app.request.RejectCustomLabelOptimizationRequest;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DensityUtils;
import app.util.TimeUtils;
import app.ui2.DiskBitmapCache;
import com.android.volley.toolbox.ImageLoader;
import app.volley.RequestQueueFactory;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import api.ApiResponse;
import api.ApiUrls;
import api.MultipartImageUploadRequest;
import api.RequestCallback;
import api.VolleyUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * One screen holds both the editing form (ll_custom_ai_manage) and the success panel
 * (ll_custom_ai_success) and switches between them by visibility; only the optimization result
 * page and the face and recognition setup screens are separate activities. The views listed on
 * onClick are routed to that single handler by ButterKnife.
 */
public class CustomAIManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code handed to the permission library for the CAMERA request; its outcome arrives
     * through the PermissionCallback, not through onActivityResult.
     */
    private static final int PERMISSIONS_CODE_CAMERA = 1;
    /**
     * Request codes that onActivityResult uses to tell the camera capture, the gallery pick and
     * the optimization result page apart.
     */
    private static final int REQUEST_CAMERA = 1001;

    private static final int REQUEST_GALLERY = 1002;
    private static final int REQUEST_PERMISSION_CAMERA = 2001;
    private static final int REQUEST_OPTIMIZATION_RESULT = 1003;
    /**
     * Extra that the optimization result page puts on its returned Intent, holding the label text
     * it submitted; read only together with RESULT_CUSTOM_LABEL_SUBMITTED.
     */
    public static final String EXTRA_SUBMITTED_CUSTOM_LABEL = "submitted_custom_label";
    /**
     * Result code 2 differs from RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1);
     * onActivityResult treats 1 as "restore the form" and 2 as "label was submitted".
     */
    public static final int RESULT_CUSTOM_LABEL_SUBMITTED = 2;
    /**
     * Views are filled by ButterKnife.bind in create(); several callbacks below check them for
     * null before use.
     */
    @BindView(R.id.tv_custom_ai_fail_title)
    TextView tv_custom_ai_fail_title;
    @BindView(R.id.tv_custom_ai_fail_reason)
    TextView tv_custom_ai_fail_reason;
    @BindView(R.id.tv_custom_ai_fail_suggestion)
    TextView tv_custom_ai_fail_suggestion;
    @BindView(R.id.et_custom_ai_content)
    EditText et_custom_ai_content;
    @BindView(R.id.tv_custom_ai_image_suggestion)
    TextView tv_custom_ai_image_suggestion;
    @BindView(R.id.tv_custom_ai_image_tip)
    TextView tv_custom_ai_image_tip;
    @BindView(R.id.tv_custom_ai_content_example)
    TextView tv_custom_ai_content_example;
    @BindView(R.id.iv_image_delete)
    ImageView iv_image_delete;
    @BindView(R.id.fl_custom_ai_image)
    FrameLayout fl_custom_ai_image;
    @BindView(R.id.iv_custom_ai_image)
    ImageView iv_custom_ai_image;
    @BindView(R.id.iv_custom_ai_fail_title)
    ImageView iv_custom_ai_fail_title;
    @BindView(R.id.ll_custom_ai_manage)
    View ll_custom_ai_manage;
    @BindView(R.id.ll_custom_ai_switch)
    View ll_custom_ai_switch;
    @BindView(R.id.ll_custom_ai_add_normal)
    View ll_custom_ai_add_normal;
    @BindView(R.id.ll_custom_ai_success)
    View ll_custom_ai_success;
    @BindView(R.id.ll_custom_ai_add_fail)
    View ll_custom_ai_add_fail;
    @BindView(R.id.tv_original_content)
    TextView tv_original_content;
    @BindView(R.id.tb_custom_ai_status)
    ToggleButton tb_custom_ai_status;
    @BindView(R.id.custom_ai_divide_line)
    View custom_ai_divide_line;
    @BindView(R.id.tv_custom_ai_success_label)
    TextView tv_custom_ai_success_label;
    @BindView(R.id.tv_custom_ai_success_name)
    TextView tv_custom_ai_success_name;
    @BindView(R.id.tv_operating_instructions)
    TextView tv_operating_instructions;
    @BindView(R.id.rl_custom_ai_add_optimize)
    View rl_custom_ai_add_optimize;
    @BindView(R.id.iv_loading_img)
    ImageView iv_loading_img;
    @BindView(R.id.btn_ai_label_save)
    Button btn_ai_label_save;
    private final String TAG = "CustomAIManageActivity";
    /**
     * Camera whose label is edited, read from the application cache in create(); while it is null,
     * submit, optimize and toggle requests are not sent.
     */
    private Camera currCam;
    /**
     * Set when the enable toggle request is sent, so leaving the page reports RESULT_OK even
     * without a successful add; cleared again by restoreInitialPageState.
     */
    private boolean isNeedUpdate;//是否需要更新UI
    /**
     * Image sent as the multipart part of the submit and optimize requests; null is allowed. Set
     * by the camera or gallery pick and by the remote image load, cleared by the delete icon.
     */
    private Bitmap selectBitmap;//选择的图片

    /**
     * Label being edited: taken from the intent extra in edit mode, then replaced by each optimize
     * or reject response, whose recognition tasks drive the result views.
     */
    private CustomAITag customAITag;
    /**
     * True when the page opened with an existing label; with aiStatus still null, save then
     * resubmits directly instead of running the optimize request.
     */
    private boolean isEditStatus = false;

    /**
     * Output URI given to the camera app; the capture is read back from this URI in
     * onActivityResult rather than from the returned Intent.
     */
    private Uri photoUri;

    /**
     * One dialog instance reused by showCustomAIOptimizationDialog; each call rewrites its texts,
     * visibility and listeners for the task passed in.
     */
    private Dialog aiOtimizationDialog; // 优化结果弹窗
    /**
     * Flow layout holding the three example checkboxes; its check listener copies the checked
     * box's text into the editor.
     */
    @BindView(R.id.fl_custom_ai_content)
    FlowLayout fl_custom_ai_content;
    @BindView(R.id.cb_example_1)
    CheckBox cb_example_1;
    @BindView(R.id.cb_example_2)
    CheckBox cb_example_2;
    @BindView(R.id.cb_example_3)
    CheckBox cb_example_3;
    /**
     * Snapshot of the form as opened, used by restoreInitialPageState when no pre-optimize
     * snapshot exists. initialBitmap is set by the asynchronous image load callback, so it stays
     * null until that load reports.
     */
    private Bitmap initialBitmap;
    private CustomAITag initialCustomAITag;
    private String initialContent;
    /**
     * Text and image captured just before the optimize request; restoring the form prefers them
     * over the initial values, and the text is also shown as the original label in the imprecise
     * view.
     */
    private String contentBeforeOptimize;
    private Bitmap bitmapBeforeOptimize;
    /**
     * Baseline that save compares the editor against in the failed views: the editor text when the
     * view was shown, an empty string after a suggestion was filled in, or the original label
     * after "use original" was tapped.
     */
    private String contentAfterOptimize;
    /**
     * Once true, rendering the imprecise view again keeps the editor text instead of replacing it
     * with the first suggestion; set after each render and by fillCustomLabelTarget.
     */
    private boolean isOptimizeResultRendered;
    /**
     * True after the optimization result page returned RESULT_OK; while the failed views are
     * shown, back then reopens that page instead of resetting the form.
     */
    private boolean isFromOptimizationResult;

    /**
     * Null while the form has not been evaluated; Success after an add or submit; NotPrecise or
     * Fail after showAddFailedView. The save and back handlers branch on it.
     */
    private AiStatus aiStatus;

    /**
     * Outcome shown on the page: Fail for a NOT_RECOGNIZABLE assessment, NotPrecise for any other
     * status that reaches showAddFailedView.
     */
    private enum AiStatus {
        Success,NotPrecise,Fail
    }

    /**
     * Puts a spinning loader over the image slot. The image is set INVISIBLE rather than GONE so
     * the frame keeps its size, and the frame gets a theme-dependent background (themeStyle 0
     * picks the first color). loadingStop undoes all of this.
     */
    @SuppressLint("NewApi")
    public void loadingStart(View iv) {
        fl_custom_ai_image.setBackgroundColor(Color.parseColor(AppGlobals.appSetting.themeStyle==0?"#E6EBF6":"#161620"));
        iv.setVisibility(View.VISIBLE);//使View可见
        iv_custom_ai_image.setVisibility(View.INVISIBLE);//隐藏图片
        //加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.appanim_loading);
        //LinearInterpolator为匀速插值器
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv.startAnimation(operatingAnim);//开始动画
    }

    /**
     * Clears the animation, hides the loader, shows the image slot again and resets the frame
     * background; a null view makes it do nothing.
     */
    public void loadingStop(View iv) {
        if (iv != null) {
            fl_custom_ai_image.setBackgroundColor(Color.TRANSPARENT);
            iv.setVisibility(View.GONE);//使View不可见
            iv.clearAnimation();//停止动画
            iv_custom_ai_image.setVisibility(View.VISIBLE);//显示图片
        }
    }

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        setContentView(R.layout.activity_custom_ai_manage);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Reads the cached image entry that openOptimizationResultPage stores, passing true where
     * create() passes false for the camera entry.
     */
    @Override
    public void destroy() {
        ZendevoApplication.getInstance().getCache(
                "custom_ai_select_image", true);
    }

    /**
     * Sets the title and the example-checkbox listener. If the intent carries a label under
     * custom_ai_flag, switches to edit mode: delete icon, enable toggle, save button enabled only
     * for status 1, the editor filled with the label, and the label image loaded remotely. Last,
     * it records the initial tag and editor text; the initial bitmap is recorded later by the load
     * callback.
     */
    private void initControl() {
        TextView textView = findViewById(R.id.tv_mainTitle);
        textView.setText(getResources().getString(R.string.tk_ai_recognize_label));
        // Checking an example replaces the whole editor text with that example's text, cursor at
        // the end.
        fl_custom_ai_content.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View parentView, int viewViewId) {
                CheckBox cb = ((CheckBox) parentView);
                setContentKeepCursorAtEnd((String) cb.getText());
            }
        });
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            customAITag = (CustomAITag) bundle.getSerializable("custom_ai_flag");
            if(customAITag!=null){
                findViewById(R.id.tv_btnRight).setVisibility(View.VISIBLE);
                // The delete icon is taken from a theme attribute, so it follows the current app
                // theme.
                TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.custom_ai_delete_icon});
                Drawable pressDrawable = typedArray.getDrawable(0);
                ((ImageView)findViewById(R.id.iv_btnRight)).setImageDrawable(pressDrawable);
                ll_custom_ai_switch.setVisibility(View.VISIBLE);
                // Status 1 means enabled; both the toggle and the save button follow it, so a
                // disabled label cannot be resubmitted until it is enabled again.
                boolean enabled = customAITag.getStatus() == 1;
                tb_custom_ai_status.setChecked(enabled);
                if(btn_ai_label_save != null){
                    btn_ai_label_save.setEnabled(enabled);
                    btn_ai_label_save.setText(R.string.tk_cloud_analytics_dialog_right);
                }
                isEditStatus = true;
                setContentKeepCursorAtEnd(customAITag.getCustomLabel());
                if(!TextUtils.isEmpty(customAITag.getImgUrl())){
                    loadingStart(iv_loading_img);
                    // A fresh request queue and a disk-cached ImageLoader are created for this one
                    // load.
                    RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
                    // 创建图片加载器实例
                    ImageLoader imageLoader = new ImageLoader(requestQueue, new DiskBitmapCache());
                    // 图片 URL
                    String imageUrl = customAITag.getImgUrl();
                    // 加载图片
                    imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer container, boolean b) {
                            // Volley's ImageLoader may call onResponse first with an empty
                            // container when the image is not cached and again once the bitmap
                            // arrives, so selectBitmap and initialBitmap can be null for a moment;
                            // the loader is only stopped once a bitmap is present.
                            selectBitmap = container.getBitmap();
                            initialBitmap = selectBitmap;
                            if (selectBitmap != null && iv_custom_ai_image != null) {
                                iv_custom_ai_image.setImageBitmap(selectBitmap);
                                if(iv_image_delete != null){
                                    iv_image_delete.setVisibility(View.VISIBLE);
                                }
                                loadingStop(iv_loading_img);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On failure only the spinner stops; the image slot stays empty and
                            // selectBitmap keeps its previous value.
                            loadingStop(iv_loading_img);
                        }
                    });
                }

            }
        }
        if(currCam!=null){
            // Success panel caption is the current time as HH:mm:ss, two spaces, then the device
            // name, e.g. "09:15:02  Garage".
            tv_custom_ai_success_name.setText(TimeUtils.format("HH:mm:ss")+"  "+currCam.getDeviceName());
        }
        // Captured after the label text is set, so in edit mode initialContent is the existing
        // label and in add mode it is the empty editor text.
        initialCustomAITag = customAITag;
        initialContent = et_custom_ai_content.getText().toString();
    }

    @Override
    @OnClick({R.id.btn_ai_label_complete,R.id.iv_btnLeft,R.id.btn_ai_label_save,R.id.tv_btnRight,R.id.iv_image_delete,R.id.rl_custom_ai_add_image_layout,R.id.tb_custom_ai_status,
            R.id.tv_custom_ai_lean_more_good_image,R.id.tv_use_original_label
    })
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ai_label_complete) {
            // Complete button on the success panel; the transition set right after finish()
            // animates this exit.
            setResult(Activity.RESULT_OK);
            finish();
            overridePendingTransition(R.anim.callanim_center_out, R.anim.callanim_right_out);
        } else if (id == R.id.iv_btnLeft) {
            // In the failed views the back arrow goes back one step instead of closing the page.
            if (isNeedLeaveConfirm()) {
                showLeaveConfirmDialog();
                return;
            }
            leaveManagePage();
        } else if (id == R.id.btn_ai_label_save) {
            if(aiStatus == null){
                if(isEditStatus){
                    commitAIFlag(false);
                } else {
                    firstOptimizeAIFlag();
                }
            } else if(aiStatus == AiStatus.Success){
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Example: after an imprecise result fills the editor with a suggestion,
                // contentAfterOptimize is empty, so any non-empty text counts as changed and is
                // submitted without the dialog.
                if (isContentChangedAfterOptimize()) {
                    commitAIFlag(false);
                } else {
                    showSubmitConfirmDialog();
                }
            }
        } else if (id == R.id.tv_btnRight) {
            showDeleteAIFlagDialog();
        } else if (id == R.id.iv_image_delete) {
            // Removing the image clears both the preview and selectBitmap, so the next request
            // carries no image.
            if(iv_custom_ai_image != null){
                iv_custom_ai_image.setImageBitmap(null);
            }
            if(iv_image_delete != null){
                iv_image_delete.setVisibility(View.GONE);
            }
            selectBitmap = null;
        } else if (id == R.id.rl_custom_ai_add_image_layout || id == R.id.iv_custom_ai_image) {
            showPickDialog();
        }else if (id == R.id.tb_custom_ai_status) {
            // The ToggleButton has already flipped when the click arrives, so checked sends status
            // 1 (enable) and unchecked sends 2. isNeedUpdate is set before the request, so leaving
            // reports RESULT_OK whether or not the request succeeds.
            if (currCam != null) {
                CustomAITag customAITag = this.customAITag;
                if (customAITag != null) {
                    isNeedUpdate = true;
                    setCustomAILabelSwitch(customAITag.getId(),
                            !tb_custom_ai_status.isChecked() ? 2 : 1);
                }
            }
        }else if (id == R.id.tv_custom_ai_lean_more_good_image) {
            AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_how_to_use",null,currCam);
            // Opens the FAQ page whose URL depends on the zone check.
            Map<String, String> params = new HashMap<>();
            params.put("redirectUrl", ApiUrls.getAiCustomDetectFaqUrl(CommonUtils.isComZone()));
            ActivityUtils.startActivityWithExtras(this, CustomAIDetectionIntroduceActivity.class, false, params);
        } else if (id == R.id.tv_use_original_label) {
            AnalyticsTracker.getInstance().logCameraEvent("ai_detect_ai_opt_page_click_use_original", null, null);
            // Puts the pre-optimize text back in the editor and makes it the baseline, so tapping
            // save right after goes through the resubmit confirmation.
            contentAfterOptimize = tv_original_content.getText().toString();
            setContentKeepCursorAtEnd(tv_original_content.getText().toString());
        }
    }

    /**
     * Bottom sheet with camera, gallery and cancel; each option dismisses the sheet before acting,
     * and the picked image comes back through onActivityResult.
     */
    private void showPickDialog() {
        BottomSheetDialog dialog = showBottomDialog(R.layout.alert_photo_picker);
        RadioButton rdCamera = (RadioButton) dialog.findViewById(R.id.rb_take_camera);
        RadioButton rdGallery = (RadioButton) dialog.findViewById(R.id.rb_take_gallery);
        RadioButton rdCancle = (RadioButton) dialog.findViewById(R.id.rb_cancle);

        rdCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkCameraPermissionAndTakePhoto();
            }
        });
        rdGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGallery();
            }
        });
        rdCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Launches the capture app only when one resolves the intent; otherwise nothing happens. The
     * FileProvider authority is the package name plus ".provider" and must match the provider
     * declared in the manifest.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Builds a path in the app's external Pictures directory named IMG_, a yyyyMMdd_HHmmss
     * timestamp and .jpg; two captures within the same second get the same name. The file is not
     * created here; the camera app writes to it.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return new File(storageDir, "IMG_" + timeStamp + ".jpg");
    }

    // 处理拍照、相册选择及优化结果页的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera result is read from the saved photoUri; the gallery result comes as
                // the URI in the returned Intent.
                showImageFromUri(photoUri);
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                Uri selectedImage = data.getData();
                showImageFromUri(selectedImage);
            } else if (requestCode == REQUEST_OPTIMIZATION_RESULT) {
                // Result page accepted: the editor takes the custom label task's target and the
                // assessment is rendered on this page; the flag lets back reopen the result page.
                isFromOptimizationResult = true;
                fillCustomLabelTarget();
                showCustomLabelResult();
            }
        }
        if (requestCode == REQUEST_OPTIMIZATION_RESULT && RESULT_FIRST_USER == resultCode) {
            // RESULT_FIRST_USER (1) from the result page resets the form to the text and image
            // that were sent for optimization.
            restoreInitialPageState();
        }
        if (requestCode == REQUEST_OPTIMIZATION_RESULT && RESULT_CUSTOM_LABEL_SUBMITTED == resultCode) {
            // The returned Intent may be null or carry no label, in which case the editor keeps
            // its text and only the success panel is shown.
            String customLabel = data == null ? null : data.getStringExtra(EXTRA_SUBMITTED_CUSTOM_LABEL);
            if (!TextUtils.isEmpty(customLabel)) {
                setContentKeepCursorAtEnd(customLabel);
            }
            showAddSuccessView();
        }
    }

    /**
     * Builds and shows a full-width two-button dialog with the given title, message and button
     * texts. No click listeners are attached; callers look the buttons up by the same ids and add
     * their own.
     */
    private Dialog createConfirmDialog(int titleRes, int contentRes, int cancelRes, int okRes) {
        Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.camera_two_button_dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            windowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);
        }
        // The dialog is shown first and its views filled afterwards; findViewById works once
        // setContentView has run.
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.camera_dialog_title);
        TextView content = (TextView) dialog.findViewById(R.id.camera_dialog_content);
        TextView no = (TextView) dialog.findViewById(R.id.camera_dialog_btn_cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.camera_dialog_btn_ok);
        title.setText(titleRes);
        content.setVisibility(View.VISIBLE);
        content.setText(contentRes);
        no.setText(cancelRes);
        yes.setText(okRes);
        return dialog;
    }

    /**
     * Shown from the failed views when the editor text still equals the baseline; only the confirm
     * button sends anything.
     */
    private void showSubmitConfirmDialog() {
        Dialog dialog = createConfirmDialog(R.string.tk_ai_recognize_text_submit_new_recognization,
                R.string.tk_ai_recognize_text_submit_new_recognization_tip, R.string.tk_dialog_button_label_cancel, R.string.tk_dialog_button_label_Resubmit);
        TextView no = dialog.findViewById(R.id.camera_dialog_btn_cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.camera_dialog_btn_ok);

        // Resubmit submits the current text and image without the priority flag.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                commitAIFlag(false);
            }
        });
    }

    /**
     * Reuses the two-button layout but sets only the title and the confirm text; the message and
     * the cancel text keep their layout defaults.
     */
    private void showDeleteAIFlagDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.setContentView(R.layout.camera_two_button_dialog);
        dialog.show();
        TextView no = dialog.findViewById(R.id.camera_dialog_btn_cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.camera_dialog_btn_ok);
        yes.setText(R.string.tk_optimization_button_delete_ai_label);
        TextView title = (TextView) dialog.findViewById(R.id.camera_dialog_title);
        title.setText(R.string.tk_ai_recognize_text_delete_new_recognization);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteAIFlag();
            }
        });
    }

    /**
     * Sends a request built from the label id alone; on success the page closes with RESULT_OK, on
     * failure only the failure text is passed to the progress hide. Without a loaded label nothing
     * is sent.
     */
    private void deleteAIFlag() {
        if (customAITag != null) {
            showProgress();
            CustomAILabelSwitchEntity request = new CustomAILabelSwitchEntity(customAITag.getId());
            VolleyUtil.getInstance().addRequest(
                    VolleyUtil.createJsonRequest(
                            new RequestCallback() {
                                @Override
                                public void onResponseSucceed(ApiResponse response, Object flag) {
                                    hideProgress("");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onResponseFailed(ApiResponse response, int rcode, String msg) {
                                    hideProgress(R.string.mobile_set_failed);
                                }
                            },
                            request
                    ).build()
            );
        }
    }

    /**
     * Requests CAMERA with a rationale naming the app; a denial shows a second rationale about the
     * disabled permission, and a grant opens the camera.
     */
    private void checkCameraPermissionAndTakePhoto() {
        final PermissionRequest request = PermissionRequest.create();
        request.setRequestCode(PERMISSIONS_CODE_CAMERA)
                .setRationale(new PermissionRationale(getString(R.string.tk_authority_dialog_title), "“" + getString(R.string.app_name_cn) + "”" + getString(R.string.tk_authority_dialog_content_camera)))
                .setRequireGranted(true)
                .setPermission(Manifest.permission.CAMERA)
                .setCallback(new PermissionCallback() {
                    @Override
                    public boolean onPermissionDenied(int i, List<String> deniedPermissions) {
                        if (request != null) {
                            request.showRationale(new PermissionRationale(getString(R.string.tk_authority_dialog_permission_disabled_title), "“" + getString(R.string.app_name_cn) + "”" + getString(R.string.tk_authority_dialog_permission_disabled_content)));
                        }
                        return true;
                    }

                    @Override
                    public void onPermissionGranted(int i) {
                        super.onPermissionGranted(i);
                        openCamera();
                    }
                });
        request.request();
    }

    /**
     * ACTION_PICK over external images; the chosen item comes back as data.getData() under
     * REQUEST_GALLERY.
     */
    private void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_GALLERY);
    }

    /**
     * Opens the URI twice because decodeStream consumes its stream and ExifInterface needs its own
     * stream from the start. The decoded bitmap is rotated by the EXIF orientation before it
     * becomes selectBitmap and the preview. A missing file is only logged; any other read error is
     * rethrown as a RuntimeException.
     */
    private void showImageFromUri(Uri imageUri) {
        if (imageUri != null) {
            try (InputStream decodeInput = getContentResolver().openInputStream(imageUri);
                 InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(decodeInput);
                if (inputStream != null) {
                    // 按 EXIF 方向旋转图片
                    ExifInterface exif = new ExifInterface(inputStream);
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Bitmap bmp = BitmapUtils.rotateByExif(orientation, bitmap);
                    selectBitmap = bmp;
                    if(iv_custom_ai_image!=null){
                        iv_custom_ai_image.setImageBitmap(bmp);
                    }
                    if(iv_image_delete != null){
                        iv_image_delete.setVisibility(View.VISIBLE);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Validates the trimmed text (not empty, at most 200 characters, no emoji), then posts the
     * user tag, camera MAC, untrimmed editor text and optional image to the submit endpoint. The
     * label's unique code and id are added only when the tag has a unique code. On success the
     * success panel is shown unless isPriority is true; every call in this class passes false.
     */
    private void commitAIFlag(boolean isPriority) {
        if (currCam == null) {
            return;
        }
        String content = et_custom_ai_content.getText().toString().trim();
        // 内容非空
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showTip(R.string.tk_alert_message_title_label_text_empty);
            return;
        }
        // 字数限制
        if (content.length() > 200) {
            ToastHelper.showTip(R.string.tk_description_of_more_than_200_characters);
            return;
        }
        // 表情校验
        if (CommonUtils.containsEmoji(content)) {
            ToastHelper.showTip(R.string.tk_emoji_cannot_be_entered);
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("ai_detect_ai_opt_page_click_submit",null,null);

        showProgress();
        // The user cannot dismiss the progress; only the response listeners hide it.
        setProgressCancelable(false);
        // 请求队列
        RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
        // The endpoint base comes from the system property zendevo.rekognition.url when it is set,
        // otherwise from the zone check.
        String urlPrefix = System.getProperty("zendevo.rekognition.url", CommonUtils.isComZone() ? "https://rekognition.camvendor.example" : "https://rekognition-cn.camvendor.example");
        String resubmitCustomLabelUrl = urlPrefix + "/rekognition/smart_service/submit_custom_label_v2";
        Map<String, String> params = new HashMap<>();
        params.put("userTag", Account.getInstance().getUserTag());
        params.put("mac", currCam.getMacAddr());
        params.put("customLabel", et_custom_ai_content.getText().toString());
        if (customAITag!=null && !TextUtils.isEmpty(customAITag.getUniqueCode())){
            params.put("uniqueCode", customAITag.getUniqueCode());
            params.put("id",customAITag.getId());
        }
        Map<String, String> requestParams = params;
        final boolean skipSuccessPage = isPriority;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress("");
                if (!skipSuccessPage) {
                    showAddSuccessView();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress("");
                LogUtil.logError("VolleyError", error.getMessage());
                ToastHelper.showToast(R.string.tk_ai_recognize_text_request_failed);
            }
        };

        // The third argument is the current time in milliseconds as a string; selectBitmap may be
        // null here.
        MultipartImageUploadRequest postRequest = new MultipartImageUploadRequest(resubmitCustomLabelUrl, requestParams, System.currentTimeMillis() + "", selectBitmap, listener, errorListener);
        // 发送请求
        requestQueue.add(postRequest);
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_resub",null,currCam);
    }

    /**
     * Runs the same validation as commitAIFlag, snapshots the text and image, then posts them to
     * the optimize endpoint. aiOptimizeEnabled is false only when the text equals a checked
     * example and no image is selected. The response picks the next screen.
     */
    private void firstOptimizeAIFlag() {
        if (currCam == null) {
            return;
        }
        String content = et_custom_ai_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showTip(R.string.tk_alert_message_title_label_text_empty);
            return;
        }
        if (content.length() > 200) {
            ToastHelper.showTip(R.string.tk_description_of_more_than_200_characters);
            return;
        }
        if (CommonUtils.containsEmoji(content)) {
            ToastHelper.showTip(R.string.tk_emoji_cannot_be_entered);
            return;
        }

        // Snapshot taken before the request so that restoreInitialPageState can bring back exactly
        // what was sent.
        contentBeforeOptimize = content;
        bitmapBeforeOptimize = selectBitmap;
        isOptimizeResultRendered = false;
        isFromOptimizationResult = false;
        showProgress(R.string.tk_AI_custom_high_speed_training);
        setProgressCancelable(false);
        // 请求队列
        RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());

        String urlPrefix = System.getProperty("zendevo.rekognition.url", CommonUtils.isComZone() ? "https://rekognition.camvendor.example" : "https://rekognition-cn.camvendor.example");
        String createCustomLabelOptimizeUrl = urlPrefix + "/rekognition/smart_service/optimize_custom_label_v2";
        // A raw map lets the boolean aiOptimizeEnabled sit beside the string values; the same map
        // is then passed on as Map<String, String>.
        Map params = new HashMap<>();
        params.put("userTag", Account.getInstance().getUserTag());
        params.put("mac", currCam.getMacAddr());
        params.put("customLabel", et_custom_ai_content.getText().toString());
        params.put("aiOptimizeEnabled", !isContentFromExampleCheckBox());
        if (customAITag!=null && !TextUtils.isEmpty(customAITag.getUniqueCode())){
            // 优化接口暂不携带 uniqueCode
        }
        Map<String, String> requestParams = params;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgress("");
                // The parsed response replaces customAITag. Auto-submitted with at most one task
                // shows success; more than one task opens the result page; otherwise a dialog
                // opens for each fixed-label or face task present, then any custom label
                // assessment is rendered. A null parse leaves the page as it was.
                customAITag = CustomAILabelOptimizeEntity.parseTag(response);
                if (customAITag != null) {
                    if (customAITag.isAutoSubmitted() && customAITag.getRecognitionTasks().size() <= 1) { //可直接添加AI和tag
                        showAddSuccessView();
                    } else {
                        if (customAITag.getRecognitionTasks().size() > 1) { // 显示优化页
                            openOptimizationResultPage(false);//打开结果页
                        } else {
                            //其他显示弹窗
                            RecognitionTask fixedLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.FIXED_LABEL);
                            if (fixedLabelTask != null) {
                                // Both calls use the shared aiOtimizationDialog, so when both
                                // tasks are present the face configuration is the one left
                                // showing.
                                showCustomAIOptimizationDialog(fixedLabelTask);
                            }
                            // 人脸识别弹框
                            RecognitionTask faceRecognitionTask = customAITag.getRecognitionTask(ERecognitionTaskType.FACE_RECOGNITION);
                            if (faceRecognitionTask != null) {
                                showCustomAIOptimizationDialog(faceRecognitionTask);
                            }
                            // 显示自定义标签的评估结果
                            showCustomLabelResult();
                        }
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress("");
                LogUtil.logError("VolleyError", error.getMessage());
                ToastHelper.showToast(R.string.tk_ai_recognize_text_request_failed);
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_adfailed", null, currCam);
            }
        };

        MultipartImageUploadRequest postRequest = new MultipartImageUploadRequest(createCustomLabelOptimizeUrl, requestParams, System.currentTimeMillis() + "", selectBitmap, listener, errorListener);
        // 发送请求
        requestQueue.add(postRequest);
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_add", null, currCam);
    }

    /**
     * UNKNOW (no custom label assessment) leaves the page unchanged; RECOGNIZABLE_NO_OPTIMIZATION
     * shows success; every other status goes to the failed view.
     */
    private void showCustomLabelResult() {
        ERecognitionAssessmentStatus status = getAssessmentStatus();
        if (ERecognitionAssessmentStatus.UNKNOW == status) {
            return;
        }
        if (ERecognitionAssessmentStatus.RECOGNIZABLE_NO_OPTIMIZATION == status) {
            showAddSuccessView();
        } else {
            showAddFailedView(customAITag);
        }
    }

    /**
     * Switches to the success panel with the editor text as the label and hides the delete action;
     * aiStatus Success makes save and back close with RESULT_OK.
     */
    private void showAddSuccessView() {
        aiStatus = AiStatus.Success;
        ll_custom_ai_manage.setVisibility(View.GONE);
        ll_custom_ai_success.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_btnRight).setVisibility(View.GONE);
        tv_custom_ai_success_label.setText(et_custom_ai_content.getText());
        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_adsuc", null, currCam);
    }

    /**
     * Turns the form into the failed layout, hiding the examples and the normal add section.
     * NOT_RECOGNIZABLE sets Fail and shows the reason, suggested descriptions as checkboxes and
     * any image hint. Any other status sets NotPrecise, shows the original label and fills the
     * editor with the first suggestion. A null tag does nothing.
     */
    private void showAddFailedView(CustomAITag customAITag) {
        if (customAITag != null) {
            AnalyticsTracker.getInstance().logCameraEvent("ai_detect_ai_opt_page_show", null, null);
            ll_custom_ai_manage.setVisibility(View.VISIBLE);
            ll_custom_ai_success.setVisibility(View.GONE);
            fl_custom_ai_content.setVisibility(View.GONE);
            ll_custom_ai_add_fail.setVisibility(View.VISIBLE);
            ll_custom_ai_add_normal.setVisibility(View.GONE);
            tv_custom_ai_fail_suggestion.setVisibility(View.VISIBLE);
            custom_ai_divide_line.setVisibility(View.VISIBLE);
            tv_custom_ai_content_example.setVisibility(View.GONE);
            // Baseline for isContentChangedAfterOptimize, taken before any suggestion is written
            // into the editor.
            contentAfterOptimize = et_custom_ai_content.getText().toString();
            RecognitionAssessment recognitionAssessment = getCustomLabelAssessment();
            if (ERecognitionAssessmentStatus.NOT_RECOGNIZABLE == getAssessmentStatus()) { // 无法识别
                aiStatus = AiStatus.Fail;
                btn_ai_label_save.setText(R.string.tk_cloud_analytics_dialog_right);
                tv_custom_ai_fail_title.setText(R.string.tk_ai_recognize_text_not_recognized);
                iv_custom_ai_fail_title.setBackgroundResource(R.drawable.ic_custom_ai_add_warn);
                tv_custom_ai_fail_suggestion.setText(R.string.tk_ai_recognize_text_optimize_suggestion);
                if (recognitionAssessment != null) {
                    if (!TextUtils.isEmpty(recognitionAssessment.getReason())) {
                        tv_custom_ai_fail_reason.setText(recognitionAssessment.getReason());
                    }
                    showSuggestedDescriptions(recognitionAssessment.getSuggestedDescriptions());
                    if (!TextUtils.isEmpty(recognitionAssessment.getImageSuggestion())) {
                        tv_custom_ai_image_suggestion.setVisibility(View.VISIBLE);
                        tv_custom_ai_image_suggestion.setText(recognitionAssessment.getImageSuggestion());
                    }
                }
            } else { // 不精准
                aiStatus = AiStatus.NotPrecise;
                btn_ai_label_save.setText(R.string.tk_cloud_analytics_dialog_right);
                tv_custom_ai_fail_title.setText(R.string.tk_ai_recognize_text_not_precise);
                tv_custom_ai_fail_suggestion.setText(R.string.tk_ai_recognize_text_optimize_not_precise_suggestion);
                iv_custom_ai_fail_title.setBackgroundResource(R.drawable.ic_custom_ai_add);
                rl_custom_ai_add_optimize.setVisibility(View.VISIBLE);
                // The original label is the pre-optimize text, or the current editor text when
                // there is no snapshot.
                tv_original_content.setText(TextUtils.isEmpty(contentBeforeOptimize)?et_custom_ai_content.getText().toString():contentBeforeOptimize);
                if (recognitionAssessment != null) {
                    if (!TextUtils.isEmpty(recognitionAssessment.getReason())) {
                        tv_custom_ai_fail_reason.setText(recognitionAssessment.getReason());
                    }
                    // 优化结果填充到编辑框中
                    String[] suggestedDescriptions = recognitionAssessment.getSuggestedDescriptions();
                    if (suggestedDescriptions != null && suggestedDescriptions.length > 0 && !TextUtils.isEmpty(suggestedDescriptions[0])) {
                        // Only the first render writes the suggestion, so returning to this view
                        // keeps what the user has typed since.
                        if (!isOptimizeResultRendered) {
                            setContentKeepCursorAtEnd(suggestedDescriptions[0]);
                        }
                        // An empty baseline makes any non-empty editor text count as changed, so
                        // save submits without the confirmation dialog.
                        contentAfterOptimize = "";
                    }else {
                        // Without a usable first suggestion the "use original" row is hidden.
                        rl_custom_ai_add_optimize.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(recognitionAssessment.getImageSuggestion())) {
                        tv_custom_ai_image_suggestion.setVisibility(View.VISIBLE);
                        tv_custom_ai_image_suggestion.setText(recognitionAssessment.getImageSuggestion());
                    }
                }
            }
            isOptimizeResultRendered = true;
            AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_adfailed", null, currCam);
            tv_operating_instructions.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the shared dialog for one task: face tasks offer face management, other tasks
     * offer enabling fixed-label recognition and show the task selection layout. Confirm opens the
     * matching setup screen; the other button rejects the suggested optimization on the server and
     * renders what the response returns. A null task does nothing.
     */
    private void showCustomAIOptimizationDialog(RecognitionTask task) {
        if (task == null) {
            return;
        }
        if (aiOtimizationDialog == null) {
            aiOtimizationDialog = new Dialog(this, R.style.MyDialogTheme);
            aiOtimizationDialog.setContentView(R.layout.alert_custom_ai_optimize_result_dialog);
            final Window window = aiOtimizationDialog.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                windowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(windowParams);
            }
            aiOtimizationDialog.setCancelable(true);
            aiOtimizationDialog.setCanceledOnTouchOutside(true);
        }
        final TextView titleView = (TextView) aiOtimizationDialog.findViewById(R.id.alert_ok_btn);
        final TextView cancelView = (TextView) aiOtimizationDialog.findViewById(R.id.alert_cancel_btn);
        final TextView taskNameTv = (TextView) aiOtimizationDialog.findViewById(R.id.tv_camera_status);
        final ImageView iconImage = (ImageView) aiOtimizationDialog.findViewById(R.id.iv_other_status);
        final TextView textContentView = (TextView) aiOtimizationDialog.findViewById(R.id.tv_phone_status);

        final TextView textRemindView = (TextView) aiOtimizationDialog.findViewById(R.id.tv_operation_remind);
        final LinearLayout taskSelectLayout = (LinearLayout) aiOtimizationDialog.findViewById(R.id.ll_task_select);
        if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION){
            iconImage.setImageResource(R.drawable.ic_ai_face_dialog_icon);
            textContentView.setText(R.string.tk_whether_to_create_human_face_optimize);
            titleView.setText(R.string.tk_optimization_button_goto_face_manage);
            textRemindView.setVisibility(View.VISIBLE);
            taskSelectLayout.setVisibility(View.GONE);
            AnalyticsTracker.getInstance().logCameraEvent("ai_detect_face_mgr_popup_show", null, null);
        } else {
            titleView.setText(R.string.tk_ai_title_start);
            textContentView.setText(R.string.tk_custom_ai_enable_fixed_task_desc);
            textRemindView.setVisibility(View.GONE);
            textContentView.setVisibility(View.VISIBLE);
            taskSelectLayout.setVisibility(View.VISIBLE);
            iconImage.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ai_detect_logo_dialog : R.drawable.ai_detect_logo_dialog_night);
            AnalyticsTracker.getInstance().logCameraEvent("ai_detect_fixed_tag_popup_show", null, null);
        }
        // Task line shows the name from getRecommendName, which falls back to an empty string.
        taskNameTv.setText(getResources().getString(R.string.tk_custom_ai_enable_fixed_task_name, getRecommendName(task)));
        // 启用功能
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiOtimizationDialog != null) {
                    aiOtimizationDialog.dismiss();
                }

                if (currCam == null) {
                    return;
                }
                // The camera is put back in the application cache before any setup screen is
                // started.
                ZendevoApplication.getInstance().putCache(
                        "global_current_camera", currCam);
                String id = customAITag == null ? null : customAITag.getId();
                // 如果是人脸识别任务
                if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_face_mgr_popup_click_add", null, null);

                    // The face management screen opens only if the camera's active grant has a
                    // rich media service with intelligent recognition; the result is also stored
                    // on the camera. Otherwise the face introduction screen opens.
                    boolean isIntelligentCloudService = false;
                    if (currCam.getActiveGrant() != null) {
                        List<CloudRecordService> richMediaServiceList = currCam.getActiveGrant().getRichMediaServiceList();
                        if (richMediaServiceList != null) {
                            for (CloudRecordService richMediaService : richMediaServiceList) {
                                if (richMediaService != null && richMediaService.isIntelligentRecognition()) {
                                    isIntelligentCloudService = true;
                                    break;
                                }
                            }
                        }
                    }
                    currCam.setIntelligentCloudService(isIntelligentCloudService);
                    if (isIntelligentCloudService) { // 购买了智能云服务
                        Intent intent = new Intent(CustomAIManageActivity.this, FaceManageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("extra_custom_ai_guide_label_id", id);
                        startActivity(intent);

                    } else { // 未购买智能云服务
                        Intent intent = new Intent();
                        intent.setClass(CustomAIManageActivity.this, FaceIntroduceActivity.class);
                        startActivity(intent);
                    }
                } else {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_fixed_tag_popup_click_enable", null, null);
                    Map<String, String> params = new HashMap<>();
                    params.put("extra_custom_ai_guide_label_id",id);
                    ActivityUtils.startActivityWithExtrasAndAnim(CustomAIManageActivity.this, IntelligentRecognitionActivity.class, false, params, true);
                }

            }
        });
        // 以后提示
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiOtimizationDialog != null) {
                    aiOtimizationDialog.dismiss();
                }

                // The reject request needs the label id and the camera MAC, so it is skipped when
                // either object is missing.
                if (customAITag == null || currCam == null) {
                    return;
                }

                // 如果是人脸识别任务
                if (task.getTaskType() == ERecognitionTaskType.FACE_RECOGNITION) {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_face_mgr_popup_click_continue", null, null);
                } else {
                    AnalyticsTracker.getInstance().logCameraEvent("ai_detect_fixed_tag_popup_click_continue", null, null);
                }

                showProgress(R.string.tk_AI_custom_high_speed_training);
                RejectCustomLabelOptimizationRequest requestParam = new RejectCustomLabelOptimizationRequest(customAITag.getId(), currCam.getMacAddr());
                VolleyUtil.getInstance().addRequest(
                        VolleyUtil.createJsonRequest(
                                new RequestCallback() {
                                    @Override
                                    public void onResponseSucceed(ApiResponse response, Object flag) {
                                        // 隐藏加载框
                                        hideProgress("");
                                        // The callback's flag carries the parsed tag, which
                                        // replaces customAITag; auto-submitted goes straight to
                                        // success, otherwise the custom label assessment decides
                                        // the view.
                                        customAITag = (CustomAITag) flag;
                                        if (customAITag != null) {
                                            if (customAITag.isAutoSubmitted()) { //可直接添加AI和tag
                                                showAddSuccessView();
                                            }else {
                                                showCustomLabelResult();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onResponseFailed(ApiResponse response, int rcode, String msg) {
                                        hideProgress("");
                                        if (aiOtimizationDialog != null) {
                                            aiOtimizationDialog.dismiss();
                                        }
                                        ToastHelper.showToast(R.string.tk_ai_recognize_text_request_failed);
                                    }
                                },
                                requestParam
                        )
                                .build()
                );
            }
        });

        aiOtimizationDialog.show();

    }

    /**
     * Resets the three example boxes to their built-in texts and icons, unchecked and visible,
     * undoing showSuggestedDescriptions, which swaps the texts and removes the icons. Index i gets
     * text i and icon i.
     */
    private void restoreExampleCheckBoxes() {
        int[] exampleTexts = new int[]{R.string.tk_ai_recognize_text_example_1,
                R.string.tk_ai_recognize_text_example_2, R.string.tk_ai_recognize_text_example_3};
        CheckBox[] checkBoxes = new CheckBox[]{cb_example_1, cb_example_2, cb_example_3};
        int[] exampleIcons = new int[]{R.drawable.ic_custom_ai_example_a,
                R.drawable.ic_custom_ai_example_c, R.drawable.ic_custom_ai_example_b};
        for (int i = 0; i < checkBoxes.length; i++) {
            CheckBox checkBox = checkBoxes[i];
            if (checkBox != null) {
                checkBox.setText(exampleTexts[i]);
                checkBox.setChecked(false);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setCompoundDrawablesWithIntrinsicBounds(exampleIcons[i], 0, 0, 0);
            }
        }
        fl_custom_ai_content.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the page to the plain add form: clears status, snapshots and flags, restores the
     * initial tag, hides the failed and success layouts, restores the examples, puts back the text
     * and image that were sent, and restyles the image tip.
     */
    private void restoreInitialPageState() {
        // Both snapshots are read before the fields are cleared below.
        String pendingContent = contentBeforeOptimize;
        Bitmap pendingBitmap = bitmapBeforeOptimize;
        aiStatus = null;
        customAITag = initialCustomAITag;
        isNeedUpdate = false;
        contentAfterOptimize = null;
        contentBeforeOptimize = null;
        bitmapBeforeOptimize = null;
        isOptimizeResultRendered = false;
        isFromOptimizationResult = false;
        ll_custom_ai_add_fail.setVisibility(View.GONE);
        rl_custom_ai_add_optimize.setVisibility(View.GONE);
        tv_custom_ai_fail_suggestion.setVisibility(View.GONE);
        tv_custom_ai_image_suggestion.setVisibility(View.GONE);
        custom_ai_divide_line.setVisibility(View.GONE);
        ll_custom_ai_manage.setVisibility(View.VISIBLE);
        ll_custom_ai_success.setVisibility(View.GONE);
        ll_custom_ai_add_normal.setVisibility(View.VISIBLE);
        tv_operating_instructions.setVisibility(View.VISIBLE);
        btn_ai_label_save.setText(R.string.tk_quick_training_of_optimization_results);
        restoreExampleCheckBoxes();
        // Text fallback order is the pre-optimize snapshot, then the text at open time, then an
        // empty string.
        if (TextUtils.isEmpty(pendingContent)) {
            pendingContent = initialContent;
        }
        setContentKeepCursorAtEnd(TextUtils.isEmpty(pendingContent) ? "" : pendingContent);
        // The image falls back to the one loaded at open time, which may be null.
        selectBitmap = pendingBitmap == null ? initialBitmap : pendingBitmap;
        if (iv_custom_ai_image != null) {
            iv_custom_ai_image.setImageBitmap(selectBitmap);
        }
        if (iv_image_delete != null) {
            iv_image_delete.setVisibility(selectBitmap == null ? View.GONE : View.VISIBLE);
        }
        // The whole tip gets one theme-dependent color (themeStyle 0 picks the first) and a 16sp
        // absolute size.
        SpannableString ss = new SpannableString(getString(R.string.tk_ai_recognize_text_face_size_notice));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(AppGlobals.appSetting.themeStyle==0?"#E6000000":"#E6FFFFFF")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(this,16.0f)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_custom_ai_image_tip.setText(ss);
    }

    /**
     * Replaces the editor text and moves the cursor to its end so typing continues after the
     * inserted text; it does nothing before the editor is bound.
     */
    private void setContentKeepCursorAtEnd(CharSequence content) {
        if (et_custom_ai_content == null) {
            return;
        }
        et_custom_ai_content.setText(content);
        et_custom_ai_content.setSelection(et_custom_ai_content.getText().length());
    }

    /**
     * Assessment of the CUSTOM_LABEL task; null when there is no tag, no such task or no
     * assessment.
     */
    private RecognitionAssessment getCustomLabelAssessment() {
        if (customAITag == null) {
            return null;
        }
        RecognitionTask customLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        return customLabelTask != null ? customLabelTask.getRecognitionAssessment() : null;
    }
    /**
     * A missing assessment is reported as UNKNOW, which showCustomLabelResult ignores.
     */
    private ERecognitionAssessmentStatus getAssessmentStatus() {
        RecognitionAssessment assessment = getCustomLabelAssessment();
        return assessment == null ? ERecognitionAssessmentStatus.UNKNOW : assessment.getAssessmentStatus();
    }
    /**
     * Maps suggestion i to checkbox i and hides the boxes without a non-empty suggestion. Example:
     * ["a", "b"] shows the first two boxes with those texts and hides the third; the flow layout
     * is hidden only when no box is shown.
     */
    private void showSuggestedDescriptions(String[] suggestedDescriptions) {
        int visibleCount = 0;
        CheckBox[] checkBoxes = new CheckBox[]{cb_example_1, cb_example_2, cb_example_3};
        for (int i = 0; i < checkBoxes.length; i++) {
            CheckBox checkBox = checkBoxes[i];
            if (checkBox == null) {
                continue;
            }
            String suggestedDescription = suggestedDescriptions != null && i < suggestedDescriptions.length ? suggestedDescriptions[i] : null;
            if (TextUtils.isEmpty(suggestedDescription)) {
                checkBox.setVisibility(View.GONE);
                continue;
            }
            // A box stays checked when its suggestion is unchanged, so rendering again does not
            // clear the user's choice.
            boolean suggestionChanged = !suggestedDescription.equals(checkBox.getText().toString());
            checkBox.setText(suggestedDescription);
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (suggestionChanged) {
                checkBox.setChecked(false);
            }
            checkBox.setVisibility(View.VISIBLE);
            visibleCount++;
        }
        fl_custom_ai_content.setVisibility(visibleCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the enable status (1 or 2) for the label on the current camera; an empty id sends
     * nothing. On success the save button follows the new status; on failure the toggle and the
     * button go back to the state they had before the click.
     */
    private void setCustomAILabelSwitch(String id, final int status) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        showProgress();
        CustomAILabelSwitchRequest request = new CustomAILabelSwitchRequest(currCam.getMacAddr(), status,id);
        VolleyUtil.getInstance().addRequest(
                VolleyUtil.createJsonRequest(
                        new RequestCallback() {
                            @Override
                            public void onResponseSucceed(ApiResponse response, Object flag) {
                                // 隐藏加载框
                                hideProgress("");
                                if (btn_ai_label_save != null) {
                                    btn_ai_label_save.setEnabled(status == 1);
                                }
                            }

                            @Override
                            public void onResponseFailed(ApiResponse response, int rcode, String msg) {
                                hideProgress("");
                                if (btn_ai_label_save != null) {
                                    // isChecked still holds the new state here, so the button gets
                                    // its opposite and the toggle is flipped back; e.g. a failed
                                    // disable re-checks the toggle and re-enables save.
                                    btn_ai_label_save.setEnabled(!tb_custom_ai_status.isChecked());
                                }
                                if (tb_custom_ai_status != null) {
                                    tb_custom_ai_status.setChecked(!tb_custom_ai_status.isChecked());
                                }
                            }
                        },
                        request
                ).build()
        );
    }
    /**
     * Face tasks get a fixed string; other tasks use the display names of their fixed labels, then
     * the task target, then an empty string.
     */
    private String getRecommendName(RecognitionTask task) {
        if (task == null) {
            return "";
        }
        if (ERecognitionTaskType.FACE_RECOGNITION == task.getTaskType()) {
            return getString(R.string.tk_sub_status_ai_detect_alert);
        }
        String targetNames = EFixedLabelType.getDisplayNames(this, task.getFixedLabels());
        if (TextUtils.isEmpty(targetNames)) {
            targetNames = task.getTarget();
        }
        return TextUtils.isEmpty(targetNames) ? "" : targetNames;
    }

    /**
     * Opens no dialog: it reopens the result page when the failed view came from there, otherwise
     * it resets the form to its pre-optimize state.
     */
    private void showLeaveConfirmDialog() {
        if (isNeedBackToOptimizationResult()) {
            backToOptimizationResult();
            return;
        }
        restoreInitialPageState();
    }

    /**
     * Back needs an extra step only while a failed or imprecise result is shown.
     */
    private boolean isNeedLeaveConfirm() {
        return AiStatus.Fail == aiStatus
                || AiStatus.NotPrecise == aiStatus;
    }

    /**
     * True when the custom label assessment carries an image suggestion.
     */
    private boolean isNeedPriori() {
        RecognitionAssessment recognitionAssessment = getCustomLabelAssessment();
        return recognitionAssessment != null && !TextUtils.isEmpty(recognitionAssessment.getImageSuggestion());
    }

    /**
     * Both texts are trimmed and a null baseline counts as empty, so "abc " equals "abc" and is
     * not a change.
     */
    private boolean isContentChangedAfterOptimize() {
        String currentText = et_custom_ai_content.getText().toString().trim();
        String optimizedText = contentAfterOptimize == null ? "" : contentAfterOptimize.trim();
        return !currentText.equals(optimizedText);
    }

    /**
     * RESULT_OK tells the caller to refresh after a successful add or a toggle change; otherwise
     * the default result is left.
     */
    private void leaveManagePage() {
        if((AiStatus.Success == aiStatus) || isNeedUpdate){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * All three must hold: the failed view came from the result page, a tag exists to reopen it
     * with, and a failed or imprecise status is shown.
     */
    private boolean isNeedBackToOptimizationResult() {
        return isFromOptimizationResult
                && customAITag != null
                && (AiStatus.Fail == aiStatus || AiStatus.NotPrecise == aiStatus);
    }

    private void backToOptimizationResult() {
        // Cleared first, so if the reopened page returns anything but RESULT_OK, the next back
        // resets the form instead of reopening it.
        isFromOptimizationResult = false;
        openOptimizationResultPage(true);
    }

    /**
     * Writes the custom label task's target into the editor and marks the result rendered, so
     * showAddFailedView will not overwrite it with a suggestion; no tag, task or target leaves the
     * editor unchanged.
     */
    private void fillCustomLabelTarget() {
        if (customAITag == null) {
            return;
        }
        RecognitionTask customLabelTask = customAITag.getRecognitionTask(ERecognitionTaskType.CUSTOM_LABEL);
        String target = customLabelTask == null ? null : customLabelTask.getTarget();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        setContentKeepCursorAtEnd(target);
        isOptimizeResultRendered = true;
    }

    /**
     * True only when the trimmed text equals the trimmed text of a visible, checked example and no
     * image is selected. Example: "Cat on sofa" checked and typed unchanged with no photo gives
     * true; adding a photo gives false.
     */
    private boolean isContentFromExampleCheckBox() {
        String content = et_custom_ai_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        CheckBox[] checkBoxes = new CheckBox[]{cb_example_1, cb_example_2, cb_example_3};
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox == null || checkBox.getVisibility() != View.VISIBLE || !checkBox.isChecked()) {
                continue;
            }
            String checkedText = checkBox.getText().toString().trim();
            if (content.equals(checkedText) && selectBitmap == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The camera and the selected bitmap go through the application cache and the tag as a
     * Serializable extra; the animation depends on whether this is a return trip (fromBack) or the
     * first opening. No tag, no launch.
     */
    private void openOptimizationResultPage(boolean fromBack) {
        if (customAITag == null) {
            return;
        }
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        ZendevoApplication.getInstance().putCache("custom_ai_select_image", selectBitmap);
        Intent intent = new Intent(this, CustomAIOptimizationResultActivity.class);
        intent.putExtra("custom_ai_flag", customAITag);
        startActivityForResult(intent, REQUEST_OPTIMIZATION_RESULT);
        if (fromBack) {
            overridePendingTransition(R.anim.callanim_center_out, R.anim.callanim_right_out);
        } else {
            overridePendingTransition(R.anim.callanim_center_in, R.anim.callanim_left_in);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressedCompat() {
        // Same rules as the back arrow, except the page is finished through the base class
        // handler.
        if (isNeedLeaveConfirm()) {
            showLeaveConfirmDialog();
            return;
        }
        if((AiStatus.Success == aiStatus) || isNeedUpdate){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressedCompat();
    }
}
