/*
 * Holds only failure callbacks for renaming a device and loading its information.
 */
package app.station.view;

public interface DeviceInfoView {
    /**
     * 修改设备名称失败
     */
    void set_fail();

    /**
     * 获取设备信息失败
     */
    void failed_get_device_info();
}
