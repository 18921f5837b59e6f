package app.mqtt;

public abstract class SharedInstances {
    /**
     * Holds no state; each call returns whatever ApiRequest.getInstance() returns.
     */
    public static ApiRequest apiRequest() {
        return ApiRequest.getInstance();
    }
}
