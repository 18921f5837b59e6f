/*
 * Dropbox cloud-storage setup results: reading and saving the config, the TokenQuatoServer step,
 * and setting the TF card snapshot and recording path. Only the path failure carries a result
 * code.
 */
package app.station.view;

import cloud.DropboxCloudConfig;

public interface DropboxConfigView {
    /**
     * dropbox云存储配置
     *
     */
    void onGetDropboxConfigSucc(DropboxCloudConfig config);

    void onGetDropboxConfigFail();

    void onSetDropboxConfigSucc();

    void onSetDropboxConfigFail();

    void onSetDropboxTokenQuatoServerFail();

    void onSetDropboxTokenQuatoServerSucc();

    /**
     * 设置TF路径
     */
    void onSetSDCardSnapAndRecodePathSucc();
    void onSetSDCardSnapAndRecodePathFail(int result);
}
