/*
 * Drives the adding of an NVR. It reads the pending NVR from the application cache and has an
 * AddNvrPresenter log in to it. It then shows the presenter's callbacks as a progress, success or
 * failure screen. Failure codes 0 and 1 open account-editing screens for a result, and
 * onActivityResult feeds their answers back into connect() for another attempt. isCanBack blocks
 * the back key while a login is running, and is_run (set in onResume, cleared in onStop) stops
 * follow-up screens from launching while the activity is in the background.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import addcamera.AddNvrPresenter;
import contract.AddNvrView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ixtevex.crypto.IvyCryptoJni;

/**
 * 添加NVR
 */

public class AddFosNVRControl extends BaseActivity_Add implements AddNvrView, View.OnClickListener {

    /**
     * Delay passed to postDelayed in addToServerSuccess before the flow is cleared and
     * MainActivity is brought to the front.
     */
    private static final long SHOW_WAIT_TIME = 2000;    // 添加成功后停留的时间
    /**
     * Request code for AddNVRModifyAccountActivity, reached from failure code 1; a RESULT_OK reply
     * retries connect() with the same cached NVR.
     */
    public static final int REQUEST_RESET_NVR = 1001;
    /**
     * Request code for AddCameraModifyAccount, reached from failure code 0; its RESULT_OK reply
     * carries a new user name and password.
     */
    public static final int REQUEST_MODIFY_NVR = 2001;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.pb_add_NVR)
    ProgressBar mPbAddNVR;
    @BindView(R.id.tv_login_tip_NVR)
    TextView mTvLoginTipNVR;
    @BindView(R.id.tv_addNVR_progress)
    TextView mTvAddNVRProgress;
    @BindView(R.id.iv_addNVR)
    ImageView mIvAddNVR;
    @BindView(R.id.tv_addNVR_success)
    TextView mTvAddNVRSuccess;
    @BindView(R.id.tv_addNVR_tip)
    TextView mTvAddNVRTip;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.rl_addNVR_first)
    RelativeLayout mRlAdNVRFirst;
    @BindView(R.id.rl_addNVR_fail)
    RelativeLayout mRlAddNVRFail;
    @BindView(R.id.tv_addNVR_fail_des)
    TextView mTvAddNVRFailedDes;

    /**
     * Set to false by connect() until the presenter calls addToServerSuccess or showAddFailUI;
     * onKeyDown swallows the back key while it is false.
     */
    private boolean isCanBack = true;

    private AddNvrPresenter mPresenter;
    private NVR addNvr;
    /**
     * True only between onResume and onStop; showModifyUI, showInputMessageUI and the delayed
     * runnable check it before starting an account screen.
     */
    private boolean is_run = false;

    /**
     * Runs once from create(). If nothing is cached, addNvr is null and connect() returns without
     * a login. Without a network the fail screen shows at once, no login starts, and isCanBack
     * stays true.
     */
    private void initControl() {
        mNavigateTitle.setText(getString(2131954860));
        addNvr = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info", false);
        mPresenter = new AddNvrPresenter(this);

        if (!CommonUtils.isNetworkConnected(this)) {
            showAddFailUI(2131951859);
            return;
        }

        connect();
    }

    /**
     * Starts a login with the current addNvr, or restarts it; called from initControl and again
     * from onActivityResult after the account screens return.
     */
    private void connect() {
        if (null == addNvr) {
            return;
        }

        isCanBack = false;
        mPresenter.setNvr(addNvr);
        mPresenter.loginNvr();
    }

    @Override
    public void create() {
        setContentView(2131558685);
        ButterKnife.bind(this);

        AppGlobals.flowActivities.add(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void setAddingUI(int progress, int resId) {

        if (mRlAdNVRFirst != null) {
            mRlAdNVRFirst.setVisibility(View.VISIBLE);
        }

        if (mRlAdNVRFirst != null) {
            mRlAddNVRFail.setVisibility(View.GONE);
        }

        if (mPbAddNVR != null) {
            mPbAddNVR.setProgress(progress);
        }

        if (mTvLoginTipNVR != null) {
            mTvLoginTipNVR.setText(resId);
        }

        if (mTvAddNVRProgress != null) {
            mTvAddNVRProgress.setText(progress + "%");
        }

    }

    @Override
    public void addToServerSuccess() {
        isCanBack = true;
        mTvAddNVRTip.setVisibility(View.INVISIBLE);
        mTvAddNVRSuccess.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(AddFosNVRControl.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                CommonUtils.finishAllActivities2();
                finish();
            }
        }, SHOW_WAIT_TIME);
    }

    @Override
    public void showAddFailUI(int resId) {
        isCanBack = true;

        switch (resId) {

            case 0:

                // A non-empty password is checked against the UID. The check fails if the UID is
                // empty, or does not match 22 alphanumerics then one of 8, 9, A, B, G or H in
                // either case then at least one more alphanumeric, or the password differs from
                // what IvyCryptoJni.generatePassword derives from the UID. On failure the fail
                // text shows for one second before the input screen.
                if (!addNvr.getPassword().equals("")) {

                    if (TextUtils.isEmpty(addNvr.getUid())
                            || !addNvr.getUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                            || !addNvr.getPassword().equals(IvyCryptoJni.generatePassword(addNvr.getUid()))) {
                        mRlAdNVRFirst.setVisibility(View.GONE);
                        mRlAddNVRFail.setVisibility(View.VISIBLE);
                        mTvAddNVRFailedDes.setText(2131954142);

                        // The delayed runnable checks is_run again, so the input screen does not
                        // open if the user left within that second.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                if (is_run) {
                                    showInputMessageUI();
                                }
                            }
                        }, 1000);
                        return;
                    }
                }

                // An empty password, or one that passes the UID check, goes straight to the input
                // screen while the activity is in the foreground.
                if (is_run) {
                    showInputMessageUI();
                }

                break;

            case 1:
                showModifyUI();
                break;

            case 2:
                ActivityUtils.startActivity(this, LoginActivity.class, true);
                break;
            default:
                mRlAdNVRFirst.setVisibility(View.GONE);
                mRlAddNVRFail.setVisibility(View.VISIBLE);
                mTvAddNVRFailedDes.setText(getString(resId));
                break;
        }
    }

    /**
     * Puts addNvr back in the cache so the next screen reads the same object, then waits for a
     * REQUEST_RESET_NVR result.
     */
    private void showModifyUI() {

        if (is_run) {
            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
            Intent intent = new Intent(this, AddNVRModifyAccountActivity.class);
            intent.putExtra("device_type", EDeviceType.NVR.getValue());
            startActivityForResult(intent, REQUEST_RESET_NVR);
        }
    }

    /**
     * Same hand-off as showModifyUI but to AddCameraModifyAccount with device type 4; the result
     * brings the new credentials under "add_device_new_usrpwd".
     */
    public void showInputMessageUI() {

        if (is_run) {
            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
            Intent intent = new Intent(this, AddCameraModifyAccount.class);
            intent.putExtra("device_type", 4);
            startActivityForResult(intent, REQUEST_MODIFY_NVR);
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
            case R.id.finish_btn:
                finish();
                break;
            case R.id.home_btn:
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                Intent intent = new Intent(AddFosNVRControl.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                CommonUtils.finishAllActivities2();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (RESULT_OK == resultCode) {

            if (requestCode == REQUEST_RESET_NVR) {
                connect();
            }

            // 用户输入了新的用户名、密码
            else if (requestCode == REQUEST_MODIFY_NVR) {
                String[] newUserPwd = data.getStringArrayExtra("add_device_new_usrpwd");

                if (addNvr != null && newUserPwd != null) {
                    addNvr.setUserName(newUserPwd[0]);
                    addNvr.setPassword(newUserPwd[1]);
                    connect();
                }
            }

        } else if (-1001 == resultCode) {
            return;
        } else if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        is_run = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        is_run = false;
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!isCanBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
