/*
 * Holds a disk configuration reply, filled field by field by DiskInfoParser.parseDiskConfig.
 */
package app.disk;

public class DiskConfig {
    public String command = "getDiskConfig";
    public int ret;
    public int diskRewrite;
    public int previewTime;
    public int smartMode;
}
