/*
 * Runs a two-step sensor query against a camera through the SDK command interface.
 * checkRfSensorList sends the given command and, when the parsed reply's result is "0",
 * fetchSensorDevList asks for the device list with a fixed command and hands the parsed model to
 * the view. Replies that fail to parse are dropped without any report.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.SensorListView;
import app.util.SensorParser;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SensorsModel;

public class CameraSensorPresenter {

    private CameraCommands api;
    private SensorListView view;

    public CameraSensorPresenter() {
        // Each presenter builds its own command implementation.
        api = new EllaRaMethodImpl();
    }

    public void checkRfSensorList(final Camera camera, String cmd) {
        api.sendCommand(camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                SensorsModel model = SensorParser.parseSensors(data.toString());
                if (model != null && "0".equals(model.result)) {
                    fetchSensorDevList(camera, "cmd=getRfSensorDevList");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object data, int status) {

            }
        });
    }

    public void setView(SensorListView view){
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    public void fetchSensorDevList(final Camera camera, String cmd){
        api.sendCommand(camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                SensorsModel model = SensorParser.parseSensors(data.toString());
                if (model != null) {
                    // The view is called without a null check, so setView must have been called,
                    // and detachView not yet called, when the reply arrives.
                    view.getSensorDevList(model);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object data, int status) {

            }
        });
    }

}
