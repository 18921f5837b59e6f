/*
 * Activity that shows the registration terms page in a WebView. Its back button closes the
 * activity, and the right navigation button is hidden. Setup happens in create: the layout is set,
 * the views are bound, and then the page is loaded.
 */
package com.zendevo.zendevo.module.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.util.AppUtils;

public class Register_protocol extends BaseActivity implements View.OnClickListener {

    private EFosCloudZone zone = EFosCloudZone.COM;

    @BindView(R.id.wv_protocol)
    WebView wv_protocol;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_left)
    View navigate_left;

    @BindView(R.id.btn_navigate_right)
    View navigate_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Order matters: binding needs the content view, and loadProtocolPage needs the bound
        // fields.
        setContentView(R.layout.register_protocol);
        ButterKnife.bind(this);
        loadProtocolPage();
    }

    private void loadProtocolPage() {
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);
        navigate_right.setVisibility(View.GONE);
        getIntent().getBooleanExtra("isProductProtocol", false);
        String url;
        // AppUtils.isOverseas chooses between two hosts; both append the current language.
        if (AppUtils.isOverseas()) {
            url = "https://www.portal.example/mobile/ivy_protocol?type=register&oemCode=&lang=" + AppUtils.getLanguage();
        } else {
            url = "https://www.portal-cn.example/mobile/ivy_protocol?type=register&oemCode=&lang=" + AppUtils.getLanguage();
        }
        wv_protocol.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        // Only the left navigation button is given this listener, and clicking it closes the
        // activity.
        if (v.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }
}
