package app.mqtt;

import api.VolleyUtil;

public abstract class SharedInstances {
    /**
     * Holds no state; each call returns whatever VolleyUtil.getInstance() returns.
     */
    public static VolleyUtil apiRequest() {
        return VolleyUtil.getInstance();
    }
}
