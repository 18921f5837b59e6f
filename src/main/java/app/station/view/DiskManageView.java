/*
 * Disk management results: reading disk information and the intelligent disk configuration, saving
 * intelligent and overwrite settings, and formatting. Only the format failure carries a result
 * code. The other failures carry no data.
 */
package app.station.view;

import app.disk.DiskConfig;
import app.disk.DiskInfo;

public interface DiskManageView {
    /**
     * 获取磁盘数据
     */
    void onGetDiskInfoSucc(DiskInfo diskInfo);

    void onGetDiskInfoFail();

    /**
     * 获取智能磁盘数据
     */
    void onGetIntellInfoSucc(DiskConfig diskConfig);

    void onGetIntellInfoFail();

    /**
     * 设置智能磁盘配置
     */
    void onSetIntellInfoSucc();

    void onSetIntellInfoFail();

    /**
     * 设置覆盖磁盘配置
     */
    void onSetOverwriteInfoSucc();

    void onSetOverwriteInfoFail();

    /**
     * 格式化
     */
    void onFormatDiskSucc();

    void onFormatDiskFail(int result);

}
