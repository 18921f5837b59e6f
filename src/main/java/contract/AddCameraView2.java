/*
 * A narrower set of the same callbacks: it has no Wi-Fi, ezlink, reconnection or cloud-service
 * steps, and onUpdateNameSuccess carries no name, unlike AddCameraView.
 */
package contract;

import com.zendevo.zendevo.entity.Camera;

/**
 * What AddCameraPresenter2 reports to the screen that adds an IoT camera.
 */
public interface AddCameraView2 {
    void setAddFaildUI(boolean showHelp);

    void setAddFaildUI(int errorId);

    void setAddingUI(int progress, int describeId);

    void setAddSuccUI(int progress);

    void loginIPCSucc(Camera camera, int type);

    void onLoginUsernamePasswordErr(Camera camera);

    void onUpdateNameSuccess();

    void onUpdateNameFail(int errorCode);

    void addCameraToServerSucc(Camera camera);

    void authAccesstokenExpried();
}
