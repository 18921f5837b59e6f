// Stand-in for the JiGuang SMS-code SDK (cn.jpush.sms, not served): no SMS is sent; the code is logged instead.
package cn.jpush.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

/**
 * Makes a six-digit code for a phone number and logs it (tag "SMSSDK") in place of texting it. A
 * check passes only for the last code made for that number.
 */
public final class SMSSDK {
    /** Error code of a check with a wrong or unknown code. */
    public static final int ERROR_CODE_MISMATCH = 3001;
    /** Error code of a request with no number. */
    public static final int ERROR_INVALID_REQUEST = 3002;

    private static final String TAG = "SMSSDK";
    private static final SMSSDK INSTANCE = new SMSSDK();

    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Handler main = new Handler(Looper.getMainLooper());

    private SMSSDK() {
    }

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
        Log.i(TAG, "initSdk: codes are logged here, no SMS is sent");
    }

    public void getSmsCodeAsyn(String phone, String templateId, SmscodeListener listener) {
        if (phone == null || phone.isEmpty()) {
            main.post(() -> listener.getCodeFail(ERROR_INVALID_REQUEST, "no phone number"));
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(phone, code);
        }
        Log.i(TAG, "SMS code for " + phone + " (template " + templateId + "): " + code);
        String uuid = UUID.randomUUID().toString();
        main.post(() -> listener.getCodeSuccess(uuid));
    }

    public void checkSmsCodeAsyn(String phone, String code, SmscheckListener listener) {
        String sent;
        synchronized (codes) {
            sent = codes.get(phone);
        }
        if (sent != null && sent.equals(code)) {
            main.post(() -> listener.checkCodeSuccess(code));
        } else {
            main.post(() -> listener.checkCodeFail(ERROR_CODE_MISMATCH, "wrong verification code"));
        }
    }
}
