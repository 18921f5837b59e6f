/*
 * Acts as the root of the login flow. onCreate finishes every activity through CommonUtils,
 * registers this one in AppGlobals.loginActivities and lets StartupLoadGate redirect it if needed.
 * It then applies the theme, inflates its layout and at once starts LoginActivity or
 * LoginChoiseActivity, while it stays underneath. The back key opens a confirmation dialog whose
 * confirm button finishes the activity. onDestroy unregisters it and cancels any animator held in
 * objAnim. setFragmentContent swaps a fragment into a container.
 */
package com.zendevo.zendevo.module.login;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

public class LoginManagerActivity extends FragmentActivity {

    private static final String TAG = "LoginManagerActivity";

    /**
     * onDestroy cancels this animator and sets the field to null.
     */
    private ObjectAnimator objAnim;


    /**
     * Builds the same confirmation dialog as LoginChoiseActivity: confirm dismisses it and
     * finishes this activity, cancel only dismisses it.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, 2132018558);
        dialog.setContentView(2131558747);
        dialog.show();
        TextView cancle = (TextView) dialog.findViewById(2131362297);
        TextView sure = (TextView) dialog.findViewById(2131362299);
        TextView msg_content = (TextView) dialog.findViewById(2131365284);
        sure.setText(2131954289);
        cancle.setText(2131954039);
        msg_content.setText(2131954151);
        sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                finish();
            }
        });
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before this instance is added to AppGlobals.loginActivities.
        CommonUtils.finishAllActivities();
        AppGlobals.loginActivities.add(this);
        StartupLoadGate.getInstance().redirectToLoadIfNeeded(this);
        // The theme is applied before super.onCreate and setContentView so the content inflates
        // with it.
        ActivityUtils.applyTheme(this, false, false);
        super.onCreate(savedInstanceState);

        setContentView(2131559114);
        // While AppGlobals.hasLoggedInApp is set, the choice screen is skipped and login opens
        // directly.
        if (AppGlobals.hasLoggedInApp) {
            ActivityUtils.startActivityWithAnim(this, LoginActivity.class, true, true);
        } else {
            ActivityUtils.startActivityWithAnim(this, LoginChoiseActivity.class, true, true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppGlobals.loginActivities.remove(this);
        // The animator is cancelled if one is set, so it does not keep running after the activity
        // is destroyed. The field is then cleared.
        Animator objAnim = this.objAnim;
        if (objAnim != null) {
            objAnim.cancel();
            this.objAnim = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All key events are consumed. Back shows the exit dialog instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return true;
    }

    protected void setFragmentContent(int containerViewId, Fragment fragment) {
        // Nothing happens for a null fragment or one already added, because a fragment can't be
        // added to a manager twice. Any visible toast is cancelled before the swap. commit()
        // schedules the replace, which runs later on the main thread.
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded()) {
            return;
        }
        ToastHelper.cancelToast();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }


}
