/*
 * Gives screens one shared object for sending and cancelling Volley requests; it keeps no state of
 * its own. A caller gets a RequestBuilder from a static factory, builds it with create or
 * getRequestId, and passes the result to a send method. Every send, tagged send and cancel passes
 * straight to the VolleyUtil singleton, so calls made here and calls made on VolleyUtil directly
 * reach the same object. A request sent under a tag is cancelled by passing that same tag string
 * to any cancel method.
 */
package api;

import com.android.volley.Request;

/**
 * VolleyUtil under the names that some screens call it by: the static factories make a builder of
 * a Response2 request whose reply goes to the callback (with a request method, when given), and
 * the instance sends the built request, with a tag when given, or cancels the requests of a tag.
 */
public class RequestManager {

    /**
     * Created eagerly when the class loads, which the JVM does once, so getInstance needs no lock
     * and never returns null. The constructor stays public and subclasses exist, so other
     * instances can be made; they behave the same, since every method forwards to VolleyUtil.
     */
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * Adds no fields. It only gives the inherited buildRequest two public names.
     */
    public static class RequestBuilder extends VolleyUtil.JsonRequestBuilder {

        public RequestBuilder(int method, RequestCallback listener, Response2 spec) {
            super(method, listener, spec);
        }

        /**
         * create and getRequestId have the same body, so a caller may use either; both return
         * whatever buildRequest yields for the method, callback and spec given at construction.
         */
        public JsonRequest create() {
            return buildRequest();
        }

        public JsonRequest getRequestId() {
            return buildRequest();
        }
    }

    /**
     * Each two-argument factory fixes the method to Volley's POST. They differ only in name, so a
     * change to the default method must be made in every one of them.
     */
    public static RequestBuilder createRequest(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder createTask(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder wrap(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder newRequest(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder newTask(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder newBuilder(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder createBuilder(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder create(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    public static RequestBuilder buildRequest(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }

    /**
     * The three-argument factories pass the caller's method through unchanged, e.g.
     * Request.Method.GET. The value must be one of Volley's Request.Method constants, because that
     * is what the two-argument forms supply.
     */
    public static RequestBuilder createRequest(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    public static RequestBuilder createIotRequest(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    public static RequestBuilder createServerRequest(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    public static RequestBuilder createTaskOfType(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    public static RequestBuilder createTypedRequest(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    public static RequestBuilder createWithMode(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    public static RequestBuilder newBuilderWithMode(int method, RequestCallback callback, Response2 request) {
        return new RequestBuilder(method, callback, request);
    }

    /**
     * Because of the single-type import, Request here is com.android.volley.Request and not this
     * package's Request interface: a single-type import shadows same-package types. Removing the
     * import would silently change every parameter type in this class.
     */
    public void submit(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    public void enqueue(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    public void addRequest(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    public void add(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    public void execute(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    public void send(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    public void addTask(Request request) {
        VolleyUtil.getInstance().addRequest(request);
    }

    /**
     * The tag is stored with the request by VolleyUtil. Only requests sent through one of these
     * tagged forms can be reached later by the cancel methods below.
     */
    public void submit(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void enqueue(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void addRequest(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void post(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void send(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void sendRequest(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void addTaskWithTag(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void addTaggedRequest(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void submitWithTag(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    public void submitTagged(Request request, String tag) {
        VolleyUtil.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * All five cancel names take the same path. A tag that no sent request carries reaches
     * cancelByTag like any other; what that call does then is up to VolleyUtil.
     */
    public void cancel(String tag) {
        VolleyUtil.getInstance().cancelByTag(tag);
    }

    public void cancelRequest(String tag) {
        VolleyUtil.getInstance().cancelByTag(tag);
    }

    public void cancelRequests(String tag) {
        VolleyUtil.getInstance().cancelByTag(tag);
    }

    public void cancelByTag(String tag) {
        VolleyUtil.getInstance().cancelByTag(tag);
    }

    public void cancelTaskWithTag(String tag) {
        VolleyUtil.getInstance().cancelByTag(tag);
    }
}
