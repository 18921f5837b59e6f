/*
 * Declares the screen's callbacks for adding a camera: progress with a message id, success,
 * failure and hand-offs back to the screen, such as reconnecting, Wi-Fi setup, renaming and an
 * expired access token. The three setAddFaildUI overloads report a failure by a flag, by a message
 * id, or by a message id with a code.
 */
package contract;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;

/**
 * What AddCameraPresenter and IotCameraAdder report to the screen that adds a camera.
 */
public interface AddCameraView {
    void setAddFaildUI(boolean scanType);

    void setAddFaildUI(int errorId);

    void setAddFaildUI(int errorId, int errorCode);

    void setAddingUI(int progress, int describeId);

    void setAddSuccUI(int progress);

    void reConnectionIPC(Camera camera);

    void loginIPCSucc(Camera camera, int type);

    void gotoNetwork(Camera camera);

    void onUpdateNameSuccess(String name);

    void onUpdateNameFail(int errorCode);

    void startEzlinkConn(Camera camera);

    void showActiveFreeCloudService(CurrentCloudServcer server);

    void onGetWifiConfigSucc(boolean supportAp, String key);

    void onLoginUsernamePasswordErr(Camera camera);

    void addCameraToServerSucc(Camera camera);

    void authAccesstokenExpried();
}
