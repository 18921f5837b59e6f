/*
 * Describes one upgrade package: type, system flag, download URI, version, description and display
 * name, with String fields defaulting to empty.
 */
package com.zendevo.zendevo.entity.basestation;

public class UpgradeLink implements Cloneable {

    public int type;

    public boolean sysType = false; //system type

    public String downloadUri = ""; //download uri

    public String version = ""; //version num

    public String description = "";

    public String verName = "";

    /**
     * Copies each field into a fresh instance instead of calling super.clone, so it never actually
     * throws; the copied Strings are immutable, so sharing them is harmless.
     */
    @Override
    public UpgradeLink clone() throws CloneNotSupportedException {

        UpgradeLink u = new UpgradeLink();

        u.description = description;
        u.downloadUri = downloadUri;
        u.sysType = sysType;
        u.type = type;
        u.verName = verName;
        u.version = version;
        return u;
    }
}
