/*
 * Builds Volley requests for the app's cloud API and holds the one shared RequestQueue they run
 * on. Three builder types each take a spec (url, params, command, api name, response parser) and a
 * listener. Each one creates a request whose success callback decrypts the reply when the spec's
 * api name calls for it, parses it with the spec, and reports either a parsed bean or a server
 * error code with a message; access-token-expired and decrypt-error codes log the user out instead
 * of calling the listener. For HTTP 400, error callbacks can switch the app-wide server
 * environment, and two of them resend the same request on a rewritten url through the shared
 * queue. A built request is only sent once it is added through getInstance().addRequest or
 * addRequestWithTag, and its tag lets groups be cancelled later.
 */
package api;

import app.util.AesCrypto;
import app.util.CommonUtils;
import app.util.EncryptMode;
import app.log.LogUtil;
import com.android.volley.toolbox.HurlStack;
import app.volley.RequestQueueFactory;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EClinetCertStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyUtil {

    private static final String TAG = "VolleyUtil";

    /**
     * Code handed to listeners when no server error code can be used: a missing or empty
     * errorCode, an exception while handling the body, or any network error.
     */
    private static final int INVALID_ERROR = -1;

    /**
     * Written only under the lock in getInstance and reset. It is volatile so the unlocked first
     * check in getInstance sees a fully built object, together with the queue assigned before it.
     */
    private static volatile VolleyUtil instance = null;

    /**
     * Used by every instance method. getInstance assigns it before instance is published;
     * cancelAll and reset stop it but never set it back to null.
     */
    private static RequestQueue requestQueue;

    /**
     * Guards both creation in getInstance and clearing in reset, so a reset cannot interleave with
     * a half-finished creation.
     */
    private static final Object lock = new Object();

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private VolleyUtil() {
        super();
    }

    /**
     * Starts a builder as POST. The builder constructor turns that into GET when the spec has no
     * params at that moment.
     */
    public static CallbackRequestBuilder createCallbackRequest(ApiCallback listener, ApiCallSpec spec) {
        return new CallbackRequestBuilder(Request.Method.POST, listener, spec);
    }

    /**
     * Like createCallbackRequest, but for a RequestCallback listener and a Response2 spec,
     * producing a JsonRequest.
     */
    public static JsonRequestBuilder createJsonRequest(RequestCallback listener, Response2 spec) {
        return new JsonRequestBuilder(Request.Method.POST, listener, spec);
    }

    /**
     * Produces a builder whose request type is JsonMapRequest. Its 400 handling can resend the
     * request on a rewritten url.
     */
    public static CloudRequestBuilder createCloudRequest(RequestCallback listener, Response2 spec) {
        return new CloudRequestBuilder(Request.Method.POST, listener, spec);
    }

    /**
     * Delegates to createJsonRequest, so it behaves identically.
     */
    public static JsonRequestBuilder createRequest(RequestCallback listener, Response2 spec) {
        return createJsonRequest(listener, spec);
    }

    /**
     * Delegates to createJsonRequest as well; the result is a builder, not a built request.
     */
    public static JsonRequestBuilder buildRequest(RequestCallback listener, Response2 spec) {
        return createJsonRequest(listener, spec);
    }

    /**
     * Delegates to createCallbackRequest.
     */
    public static CallbackRequestBuilder buildApiRequest(ApiCallback listener, ApiCallSpec spec) {
        return createCallbackRequest(listener, spec);
    }

    /**
     * The only factory that lets the caller pick the HTTP method. A spec without params still
     * forces GET in the constructor.
     */
    public static JsonRequestBuilder createRequestWithMethod(int method, RequestCallback listener, Response2 spec) {
        return new JsonRequestBuilder(method, listener, spec);
    }

    /**
     * Creates the queue lazily with double-checked locking. The second null test inside the lock
     * stops two threads that both passed the first test from building two queues.
     */
    public static VolleyUtil getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Stays null outside debug mode, so the factory then gets no custom stack.
                    HurlStack stack = null;
                    if (AppGlobals.isDebugMode) {
                        // In debug mode the stack takes no url rewriter (first argument) and uses
                        // a socket factory from SslUtil built with the application instance.
                        stack = new HurlStack(
                                null,
                                SslUtil.createSocketFactory(ZendevoApplication.getInstance()));
                    }
                    // The queue is assigned before instance, so any thread that reads a non-null
                    // instance through the volatile field also sees this queue.
                    requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance(), stack);
                    instance = new VolleyUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Stops the whole queue instead of cancelling by tag. Instance stays set, so addRequest keeps
     * using the stopped queue until reset lets getInstance build a new one.
     */
    public static void cancelAll() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * A null request is ignored. Call this through getInstance() so the queue exists.
     */
    public void addRequest(Request request) {
        if (request != null) {
            requestQueue.add(request);
        }
    }

    /**
     * The tag is set before the request is queued, so cancelByTag can match it. A null request is
     * ignored and gets no tag.
     */
    public void addRequestWithTag(Request r, String tag) {
        if (r != null) {
            r.setTag(tag);
            requestQueue.add(r);
        }
    }

    /**
     * Cancels every request in the queue whose tag equals this one. Volley's cancelAll rejects a
     * null tag with IllegalArgumentException.
     */
    public void cancelByTag(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Delegates to cancelByTag.
     */
    public void cancelRequest(String tag) {
        cancelByTag(tag);
    }

    /**
     * Delegates to addRequest(Request).
     */
    public void addRequestInQueue(Request request) {
        addRequest(request);
    }

    /**
     * Delegates to addRequestWithTag.
     */
    public void addRequest(Request request, String tag) {
        addRequestWithTag(request, tag);
    }

    /**
     * Cancels by tag only. Unlike the static no-argument cancelAll, it leaves the queue running.
     */
    public void cancelAll(String tag) {
        cancelByTag(tag);
    }

    /**
     * Empties the queue's response cache only; requests in flight are not cancelled.
     */
    public void clearCache() {
        if (requestQueue != null) {
            requestQueue.getCache().clear();
        }
    }

    /**
     * Stops the queue and drops the singleton while holding the lock, so the next getInstance
     * builds a fresh queue. Nothing queued on the old queue moves to the new one.
     */
    public void reset() {
        synchronized (lock) {
            cancelAll();
            instance = null;
        }
    }

    /**
     * Builds a JsonMapRequest for a Response2 spec and reports to a RequestCallback. On an
     * eligible HTTP 400 it resends the same request on a rewritten url.
     */
    public static class CloudRequestBuilder {

        /**
         * The given method is replaced by GET when the spec has no params at construction. That
         * keeps buildRequest's POST-without-params guard from rejecting such a spec.
         */
        public CloudRequestBuilder(
                int method, RequestCallback listener, Response2 spec) {
            this.method = method;
            this.listener = listener;
            this.spec = spec;

            if (spec.getParams() == null) {
                this.method = Request.Method.GET;
            }
        }

        /**
         * The callbacks read this field instead of a captured local. They therefore act on
         * whichever request this builder built last, both for the cancel check and for the resend.
         */
        private JsonMapRequest request;
        private int method = Request.Method.POST;
        private Response2 spec;
        private RequestCallback listener;
        /**
         * When false, buildRequest ignores timeoutMs and maxRetries and applies the fixed 8000 ms,
         * one-retry policy.
         */
        private boolean retryEnabled;
        private Request.Priority priority = Request.Priority.NORMAL;// 默认优先级：中
        private int timeoutMs;
        private int maxRetries;
        /**
         * Copied from the spec on each build and rewritten by the error listener on a 400. The
         * listener compares against this value and resends with it.
         */
        private String url = "";

        public JsonMapRequest build() {
            return buildRequest();
        }

        /**
         * Returns null when the spec url is null, when params are null while the method is POST,
         * or when the url has no host. For example, a relative url such as "v1/login" parses with
         * an empty host and yields null. Otherwise it creates the request and sets its retry
         * policy, but does not queue it.
         */
        public JsonMapRequest buildRequest() {
            Map<String, String> params = spec.getParams();
            url = spec.getUrl();
            if (url != null && !(params == null && method == Request.Method.POST)) {
                if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                    return null;
                }
                // Holds the builder's lock while the request field is replaced and its retry
                // policy is set.
                synchronized (this) {
                    request = new JsonMapRequest(method, url, params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject In) {
                                    JSONObject jsonObject = In;
                                    // A null body produces no callback at all, neither success nor
                                    // failure.
                                    if (jsonObject != null) {
                                        try {
                                            if (request != null) {
                                                // Once the request is cancelled, the listener field
                                                // is cleared for good. This delivery and any later
                                                // one through this builder then stay silent.
                                                if (request.isCanceled()) {
                                                    listener = null;
                                                }
                                            }
                                            LogUtil.logDebug(TAG, "Result1  getCmd-> " + spec.getCmd());
                                            LogUtil.logDebug(TAG, jsonObject.toString());
                                            // Replaces the body with its decrypted content when
                                            // the api name calls for it; otherwise the same object
                                            // continues.
                                            jsonObject = decryptResponse(jsonObject);
                                            // A non-null bean means success. A null bean makes the
                                            // body be read as a server error.
                                            Object bean = spec.parseResponse(jsonObject);
                                            if (bean != null) {
                                                if (listener != null) {
                                                    listener.onResponseSucceed(spec, bean);
                                                }
                                            } else {
                                                if (listener != null) {
                                                    // getString throws JSONException when errorCode is
                                                    // absent. The catch below turns that into
                                                    // INVALID_ERROR with an empty message.
                                                    String reCode = jsonObject.getString("errorCode");
                                                    if (TextUtils.isEmpty(jsonObject.toString()) ||
                                                            TextUtils.isEmpty(reCode)) {
                                                        listener.onResponseFailed(spec, INVALID_ERROR, "");

                                                    } else {
                                                        // A non-numeric code throws NumberFormatException,
                                                        // which the catch below also reports as
                                                        // INVALID_ERROR.
                                                        int decodeErr_reCode = Integer.parseInt(reCode);
                                                        CommonUtils.isSpecialModelCode(decodeErr_reCode);
                                                        // An expired access token logs the user out and
                                                        // returns without calling the listener, so the
                                                        // caller gets neither success nor failure.
                                                        if (CommonUtils.isAccessTokenExpired(decodeErr_reCode)) {
                                                            LogUtil.logInfo(TAG, "FC_AUTH_ACCESSTOKEN_EXPIRED ,action = com.zendevo.zendevo.cloud.tokenExpired");
                                                            CommonUtils.logout(null, false);
                                                            return;
                                                        }
                                                        String failureDetails = "";
                                                        if (!jsonObject.isNull("failureDetails")) {
                                                            failureDetails = jsonObject.getString("failureDetails");
                                                        }

                                                        // A decrypt error, judged from both the details text
                                                        // and the code, also logs out and skips the
                                                        // listener.
                                                        if (CommonUtils.isDecryptError(failureDetails, decodeErr_reCode)) {
                                                            LogUtil.logInfo(TAG, "isEncryptDataDecryptError = encryptData decrypt error!");
                                                            CommonUtils.logout(null, false);
                                                            return;
                                                        }

                                                        // The localized text for the code wins;
                                                        // failureDetails is the fallback. For example, a
                                                        // code with no local text and failureDetails "busy"
                                                        // reaches the listener as "busy". Without either,
                                                        // the message is empty.
                                                        String ret = ErrorMessages.getErrorMessage(ZendevoApplication.getInstance(), decodeErr_reCode);
                                                        String msg;
                                                        if (TextUtils.isEmpty(ret))
                                                            msg = failureDetails;
                                                        else
                                                            msg = ret;
                                                        listener.onResponseFailed(spec, decodeErr_reCode, msg);
                                                    }
                                                }

                                            }
                                        } catch (Exception e) {
                                            // Any exception ends here, including one thrown by the
                                            // listener itself. A listener that throws in
                                            // onResponseSucceed therefore also receives
                                            // onResponseFailed with INVALID_ERROR.
                                            e.printStackTrace();
                                            if (listener != null) {
                                                listener.onResponseFailed(spec, INVALID_ERROR, "");
                                            }
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // HTTP 400 with an unusable client certificate: switch to the one-way host and resend
                                    if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 400) {
                                        // Groups as (status is neither LATEST nor CHECKING) or
                                        // (not debug mode). Outside debug mode every 400 takes
                                        // this path; in debug mode only a certificate that is not
                                        // current and not being checked does.
                                        if (AppGlobals.certStatus != EClinetCertStatus.LATEST && AppGlobals.certStatus != EClinetCertStatus.CHECKING
                                                || !AppGlobals.isDebugMode) {
                                            // Switches the app-wide server environment and marks
                                            // the certificate NEEDCHECK before any resend. Both
                                            // changes happen even when the url is not rewritten
                                            // and the failure is reported.
                                            CommonUtils.setServerEnvironment(false);
                                            AppGlobals.certStatus = EClinetCertStatus.NEEDCHECK;
                                            LogUtil.logDebug(TAG, "---url------url----->>>>>>" + url);
                                            // A url that no rewrite changes is not resent; its failure is reported below.
                                            String previousUrl = url;
                                            // Only the first matching host prefix is considered,
                                            // and url.replace swaps every occurrence of it in the
                                            // string.
                                            if (url.contains("https://security-api.cloud.example")) {
                                                url = url.replace("https://security-api.cloud.example", "https://api.cloud.example");
                                            } else if (url.contains("https://api-cn.cloud.example")) {
                                                url = url.replace("https://api-cn.cloud.example", "https://api-cn.cloud.example");
                                            }

                                            LogUtil.logDebug(TAG, "--url----->>>>>>切为单向请求->" + url);
                                            if (!url.equals(previousUrl)) {
                                                // The same request object goes back into the shared
                                                // queue with its new url, so its listeners, params,
                                                // priority and retry policy carry over. If the
                                                // rewritten url fails with a 400 again, neither
                                                // prefix matches, so the failure is reported instead
                                                // of resent.
                                                request.setUrl(url);
                                                VolleyUtil.getInstance().addRequest(request);
                                                return;
                                            }
                                        }
                                    }

                                    // Every other error, including a 400 that was not resent,
                                    // reaches the listener as INVALID_ERROR with the
                                    // network-timeout text, whatever the actual cause.
                                    if (listener != null) {
                                        listener.onResponseFailed(spec, INVALID_ERROR,
                                                ZendevoApplication.getInstance().getString(R.string.network_timeout));
                                    }
                                    LogUtil.logDebug(TAG, "errorRes" + spec.getCmd() + "------>>" + error.getMessage());
                                }
                            }
                    ) {
                        // Returns the builder's field at each call rather than a value copied at
                        // build time; it is NORMAL unless changed.
                        @Override
                        public Request.Priority getPriority() {
                            return priority;
                        }
                    };

                    // Worked example of the default: the first attempt times out at 8000 ms, and
                    // Volley's backoff with multiplier 1 adds 8000 ms, so the single retry waits
                    // 16000 ms.
                    if (retryEnabled) {
                        request.setRetryPolicy(
                                new DefaultRetryPolicy(timeoutMs, maxRetries, 1f)
                        );
                    } else {
                        request.setRetryPolicy(
                                new DefaultRetryPolicy(8 * 1000, 1, 1f)
                        );
                    }

                }
                return request;
            }
            return null;
        }


        /**
         * Returns the input unchanged when the spec has no api name, the body has no encryptData,
         * neither mode matches, decryption yields an empty string, or any step throws. Otherwise
         * it returns a new object parsed from the decrypted text, which drops every field that sat
         * outside encryptData.
         */
        private JSONObject decryptResponse(JSONObject jsonObject) {
            String apiName = spec.getApiName();
            if (TextUtils.isEmpty(apiName)) {
                return jsonObject;
            }
            try {
                if (!jsonObject.isNull("encryptData")) {
                    String decryptResult = "";
                    // No-key mode passes only the hex data; key mode also passes the account's
                    // auto encrypt key. An api name in neither mode leaves decryptResult empty.
                    if (EncryptMode.isNoKeyMode(apiName)) {
                        decryptResult = AesCrypto.decryptHex(jsonObject.getString("encryptData"));
                    }
                    else if (EncryptMode.isKeyMode(apiName)) {
                        decryptResult = AesCrypto.decryptHexWithKey(Account.getInstance().getAutoEncryptKey(),jsonObject.getString("encryptData"));
                    }

                    LogUtil.logDebug(TAG,"解密结果："+decryptResult);
                    if (!TextUtils.isEmpty(decryptResult)) {
                        jsonObject = new JSONObject(decryptResult);
                    }
                }
            } catch (Exception e) {
                // The failure is only logged. The caller then parses the original, still encrypted
                // body.
                LogUtil.logError(TAG,e.getMessage());
            }

            return jsonObject;
        }
    }

    /**
     * Builds an JsonRequest for a Response2 spec. It also offers a gzip variant and a
     * configurable retry policy.
     */
    public static class JsonRequestBuilder {

        /**
         * Same method rule as CloudRequestBuilder: a spec without params at construction means
         * GET.
         */
        public JsonRequestBuilder(
                int method, RequestCallback listener, Response2 spec) {
            this.method = method;
            this.listener = listener;
            this.spec = spec;

            if (spec.getParams() == null) {
                this.method = Request.Method.GET;
            }
        }

        /**
         * Shared by buildRequest and buildGzipRequest. Whichever ran last is the request that
         * every callback of this builder checks for cancellation and resends.
         */
        private JsonRequest request;
        private int method = Request.Method.POST;
        private Response2 spec;
        private RequestCallback listener;
        private boolean retryEnabled;
        private Request.Priority priority = Request.Priority.NORMAL;// 默认优先级：中
        private int timeoutMs;
        private int maxRetries;
        private String url = "";

        /**
         * Delegates to buildRequest, like the other build-style methods below; a new request is
         * created on every call.
         */
        public JsonRequest build() {
            return buildRequest();
        }

        /**
         * Delegates to buildRequest.
         */
        public JsonRequest getRequest() {
            return buildRequest();
        }

        /**
         * Delegates to buildRequest.
         */
        public JsonRequest toRequest() {
            return buildRequest();
        }

        /**
         * Unlike VolleyUtil.getInstance, this builds and returns a new JsonRequest on every call.
         */
        public JsonRequest getInstance() {
            return buildRequest();
        }

        /**
         * Returns the built request without adding it to any queue; the caller still has to add
         * it.
         */
        public JsonRequest send() {
            return buildRequest();
        }

        /**
         * Builds a JsonRequest through buildRequest, not the JsonMapRequest that
         * CloudRequestBuilder produces.
         */
        public JsonRequest buildCloudRequest() {
            return buildRequest();
        }

        /**
         * Same null rules as CloudRequestBuilder.buildRequest. The url and command are logged
         * first, even when the method then returns null.
         */
        public JsonRequest buildRequest() {
            Map<String, String> params = spec.getParams();
            url = spec.getUrl();
            LogUtil.logDebug("", "getJsonObjReq:" + url + " cmd:" + spec.getCmd());

            if (url != null && !(params == null && method == Request.Method.POST)) {
                if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                    return null;
                }
                synchronized (this) {
                    // The anonymous subclass below only overrides getPriority; headers come from
                    // JsonRequest itself.
                    request = new JsonRequest(method, url, params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    if (jsonObject != null) {
                                        try {
                                            if (request != null) {
                                                // Clears the listener once the request is cancelled.
                                                // Every later delivery through this builder then
                                                // stays silent, gzip requests included.
                                                if (request.isCanceled()) {
                                                    listener = null;
                                                }
                                            }
                                            LogUtil.logDebug(TAG, "Result1  getCmd-> " + spec.getCmd());
                                            LogUtil.logDebug(TAG, jsonObject.toString());
                                            // Decryption follows the same rules as decryptResponse
                                            // below; the second log line shows the body after that
                                            // step.
                                            jsonObject = decryptResponse(jsonObject);
                                            LogUtil.logDebug(TAG, "Result1  getCmd-> new-> " + jsonObject.toString());
                                            // A null bean sends the body down the error-code path
                                            // below.
                                            Object bean = spec.parseResponse(jsonObject);
                                            if (bean != null) {
                                                if (listener != null) {
                                                    listener.onResponseSucceed(spec, bean);
                                                }
                                            } else {
                                                if (listener != null) {
                                                    // A missing errorCode throws here and is handled by
                                                    // the catch, not by the empty check.
                                                    String reCode = jsonObject.getString("errorCode");
                                                    if (TextUtils.isEmpty(jsonObject.toString()) ||
                                                            TextUtils.isEmpty(reCode)) {
                                                        // For this api name the failure message carries the
                                                        // raw body and the code text instead of an empty
                                                        // string. For example, an errorCode of "" yields
                                                        // "result=" plus the body, then " reCode=".
                                                        if ("user_ipc_setting_v2_0.add".equals(spec.getApiName())) {
                                                            listener.onResponseFailed(spec, INVALID_ERROR, "result=" + jsonObject + " reCode=" + reCode);
                                                        } else {
                                                            listener.onResponseFailed(spec, INVALID_ERROR, "");
                                                        }

                                                    } else {
                                                        // Throws NumberFormatException for a non-numeric
                                                        // code, which the catch handles.
                                                        int decodeErr_reCode = Integer.parseInt(reCode);
                                                        CommonUtils.isSpecialModelCode(decodeErr_reCode);
                                                        // Token expiry logs out and returns with no listener
                                                        // callback.
                                                        if (CommonUtils.isAccessTokenExpired(decodeErr_reCode)) {
                                                            LogUtil.logInfo(TAG, "FC_AUTH_ACCESSTOKEN_EXPIRED ,action = com.zendevo.zendevo.cloud.tokenExpired");
                                                            CommonUtils.logout(null, false);
                                                            return;
                                                        }
                                                        String failureDetails = "";
                                                        if (!jsonObject.isNull("failureDetails")) {
                                                            failureDetails = jsonObject.getString("failureDetails");
                                                        }

                                                        // A decrypt error also logs out and returns with no
                                                        // listener callback.
                                                        if (CommonUtils.isDecryptError(failureDetails, decodeErr_reCode)) {
                                                            LogUtil.logInfo(TAG, "isEncryptDataDecryptError = encryptData decrypt error!");
                                                            CommonUtils.logout(null, false);
                                                            return;
                                                        }

                                                        // The localized message takes priority; the server's
                                                        // failureDetails is used only when no local text
                                                        // exists.
                                                        String ret = ErrorMessages.getErrorMessage(ZendevoApplication.getInstance(), decodeErr_reCode);
                                                        String msg;
                                                        if (TextUtils.isEmpty(ret))
                                                            msg = failureDetails;
                                                        else
                                                            msg = ret;
                                                        listener.onResponseFailed(spec, decodeErr_reCode, msg);
                                                    }
                                                }

                                            }
                                        } catch (Exception e) {
                                            // Exceptions thrown by the listener land here as well,
                                            // so a throwing success callback is followed by a
                                            // failure callback.
                                            e.printStackTrace();
                                            if (listener != null) {
                                                // For this api name the message starts with
                                                // "exception" and adds the body text when there is
                                                // one.
                                                if ("user_ipc_setting_v2_0.add".equals(spec.getApiName())) {
                                                    if (null != jsonObject) {
                                                        listener.onResponseFailed(spec, INVALID_ERROR, "exception result=" + jsonObject.toString());
                                                    } else {
                                                        listener.onResponseFailed(spec, INVALID_ERROR, "exception");
                                                    }
                                                } else {
                                                    listener.onResponseFailed(spec, INVALID_ERROR, "");
                                                }
                                            }
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    LogUtil.logDebug(TAG,"onErrorResponse cmd:" + spec.getCmd());
                                    // Captured before any rewrite, so the check below can tell
                                    // whether the url actually changed.
                                    final String previousUrl = url;
                                    // HTTP 400 with an unusable client certificate: switch to the one-way host and resend
                                    if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 400) {
                                        // Same test as in CloudRequestBuilder: any 400 outside
                                        // debug mode, or in debug mode a certificate that is
                                        // neither LATEST nor CHECKING.
                                        if (AppGlobals.certStatus != EClinetCertStatus.LATEST && AppGlobals.certStatus != EClinetCertStatus.CHECKING
                                                || !AppGlobals.isDebugMode) {
                                            CommonUtils.setServerEnvironment(false);
                                            // Set before the resend decision, so the app-wide
                                            // status changes even when the failure is then
                                            // reported.
                                            AppGlobals.certStatus = EClinetCertStatus.NEEDCHECK;
                                            LogUtil.logDebug(TAG, "---url------url----->>>>>>" + url);
                                            if (url.contains("https://security-api.cloud.example")) {
                                                url = url.replace("https://security-api.cloud.example", "https://api.cloud.example");
                                            } else if (url.contains("https://api-cn.cloud.example")) {
                                                url = url.replace("https://api-cn.cloud.example", "https://api-cn.cloud.example");
                                            }

                                            LogUtil.logDebug(TAG, "--url----->>>>>>切为单向请求->" + url);
                                            // Resends only when a prefix was rewritten: the same
                                            // request object is re-queued with its new url and
                                            // keeps its callbacks.
                                            if (!url.equals(previousUrl)) {
                                                request.setUrl(url);
                                                VolleyUtil.getInstance().addRequest(request);
                                                return;
                                            }
                                        }
                                    }

                                    if (listener != null) {
                                        // For this api name the message appends Volley's details.
                                        // For example, a 400 that was not resent gives the timeout
                                        // text, then ":400:", then the error message.
                                        if ("user_ipc_setting_v2_0.add".equals(spec.getApiName())) {
                                            if (null != error && null != error.networkResponse) {
                                                listener.onResponseFailed(spec, INVALID_ERROR,
                                                        ZendevoApplication.getInstance().getString(R.string.network_timeout) + ":" + error.networkResponse.statusCode + ":" + error.getMessage());
                                            } else if (null != error) {
                                                listener.onResponseFailed(spec, INVALID_ERROR,
                                                        ZendevoApplication.getInstance().getString(R.string.network_timeout) + ":" + error.getMessage());
                                            } else {
                                                listener.onResponseFailed(spec, INVALID_ERROR,
                                                        ZendevoApplication.getInstance().getString(R.string.network_timeout));
                                            }
                                        } else {
                                            // All other api names get only the network-timeout
                                            // text, whatever the cause.
                                            listener.onResponseFailed(spec, INVALID_ERROR,
                                                    ZendevoApplication.getInstance().getString(R.string.network_timeout));
                                        }
                                    }
                                    LogUtil.logDebug(TAG,"errorRes:" + spec.getCmd() + "------>>" + error.getMessage());
                                }
                            }
                    ) {
                        @Override
                        public Request.Priority getPriority() {
                            return priority;
                        }
                    };

                    if (retryEnabled) {
                        request.setRetryPolicy(
                                new DefaultRetryPolicy(timeoutMs, maxRetries, 1f)
                        );
                    } else {
                        request.setRetryPolicy(
                                new DefaultRetryPolicy(8 * 1000, 1, 1f)
                        );
                    }

                }
                return request;
            }
            return null;
        }

        /**
         * Builds a request like buildRequest but asks for gzip, uses a local url, and has a
         * simpler error path with no 400 handling and no resend. It is not synchronized, and it
         * overwrites the request field shared with buildRequest.
         */
        public JsonRequest buildGzipRequest() {
            Map<String, String> params = spec.getParams();
            // This local shadows the url field, so the field keeps whatever the last buildRequest
            // stored.
            String url = spec.getUrl();

            if (url != null && !(params == null && method == Request.Method.POST)) {
                if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                    return null;
                }
                // Returns null under the same conditions as buildRequest: a null url, POST without
                // params, or a url with no host.
                request = new JsonRequest(method, url, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    try {
                                        if (request != null) {
                                            if (request.isCanceled()) {
                                                listener = null;
                                            }
                                        }
                                        LogUtil.logDebug(TAG, "Result1  getCmd-> " + spec.getCmd());
                                        LogUtil.logDebug(TAG, jsonObject.toString());
                                        jsonObject = decryptResponse(jsonObject);
                                        Object bean = spec.parseResponse(jsonObject);
                                        if (bean != null) {
                                            if (listener != null) {
                                                listener.onResponseSucceed(spec, bean);
                                            }
                                        } else {
                                            if (listener != null) {
                                                // A missing errorCode throws JSONException, which
                                                // the catch below reports as INVALID_ERROR.
                                                String reCode = jsonObject.getString("errorCode");
                                                if (TextUtils.isEmpty(jsonObject.toString()) ||
                                                        TextUtils.isEmpty(reCode)) {
                                                    listener.onResponseFailed(spec, INVALID_ERROR, "");

                                                } else {
                                                    int decodeErr_reCode = Integer.parseInt(reCode);
                                                    // Codes for which isSpecialModelCode is true are
                                                    // replaced by 1244 before the token, decrypt and
                                                    // message checks. All those checks therefore see
                                                    // 1244, and the listener receives 1244 as the code.
                                                    if (CommonUtils.isSpecialModelCode(decodeErr_reCode)) {
                                                        decodeErr_reCode = 1244;
                                                    }

                                        // Token expiry logs out with no listener callback, as in
                                        // buildRequest.
                                        if (CommonUtils.isAccessTokenExpired(decodeErr_reCode)) {
                                            LogUtil.logInfo(TAG, "FC_AUTH_ACCESSTOKEN_EXPIRED ,action = com.zendevo.zendevo.cloud.tokenExpired");
                                            CommonUtils.logout(null, false);
                                            return;
                                        }
                                        String failureDetails = "";
                                        if (!jsonObject.isNull("failureDetails")) {
                                            failureDetails = jsonObject.getString("failureDetails");
                                        }

                                        // A decrypt error logs out with no listener callback.
                                        if (CommonUtils.isDecryptError(failureDetails, decodeErr_reCode)) {
                                            LogUtil.logInfo(TAG, "isEncryptDataDecryptError = encryptData decrypt error!");
                                            CommonUtils.logout(null, false);
                                            return;
                                        }

                                        // Local text for the (possibly remapped) code wins over
                                        // failureDetails.
                                        String ret = ErrorMessages.getErrorMessage(ZendevoApplication.getInstance(), decodeErr_reCode);
                                        String msg;
                                        if (TextUtils.isEmpty(ret))
                                            msg = failureDetails;
                                        else
                                            msg = ret;
                                        listener.onResponseFailed(spec, decodeErr_reCode, msg);
                                    }
                                            }

                                        }
                                    } catch (JSONException | NumberFormatException e) {
                                        // Only JSON and number-format failures are caught here;
                                        // any other exception propagates out of the callback.
                                        e.printStackTrace();
                                        listener.onResponseFailed(spec, INVALID_ERROR, "");
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // Every network error, 400 included, is reported the same way, with no
                            // environment switch and no resend.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (listener != null) {
                                    listener.onResponseFailed(spec, INVALID_ERROR,
                                            ZendevoApplication.getInstance().getString(R.string.network_timeout));
                                }
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Accept-Encoding", "gzip");
                        return headers;
                    }

                    @Override
                    public Request.Priority getPriority() {
                        return priority;
                    }
                };

                // Uses the same retry choice as buildRequest: the custom values when
                // setRetryPolicy was called, otherwise 8000 ms with one retry.
                if (retryEnabled) {
                    request.setRetryPolicy(
                            new DefaultRetryPolicy(timeoutMs, maxRetries, 1f)
                    );
                } else {
                    request.setRetryPolicy(
                            new DefaultRetryPolicy(8 * 1000, 1, 1f)
                    );
                }
                return request;
            }
            return null;
        }

        /**
         * Same rules as CloudRequestBuilder.decryptResponse: the body is returned unchanged unless
         * encryptData decrypts to non-empty, parseable JSON.
         */
        private JSONObject decryptResponse(JSONObject jsonObject) {
            String apiName = spec.getApiName();
            if (TextUtils.isEmpty(apiName)) {
                return jsonObject;
            }
            try {
                if (!jsonObject.isNull("encryptData")) {
                    String decryptResult = "";
                    if (EncryptMode.isNoKeyMode(apiName)) {
                        decryptResult = AesCrypto.decryptHex(jsonObject.getString("encryptData"));
                    }
                    else if (EncryptMode.isKeyMode(apiName)) {
                        decryptResult = AesCrypto.decryptHexWithKey(Account.getInstance().getAutoEncryptKey(),jsonObject.getString("encryptData"));
                    }

                    LogUtil.logDebug(TAG,"解密结果："+decryptResult);
                    if (!TextUtils.isEmpty(decryptResult)) {
                        jsonObject = new JSONObject(decryptResult);
                    }
                }
            } catch (Exception e) {
                LogUtil.logError(TAG,e.getMessage());
            }

            return jsonObject;
        }

        /**
         * Not chainable, unlike setRetryPolicy. getPriority reads this field at call time, so a
         * later call also affects requests this builder already built.
         */
        public void setPriority(Request.Priority priority) {
            this.priority = priority;
        }

        /**
         * Affects requests built afterwards, because the policy is attached at build time.
         * timeoutMs is the first-attempt timeout and maxRetries the retry count, with backoff
         * multiplier 1. For example, (5000, 2) gives attempts timed at 5000, 10000 and 20000 ms.
         */
        public JsonRequestBuilder setRetryPolicy(int timeoutMs, int maxRetries) {
            this.timeoutMs = timeoutMs;
            this.maxRetries = maxRetries;
            retryEnabled = true;
            return this;
        }
    }

    /**
     * Same flow as CloudRequestBuilder, but builds a GsonRequest for an ApiCallSpec and reports
     * through ApiCallback's onSuccess and onError. Its 400 handling switches the environment
     * without resending.
     */
    public static class CallbackRequestBuilder {

        /**
         * A spec without params at construction switches the method to GET, so buildRequest's
         * guard lets it through.
         */
        public CallbackRequestBuilder(
                int method, ApiCallback listener, ApiCallSpec spec) {
            this.method = method;
            this.listener = listener;
            this.spec = spec;

            if (spec.getParams() == null) {
                this.method = Request.Method.GET;
            }
        }

        /**
         * Read by the callbacks for the cancel check, so they act on the request this builder
         * built last.
         */
        private GsonRequest request;
        private int method = Request.Method.POST;
        private ApiCallSpec spec;
        private ApiCallback listener;
        private boolean retryEnabled;
        private Request.Priority priority = Request.Priority.NORMAL;// 默认优先级：中
        private int timeoutMs;
        private int maxRetries;
        /**
         * Reset from the spec on each buildRequest, so a rewrite made by an earlier 400 does not
         * carry into the next build.
         */
        private String url = "";

        /**
         * Delegates to buildRequest.
         */
        public GsonRequest build() {
            return buildRequest();
        }

        /**
         * Delegates to buildRequest; like build, it creates a new request on each call.
         */
        public GsonRequest getRequest() {
            return buildRequest();
        }

        /**
         * Returns null for a null url, POST without params, or a url with no host. Otherwise it
         * returns the configured but unqueued request.
         */
        public GsonRequest buildRequest() {
            Map<String, String> params = spec.getParams();
            url = spec.getUrl();

            if (url != null && !(params == null && method == Request.Method.POST)) {
                if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                    return null;
                }
                synchronized (this) {
                    request = new GsonRequest(method, url, params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject In) {
                                    JSONObject jsonObject = In;
                                    if (jsonObject != null) {
                                        try {
                                            if (request != null) {
                                                if (request.isCanceled()) {
                                                    // A cancelled request clears the listener, silencing
                                                    // this and every later delivery through this
                                                    // builder.
                                                    listener = null;
                                                }
                                            }
                                            LogUtil.logDebug(TAG, "Result1  getCmd-> " + spec.getCmd());
                                            LogUtil.logDebug(TAG, jsonObject.toString());
                                            // Decrypts only when the api name is set and
                                            // encryptData is present; see decryptResponse below.
                                            jsonObject = decryptResponse(jsonObject);
                                            // A null bean sends the body down the error-code path.
                                            Object bean = spec.parseResponse(jsonObject);
                                            if (bean != null) {
                                                if (listener != null) {
                                                    listener.onSuccess(spec, bean);
                                                }
                                            } else {
                                                if (listener != null) {
                                                    // Throws when errorCode is absent; the catch then
                                                    // reports INVALID_ERROR.
                                                    String reCode = jsonObject.getString("errorCode");
                                                    if (TextUtils.isEmpty(jsonObject.toString()) ||
                                                            TextUtils.isEmpty(reCode)) {
                                                        listener.onError(spec, INVALID_ERROR, "");

                                                    } else {
                                                        // A non-numeric code throws NumberFormatException,
                                                        // also handled by the catch.
                                                        int decodeErr_reCode = Integer.parseInt(reCode);
                                                        CommonUtils.isSpecialModelCode(decodeErr_reCode);
                                                        // An expired access token logs out and returns
                                                        // without onError.
                                                        if (CommonUtils.isAccessTokenExpired(decodeErr_reCode)) {
                                                            LogUtil.logInfo(TAG, "FC_AUTH_ACCESSTOKEN_EXPIRED ,action = com.zendevo.zendevo.cloud.tokenExpired");
                                                            CommonUtils.logout(null, false);
                                                            return;
                                                        }
                                                        String failureDetails = "";
                                                        if (!jsonObject.isNull("failureDetails")) {
                                                            failureDetails = jsonObject.getString("failureDetails");
                                                        }

                                                        // A decrypt error logs out and returns without
                                                        // onError.
                                                        if (CommonUtils.isDecryptError(failureDetails, decodeErr_reCode)) {
                                                            LogUtil.logInfo(TAG, "isEncryptDataDecryptError = encryptData decrypt error!");
                                                            CommonUtils.logout(null, false);
                                                            return;
                                                        }

                                                        // The localized text for the code is preferred, with
                                                        // failureDetails as the fallback.
                                                        String ret = ErrorMessages.getErrorMessage(ZendevoApplication.getInstance(), decodeErr_reCode);
                                                        String msg;
                                                        if (TextUtils.isEmpty(ret))
                                                            msg = failureDetails;
                                                        else
                                                            msg = ret;
                                                        listener.onError(spec, decodeErr_reCode, msg);
                                                    }
                                                }

                                            }
                                        } catch (Exception e) {
                                            // Exceptions from the listener's onSuccess land here
                                            // too, followed by an onError call.
                                            e.printStackTrace();
                                            if (listener != null) {
                                                listener.onError(spec, INVALID_ERROR, "");
                                            }
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // HTTP 400 with an unusable client certificate: switch to the one-way host (not resent here)
                                    if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 400) {
                                        // Same grouping as in the other builders: every 400
                                        // outside debug mode, or in debug mode a certificate that
                                        // is neither LATEST nor CHECKING.
                                        if (AppGlobals.certStatus != EClinetCertStatus.LATEST && AppGlobals.certStatus != EClinetCertStatus.CHECKING
                                                || !AppGlobals.isDebugMode) {
                                            // Switches the app-wide server environment and marks
                                            // the certificate NEEDCHECK, so later requests and
                                            // checks see the change.
                                            CommonUtils.setServerEnvironment(false);
                                            AppGlobals.certStatus = EClinetCertStatus.NEEDCHECK;
                                            LogUtil.logDebug(TAG, "---url------url----->>>>>>" + url);
                                            // Rewrites only the url field; the request object
                                            // keeps its original url.
                                            if (url.contains("https://security-api.cloud.example")) {
                                                url = url.replace("https://security-api.cloud.example", "https://api.cloud.example");
                                            } else if (url.contains("https://api-cn.cloud.example")) {
                                                url = url.replace("https://api-cn.cloud.example", "https://api-cn.cloud.example");
                                            }

                                            LogUtil.logDebug(TAG, "--url----->>>>>>切为单向请求->" + url);
                                            // The request is not resent here, so the failure is
                                            // reported. Besides that, only the url field and the
                                            // app-wide state above change.
                                            if (listener != null) {
                                                listener.onError(spec, INVALID_ERROR,
                                                        ZendevoApplication.getInstance().getString(R.string.network_timeout));
                                            }
                                            return;
                                        }
                                    }

                                    // Reached by every error other than an eligible 400, which
                                    // already reported and returned above.
                                    if (listener != null) {
                                        listener.onError(spec, INVALID_ERROR,
                                                ZendevoApplication.getInstance().getString(R.string.network_timeout));
                                    }
                                    LogUtil.logDebug(TAG, "errorRes" + spec.getCmd() + "------>>" + error.getMessage());
                                }
                            }
                    ) {
                        // Returns the builder's field at call time, NORMAL unless changed.
                        @Override
                        public Request.Priority getPriority() {
                            return priority;
                        }
                    };

                    // No retry settings can be passed into this builder, so the branch depends
                    // only on retryEnabled; the default gives 8000 ms and one retry at 16000 ms.
                    if (retryEnabled) {
                        request.setRetryPolicy(
                                new DefaultRetryPolicy(timeoutMs, maxRetries, 1f)
                        );
                    } else {
                        request.setRetryPolicy(
                                new DefaultRetryPolicy(8 * 1000, 1, 1f)
                        );
                    }

                }
                return request;
            }
            return null;
        }


        /**
         * Same rules as the other builders' decryptResponse: the input comes back unchanged on any
         * failure or empty result, and otherwise is replaced by the decrypted JSON.
         */
        private JSONObject decryptResponse(JSONObject jsonObject) {
            String apiName = spec.getApiName();
            if (TextUtils.isEmpty(apiName)) {
                return jsonObject;
            }
            try {
                if (!jsonObject.isNull("encryptData")) {
                    String decryptResult = "";
                    if (EncryptMode.isNoKeyMode(apiName)) {
                        decryptResult = AesCrypto.decryptHex(jsonObject.getString("encryptData"));
                    }
                    else if (EncryptMode.isKeyMode(apiName)) {
                        decryptResult = AesCrypto.decryptHexWithKey(Account.getInstance().getAutoEncryptKey(),jsonObject.getString("encryptData"));
                    }

                    LogUtil.logDebug(TAG,"解密结果："+decryptResult);
                    if (!TextUtils.isEmpty(decryptResult)) {
                        jsonObject = new JSONObject(decryptResult);
                    }
                }
            } catch (Exception e) {
                LogUtil.logError(TAG,e.getMessage());
            }

            return jsonObject;
        }
    }
}
