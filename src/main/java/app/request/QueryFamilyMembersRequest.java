/*
 * Lists members for the owner id passed to the constructor, which goes into the URL; parseResponse
 * turns each "data" element into a Member. Missing or null fields become empty strings or an
 * inviteStatus of 0.
 */
package app.request;

import com.zendevo.zendevo.entity.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryFamilyMembersRequest extends Response2 {
    private String url;

    public QueryFamilyMembersRequest(String ownerId) {
        super("", 0, 0);
        url = ApiUrls.familyMemberListUrl(ownerId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            try {
                // A successful reply with no "data" yields an empty list; null means the reply
                // failed or an element could not be parsed.
                List<Member> memberList = new ArrayList<>();
                if (!resultJson.isNull("data")) {
                    JSONArray jsonData = resultJson.getJSONArray("data");
                    for (int i = 0; i < jsonData.length(); ++i) {
                        JSONObject jsonShareInfo = jsonData.getJSONObject(i);
                        String shareNickname = "";
                        if (!jsonShareInfo.isNull("sharedNickname")) {
                            shareNickname = jsonShareInfo.getString("sharedNickname");
                        }

                        String sharedUsername = "";
                        if (!jsonShareInfo.isNull("sharedUsername")) {
                            sharedUsername = jsonShareInfo.getString("sharedUsername");
                        }

                        String sharedUserId = "";
                        if (!jsonShareInfo.isNull("sharedUserId")) {
                            sharedUserId = jsonShareInfo.getString("sharedUserId");
                        }

                        int inviteStatus = 0;
                        if (!jsonShareInfo.isNull("inviteStatus")) {
                            inviteStatus = jsonShareInfo.getInt("inviteStatus");
                        }

                        // The Member constructor takes the user id first, then nickname, username
                        // and invite status, unlike the order in which the fields are read above.
                        memberList.add(new Member(sharedUserId, shareNickname, sharedUsername, inviteStatus));
                    }
                }
                return memberList;
            } catch (Exception e) {
                // Any parse error discards the members collected so far and the method returns
                // null.
                LogUtil.logError("QueryFamilyMemberEntity", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "share-user.list";
    }

    @Override
    public String getUrl() {
        return url;
    }


}
