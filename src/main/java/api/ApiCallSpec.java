package api;

/**
 * A Response2 whose outcome VolleyUtil.createCallbackRequest reports to an ApiCallback.
 */
public abstract class ApiCallSpec extends Response2 {

    public ApiCallSpec(String entityName, int arg1, int arg2) {
        super(entityName, arg1, arg2);
    }
}
