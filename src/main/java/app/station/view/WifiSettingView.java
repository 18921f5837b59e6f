/*
 * Wi-Fi settings callbacks: the scan list as a ListHolder, a set-config-new pair, a standalone
 * set-config failure, connection tests with a distinct wrong-password result, config reads and a
 * list refresh. A failed config read still hands over a WifiConfig, unlike the other failures
 * here.
 */
package app.station.view;

import com.zendevo.zendevo.module.setting.ListHolder;
import com.ellara.sdk.ipc.WifiConfig;

public interface WifiSettingView {
    void onGetWifiListSucc(ListHolder wifiList);//获取wifi列表

    void onGetWifiListFail();//获取wifi列表

    void onSetWifiConfigNewSucc();

    void onSetWifiConfigNewFail();

    void onSetWifiConfigFail();//设置wifi配置

    void onWifiTestSucc();//wifi测试

    void onWifiTestFail();//wifi测试

    void onWifiTestPwdError();//wifi测试密码错误

    void onGetWifiConfigSucc(WifiConfig wifiConfig);//获取wifi配置

    void onRefreshWifiList();//刷新wifi列表

    void onGetWifiConfigFail(WifiConfig wifiConfig);//获取wifi配置
}
