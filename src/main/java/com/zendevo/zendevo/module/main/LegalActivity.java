/*
 * Lists legal links. Each of four row ids opens ThirdWebActivity with a zone-specific URL from
 * ApiUrls and a title string, and one more id finishes the screen. create binds the two rows that
 * initControl uses, and initControl shows them only when CommonUtils.isComZone() is true.
 */
package com.zendevo.zendevo.module.main;

import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import api.ApiUrls;

public class LegalActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    RelativeLayout rl_mail_subs_desc;
    @BindView
    RelativeLayout rl_recurring_protocol;
    private String mBaseUrl = null;

    /**
     * The URL and title go out as the extras redirectUrl and extar_third_web_tittle. This activity
     * stays open beneath the new page.
     */
    private void doRedirect(String url, String title) {
        Intent pageIntent = new Intent();
        pageIntent.setClass(this, ThirdWebActivity.class);
        pageIntent.putExtra("redirectUrl", url);
        pageIntent.putExtra("extar_third_web_tittle", title);
        startActivity(pageIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        TextView navigation_title = (TextView) findViewById(2131364186);
        navigation_title.setText(2131953538);
        // 0 is View.VISIBLE and 8 is View.GONE, so outside the com zone both rows are removed from
        // the layout rather than just hidden. The click cases for these rows remain in onClick
        // either way.
        this.rl_mail_subs_desc.setVisibility(CommonUtils.isComZone() ? 0 : 8);
        this.rl_recurring_protocol.setVisibility(CommonUtils.isComZone() ? 0 : 8);
    }

    @Override
    public void create() {
        setContentView(2131558549);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362069:
                finish();
                return;
            case 2131364608:
                // Each case passes isComZone() to ApiUrls, so the URL follows the same zone test
                // that controls row visibility.
                doRedirect(ApiUrls.getMailSubscribeUrlForZone(CommonUtils.isComZone()), getString(2131953445));
                return;
            case 2131364634:
                doRedirect(ApiUrls.privacyPolicyUrl(CommonUtils.isComZone()), getString(2131953821));
                return;
            case 2131364645:
                doRedirect(ApiUrls.getMonthlyPackageUrl(CommonUtils.isComZone()), getString(2131953840));
                return;
            case 2131364679:
                doRedirect(ApiUrls.getRegisterPageUrl(CommonUtils.isComZone()), getString(2131954844));
                return;
            default:
                return;
        }
    }

    @Override
    public void destroy() {
    }
}
