/*
 * Runs the first step of account registration inside the login container. The user enters an email
 * and a password twice, picks a country, accepts the terms and submits. onCreateView binds views
 * and sets listeners, and onActivityCreated reads whether the flow began at login and builds the
 * shared country list. The picker, its Handler callback and submitRegister all index that list by
 * selectedAreaIndex. Pressing validate runs the email, password and country checks, shows a
 * loading dialog and sends a RegisterRequest; the response then leads to Register_2, a completion
 * dialog or a failure message, with values for later screens passed through the application's
 * global object map.
 */
package com.zendevo.zendevo.module.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.api.RegisterRequest;
import api.RequestManager;
import api.Response;
import api.ResponseListener;
import com.zendevo.zendevo.common.net.ServerUrls;
import com.zendevo.zendevo.common.prefs.LoginPreferences;
import com.zendevo.zendevo.common.userwidget.AreaPickerDialog;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.RegisterEditInputVisible;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.ActivateCodeResult;
import com.zendevo.zendevo.entity.AreaItem;
import com.zendevo.zendevo.util.IntentUtil;
import com.zendevo.zendevo.util.KeyboardUtil;
import com.zendevo.zendevo.util.StringEncoder;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Register_1 extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_register_tip)
    TextView tv_register_tip;
    @BindView(R.id.tv_register_error_tip)
    TextView tv_register_error_tip;
    @BindView(R.id.btn_register_area)
    Button btn_register_area;
    @BindView(R.id.et_email)
    RegisterEditInputVisible et_email;
    @BindView(R.id.et_pwd1)
    RegisterEditInputVisible et_pwd1;
    @BindView(R.id.piv_pwd2)
    RegisterEditInputVisible et_pwd2;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View navigate_left;
    @BindView(R.id.ll_subscribe_email)
    LinearLayout ll_subscribe_email;
    @BindView(R.id.chk_subscribe_email_agree)
    CheckedTextView chk_subscribe_email_agree;
    @BindView(R.id.btn_zendevo_email)
    Button btn_zendevo_email;
    @BindView(R.id.btn_privacy_notices)
    Button btn_privacy_notices;
    @BindView(R.id.chk_agree)
    CheckedTextView chk_agree;
    @BindView(R.id.btn_protocol)
    Button btn_protocol;
    @BindView(R.id.btn_protocol_new)
    Button btn_protocol_new;
    @BindView(R.id.btn_validate)
    Button btn_validate;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    /**
     * The register request is sent under this tag, so both the loading dialog's dismissal and
     * onDestroyView can cancel it.
     */
    private String tag = "register_1_tag";
    private LoadingDialog progressDialog = null;
    /**
     * Static, so one country list is shared by every instance and is readable from the static
     * Handler without an owner reference; it is rebuilt in onActivityCreated.
     */
    private static List<AreaItem> areaList;
    /**
     * Index into areaList; it stays -1 until the picker reports a choice, and the validate branch
     * refuses to submit while it is negative.
     */
    private int selectedAreaIndex = -1;
    /**
     * Filled in submitRegister and read again by the response callbacks and dialogs; zone holds
     * the string form of the chosen ActivateCodeResult.
     */
    private String email = null, password = null, zone = null;
    private AreaSelectHandler areaHandler = new AreaSelectHandler(this);
    /**
     * Defaults to true; decides whether back navigation returns to LoginFragment or to
     * LoginChoise.
     */
    private boolean isLoginFlow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_1, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If nothing was stored under this key, the default true stays.
        Object isLoginFlowObj = ZendevoApplication.getInstance().getGlobalObject("is_need_login");
        if (isLoginFlowObj != null)
            isLoginFlow = (boolean) isLoginFlowObj;
        // Built here, not at field initialisation, because getString needs the fragment attached
        // to its activity.
        initAreaList();
    }

    /**
     * Called from onCreateView right after binding, so every bound field is set here.
     */
    private void initViews() {
        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);
        navigate_title.setText(R.string.register_createAccount_title);
        // The email field only forwards tip text changes; its focus changes are ignored.
        et_email.setEditExpandFuncListener(new RegisterEditInputVisible.EditExpandListener() {
            @Override
            public void onTipTextChanged(String tipText) {
                showTip(tipText);
            }

            @Override
            public void onFocusChanged(boolean isFocus, String oldTipText,
                                       String focusTipText) {
            }
        });
        // Both password fields show their focus tip while focused and hide the tip line when focus
        // leaves.
        et_pwd1.setEditExpandFuncListener(new RegisterEditInputVisible.EditExpandListener() {

            @Override
            public void onFocusChanged(boolean isFocus, String oldTipText,
                                       String focusTipText) {
                showPasswordTip(isFocus, focusTipText);
            }

            @Override
            public void onTipTextChanged(String tipText) {
                showTip(tipText);
            }
        });
        et_pwd2.setEditExpandFuncListener(new RegisterEditInputVisible.EditExpandListener() {

            @Override
            public void onFocusChanged(boolean isFocus, String oldTipText,
                                       String focusTipText) {
                showPasswordTip(isFocus, focusTipText);
            }

            @Override
            public void onTipTextChanged(String tipText) {
                showTip(tipText);
            }
        });
        // The button starts with this placeholder text; checkAreaSelected compares against the
        // same string to detect that no country was picked.
        btn_register_area.setText(getActivity().getResources().getString(R.string.register_btn_area_tip));
        btn_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btn_protocol_new.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btn_register_area.setOnClickListener(this);
        chk_agree.setOnClickListener(this);
        chk_subscribe_email_agree.setOnClickListener(this);
        btn_protocol.setOnClickListener(this);
        btn_protocol_new.setOnClickListener(this);
        btn_validate.setOnClickListener(this);
        btn_zendevo_email.setOnClickListener(this);
        btn_privacy_notices.setOnClickListener(this);
        btn_zendevo_email.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_privacy_notices.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The subscription row is hidden when the device locale's country is CN and shown for
        // every other country.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            ll_subscribe_email.setVisibility(View.GONE);
        } else {
            ll_subscribe_email.setVisibility(View.VISIBLE);
        }

        String language = getResources().getConfiguration().locale
                .getLanguage();
        // English and Chinese locales see btn_protocol; every other language sees
        // btn_protocol_new. Both open the same terms page in onClick.
        if (language.equals("en") || language.equals("zh")) {
            btn_protocol_new.setVisibility(View.GONE);
            btn_protocol.setVisibility(View.VISIBLE);
        } else {
            btn_protocol_new.setVisibility(View.VISIBLE);
            btn_protocol.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and focused so its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is consumed; returning true keeps the activity from
                // handling back as well, while other keys fall through with false.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isLoginFlow) {
                        navigateBack(getActivity().getSupportFragmentManager().beginTransaction(),
                                R.id.ll_login_manager, LoginFragment.newInstance());
                    } else {
                        navigateBack(getActivity().getSupportFragmentManager().beginTransaction(),
                                R.id.ll_login_manager, new LoginChoise());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reached only after the checks in onClick pass, including selectedAreaIndex >= 0, so the list
     * lookup below gets a valid index.
     */
    private void submitRegister() {
        email = et_email.getText().trim();
        password = et_pwd1.getText().trim();

        // Rebuilds the list if the static reference is still null.
        if (areaList == null) {
            initAreaList();
        }
        AreaItem areaItem = areaList.get(selectedAreaIndex);
        // A zone string equal to COM's string form selects COM; any other zone selects CN, and the
        // result's string form is kept in zone for onRegisterSucceeded.
        ActivateCodeResult areaResult = ActivateCodeResult.COM.toString().equals(areaItem.getZone())?ActivateCodeResult.COM:ActivateCodeResult.CN;
        zone = areaResult.toString();

        RegisterRequest registerRequest = new RegisterRequest(this.getActivity(), email, password, areaItem.getCode(), "",
                "", chk_subscribe_email_agree.isChecked(), areaResult);
        // Sent under tag so the dialog dismissal, onStop and onDestroyView can cancel it.
        RequestManager.getInstance().send(RequestManager.newRequest(requestCallback, registerRequest).build(), tag);
    }

    /**
     * Both callbacks first call hideProgress. That dismisses the loading dialog, whose dismiss
     * listener also runs cancel(tag).
     */
    ResponseListener requestCallback = new ResponseListener() {
        @Override
        public void onResponseSucceed(Response request, Object result) {
            hideProgress();
            onRegisterSucceeded();
        }

        @Override
        public void onResponseFailed(Response request, int errorCode, String errorMsg) {
            hideProgress();
            // 20081 offers forgot-password or login, 20012 is handled exactly like success, and
            // 1244 shows the generic failure as a long toast. Any other code shows the server
            // message, or the generic text when that message is null or empty.
            switch (errorCode) {
                case 20081:
                    showExistingUserDialog();
                    break;
                case 20012:
                    onRegisterSucceeded();
                    break;
                case 1244:
                    ToastUtil.showLongToast(R.string.register_register_fail);
                    break;
                default:
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showToast(R.string.register_register_fail);
                    } else {
                        ToastUtil.showToast(errorMsg);
                    }
                    break;
            }
        }
    };

    /**
     * The email is stored in every case. A CN zone also stores the zone and moves to Register_2.
     * Any other zone shows the completion dialog and stores the password plus a from-register flag
     * for the login screen. The comparison reads zone, so submitRegister must have set it first.
     */
    private void onRegisterSucceeded() {
        ZendevoApplication.getInstance().putGlobalObject("register_email", email);
        if (zone.equals(ActivateCodeResult.CN.toString())) {
            ZendevoApplication.getInstance().putGlobalObject("register_zone", zone);
            Register_2 phoneValidate = new Register_2();
            navigateTo(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, phoneValidate);
        } else {
            showRegisterCompleteDialog();
            ZendevoApplication.getInstance().putGlobalObject("register_pwd", password);
            ZendevoApplication.getInstance().putGlobalObject("is_from_register_to_login", true);
        }
    }

    /**
     * The null checks cover calls that arrive after unbind has cleared the fields; a new tip also
     * hides any visible error tip.
     */
    private void showTip(String tip) {
        if (tv_register_tip != null) {
            tv_register_tip.setText(tip);
        }
        if (tv_register_error_tip != null) {
            tv_register_error_tip.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Only the normal tip line changes; the error tip is left as it is.
     */
    private void showPasswordTip(boolean isFocus, String tip) {
        if (tv_register_tip != null) {
            if (isFocus) {
                tv_register_tip.setVisibility(View.VISIBLE);
                tv_register_tip.setText(tip);
            } else
                tv_register_tip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes a string resource id and makes the error line visible with that text.
     */
    private void showErrorTip(int id) {
        if (tv_register_error_tip != null) {
            tv_register_error_tip.setVisibility(View.VISIBLE);
            tv_register_error_tip.setText(id);
        }
    }

    /**
     * Creates a fresh list on each call, replacing the static one. Picker positions equal list
     * order, so reordering entries changes what a stored selectedAreaIndex points at. Only the CN
     * entry carries zone cn; all others, OTH included, carry com.
     */
    private void initAreaList() {
        areaList = new ArrayList<AreaItem>();

        areaList.add(new AreaItem("US", getString(R.string.america), "com"));
        areaList.add(new AreaItem("NL", getString(R.string.netherlands), "com"));
        areaList.add(new AreaItem("DE", getString(R.string.germany), "com"));
        areaList.add(new AreaItem("ES", getString(R.string.spain), "com"));
        areaList.add(new AreaItem("IT", getString(R.string.italy), "com"));
        areaList.add(new AreaItem("FR", getString(R.string.french), "com"));
        areaList.add(new AreaItem("UK", getString(R.string.united_kingdom), "com"));
        areaList.add(new AreaItem("AR", getString(R.string.argentina), "com"));
        areaList.add(new AreaItem("AU", getString(R.string.australia), "com"));
        areaList.add(new AreaItem("BE", getString(R.string.belgium), "com"));
        areaList.add(new AreaItem("BR", getString(R.string.brazil), "com"));
        areaList.add(new AreaItem("BG", getString(R.string.bulgaria), "com"));
        areaList.add(new AreaItem("CA", getString(R.string.canada), "com"));
        areaList.add(new AreaItem("CL", getString(R.string.chile), "com"));
        areaList.add(new AreaItem("CN", getString(R.string.china), "cn"));
        areaList.add(new AreaItem("CO", getString(R.string.colombia), "com"));
        areaList.add(new AreaItem("HR", getString(R.string.croatia), "com"));
        areaList.add(new AreaItem("GR", getString(R.string.greece), "com"));
        areaList.add(new AreaItem("HK", getString(R.string.hong_kong), "com"));
        areaList.add(new AreaItem("HU", getString(R.string.hungary), "com"));
        areaList.add(new AreaItem("IN", getString(R.string.india), "com"));
        areaList.add(new AreaItem("ID", getString(R.string.indonesia), "com"));
        areaList.add(new AreaItem("IR", getString(R.string.iran), "com"));
        areaList.add(new AreaItem("IL", getString(R.string.israel), "com"));
        areaList.add(new AreaItem("JP", getString(R.string.japan), "com"));
        areaList.add(new AreaItem("KR", getString(R.string.korea), "com"));
        areaList.add(new AreaItem("MY", getString(R.string.malaysia), "com"));
        areaList.add(new AreaItem("MX", getString(R.string.mexico), "com"));
        areaList.add(new AreaItem("NZ", getString(R.string.new_zealand), "com"));
        areaList.add(new AreaItem("PK", getString(R.string.pakistan), "com"));
        areaList.add(new AreaItem("PE", getString(R.string.peru), "com"));
        areaList.add(new AreaItem("PH", getString(R.string.philippines), "com"));
        areaList.add(new AreaItem("PL", getString(R.string.poland), "com"));
        areaList.add(new AreaItem("PT", getString(R.string.portugal), "com"));
        areaList.add(new AreaItem("RO", getString(R.string.romania), "com"));
        areaList.add(new AreaItem("BY", getString(R.string.russia), "com"));
        areaList.add(new AreaItem("SA", getString(R.string.saudi_arabia), "com"));
        areaList.add(new AreaItem("SG", getString(R.string.singapore), "com"));
        areaList.add(new AreaItem("SK", getString(R.string.slovak), "com"));
        areaList.add(new AreaItem("SI", getString(R.string.slovenia), "com"));
        areaList.add(new AreaItem("ZA", getString(R.string.south_africa), "com"));
        areaList.add(new AreaItem("CH", getString(R.string.swiss), "com"));
        areaList.add(new AreaItem("TH", getString(R.string.thailand), "com"));
        areaList.add(new AreaItem("TR", getString(R.string.turkey), "com"));
        areaList.add(new AreaItem("UA", getString(R.string.ukraine), "com"));
        areaList.add(new AreaItem("AE", getString(R.string.united_arab_emirates), "com"));
        areaList.add(new AreaItem("VN", getString(R.string.vietnam), "com"));
        areaList.add(new AreaItem("OTH", getString(R.string.other), "com"));

    }

    /**
     * An empty trimmed email and a malformed one show different error texts, and both mark the
     * field. The pattern wants word runs joined by -, + or ., then @, a domain, a dot and a final
     * word run, so a value with @ but no dot after it fails.
     */
    private boolean checkEmail() {
        boolean isCorrect = true;
        String email = et_email.getText().trim();
        if (TextUtils.isEmpty(email)) {
            et_email.showErrorState();
            showErrorTip(R.string.register_email_is_null);
            isCorrect = false;
        } else if (!email
                .matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            et_email.showErrorState();
            showErrorTip(R.string.s_email_format_err);
            isCorrect = false;
        }

        return isCorrect;
    }

    /**
     * Detects "nothing picked" by the button still showing the placeholder text set in initViews,
     * which the handler replaces when a country is chosen.
     */
    private boolean checkAreaSelected() {
        boolean isCorrect = true;
        if (btn_register_area.getText().equals(getActivity().getResources().getString(R.string.register_btn_area_tip))) {
            ToastUtil.showLongToast(R.string.register_area_not_selected_warning);
            isCorrect = false;
        }
        return isCorrect;
    }

    /**
     * Checks stop at the first failure. In order they reject an empty first password, a mismatch
     * with the confirmation, anything outside 6 to 50 letters, digits and listed symbols, and a
     * password of only digits, only letters or only symbols. Example: abc12 fails the length rule,
     * abcdef passes it but is rejected as weak, and abc123 passes all four. The length failure
     * marks et_pwd2, while the others mark et_pwd1.
     */
    private boolean checkPassword() {
        boolean isCorrect = true;
        String password1 = et_pwd1.getText().trim();
        String password2 = et_pwd2.getText().trim();
        if (TextUtils.isEmpty(password1)) {// 判断密码1是否为空
            et_pwd1.showErrorState();
            isCorrect = false;
            showErrorTip(R.string.input_pwd);

        } else if (!password1.equals(password2)) {
            et_pwd1.showErrorState();
            isCorrect = false;
            showErrorTip(R.string.register_err_pwd_diffrent);
        } else if (!password1.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")) {
            et_pwd2.showErrorState();
            isCorrect = false;
            showErrorTip(R.string.password_regex);
        } else if (password1.matches("^[0-9]{1,}$") || password1.matches("^[a-zA-Z]{1,}$") || password1.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            et_pwd1.showErrorState();
            isCorrect = false;
            showErrorTip(R.string.s_cloud_pw_strength_weak);
        }
        return isCorrect;
    }

    /**
     * The dialog is created once and reused; its dismiss listener cancels any request under tag,
     * so closing the dialog by any route also abandons the pending registration.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancel(tag);
                }
            });

        }
        progressDialog.show();
    }

    @Override
    public void onStop() {
        // Hiding the dialog here also cancels the request through its dismiss listener.
        hideProgress();
        super.onStop();
    }

    private void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, then cancels any pending request under tag.
        unbinder.unbind();
        RequestManager.getInstance().cancel(tag);
    }

    /**
     * Passes the current index, possibly -1, together with the handler that will receive the
     * choice as a message; the dialog is anchored to the area button only while that field is
     * bound.
     */
    private void showAreaPicker(int selectedAreaIndex) {
        AreaPickerDialog areaDialog = new AreaPickerDialog(getActivity(), selectedAreaIndex,
                areaList, areaHandler, 0);
        if (btn_register_area != null) {
            areaDialog.showAt(btn_register_area);
        }
    }

    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep it alive;
     * messages that arrive after the fragment is gone are dropped.
     */
    private static class AreaSelectHandler extends Handler {
        private WeakReference<Register_1> owner;

        AreaSelectHandler(Register_1 owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            Register_1 ownerRegister = owner.get();
            if (ownerRegister == null) {
                return;
            }
            switch (msg.what) {
                // arg1 is taken as a position in areaList. It is stored as selectedAreaIndex, and
                // the button text switches from the placeholder to the country name, which
                // checkAreaSelected relies on.
                case 1109:
                    ownerRegister.selectedAreaIndex = msg.arg1;
                    if (areaList != null) {
                        ownerRegister.btn_register_area.setText(areaList.get(msg.arg1).getName());
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Each click first cancels any showing toast and hides the soft keyboard.
        ToastUtil.cancelToast();
        KeyboardUtil.hideSoftInput(getActivity());
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                if (isLoginFlow) {
                    navigateBack(getActivity().getSupportFragmentManager().beginTransaction(),
                            R.id.ll_login_manager, LoginFragment.newInstance());
                } else {
                    navigateBack(getActivity().getSupportFragmentManager().beginTransaction(),
                            R.id.ll_login_manager, new LoginChoise());
                }
                break;
            case R.id.btn_register_area:
                // The guard covers a click before the country list has been built.
                if (areaList != null) {
                    showAreaPicker(selectedAreaIndex);
                }
                break;
            case R.id.btn_zendevo_email:
                // The page URL and title travel to ThirdWebActivity in a map, and the URL depends
                // on whether IntentUtil reports a Chinese locale; the privacy and terms branches
                // below do the same.
                Map<String, Serializable> registerRedirectUrl = new HashMap<>();
                if (IntentUtil.isChinese()) {
                    registerRedirectUrl.put("redirectUrl", ServerUrls.SUBSCRIBE_EMAIL_URL_CN);
                } else {
                    registerRedirectUrl.put("redirectUrl", ServerUrls.SUBSCRIBE_EMAIL_URL_EN);
                }
                registerRedirectUrl.put("extar_third_web_tittle", getString(R.string.register_subscribe_email));
                IntentUtil.startActivity(getActivity(), ThirdWebActivity.class, false, registerRedirectUrl);
                break;
            case R.id.btn_privacy_notices:
                Map<String, Serializable> privacyRedirectUrl = new HashMap<>();
                if (IntentUtil.isChinese()) {
                    privacyRedirectUrl.put("redirectUrl", ServerUrls.PRIVACY_NOTICES_URL_CN);
                } else {
                    privacyRedirectUrl.put("redirectUrl", ServerUrls.PRIVACY_NOTICES_URL_EN);
                }
                privacyRedirectUrl.put("extar_third_web_tittle", getString(R.string.register_privacy_notices));
                IntentUtil.startActivity(getActivity(), ThirdWebActivity.class, false, privacyRedirectUrl);
                break;
            case R.id.btn_validate:
                // Short-circuit order means only the first failing check shows its error; the
                // final index test keeps submitRegister from reading list index -1.
                if (checkEmail() && checkPassword() && checkAreaSelected() && selectedAreaIndex >= 0) {
                    showProgress();
                    submitRegister();
                }
                break;
            case R.id.chk_agree:
                // The check state is flipped by hand here, and the validate button is enabled only
                // while the terms box is checked.
                chk_agree.setChecked(!chk_agree.isChecked());
                if (chk_agree.isChecked()) {
                    btn_validate.setEnabled(true);
                } else {
                    btn_validate.setEnabled(false);
                }
                break;
            case R.id.chk_subscribe_email_agree:
                chk_subscribe_email_agree.setChecked(!chk_subscribe_email_agree.isChecked());
                break;
            case R.id.btn_protocol:
            // Both terms buttons share this branch, which runs on into default and stops there.
            case R.id.btn_protocol_new:

                Map<String, Serializable> redirectUrl = new HashMap<>();
                if (IntentUtil.isChinese()) {
                    redirectUrl.put("redirectUrl", ServerUrls.TERMS_OF_SERVICE_URL_CN);
                } else {
                    redirectUrl.put("redirectUrl", ServerUrls.TERMS_OF_SERVICE_URL_EN);
                }
                redirectUrl.put("extar_third_web_tittle", getString(R.string.terms_of_service_tittle));
                IntentUtil.startActivity(getActivity(), ThirdWebActivity.class, false, redirectUrl);

            default:
                break;
        }

    }

    /**
     * Reuses the generic confirm layout: ok leads to password recovery and cancel leads to login.
     * Both store the encoded email as the saved username. The login path also clears the saved
     * password, sets the login flag and marks the arrival for the login screen.
     */
    private void showExistingUserDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView tittle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.login_title_forgot_password);
        cancel.setText(R.string.login_title_login);
        tittle.setText(R.string.username_exist);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ZendevoApplication.getInstance().putGlobalObject("forget_pwd_username", email);
                LoginPreferences loginPreferences = new LoginPreferences(getActivity());
                loginPreferences.setUsername(StringEncoder.encode(email));
                navigateTo(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, new ForgetPwd_1());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new LoginPreferences(getActivity()).setUsername(StringEncoder.encode(email));
                new LoginPreferences(getActivity()).setPassword("");
                new LoginPreferences(getActivity()).setLoginFlag(true);
                ZendevoApplication.getInstance().putGlobalObject("is_from_forget_pwd_to_login", true);
                navigateTo(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, LoginFragment.newInstance());
            }
        });
    }

    /**
     * The cancel button is hidden, so ok is the only way forward, opening LoginFragment. The
     * password and flag from onRegisterSucceeded are stored right after this dialog is shown.
     */
    private void showRegisterCompleteDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tittle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        cancel.setVisibility(View.GONE);
        ok.setText(R.string.s_ok);
        tittle.setText(R.string.register_completed);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                navigateTo(getActivity().getSupportFragmentManager().beginTransaction(), R.id.ll_login_manager, LoginFragment.newInstance());
            }
        });
    }
}
