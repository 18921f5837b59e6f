/*
 * Single callback delivering the sensor device list as a SensorsModel.
 */
package app.station.view;

import com.zendevo.zendevo.entity.SensorsModel;

public interface SensorListView {
    void getSensorDevList(SensorsModel sensorsModel);

}
