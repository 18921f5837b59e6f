/*
 * Sends the four strings given to the constructor as a feedback email request. It reduces the
 * reply to its errorCode string without calling Response2.isSuccess, so the caller must tell
 * success from failure by the returned code.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackSendEmailEntity extends Response2 {

    private String logTag = FeedBackSendEmailEntity.class.getSimpleName();

    private HttpQueryBuilder requestInfo;

    public FeedBackSendEmailEntity(String userName, String evaddr, String title, String content) {
        super("GetCreateTicketSendEmail", 0, 0);

        requestInfo = ApiUrls.buildFeedbackEmailRequest(userName, evaddr, title, content);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        try {
            // A null reply skips this block and reaches the final return null.
            if (null != resultJson && !TextUtils.isEmpty(resultJson.toString())) {
                // A missing errorCode key throws JSONException, which is caught and gives null. An
                // empty code is reported as "0". A non-empty code is returned unchanged once
                // failureDetails has been logged; if failureDetails is absent, that getString
                // throws and the result is null instead.
                String status = resultJson.getString("errorCode");
                if (TextUtils.isEmpty(status)) {
                    status = "0";
                } else {

                    LogUtil.logError(logTag, resultJson.getString("failureDetails"));
                }
                return status;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // error return null
        return null;
    }

    @Override
    public String getApiName() {
        return "user.feedBackBySendEmail";
    }

    @Override

    public String getUrl() {
        return requestInfo.url;
    }
}
