package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.config.IntentKeys;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.network.Request;
import com.zendevo.zendevo.core.network.RequestCallback;
import com.zendevo.zendevo.core.network.RequestManager;
import com.zendevo.zendevo.core.report.DeviceStatusReporter;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.request.CameraConfigTask;
import com.zendevo.zendevo.request.MigratedUidRequest;
import com.zendevo.zendevo.request.RecordServerRequest;
import com.zendevo.zendevo.request.ServerTokenRequest;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.permission.PermissionCallback;
import com.zendevo.zendevo.util.permission.PermissionRequest;
import com.zendevo.zendevo.util.permission.entity.PermissionRationale;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.IxteVexSdkJni;
import java.util.List;

import json.core.JsonArray;
import json.core.JsonException;
import json.core.JsonObject;

/**
 * 实时视频界面
 *
 */
public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {

    /**
     * Static, so the selected date is shared by every instance and outlives this activity.
     */
    public static CustomDateCalendar currentCalendar;

    /**
     * CloudVideoView数组
     */
    private CloudVideoView[] calendarViews;
    private CalendarViewAdapter calendarAdapter;

    private CustomDialog cancelUpgradeDialog;

    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;

    private Camera camera;

    private LivePresenter liveController2;

    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.ll_vertical_side_layout)
    LinearLayout ll_vertical_side_layout;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    private List<String> clearList;

    @BindView(R.id.ib_promotion_slide)
    ImageButton mIbPromotionSlide;
    @BindView(R.id.net_type)
    ImageButton net_type;

    private MoreFuncFragment moreFuncFragment;

    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.tv_device_debug_tip)
    TextView tv_device_debug_tip;
    /**
     * 日历控件
     */
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;

    private CustomDateCalendar calendar;

    private boolean enabled = false;

    /**
     * Height over width for the video, 9:16. For example, 1920 px wide gives 1080 px high.
     */
    private double aspectRatio = 0.5625;

    private String[] clearOptions = null;

    /**
     * These three strings are the tags that loadCloudServerInfo posts and cancels by. A post and
     * its cancel must use the same string.
     */
    private String recordDateMethod = "getRecodeDateLiveVideo";

    private String cloudServerInfoMethod = "getCloudServerInfo";

    private String cloudServerTokenMethod = "getCloudServerToken";

    // 是否处于全屏状态
    private boolean isFullScreen = false;

    //公用的Handler，方便Runnable对象对其进行删除消息队列中任务
    private Handler delayHandler = new Handler();

    private Handler keepAliveHandler = new Handler();

    /**
     * Reposts itself every 60000 ms (one minute) on keepAliveHandler, so the chain runs until
     * removeCallbacks is called on that handler. Each extra post starts a second chain that also
     * repeats.
     */
    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            liveController2.keepAlive(camera.getHandlerNO());
            keepAliveHandler.postDelayed(keepAliveRunnable, 60000L);
        }
    };

    //隐藏 全屏菜单
    Runnable hideFullScreenMenuTask = new Runnable() {
        @Override
        public void run() {
            hideFullScreenMenu();
        }
    };

    // 免费云服务弹窗
    private void showCloudServerDialog(CurrentCloudServcer currentCloudServcer) {
        final Dialog shareDialog = new Dialog(this, R.style.MyDialogStyle);
        shareDialog.setContentView(R.layout.common_cloudserver_dialog);
        shareDialog.show();

        ImageView cancel = shareDialog.findViewById(R.id.cancel);
        TextView get_for_free = shareDialog.findViewById(R.id.get_for_free);

        // Runs off the main thread as soon as the dialog opens, whichever button is pressed. It
        // reports status and sets the free-cloud switch to 1.
        AppState.executor.submit(new Runnable() {
            @Override
            public void run() {
                DeviceStatusReporter.reportStatus(camera);
                camera.setFreeCloudSwitch(1);

            }
        });


        // Not cancelable, so the dialog closes only through one of its two buttons.
        shareDialog.setCancelable(false);
        get_for_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // The static flag is set before activation starts.
                IntentKeys.freeCloudRequested = true;
                activateFreeCloud(camera, currentCloudServcer.getActivityCode());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

            }
        });
    }

    /**
     * 请求云服务器信息、token 或录像日期
     */
    private void loadCloudServerInfo() {
        // Cancels by tag any request still pending from an earlier call, so at most one cloud
        // request of each kind is in flight and an old reply cannot arrive after a new one.
        RequestManager.getInstance().cancel(recordDateMethod);
        RequestManager.getInstance().cancel(cloudServerInfoMethod);
        RequestManager.getInstance().cancel(cloudServerTokenMethod);
        // The steps run in order. Without a store URL, fetch server info. Without a sign or expire
        // value, fetch a token. Only when both are present are the record dates fetched.
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
            RecordServerRequest recordServerRequest = new RecordServerRequest();
            RequestManager.getInstance().post(RequestManager.buildRequest(cloudCallback, recordServerRequest).build(), cloudServerInfoMethod);
        } else if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
            ServerTokenRequest serverTokenRequest = new ServerTokenRequest();
            RequestManager.getInstance().post(RequestManager.buildRequest(cloudCallback, serverTokenRequest).build(), cloudServerTokenMethod);
        } else {
            // Dates are fetched only for a list that exists and is empty. A null list or a list
            // that is already filled sends no request.
            if (camera != null && camera.getDateList() != null && camera.getDateList().size() == 0) {
                CameraConfigTask cameraConfigTask = new CameraConfigTask(camera);
                RequestManager.getInstance().post(RequestManager.buildRequest(cloudCallback, cameraConfigTask).build(), recordDateMethod);
            }
        }
    }

    private void updateCalendarSelection() {
        CalendarHelper.setup(ly_calendar_view_live, this);
        mIbPromotionSlide.setClickable(false);
        if (null == calendarViews) {
            // Taken from the adapter once and reused on later calls.
            calendarViews = (CloudVideoView[]) calendarAdapter.getCalendarViews();
        }
        currentCalendar = CalendarHelper.getSelectedCalendar(tv_calendar_date_out);
        // The pager index can run past the number of pages, so it is wrapped. For example, item 7
        // with 3 views gives views[1].
        CloudVideoView cloudVideoView = calendarViews[vp_calendar.getCurrentItem() % calendarViews.length];
        //放入待共享
        cloudVideoView.selectedCalendar = currentCalendar;
        //刷新
        for (int num = 0; num < 3; num++) {
            if (calendarViews[num] != null) {
                calendarViews[num].updateCalendar(currentCalendar, camera.getDateList());
            }
        }
        Logger.log("LiveVideoActivity", "被选中的日期------->"
                + currentCalendar.year + "--"
                + currentCalendar.month + "--"
                + currentCalendar.day);
        CalendarHelper.scrollToDay(ly_scrollview, currentCalendar.day);
    }

    private void scheduleHideMenu() {
        // Removes any pending hide first, so repeated calls restart the 5000 ms (5 s) countdown
        // instead of queuing several hides.
        delayHandler.removeCallbacks(hideFullScreenMenuTask);
        delayHandler.postDelayed(hideFullScreenMenuTask, 5000L);
    }

    /**
     * Shows the debug banner for a camera in debug mode. If the camera or the view is null, or the
     * camera is not in debug mode, the banner is left as it is.
     */
    private void updateDebugTip() {
        if (this.camera == null) {
            return;
        }
        // 添加判空处理
        if (tv_device_debug_tip == null) {
            return;
        }
        if (this.camera.isDebug()) {
            switch (this.camera.getDebugStatus()) {
                // Status 0 uses the abnormal icon with the "Start01" text; 1 and 3 to 7 use the
                // analyzing icon with "Process01"; 8 uses the fixed icon with "End01". Any other
                // status, 2 included, hides the banner.
                case 0:
                    tv_device_debug_tip.setVisibility(View.VISIBLE);
                    Drawable camera_exception = (Drawable) getResources().getDrawable(R.drawable.live_snackbar_abnormal_pic);
                    tv_device_debug_tip.setCompoundDrawablesWithIntrinsicBounds(camera_exception, null, null, null);
                    tv_device_debug_tip.setCompoundDrawablePadding(5);
                    if (this.camera.getCopyrightContent() != null) {
                        String text = (String) this.camera.getCopyrightContent().get("Start01");
                        tv_device_debug_tip.setText(text != null ? text : "");
                    }

                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    tv_device_debug_tip.setVisibility(View.VISIBLE);
                    Drawable camera_analyzing = (Drawable) getResources().getDrawable(R.drawable.live_snackbar_analyzing_pic);
                    tv_device_debug_tip.setCompoundDrawablesWithIntrinsicBounds(camera_analyzing, null, null, null);
                    tv_device_debug_tip.setCompoundDrawablePadding(5);
                    if (this.camera.getCopyrightContent() != null) {
                        String text = (String) this.camera.getCopyrightContent().get("Process01");
                        tv_device_debug_tip.setText(text != null ? text : "");
                    }

                    break;
                case 8:
                    tv_device_debug_tip.setVisibility(View.VISIBLE);
                    Drawable camera_normal = (Drawable) getResources().getDrawable(R.drawable.live_snackbar_fixed_pic);
                    tv_device_debug_tip.setCompoundDrawablesWithIntrinsicBounds(camera_normal, null, null, null);
                    tv_device_debug_tip.setCompoundDrawablePadding(5);
                    if (this.camera.getCopyrightContent() != null) {
                        String text = (String) this.camera.getCopyrightContent().get("End01");
                        tv_device_debug_tip.setText(text != null ? text : "");
                    }

                    break;
                default:
                    tv_device_debug_tip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示界面控件
     */
    private void showControls() {
        if (this.ll_vertical_side_layout != null) {
            if (!this.ll_vertical_side_layout.isShown()) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                this.ll_vertical_side_layout.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LiveVideoActivity.this.ll_vertical_side_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            } else {
                this.ll_vertical_side_layout.setVisibility(View.VISIBLE);
            }
        }

        if (this.rl_live_video_oper_layout != null) {
            if (!this.rl_live_video_oper_layout.isShown()) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                // The stretch button is hidden in this mode. setFullScreenControls shows it again.
                this.rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.GONE);
                this.rl_live_video_oper_layout.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            } else {
                this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置全屏控制
     *
     * @param anim 是否有动画
     */
    private void setFullScreenControls(boolean anim) {
        setZoomVisible(true);
        if (anim) {
            if (this.ll_full_screen_func_menu != null) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                this.ll_full_screen_func_menu.startAnimation(right_fade_in);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (LiveVideoActivity.this.isFullScreen) {
                            LiveVideoActivity.this.ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            }

            if (this.ib_full_screen_return != null) {
                Animation top_fade_in = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
                this.ib_full_screen_return.startAnimation(top_fade_in);
                top_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (LiveVideoActivity.this.isFullScreen) {
                            LiveVideoActivity.this.ib_full_screen_return.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            }

            if (this.rl_live_video_oper_layout != null) {
                Animation right_fade_in = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                this.rl_live_video_oper_layout.startAnimation(right_fade_in);
                // In full screen the full-screen button is INVISIBLE rather than GONE, so it still
                // keeps its space in the layout, and stretch is shown in its place.
                this.rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.INVISIBLE);
                this.rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.VISIBLE);
                right_fade_in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (LiveVideoActivity.this.isFullScreen) {
                            LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            }
        } else {
            // Without animation, views are shown only while in full screen. Otherwise nothing
            // changes, apart from the zoom call above.
            if (LiveVideoActivity.this.isFullScreen) {
                if (this.ib_full_screen_return != null) {
                    this.ib_full_screen_return.setVisibility(View.VISIBLE);
                }

                if (this.ll_full_screen_func_menu != null) {
                    this.ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                }

                if (this.rl_live_video_oper_layout != null) {
                    this.rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    this.rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.INVISIBLE);
                    this.rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * check for migrated uid
     *
     * @param primaryUid
     */
    private void checkMigratedUid(String primaryUid) {
        MigratedUidRequest messageMigratedRequest = new MigratedUidRequest(primaryUid);
        RequestManager.getInstance().post(
                RequestManager.buildRequest(new RequestCallback() {
                    @Override
                    public void success(Request request, Object result) {
                        try {
                            JsonObject messageMigratedResponse = (JsonObject) result;
                            if (!messageMigratedResponse.isNull("data")) {
                                JsonArray bodyJSONArray = messageMigratedResponse.getJSONArray("data");
                                // Only the first entry of "data" is used. Both UIDs must be
                                // present and non-empty.
                                if (bodyJSONArray.length() > 0) {
                                    JsonObject jsonObject = bodyJSONArray.getJSONObject(0);
                                    String oldUid = jsonObject.isNull("oldUid") ? null : jsonObject.getString("oldUid");
                                    String migratedUid = jsonObject.isNull("migratedUid") ? null : jsonObject.getString("migratedUid");
                                    if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
                                        Camera camera;
                                        // Matches the open camera without regard to case. Any
                                        // other UID is looked up among known cameras, and nothing
                                        // happens if none is found.
                                        if (oldUid.equalsIgnoreCase(LiveVideoActivity.this.camera.getIpcUid())) {
                                            camera = LiveVideoActivity.this.camera;
                                        } else {
                                            camera = CameraUtils.findByUid(oldUid);
                                        }
                                        if (camera != null) {
                                            camera.setMigratedUid(migratedUid);
                                            // 用迁移后的 uid 重新连接
                                            Camera finalCamera = camera;
                                            // Runs on the executor, off the main thread. The old
                                            // connection is released before login so the new
                                            // session uses the migrated UID.
                                            AppState.executor.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finalCamera.release();
                                                    finalCamera.login();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (JsonException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Request request, int errorCode, String errorMsg) {

                    }
                }, messageMigratedRequest).build(), "getMigratedUid");

    }

    // 返回字符串在数组中的位置，找不到时返回 -1
    private int indexOfString(String[] strs, String lastClear) {
        if (strs == null) {
            return -1;
        }
        for (int i = 0; i < strs.length; i++) {
            if (lastClear.equals(strs[i])) {
                return i;
            }
        }
        return -1;
    }

    // 请求麦克风权限
    private void requestMicPermission() {
        final PermissionRequest permissionRequest = PermissionRequest.create();
        permissionRequest.setRequestCode(1);
        permissionRequest.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip)));
        permissionRequest.setForceAsk(true);
        permissionRequest.addPermission(Manifest.permission.RECORD_AUDIO);
        permissionRequest.setCallback(new PermissionCallback() {

            // 无权限的回调
            @Override
            public boolean onPermissionDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                // On refusal, shows a second rationale that explains the missing microphone
                // permission.
                if (permissionRequest != null) {
                    permissionRequest.showNoPermission(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(R.string.app_name) + "”"
                            + getString(R.string.request_mic_no_permission_des)));
                }
                return true;
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                super.onPermissionGranted(requestCode);
                liveController2.setZoomVisible(camera, true);
            }
        });
        permissionRequest.request();
    }

    /**
     * 启动刷新循环
     *
     * @param info
     */
    private void startRefreshLoop(ProductAllInfo info) {
        if (camera == null) {
            return;
        }
        if (info != null) {
            if (IxteVexSdkJni.devSdkVer(camera.getHandlerNO()) == 0) {
                // Keep-alive starts here only when the UID is non-empty and does not have the
                // shape of 20 letters or digits, then one of A, a, 2 or 3, then at least one more
                // letter or digit.
                if (!TextUtils.isEmpty(camera.getIpcUid()) && !camera.getIpcUid().matches("^[0-9A-Za-z]{20}[Aa23][0-9A-Za-z]+$")) {
                    keepAliveHandler.post(keepAliveRunnable);
                }
            } else {
                if (net_type != null && keepAliveHandler != null && keepAliveRunnable != null && info != null) {
                    if (info.platType == 4) {
                        keepAliveHandler.post(keepAliveRunnable);
                    }
                }
            }
        }
    }


    /**
     * 隐藏 界面控件
     **/
    private void hideControls() {
        if (this.ll_vertical_side_layout != null) {
            Animation right_fade_out = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            this.ll_vertical_side_layout.startAnimation(right_fade_out);
            right_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.ll_vertical_side_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }

        if (this.rl_live_video_oper_layout != null) {
            Animation bottom_fade_out = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            this.rl_live_video_oper_layout.startAnimation(bottom_fade_out);
            bottom_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }


    /**
     * 隐藏"返回键"工具栏
     */
    private void hideFullScreenMenu() {
        if (this.ll_full_screen_func_menu != null) {
            Animation right_fade_out = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            this.ll_full_screen_func_menu.startAnimation(right_fade_out);
            right_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.ll_full_screen_func_menu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

            });
        }

        setZoomVisible(false);

        if (this.ib_full_screen_return != null) {
            Animation top_fade_out = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
            this.ib_full_screen_return.startAnimation(top_fade_out);
            top_fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    LiveVideoActivity.this.ib_full_screen_return.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        }

        if (this.rl_live_video_oper_layout != null) {

            if (!this.rl_live_video_oper_layout.isShown()) {
                Animation right_fade_out = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
                this.rl_live_video_oper_layout.startAnimation(right_fade_out);
                right_fade_out.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
            } else {
                this.rl_live_video_oper_layout.setVisibility(View.GONE);
            }
        }
    }


}
