/*
 * Logs in to a router host station and shows its progress, its success or its failure. initData
 * builds the BaseStation from the intent: type 3 makes a new one from a uid extra, and type 8
 * takes AppGlobals.currentBaseStation. If the device has a network, it hands the station to
 * AddBaseStationPresenter and starts the login. The presenter reports back through the
 * AddStationView callbacks. A credential failure opens an account screen, and its result sets the
 * user and password and starts the login again. While a login runs, the back key is blocked.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.view.AddStationView;

import addcamera.AddBaseStationPresenter;

import app.basestation.event.BaseStationEventManager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.login.LoginActivity;

/***
 * 添加路由器主机
 */
public class AddStationControl extends BaseActivity_Add implements AddStationView {

    @BindView(R.id.c_common_title_tv_navigate)
    TextView mNavigateTitle;//标题

    @BindView(R.id.tv_add_station_tip)
    TextView mTvAddStationTip;//提示(等同于正在登录)
    @BindView(R.id.tv_add_station_progress)
    TextView mTvAddStationProgress;
    @BindView(R.id.rl_first)
    RelativeLayout mRlProgress;
    @BindView(R.id.iv_add_station)
    ImageView mIvAddStation;//添加进度条位置 一个小图
    @BindView(R.id.iv_add_station_succ)
    ImageView mIvAddStationSucc;
    @BindView(R.id.tv_login_tip)
    TextView mTvLoginTip;
    @BindView(R.id.pb_add_station)
    ProgressBar mPbAddStation;//进度条设置
    @BindView(R.id.tv_station_info_title)
    TextView mTvStationInfoTitle;//添加成功的基本hostuid
    @BindView(R.id.tv_add_station_success)
    TextView mTvAddStationSuccess;//连接成功的状态指示
    @BindView(R.id.tv_entip)
    TextView mTvEntip;
    @BindView(R.id.rl_ad_station_first)
    RelativeLayout mRlAdStationFirst;//显示进度
    @BindView(R.id.tv_add_station_failed_title)
    TextView mTvAddStationFailedTitle;//添加失败的基本错误提示
    @BindView(R.id.tv_add_station_failed_des)
    TextView mTvAddStationFailedDes;
    @BindView(R.id.btn_add_station_try_again)
    Button mBtnAddStationTryAgain;//重试
    @BindView(R.id.btn_add_station_cancel)
    Button mBtnAddStationCancel;//返回主页
    @BindView(R.id.rl_add_station_fail)
    RelativeLayout mRlAddStationFail;//重试和返回主页的布局


    private final static String TAG = "AddStationControl";
    /**
     * Delay in milliseconds (2 * 1000 = 2000) between showing success and jumping to MainActivity.
     */
    private final static long SHOW_WAIT_TIME = 2 * 1000;

    private BaseStation mBaseStation;
    /**
     * True between onResume and onStop; the account screens open only while this is true, so a
     * failure reported in the background starts nothing.
     */
    private boolean is_run = false;
    private final int REQUEST_SUCCESS = 1000;
    private final int REQUEST_MODIFY = 2000;
    /**
     * Stays -1 unless the intent says otherwise, and connect does nothing while it is -1.
     */
    private int mAddStationType = -1;
    private AddBaseStationPresenter mPresenter;
    private final Handler mHandler = new Handler();

    /**
     * Cleared when a login starts and set again by every success or failure callback.
     */
    private boolean isCanBack = true; //是否可以点击返回键
    /**
     * False only until the first password screen opens, so from the second time on that screen
     * gets show_error_tip true.
     */
    private boolean hadModify = false; // 是否修改了密码


    @Override
    public void create() {

        setContentView(R.layout.activity_add_station_control);
        ButterKnife.bind(this);
        // Keeps the screen on during the login, which can take a while.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initControl();

        initData();
    }

    @Override
    public void destroy() {

        // Event polling is stopped and released only when the global station list is empty, so
        // stations that are already added keep polling.
        if (AppGlobals.baseStations.size() == 0) {
            BaseStationEventManager.getInstance().stopPolling();
            BaseStationEventManager.getInstance().release();
        }
    }

    private void initControl() {

        mNavigateTitle.setText(getString(R.string.basestation_login_wait));
    }

    private void initData() {

        mBaseStation = null;
        Intent intent = getIntent();
        // Type 8 is what AddStationWlanSearch sends, after it has set
        // AppGlobals.currentBaseStation.
        mAddStationType = (Integer) intent.getSerializableExtra("addStationType");
        if (3 == mAddStationType) {
            mBaseStation = new BaseStation();
            mBaseStation.setUid(intent.getStringExtra("uid_result"));
        } else if (8 == mAddStationType) {
            mBaseStation = AppGlobals.currentBaseStation;
        }
        if (mBaseStation != null) {
            // Each login starts with user admin and an empty password; onActivityResult replaces
            // them after a credential failure.
            mBaseStation.setUser("admin");
            mBaseStation.setPwd("");
        }


        mPresenter = new AddBaseStationPresenter(this);

        // Without a network, the login is never tried, and the default failure layout shows this
        // string resource.
        if (isInNet()) {
            connect();
        } else {
            showAddFailUI(R.string.addfail_des_state);
        }
    }

    private boolean isInNet() {

        boolean isConnet = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                isConnet = true;
            }
        }

        return isConnet;
    }

    private void connect() {

        // With no station, or no add type, this returns silently and the screen stays on its
        // waiting layout.
        if (mBaseStation != null && mAddStationType != -1) {
            mPresenter.init(mBaseStation, mAddStationType, System.currentTimeMillis());
            // Back stays blocked from here until a callback sets isCanBack again.
            isCanBack = false;
            mPresenter.loginIpc();
        }
    }

    @Override
    public void addToServerSuccess() {

        // The presenter is told, in this order, to report the add status, finish the add and
        // connect to the cloud.
        mPresenter.reportAddStatus();
        mPresenter.finishAdd();
        mPresenter.connectToCloud();
    }

    @Override
    public void showAddSuccessUI() {

        // A success callback always lets the user leave again, even during the 2000 ms wait.
        isCanBack = true;
        mIvAddStationSucc.setVisibility(View.VISIBLE);
        mIvAddStation.setVisibility(View.INVISIBLE);
        mTvAddStationSuccess.setVisibility(View.VISIBLE);
        mTvAddStationTip.setVisibility(View.GONE);
        mTvAddStationTip.setText(getString(R.string.basestation_added));
        mRlProgress.setVisibility(View.GONE);
        mTvStationInfoTitle.setVisibility(View.VISIBLE);
        mTvStationInfoTitle.setText(getString(R.string.addsdwifi_device_ID_title) + "\n" + mBaseStation.getUid());
        mTvEntip.setVisibility(View.GONE);
        // The delayed jump runs on mHandler, so onDestroy can cancel it if the activity goes
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent it = new Intent(AddStationControl.this, MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
                // new one.
                it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(it);
                finish();
            }
        }, SHOW_WAIT_TIME);
    }

    @Override
    public void setAddingUI(int nowProgress, int tipResId) {

        // The null checks let progress updates that arrive after unbind pass harmlessly. For
        // example, nowProgress 45 sets the bar to 45 and the label to "45%".
        if (mPbAddStation != null) {
            mPbAddStation.setProgress(nowProgress);
        }
        if (mTvLoginTip != null) {
            mTvLoginTip.setText(tipResId);
        }
        if (mTvAddStationProgress != null) {
            mTvAddStationProgress.setText(nowProgress + "%");
        }
    }

    @Override
    public void showAddFailUI(int fail) {

        isCanBack = true;
        // Codes 0, 1 and 2 choose an action, and any other value is shown as a string resource id
        // in the failure layout.
        switch (fail) {
            case 0:
                showInputMessageUI();
                break;
            case 1:
                showMofityUI();
                break;
            case 2:
                ActivityUtils.startActivity(this, LoginActivity.class, true);
                break;
            // The progress layout is swapped for the failure layout with retry and cancel.
            default:
                mRlAdStationFirst.setVisibility(View.GONE);
                mRlAddStationFail.setVisibility(View.VISIBLE);
                mTvAddStationFailedDes.setText(getString(fail));
                break;
        }
    }

    @OnClick({R.id.c_common_title_iv_navigate_back, R.id.btn_add_station_try_again, R.id.btn_add_station_cancel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_add_station_cancel:
                finish();
                // Cancel also calls CommonUtils.finishAllActivities2, while back and retry close
                // only this screen.
                CommonUtils.finishAllActivities2();
                break;
            case R.id.c_common_title_iv_navigate_back:
            case R.id.btn_add_station_try_again:
                finish();
                break;
        }
    }

    /**
     * 跳转填写密码页面
     */
    public void showInputMessageUI() {

        // The station type from mBaseStation goes with the request, so that screen can tailor its
        // form.
        if (is_run) {
            Intent it = new Intent(this, AddCameraModifyAccount.class);
            it.putExtra("show_error_tip", hadModify);
            it.putExtra("device_type", mBaseStation.getType().getValue());
            startActivityForResult(it, REQUEST_SUCCESS);
            hadModify = true;
        }
    }

    private void showMofityUI() {

        // Unlike the password screen, this one is launched without extras.
        if (is_run) {
            Intent it = new Intent(this, ModifyStationAccountActivity.class);
            startActivityForResult(it, REQUEST_MODIFY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both requests must return a two-element array, user at index 0 and password at index 1,
        // and then the login is retried.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_SUCCESS:
                case REQUEST_MODIFY:
                    String[] user = data.getStringArrayExtra("add_device_new_usrpwd");//用户密码
                    // The array from either screen is read as user at index 0 and password at
                    // index 1.
                    if (mBaseStation != null) {
                        mBaseStation.setUser(user[0]);
                        mBaseStation.setPwd(user[1]);
                        connect();
                    }
                    break;
                default:
                    break;
            }
        } else if (-1001 != resultCode) {
            finish();
        }
    }

    @Override
    protected void onResume() {

        // Set before super.onResume, so the flag is already true for anything that runs as the
        // activity resumes.
        is_run = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Drops the pending jump to MainActivity, so it cannot start after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {

        is_run = false;
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the hardware back key is swallowed; the title back button still reaches onClick and
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCanBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
