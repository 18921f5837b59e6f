// Stand-in for the JiGuang SMS-code SDK's send listener (cn.jpush.sms, not served).
package cn.jpush.sms.listener;

public interface SmscodeListener {
    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errMsg);
}
