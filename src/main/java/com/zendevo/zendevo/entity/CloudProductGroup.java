/*
 * Groups cloud products under a name and description, with a free type, a type and two flags.
 * Products are added one at a time through setCloudInfos and read back by index through getChild
 * and getChildSize.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents Info about a cloudInfo
 */

public class CloudProductGroup {

    private String name;
    private String desc;
    private List<CloudProductInfo> cloudInfos;
    private int freeType = 0;
    private boolean isCrv;
    private boolean isFirst;
    private int type;


    /**
     * Starts with an empty product list, so getChildSize is 0 and setCloudInfos can append without
     * a null check.
     */
    public CloudProductGroup() {
        cloudInfos = new ArrayList<>();
        isCrv = false;
        isFirst = false;
    }

    public CloudProductInfo getChild(int position) {
        if (this.cloudInfos != null) {
            // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
            return this.cloudInfos.get(position);
        }
        return null;
    }

    public int getChildSize() {
        if (this.cloudInfos != null) {
            return this.cloudInfos.size();
        }
        return 0;
    }

    public List<CloudProductInfo> getCloudInfos() {
        return cloudInfos;
    }

    public String getDesc() {
        return desc;
    }


    public int getFreeType() {
        return freeType;
    }

    public String getName() {
        return name;
    }
    public int getType() {
        return type;
    }

    public boolean isCrv() {
        return isCrv;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Appends one product rather than replacing the list; calling it twice with the same object
     * stores that object twice.
     */
    public void setCloudInfos(CloudProductInfo cloudInfos) {
        this.cloudInfos.add(cloudInfos);
    }

    public void setCrv(boolean crv) {
        isCrv = crv;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setType(int type) {
        this.type = type;
    }


}
