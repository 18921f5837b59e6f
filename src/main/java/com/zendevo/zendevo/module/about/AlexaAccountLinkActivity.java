/*
 * Links the user's account with Alexa, entered either normally or through deep links. onCreate
 * builds the UI only when the main activity is alive or the intent carries the alexa extra;
 * otherwise it reroutes the same intent through LoadActivity with that extra set. dewith reads the
 * intent's data URL to set form. Form 1 starts ZendevoToAlexa at once. Form 2 waits for the link
 * button, which runs AlexaToZendevo to fetch a grant code and open the redirect URI carrying it.
 * onResume re-queries skill status and per-camera Alexa support, and setUIAlexSupport lists the
 * cameras that qualify.
 */
package com.zendevo.zendevo.module.about;

import alexa.AlexaLinkHelper;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.about.adapter.CameraListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.AuthorizeGrantCodeRequest;
import app.request.SkillEnableStatusEntity;
import app.request.GetDeviceSupportAlexRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class AlexaAccountLinkActivity extends BaseActivity {

    @BindView(R.id.rl_Link)
    View rl_Link;
    @BindView(R.id.rl_Link_succ)
    View rl_Link_succ;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.device_list)
    ListView device_list;
    @BindView(R.id.iv_no_devices)
    ImageView iv_no_devices;
    @BindView(R.id.tv_link_succ_tip)
    TextView tv_link_succ_tip;
    @BindView(R.id.tv_activity_alexa_account_link_tip2)
    TextView tv_activity_alexa_account_link_tip2;
    @BindView(R.id.tv_activity_alexa_account_link_tip3)
    TextView tv_activity_alexa_account_link_tip3;


    /**
     * Set only by dewith and read only by onViewClicked; it stays 0 when there is no intent data
     * or the data matches neither deep-link prefix.
     */
    private int form = 0; // 0-默认，1-AlexaLink链接进入，2-app_link/alexa链接进入
    /**
     * Created by the first setUIAlexSupport call that finds a qualifying camera; later calls reuse
     * it through setCameras.
     */
    CameraListAdapter adapter;


    @Override
    protected void onCreate(Bundle bundle) {
        StartupLoadGate.getInstance().setState(1);
        super.onCreate(bundle);
        Intent intent = getIntent();
        // The alexa extra marks an intent already forwarded to LoadActivity, so an intent arriving
        // with it set builds the UI even when the main activity is still not alive. Otherwise the
        // intent, data included, is forwarded and this instance finishes.
        if (AppGlobals.isMainActivityAlive || intent.getBooleanExtra("alexa", false)) {
            setContentView(R.layout.activity_alexa_link);
            ButterKnife.bind(this);
            // initControl runs before dewith, so the panels reflect the saved Account flag before
            // any deep-link flow starts.
            initControl();
            dewith(intent);
        } else {
            intent.putExtra("alexa", true);
            intent.setClass(this, LoadActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Without a live main activity, back opens MainActivity through ActivityUtils instead of
        // the default back handling.
        if (!AppGlobals.isMainActivityAlive) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because AlexaToZendevo and ZendevoToAlexa read getIntent(),
        // not this parameter.
        setIntent(intent);
        dewith(intent);
    }

    /**
     * Only the first matching prefix applies. Data containing the first prefix sets form 1 and
     * starts the link at once, and data containing the second sets form 2 and waits for the
     * button. Data matching neither leaves form and the tip unchanged.
     */
    private void dewith(Intent intent) {
        if (intent.getData() != null) {
            String data = intent.getData().toString();
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("https://www.cloud.example/AlexaLink/App")) {
                    form = 1;
                    tv_tip.setText(R.string.google_account_link_tip1);
                    ZendevoToAlexa();
                } else if (data.contains("https://www.cloud.example/app_link/alexa/App")) {
                    form = 2;
                    // The tip's placeholder is filled in by
                    // CommonUtils.replacePlaceholderWithResource before display.
                    tv_tip.setText(CommonUtils.replacePlaceholderWithResource(getString(R.string.alexa_account_link_tip1)));
                }
            }
        }
    }

    /**
     * Reads state and redirect_uri from the current intent's data; if either is empty, the link
     * fails without sending a request. Otherwise it requests a grant code, and a non-empty result
     * is sent back by opening redirect_uri in an ACTION_VIEW intent.
     */
    private void AlexaToZendevo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Uri data = intent.getData();
        String scope = data.getQueryParameter("scope");
        String code = data.getQueryParameter("code");
        final String redirect_uri = data.getQueryParameter("redirect_uri");
        final String state = data.getQueryParameter("state");
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(redirect_uri)) {
            ShwoLinkFail();
            return;
        }
        AuthorizeGrantCodeRequest authorizeGrantCodeRequest = new AuthorizeGrantCodeRequest("alexa");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                String authorization_code = (String) result;
                if (!TextUtils.isEmpty(authorization_code)) {
                    // Example: redirect_uri r, state s and grant code g give
                    // r?code=g&state=s&source=app. The values are joined as they are, with no
                    // encoding.
                    String url = redirect_uri + "?code=" + authorization_code + "&state=" + state + "&source=app";
                    Log.e("AlexaLink", redirect_uri);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    ShwoLinkFail();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errId, String error) {
                ShwoLinkFail();
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, authorizeGrantCodeRequest).build());
    }

    /**
     * Needs a non-empty code in the intent data, and fails before showing progress when there is
     * none. It then asks the server for a grant code. On a worker thread it runs three
     * AlexaLinkHelper calls in order, each needing the previous one's non-empty result:
     * exchangeCode gives the access token, fetchUserId gives the user id, and linkAccount uses the
     * id, token and grant code. Any empty result shows the failure toast.
     */
    private void ZendevoToAlexa() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        String scope = data.getQueryParameter("scope");
        final String authCode = data.getQueryParameter("code");
        String alexaAppUrl = data.getQueryParameter("alexaAppUrl");
        String state = data.getQueryParameter("state");
        if (TextUtils.isEmpty(authCode)) {
            ShwoLinkFail();
            return;
        }
        showProgress();
        AuthorizeGrantCodeRequest authorizeGrantCodeRequest = new AuthorizeGrantCodeRequest("alexa");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                String grantCode = (String) result;
                if (!TextUtils.isEmpty(grantCode)) {

                    // Each helper returns its result directly, so the chain runs on cachedExecutor
                    // rather than inside the UI-thread callback; the success and failure methods
                    // post their view changes back to the UI thread.
                    AppGlobals.cachedExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            String accessToken = AlexaLinkHelper.exchangeCode(authCode);
                            if (!TextUtils.isEmpty(accessToken)) {
                                String userId = AlexaLinkHelper.fetchUserId(accessToken);
                                if (!TextUtils.isEmpty(userId)) {
                                    String linked = AlexaLinkHelper.linkAccount(userId, accessToken, grantCode);
                                    if (!TextUtils.isEmpty(linked)) {
                                        Account account = Account.getInstance();
                                        account.setAlexaLink(true);
                                        Context context = ZendevoApplication.getInstance();
                                        // Persisting the flag makes initControl show the success
                                        // panel straight away on later visits.
                                        account.writeSharePreference(context);
                                        hideProgress("");
                                        ShwoLinksucc();
                                    } else {
                                        ShwoLinkFail();
                                    }
                                } else {
                                    ShwoLinkFail();
                                }
                            } else {
                                ShwoLinkFail();
                            }

                        }
                    });
                } else {
                    ShwoLinkFail();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errId, String error) {
                ShwoLinkFail();
            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, authorizeGrantCodeRequest).build());

    }

    /**
     * 关联
     */
    private void ShwoLink() {
        // rl_Link_succ is null after unbind, in which case nothing is shown; the post moves the
        // change onto the UI thread, so callers on any thread can use it.
        if (rl_Link_succ != null) {
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    rl_Link_succ.setVisibility(View.GONE);
                    rl_Link.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 关联失败
     */
    private void ShwoLinkFail() {
        if (rl_Link_succ != null) {
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    // Also hides the spinner that ZendevoToAlexa shows, so every failure path
                    // clears it.
                    hideProgress("");
                    ToastHelper.showToast(R.string.toast_link_fail);
                }
            });
        }
    }

    /**
     * 关联成功
     */
    private void ShwoLinksucc() {
        if (rl_Link_succ != null) {
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    rl_Link_succ.setVisibility(View.VISIBLE);
                    rl_Link.setVisibility(View.GONE);
                    // The tip is rewritten from its current text, so each call works on the text
                    // left by the previous one; the camera list is then rebuilt.
                    tv_activity_alexa_account_link_tip3.setText(CommonUtils.replacePlaceholderWithResource(tv_activity_alexa_account_link_tip3.getText().toString()));
                    setUIAlexSupport();
                }
            });
        }
    }

    /**
     * The panel shown follows Account.isAlexaLink(), not the response value; a failed request
     * leaves the panels as they are.
     */
    private void GetSkillEnableStatus() {
        SkillEnableStatusEntity gSkillEnableStatus = new SkillEnableStatusEntity();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                boolean b = (boolean) result;
                if (Account.getInstance().isAlexaLink()) {
                    ShwoLinksucc();
                } else {
                    ShwoLink();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errId, String error) {

            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, gSkillEnableStatus).build());
    }

    private void getDeviceSupportAlex() {
        // Every camera with a non-empty MAC is joined with a trailing comma, e.g. two cameras give
        // "aa,bb,"; with none, no request is sent.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < AppGlobals.cameras.size(); i++) {
            Camera camera = AppGlobals.cameras.get(i);
            if (camera != null && !TextUtils.isEmpty(camera.getMacAddr())) {
                sb.append(camera.getMacAddr()).append(",");
            }
        }
        if (sb.length() == 0) {
            return;
        }
        GetDeviceSupportAlexRequest gSkillEnableStatus = new GetDeviceSupportAlexRequest(sb.toString());
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                if (result != null) {
                    JSONObject jsonObject = (JSONObject) result;

                    try {
                        if (!jsonObject.isNull("data")) {
                            JSONArray arr = jsonObject.getJSONArray("data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jObj = (JSONObject) arr.get(i);

                                // Missing fields default to 0, or a null mac, so a camera lacking
                                // alexaSupport or enable counts as unsupported in
                                // setUIAlexSupport.
                                int googleSupport = jObj.isNull("googleSupport") ? 0 : jObj.getInt("googleSupport");//google是否支持
                                int alexaSupport = jObj.isNull("alexaSupport") ? 0 : jObj.getInt("alexaSupport");//alexa是否支持
                                String mac = jObj.isNull("mac") ? null : jObj.getString("mac");//设备mac地址
                                int enable = jObj.isNull("enable") ? 0 : jObj.getInt("enable");//是否可用 1 可用 Google和Alexa共用

                                if (!TextUtils.isEmpty(mac)) {
                                    // Entries whose mac matches no known device are skipped.
                                    Camera camera = (Camera) CommonUtils.findDeviceByMac(mac);
                                    if (camera != null) {
                                        camera.setGoogleSupport(googleSupport);
                                        camera.setAlexaSupport(alexaSupport);
                                        camera.setGoogleoralexaenable(enable);
                                    }
                                }
                            }
                            // The list is rebuilt only while the success panel is showing;
                            // otherwise the updated flags wait for the next ShwoLinksucc.
                            if (rl_Link_succ.getVisibility() == View.VISIBLE) setUIAlexSupport();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errId, String error) {

            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, gSkillEnableStatus).build());
    }


    private void initControl() {
        navigate_title.setText(R.string.account_link);
        // Chooses the panel from the saved Account flag before any server response arrives.
        if (Account.getInstance().isAlexaLink()) {
            ShwoLinksucc();
        } else {
            ShwoLink();
        }
    }

    /**
     * A camera is listed only if it is not shared, its enable flag is 1 and its alexaSupport is 1;
     * e.g. an owned camera with enable 1 and alexaSupport 0 is dropped. With no match, the empty
     * image and the alternate tip show instead of the list.
     */
    private void setUIAlexSupport() {
        List<Camera> filterCameras = new ArrayList<>();
        //过滤设备
        for (Camera camera : AppGlobals.cameras) {
            if (camera.getShareType() == ESharedType.SHARED) continue;
            if (camera.getGoogleoralexaenable() != 1) continue;//设备可用
            if (camera.getAlexaSupport() == 1) filterCameras.add(camera);
        }

        if (filterCameras.size() == 0) {
            iv_no_devices.setVisibility(View.VISIBLE);
            device_list.setVisibility(View.GONE);
            tv_link_succ_tip.setText(R.string.alexa_account_link_tip3_1);
        } else {
            tv_link_succ_tip.setText(R.string.alexa_account_link_tip3);
            iv_no_devices.setVisibility(View.GONE);
            device_list.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new CameraListAdapter(this, filterCameras);
                device_list.setAdapter(adapter);
            } else {
                adapter.setCameras(filterCameras);
            }
        }
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so the panels and camera flags refresh whenever the
        // screen returns to the front.
        super.onResume();
        //检测是否关联成功
        GetSkillEnableStatus();
        //获取设备是否支持alex功能
        getDeviceSupportAlex();
    }

    @OnClick({R.id.imgbtn_back, R.id.btn_link, R.id.btn_close_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                onBackPressedCompat();
                break;
            case R.id.btn_link:
                // The event is logged on every link tap, before the form check.
                AnalyticsTracker.getInstance().logCameraEvent("Linked_Alexa", null, null);
                // Forms 0 and 1 both open the Alexa app link, form 2 runs the grant-code redirect,
                // and any other value does nothing.
                if (form == 0 || form == 1) {
                    AlexaLinkHelper.openAlexaAppLink(this);
                } else if (form == 2) {
                    AlexaToZendevo();
                }

                break;
            case R.id.btn_close_success:
                // Forms 0 and 1 go back just as the back button does; in form 2 finish runs right
                // after the request is queued, before its callback arrives.
                if (form == 0 || form == 1) {
                    onBackPressedCompat();
                } else if (form == 2) {
                    // A grant code is single-use, so a fresh one goes back on the redirect, as the link button sends it.
                    AlexaToZendevo();
                    finish();
                }
                break;
        }
    }

    /**
     * Empty; all setup happens in onCreate.
     */
    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }
}
