/*
 * Builds the invite call once, in the constructor, and exposes the same parameter map and gateway
 * URL to Response2 for sending.
 */
package com.zendevo.zendevo.api;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Invites a family member by name and email (My family › invite, resend); 0 on success, null
 * otherwise.
 */
public class InviteMemberRequest extends Response2 {
    private final HttpQueryBuilder spec;

    public InviteMemberRequest(String name, String email) {
        super("InviteMemberEntity", 0, 0);
        // A null name or email is sent as an empty string, so both keys are always present.
        Map params = new HashMap();
        params.put("service", "share-user.invite");
        // The openId is read when the request is built; signing in to another account afterwards
        // does not change it.
        params.put("openId", Account.getInstance().getOpenID());
        params.put("name", name == null ? "" : name);
        params.put("email", email == null ? "" : email);
        spec = new HttpQueryBuilder(ApiUrls.baseUrl + "/gateway", params);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        return isSuccess(resultJson) ? 0 : null;
    }

    @Override
    public String getApiName() {
        return "share-user.invite";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
