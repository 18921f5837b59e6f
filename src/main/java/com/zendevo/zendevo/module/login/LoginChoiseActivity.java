/*
 * Offers a first choice between logging in and registering. The first button opens LoginActivity.
 * The second writes false to the "is_need_login" cache entry and then opens LocationActivity. The
 * screen adds itself to AppGlobals.loginActivities in create() and removes itself in destroy(), so
 * the shared list holds it only while it is alive. The back key opens a confirmation dialog rather
 * than leaving directly.
 */
package com.zendevo.zendevo.module.login;

import app.util.StatusBarHelper;
import app.util.ActivityUtils;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;

public class LoginChoiseActivity extends BaseActivity implements OnClickListener {
    private final String TAG = "LoginChoise";
    private Unbinder unbinder;

    @BindView
    Button btn_choise_login;
    @BindView
    Button btn_choise_register;

    /**
     * Builds the dialog from a layout and shows it, then finds its three text views by id and sets
     * their texts. Confirm dismisses the dialog and finishes this activity; cancel only dismisses
     * it.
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
    public void create() {
        // The theme is set before setContentView so the layout inflates with it. ButterKnife.bind
        // must follow setContentView so the buttons exist, and initControl must follow bind
        // because it uses the bound buttons.
        setTheme(2132018545);
        StatusBarHelper.setFullscreenImmersive(this);
        setContentView(2131559113);
        AppGlobals.loginActivities.add(this);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.loginActivities.remove(this);
    }

    public void initControl() {
        // setFlags replaces the paint's whole flag set, so underline is the only flag left on this
        // button.
        btn_choise_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_choise_login.setOnClickListener(this);
        btn_choise_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These case ids are the same ids LoginChoiseActivity_ViewBinding uses for
            // btn_choise_login and btn_choise_register.
            case 2131362023:
                ActivityUtils.startActivityWithAnim(this, LoginActivity.class, true, true);
                break;
            case 2131362024:
                ZendevoApplication.getInstance().putCache("is_need_login", false);
                ActivityUtils.startActivityWithAnim(this, LocationActivity.class, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event returns true, so all keys are consumed. Back opens the exit dialog
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return true;
    }
}
