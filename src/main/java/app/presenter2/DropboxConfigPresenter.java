/*
 * Presenter that reads and writes a camera's Dropbox cloud settings through the EllaRaMethodImpl
 * command API, and sets its SD-card snapshot and record path. Each public method returns early for
 * a null camera. Otherwise it issues one command and maps the callback onto matching success or
 * failure methods of the DropboxConfigView. In these callbacks both onComplete and onProgress are
 * routed to the failure method, so only onResult can produce success.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.DropboxConfigView;

import com.zendevo.zendevo.entity.Camera;

import cloud.DropboxCloudConfig;

public class DropboxConfigPresenter {

    private CameraCommands api;
    private DropboxConfigView view;

    public DropboxConfigPresenter(DropboxConfigView view){
        this.view = view;
        api = new EllaRaMethodImpl();
    }


    /**
     * notifyServer is passed through unchanged to getDropboxConfig.
     */
    public void loadDropboxConfig(Camera camera, boolean notifyServer){
        if(camera==null){
            return;
        }
        api.getDropboxConfig(camera, notifyServer, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                DropboxCloudConfig config = (DropboxCloudConfig) data;
                // A null result returns without calling either the success or the failure method.
                if(config==null){
                    return;
                }
                view.onGetDropboxConfigSucc(config);
            }

            @Override
            public void onComplete() {
                view.onGetDropboxConfigFail();
            }

            @Override
            public void onProgress(Object data, int error) {
                view.onGetDropboxConfigFail();
            }
        });

    }


    public void saveDropboxConfig(Camera camera, DropboxCloudConfig config){
        if(camera==null){
            return;
        }
        api.setDropboxConfig(camera, config, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                view.onSetDropboxConfigSucc();
            }

            @Override
            public void onComplete() {
                view.onSetDropboxConfigFail();
            }

            @Override
            public void onProgress(Object data, int error) {
                view.onSetDropboxConfigFail();
            }
        });
    }


    public void setDropboxTokenQuota(Camera camera, String token){
        if(camera==null){
            return;
        }
        api.setDropboxToken(camera, token, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                view.onSetDropboxTokenQuatoServerSucc();
            }

            @Override
            public void onComplete() {
                view.onSetDropboxTokenQuatoServerFail();
            }

            @Override
            public void onProgress(Object data, int error) {
                view.onSetDropboxTokenQuatoServerFail();
            }
        });
    }


    /**
     * Asks the camera to set its SD-card snapshot and record path. The integer result code selects
     * the view's success or failure callback.
     */
    public void setSdCardRecordPath(Camera camera){
        if(camera==null){
            return;
        }
        api.setSDCardSnapAndRecordPath(camera, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                // Results that are not Integers are ignored, and the view is not told anything.
                if (data instanceof Integer) {
                    int resultCode = (int) data;
                    // These three codes reach the view unchanged; only 0 means success.
                    if (resultCode == -5 || resultCode == -3 || resultCode == -1) {
                        view.onSetSDCardSnapAndRecodePathFail(resultCode);
                    }else if(resultCode==0){
                        view.onSetSDCardSnapAndRecodePathSucc();
                    }else{
                        // Every other code is collapsed to 0; for example, -2 reaches the view as
                        // onSetSDCardSnapAndRecodePathFail(0).
                        view.onSetSDCardSnapAndRecodePathFail(0);
                    }
                }
            }

            @Override
            public void onComplete() {
                view.onSetSDCardSnapAndRecodePathFail(0);
            }

            @Override
            public void onProgress(Object data, int error) {
                // Here the error value from the callback is passed to the view as the failure
                // code.
                view.onSetSDCardSnapAndRecodePathFail(error);
            }
        });
    }


}
