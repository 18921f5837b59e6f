/*
 * Shows a gesture unlock screen for the user name stored in AppPrefs and checks each finished
 * pattern from the LockPatternView against the pattern saved under that name. onCreate binds the
 * views, registers the activity in AppGlobals.openActivities and calls loadInitialState, which
 * reads the extras flag, decrypts the user name, loads the saved pattern and attaches
 * patternListener. Every detected pattern goes through updateState: a match calls exitUnlock,
 * while a mismatch shows the error display until the fifth one, which calls goToLogin. The back
 * key and the skip and forget links never unlock; they end in logout or finish.
 */
package com.zendevo.zendevo.module.security;

import app.prefs.AppPrefs;

import app.basestation.event.BaseStationEventManager;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CodeCipher;
import app.util.CommonUtils;

import app.session.BaseStationManager;


import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.widget.LockPatternView;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.util.List;

import util.PatternUtils;

import app.sdk.manager.EventBus;

public class GestureUnlockActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.gesture_unlock_view)
    LockPatternView gesture_unlock_view;
    @BindView(R.id.tv_gesture_unlock_user)
    TextView tv_gesture_unlock_user;
    @BindView(R.id.tv_gesture_tip)
    TextView tv_gesture_tip;
    /**
     * Stays null when the decrypted user name is empty, and is then what
     * PatternUtils.matchesPattern receives.
     */
    private String savedPattern;
    private String userName = "";
    private boolean openMainOnExit;// 为true时解锁成功后直接打开首页
    /**
     * Never reset while the activity lives, so mismatches count across all attempts on this
     * screen.
     */
    private int errorCount = 0;// 记录手势输错的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupLoadGate.getInstance().redirectToLoadIfNeeded(this);
        ActivityNavigator.applyTheme(this, false, false);
        setContentView(R.layout.gesture_unlock_activity);
        ButterKnife.bind(this);
        AppGlobals.openActivities.add(this);

        // Must follow ButterKnife.bind, because loadInitialState writes to the bound
        // tv_gesture_unlock_user and gesture_unlock_view.
        loadInitialState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every branch by returning true, so the default back handling never
        // runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A logged-in user who arrived with openMainOnExit has app-wide state torn down before
            // finishing; any other logged-in user is logged out, and a logged-out one just
            // finishes.
            if (Account.getInstance().getIsLogin()) {
                if (openMainOnExit) {// 退出应用前释放资源
                    Constant.isFlagL = true;
                    Constant.isFlagM = true;
                    Constant.isNotificationEnabled = true;

                    // Event polling is stopped only when baseStations holds something.
                    if (AppGlobals.baseStations.size() > 0) {
                        BaseStationEventManager.getInstance().stopPolling();
                        BaseStationEventManager.getInstance().release();
                    }
                    CommonUtils.releaseAllHandles(true);
                    BaseStationManager.clear();
                    if (EventBus.isInitialized()) {
                        EventBus.getInstance().reset();
                    }
                    if (EventBus.isInitialized()) {
                        EventBus.getInstance().reset();
                    }

                    AppGlobals.pushDevice = null;
                    EllaRaJNI.StopDiscovery();
                    finish();
                } else {
                    CommonUtils.logout(this, true);
                }
            } else {
                finish();
            }

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_gesture_unlock_skip, R.id.tv_gesture_unlock_forget})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gesture_unlock_forget:
                // Unlike skip, forget logs out without clearing the stored pattern or setting the
                // cache flag.
                CommonUtils.logout(this, true);
                break;

            case R.id.tv_gesture_unlock_skip:
                goToLogin();
                break;
        }
    }

    /**
     * 去登录页面
     */
    private void goToLogin() {
        // Writes an empty string under the user name, the same key loadInitialState reads the
        // saved pattern from.
        if (!TextUtils.isEmpty(userName)) {
            new AppPrefs(this).putStringForName(userName, "");// 去登录界面，清除该用户存储的手势密码
        }
        ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);
        CommonUtils.logout(this, true);
    }

    /**
     * 载入默认状态
     */
    private void loadInitialState() {
        Bundle bundle = getIntent().getExtras();
        // Without extras openMainOnExit keeps its default false, so a logged-in unlock only
        // finishes.
        if (bundle != null) {
            openMainOnExit = bundle.getBoolean(Constant.unlockStartLoadActivityKey, false);
        }

        userName = CodeCipher.decrypt(new AppPrefs(this).getCloudUserName());// 获取之前存储的用户名

        if (!TextUtils.isEmpty(userName)) {
            tv_gesture_unlock_user.setText(userName);
            // The saved pattern is looked up with the decrypted user name as key.
            savedPattern = new AppPrefs(this).getValueByKey(userName);// 获取该用户之前设置的手势密码
        }

        gesture_unlock_view.setOnPatternListener(patternListener);

        updateState(UnlockTip.DEFAULT);
    }

    /**
     * Initialized with the instance, before onCreate runs, so it already exists when
     * loadInitialState attaches it.
     */
    private LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {
        @Override
        public void onPatternStart() {
            // A new touch stops the delayed clear posted after an error, which would otherwise
            // empty the pattern being drawn.
            gesture_unlock_view.cancelClearTask();// 取消延时清空图案的任务
        }

        @Override
        public void onPatternDetected(List pattern) {
            // The list is the view's own selectedDots, so it is empty when the touch hit no dot
            // and is still compared with savedPattern.
            if (pattern != null) {
                if (PatternUtils.matchesPattern(pattern, savedPattern)) {// 解锁成功
                    updateState(UnlockTip.CORRECT);
                } else {// 解锁失败
                    updateState(UnlockTip.ERROR);
                }
            }
        }
    };

    /**
     * 解锁成功后的处理
     */
    private void exitUnlock() {
        if (Account.getInstance().getIsLogin()) {// 已登录
            if (openMainOnExit) {// 直接开启首页
                ActivityNavigator.startActivity(this, MainActivity.class, true);
            } else {
                finish();
            }
        } else {
            // When not logged in, the caller gets result code 4 with an empty Intent.
            setResult(4, new Intent());
            finish();
        }
    }

    /**
     * 手势解锁页面的状态
     */
    private enum UnlockTip {
        /**
         * CORRECT reuses DEFAULT's text and color, so only ERROR changes how the tip looks.
         */
        DEFAULT(R.string.hand_unlock, R.color.white),
        ERROR(R.string.hand_unlock_error, R.color.bg),
        CORRECT(R.string.hand_unlock, R.color.white);

        private int tipResId;
        private int colorResId;

        UnlockTip(int tipResId, int colorResId) {
            this.tipResId = tipResId;
            this.colorResId = colorResId;
        }
    }

    /**
     * 更改界面状态
     */
    private void updateState(UnlockTip updatedState) {
        // The tip is updated before the switch, so even the fifth mismatch shows the error text
        // before goToLogin runs.
        tv_gesture_tip.setText(updatedState.tipResId);
        tv_gesture_tip.setTextColor(getResources().getColor(updatedState.colorResId));
        switch (updatedState) {
            case DEFAULT:
                gesture_unlock_view.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            case CORRECT:
                gesture_unlock_view.setPattern(LockPatternView.DisplayMode.DEFAULT);
                exitUnlock();
                break;

            case ERROR:
                // Mismatches one to four raise errorCount from 0 to 4 and show red dots; the fifth
                // finds errorCount 4, fails 4 > 4 and calls goToLogin.
                if (4 > errorCount) {// 输错5次后需重新登录
                    errorCount++;
                    gesture_unlock_view.setPattern(LockPatternView.DisplayMode.ERROR);
                    // Posts a reset to the default display after 600 ms unless onPatternStart
                    // cancels it first.
                    gesture_unlock_view.clearPatternDelayed(600);
                } else {
                    goToLogin();
                }

                break;
        }
    }
}
