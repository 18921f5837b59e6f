package app.disk;

/**
 * One storage disk of a base station or NVR, as DiskInfoParser reads it from the device's reply:
 * its bus and index, state, whether it is formatted or may be, and its space in bytes.
 */
public class DiskInfo {
    public int ret;
    public String name;
    public int busId;
    public int index;
    public int busType;
    public int state;
    public int busy;
    public int isFormated;
    public int canFormat;
    public long freeSpace;
    public long totalSpace;
}
