/*
 * Shows the support screen, picking which contact rows appear and what they say from the account's
 * registered country. After the layout is inflated and bound, initControl sets a baseline of
 * visible rows. It then copies one per-country string array into the email, phone, hours and
 * website rows. The onClick handler, wired through the generated binding, turns taps into actions:
 * phone numbers dial only after a CALL_PHONE permission request, the email and website texts
 * become mailto and web targets, and other rows open in-app pages or external links. onResume
 * refreshes the unread-chat dot from a global flag each time the screen returns to the front.
 */
package com.zendevo.zendevo.module.support;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.module.add.AddDeviceVideoActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.LogUtil;

/**
 * Texts shown in the contact rows double as data: onClick reads the number, email and website back
 * from the TextViews, so whatever initControl writes there is what gets dialed, mailed or opened.
 */
public class SupportActivity extends BaseActivity {
    /**
     * Request code handed to the permission request for dialing; the callbacks receive it back as
     * requestCode.
     */
    private static final int PERMISSIONS_CALL_PHONE = 1;
    private final int PERMISSIONS_CODE_SDCARD = 1;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_support_dot)
    ImageView iv_support_dot;
    @BindView(R.id.tv_support_service_tip)
    TextView tv_support_service_tip;
    @BindView(R.id.tv_support_service_number1)
    TextView tv_support_service_number1;
    @BindView(R.id.tv_support_service_number2)
    TextView tv_support_service_number2;
    @BindView(R.id.tv_support_service_number3)
    TextView tv_support_service_number3;
    @BindView(R.id.tv_support_service_hotline)
    TextView tv_support_service_hotline;
    @BindView(R.id.tv_send_support_email)
    TextView tv_send_support_email;
    @BindView(R.id.ll_support_service_1)
    LinearLayout ll_support_service_1;
    @BindView(R.id.tv_email_service_tip)
    TextView tv_email_service_tip;
    @BindView(R.id.tv_support_service_country1)
    TextView tv_support_service_country1;
    @BindView(R.id.tv_support_service_website)
    TextView tv_support_service_website;

    @BindView(R.id.ll_support_cloud_service)
    View ll_support_cloud_service;
    @BindView(R.id.tv_support_cloud_service)
    TextView tv_support_cloud_service;
    @BindView(R.id.ll_facebook)
    View ll_facebook;
    @BindView(R.id.ll_youtube)
    View ll_youtube;


    @BindView(R.id.ly_support_service_hotline)
    View ly_support_service_hotline;
    @BindView(R.id.ly_faq)
    View ly_faq;
    @BindView(R.id.ly_guided_video)
    View ly_guided_video;
    @BindView(R.id.ly_create_ticket)
    View ly_create_ticket;
    @BindView(R.id.ly_live_chat)
    View ly_live_chat;
    @BindView(R.id.ly_email_service_tip)
    View ly_email_service_tip;
    @BindView(R.id.ly_support_number_service_tip)
    View ly_support_number_service_tip;
    @BindView(R.id.ly_support_service_website)
    View ly_support_service_website;

    /**
     * Code of the matched registered country, set only when the country map has an entry for the
     * account; it selects the branch of initControl's switch and stays empty otherwise.
     */
    private String countryCode = "";

    /**
     * Arrays are read by position: 0 goes to the email row, 1 to the email hours tip, 2 to the
     * first phone number, 3 to the phone hours tip and 4 to the website row; the NL array adds 5
     * for the cloud-service row. They are filled in initControl rather than at declaration because
     * several entries come from getString.
     */
    private String[] DE_SUPPORT_DETAILS;
    private String[] FR_SUPPORT_DETAILS;
    private String[] NL_SUPPORT_DETAILS;
    private String[] IT_SUPPORT_DETAILS;
    private String[] UK_SUPPORT_DETAILS;
    private String[] DEFAULT_SUPPORT_DETAILS;

    @Override
    public void create() {
        setContentView(R.layout.activity_more3_support);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Opens a fixed page with an ACTION_VIEW intent, letting the system choose the browser or app
     * that handles the address.
     */
    private void gotoFacebook() {
        Uri uri = Uri.parse("https://www.facebook.com/examplevendor");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Same pattern as gotoFacebook, for a fixed channel page.
     */
    private void gotoYouTube() {
        Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Runs once from create. It first sets the baseline visibility of the rows and the title bar,
     * then, unless it returns early, fills the contact rows from the array chosen by the account's
     * country code.
     */
    public void initControl() {
        ly_faq.setVisibility(View.VISIBLE);
        ly_guided_video.setVisibility(!TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
        // The live chat row shows only when getIpCountry returns "US"; a null value simply fails
        // the equals call, so the row stays hidden.
        ly_live_chat.setVisibility("US".equals(Account.getInstance().getIpCountry()) ? View.VISIBLE : View.GONE);

        navigate_title.setText(R.string.com_support);
        btn_navigate_right.setVisibility(View.GONE);
        if (TextUtils.isEmpty("")) {
            ly_email_service_tip.setVisibility(View.VISIBLE);
        } else {
            ly_email_service_tip.setVisibility(View.VISIBLE);
            ly_support_number_service_tip.setVisibility(View.VISIBLE);
            ly_support_service_hotline.setVisibility(View.VISIBLE);
        }

        ly_support_service_website.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty("")) {
            return;
        }

        // NL and UK hours are fixed text, while the other arrays take their hours from string
        // resources, so only the latter follow the device language.
        DE_SUPPORT_DETAILS = new String[]{"service@de-reseller.example", getString(R.string.str_support_time_1), "01234-5550101", getString(R.string.str_monday_friday), "https://de-reseller.example"};
        FR_SUPPORT_DETAILS = new String[]{"support@vendor.example", getString(R.string.str_support_time_2), "1-800-555-0100", getString(R.string.str_support_time_2), "https://www.vendor.example"};
        NL_SUPPORT_DETAILS = new String[]{"info@nl-reseller.example", "8:30am - 5:00pm CET Monday - Friday", "050-5550102", "8:30am - 5:00pm CET Monday - Friday", "https://www.nl-reseller.example", "support@vendor.example"};
        IT_SUPPORT_DETAILS = new String[]{"assistenza@it-reseller.example", getString(R.string.str_support_time_1), "380-5550103", "14:30-17:30pm", " https://www.it-reseller.example"};
        UK_SUPPORT_DETAILS = new String[]{"info@uk-reseller.example", "10:00am - 5:00pm Monday to Friday", "020-5550-0104", "10:00am - 5:00pm Monday to Friday", "https://www.uk-reseller.example"};
        DEFAULT_SUPPORT_DETAILS = new String[]{getString(R.string.str_support_time_3), getString(R.string.str_support_time_1), "1-800-555-0100", getString(R.string.str_support_time_4), "https://www.vendor.example"};
        // The map is keyed by the account's country code. A null map skips all country handling
        // and leaves the row texts as the layout defines them, while a missing entry falls to the
        // else branch with the default details.
        HashMap<String, RegisterCountry> registerCountryHashMap = CommonUtils.getRegisterCountryMap(this);
        if (registerCountryHashMap != null) {
            RegisterCountry registerCountry = registerCountryHashMap.get(Account.getInstance().getCountryCode());
            if (registerCountry != null) {
                countryCode = registerCountry.getCode();

                // Each listed country shows the phone-hours row and copies its array into the
                // rows. For example, an NL account fills entries 0 to 4 into the five rows and
                // also reveals the cloud-service row with entry 5.
                switch (countryCode) {
                    case "DE": //德国
                        ly_support_number_service_tip.setVisibility(View.VISIBLE);
                        // The country label comes from the map entry, not from the array, so it
                        // uses whatever name the registered-country data holds.
                        tv_support_service_country1.setText(registerCountry.getCountryName());
                        tv_send_support_email.setText(DE_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(DE_SUPPORT_DETAILS[1]);
                        tv_support_service_number1.setText(DE_SUPPORT_DETAILS[2]);
                        tv_support_service_tip.setText(DE_SUPPORT_DETAILS[3]);
                        tv_support_service_website.setText(DE_SUPPORT_DETAILS[4]);
                        break;
                    case "FR"://法国
                        ly_support_number_service_tip.setVisibility(View.VISIBLE);
                        tv_support_service_country1.setText(registerCountry.getCountryName());
                        tv_send_support_email.setText(FR_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(FR_SUPPORT_DETAILS[1]);
                        tv_support_service_number1.setText(FR_SUPPORT_DETAILS[2]);
                        tv_support_service_tip.setText(FR_SUPPORT_DETAILS[3]);
                        tv_support_service_website.setText(FR_SUPPORT_DETAILS[4]);
                        break;
                    case "NL":
                        ly_support_number_service_tip.setVisibility(View.VISIBLE);
                        tv_support_service_country1.setText(registerCountry.getCountryName());
                        tv_send_support_email.setText(NL_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(NL_SUPPORT_DETAILS[1]);
                        tv_support_service_number1.setText(NL_SUPPORT_DETAILS[2]);
                        tv_support_service_tip.setText(NL_SUPPORT_DETAILS[3]);
                        tv_support_service_website.setText(NL_SUPPORT_DETAILS[4]);
                        ll_support_cloud_service.setVisibility(View.VISIBLE);
                        tv_support_cloud_service.setText(NL_SUPPORT_DETAILS[5]);
                        break;
                    case "IT": //意大利
                        ly_support_number_service_tip.setVisibility(View.VISIBLE);
                        tv_support_service_country1.setText(registerCountry.getCountryName());
                        tv_send_support_email.setText(IT_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(IT_SUPPORT_DETAILS[1]);
                        tv_support_service_number1.setText(IT_SUPPORT_DETAILS[2]);
                        tv_support_service_tip.setText(IT_SUPPORT_DETAILS[3]);
                        tv_support_service_website.setText(IT_SUPPORT_DETAILS[4]);
                        break;
                    case "UK"://英国
                        ly_support_number_service_tip.setVisibility(View.VISIBLE);
                        tv_support_service_country1.setText(registerCountry.getCountryName());
                        tv_send_support_email.setText(UK_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(UK_SUPPORT_DETAILS[1]);
                        tv_support_service_number1.setText(UK_SUPPORT_DETAILS[2]);
                        tv_support_service_tip.setText(UK_SUPPORT_DETAILS[3]);
                        tv_support_service_website.setText(UK_SUPPORT_DETAILS[4]);
                        break;
                    // US reuses the default array but, unlike the default branch, also fills the
                    // phone number and hours and shows the ticket row and both social links.
                    case "US":
                        ly_create_ticket.setVisibility(View.VISIBLE);
                        ly_support_number_service_tip.setVisibility(View.VISIBLE);
                        tv_send_support_email.setText(DEFAULT_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(DEFAULT_SUPPORT_DETAILS[1]);
                        tv_support_service_tip.setText(DEFAULT_SUPPORT_DETAILS[3]);
                        tv_support_service_number1.setText(DEFAULT_SUPPORT_DETAILS[2]);
                        tv_support_service_website.setText(DEFAULT_SUPPORT_DETAILS[4]);
                        tv_support_service_country1.setText(registerCountry.getCountryName());
                        ll_youtube.setVisibility(View.VISIBLE);
                        ll_facebook.setVisibility(View.VISIBLE);
                        break;
                    // Any unlisted code gets only the email, email hours and website from the
                    // default array. The hotline row is hidden, so no number is offered for
                    // dialing.
                    default:
                        tv_send_support_email.setText(DEFAULT_SUPPORT_DETAILS[0]);
                        tv_email_service_tip.setText(DEFAULT_SUPPORT_DETAILS[1]);
                        tv_support_service_website.setText(DEFAULT_SUPPORT_DETAILS[4]);
                        ly_support_service_hotline.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Same fallback as the default case, for a country code that has no entry in the
                // map.
                tv_send_support_email.setText(DEFAULT_SUPPORT_DETAILS[0]);
                tv_email_service_tip.setText(DEFAULT_SUPPORT_DETAILS[1]);
                tv_support_service_website.setText(DEFAULT_SUPPORT_DETAILS[4]);
                ly_support_service_hotline.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onBackPressedCompat() {
        // When the global flag says the main activity is not alive, back launches MainActivity
        // instead of the default back handling.
        if (!AppGlobals.isMainActivityAlive) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * Dials only after CALL_PHONE is granted. ACTION_CALL places the call directly rather than
     * opening the dialer, which is why the permission is needed. The number is the tapped
     * TextView's text, trimmed, and an empty number does nothing.
     */
    private void call(String number) {
        PermissionRequest request = PermissionRequest.create();
        // The rationale text is built from the app name in curly quotes followed by a resource
        // message, shown before the system prompt because setShowRationale is true.
        request.setRequestCode(PERMISSIONS_CALL_PHONE)
                .setRationale(new PermissionRationale(getString(R.string.str_permission_need_open), "“" + getString(R.string.com_app_name) + "”" + getString(R.string.str_permission_noti_4)))
                .setShowRationale(true)
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        if (!TextUtils.isEmpty(number)) {
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.trim()));
                            startActivity(phoneIntent);
                        }
                    }

                    @Override
                    public boolean onPermanentlyDenied(int requestCode, List<String> deniedPermissions) {
                        if (request != null) {
                            request.showDeniedDialog(new PermissionRationale(getString(R.string.str_permission_reopen), "“" + getString(R.string.com_app_name) + "”" + getString(R.string.str_permission_noti_3)));
                        }
                        return true;
                    }
                });
        request.request();
    }

    @OnClick({R.id.navigate_back, R.id.tv_support_service_number1, R.id.tv_support_service_number2, R.id.tv_support_service_number3, R.id.tv_send_support_email,
            R.id.ly_create_ticket, R.id.tv_support_service_website, R.id.ly_faq, R.id.ly_guided_video, R.id.ly_live_chat, R.id.ll_facebook, R.id.ll_youtube})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigate_back:
                onBackPressedCompat();
                break;
            case R.id.tv_support_service_number1:
                call(tv_support_service_number1.getText().toString());
                break;
            case R.id.tv_support_service_number2:
                call(tv_support_service_number2.getText().toString());
                break;
            case R.id.tv_support_service_number3:
                call(tv_support_service_number3.getText().toString());
                break;
            case R.id.tv_send_support_email:
                // The displayed email text becomes the mailto recipient. ACTION_SENDTO with a
                // mailto URI limits handlers to email apps, and on a device with none the failure
                // is only logged.
                Uri uri = Uri.parse("mailto:" + tv_send_support_email.getText().toString());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                getPackageManager();
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.logError("SupportActivity", "Send Email activity can not be found---");
                }
                break;
            case R.id.tv_support_service_website:
                // The analytics event is logged before opening, so it is recorded even if no app
                // can open the address. Any failure from parsing or starting is caught and only
                // printed.
                AnalyticsTracker.getInstance().logCameraEvent("help_website", null, null);
                try {
                    // Trimming removes the leading space that the IT array's website entry
                    // carries, so the URI starts with its scheme.
                    Uri url = Uri.parse(tv_support_service_website.getText().toString().trim());
                    Intent intent01 = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent01);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.ll_facebook:
                gotoFacebook();
                break;
            case R.id.ll_youtube:
                gotoYouTube();
                break;
            case R.id.ly_create_ticket:
                AnalyticsTracker.getInstance().logCameraEvent("help_Contact", null, null);
                ActivityUtils.startActivity(SupportActivity.this, CreateTicketChooseProblemActivity.class, false);
                break;
            case R.id.ly_faq: {
                AnalyticsTracker.getInstance().logCameraEvent("FAQ", null, null);
                Intent intent2 = new Intent();
                intent2.setClass(this, ThirdWebActivity.class);
                // Opens the FAQ inside the app's own web screen, passing the address under the
                // extra key "redirectUrl".
                intent2.putExtra("redirectUrl", "https://www.vendor.example/appfaq?hideTit=1");
                startActivity(intent2);
            }
            break;
            case R.id.ly_guided_video: {
                if (TextUtils.isEmpty("")) {
                    Map<String, Object> extras = new HashMap<>();
                    // The camera type travels as the enum's ordinal, so the receiving screen
                    // depends on the declaration order of EAddCameraType's constants.
                    extras.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                    ActivityUtils.startActivityWithExtras(SupportActivity.this, AddDeviceVideoActivity.class, false, extras);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, ThirdWebActivity.class);
                    intent2.putExtra("redirectUrl", CommonUtils.getGuidedVideoUrl());
                    startActivity(intent2);
                }
            }
            break;
            case R.id.ly_live_chat:
                // Above Q (Android 10) no storage permission is requested and the support page
                // opens directly. On older versions WRITE_EXTERNAL_STORAGE is requested first, but
                // the page opens whether the permission is granted, denied or permanently denied,
                // so the request never blocks the chat. Each outcome still requires getIpCountry
                // to return "US".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if ("US".equals(Account.getInstance().getIpCountry())) {
                        CommonUtils.openSupportPage(this, null);
                        AnalyticsTracker.getInstance().logCameraEvent("FAQ_support_chat", null, null);
                    }
                    break;
                }
                PermissionRequest request = PermissionRequest.create();
                request.setRequestCode(PERMISSIONS_CODE_SDCARD)
                        .setRationale(new PermissionRationale(getString(R.string.str_permission_need_open), "“" + getString(R.string.com_app_name) + "”" + getString(R.string.str_permission_noti_6)))
                        .setShowRationale(true)
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onPermanentlyDenied(int requestCode, List<String> deniedPermissions) {
                                if ("US".equals(Account.getInstance().getIpCountry())) {
                                    CommonUtils.openSupportPage(SupportActivity.this, null);
                                    AnalyticsTracker.getInstance().logCameraEvent("FAQ_support_chat", null, null);
                                }
                                return true;
                            }

                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                if ("US".equals(Account.getInstance().getIpCountry())) {
                                    CommonUtils.openSupportPage(SupportActivity.this, null);
                                    AnalyticsTracker.getInstance().logCameraEvent("FAQ_support_chat", null, null);
                                }
                            }

                            @Override
                            public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                super.onDenied(requestCode, deniedPermissions);
                                if ("US".equals(Account.getInstance().getIpCountry())) {
                                    CommonUtils.openSupportPage(SupportActivity.this, null);
                                }
                                return false;
                            }
                        });
                request.request();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so the dot matches the unread-chat flag even if it changed
        // while another screen was in front.
        iv_support_dot.setVisibility(AppGlobals.hasUnreadSupportChat ? View.VISIBLE : View.GONE);
    }
}
