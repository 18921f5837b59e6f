/*
 * Lets the user pick one of thirty fixed UTC offsets and sends the chosen offset, in seconds, to
 * the current camera. create binds the layout, adds the activity to AppGlobals.flowActivities, and
 * calls initControl, which loads the cached camera and marks the row that matches the
 * timeZoneOffset intent extra. A tap on a row reaches onClick, which maps the row id to an index
 * in mTimeOffset, calls syncCameraTime and moves the check mark with refreshUI. syncCameraTime
 * sends nothing if there is no camera or reloginCamera reports it not ready; a result closes the
 * screen, and onComplete or onProgress shows a failure toast.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;

import app.sdk.CameraCallback;

import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * 选择时区的界面，用户选择好时区后，设备时间自动校准
 */
public class NtpTimeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title of the navigation bar; initControl sets it to the time zone string.
     */
    @BindView(R.id.TimeZoneNavigateTitle)
    TextView navigate_title;
    /**
     * Check-mark images, one per offset row; refreshUI shows the one whose row id equals the id it
     * is given and hides the rest.
     */
    @BindView(R.id.ntptime_gmt_west_checked_12)
    ImageView iv_gmt_west_checked_12;

    @BindView(R.id.ntptime_gmt_west_checked_11)
    ImageView iv_gmt_west_checked_11;

    @BindView(R.id.ntptime_gmt_west_checked_10)
    ImageView iv_gmt_west_checked_10;

    @BindView(R.id.ntptime_gmt_west_checked_9)
    ImageView iv_gmt_west_checked_9;

    @BindView(R.id.ntptime_gmt_west_checked_8)
    ImageView iv_gmt_west_checked_8;

    @BindView(R.id.ntptime_gmt_west_checked_7)
    ImageView iv_gmt_west_checked_7;

    @BindView(R.id.ntptime_gmt_west_checked_6)
    ImageView iv_gmt_west_checked_6;

    @BindView(R.id.ntptime_gmt_west_checked_5)
    ImageView iv_gmt_west_checked_5;

    @BindView(R.id.ntptime_gmt_west_checked_4)
    ImageView iv_gmt_west_checked_4;

    @BindView(R.id.ntptime_gmt_west_checked_3)
    ImageView iv_gmt_west_checked_3;

    @BindView(R.id.ntptime_gmt_west_checked_3_30)
    ImageView iv_gmt_west_checked_3_30;

    @BindView(R.id.ntptime_gmt_west_checked_2)
    ImageView iv_gmt_west_checked_2;

    @BindView(R.id.ntptime_gmt_west_checked_1)
    ImageView iv_gmt_west_checked_1;

    /**
     * From this field on, the bound id is the same id that onClick listens to and that refreshUI
     * compares against, so the view showing the mark is also one of the views whose clicks onClick
     * handles.
     */
    @BindView(R.id.ntptime_gmt_0)
    ImageView iv_gmt_0;

    @BindView(R.id.ntptime_gmt_east_1)
    ImageView iv_gmt_east_1;

    @BindView(R.id.ntptime_gmt_east_2)
    ImageView iv_gmt_east_2;

    @BindView(R.id.ntptime_gmt_east_3)
    ImageView iv_gmt_east_3;

    @BindView(R.id.ntptime_gmt_east_3_30)
    ImageView iv_gmt_east_3_30;

    @BindView(R.id.ntptime_gmt_east_4)
    ImageView iv_gmt_east_4;

    @BindView(R.id.ntptime_gmt_east_4_30)
    ImageView iv_gmt_east_4_30;

    @BindView(R.id.ntptime_gmt_east_5)
    ImageView iv_gmt_east_5;

    @BindView(R.id.ntptime_gmt_east_5_30)
    ImageView iv_gmt_east_5_30;

    @BindView(R.id.ntptime_gmt_east_6)
    ImageView iv_gmt_east_6;

    @BindView(R.id.ntptime_gmt_east_7)
    ImageView iv_gmt_east_7;

    @BindView(R.id.ntptime_gmt_east_8)
    ImageView iv_gmt_east_8;

    @BindView(R.id.ntptime_gmt_east_9)
    ImageView iv_gmt_east_9;

    @BindView(R.id.ntptime_gmt_east_9_30)
    ImageView iv_gmt_east_9_30;

    @BindView(R.id.ntptime_gmt_east_10)
    ImageView iv_gmt_east_10;

    @BindView(R.id.ntptime_gmt_east_11)
    ImageView iv_gmt_east_11;

    @BindView(R.id.ntptime_gmt_east_12)
    ImageView iv_gmt_east_12;

    /**
     * Parent of the offset rows; initControl takes its child at index i as the row for
     * mTimeOffset[i], so the order of rows in the layout must follow the order of the array.
     */
    @BindView(R.id.ll_ntp_time_containter)
    LinearLayout ll_ntp_time_containter;

    /**
     * Read from the application cache in initControl and may be null, in which case syncCameraTime
     * sends nothing; onClick passes this field as syncCameraTime's camera, and reloginCamera
     * checks it directly.
     */
    private Camera currCam;
    /**
     * Created in initControl; only syncCameraTime uses it, to send the new offset.
     */
    private EllaRaMethodImpl cameraController;

    //保存时区的数组的偏移量（秒计）
    private int[] mTimeOffset;

    /**
     * Binding has to come before initControl, which writes navigate_title and reads
     * ll_ntp_time_containter; the activity stays in AppGlobals.flowActivities until destroy
     * removes it.
     */
    @Override
    public void create() {
        this.setContentView(R.layout.activity_ntp_time);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    /**
     * Adds nothing to the superclass; the layout and bindings are set up in create.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Removes the entry that create added, so flowActivities does not keep holding this activity.
     */
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Sets up the controller, title and camera, then marks the offset the caller passed in.
     */
    private void initControl() {
        cameraController = new EllaRaMethodImpl();
        navigate_title.setText(R.string.time_zone);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        //时区对应的偏移量（秒计） GMT-12:00, GMT-11:00, GMT-10:00, GMT-9:00, GMT-8:00, GMT-7:00, GMT-6:00, GMT-5:00,
        // GMT-4:00, GMT-3:30, GMT-3:00, GMT-2:00, GMT-1:00, GMT, GMT+1:00, GMT+2:00, GMT+3:00, GMT+3:30,GMT+4:00, GMT+4:30, GMT+5:00, GMT+5:30, GMT+6:00, GMT+7:00, GMT+8:00, GMT+9:00, GMT+9:30,
        // GMT+10:00, GMT+11:00, GMT+12:00
        mTimeOffset = new int[]{-43200, -39600, -36000, -32400, -28800, -25200, -21600, -18000, -14400, -12600, -10800,-7200, -3600, 0, 3600, 7200, 10800, 12600, 14400, 16200, 18000, 19800, 21600, 25200, 28800, 32400, 34200, 36000, 39600, 43200};

        //得到旧的时区
        int srcTimeOffset = getIntent().getIntExtra("timeZoneOffset", -1);
        // A missing timeZoneOffset extra defaults to -1, which equals no entry, so no mark is
        // shown. Otherwise the first match picks child i: for example 28800 (8 × 3600) matches
        // index 24, and that row's id is passed to refreshUI. The entries are all distinct, so at
        // most one row can match.
        for (int i =0; i < mTimeOffset.length; i++) {
            if (srcTimeOffset == mTimeOffset[i]) {
                refreshUI(ll_ntp_time_containter.getChildAt(i).getId());
                return;
            }
        }

    }

    /**
     * Each mark is VISIBLE only when ID equals its own row's id; INVISIBLE keeps the space of the
     * hidden marks in the layout. An id that matches no row, such as back_btn's, hides every mark.
     */
    private void refreshUI(int ID) {
        iv_gmt_west_checked_12.setVisibility(ID == R.id.ntptime_gmt_west_12? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_11.setVisibility(ID == R.id.ntptime_gmt_west_11? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_10.setVisibility(ID == R.id.ntptime_gmt_west_10? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_9.setVisibility(ID == R.id.ntptime_gmt_west_9? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_8.setVisibility(ID == R.id.ntptime_gmt_west_8? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_7.setVisibility(ID == R.id.ntptime_gmt_west_7? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_6.setVisibility(ID == R.id.ntptime_gmt_west_6? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_5.setVisibility(ID == R.id.ntptime_gmt_west_5? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_4.setVisibility(ID == R.id.ntptime_gmt_west_4? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_3.setVisibility(ID == R.id.ntptime_gmt_west_3? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_3_30.setVisibility(ID == R.id.ntptime_gmt_west_3_30? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_2.setVisibility(ID == R.id.ntptime_gmt_west_2? View.VISIBLE:View.INVISIBLE);
        iv_gmt_west_checked_1.setVisibility(ID == R.id.ntptime_gmt_west_1? View.VISIBLE:View.INVISIBLE);
        iv_gmt_0.setVisibility(ID == R.id.ntptime_gmt_0? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_1.setVisibility(ID == R.id.ntptime_gmt_east_1? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_2.setVisibility(ID == R.id.ntptime_gmt_east_2? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_3.setVisibility(ID == R.id.ntptime_gmt_east_3? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_3_30.setVisibility(ID == R.id.ntptime_gmt_east_3_30? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_4.setVisibility(ID == R.id.ntptime_gmt_east_4? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_4_30.setVisibility(ID == R.id.ntptime_gmt_east_4_30? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_5.setVisibility(ID == R.id.ntptime_gmt_east_5? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_5_30.setVisibility(ID == R.id.ntptime_gmt_east_5_30? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_6.setVisibility(ID == R.id.ntptime_gmt_east_6? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_7.setVisibility(ID == R.id.ntptime_gmt_east_7? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_8.setVisibility(ID == R.id.ntptime_gmt_east_8? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_9.setVisibility(ID == R.id.ntptime_gmt_east_9? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_9_30.setVisibility(ID == R.id.ntptime_gmt_east_9_30? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_10.setVisibility(ID == R.id.ntptime_gmt_east_10? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_11.setVisibility(ID == R.id.ntptime_gmt_east_11? View.VISIBLE:View.INVISIBLE);
        iv_gmt_east_12.setVisibility(ID == R.id.ntptime_gmt_east_12? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Each row id picks its entry in mTimeOffset. For example, east_5_30 sends mTimeOffset[21] =
     * 19800 = 5.5 × 3600. west_3 uses index 10 (-10800) and west_3_30 uses index 9 (-12600),
     * because the array lists -4:00, -3:30, -3:00 in that order.
     */
    @Override
    @OnClick({R.id.back_btn, R.id.ntptime_gmt_west_12,R.id.ntptime_gmt_west_11,R.id.ntptime_gmt_west_10,R.id.ntptime_gmt_west_9,R.id.ntptime_gmt_west_8
            ,R.id.ntptime_gmt_west_7,R.id.ntptime_gmt_west_6,R.id.ntptime_gmt_west_5,R.id.ntptime_gmt_west_4,R.id.ntptime_gmt_west_3,R.id.ntptime_gmt_west_3_30
            ,R.id.ntptime_gmt_west_2,R.id.ntptime_gmt_west_1,R.id.ntptime_gmt_0,R.id.ntptime_gmt_east_1,R.id.ntptime_gmt_east_2,R.id.ntptime_gmt_east_3
            ,R.id.ntptime_gmt_east_3_30,R.id.ntptime_gmt_east_4,R.id.ntptime_gmt_east_4_30,R.id.ntptime_gmt_east_5,R.id.ntptime_gmt_east_5_30
            ,R.id.ntptime_gmt_east_6,R.id.ntptime_gmt_east_7,R.id.ntptime_gmt_east_8,R.id.ntptime_gmt_east_9,R.id.ntptime_gmt_east_9_30
            ,R.id.ntptime_gmt_east_10,R.id.ntptime_gmt_east_11,R.id.ntptime_gmt_east_12})
    public void onClick(View v) {
        // A row click only starts the request, and the screen closes later from the callback in
        // syncCameraTime; back_btn closes it at once with the close animation.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.activity_close, R.anim.activity_close_exit);
                break;
            case R.id.ntptime_gmt_west_12:
                syncCameraTime(currCam, mTimeOffset[0]);
                break;
            case R.id.ntptime_gmt_west_11:
                syncCameraTime(currCam, mTimeOffset[1]);
                break;
            case R.id.ntptime_gmt_west_10:
                syncCameraTime(currCam, mTimeOffset[2]);
                break;
            case R.id.ntptime_gmt_west_9:
                syncCameraTime(currCam, mTimeOffset[3]);
                break;
            case R.id.ntptime_gmt_west_8:
                syncCameraTime(currCam, mTimeOffset[4]);
                break;
            case R.id.ntptime_gmt_west_7:
                syncCameraTime(currCam, mTimeOffset[5]);
                break;
            case R.id.ntptime_gmt_west_6:
                syncCameraTime(currCam, mTimeOffset[6]);
                break;
            case R.id.ntptime_gmt_west_5:
                syncCameraTime(currCam, mTimeOffset[7]);
                break;
            case R.id.ntptime_gmt_west_4:
                syncCameraTime(currCam, mTimeOffset[8]);
                break;
            case R.id.ntptime_gmt_west_3:
                syncCameraTime(currCam, mTimeOffset[10]);
                break;
            case R.id.ntptime_gmt_west_3_30:
                syncCameraTime(currCam, mTimeOffset[9]);
                break;
            case R.id.ntptime_gmt_west_2:
                syncCameraTime(currCam, mTimeOffset[11]);
                break;
            case R.id.ntptime_gmt_west_1:
                syncCameraTime(currCam, mTimeOffset[12]);
                break;
            case R.id.ntptime_gmt_0:
                syncCameraTime(currCam, mTimeOffset[13]);
                break;
            case R.id.ntptime_gmt_east_1:
                syncCameraTime(currCam, mTimeOffset[14]);
                break;
            case R.id.ntptime_gmt_east_2:
                syncCameraTime(currCam, mTimeOffset[15]);
                break;
            case R.id.ntptime_gmt_east_3:
                syncCameraTime(currCam, mTimeOffset[16]);
                break;
            case R.id.ntptime_gmt_east_3_30:
                syncCameraTime(currCam, mTimeOffset[17]);
                break;
            case R.id.ntptime_gmt_east_4:
                syncCameraTime(currCam, mTimeOffset[18]);
                break;
            case R.id.ntptime_gmt_east_4_30:
                syncCameraTime(currCam, mTimeOffset[19]);
                break;
            case R.id.ntptime_gmt_east_5:
                syncCameraTime(currCam, mTimeOffset[20]);
                break;
            case R.id.ntptime_gmt_east_5_30:
                syncCameraTime(currCam, mTimeOffset[21]);
                break;
            case R.id.ntptime_gmt_east_6:
                syncCameraTime(currCam, mTimeOffset[22]);
                break;
            case R.id.ntptime_gmt_east_7:
                syncCameraTime(currCam, mTimeOffset[23]);
                break;
            case R.id.ntptime_gmt_east_8:
                syncCameraTime(currCam, mTimeOffset[24]);
                break;
            case R.id.ntptime_gmt_east_9:
                syncCameraTime(currCam, mTimeOffset[25]);
                break;
            case R.id.ntptime_gmt_east_9_30:
                syncCameraTime(currCam, mTimeOffset[26]);
                break;
            case R.id.ntptime_gmt_east_10:
                syncCameraTime(currCam, mTimeOffset[27]);
                break;
            case R.id.ntptime_gmt_east_11:
                syncCameraTime(currCam, mTimeOffset[28]);
                break;
            case R.id.ntptime_gmt_east_12:
                syncCameraTime(currCam, mTimeOffset[29]);
                break;
            default:
                break;
        }
        // Moves the mark at once, without waiting for the camera's answer; for back_btn no row
        // matches, so every mark is hidden.
        refreshUI(v.getId());
    }

    /**
     * Sends timeOffset, in seconds, to the camera through setSystemTimeZone. Returns at once with no
     * message if camera is null; if the camera is not ready, reloginCamera shows a hint instead.
     */
    public void syncCameraTime(Camera camera, final int timeOffset) {
        // A null camera, for example when the cache held no current camera, ends the call before
        // any logging or request.
        if (camera == null) {
            return;
        }
        // When reloginCamera returns true it has already shown its message, so nothing more is
        // shown here.
        if (reloginCamera()) {
            return;
        }

        // The event is logged only for requests that are actually sent.
        AnalyticsTracker.getInstance().logCameraEvent("tim_syn_zone_set", null, currCam);
        // The callback calls methods of this activity, so it holds a reference to the activity
        // until the camera answers.
        cameraController.setSystemTimeZone(camera, timeOffset, new CameraCallback() {

            // Any result closes the screen; the result object itself is not read.
            @Override
            public void onResult(Object result) {
                finish();
                overridePendingTransition(R.anim.activity_close, R.anim.activity_close_exit);
            }

            // onComplete and onProgress each show the init_camera_fail toast and neither closes
            // the screen, so the user can pick again.
            @Override
            public void onComplete() {
                    Toast.makeText(getApplicationContext(), getText(R.string.init_camera_fail),
                            Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(Object arg0, int arg1) {
                Toast.makeText(getApplicationContext(), getText(R.string.init_camera_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * True means not ready: checkHandle failed, or it passed and getProductAllInfo returned null;
     * the || skips the second call when the first check fails. currCam must not be null here,
     * which syncCameraTime's null check ensures because onClick passes currCam as camera.
     */
    private boolean reloginCamera() {
        // Camera not ready yet: show a hint and tell the caller to stop
        boolean flag = !currCam.checkHandle() || currCam.getProductAllInfo() == null;
        if (flag) {
            popwindow.showMessage(ly_include, R.string.data_init);
        }
        return flag;
    }
}
