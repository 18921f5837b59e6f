/*
 * Shows help and support contact details chosen by the account's registered country, and turns
 * taps on them into email, phone, web and in-app actions. initContentView sets the layout, lets
 * ButterKnife fill the view fields, then calls loadSupportInfo. loadSupportInfo builds per-country
 * string arrays, picks one by country code, sets texts, and hides or shows rows. onClick builds
 * its intents from the text those views now show, so loadSupportInfo decides where email, calls
 * and the website go. Dialing goes through a CALL_PHONE permission check, with pendingPhoneNumber
 * carrying the number to onRequestPermissionsResult for a retry.
 */
package com.zendevo.zendevo.module.support;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.core.log.Logger;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.PermissionUtils;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.HashMap;

/**
 * 帮助与支持界面
 **/

public class ZendevoSupportActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated ZendevoSupportActivity$$ViewBinder
     * writes them directly; each holds a view only between binding and unbind.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.tv_support_service_tip)
    TextView tv_support_service_tip;
    @BindView(R.id.tv_support_service_number)
    TextView tv_support_service_number;
    @BindView(R.id.tv_support_service_hotline)
    TextView tv_support_service_hotline;
    @BindView(R.id.tv_send_support_email)
    TextView tv_send_support_email;

    @BindView(R.id.ll_support_service_1)
    LinearLayout ll_support_service_1;
    @BindView(R.id.tv_email_service_tip)
    TextView tv_email_service_tip;

    @BindView(R.id.ll_live_chat)
    View ll_live_chat;
    @BindView(R.id.tv_support_service_country)
    TextView tv_support_service_country;
    @BindView(R.id.tv_support_service_website)
    TextView tv_support_service_website;
    @BindView(R.id.tv_support_hour_operation)
    TextView tv_support_hour_operation;
    @BindView(R.id.ll_support_cloud_service)
    View ll_support_cloud_service;
    @BindView(R.id.tv_support_cloud_service)
    TextView tv_support_cloud_service;
    @BindView(R.id.ll_facebook)
    View ll_facebook;
    @BindView(R.id.ll_youtube)
    View ll_youtube;

    /**
     * The number most recently asked to dial, kept so that onRequestPermissionsResult can retry
     * with it once the permission result arrives.
     */
    private String pendingPhoneNumber = "";
    /**
     * Each per-country array uses the same slots: 0 is the email address, 1 the email tip, 2 the
     * phone number, 3 the text for tv_support_service_tip, and 4 the website. Only the Netherlands
     * array has a sixth slot, 5, for the cloud service line.
     */
    private String[] ukSupportInfo;
    private String[] germanySupportInfo;
    private String[] franceSupportInfo;
    private String[] netherlandsSupportInfo;
    private String[] italySupportInfo;
    private String[] defaultSupportInfo;

    /**
     * Code of the matched country; it stays empty when no country is found.
     */
    private String countryCode = "";

    @Override
    public void initContentView() {
        // The layout must be set before ButterKnife.bind, whose required lookups fail on missing
        // views, and binding must come before loadSupportInfo, which writes to the bound fields.
        setContentView(R.layout.zendevo_support_activity);
        ButterKnife.bind(ZendevoSupportActivity.this);

        loadSupportInfo();
    }

    @Override
    protected void onInitDone() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The account's country code is a key into the map from CameraUtils.getRegisterCountryMap, and
     * the matched entry's own getCode picks the case. For example, an entry with code "FR" sets
     * the country name, email, email tip, number from slot 2, service tip from slot 3, and
     * website. With a null map nothing is changed, and the layout's own texts and visibility
     * remain.
     */
    public void loadSupportInfo() {
        //德国
        germanySupportInfo = new String[]{
                "support@vendor.example",
                getString(R.string.support_activity_24_hours_monday_friday),
                "00000-0000001",
                "10:00-12:00 & 13:00-17:00",
                "https://www.vendor.example",
        };
        //法国
        franceSupportInfo = new String[]{
                "service-client@vendor-fr.example",
                getString(R.string.support_activity_24_hours_monday_friday),
                "0-000-000-002",
                "9:00-12:00 & 14:00-19:00",
                "https://www.vendor-fr.example",
        };
        //荷兰
        netherlandsSupportInfo = new String[]{
                "info@vendor-nl.example",
                "8:30am - 5:00pm CET Monday - Friday",
                "000-0000003",
                "8:30am - 5:00pm CET Monday - Friday",
                "https://www.vendor-nl.example",
                "support@vendor.example",
        };
        //意大利
        italySupportInfo = new String[]{
                "info@vendor-it.example",
                getString(R.string.support_activity_24_hours_monday_friday),
                "+00 0000-000004",
                "9:00am - 5:30pm",
                "https://www.vendor-it.example"
        };
        //英国
        ukSupportInfo = new String[]{
                "support@vendor-uk.example",
                getString(R.string.support_activity_24_hours_monday_friday),
                "0000-000-0005",
                "10:00am - 6:00pm Monday to Friday",
                "https://vendor-uk.example"
        };
        //默认支持内容
        defaultSupportInfo = new String[]{
                "support@vendor.example",
                getString(R.string.support_activity_24_hours_monday_friday),
                "0-000-000-0006",
                "9:00am - 6:00pm CST",
                "https://www.vendor.example",
        };

        // The right navigation button is hidden on this screen; the left one stays and reaches
        // onBackPressed through onClick.
        navigate_title.setText(R.string.slide_support);
        btn_navigate_right.setVisibility(View.GONE);

        HashMap<String, RegisterCountry> map = CameraUtils.getRegisterCountryMap(this);
        if (map != null) {
            // An account country with no entry in the map falls to the else branch below, which
            // shows the same content as the default case.
            RegisterCountry country = map.get(Account.getInstance().getCountryCode());
            if (country != null) {
                countryCode = country.getCode();
                switch (countryCode) {
                    // US uses the default email, tip and website and hides the tip, hotline, first
                    // service row and hours row. Unlike any other branch, it makes the live chat,
                    // YouTube and Facebook rows visible.
                    case "US":
                        tv_send_support_email.setText(defaultSupportInfo[0]);
                        tv_email_service_tip.setText(defaultSupportInfo[1]);
                        tv_support_service_website.setText(defaultSupportInfo[4]);

                        tv_support_service_tip.setVisibility(View.GONE);
                        tv_support_service_hotline.setVisibility(View.GONE);
                        ll_support_service_1.setVisibility(View.GONE);
                        tv_support_hour_operation.setVisibility(View.GONE);

                        ll_live_chat.setVisibility(View.VISIBLE);
                        ll_youtube.setVisibility(View.VISIBLE);
                        ll_facebook.setVisibility(View.VISIBLE);
                        break;
                    case "FR":
                        // The country name comes from the map entry, not from the array; only the
                        // five named European branches set it.
                        tv_support_service_country.setText(country.getCountryName());
                        tv_send_support_email.setText(franceSupportInfo[0]);
                        tv_email_service_tip.setText(franceSupportInfo[1]);
                        tv_support_service_number.setText(franceSupportInfo[2]);
                        tv_support_service_tip.setText(franceSupportInfo[3]);
                        tv_support_service_website.setText(franceSupportInfo[4]);
                        break;
                    case "DE":
                        tv_support_service_country.setText(country.getCountryName());
                        tv_send_support_email.setText(germanySupportInfo[0]);
                        tv_email_service_tip.setText(germanySupportInfo[1]);
                        tv_support_service_number.setText(germanySupportInfo[2]);
                        tv_support_service_tip.setText(germanySupportInfo[3]);
                        tv_support_service_website.setText(germanySupportInfo[4]);

                        // Germany fills the same five slots as France but then hides the tip,
                        // hotline, first service row and hours row.
                        tv_support_service_hotline.setVisibility(View.GONE);
                        ll_support_service_1.setVisibility(View.GONE);
                        tv_support_hour_operation.setVisibility(View.GONE);
                        tv_support_service_tip.setVisibility(View.GONE);
                        break;
                    case "IT":
                        tv_support_service_country.setText(country.getCountryName());
                        tv_send_support_email.setText(italySupportInfo[0]);
                        tv_email_service_tip.setText(italySupportInfo[1]);
                        tv_support_service_number.setText(italySupportInfo[2]);
                        tv_support_service_tip.setText(italySupportInfo[3]);
                        tv_support_service_website.setText(italySupportInfo[4]);

                        break;
                    case "UK":
                        tv_support_service_country.setText(country.getCountryName());
                        tv_send_support_email.setText(ukSupportInfo[0]);
                        tv_email_service_tip.setText(ukSupportInfo[1]);
                        tv_support_service_number.setText(ukSupportInfo[2]);
                        tv_support_service_tip.setText(ukSupportInfo[3]);
                        tv_support_service_website.setText(ukSupportInfo[4]);

                        break;
                    case "NL":
                        tv_support_service_country.setText(country.getCountryName());
                        tv_send_support_email.setText(netherlandsSupportInfo[0]);
                        tv_email_service_tip.setText(netherlandsSupportInfo[1]);
                        tv_support_service_number.setText(netherlandsSupportInfo[2]);
                        tv_support_service_tip.setText(netherlandsSupportInfo[3]);
                        tv_support_service_website.setText(netherlandsSupportInfo[4]);

                        // Only the Netherlands branch shows the cloud service row and reads slot 5
                        // of its array.
                        ll_support_cloud_service.setVisibility(View.VISIBLE);
                        tv_support_cloud_service.setText(netherlandsSupportInfo[5]);

                        break;
                    // Any other matched code gets the default email, tip and website with the tip,
                    // hotline, first service and hours rows hidden; unlike US, it leaves the live
                    // chat and social rows as the layout sets them.
                    default:
                        tv_send_support_email.setText(defaultSupportInfo[0]);
                        tv_email_service_tip.setText(defaultSupportInfo[1]);
                        tv_support_service_website.setText(defaultSupportInfo[4]);

                        tv_support_service_tip.setVisibility(View.GONE);
                        tv_support_service_hotline.setVisibility(View.GONE);
                        ll_support_service_1.setVisibility(View.GONE);
                        tv_support_hour_operation.setVisibility(View.GONE);
                        break;
                }
            } else {
                tv_send_support_email.setText(defaultSupportInfo[0]);
                tv_email_service_tip.setText(defaultSupportInfo[1]);
                tv_support_service_website.setText(defaultSupportInfo[4]);

                tv_support_service_tip.setVisibility(View.GONE);
                tv_support_service_hotline.setVisibility(View.GONE);
                ll_support_service_1.setVisibility(View.GONE);
                tv_support_hour_operation.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // When isMainRunning is false, back opens MainActivity through ActivityNavigator instead
        // of the default back handling; otherwise the base behaviour applies.
        if (!com.zendevo.zendevo.constant.Constant.isMainRunning) {
            ActivityNavigator.openActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.tv_send_support_email, R.id.ll_live_chat,
            R.id.tv_support_service_number, R.id.tv_support_service_website, R.id.tv_zendevo_faq,
            R.id.ll_facebook, R.id.ll_youtube})
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list, which the generated binder wires; an id
        // outside that list never reaches this method.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            case R.id.tv_send_support_email:
                // The address is read from the view text, so it is whichever slot-0 email
                // loadSupportInfo set for the country.
                Uri email = Uri.parse("mailto:" + tv_send_support_email.getText().toString());
                Intent intent_send_mail = new Intent(Intent.ACTION_SENDTO, email);
                // The intent is started only when some app resolves it, and the catch still
                // handles ActivityNotFoundException by logging it rather than failing.
                if (intent_send_mail.resolveActivity(getPackageManager()) != null) {
                    try {
                        startActivity(intent_send_mail);
                    } catch (ActivityNotFoundException ex) {
                        Logger.logError("SupportActivity", "Send Email activity can not be found---");
                    }
                }
                break;
            case R.id.ll_live_chat:
                AnalyticsTracker.getInstance().logEvent("help_Contact", null, null);
                ActivityNavigator.openActivity(this, CreateTicketChooseProblemActivity.class, false);
                break;
            case R.id.tv_support_service_number:
                dialPhoneNumber(tv_support_service_number.getText().toString());
                break;
            case R.id.tv_support_service_website:
                AnalyticsTracker.getInstance().logEvent("help_website", null, null);
                // The website text is trimmed before parsing, so surrounding spaces in the shown
                // text do not end up in the URI.
                Uri uri = Uri.parse(tv_support_service_website.getText().toString().trim());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.tv_zendevo_faq:
                Intent intent = new Intent();
                intent.setClass(ZendevoSupportActivity.this, ThirdWebActivity.class);
                // The FAQ page opens inside ThirdWebActivity, which receives the address under the
                // extra key redirectUrl.
                intent.putExtra("redirectUrl", "https://www.vendor.example/appfaq?hideTit=1");
                startActivity(intent);
                break;
            case R.id.ll_facebook:
                AnalyticsTracker.getInstance().logEvent("help_Facebook", null, null);
                openFacebookPage();
                break;
            case R.id.ll_youtube:
                AnalyticsTracker.getInstance().logEvent("help_YouTube", null, null);
                openYoutubeChannel();
                break;
        }
    }

    /**
     * 拨打支持电话
     *
     * @param phoneNumber 要拨打的号码
     */
    private void dialPhoneNumber(String phoneNumber) {
        // The number is saved before any check so that, if permission is not yet held,
        // onRequestPermissionsResult can call this again with it; the 1 passed below is the
        // request code that method matches.
        pendingPhoneNumber = phoneNumber;
        if (!PermissionUtils.checkPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1)) {
            return;
        }
        // An empty number is rejected only after the permission check, so tapping an empty field
        // still goes through the permission step.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
        // A second, direct check of CALL_PHONE; ACTION_CALL is started only if the permission is
        // granted at this moment.
        if (ContextCompat.checkSelfPermission(ZendevoSupportActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Retries the dial only when exactly one result came back and it is a grant; a denial
            // leaves pendingPhoneNumber set until the next tap replaces it.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhoneNumber(pendingPhoneNumber);
            }
        } else {
            // Any other request code goes to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开Facebook主页
     */
    private void openFacebookPage() {
        // Facebook and YouTube open with a plain ACTION_VIEW intent on an https URL, leaving the
        // system to pick the app that handles it.
        Uri webpage = Uri.parse("https://www.facebook.com/example-vendor");
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
    }

    /**
     * 打开youtube主页
     */
    private void openYoutubeChannel() {
        Uri webpage = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
    }
}
