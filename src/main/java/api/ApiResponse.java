package api;

/**
 * A sent request as its callbacks see it (Response2 is the one implementation); the other request
 * types of the callbacks (Response, Request, HttpRequest, NetResponse, CloudRequest) are this
 * under other names.
 */
public interface ApiResponse {

    String getEntityName();

    String getApiName();

    String getName();

    String getTag();

    String getAction();
}
