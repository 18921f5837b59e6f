package com.zendevo.zendevo.module.security;

import app.prefs.AppPrefs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.widget.LockPatternIndicator;
import com.zendevo.zendevo.module.security.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import util.PatternUtils;

/**
 * Sets the app-lock gesture (About › gesture switch / gesture setting). The pattern is drawn twice;
 * when both match it is stored under the account's user name, the key that LoadActivity and
 * GestureUnlockActivity read, and app lock is switched on for this account.
 */
public class GestureLockSetActivity extends BaseActivity implements View.OnClickListener {
    private static final int MIN_DOTS = 4;

    LockPatternView gesture_set_view;
    LockPatternIndicator gesture_set_preview;
    TextView tv_gesture_set_tip;
    TextView navigate_title;
    TextView tv_gesture_set_reset;

    /**
     * The first drawing, encoded; null while the first drawing is still awaited.
     */
    private String firstPattern;

    @Override
    public void create() {
        setContentView(R.layout.gesture_lock_set_view);
        ButterKnife.bind(this);
        gesture_set_view.setOnPatternListener(patternListener);
        reset();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gesture_set_reset:
                reset();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    private void reset() {
        firstPattern = null;
        gesture_set_preview.reset();
        gesture_set_view.setPattern(LockPatternView.DisplayMode.DEFAULT);
        tv_gesture_set_tip.setText(R.string.create_gesture_default);
        tv_gesture_set_reset.setVisibility(View.INVISIBLE);
    }

    private final LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {
        @Override
        public void onPatternStart() {
            gesture_set_view.cancelClearTask();
        }

        @Override
        public void onPatternDetected(List pattern) {
            if (pattern == null) {
                return;
            }
            // The list is the view's own selection and is emptied by the next setPattern, so it
            // is encoded (and copied for the preview) now.
            String encoded = PatternUtils.encodePattern(pattern);
            if (firstPattern == null) {
                if (pattern.size() < MIN_DOTS) {
                    showError(R.string.create_gesture_less_error);
                    return;
                }
                firstPattern = encoded;
                gesture_set_preview.setIndicator(new ArrayList<LockPatternView.Dot>(pattern));
                tv_gesture_set_tip.setText(R.string.create_gesture_correct);
                tv_gesture_set_reset.setVisibility(View.VISIBLE);
                gesture_set_view.setPattern(LockPatternView.DisplayMode.DEFAULT);
            } else if (firstPattern.equals(encoded)) {
                save(encoded);
            } else {
                showError(R.string.create_gesture_confirm_error);
            }
        }
    };

    private void showError(int tipResId) {
        tv_gesture_set_tip.setText(tipResId);
        gesture_set_view.setPattern(LockPatternView.DisplayMode.ERROR);
        gesture_set_view.clearPatternDelayed(600);
    }

    private void save(String encoded) {
        String userName = Account.getInstance().getUserName();
        AppPrefs appPrefs = new AppPrefs(this);
        appPrefs.putStringForName(userName, encoded);
        appPrefs.setEnableUnlockUser(userName);
        Account.getInstance().setEnableUnlock(true);
        tv_gesture_set_tip.setText(R.string.create_gesture_confirm_correct);
        finish();
    }
}
