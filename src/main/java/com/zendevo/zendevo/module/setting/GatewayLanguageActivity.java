/*
 * Shows and changes the language setting of a gateway taken from the application cache. On create
 * it reads the cached Gateway. If its host language is already set, the matching check icon is
 * marked at once; otherwise the gateway's ivid is queried over the network and the answer is
 * marked. Tapping a language row sends a set request. On success the new code is stored on
 * mGateway with setHostLan and the screen closes. Both requests carry tags so destroy can cancel
 * any that are still pending.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;

import app.request.QueryGwLanguageRequest;
import app.request.SetGatewayLanguageRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayLanguageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_host_lan_cn)
    ImageView ivHostLanCn;
    @BindView(R.id.iv_host_lan_en)
    ImageView ivHostLanEn;
    @BindView(R.id.iv_host_lan_ru)
    ImageView ivHostLanRu;
    @BindView(R.id.iv_host_lan_de)
    ImageView ivHostLanDe;
    @BindView(R.id.iv_host_lan_es)
    ImageView ivHostLanEs;
    @BindView(R.id.iv_host_lan_fr)
    ImageView ivHostLanFr;
    @BindView(R.id.iv_host_lan_it)
    ImageView ivHostLanIt;
    @BindView(R.id.navigate_titile)
    TextView mNavigateTitle;
    /**
     * Codes sent to and compared with the gateway. refreshUi and onClick use indices 0 to 6, and
     * each index is tied to one check icon and one row.
     */
    private String[] languageCodes = {"CHS", "ENU", "RUS", "ESP", "GER", "FRA", "ITL", "PER", "POR", "NLD", "DAN", "POL"};

    /**
     * Request tags. destroy cancels by these, so they must match the tags passed to
     * addRequestWithTag.
     */
    private String QUERYLANTAG = "querylantag";
    private String SETLANTAG = "setlantag";
    private Gateway mGateway;

    /**
     * A Gateway must be cached under "extra_gateway_entity" before this activity starts, as
     * GatewaySettingActivity does before launching it.
     */
    private void initControl() {
        ButterKnife.bind(this);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(getString(R.string.gateway_language_setting));

        // TextUtils.isEmpty is true for both null and "", so either case falls through to a
        // network query.
        if (!TextUtils.isEmpty(mGateway.getHostLan())) {
            refreshUi(mGateway.getHostLan());
        } else {
            queryLanguage();
        }
    }

    /**
     * lan must be one of languageCodes. The check icons are not updated on success because the
     * activity finishes instead.
     */
    private void performUpdate(final String lan) {
        showProgress();

        SetGatewayLanguageRequest request = new SetGatewayLanguageRequest(mGateway.getIvid(), lan);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int failedType, String errorString) {
                hideProgress("");
                // The failure message appears only when the base activity's popup and its anchor
                // layout both exist. Otherwise only the progress indicator is hidden.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.device_set_fail);
                }
            }

            @Override
            public void onResponseSucceed(Response2 sucessResponse, Object content) {
                // 更新网关语言
                mGateway.setHostLan(lan);
                // The host language is stored before finishing, so anything still holding this
                // Gateway object sees the new code.
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.anim_hold, R.anim.anim_slide_right_out);
            }

        }, request).getRequest(), SETLANTAG);
    }

    private void queryLanguage() {
        showProgress();

        QueryGwLanguageRequest request = new QueryGwLanguageRequest(mGateway.getIvid());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int failedType, String errorString) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response2 sucessResponse, Object content) {
                hideProgress("");
                // Only a String payload is applied. Any other content type leaves the check icons
                // as the layout set them.
                if (content instanceof String) {
                    String lan = (String) content;
                    refreshUi(lan);
                }
            }
        }, request).getRequest(), QUERYLANTAG);
    }

    /**
     * Shows exactly the one check icon whose code equals lan and hides the rest. For example, lan
     * "GER" matches languageCodes[4], so only ivHostLanDe shows. A code outside indices 0 to 6
     * hides all seven icons. lan must not be null.
     */
    private void refreshUi(String lan) {
        ivHostLanCn.setVisibility(lan.equals(languageCodes[0]) ? View.VISIBLE : View.GONE);
        ivHostLanEn.setVisibility(lan.equals(languageCodes[1]) ? View.VISIBLE : View.GONE);
        ivHostLanRu.setVisibility(lan.equals(languageCodes[2]) ? View.VISIBLE : View.GONE);
        ivHostLanEs.setVisibility(lan.equals(languageCodes[3]) ? View.VISIBLE : View.GONE);
        ivHostLanDe.setVisibility(lan.equals(languageCodes[4]) ? View.VISIBLE : View.GONE);
        ivHostLanFr.setVisibility(lan.equals(languageCodes[5]) ? View.VISIBLE : View.GONE);
        ivHostLanIt.setVisibility(lan.equals(languageCodes[6]) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // The layout is set before initControl because ButterKnife.bind needs the inflated views
        // to exist.
        setContentView(R.layout.activity_about_gateway_language);
        initControl();
    }

    @Override
    public void destroy() {
        // Cancels both tagged requests so their callbacks do not act on a finished activity.
        VolleyUtil.getInstance().cancelByTag(QUERYLANTAG);
        VolleyUtil.getInstance().cancelByTag(SETLANTAG);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Row ids map to fixed indices, not to their order here. For example, rl_lan_fra sends
        // languageCodes[5], "FRA", even though it is listed third.
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                overridePendingTransition(R.anim.anim_hold, R.anim.anim_slide_right_out);
                break;
            case R.id.rl_lan_chs:
                performUpdate(languageCodes[0]);
                break;
            case R.id.rl_lan_enu:
                performUpdate(languageCodes[1]);
                break;
            case R.id.rl_lan_fra:
                performUpdate(languageCodes[5]);
                break;
            case R.id.rl_lan_rus:
                performUpdate(languageCodes[2]);
                break;
            case R.id.rl_lan_esp:
                performUpdate(languageCodes[3]);
                break;
            case R.id.rl_lan_ger:
                performUpdate(languageCodes[4]);
                break;
            case R.id.rl_lan_itl:
                performUpdate(languageCodes[6]);
                break;
            default:
                break;

        }
    }
}
