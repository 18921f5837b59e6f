/*
 * Links the signed-in account for an app-flip flow. When the activity is started for a result by
 * the expected package, that package's signing certificate matches, and the intent carries
 * CLIENT_ID, it shows a confirmation panel. Confirming requests an authorization code from the
 * server and returns it in the result Intent. Otherwise it shows a link prompt or a linked-state
 * panel listing eligible cameras, chosen by the account's link flag; showView keeps exactly one of
 * the three panels visible. Every onResume re-queries per-camera support flags, writing them into
 * the shared AppGlobals cameras, and outside an app-flip launch it also re-queries link status.
 */
package com.zendevo.zendevo.module.about;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.about.adapter.CameraListAdapter;
import com.zendevo.zendevo.module.login.LoginActivity;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.AuthorizeGrantCodeRequest;
import app.request.GetDeviceSupportAlexRequest;
import app.request.GetGoogleAssistantEnableStatusEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class GoogleAssistantAccountLinkActivity extends BaseActivity {
    /**
     * Extra keys under which the caller passes the client id, scopes and redirect URI; dewith
     * reads them only after validateCallingApp has passed.
     */
    private final String EXTRA_APP_FLIP_CLIENT_ID = "CLIENT_ID";
    private final String EXTRA_APP_FLIP_SCOPES = "SCOPE";
    private final String EXTRA_APP_FLIP_REDIRECT_URI = "REDIRECT_URI";
    /**
     * Filled by dewith; whether clientId is empty decides if the link button opens the external
     * app or requests a code directly.
     */
    private String clientId;
    private String[] scopes;
    private String redirectUri;

    /**
     * Sent URL-encoded as the agent_id query parameter of the deep link that is built when no
     * clientId is set.
     */
    private String agent_id = "YOUR_AGENT_ID";



    /**
     * The only caller validateCallingApp accepts is this package, and only when its first signing
     * certificate's SHA-256 digest, formatted by byte2HexFormatted, equals callingAppFingerprint
     * ignoring case.
     */
    private static final String callingAppPackageName = "com.google.android.apps.chromecast.app";
    private static final String callingAppFingerprint =
            "3D:7A:12:23:01:9A:A3:9D:9E:A0:E3:43:6A:B7:C0:89:6B:FB:4F:B6:79:F4:DE:5F:E7:C2:3F:32:6C:8F:99:4A";
    /**
     * Digest applied to the caller's encoded certificate; its output length sets how many
     * colon-separated pairs byte2HexFormatted produces.
     */
    private final String SIGNATURE_DIGEST_ALGORITHM = "SHA-256";

    @BindView(2131364474)
    View rl_Link;
    @BindView(2131364475)
    View rl_Link_succ;
    @BindView(2131364528)
    View rl_confirm_authorization;
    @BindView(2131362307)
    ListView device_list;
    @BindView(2131363277)
    ImageView iv_no_devices;
    @BindView(2131365460)
    TextView tv_link_succ_tip;
    @BindView(2131365394)
    TextView tv_google_assistant_account_link_tip2;
    @BindView(2131365396)
    TextView tv_google_assistant_account_link_tip5;
    @BindView(2131365395)
    TextView tv_google_assistant_account_link_tip3;
    @BindView(2131364186)
    TextView navigate_title;
    /**
     * Created the first time the device list is non-empty and reused afterwards through
     * setCameras.
     */
    CameraListAdapter adapter;

    @Override
    public void create() {
        // Views are bound before initControl because it dereferences them directly.
        setContentView(2131558528);
        ButterKnife.bind(this);
        initControl();
        // Runs after initControl, so in an app-flip launch the confirmation panel replaces
        // whichever panel initControl chose.
        dewith(getIntent());
    }

    /**
     * Posts through the view so hideProgress and the toast run on the UI thread when called from a
     * request callback; nothing happens if rl_Link_succ is null.
     */
    private void ShwoLinkFail(){
        if (rl_Link_succ != null){
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress("");
                    ToastHelper.showToast(R.string.bind_fail);
                }
            });
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Without a live MainActivity, leaving this screen opens MainActivity. Otherwise it falls back
     * to the default back behaviour.
     */
    @Override
    public void onBackPressedCompat() {
        if (!AppGlobals.isMainActivityAlive) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        }else {
            super.onBackPressedCompat();
        }
    }


    /**
     * A logged-out user is sent to LoginActivity and nothing else happens. For a logged-in user,
     * the app-flip fields are filled and the confirmation panel is shown only if both checks pass;
     * otherwise the panels and earlier field values stay as they are.
     */
    private void dewith(Intent intent) {
        if(!Account.getInstance().getIsLogin()){
            ActivityUtils.startActivity(this, LoginActivity.class,true);
            return;
        }
        // getCallingActivity is non-null only when this activity was started with
        // startActivityForResult, so a plain launch always fails this check.
        if (validateCallingApp() && intent.hasExtra(EXTRA_APP_FLIP_CLIENT_ID)) {
            clientId = intent.getExtras().getString(EXTRA_APP_FLIP_CLIENT_ID);
            scopes = intent.getExtras().getStringArray(EXTRA_APP_FLIP_SCOPES);
            redirectUri = intent.getExtras().getString(EXTRA_APP_FLIP_REDIRECT_URI);
            if (rl_confirm_authorization != null) {
                showView(rl_confirm_authorization);
            }
        }
    }


    /**
     * Sets the title, runs each tip's layout text through
     * CommonUtils.replacePlaceholderWithResource, and picks the link or linked panel from
     * Account's cached link flag.
     */
    private void initControl() {
        navigate_title.setText(R.string.go_google_text);
        tv_google_assistant_account_link_tip2.setText(CommonUtils.replacePlaceholderWithResource(tv_google_assistant_account_link_tip2.getText().toString()));
        tv_google_assistant_account_link_tip5.setText(CommonUtils.replacePlaceholderWithResource(tv_google_assistant_account_link_tip5.getText().toString()));
        tv_google_assistant_account_link_tip3.setText(CommonUtils.replacePlaceholderWithResource(tv_google_assistant_account_link_tip3.getText().toString()));
        if (Account.getInstance().isGoogleAssistantLink()){
            if (rl_Link_succ != null) {
                showView(rl_Link_succ);
            }
        }else {
            if (rl_Link != null) {
                showView(rl_Link);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dewith(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartupLoadGate.getInstance().setState(1);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reached through the view-binding listeners for the back, finish, link, confirm and cancel
     * views, and dispatched by view id.
     */
    @OnClick({2131362140,2131362069,2131363422,2131362250,2131362301})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                onBackPressedCompat();
                break;
            case R.id.iv_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.bt_link:
                // Logged on every link tap, whichever path follows.
                AnalyticsTracker.getInstance().logCameraEvent("Linked_Google", null, null);
                // With no clientId this is not an app-flip launch, so the button opens the
                // external app's linking screen instead of requesting a code.
                if (TextUtils.isEmpty(clientId)){
                    try {
                        String uri = "googlehome://setup/ha_linking?agent_id=" + Uri.encode(agent_id);
                        Uri googleHomeDeepLink = Uri.parse(uri);
                        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
                        deepLinkIntent.setData(googleHomeDeepLink);
                        // Restricting the intent to one package makes startActivity throw
                        // ActivityNotFoundException when that app is absent, which triggers the
                        // store fallbacks.
                        deepLinkIntent.setPackage("com.google.android.apps.chromecast.app");
                        LogUtil.logError("", "Google Home Deep Link = " + googleHomeDeepLink);
                        startActivity(deepLinkIntent);
                    }catch (ActivityNotFoundException e){
                        LogUtil.logError("", "Google Home 未安装");
                        // Tries the store app first; if no app handles the market URI, the same
                        // listing is opened as a web page.
                        try {
                            Intent appMarketIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.apps.chromecast.app"));
                            startActivity(appMarketIntent);
                        } catch (ActivityNotFoundException f) {
                            Intent appMarketWebIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"));
                            startActivity(appMarketWebIntent);
                        }
                    }
                    // Returning here means no code request is ever made without a clientId.
                    return;
                }
                // With a clientId the link button behaves exactly like the confirm button.
                link();
                break;
            case R.id.device_confirm:
                link();
                break;
            case R.id.device_cancel:
                // Cancel still returns RESULT_OK, but with an empty string as the authorization
                // code.
                Intent resultIntent = new Intent();
                resultIntent.putExtra(AUTH_CODE_RESULT_EXTRA, "");
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the other two panels based on the passed view's id, then makes it visible; showing the
     * linked panel also rebuilds the device list. A view with any other id is made visible without
     * hiding anything.
     */
    private void showView(View view) {
        switch (view.getId()) {
            case R.id.rl_confirm_authorization:
                goneView(rl_Link_succ);
                goneView(rl_Link);
                break;
            case R.id.rl_Link_succ:
                goneView(rl_confirm_authorization);
                goneView(rl_Link);
                setUIGoogleSupport();
                break;
            case R.id.rl_Link:
                goneView(rl_confirm_authorization);
                goneView(rl_Link_succ);
                break;
        }
        // 标识的意思，通知程序哪一个view对用户可见，哪一个view对用户不可见
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips setVisibility when the view is already GONE.
     */
    private void goneView(View view){
        if (view.getVisibility() != View.GONE){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Requests an authorization code for clientId. A non-empty code goes back to the caller under
     * AUTH_CODE_RESULT_EXTRA with RESULT_OK and the activity finishes; a failed request or an
     * empty code shows the failure toast and leaves the screen open.
     */
    private void link() {

        AuthorizeGrantCodeRequest request = new AuthorizeGrantCodeRequest(clientId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int type, String message) {
                ShwoLinkFail();
            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                String authCode1 = (String) data;
                if (!TextUtils.isEmpty(authCode1)){
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(AUTH_CODE_RESULT_EXTRA, authCode1);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else {
                    ShwoLinkFail();
                }
            }
        }, request).build());
    }

    /**
     * Result key that carries the code back to the caller, or an empty string when the user
     * cancels.
     */
    private static final String AUTH_CODE_RESULT_EXTRA = "AUTHORIZATION_CODE";


    /**
     * Returns true only if there is a calling activity, its package equals callingAppPackageName,
     * and its certificate fingerprint matches. Every other case returns false, and each step logs
     * under the GoogleLink tag. A null fingerprint compares as unequal.
     */
    private boolean validateCallingApp() {
        ComponentName callingActivity = this.getCallingActivity();
        if (callingActivity == null) {
            LogUtil.logError("GoogleLink", "callingActivity == null");
            return false;
        }
        String callingPackage = callingActivity.getPackageName();
        LogUtil.logError("GoogleLink", "calling package = " + callingPackage);

        if (!callingAppPackageName.equals(callingPackage)) {
            LogUtil.logError("GoogleLink",
                    "package mismatch, expected = " + callingAppPackageName + ", actual = " + callingPackage);
            return false;
        }

        String certificateFingerprint;
        try {
            certificateFingerprint = getCertificateFingerprint(this, callingPackage);
            LogUtil.logError("GoogleLink",
                    "fingerprint = " + certificateFingerprint);
            // equalsIgnoreCase guards against case differences between the stored constant and the
            // upper-cased computed value.
            return callingAppFingerprint.equalsIgnoreCase(certificateFingerprint);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logError("GoogleLink",
                    "No such app is installed: " + e);
            return false;
        }
    }


    /**
     * Reads the package's signatures, parses the first one as an X.509 certificate and digests its
     * encoded form. Returns null when there are no signatures or when certificate parsing or the
     * digest fails. A missing package throws NameNotFoundException to the caller.
     */
    private String getCertificateFingerprint(Context context, String callingPackage)
            throws PackageManager.NameNotFoundException {
        PackageInfo callingPackageInfo = context.getPackageManager()
                .getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES);

        Signature[] signatures = callingPackageInfo.signatures;
        if (signatures == null || 0 == signatures.length) {
            return null;
        }
        try {
            // Use the first signature to create the hash of the cert.
            ByteArrayInputStream certStream = new ByteArrayInputStream(signatures[0].toByteArray());
            CertificateFactory certificateFactory;
            certificateFactory = CertificateFactory.getInstance("X509");
            X509Certificate certificate = (X509Certificate)certificateFactory
                    .generateCertificate(certStream);

            return byte2HexFormatted(MessageDigest.getInstance(SIGNATURE_DIGEST_ALGORITHM)
                    .digest(certificate.getEncoded()));
        } catch (CertificateException | NoSuchAlgorithmException e) {
            LogUtil.logError("GoogleLink", "Failed to process certificate: " + e);
            return null;
        }
    }

    /**
     * Writes every byte but the last as two lowercase hex digits plus a colon, then the last
     * without a colon, and upper-cases the result; for example {0x0a, (byte) 0xff} gives "0A:FF".
     * A 32-byte SHA-256 digest yields 32 pairs and 31 colons.
     */
    private String byte2HexFormatted(byte[] arr) {
        Formatter formatter = new Formatter();
        for (int i = 0; i < arr.length - 1; i++) {
            formatter.format("%02x:", arr[i]);
        }
        // Formatter prints a negative byte as its unsigned value, so (byte) 0xff becomes "ff", not
        // a sign-extended string.
        formatter.format("%02x", arr[arr.length - 1]);
        return formatter.toString().toUpperCase();
    }

    /**
     * Skipped during an app-flip launch so the confirmation panel stays up. Otherwise it sends the
     * status request; on success it reshows the link or linked panel from Account's link flag, and
     * on failure the panels are left unchanged.
     */
    private void GetSkillEnableStatus() {
        if (validateCallingApp() && getIntent().hasExtra(EXTRA_APP_FLIP_CLIENT_ID)){
            return;
        }
        GetGoogleAssistantEnableStatusEntity request = new GetGoogleAssistantEnableStatusEntity();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int type, String message) {

            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                boolean aBoolean = (Boolean) data;
                if (Account.getInstance().isGoogleAssistantLink()) {
                    if (rl_Link_succ != null) {
                        showView(rl_Link_succ);
                    }
                } else {
                    if (rl_Link != null) {
                        showView(rl_Link);
                    }
                }
            }
        }, request).build());
    }

    /**
     * Keeps cameras that are not SHARED and whose enable flag and Google-support flag are both 1.
     * With none it shows the empty image and tip1; otherwise it shows tip2 and the list. Returns
     * early if the list view is unbound.
     */
    private void setUIGoogleSupport() {
        if (device_list == null){
            return;
        }
        List<Camera>  googleDevices = new ArrayList<>();
        for (Camera camera : AppGlobals.cameras){
            if (camera.getShareType()!= ESharedType.SHARED && camera.getGoogleoralexaenable() == 1 && camera.getGoogleSupport() == 1){
                googleDevices.add(camera);
            }
        }
        if (googleDevices.size() == 0){
            iv_no_devices.setVisibility(View.VISIBLE);
            device_list.setVisibility(View.GONE);
            tv_link_succ_tip.setText(R.string.GoogleAssistantAccountLinkActivity_tip1);
        }else {
            tv_link_succ_tip.setText(R.string.GoogleAssistantAccountLinkActivity_tip2);
            iv_no_devices.setVisibility(View.GONE);
            device_list.setVisibility(View.VISIBLE);
            // Reusing the adapter keeps the ListView's adapter instance stable across repeated
            // refreshes from onResume.
            if (adapter == null){
                adapter = new CameraListAdapter(this,googleDevices);
                device_list.setAdapter(adapter);
            }else {
                adapter.setCameras(googleDevices);
            }
        }
    }

    /**
     * Sends every camera's non-empty MAC, each followed by a comma, so two cameras give "a,b,".
     * When no camera has a MAC, no request is made. On success, matching cameras get their support
     * flags updated.
     */
    private void getDeviceSupportAlex(){

            StringBuilder mac = new StringBuilder();
            for (int i = 0; i < AppGlobals.cameras.size(); i++) {
                Camera camera = (Camera) AppGlobals.cameras.get(i);
                if (camera != null && !TextUtils.isEmpty((CharSequence) camera.getMacAddr())) {
                    mac.append(camera.getMacAddr());
                    mac.append(",");
                }
            }
            // An empty MAC list ends here, so the cameras keep their previous flags.
            if (mac.length() == 0) return;

            GetDeviceSupportAlexRequest getDeviceSupportAlexRequest = new GetDeviceSupportAlexRequest(mac.toString());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int type, String message) {
                }

                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    if (data != null) {
                        JSONObject data1 = (JSONObject) data;
                        try {
                            if (!data1.isNull("data")) {
                                JSONArray jsonArray = data1.getJSONArray("data");
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject json = (JSONObject) jsonArray.get(a);
                                    // A missing or null field counts as 0, or as no MAC. The flags
                                    // are written into the shared Camera objects that
                                    // setUIGoogleSupport reads.
                                    int googleSupportInt = 0;
                                    if (!json.isNull("googleSupport"))
                                        googleSupportInt = json.getInt("googleSupport");
                                    int alexaSupportInt = 0;
                                    if (!json.isNull("alexaSupport"))
                                        alexaSupportInt = json.getInt("alexaSupport");
                                    String macStr = null;
                                    if (!json.isNull("mac")) macStr = json.getString("mac");
                                    int enable = 0;
                                    if (!json.isNull("enable")) enable = json.getInt("enable");
                                    if (!TextUtils.isEmpty(macStr)) {
                                        // A MAC that matches no known camera is skipped.
                                        Camera tcameraInterface = (Camera) CommonUtils.findDeviceByMac(macStr);
                                        if (tcameraInterface != null) {
                                            tcameraInterface.setGoogleSupport(googleSupportInt);
                                            tcameraInterface.setAlexaSupport(alexaSupportInt);
                                            tcameraInterface.setGoogleoralexaenable(enable);
                                        }
                                    }
                                }
                                // Redraws only while the linked panel is visible, because only
                                // that panel shows the device list.
                                if (rl_Link_succ != null && rl_Link_succ.getVisibility() == View.VISIBLE) setUIGoogleSupport();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, getDeviceSupportAlexRequest).build());
    }

    /**
     * Runs on every return to the screen, for example coming back from the external app, so both
     * queries repeat each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetSkillEnableStatus();
        getDeviceSupportAlex();
    }

}
