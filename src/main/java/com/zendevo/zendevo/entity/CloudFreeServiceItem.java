package com.zendevo.zendevo.entity;

/**
 * One free service of a camera's current cloud service (the "multiFreeServiceList" items, read
 * with Gson).
 */
public class CloudFreeServiceItem {
    private String activityCode;
    private String serviceType;
    private String validity;
    private int status;

    public String getActivityCode() {
        return activityCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getValidity() {
        return validity;
    }

    public ECloudServiceStatus getStatus() {
        return ECloudServiceStatus.getServiceState(status);
    }
}
