/*
 * Lets the user view and edit up to three phone numbers for a gateway, each made of an area code
 * and a number, for either the alarm-call list or the alarm-SMS list depending on how the screen
 * was opened. The gateway comes from the application cache, and the list is fetched from the
 * server on every resume. refreshPhoneNum then splits each stored "code-number" string into the
 * paired code and number fields. On save, each filled pair is joined back with DIVIDER. Duplicates
 * are rejected by verifyPhone, and performUpdate sends the list and closes the screen on success.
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
import com.zendevo.zendevo.entity.Gateway;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.SetGatewayInfoEntity;
import app.request.AlarmCallsEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayAlarmPhoneSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Joins area code and number into one stored string, for example "86" and "12345" become
     * "86-12345"; refreshPhoneNum splits on the same character.
     */
    public static final String DIVIDER = "-";
    /**
     * True when opened with the "alarmPhoneSetting" extra set, which the alarm-phone row of
     * GatewayAlarmSettingActivity does; it then reads and writes the "alarmCall" list, while false
     * reads "alarmSMS" and sends the list in the other array slot of the update request.
     */
    private boolean mAlarmPhoneSetting; // 是否是设置报警电话号码
    @BindView
    TextView mNavigateTitle;
    @BindView
    RelativeLayout lyNavigateRightsave;
    @BindView
    EditText etPhoneNumber1;
    @BindView
    EditText etPhoneNumber2;
    @BindView
    EditText etPhoneNumber3;
    @BindView
    EditText etAreaCode1;
    @BindView
    EditText etAreaCode2;
    @BindView
    EditText etAreaCode3;

    private Gateway mGateway;

    /**
     * Parallel arrays: mEtCode[i] and mEtNum[i] together form row i, so refreshPhoneNum can fill a
     * row by index.
     */
    private EditText[] mEtNum;
    private EditText[] mEtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_ga_alarm_phone_setting);
        initControl();
    }

    private void initControl() {
        ButterKnife.bind(this);
        // Expects the caller to have stored the gateway under this key before starting the
        // activity, as GatewayAlarmSettingActivity does.
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mAlarmPhoneSetting = getIntent().getBooleanExtra("alarmPhoneSetting", false);
        mNavigateTitle.setText(getString(mAlarmPhoneSetting ? R.string.ga_host_alarm_phone_number : R.string.alm_msg_setting));
        lyNavigateRightsave.setVisibility(View.VISIBLE);
        mEtNum = new EditText[3];
        mEtNum[0] = etPhoneNumber1;
        mEtNum[1] = etPhoneNumber2;
        mEtNum[2] = etPhoneNumber3;
        mEtCode = new EditText[3];
        mEtCode[0] = etAreaCode1;
        mEtCode[1] = etAreaCode2;
        mEtCode[2] = etAreaCode3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in create means the fields are refreshed from the server each
        // time the screen comes back to the foreground.
        getCallList();
    }

    private void getCallList() {
        showProgress();
        AlarmCallsEntity entity = new AlarmCallsEntity(mGateway.getIvid());

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
                if (object != null) {
                    try {
                        JSONObject result = (JSONObject) object;
                        // Only the list that matches the current mode is read; if that key is
                        // missing or null, the fields are left untouched.
                        if (mAlarmPhoneSetting && !result.isNull("alarmCall")) {
                            JSONArray array = result.getJSONArray("alarmCall");
                            // Three slots match the three rows; when the server returns fewer
                            // entries, the unused slots stay null and refreshPhoneNum skips them.
                            String[] nums = new String[3];
                            for (int i = 0; i < array.length(); i++) {
                                nums[i] = array.getString(i);
                            }
                            refreshPhoneNum(nums);
                        } else if (!mAlarmPhoneSetting && !result.isNull("alarmSMS")) {
                            JSONArray array = result.getJSONArray("alarmSMS");
                            String[] nums = new String[3];
                            for (int i = 0; i < array.length(); i++) {
                                nums[i] = array.getString(i);
                            }
                            refreshPhoneNum(nums);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, entity).getRequest());
    }

    /**
     * Fills rows in order of the non-empty entries, so a null or empty entry does not leave a gap:
     * with nums {null, "86-1", "1-2"}, row 0 gets "86"/"1" and row 1 gets "1"/"2".
     */
    private void refreshPhoneNum(String[] nums) {
        if (nums == null) {
            return;
        }
        int i = 0;
        for (String result : nums) {
            if (!TextUtils.isEmpty(result)) {
                // An entry with no divider still takes up a row index, but that row's fields keep
                // whatever text they already had.
                if (result.contains(DIVIDER)) {
                    // Split at the first divider only, so "86-123-45" puts "86" in the code
                    // field and "123-45" in the number field.
                    String[] split = result.split(DIVIDER, 2);
                    mEtCode[i].setText(split[0]);
                    mEtNum[i].setText(split[1]);
                }
                // The row index advances only for non-empty entries.
                i++;
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_navigate_rightsave:
                // A row is sent only when both its code and its number are filled; a row with just
                // one of them is silently left out of the array.
                JSONArray array = new JSONArray();
                // These stay empty for rows that were skipped, so verifyPhone's empty checks treat
                // those rows as absent.
                String desc1 = "", desc2 = "", desc3 = "";
                if (!(TextUtils.isEmpty(etPhoneNumber1.getText().toString())) && !(TextUtils.isEmpty(etAreaCode1.getText().toString()))) {
                    desc1 = etAreaCode1.getText().toString() + DIVIDER + etPhoneNumber1.getText().toString();
                    array.put(desc1);
                }
                if (!(TextUtils.isEmpty(etPhoneNumber2.getText().toString())) && !(TextUtils.isEmpty(etAreaCode2.getText().toString()))) {
                    desc2 = etAreaCode2.getText().toString() + DIVIDER + etPhoneNumber2.getText().toString();
                    array.put(desc2);
                }
                if (!(TextUtils.isEmpty(etPhoneNumber3.getText().toString())) && !(TextUtils.isEmpty(etAreaCode3.getText().toString()))) {
                    desc3 = etAreaCode3.getText().toString() + DIVIDER + etPhoneNumber3.getText().toString();
                    array.put(desc3);
                }
                // Nothing is sent if two filled rows hold the same joined string; the user only
                // sees the duplicate hint.
                if (verifyPhone(desc1, desc2, desc3)) {
                    // The request carries two list slots, and the one not being edited is passed
                    // as null.
                    if (mAlarmPhoneSetting) {
                        performUpdate(array, null);
                    } else {
                        performUpdate(null, array);
                    }
                }
                break;
            case R.id.ll_navigate_back:
                finish();
                overridePendingTransition(R.anim.scale_out, R.anim.push_right_out);
                break;
        }
    }

    /**
     * 验证电话号码的填写是否合理.
     *
     * @param desc1 电话号码编码+分隔符+电话号码
     * @param desc2 电话号码编码+分隔符+电话号码
     * @param desc3 电话号码编码+分隔符+电话号码
     * @return true: 合理
     */
    private boolean verifyPhone(String desc1, String desc2, String desc3) {
        // Checks every pair of the three strings; an empty string never counts as a duplicate, so
        // two blank rows pass, while "86-1" in rows 1 and 3 fails.
        boolean verify = true;
        if ((!TextUtils.isEmpty(desc1) && desc1.equals(desc2)) || (!TextUtils.isEmpty(desc1) && desc1.equals(desc3))
                || (!TextUtils.isEmpty(desc2) && desc2.equals(desc3))) {
            verify = false;
            // The hint is shown only when the base class's popup and its anchor layout exist; the
            // method returns false either way.
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.si_hint_phone_repeat);
            }
        }
        return verify;
    }


    /**
     * Sends the gateway's ivid and device name together with the two lists; on success the screen
     * closes with the same transition as the back button, and on failure it stays open with a
     * save-failed hint.
     */
    private void performUpdate(JSONArray array1, JSONArray array2) {
        showProgress();
        SetGatewayInfoEntity entity = new SetGatewayInfoEntity(mGateway.getIvid(), "", mGateway.getDeviceName(), array1, array2);

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.si_save_fail);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.scale_out, R.anim.push_right_out);
            }
        }, entity).getRequest());
    }

    /**
     * Neither request here is added with a tag, so there is nothing to cancel by tag at teardown.
     */
    @Override
    public void destroy() {

    }
}
