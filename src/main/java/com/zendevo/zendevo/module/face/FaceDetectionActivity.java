/*
 * Runs a camera screen that lets the user capture one face, name it and register it with a
 * face-recognition service. After create binds the views, initControl asks for the camera
 * permission and, once it is granted, starts FaceDetectView. The shutter button grabs the current
 * preview frame into _bitmap, and loadFaceTakePhotoView switches the visible controls between the
 * capture, result and naming states. Confirm checks the name and uploads _bitmap as a multipart
 * request; a response carrying a face id leads saveFacePicToLocal to record the face in the
 * database, write the JPEG and close the screen on the main thread. Detection stops in onStop and
 * the view is released in onDestroy.
 */
package com.zendevo.zendevo.module.face;

import app.database.DatabaseQueries;
import app.log.AppLog;
import app.request.RecordCustomAiAdoptionRequest;
import app.util.CommonUtils;
import app.util.DensityUtils;
import app.volley.RequestQueueFactory;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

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
import com.zendevo.zendevo.entity.BaseFaceInfo;

import api.MultipartFileUploadRequest;
import api.VolleyUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FaceDetectionActivity extends BaseActivity {
    private static final int PERMISSIONS_CODE_CAMERA = 1;
    /**
     * States handled by loadFaceTakePhotoView; each value picks which frame, status icon, note
     * text and buttons are shown.
     */
    private static final int TAKE_FACE_PHOTO_INIT = 0;
    private static final int TAKE_FACE_PHOTO_FAIL = 1;
    private static final int TAKE_FACE_PHOTO_SUCCESS = 2;
    private static final int TAKE_FACE_PHOTO_CONFIRM = 3;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.faceDetectView)
    FaceDetectView faceDetectView;
    @BindView(R.id.iv_face_take_photo)
    ImageView iv_face_take_photo;
    @BindView(R.id.iv_face_take_photo_cover)
    View iv_face_take_photo_cover;
    @BindView(R.id.iv_face_take_photo_status)
    ImageView iv_face_take_photo_status;
    @BindView(R.id.tv_face_take_note)
    TextView tv_face_take_note;
    @BindView(R.id.ib_face_take_photo)
    ImageView ib_face_take_photo;
    @BindView(R.id.ll_face_take_photo_confirm)
    LinearLayout ll_face_take_photo_confirm;
    @BindView(R.id.btn_face_take_reshoot)
    Button btn_face_take_reshoot;
    @BindView(R.id.fl_family_member_name)
    FlowLayout fl_family_member_name;
    @BindView(R.id.et_family_name)
    EditText et_family_name;
    @BindView(R.id.ll_face_take_confirm)
    ScrollView ll_face_take_confirm;
    @BindView(R.id.fl_face_take_photo)
    FrameLayout fl_face_take_photo;
    /**
     * Frame captured by the shutter button; uploadBaseFaceByMultipart may replace it with a
     * half-size copy, and that same bitmap is what saveFacePicToLocal writes to disk.
     */
    private Bitmap _bitmap;
    /**
     * Read from the launch intent in create; it is null when the extra is absent, and then the
     * upload leaves out the customLabelId field.
     */
    private String customLabelId;
    /**
     * Built with the no-argument constructor while the activity is created, so it posts to the
     * main thread's looper; the background save uses it to call finish there.
     */
    Handler mainHandler = new Handler();

    @Override
    public void destroy() {

    }


    private byte[] getValue() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        //quality是，保持的质量，和目标体积没有关系。
        this._bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        return os.toByteArray();
    }

    /**
     * Only the CONFIRM state hides the camera view and calls scaleWindow; the other states keep
     * the camera visible and differ in the frame drawable, the status icon chosen by themeStyle (0
     * selects the dark variant), whether the note is selected, and which of the confirm row,
     * shutter and reshoot buttons is visible.
     */
    private void loadFaceTakePhotoView(int state) {
        switch (state) {
            case TAKE_FACE_PHOTO_INIT:
                iv_face_take_photo_cover.setBackgroundResource(0); // reset kuang
                iv_face_take_photo_status.setBackgroundResource(0);
                iv_face_take_photo.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher_background));

                tv_face_take_note.setSelected(false);
                tv_face_take_note.setText(R.string.take_device_transferredPictur);
                ll_face_take_photo_confirm.setVisibility(View.GONE);
                ib_face_take_photo.setVisibility(View.VISIBLE);
                btn_face_take_reshoot.setVisibility(View.GONE);
                break;
            case TAKE_FACE_PHOTO_SUCCESS:
                iv_face_take_photo_cover.setBackgroundResource(R.drawable.ico_take_picture_frame_blue);
                iv_face_take_photo_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ico_take_picture_confirm_dark_blue : R.drawable.ico_take_picture_confirm_light_blue);

                tv_face_take_note.setSelected(false);
                tv_face_take_note.setText(R.string.take_device_adequatePicture);
                ll_face_take_photo_confirm.setVisibility(View.VISIBLE);
                ib_face_take_photo.setVisibility(View.GONE);
                btn_face_take_reshoot.setVisibility(View.GONE);

                break;
            case TAKE_FACE_PHOTO_FAIL:
                iv_face_take_photo_cover.setBackgroundResource(R.drawable.ico_take_picture_frame_red);
                iv_face_take_photo_status.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ico_take_picture_fail_dark_blue : R.drawable.ico_take_picture_fail_light_blue);
                tv_face_take_note.setSelected(true);
                tv_face_take_note.setText(R.string.take_device_unPicture);

                ll_face_take_photo_confirm.setVisibility(View.GONE);
                ib_face_take_photo.setVisibility(View.GONE);
                btn_face_take_reshoot.setVisibility(View.VISIBLE);

                break;
            case TAKE_FACE_PHOTO_CONFIRM:
                faceDetectView.setVisibility(View.GONE);
                // Resource id 0 clears both backgrounds, removing the success frame and tick so
                // only the rounded photo stays in the shrunken view.
                iv_face_take_photo_status.setBackgroundResource(0);
                iv_face_take_photo_cover.setBackgroundResource(0);

                navigate_title.setText(R.string.face_names);
                scaleWindow();
                break;
        }

    }

    /**
     * 将面孔采集到的图片保存至本地目录
     *
     * @param faceBitmap
     * @param baseId
     */
    private void saveFacePicToLocal(final Bitmap faceBitmap, final String baseId, final String faceName) {

        // A null bitmap returns before anything is stored, so no database row is created.
        if (faceBitmap == null) {
            return;
        }
        String tempPath = AppGlobals.appFolderPath + File.separator + "FaceDetect";
        File dir = new File(tempPath);
        if (!dir.exists()) {
            dir.mkdirs();// 创建目录
        }
        // The file lives at <appFolderPath>/FaceDetect/<baseId>.jpg, so a second save with the
        // same baseId overwrites the earlier file.
        String picPath = AppGlobals.appFolderPath + File.separator + "FaceDetect" + File.separator + baseId + ".jpg";
        final String filePath = picPath;

        // The database insert and the file write run on the shared executor, off the UI thread;
        // faceBitmap therefore has to stay unrecycled until this task has compressed it.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                BaseFaceInfo info = new BaseFaceInfo();
                info.setBaseId(baseId);
                info.setPicFilePath(filePath);
                info.setUserid(Account.getInstance().getUserId());
                info.setFaceName(faceName);
                // The file is written and the screen closed only when the insert reports success;
                // on a false result nothing is written and the activity stays open, with its
                // progress already hidden by the caller.
                if (DatabaseQueries.insertBaseFace(info)) {
                    File imageFile = new File(filePath);

                    try {
                        // A failure here is only logged; opening the stream below then decides
                        // whether anything is written.
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        AppLog.logError("", "保存失败" + e.toString() + "," + filePath);
                        e.printStackTrace();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(imageFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // fos stays null when the stream could not be opened, which skips the write
                    // but still lets the screen finish below.
                    if (fos != null) {
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        //quality是，保持的质量，和目标体积没有关系。
                        faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        try {
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            AppLog.logError("", e.toString());
                        }
                    }
                    // finish has to run on the main thread, so it is posted through mainHandler
                    // instead of being called from the executor.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });

                }

            }
        });
    }

    @Override
    public void create() {
        // The layout has to be set before ButterKnife.bind, which looks up every annotated view in
        // it; initControl then relies on those fields being filled.
        setContentView(R.layout.activity_face_detection);
        ButterKnife.bind(this);
        customLabelId = getIntent().getStringExtra("extra_custom_ai_guide_label_id");
        initControl();
    }

    /**
     * 检测图片中是否有人脸，传入的图片会被回收
     *
     * @param srcBitmap
     * @return true is face
     */
    public boolean detectionFace(Bitmap srcBitmap) {
        //数组长度为预测人脸的个数
        Bitmap bitmap = srcBitmap.copy(Bitmap.Config.RGB_565, true);
        // The source is recycled right after copying, so callers must not use srcBitmap
        // afterwards; android.media.FaceDetector only accepts RGB_565 bitmaps, hence the copy in
        // that format.
        srcBitmap.recycle();
        // Room for a single face: findFaces reports at most one, so the count is 0 or 1 and any
        // detected face gives true.
        FaceDetector.Face[] mFace = new FaceDetector.Face[1];
        FaceDetector mFaceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
        int faceCount = mFaceDetector.findFaces(bitmap, mFace);
        if (faceCount <= 0) {
            return false;
        }
        return true;
    }


    /**
     * 停止检测
     */
    public void endDetect() {
        // Stops detection and clears the drawn face rectangle; each step is skipped when the view
        // or its overlay is null.
        if (faceDetectView != null) {
            faceDetectView.stopDetect();
            if (faceDetectView.getFaceRectView() != null)
                faceDetectView.getFaceRectView().clear();
        }
    }

    /**
     * 初始化
     */
    public void initControl() {
        navigate_title.setText(R.string.input_face_names);

        // The listener answers true for frames reported with faces and false for frames without.
        faceDetectView.setFramePreViewListener(new FramePreview.FramePreViewListener() {
            @Override
            public boolean onFaceFrame(Bitmap paramBitmap, FaceDetector.Face[] paramArrayOfFace) {
                return true;
            }

            @Override
            public boolean onNoFaceFrame(Bitmap paramBitmap) {
                return false;
            }
        });

        // Each option in the flow layout has to be a CheckBox because of the cast; checking one
        // copies its text into the name field, overwriting what was typed.
        fl_family_member_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View parent, int index) {
                et_family_name.setText(((CheckBox) parent).getText());
            }
        });

        // 过滤 回车
        InputFilter filter = new InputFilter() {
            // Returning an empty string drops the insertion when the inserted text is exactly one
            // newline, such as the Enter key; returning null accepts every other input unchanged.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String cs = source.toString();
                if (cs.contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };


        et_family_name.setFilters(new InputFilter[]{filter});
        final PermissionRequest permissionRequest = PermissionRequest.getInstance();
        // Configures the shared PermissionRequest for the camera with retry count 1, a cancelable
        // rationale built from the app name, and a callback; nothing is asked until request()
        // below.
        permissionRequest.setRetryCount(1).setRationale(new PermissionRationale(getString(R.string.get_permission_tips_1), "“" + getString(R.string.app_name) + "”" + getString(R.string.camera_2))).setCancelable(true).addPermission(Manifest.permission.CAMERA).setCallback(new PermissionCallback() {
            @Override
            public void onGranted(int code) {
                super.onGranted(code);
                // startDetect is posted to the view's queue instead of being called directly, so
                // it runs on the UI thread once the view is attached.
                faceDetectView.post(new Runnable() {
                    @Override
                    public void run() {
                        startDetect();
                    }
                });
            }

            @Override
            public boolean onDenied(int code, List permissionList) {
                // A denial shows a second rationale with camera-specific text and returns true to
                // the permission library.
                if (permissionRequest != null) {
                    permissionRequest.showRationale(new PermissionRationale(getString(R.string.permission_camera_tip), "“" + getString(R.string.app_name) + "”" + getString(R.string.camera_10)));
                }
                return true;
            }

            @Override
            public boolean onPermanentlyDenied(int code, List permissionList) {
                super.onPermanentlyDenied(code, permissionList);
                return false;
            }
        });
        permissionRequest.request();

    }


    /**
     * All six bound views arrive here through the debounced listeners installed by the view
     * binding.
     */
    @OnClick({R.id.btn_back, R.id.iv_close, R.id.btn_confirm, R.id.btn_face_take_reshoot, R.id.btn_start_detect, R.id.ib_face_take_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_detect:
            // Start and reshoot both restart detection and reset the controls to the INIT state.
            case R.id.btn_face_take_reshoot:
                startDetect();
                loadFaceTakePhotoView(TAKE_FACE_PHOTO_INIT);
                break;
            case R.id.btn_back:
                // finish
                finish();
                break;

            case R.id.ib_face_take_photo://检测/截图face
                // getCurrentBitmap may return null; then the click does nothing and detection
                // keeps running.
                _bitmap = faceDetectView.getCurrentBitmap();
                if (_bitmap != null) {
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), _bitmap);
                    roundedBitmapDrawable.getPaint().setAntiAlias(true);
                    // A radius of the larger side, e.g. 640 for a 640x480 frame, exceeds half of
                    // both sides, so the corners meet and the photo is drawn as an oval.
                    roundedBitmapDrawable.setCornerRadius(Math.max(_bitmap.getWidth(), _bitmap.getHeight()));
                    iv_face_take_photo.setImageDrawable(roundedBitmapDrawable);
                    loadFaceTakePhotoView(TAKE_FACE_PHOTO_SUCCESS);
                    // Detection stops only after a frame was captured, which freezes the result on
                    // screen.
                    endDetect();
                }

                break;
            case R.id.iv_close:
                // The close icon leads to the naming step by switching to the CONFIRM layout.
                loadFaceTakePhotoView(TAKE_FACE_PHOTO_CONFIRM);
                break;
            case R.id.btn_confirm:
                // 获取face名字
                String label = et_family_name.getText().toString();
                // A blank or whitespace-only entry falls back to the default family-member label;
                // a non-blank entry is kept untrimmed, so a leading space then fails the check
                // below.
                if (TextUtils.isEmpty(label.trim())) {
                    label = getString(R.string.fos_6_3_family_member);
                }
                // matches needs the whole text to fit: a first character that is not a hyphen or
                // whitespace, then up to 20 letters, digits, whitespace, CJK characters or + _ - @
                // $ *, giving 1 to 21 characters; for example Mom passes while -Mom and Mom! fail.
                if (label.matches("^[^-\\s][0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5\\-@$*]{0,20}")) {
                    uploadBaseFaceByMultipart(label);
                } else {
                    ToastHelper.showLongToast(R.string.nick_name_not_contain_special_characters);
                }
                break;
        }
    }


    /*
    停止扫描
     **/
    @Override
    protected void onStop() {
        super.onStop();
        // Detection stops whenever the activity leaves the foreground; in this class it restarts
        // only through the start or reshoot buttons or a fresh permission grant.
        endDetect();
    }

    /**
     * 开始扫描
     */
    public void startDetect() {
        // Camera, detector and config are set up only on the first call; later calls go straight
        // to startDetect and keep the config set then.
        if (!faceDetectView.isInitialized()) {
            faceDetectView.initCamera();
            faceDetectView.initDetect();
            faceDetectView.getDetectConfig().detectTimes = 1;
            faceDetectView.getDetectConfig().trackFace = true;
            faceDetectView.getDetectConfig().detectPeriod = 100;
            faceDetectView.getDetectConfig().detectAreaScale = (float) 1.0;
            faceDetectView.getDetectConfig().detectDelay = 2000;
            faceDetectView.getDetectConfig().hideAnimEnabled = true;
            faceDetectView.getDetectConfig().hideAnimDuration = 10000;
        }
        faceDetectView.startDetect();
    }

    /**
     * 扫描界面采集后缩放
     */
    private void scaleWindow() {
        // Both casts fix the parent types: the photo has to sit in a FrameLayout and its frame in
        // a RelativeLayout, or a ClassCastException is thrown. Both become 120 dp squares,
        // converted to pixels for the screen density.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_face_take_photo.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(120.0F);
        layoutParams.height = DensityUtils.dpToPx(120.0F);
        iv_face_take_photo.setLayoutParams(layoutParams);
        iv_face_take_photo.requestLayout();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) fl_face_take_photo.getLayoutParams();
        relativeLayoutParams.width = DensityUtils.dpToPx(120.0F);
        relativeLayoutParams.height = DensityUtils.dpToPx(120.0F);
        fl_face_take_photo.setLayoutParams(relativeLayoutParams);
        // The capture controls are hidden and the naming scroll view is shown in their place.
        tv_face_take_note.setVisibility(View.GONE);
        ll_face_take_photo_confirm.setVisibility(View.GONE);
        ib_face_take_photo.setVisibility(View.GONE);
        btn_face_take_reshoot.setVisibility(View.GONE);
        ll_face_take_confirm.setVisibility(View.VISIBLE);
    }

    /**
     * 上传面孔标签
     *
     * @param label 面孔标签
     */
    private void uploadBaseFaceByMultipart(final String label) {
        // Without a captured frame there is no request and no feedback.
        if (_bitmap == null) {
            return;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bytes = os.toByteArray();
        // A quality-100 JPEG of at least (1 << 20) - 9 = 1048567 bytes triggers a decode with
        // inSampleSize 2, halving each side, e.g. 1920x1080 becomes 960x540. The result replaces
        // _bitmap, so the smaller image is the one uploaded and later saved; smaller encodings
        // keep the original bitmap.
        if (bytes.length >= (1 << 20) - 9) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            _bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        // The progress dialog cannot be cancelled and is hidden in both response callbacks.
        showProgress();
        setProgressCancelable(false);

        // A fresh queue is created for each upload and stopped in each callback, so repeated
        // uploads do not share a queue.
        final RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
        // The host is the setting "zendevo.face.url" or, without it, chosen by isComZone; the path is the same for all.
        String url = System.getProperty("zendevo.face.url", CommonUtils.isComZone() ? "https://face-api-global.example" : "https://face-api-china.example") + "/rekognition/indexFaces/indexFaces";

        // Form fields sent with the image; locationId is always the string 0, and customLabelId is
        // added only when the intent supplied a non-empty one.
        Map<String, String> map = new HashMap<>();
        map.put("label", label);
        map.put("userTag", Account.getInstance().getUserTag());
        map.put("locationId", "0");
        if (!TextUtils.isEmpty(customLabelId)) {
            map.put("customLabelId", customLabelId);
        }
        requestQueue.add(new MultipartFileUploadRequest(url, map, System.currentTimeMillis() + "", _bitmap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                hideProgress("");
                String errMsg = "";
                int errId = 0;
                String faceId = "";
                // An empty errorCode string means success, and the face id is read from data.id; a
                // non-empty one switches to errorMsg and reads errorCode again as an int for the
                // toast below. A missing key or a non-numeric code throws a JSONException that is
                // only logged, leaving faceId empty.
                if (response != null && !TextUtils.isEmpty(response.toString())) {
                    try {
                        AppLog.logError("", response.toString());
                        errMsg = response.getString("errorCode");
                        if (TextUtils.isEmpty(errMsg)) {
                            if (!response.isNull("data")) {
                                JSONObject dataJSON = response.getJSONObject("data");
                                if (!dataJSON.isNull("id"))
                                    faceId = dataJSON.getString("id");
                            }
                        } else {
                            errMsg = response.getString("errorMsg");
                            AppLog.logError("", errMsg);
                            errId = response.getInt("errorCode");
                        }
                    } catch (Exception e) {
                        AppLog.logError("", e.getMessage());
                    }
                }
                // Without a face id, the numeric error code picks the message; 0, left when
                // parsing failed or no code was read, and any unlisted code both show the generic
                // connection failure.
                if (TextUtils.isEmpty(faceId)) {
                    switch (errId) {
                        case 10005:
                            ToastHelper.showToast(R.string.no_face_detected);
                            break;
                        case 10007:
                            ToastHelper.showToast(R.string.too_small_face);
                            break;
                        case 10009:
                            ToastHelper.showToast(R.string.face_already_exists);
                            break;
                        case 10018:
                            ToastHelper.showToast(R.string.face_upload_rejected);
                            break;
                        case 10010:
                            ToastHelper.showToast(R.string.multiple_faces_detected);
                            break;
                        default:
                            ToastHelper.showToast(R.string.connect_fail);
                            break;
                    }
                } else {
                    // The id returned by the service becomes the local record id and file name,
                    // and the adoption request is queued alongside, whatever the outcome of the
                    // local save.
                    saveFacePicToLocal(_bitmap, faceId, label);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, new RecordCustomAiAdoptionRequest(customLabelId, "face_recognition")).getRequest());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures also stop the per-upload queue and hide the progress before the
                // generic failure toast.
                requestQueue.stop();
                hideProgress("");
                AppLog.logError("VolleyError", volleyError.getMessage());
                ToastHelper.showToast(R.string.connect_fail);
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera view is released when the activity is destroyed, after onStop has already
        // stopped detection.
        if (faceDetectView != null) {
            faceDetectView.release();
        }
    }
}
