package com.zendevo.zendevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.login.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubs.server.CloudServer;

/** What the account and settings job tests share beside JobTestSupport. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * Logs in as JobTestSupport.logIn does, then ends the log-in screen as Android does once it has finished
     * (its destroy clears the flag that holds back sign-out while it is open); answers MainActivity's intent.
     */
    public static Intent logIn(String user, String password) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, JobTestSupport.splash()).setup();
        LoginActivity login = controller.get();
        ((CommonEditText) login.findViewById(R.id.ei_username)).editText.setText(user);
        ((CommonEditText) login.findViewById(R.id.pi_pwd)).editText.setText(password);
        ((Checkable) login.findViewById(R.id.chk_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Intent main = next(login);
        if (login.isFinishing()) {
            controller.pause().stop().destroy();
        }
        return main;
    }

    /** Runs the main looper until the cloud has mailed or texted a code to the address, and answers it. */
    public static String code(String address) throws Exception {
        JobTestSupport.until(() -> {
            try {
                return !CloudServer.lastCode(address).isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 20);
        // the user reads the code meanwhile: the main thread is done with the tap that asked for it
        shadowOf(Looper.getMainLooper()).idle();
        return CloudServer.lastCode(address);
    }

    /** The last code the SMS-code SDK stand-in logged for the number. */
    public static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher m = Pattern.compile("SMS code for " + phone + " .*: (\\d+)").matcher(item.msg);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Types the code into the six boxes of a ShareDeviceCodeInput. */
    public static void typeCode(View input, String code) {
        int[] boxes = {R.id.input_code_tv1, R.id.input_code_tv2, R.id.input_code_tv3, R.id.input_code_tv4,
                R.id.input_code_tv5, R.id.input_code_tv6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) input.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Types the code into the boxes (EditText children, one character each) of a VerificationCodeInput. */
    public static void typeBoxes(View input, String code) {
        android.view.ViewGroup boxes = (android.view.ViewGroup) input;
        for (int i = 0; i < boxes.getChildCount() && i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Runs the main looper until the activity starts another screen, and answers its intent. */
    public static Intent next(Activity activity) throws InterruptedException {
        JobTestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 20);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Calls a service of the stand-in cloud as the app would (query: "service=...&openId=..."), answers its reply. */
    public static JSONObject gateway(String query) throws Exception {
        return new JSONObject(JobTestSupport.gateway(query));
    }

}
