/*
 * Removes a family member by id. The constructor asks ApiUrls for a query builder whose url and
 * params later feed getUrl and getHeaders, and parseResponse turns the reply into 0 on success or
 * null on failure.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class DeleteCommonMemberRequest extends Response2 {
    private String logTag = "DeleteCommonMemberEntity";
    private HttpQueryBuilder spec;

    public DeleteCommonMemberRequest(String memberId) {
        super("DeleteCommonMemberEntity", 0, 0);
        // Built once here; getHeaders and getUrl both read from this one object.
        spec = ApiUrls.removeFamilyMember(memberId);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {

        if (isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "share-user.delCommonMember";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
