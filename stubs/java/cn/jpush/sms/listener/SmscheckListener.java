// Stand-in for the JiGuang SMS-code SDK's check listener (cn.jpush.sms, not served).
package cn.jpush.sms.listener;

public interface SmscheckListener {
    void checkCodeSuccess(String code);

    void checkCodeFail(int errCode, String errMsg);
}
