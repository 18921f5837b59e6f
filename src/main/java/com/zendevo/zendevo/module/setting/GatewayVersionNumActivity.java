/*
 * Shows a gateway's software version, ivid and MAC address and lets the user rename it. create
 * sets the layout and then calls initControl, which binds the views and fills them from the
 * Gateway read from the application cache under "extra_gateway_entity". A tap on the save view
 * goes through onClick to performUpdaeInfo. That method checks the trimmed name, sends a set-info
 * request through VolleyUtil and, on success, writes the name onto mGateway and closes the screen
 * with a slide transition. destroy cancels only requests added under QUERYVERSIONTAG.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Gateway;

import app.request.QueryGwVersionRequest;
import app.request.SetGatewayInfoEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * @desc:网关软件版本信息保存界面
 */

public class GatewayVersionNumActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;

    private Gateway mGateway;// 网关实例
    @BindView(R.id.tv_gateway_version_num)
    TextView tv_gateway_version_num;//软件版本号
    @BindView(R.id.tv_gateway_ivid)
    TextView tv_gateway_ivid;//ivid

    @BindView(R.id.tv_gateway_mac)
    TextView tv_gateway_mac;//mac

    @BindView(R.id.et_gateway_name)
    EditText et_gateway_name;//网关名称

    /**
     * Only the version query is added under this tag. The rename request is added without a tag,
     * so destroy does not cancel it.
     */
    private String QUERYVERSIONTAG = "queryVersionTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {

        // The layout must be in place before initControl, because ButterKnife.bind looks the bound
        // views up in it.
        setContentView(R.layout.activity_gatewayversionnum);

        initControl();
    }

    /***
     * @desc: 退出时的中断
     */
    @Override
    public void destroy() {
        VolleyUtil.getInstance().cancelByTag(QUERYVERSIONTAG);
    }

    /***
     * @desc: 初始布局
     */
    private void initControl() {

        // Must run before any bound field is touched, or those fields are still null.
        ButterKnife.bind(this);

        // mGateway is used below without a null check, so the cache must already hold a Gateway
        // under this key when the screen opens.
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);

        mNavigateTitle.setText(getString(R.string.network_version));
        tv_gateway_version_num.setText(mGateway.getSoftwareVersion());
        // Makes the save view visible; its taps reach performUpdaeInfo through onClick.
        ly_navigate_rightsave.setVisibility(View.VISIBLE);

        tv_gateway_ivid.setText(mGateway.getIvid());
        tv_gateway_mac.setText(mGateway.getMacAddr());

        et_gateway_name.setText(mGateway.getDeviceName());
    }

    /***
     * @desc: 编辑网关信息
     */
    private void performUpdaeInfo() {

        // Trimming means input made only of spaces ends up empty and is rejected by the first
        // check.
        final String name = et_gateway_name.getText().toString().trim();

        // Both length checks apply to the trimmed text. For example, "Hall 2-B" passes, while a
        // 21-character name or one containing "@" fails the pattern.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showLongToast(R.string.err20015);
            return;
        }
        //网关名称：字母、数字、空格、加号、中划线、下划线和中文，长度为1～20
        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4E00-\u9FA5]{1,20}")) {
            ToastHelper.showLongToast(R.string.validgatewayname);
            return;
        }

        // Both callbacks below hide this progress indicator again.
        showProgress();
        // Only the gateway's ivid and the new name carry values; the other arguments are empty or
        // null.
        SetGatewayInfoEntity setInfoRequest = new SetGatewayInfoEntity(mGateway.getIvid(),
                "", name, null, null);

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2  response, Object t) {
                hideProgress("");
                // The local name changes only after the server accepts it, so a failed request
                // leaves the old name shown.
                mGateway.setDeviceName(name);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                hideProgress("");
                // The failure message appears only when both of these fields, which are not
                // declared in this class, are set.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, 2131952220);
                }
            }
        }, setInfoRequest).build());


    }

    /***
     * @desc:查询软件版本信息
     */

    private void queryVersionInfo() {

        showProgress();

        QueryGwVersionRequest queryRequest = new QueryGwVersionRequest(mGateway.getIvid());
        // The tag lets destroy cancel this request. Neither callback reads the response; they only
        // hide progress.
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2  response, Object t) {
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                hideProgress("");
            }
        }, queryRequest).build(), QUERYVERSIONTAG);
    }

    /***
     * @desc: 保存网关名称或返回
     */
    @Override
    @OnClick
    public void onClick(View v) {
        // Both ids are wired to this method by the generated view binding.
        switch (v.getId()) {
            case R.id.ly_navigate_rightsave:
                performUpdaeInfo();
                break;
            case R.id.ly_navigate_back:
                // Back closes the screen with the same transition as a successful save.
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            default:
                break;
        }
    }
}
