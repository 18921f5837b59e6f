/*
 * Fetches system messages and turns each entry in data into a MessageSystem. Every field is
 * optional and falls back to "0", "" or 0. When jumpType is present, the message also gets a jump
 * target taken from params. On success the list is returned, empty if data is absent, while a
 * failed reply or a parse error gives null. The shared AppGlobals.systemMessages is cleared here,
 * and this class adds nothing to it.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.MessageSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import com.zendevo.zendevo.AppGlobals;

public class SystemMessageRequest extends Response2 {

    private String tag = "GetSystemMessageEntity";

    private String url;

    public SystemMessageRequest() {
        super("GetSystemMessage", 0, 0);
        url = ApiUrls.systemMessageUrl();
    }

    @Override
    public Map getParams() {
        return null;
    }


    @Override
    public Object parseResponse(JSONObject jsonResult) {
        // The whole reply is logged before the success check.
        LogUtil.logError("", jsonResult.toString());
        if (isSuccess(jsonResult)) {

            List<MessageSystem> messageSystemList = new ArrayList<>();
            try {
                if (!jsonResult.isNull("data")) {
                    // Empties the shared AppGlobals.systemMessages as soon as data is present and
                    // before any item is parsed. It stays empty even if a later item fails.
                    AppGlobals.systemMessages.clear();
                    JSONArray groupsArray = jsonResult
                            .getJSONArray("data");

                    for (int i = 0; i < groupsArray.length(); i++) {
                        JSONObject jo = groupsArray.getJSONObject(i);
                        // id defaults to the string "0", while the other text fields default to
                        // empty.
                        String id = "0";
                        if (!jo.isNull("id"))
                            id = jo.getString("id");
                        int valid = 0;
                        if (!jo.isNull("valid"))
                            valid = jo.getInt("valid");
                        String ipcMac = "";
                        if (!jo.isNull("ipcMac"))
                            ipcMac = jo.getString("ipcMac");

                        String title = "";
                        if (!jo.isNull("title"))
                            title = jo.getString("title");
                        String dataParam = "";
                        if (!jo.isNull("dataParam"))
                            dataParam = jo.getString("dataParam");
                        String desc = "";
                        if (!jo.isNull("description"))
                            desc = jo.getString("description");
                        String mac = "";
                        if (!jo.isNull("mac"))
                            mac = jo.getString("mac");
                        String devName = "";
                        if (!jo.isNull("devName"))
                            devName = jo.getString("devName");
                        String code = "";
                        if (!jo.isNull("code"))
                            code = jo.getString("code");
                        int type = 0;
                        if (!jo.isNull("type"))
                            type = jo.getInt("type");
                        String url = "";
                        if (!jo.isNull("url"))
                            url = jo.getString("url");
                        String jumpType = "";
                        if (!jo.isNull("jumpType"))
                            jumpType = jo.getString("jumpType");
                        String paramUrl1 = "";
                        // The jump target is read only when jumpType is non-empty and params
                        // exists. params.page wins, then params.url, then "". For example,
                        // {url:"a", page:"b"} gives "b" and {url:"a"} gives "a".
                        if (!TextUtils.isEmpty(jumpType) && !jo.isNull("params")) {
                            JSONObject jsonObject = jo.getJSONObject("params");
                            String paramUrl = jsonObject != null && !jsonObject.isNull("url") ? jsonObject.getString("url") : "";
                            paramUrl1 = jsonObject != null && !jsonObject.isNull("page") ? jsonObject.getString("page") : paramUrl;
                        }

                        String startTime = "";
                        if (!jo.isNull("startTime"))
                            startTime = jo.getString("startTime");

                        // With a jumpType, the longer constructor also stores jumpType and the
                        // target; otherwise the shorter form is used. Both forms pass false in the
                        // same position.
                        MessageSystem message = !TextUtils.isEmpty(jumpType) ? new MessageSystem(startTime, id, valid, ipcMac, title, dataParam, desc, mac, devName, code, type, url, false, jumpType,paramUrl1) :
                                new MessageSystem(startTime, id, valid, ipcMac, title, dataParam, desc, mac, devName, code, type, url, false);

                        // leftSecond is optional and is set only when present.
                        if (!jo.isNull("leftSecond")) {
                            long leftSecnod = jo.getLong("leftSecond");
                            message.setLeftSeconds(leftSecnod);
                        }

                        // devName is passed to the constructor and is also set again through
                        // set_devName when present.
                        if (!jo.isNull("devName")) {
                            String name = jo.getString("devName");
                            message.set_devName(name);
                        }
                        messageSystemList.add(message);
                    }
                }
                // Also reached when data is absent, which returns an empty list.
                return messageSystemList;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(tag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return getEntityName();
    }

    @Override
    public String getUrl() {
        return url;
    }

}
