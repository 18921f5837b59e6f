/*
 * Shows which third-party provider is being verified and offers two ways on: going back, or
 * opening BindingAccountsActivtty to link an existing account. create registers the screen and
 * binds the views before setupThirdPartyView reads the provider type from the application cache.
 */
package com.zendevo.zendevo.module.login;

import com.zendevo.zendevo.AppGlobals;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.util.ActivityNavigator;

public class VerifyAccountActivity extends BaseActivity {

    @BindView(R.id.btn_create)
    TextView btnCreate;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.bind_icon)
    ImageView bindIcon;
    @BindView(R.id.bind_name)
    TextView bindName;
    @BindView(R.id.tv_register_tip)
    TextView tvRegisterTip;

    @Override
    public void create() {
        AppGlobals.flowActivities.add(this);
        setContentView(R.layout.verify_account);
        ButterKnife.bind(this);

        setupThirdPartyView();
    }

    private void setupThirdPartyView() {
        // With no cached type, the icon and name keep their layout values. Types 1, 2, 4, 101 and
        // 102 each set their own icon and name, and any other value changes nothing.
        Object type = ZendevoApplication.getInstance().getCache("ThirdPartyLoginType", false);
        if (type != null) {
            int thirdPartyType = (int) type;
            if (thirdPartyType == 1) {
                bindIcon.setImageResource(R.drawable.bind_qq);
                bindName.setText(R.string.qq);
            } else if (thirdPartyType == 2) {
                bindIcon.setImageResource(R.drawable.bind_weibo);
                bindName.setText(R.string.wei_bo);
            } else if (thirdPartyType == 4) {
                bindIcon.setImageResource(R.drawable.bind_weixin);
                bindName.setText(R.string.wx);
            } else if (thirdPartyType == 101) {
                bindIcon.setImageResource(R.drawable.bind_facebook);
                bindName.setText(R.string.facebook);
            } else if (thirdPartyType == 102) {
                bindIcon.setImageResource(R.drawable.bind_twitter);
                bindName.setText(R.string.twitter);
            }
        }
        // Replaces the paint flags with underline plus anti-aliasing so btnCreate reads like a
        // link; any flags set before this are dropped.
        btnCreate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        navigateTitle.setText(R.string.verify_account);
    }

    @Override
    public void destroy() {
        // Removes the entry that create added to the shared list.
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_create, R.id.binding_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            // The create button does the same as back and closes this screen.
            case R.id.btn_create:
                onBackPressed();
                break;
            case R.id.binding_account:
                // Opens the binding screen, which reads the same cached provider type to show its
                // icon and name.
                ActivityNavigator.navigateTo(this, BindingAccountsActivtty.class, false, true);
                break;
        }
    }
}
