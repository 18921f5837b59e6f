// Stand-in for the JiGuang SMS SDK listener (cn.jpush.sms, not served): the callback of SMSSDK.getSmsCodeAsyn.
package cn.jpush.sms.listener;

public interface SmscodeListener {

    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errMsg);
}
