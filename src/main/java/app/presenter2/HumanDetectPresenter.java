/*
 * Presenter that loads and saves a camera's human-detection settings through the EllaRaMethodImpl
 * command API. Each method returns early for a null camera. Otherwise it sends one command and
 * maps onResult to the view's success callback. onComplete and onProgress are both mapped to the
 * failure callback.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.HumanDetectConfigView;

import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.HumanDetectConfig;

public class HumanDetectPresenter {

    private CameraCommands api;
    private HumanDetectConfigView view;

    public HumanDetectPresenter(HumanDetectConfigView view){
        this.view = view;
        api = new EllaRaMethodImpl();
    }

    public void loadHumanConfig(Camera camera){
        if(camera==null){
            return;
        }
        api.getHumanDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                HumanDetectConfig config = (HumanDetectConfig) data;
                // A null config returns without notifying the view, so neither success nor failure
                // is reported.
                if(config==null){
                    return;
                }
                view.onGetHumanConfigSucc(config);
            }

            @Override
            public void onComplete() {
                view.onGetHumanConfigFail();
            }

            @Override
            public void onProgress(Object data, int error) {
                view.onGetHumanConfigFail();
            }
        });



    }


    public void saveHumanConfig(Camera camera, HumanDetectConfig config){
        if(camera==null){
            return;
        }
        // Any onResult counts as success, whatever data it carries.
        api.setHumanDetect(camera, config, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                view.onSetHumanConfigSucc();
            }

            @Override
            public void onComplete() {
                view.onSetHumanConfigFail();
            }

            @Override
            public void onProgress(Object data, int error) {
                view.onSetHumanConfigFail();
            }
        });
    }

}
