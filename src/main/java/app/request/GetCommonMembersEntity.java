/*
 * Loads the common members list and maps each entry of the "data" array into a CommontMember.
 * parseResponse returns the list, which is empty when "data" is missing or null. It returns null
 * when the response is not a success or any read throws. Each field is copied only when present
 * and non-null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import com.zendevo.zendevo.entity.CommontMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCommonMembersEntity extends Response2 {

    private String url;

    public GetCommonMembersEntity() {
        super("", 0, 0);
        url = ApiUrls.queryCommonMembersUrl();
    }

    @Override
    public String getMethod() {
        return "share-user.getCommonMembers";
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                // The list is returned only after every entry has parsed. A single bad entry, such
                // as a non-numeric "type" read with getInt, discards all earlier entries because
                // the catch falls through to null.
                List<CommontMember> linkEntities = new ArrayList<>();
                if (!result.isNull("data")) {
                    JSONArray dataObj = result.getJSONArray("data");
                    for (int i = 0; i < dataObj.length(); i++) {
                        CommontMember commonData = new CommontMember();
                        JSONObject commonItem = dataObj.getJSONObject(i);
                        if (!commonItem.isNull("id")) {
                            commonData.setId(commonItem.getString("id"));
                        }
                        if (!commonItem.isNull("userId")) {
                            commonData.setUserId(commonItem.getString("userId"));
                        }
                        if (!commonItem.isNull("memberId")) {
                            commonData.setMemberId(commonItem.getString("memberId"));
                        }
                        if (!commonItem.isNull("memberNickname")) {
                            commonData.setMemberNickname(commonItem.getString("memberNickname"));
                        }
                        if (!commonItem.isNull("memberAccount")) {
                            commonData.setMemberAccount(commonItem.getString("memberAccount"));
                        }
                        if (!commonItem.isNull("type")) {
                            commonData.setType(commonItem.getInt("type"));
                        }
                        if (!commonItem.isNull("paramet")) {
                            commonData.setParamet(commonItem.getString("paramet"));
                        }
                        if (!commonItem.isNull("createTime")) {
                            commonData.setCreateTime(commonItem.getString("createTime"));
                        }
                        linkEntities.add(commonData);
                    }
                }
                return linkEntities;
            } catch (Exception e) {
                // Errors are logged under the tag "queryCommonMembers", not the class name.
                LogUtil.logError("queryCommonMembers", e.getMessage());
            }
        }
        return null;
    }

}
