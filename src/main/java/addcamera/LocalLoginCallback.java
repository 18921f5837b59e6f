package addcamera;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;

import com.ixtevex.sdk.DiscoveryNode;

/**
 * After releaseCamera reports a result, reconnects to the LAN node's IP and port with the server's
 * real uid, including any "@..." suffix.
 */
class LocalLoginCallback implements CommandCallback {
    final DevInfoCallback devInfoCallback;
    final DiscoveryNode node;
    final String realUid;

    LocalLoginCallback(DevInfoCallback callback, DiscoveryNode node, String realUid) {
        this.devInfoCallback = callback;
        this.node = node;
        this.realUid = realUid;
    }

    @Override
    public void onResult(Object object) {
        CameraCommands cameraCommands = this.devInfoCallback.presenter.cameraCommands;
        cameraCommands.connectCamera(this.node.ip, this.node.port, this.realUid, new LocalLoginResultCallback(this));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onProgress(Object object, int num) {

    }
}
