/*
 * Holds one firmware upgrade record for a device: product, firmware, task and device ids, version
 * and currentVersion, a description, a state with an error reason, a timeout, a progress value and
 * two auto-upgrade flags. Every field has a plain getter and setter with no checks, so values keep
 * whatever the caller sets.
 */
package com.zendevo.zendevo.entity;

public class IOTFirmwareUpgradeInfo {
    /**
     * id, firmwareId, taskId and deviceId are separate strings; no method ties one to another.
     */
    private String id;
    private String productId;
    private String version;
    private String mode;
    private String firmwareId;
    private String currentVersion;
    private String firmwareDescription;
    /**
     * Kept as a String like version and currentVersion; the class never compares versions.
     */
    private String versionOrder;
    private String deviceId;
    private String deviceName;
    /**
     * Zero until set; the class does not use it to time anything.
     */
    private int timeoutSeconds;
    /**
     * State and errorReason are free strings; setting one neither clears nor fills the other.
     */
    private String state;
    private String errorReason;
    private String taskId;
    private String taskName;
    /**
     * Any int is stored, with no clamping to a range; it stays 0 until set.
     */
    private int progress;
    /**
     * Both flags start false and are stored independently; nothing here combines them into one
     * decision.
     */
    private boolean firmwareSupportAutoUpgrade;
    private boolean userAutoUpgradeSwitch;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getFirmwareDescription() {
        return firmwareDescription;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getProductId() {
        return productId;
    }

    public int getProgress() {
        return progress;
    }

    public String getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionOrder() {
        return versionOrder;
    }

    public boolean isFirmwareSupportAutoUpgrade() {
        return firmwareSupportAutoUpgrade;
    }

    public boolean isUserAutoUpgradeSwitch() {
        return userAutoUpgradeSwitch;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setFirmwareDescription(String firmwareDescription) {
        this.firmwareDescription = firmwareDescription;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public void setFirmwareSupportAutoUpgrade(boolean firmwareSupportAutoUpgrade) {
        this.firmwareSupportAutoUpgrade = firmwareSupportAutoUpgrade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * No transition rules apply: any state string may follow any other.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Takes the value as is, including zero or negative.
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setUserAutoUpgradeSwitch(boolean userAutoUpgradeSwitch) {
        this.userAutoUpgradeSwitch = userAutoUpgradeSwitch;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionOrder(String versionOrder) {
        this.versionOrder = versionOrder;
    }
}
