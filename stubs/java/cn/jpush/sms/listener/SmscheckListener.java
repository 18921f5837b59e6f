// Stand-in for the JiGuang SMS SDK listener (cn.jpush.sms, not served): the callback of SMSSDK.checkSmsCodeAsyn.
package cn.jpush.sms.listener;

public interface SmscheckListener {

    void checkCodeSuccess(String uuid);

    void checkCodeFail(int errCode, String errMsg);
}
