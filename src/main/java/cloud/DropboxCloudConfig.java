package cloud;

/**
 * A camera's Dropbox storage settings: switch, authorisation and the space the account has.
 * Capacities and the state text come as strings, as the device reports them.
 */
public class DropboxCloudConfig {
    public int switchState;
    public String authAddress;
    public String authCode;
    public String stateInfo;
    public String totalCapacity;
    public String usedCapacity;
}
