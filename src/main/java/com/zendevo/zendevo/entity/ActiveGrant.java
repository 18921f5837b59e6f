/*
 * A Serializable holder for one stream id and two lists of CloudRecordService entries, one for
 * cloud recording and one for rich media. The set methods append a single entry rather than
 * replace the list. Copy-on-write lists allow iteration while other code appends.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ClassName ActiveGrant
 * @Description 云录像服务列表
 **/
public class ActiveGrant implements Serializable {
    private String stramId;

    private List<CloudRecordService> cloudRecordServiceList = new CopyOnWriteArrayList<>();
    private List<CloudRecordService> richMediaServiceList = new CopyOnWriteArrayList<>();


    /**
     * Empties both lists in place, so lists handed out earlier by the getters also become empty.
     */
    public void clear() {
        if (richMediaServiceList != null) {
            richMediaServiceList.clear();
        }
        if (cloudRecordServiceList != null) {
            cloudRecordServiceList.clear();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CloudRecordService> getCloudRecordServiceList() {
        return cloudRecordServiceList;
    }

    public List<CloudRecordService> getRichMediaServiceList() {
        return richMediaServiceList;
    }

    public String getStramId() {
        return stramId;
    }

    /**
     * Despite the name, this adds one entry, so repeated calls build up the list.
     */
    public void setCloudRecordServiceList(CloudRecordService cloudRecordService) {
        this.cloudRecordServiceList.add(cloudRecordService);
    }

    public void setRichMediaServiceList(CloudRecordService cloudRecordService) {
        this.richMediaServiceList.add(cloudRecordService);
    }

    public void setStramId(String stramId) {
        this.stramId = stramId;
    }
}
