/*
 * Shows up to two cached accounts, read as the "com_account" and "cn_account" JSON objects from
 * the application cache. Each panel shows the username, the country name and the device count. The
 * user picks one panel, and it can be deleted after a confirmation dialog. create calls
 * initControl, which first builds the country code list and then fills both panels; setLyAccount
 * records the chosen panel in account and highlights it. DeleteAccount copies username, zone,
 * country and device count from one JSON object into fields that the dialog's OK listener later
 * sends in a DeleteAccountRequest.
 */
package com.zendevo.zendevo.module.login;

import app.request.DeleteAccountRequest;
import app.ui.dialog.ConfigurableDialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.RegisterCountry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

public class AccountsActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.tv_account1)
    TextView tvAccount1;
    @BindView(R.id.tv_country1)
    TextView tvCountry1;
    @BindView(R.id.tv_devices1)
    TextView tvDevices1;
    @BindView(R.id.ly_account1)
    LinearLayout lyAccount1;
    @BindView(R.id.tv_account2)
    TextView tvAccount2;
    @BindView(R.id.tv_country2)
    TextView tvCountry2;
    @BindView(R.id.tv_devices2)
    TextView tvDevices2;
    @BindView(R.id.ly_account2)
    LinearLayout lyAccount2;
    @BindView(R.id.imgage1)
    ImageView imgage1;
    @BindView(R.id.imgage2)
    ImageView imgage2;
    /**
     * Selected panel: 1 or 2 once setLyAccount has run, -1 before any selection.
     */
    private int account = -1;
    private ConfigurableDialog mDeleteAccount;
    /**
     * jsonObject1 holds the cached "com_account" shown in panel 1; jsonObject2 holds "cn_account"
     * shown in panel 2.
     */
    JSONObject jsonObject1;
    JSONObject jsonObject2;
    private List<RegisterCountry> register_area = null;
    /**
     * Filled by DeleteAccount and read by the dialog's OK listener when it builds the delete
     * request.
     */
    String userName = "";
    String zone = "";
    String url = "";
    String country = "";
    String deviceNum = "0";

    @Override
    public void create() {

        AppGlobals.loginActivities.add(this);
        setContentView(R.layout.activity_my_accounts);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

        AppGlobals.loginActivities.remove(this);
    }

    private void initControl() {
        navigateTitle.setText(getText(R.string.device_manage));


        // Must run before the panels are filled, because both country lookups loop over
        // register_area.
        getRegisterCountry();
        try {
            ZendevoApplication instance = ZendevoApplication.getInstance();
            Object cn_account = instance.getCache("cn_account", false);
            Object com_account = instance.getCache("com_account", false);
            // getCache takes a key and a flag and returns an Object that is cast to JSONObject; a
            // null result leaves that panel without values.
            if (cn_account != null) {
                jsonObject2 = (JSONObject) cn_account;
                String userName = "";
                if (!jsonObject2.isNull("username")) {
                    userName = jsonObject2.getString("username");
                    // Both accounts write this header, and the com account is handled second, so
                    // its username wins when both are cached.
                    email.setText(userName);
                }
                tvAccount2.setText(userName);


                String country = "";
                if (!jsonObject2.isNull("country")) {
                    country = jsonObject2.getString("country");
                    // Linear search replaces a code with its localized name, e.g. "DE" becomes the
                    // register_country_de string. An unknown code is shown as it is.
                    for (int i = 0; i < register_area.size(); i++) {
                        RegisterCountry registerCountry = register_area.get(i);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                tvCountry2.setText(getText(R.string.country) + country);

                String deviceNum = "";
                if (!jsonObject2.isNull("deviceNum")) {
                    deviceNum = jsonObject2.getString("deviceNum");
                    // deviceNum is parsed as an integer; a positive count selects panel 2 at once.
                    if (Integer.parseInt(deviceNum) > 0) {
                        setLyAccount(2);
                    }

                }
                tvDevices2.setText(getText(R.string.device_list) + deviceNum);


            }

            // Handled after the cn account, so a com account with devices selects panel 1 even if
            // panel 2 was already chosen.
            if (com_account != null) {

                jsonObject1 = (JSONObject) com_account;
                String userName = "";
                if (!jsonObject1.isNull("username")) {
                    userName = jsonObject1.getString("username");
                    email.setText(userName);
                }
                tvAccount1.setText(userName);


                String country = "";
                if (!jsonObject1.isNull("country")) {
                    country = jsonObject1.getString("country");
                    for (int i = 0; i < register_area.size(); i++) {
                        RegisterCountry registerCountry = register_area.get(i);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                tvCountry1.setText(getText(R.string.country) + country);
                String deviceNum = "";
                if (!jsonObject1.isNull("deviceNum")) {
                    deviceNum = jsonObject1.getString("deviceNum");
                    if (Integer.parseInt(deviceNum) > 0) {
                        setLyAccount(1);
                    }

                }
                tvDevices1.setText(getText(R.string.device_list) + deviceNum);
            }
            // When no account has devices, or none is cached, panel 1 is selected by default so
            // the highlight and delete action have a target.
            if (account == -1) {
                setLyAccount(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Wired to these four views by AccountsActivity_ViewBinding.
     */
    @OnClick({R.id.ly_account1, R.id.ly_account2, R.id.navigate_left, R.id.btn_delete_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_account1:
                setLyAccount(1);

                break;
            case R.id.ly_account2:
                setLyAccount(2);
                break;
            case R.id.navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_delete_account:
                DeleteAccount();
                break;
        }
    }

    /**
     * Collects the selected account's values, picks the API base URL from its zone, and shows a
     * non-cancelable confirmation dialog; the delete request is sent only from the dialog's OK
     * button.
     */
    public void DeleteAccount() {
        try {
            // An account value of 2 reads from jsonObject1; any other value, including -1, reads
            // from jsonObject2. A missing key keeps the field's previous value.
            if (account == 2) {
                if (jsonObject1 != null && !jsonObject1.isNull("username")) {
                    userName = jsonObject1.getString("username");
                }
                if (jsonObject1 != null && !jsonObject1.isNull("zone")) {
                    zone = jsonObject1.getString("zone");
                }
                if (jsonObject1 != null && !jsonObject1.isNull("country")) {
                    country = jsonObject1.getString("country");
                    // Same code-to-name lookup as in initControl, so the dialog shows the
                    // localized country name.
                    for (int i = 0; i < register_area.size(); i++) {
                        RegisterCountry registerCountry = register_area.get(i);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                if (jsonObject1 != null && !jsonObject1.isNull("deviceNum")) {
                    deviceNum = jsonObject1.getString("deviceNum");
                }
            } else {
                if (jsonObject2 != null && !jsonObject2.isNull("username")) {
                    userName = jsonObject2.getString("username");
                }
                if (jsonObject2 != null && !jsonObject2.isNull("zone")) {
                    zone = jsonObject2.getString("zone");
                }
                if (jsonObject2 != null && !jsonObject2.isNull("country")) {
                    country = jsonObject2.getString("country");
                    for (int i = 0; i < register_area.size(); i++) {
                        RegisterCountry registerCountry = register_area.get(i);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                if (jsonObject2 != null && !jsonObject2.isNull("deviceNum")) {
                    deviceNum = jsonObject2.getString("deviceNum");
                }

            }
            // A zone equal to EFosCloudZone.COM's string uses ApiUrls.apiUrl; any other zone,
            // including an empty one, uses cnApiBaseUrl.
            if (EFosCloudZone.COM.toString().equals(zone)) {
                url = ApiUrls.apiUrl;
            } else {
                url = ApiUrls.cnApiBaseUrl;
            }

            // Converts 320 dp to pixels: at density 2.0 the dialog is 640 px wide, with its height
            // wrapping the content.
            float density = getResources().getDisplayMetrics().density;
            int width = (int) (320 * density);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The dialog layout's views are filled with the country, username and device count,
            // each label prefixed with its string resource.
            mDeleteAccount = new ConfigurableDialog.Builder(this).setLayout(2131558817).setSize(width, height).setText(R.id.account, getText(R.string.country) + country).setText(R.id.username, userName).setText(R.id.devices, getText(R.string.device_list) + deviceNum).setCancelable(false).create();

            mDeleteAccount.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteAccount.dismiss();
                }
            });
            // OK dismisses the dialog first, then shows progress while the delete request runs. On
            // success the screen closes; on failure a toast is shown.
            mDeleteAccount.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteAccount.dismiss();
                    showProgress();
                    // url and userName are read from the fields when OK is tapped, so they hold
                    // the values collected by the DeleteAccount call that opened this dialog.
                    DeleteAccountRequest request = new DeleteAccountRequest(url, userName);
                    VolleyUtil.getInstance().addRequest(VolleyUtil
                            .createJsonRequest(new RequestCallback() {
                                // 成功
                                @Override
                                public void onResponseSucceed(Response2 response, Object result) {
                                    hideProgress("");
                                    onBackPressedCompat();
                                }

                                // 失败
                                @Override
                                public void onResponseFailed(Response2 response, int errorCode, String ErrorMsg) {
                                    hideProgress("");
                                    ToastHelper.showToast(R.string.deleteaccount_failed);
                                }
                            }, request).build());

                }
            });
            mDeleteAccount.show();
        } catch (JSONException e) {
            // Hides any progress indicator before logging the JSON error; the dialog is not shown
            // in that case.
            hideProgress("");
            e.printStackTrace();
        }
    }


    /**
     * Any type other than 1 is treated as panel 2. The chosen panel gets a grey fill, picked by
     * themeStyle (0 gives grey, any other value grey_merge), and a 2 px stroke in the theme's
     * variable color, and its check image is shown. The other panel goes back to shape_style6 with
     * its image hidden.
     */
    public void setLyAccount(int type) {
        account = type;
        GradientDrawable gd = new GradientDrawable();//创建drawable
        int color = AppGlobals.appSetting.themeStyle == 0 ? R.color.grey : R.color.grey_merge;
        gd.setColor(getResources().getColor(color));
        gd.setStroke(2, Color.parseColor(AppGlobals.appSetting.variableColorNor));
        if (type == 1) {
            lyAccount1.setBackground(gd);
            imgage1.setVisibility(View.VISIBLE);
            lyAccount2.setBackgroundResource(R.drawable.shape_style6);
            imgage2.setVisibility(View.GONE);
        } else {
            lyAccount2.setBackground(gd);
            imgage2.setVisibility(View.VISIBLE);
            lyAccount1.setBackgroundResource(R.drawable.shape_style6);
            imgage1.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry holds a country code, its localized name and a zone string; only CN uses "cn" and
     * all others use "com". Both initControl and DeleteAccount look up codes in this list.
     */
    private void getRegisterCountry() {
        register_area = new ArrayList<>();
        register_area.add(new RegisterCountry("US", getString(R.string.register_country_us), "com"));
        register_area.add(new RegisterCountry("NL", getString(R.string.register_country_nl), "com"));
        register_area.add(new RegisterCountry("DE", getString(R.string.register_country_de), "com"));
        register_area.add(new RegisterCountry("ES", getString(R.string.register_country_es), "com"));
        register_area.add(new RegisterCountry("IT", getString(R.string.register_country_it), "com"));
        register_area.add(new RegisterCountry("FR", getString(R.string.register_country_fr), "com"));
        register_area.add(new RegisterCountry("UK", getString(R.string.register_country_uk), "com"));
        register_area.add(new RegisterCountry("AR", getString(R.string.register_country_ar), "com"));
        register_area.add(new RegisterCountry("AU", getString(R.string.register_country_au), "com"));
        register_area.add(new RegisterCountry("BE", getString(R.string.register_country_be), "com"));
        register_area.add(new RegisterCountry("BR", getString(R.string.register_country_br), "com"));
        register_area.add(new RegisterCountry("BG", getString(R.string.register_country_bg), "com"));
        register_area.add(new RegisterCountry("CA", getString(R.string.register_country_ca), "com"));
        register_area.add(new RegisterCountry("CL", getString(R.string.register_country_cl), "com"));
        register_area.add(new RegisterCountry("CN", getString(R.string.register_country_cn), "cn"));
        register_area.add(new RegisterCountry("CO", getString(R.string.register_country_co), "com"));
        register_area.add(new RegisterCountry("HR", getString(R.string.register_country_hr), "com"));
        register_area.add(new RegisterCountry("GR", getString(R.string.register_country_gr), "com"));
        register_area.add(new RegisterCountry("HK", getString(R.string.register_country_hk), "com"));
        register_area.add(new RegisterCountry("HU", getString(R.string.register_country_hu), "com"));
        register_area.add(new RegisterCountry("IN", getString(R.string.register_country_in), "com"));
        register_area.add(new RegisterCountry("ID", getString(R.string.register_country_id), "com"));
        register_area.add(new RegisterCountry("IR", getString(R.string.register_country_ir), "com"));
        register_area.add(new RegisterCountry("IL", getString(R.string.register_country_il), "com"));
        register_area.add(new RegisterCountry("JP", getString(R.string.register_country_jp), "com"));
        register_area.add(new RegisterCountry("KR", getString(R.string.register_country_kr), "com"));
        register_area.add(new RegisterCountry("MY", getString(R.string.register_country_my), "com"));
        register_area.add(new RegisterCountry("MX", getString(R.string.register_country_mx), "com"));
        register_area.add(new RegisterCountry("NZ", getString(R.string.register_country_nz), "com"));
        register_area.add(new RegisterCountry("PK", getString(R.string.register_country_pk), "com"));
        register_area.add(new RegisterCountry("PE", getString(R.string.register_country_pe), "com"));
        register_area.add(new RegisterCountry("PH", getString(R.string.register_country_ph), "com"));
        register_area.add(new RegisterCountry("PL", getString(R.string.register_country_pl), "com"));
        register_area.add(new RegisterCountry("PT", getString(R.string.register_country_pt), "com"));
        register_area.add(new RegisterCountry("RO", getString(R.string.register_country_ro), "com"));
        register_area.add(new RegisterCountry("BY", getString(R.string.register_country_by), "com"));
        register_area.add(new RegisterCountry("SA", getString(R.string.register_country_sa), "com"));
        register_area.add(new RegisterCountry("SG", getString(R.string.register_country_sg), "com"));
        register_area.add(new RegisterCountry("SK", getString(R.string.register_country_sk), "com"));
        register_area.add(new RegisterCountry("SI", getString(R.string.register_country_si), "com"));
        register_area.add(new RegisterCountry("ZA", getString(R.string.register_country_za), "com"));
        register_area.add(new RegisterCountry("CH", getString(R.string.register_country_ch), "com"));
        register_area.add(new RegisterCountry("TH", getString(R.string.register_country_th), "com"));
        register_area.add(new RegisterCountry("TR", getString(R.string.register_country_tr), "com"));
        register_area.add(new RegisterCountry("UA", getString(R.string.register_country_ua), "com"));
        register_area.add(new RegisterCountry("AE", getString(R.string.register_country_ae), "com"));
        register_area.add(new RegisterCountry("VN", getString(R.string.register_country_vn), "com"));
        register_area.add(new RegisterCountry("OTH", getString(R.string.register_country_oth), "com"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onStop() {
        // Hides any progress indicator still showing from a delete request when the screen stops.
        hideProgress("");
        super.onStop();
    }

    /**
     * Maps server error codes to toasts. Codes 1244, 30010, 30020 and any code not listed show the
     * unknown-error text; 20010, 30060 and 30061 share one message, and 30080 has its own.
     */
    private void errorResultProcess(int errorCode) {
        switch (errorCode) {
            case 1244:
                ToastHelper.showTextToast(getString(R.string.unknow_error));
                break;
            case 20010:
            case 30060:
            case 30061:
                ToastHelper.showTextToast(getString(2131952771));
                break;
            case 30010:
            case 30020:
                ToastHelper.showTextToast(getString(R.string.unknow_error));
                break;
            case 30080:
                ToastHelper.showTextToast(getString(2131953925));
                break;
            default:
                ToastHelper.showTextToast(getString(R.string.unknow_error));
                break;
        }

    }
}
