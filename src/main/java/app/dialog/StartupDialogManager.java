/*
 * Runs a one-pass sequence of startup prompts on the main screen: notification and storage
 * permission requests, then an update notice, pending protocol agreements, a promotional web page,
 * a face-feature introduction and a rating prompt. Each step either shows its dialog and stops
 * there, or, on failure, empty data or when already done, calls the next step, so one call walks
 * the chain until something is shown. Boolean flags on the single shared instance keep the
 * permission, version, read-status, promotion and rating steps to one run each, and a later call
 * resumes past steps already done. setActivity must be called before the chain starts, and
 * canShowDialogs gates the dialogs.
 */
package app.dialog;

import app.prefs.AppPrefs;

import app.ui.dialog.WebDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.MarketUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CustomDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ProtocolInfo;
import com.zendevo.zendevo.module.about.APPUPDataActivity;
import com.zendevo.zendevo.module.face.FaceDetectionActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.GetAppUpdateInfoRequest;
import app.request.GetH5ActivityRequest;
import app.request.GetPraiseRequest;
import app.request.MarkReadEntity;
import app.request.PopupSuccessEntity;
import app.request.QueryUserImageBaseInfoRequest;
import app.request.QueryUserValidGrantRequest;
import app.request.UpdatePraiseRequest;
import app.request.UserReadStatusRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class StartupDialogManager {
    public static boolean enabled = false;

    private MainActivity activity;
    private CustomDialog updateDialog;
    private Dialog tipDialog;
    private Dialog faceDialog;
    private Dialog rateDialog;
    private Dialog protocolDialog = null;
    private WebDialog webDialog;
    /**
     * Starts false, so no dialog appears until setCanShowDialogs(true); each method that builds a
     * dialog checks it first.
     */
    private boolean canShowDialogs;
    /**
     * Each flag is set before its request is sent, so a second pass skips straight to the next
     * stage instead of issuing the request again.
     */
    private boolean versionChecked;
    private boolean userStatusChecked;
    private boolean promoChecked;
    private boolean praiseChecked;


    /**
     * Shared by every protocol mark-read request, so refusing a protocol can cancel any still
     * pending before logout.
     */
    private String requestTag = "SetUserMarkReadEntityTag";

    private PermissionRequest permissionRequester;
    /**
     * Set on the first pass of each permission step; later passes skip that prompt and move on.
     */
    boolean notificationRequested = false;
    boolean storageRequested = false;


    /**
     * Fire-and-forget report that a protocol type was read; a null or empty type sends nothing.
     */
    private void markProtocolRead(String type) {
        if (TextUtils.isEmpty(type)) return;
        MarkReadEntity markReadEntity = new MarkReadEntity(type);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(null, markReadEntity).build(), requestTag);
    }

    // ---- 弹窗显示 ----

    private void showUpdateDialog(String message, String title, boolean isForce) {
        // The update button opens the in-app update screen in the CN zone and the app market
        // elsewhere. With the back key consumed and cancel disabled, a forced update (no cancel
        // button) can only be left through the update button. Showing this notice ends the chain,
        // so no later stage runs.
        if (!canShowDialogs) return;
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.button_update, (dialog, which) -> {
            if (CommonUtils.isCnZone()) {
                ActivityUtils.startActivity(activity, APPUPDataActivity.class, false);
            } else {
                MarketUtils.openAppMarket(activity);
            }
            dialog.dismiss();
        });
        builder.setOnKeyListener(backKeyListener).setCancelable(false);
        if (!isForce) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        }
        updateDialog = builder.create();
        updateDialog.show();
    }

    /**
     * Skipped, straight to the face check, when already checked or when the account disables
     * promotion ads. A null account does not block the request.
     */
    private void showActivityDialog() {
        LogUtil.logError("", "shwoH5ActivityDialog");
        // 只检查一次弹窗
        if (promoChecked) {
            checkFamilyFaceStatus();
            return;
        }
        final Account account = Account.getInstance();
        if (account != null && 1 == account.getDisable_promotion_ad()) {
            checkFamilyFaceStatus();
            return;
        }
        // 标记已检查
        promoChecked = true;
        if (account != null) LogUtil.logDebug("", "showH5ActivityDialog account.getDisable_promotion_ad()=" + account.getDisable_promotion_ad());
        GetH5ActivityRequest getH5ActivityRequest = new GetH5ActivityRequest(null, 1);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int code, String reason) {
                checkFamilyFaceStatus();
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object data) throws JSONException {
                // If dialogs were disabled while the request was in flight, the chain stops here
                // and no later stage runs.
                if (!canShowDialogs) return;
                if (data == null) {
                    checkFamilyFaceStatus();
                    return;
                }
                JSONObject json = (JSONObject) data;
                // Missing fields fall back to 0 or an empty string; a zero uploadType or an empty
                // location means there is nothing to show.
                int uploadType = json.isNull("uploadType") ? 0 : json.getInt("uploadType");
                int id = json.isNull("id") ? 0 : json.getInt("id");
                String location = json.isNull("location") ? "" : json.getString("location");
                String activityCode = json.isNull("activityCode") ? "" : json.getString("activityCode");
                if (uploadType != 0 && !TextUtils.isEmpty(location)) {
                    String url;
                    // Type 2 builds the URL from location and activity code; any other nonzero
                    // type treats location as URL-encoded and decodes it first.
                    if (uploadType == 2) {
                        url = CommonUtils.buildFreePurchaseUrl(location, activityCode);
                    } else {
                        url = CommonUtils.getFreePurchaseUrl(URLDecoder.decode(location), null);
                    }
                    webDialog = new WebDialog(activity, R.style.dialog_notitle_style, url);
                    webDialog.show();
                    webDialog.setOnDismissListener(dialog -> webDialog.dismiss());
                    // Tells the server the popup with this id was shown. The chain stops here, so
                    // the face and rating steps do not run after a promotion.
                    PopupSuccessEntity popupSuccessEntity = new PopupSuccessEntity(id, 1, null);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, popupSuccessEntity).build());
                } else {
                    checkFamilyFaceStatus();
                }
            }
        }, getH5ActivityRequest).build());
    }

    /**
     * Reports status 1 as soon as the prompt opens, then 3 if the user chooses to rate, before the
     * market opens, or 4 on cancel.
     */
    private void showRateDialog() {
        if (!canShowDialogs) return;
        UpdatePraiseRequest request = new UpdatePraiseRequest(1);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());

        rateDialog = new Dialog(activity, R.style.dialog_notitle_style);
        rateDialog.setContentView(R.layout.dialog_praise_guide);
        rateDialog.show();
        TextView tvRating = rateDialog.findViewById(R.id.tv_rating);
        TextView tvCancel = rateDialog.findViewById(R.id.tv_cancel);
        // Back key consumed and cancel disabled, so only the two buttons close the prompt.
        rateDialog.setOnKeyListener(backKeyListener);
        rateDialog.setCancelable(false);
        tvRating.setOnClickListener(v -> {
            UpdatePraiseRequest praiseRequest = new UpdatePraiseRequest(3);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, praiseRequest).build());
            rateDialog.dismiss();
            MarketUtils.openAppMarket(activity);
        });
        tvCancel.setOnClickListener(v -> {
            UpdatePraiseRequest praiseRequest = new UpdatePraiseRequest(4);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, praiseRequest).build());
            rateDialog.dismiss();
        });
    }


    private void checkAppVersion() {
        LogUtil.logError("", "getAppVersionFromCloud");
        // 只检查一次版本
        if (versionChecked) {
            checkUserReadStatus();
            return;
        }
        // 标记已检查
        versionChecked = true;
        // The success callback ignores its data argument and reads the result from
        // AppGlobals.latestVersionInfo.
        GetAppUpdateInfoRequest request = new GetAppUpdateInfoRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int code, String reason) {
                checkUserReadStatus();
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                AppVersionInfo versionInfo = AppGlobals.latestVersionInfo;
                if (versionInfo != null) {
                    // The build version is a comma-separated list; only all-digit entries are
                    // compared, and the notice shows only when one equals 1131. Example:
                    // "1130,1131" matches on the second entry, while "1131 " with a trailing space
                    // fails the digit pattern and is skipped.
                    String[] externalVersions = versionInfo.get_buildVersion().split(",");
                    for (String externalVersion : externalVersions) {
                        if (externalVersion.matches("[0-9]+")) {
                            if (1131 == Integer.parseInt(externalVersion)) {
                                String title = versionInfo.get_title();
                                String desc = versionInfo.get_desc();
                                activity.RbMinReddot();
                                // is_necessary decides whether the update is forced.
                                showUpdateDialog(desc, title, versionInfo.is_necessary());
                                return;
                            }
                        }
                    }
                }
                // No entry matched or there was no version info, so the chain moves to the
                // protocol check.
                checkUserReadStatus();
            }
        }, request).build());
    }

    private void checkUserReadStatus() {
        LogUtil.logError("", "getUserReadStatus");
        // 只检查一次状态
        if (userStatusChecked) {
            showActivityDialog();
            return;
        }
        // 标记已检查
        userStatusChecked = true;
        // A non-empty list of unread protocols goes to the protocol dialogs; an empty or null list
        // or a failure moves on to the promotion step.
        UserReadStatusRequest request = new UserReadStatusRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int code, String reason) {
                showActivityDialog();
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                List<ProtocolInfo> lists = (List<ProtocolInfo>) object;
                if (lists != null && lists.size() > 0) {
                    showProtocolDialog(lists);
                } else {
                    showActivityDialog();
                }
            }
        }, request).build());
    }

    // ---- 前台调用入口 ----

    public void setCanShowDialogs(boolean canShow) {
        canShowDialogs = canShow;
    }

    /**
     * Must be set before any step runs; every dialog and prefs lookup uses this activity.
     */
    public void setActivity(MainActivity activty) {
        activity = activty;
    }

    /**
     * Shows only the first protocol of the list. Agreeing marks it read, removes it from this same
     * list and recurses on the rest; refusing cancels pending mark-read requests and logs out.
     * Once the list is empty nothing further runs, so the promotion step is not reached after
     * protocols.
     */
    public void showProtocolDialog(List<ProtocolInfo> lists) {
        if (!canShowDialogs) return;
        if (lists.size() > 0) {
            protocolDialog = new Dialog(activity, R.style.dialog_notitle_style);
            protocolDialog.setContentView(R.layout.dialog_protocol);
            protocolDialog.setOnKeyListener(backKeyListener);
            protocolDialog.setCancelable(false);
            WebView webView = protocolDialog.findViewById(R.id.i_webview);
            final ProtocolInfo pInfo = lists.get(0);
            // The dialog is shown only when loading reports 100 percent, so the agreement appears
            // fully loaded.
            webView.loadUrl(pInfo.get_url());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    if (i == 100) {
                        protocolDialog.show();
                    }
                }
            });
            TextView tvRefuse = protocolDialog.findViewById(R.id.tv_refuse);
            TextView tvAgree = protocolDialog.findViewById(R.id.tv_agree);
            tvRefuse.setText(R.string.tip_agree_refuse);
            tvAgree.setText(R.string.agree);
            tvRefuse.setOnClickListener(v -> {
                protocolDialog.dismiss();
                VolleyUtil.getInstance().cancelByTag(requestTag);
                CommonUtils.logout(activity, true);
            });
            tvAgree.setOnClickListener(v -> {
                protocolDialog.dismiss();
                markProtocolRead(pInfo.getProtocolType());
                lists.remove(0);
                showProtocolDialog(lists);
            });
        }
    }

    //弹窗是否显示
    public void checkFamilyFaceStatus() {
        // This stage has no once-flag; the family-face pref, set when the face dialog shows, is
        // what stops it repeating. With no cameras or that pref already set, both requests are
        // skipped and the rating guide runs.
        LogUtil.logError("", "FamilyFaceStatus");
        AppPrefs prefs = new AppPrefs(activity);

        if (AppGlobals.cameras.size() == 0 || prefs.isFamilyFaceDialog()) {
            showPraiseGuide();
            return;
        }
        QueryUserValidGrantRequest queryUserValidGrantRequest = new QueryUserValidGrantRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 s, int i, String s1) {
                showPraiseGuide();
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                boolean isK2 = false;
                boolean isFace = false;

                // At least one camera must support face AI and at least one camera's active grant
                // must list the human-search service; they need not be the same camera.
                for (Camera camera : AppGlobals.cameras) {
                    if (camera.getSupportFaceAi() == 1) {
                        isK2 = true;
                    }
                    for (CloudRecordService cloudRecordService : camera.getActiveGrant().getRichMediaServiceList()) {
                        String type = cloudRecordService.getBelongServer();
                        if ("REKOGNITION__HUMAN_SEARCH".equals(type)) {
                            isFace = true;
                        }
                    }
                }
                //必须是人脸套餐+人脸识别AI的摄像机存在才能显示这个弹窗
                if (!isK2 || !isFace) {
                    showPraiseGuide();
                    return;
                }
                QueryUserImageBaseInfoRequest queryUserImageBaseInfoRequest = new QueryUserImageBaseInfoRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 s, int i, String s1) {
                        showPraiseGuide();
                    }

                    @Override
                    public void onResponseSucceed(Response2 response2, Object data) {
                        List list = (List) data;

                        // Only a non-null, empty image list shows the dialog; a null list, any
                        // images, or the pref already set goes to the rating guide.
                        if (list != null && list.size() < 1 && !prefs.isFamilyFaceDialog()) {
                            showFaceDialog();
                        } else {
                            showPraiseGuide();
                        }
                    }

                }, queryUserImageBaseInfoRequest).build());
            }
        }, queryUserValidGrantRequest).build());
    }

    public void showPraiseGuide() {
        // Runs only for accounts in the COM zone. A user with cameras needs at least one whose
        // first-open video time is strictly between 0 and 3000; example: times 0 and 3500 give no
        // prompt, while adding one at 1200 lets it proceed. A user with no cameras skips this
        // test.
        LogUtil.logError("", "PraiseGuide");
        if(Account.getInstance().getZone()!=null && EFosCloudZone.COM == Account.getInstance().getZone()) {

            if (!AppGlobals.cameras.isEmpty()) {
                // 需至少有一台摄像机首次出图时间在 0~3000 之间
                boolean quickOpen = false;
                for (Camera camera : AppGlobals.cameras) {
                    if (camera.getFirstOpenVideoTime() > 0 && camera.getFirstOpenVideoTime() < 3000) {
                        quickOpen = true;
                        break;
                    }
                }
                if (!quickOpen) {
                    return;
                }
            }
            if(praiseChecked){
                return;
            }
            // Set only after the camera test passes, so a failed test leaves the rating check free
            // to run on a later pass.
            praiseChecked =true;
            GetPraiseRequest request = new GetPraiseRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int code, String reason) {

                }

                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    if (object != null) {
                        Boolean favorable = (Boolean) object;
                        // The first favorable answer only records the praise-guide pref; the
                        // dialog appears on a favorable answer after that pref is already stored.
                        if (favorable) {
                            if (new AppPrefs(activity).isPraiseGuide()) {
                                showRateDialog();
                            } else {
                                new AppPrefs(activity).setPraiseGuide(true);
                            }
                        }
                    }
                }

            }, request).build());
        }
    }


    public void showFaceDialog() {
        if (!canShowDialogs) return;
        faceDialog = new Dialog(activity, R.style.dialog_notitle_style);
        faceDialog.setContentView(R.layout.dialog_family_face);
        faceDialog.show();
        ImageView ivClose = faceDialog.findViewById(R.id.iv_close);
        TextView tvGotIt = faceDialog.findViewById(R.id.tv_got_it);
        faceDialog.setOnKeyListener(backKeyListener);
        faceDialog.setCancelable(false);
        // The pref is written as soon as the dialog shows, so the face check never offers it
        // again, however it is closed.
        new AppPrefs(activity).setFamilyFaceDialog(true);

        tvGotIt.setOnClickListener(v -> {
            faceDialog.dismiss();
            Intent intent = new Intent(activity, FaceDetectionActivity.class);
            // Started with the new-task flag from the activity kept by this manager.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
        ivClose.setOnClickListener(v -> {
            faceDialog.dismiss();
        });
        faceDialog.setOnDismissListener(dialog -> {
        });

    }


    public void dismissAll() {
        // Only dismisses; references stay set, which is why isAnyDialogShowing checks isShowing
        // and not null.
        if (updateDialog != null) updateDialog.dismiss();
        if (protocolDialog != null) protocolDialog.dismiss();
        if (tipDialog != null) tipDialog.dismiss();
        if (rateDialog != null) rateDialog.dismiss();
        if (faceDialog != null) faceDialog.dismiss();
        if (webDialog != null) webDialog.dismiss();
    }

    public boolean isAnyDialogShowing() {
        // Used by the throttled entry point so the chain never starts over a visible dialog.
        return (updateDialog != null && updateDialog.isShowing())
                || (protocolDialog != null && protocolDialog.isShowing())
                || (tipDialog != null && tipDialog.isShowing())
                || (rateDialog != null && rateDialog.isShowing())
                || (faceDialog != null && faceDialog.isShowing())
                || (webDialog != null && webDialog.isShowing());

    }

    // 拦截返回键
    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

            // Both the press and the release of an unrepeated back key are consumed, so back does
            // nothing on these dialogs; held-key repeats fall to default handling, and the dialogs
            // that use this listener are set non-cancelable.
            return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
        }
    };


    /**
     * The once-flags live on this static instance, so they last as long as the process keeps it.
     */
    private static StartupDialogManager instance;

    // 单例模式获取实例
    public static StartupDialogManager getInstance() {
        if (instance == null) {
            instance = new StartupDialogManager();
        }
        return instance;
    }

    //防抖动时间记录
    private static long lastCallTime = 0;
    //防抖动时间
    private static final long DEBOUNCE_INTERVAL = 200;
    /**
     * Entry point for the whole chain. A call within 200 ms of the previous one is dropped, and
     * the timestamp moves even for dropped calls. Example: calls at t, t+150 and t+400 ms: the
     * first passes, the second is dropped (150 < 200), the third passes (250 ≥ 200). A pass also
     * needs canShowDialogs and no dialog showing.
     */
    public void requestPermissionsThrottled() {
        long currentTime = System.currentTimeMillis();
        boolean visible = (currentTime - lastCallTime) < DEBOUNCE_INTERVAL;
        lastCallTime = currentTime;
        if (canShowDialogs && !visible&&!isAnyDialogShowing()) {
            requestNotificationPermission();
        }
    }

    public void requestNotificationPermission() {
        LogUtil.logError("", "requestPermissionExternalNotify");
        // Neither prompt callback below continues the chain, so after a prompt the next throttled
        // call finds this flag set and goes on to storage.
        if (notificationRequested) {
            //继续请求内部内存权限
            requestStoragePermission();
            return;
        }
        notificationRequested = true;
        //低于 API 33 时不申请通知权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            activity.notificationManager();
            requestStoragePermission();
            return;
        }
        if(PermissionRequest.getInstance().hasPermission(Manifest.permission.POST_NOTIFICATIONS)){
            activity.notificationManager();
            //继续请求内部内存权限
            requestStoragePermission();
            return;
        }
        PermissionRequest permissionRequest = PermissionRequest.getInstance();
        permissionRequest
                .withRequestCode(1)
                .withRationale(new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.ap_dialog_rationale_notify_title)
                        , "“" + ZendevoApplication.getInstance().getString(R.string.app_name) + "”" + ZendevoApplication.getInstance().getString(R.string.ap_dialog_rationale_notify_desc)))
                .setCancelable(true)
                .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                .withListener(new PermissionCallback() {
                    @Override
                    public boolean onRationale(int requestCode, List<String> permissions) {
                        return true;
                    }

                    @Override
                    public void onDenied(int requestCode) {
                        super.onDenied(requestCode);
                        activity.notificationManager();
                    }
                });
        permissionRequest.request();
    }

    public void requestStoragePermission() {
        LogUtil.logError("", "requestPermissionExternalStorage");
        List totalList = new ArrayList<>();
        totalList.addAll(AppGlobals.cameras);
        totalList.addAll(AppGlobals.baseStations);
        totalList.addAll(AppGlobals.nvrs);
        totalList.addAll(AppGlobals.ringbells);
        totalList.addAll(AppGlobals.gateways);
        totalList.addAll(AppGlobals.smokeSensors);
        totalList.addAll(AppGlobals.photoDoorbells);
        // An empty device list returns before storageRequested is set, so a later pass after
        // devices are added can still ask.
        if (totalList.size() == 0) {
            checkAppVersion();
            return;
        }
        if (storageRequested) {
            checkAppVersion();
            return;
        }
        // As with notifications, the prompt callbacks do not resume the chain; the next pass finds
        // this flag set and goes to the version check.
        storageRequested = true;
        //安卓11以上不需要权限，或者已经有权限

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkAppVersion();
            return;
        }
        PermissionRationale storagePermissionRationale = new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.ap_dialog_rationale_notify_title)
                , "“" + ZendevoApplication.getInstance().getString(R.string.app_name) + "”" + ZendevoApplication.getInstance().getString(R.string.ap_dialog_rationale_storage_desc));
        // Kept in a field so the rationale callback can reach the requester built here.
        permissionRequester = PermissionRequest.getInstance()
                .withRequestCode(1)
                .withRationale(storagePermissionRationale)
                .setCancelable(true)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionCallback() {
                    @Override
                    public boolean onRationale(int requestCode, List<String> permissions) {
                        if (permissionRequester != null) {
                            // Shows a second rationale built from the storage-rejected and
                            // resetting strings.
                            permissionRequester.showRationale(new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.ap_dialog_rationale_storage_rejected_desc)
                                    , "“" + ZendevoApplication.getInstance().getString(R.string.app_name) + "”" + ZendevoApplication.getInstance().getString(R.string.ap_dialog_rationale_storage_resetting)));

                        }
                        return true;
                    }

                    @Override
                    public void onDenied(int requestCode) {
                        super.onDenied(requestCode);
                    }

                    @Override
                    public boolean onGranted(int requestCode, List<String> permissions) {
                        super.onGranted(requestCode, permissions);
                        return false;
                    }
                });
        permissionRequester.request();
    }
}
