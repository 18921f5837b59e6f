/*
 * Manages a camera's Wi-Fi settings for WifiSettingView. It reads the current config, pages and
 * refreshes the network list, tests credentials and applies new ones. setWifiConfig chooses
 * between testing first and applying directly, based on the device's connection state.
 * CameraCommands callbacks usually report success in onResult and failure in onProgress or
 * onComplete. The exceptions are setWifiConfig, whose onComplete applies the config, and
 * refreshWifiList, which reports all three the same way. Each view call first checks that
 * detachView has not cleared the view.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.WifiSettingView;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.ListHolder;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.WifiConfig;
import com.ellara.sdk.ipc.WifiDetail;

public class WifiConfigPresenter {

    private WifiSettingView view;
    private CameraCommands sdk = new EllaRaMethodImpl();


    public void attachView(WifiSettingView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }


    /**
     * 根据设备的Wi-Fi连接状态，先测试该网络或直接设置
     */
    public void setWifiConfig(final Camera camera, final WifiDetail detail, final String wifiPwd) {
        if (camera == null) {
            return;
        }

        // The device state is read first so the choice between testing and setting reflects the
        // current connection.
        sdk.getDevState(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                DevState state = (DevState) result;
                // Only isWiiConnected equal to 0 goes to testWifi; a null state or any other value
                // applies the config directly. Example: 1 applies at once, 0 tests first.
                if (state == null || 0 != state.isWiiConnected) {
                    setWifiConfigNew(camera,detail,wifiPwd);
                } else {
                    testWifi(camera,detail,wifiPwd);
                }
            }

            @Override
            public void onProgress(Object result, int errorNo) {
                // A progress or error reply reports failure and applies nothing.
                if (view != null) {
                    view.onSetWifiConfigFail();
                }
            }

            @Override
            public void onComplete() {
                // Unlike the other methods here, completion without a result still applies the
                // config directly.
                setWifiConfigNew(camera,detail,wifiPwd);
            }
        });
    }

    /**
     * 获取Wi-Fi配置
     */
    public void getWifiConfig(final Camera camera) {
        if (camera == null) {
            return;
        }
        sdk.getWifiConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                WifiConfig wifiConfig = (WifiConfig) result;
                // A config with no ssid is dropped silently, so the view gets neither success nor
                // failure.
                if(wifiConfig!=null && wifiConfig.ssid!=null){
                    if (view == null) {
                        return;
                    }
                    view.onGetWifiConfigSucc(wifiConfig);
                }
            }

            @Override
            public void onProgress(Object result, int errorNo) {
                if (view == null) {
                    return;
                }
                // Failure is reported with a null argument in both failure paths.
                view.onGetWifiConfigFail(null);
            }

            @Override
            public void onComplete() {
                if (view == null) {
                    return;
                }
                view.onGetWifiConfigFail(null);
            }
        });
    }

    /**
     * 获取WiFi列表
     */
    public void getWifiList(final Camera camera, int yOffset) {
        if (camera == null) {
            return;
        }
        // yOffset is passed unchanged to getWifiListPage.
        sdk.getWifiListPage(camera, yOffset, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                ListHolder list = (ListHolder) result;
                // A null list reports nothing to the view.
                if (list == null) {
                    return;
                }
                if (view == null) {
                    return;
                }
                view.onGetWifiListSucc(list);
            }

            @Override
            public void onProgress(Object result, int errorNo) {
                if (view == null) {
                    return;
                }
                view.onGetWifiListFail();
            }

            @Override
            public void onComplete() {
                if (view == null) {
                    return;
                }
                view.onGetWifiListFail();
            }
        });
    }



    public void refreshWifiList(final Camera camera){
        if(camera==null){
            return;
        }
        // All three outcomes call onRefreshWifiList, so the view cannot tell a successful refresh
        // from a failed one.
        sdk.refreshWifiList(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if(view==null){
                    return;
                }
                view.onRefreshWifiList();
            }

            @Override
            public void onProgress(Object result, int errorNo) {
                if(view==null){
                    return;
                }
                view.onRefreshWifiList();
            }

            @Override
            public void onComplete() {
                if(view==null){
                    return;
                }
                view.onRefreshWifiList();
            }
        });
    }

    /**
     * 设置Wi-Fi配置
     */
    public void setWifiConfigNew(final Camera camera, final WifiDetail detail, final String wifiPwd) {
        // A null WifiDetail is rejected here, whereas testWifi passes detail through without
        // checking it.
        if (camera == null || detail == null) {
            return;
        }
        // The password goes to the SDK alongside the selected network detail.
        sdk.setWifiConfig(camera, detail, wifiPwd, new CommandCallback() {
            @Override
            public void onResult(Object result) {
              if(view==null){
                  return;
              }
              view.onSetWifiConfigNewSucc();
            }

            @Override
            public void onProgress(Object result, int errorNo) {
                if(view==null){
                    return;
                }
                view.onSetWifiConfigNewFail();
            }

            @Override
            public void onComplete() {
                if(view==null){
                    return;
                }
                view.onSetWifiConfigNewFail();
            }
        });
    }

    /**
     * 测试Wi-Fi配置
     */
    public void testWifi(final Camera camera, final WifiDetail detail, String wifiPwd) {
        if (camera == null) {
            return;
        }
        // Passing the test does not apply the config in this method; the view is only told the
        // outcome.
        sdk.testWifi(camera, detail, wifiPwd, new CommandCallback() {

            @Override
            public void onResult(Object result) {
                if (view == null) {
                    return;
                }
                // Result 0 means the test passed and 1 means a wrong password; 2 and any other
                // value report a general test failure.
                int which = (int) result;
                switch (which) {
                    case 0: //wifi测试通过
                        view.onWifiTestSucc();
                        break;
                    case 1: //wifi密码错误
                        view.onWifiTestPwdError();
                        break;
                    case 2:
                        view.onWifiTestFail();
                        break;
                    default:
                        view.onWifiTestFail();
                        break;
                }
            }

            @Override
            public void onProgress(Object result, int errorNo) {
                if (view == null) {
                    return;
                }
                // Progress and completion without a result both count as a failed test.
                view.onWifiTestFail();
            }

            @Override
            public void onComplete() {
                if (view == null) {
                    return;
                }
                view.onWifiTestFail();
            }
        });
    }



}
