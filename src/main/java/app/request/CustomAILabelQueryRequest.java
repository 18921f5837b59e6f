/*
 * Queries a device's custom AI labels and builds one CustomAI holding the label records plus the
 * current and next level names and limits. The URL comes from the device id, and no extra
 * parameters are sent. parseResponse reads each field under data only when it is present, so
 * absent fields keep the CustomAI defaults.
 */
package app.request;

import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CustomAILabelQueryRequest extends Response2 {

    private String url;

    public CustomAILabelQueryRequest(String deviceId) {
        super("CustomAILabelQueryListEntity", 0, 0);
        url = ApiUrls.queryCustomAILabelListUrl(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jsonResult) {
        // A successful reply always yields a CustomAI, even when data is missing; a failed reply
        // gives null.
        if (isSuccess(jsonResult)) {
            LogUtil.logDebug("CustomAILabelQueryListEntity", "CustomAILabelQueryListEntity result=" + jsonResult);
            CustomAI aiTag = new CustomAI();
            try {
                if (!jsonResult.isNull("data")) {
                    JSONObject statusJObject = jsonResult.getJSONObject("data");

                    if (!statusJObject.isNull("userCustomLabelRecords")) {
                        JSONArray array = statusJObject.getJSONArray("userCustomLabelRecords");
                        // Each record becomes one CustomAITag, added in array order; missing keys
                        // leave that tag's field unset.
                        for (int i = 0; i < array.length(); i++) {
                            CustomAITag tag = new CustomAITag();
                            JSONObject jo = array.getJSONObject(i);
                            if (!jo.isNull("uniqueCode")) {
                                tag.setUniqueCode(jo.getString("uniqueCode"));
                            }

                            if (!jo.isNull("customLabel")) {
                                tag.setCustomLabel(jo.getString("customLabel"));
                            }

                            if (!jo.isNull("status")) {
                                tag.setStatus(jo.getInt("status"));
                            }

                            if (!jo.isNull("imgUrl")) {
                                tag.setImgUrl(jo.getString("imgUrl"));
                            }

                            if (!jo.isNull("id")) {
                                tag.setId(jo.getString("id"));
                            }

                            aiTag.addAiTag(tag);
                        }
                    }
                    // This status is the overall one on data, separate from each record's own
                    // status.
                    if (!statusJObject.isNull("status")) {
                        aiTag.setStatus(statusJObject.getInt("status"));
                    }

                    // currentLevel and nextLevel share one shape: levelName as text and levelLimit
                    // as an int.
                    if (!statusJObject.isNull("currentLevel")) {
                        JSONObject jo = statusJObject.getJSONObject("currentLevel");
                        if (!jo.isNull("levelName")) {
                            aiTag.setCurrentLevel(jo.getString("levelName"));
                        }
                        if (!jo.isNull("levelLimit")) {
                            aiTag.setCurrentLevelLimit(jo.getInt("levelLimit"));
                        }
                    }

                    if (!statusJObject.isNull("nextLevel")) {
                        JSONObject jo = statusJObject.getJSONObject("nextLevel");
                        if (!jo.isNull("levelName")) {
                            aiTag.setNextLevel(jo.getString("levelName"));
                        }
                        if (!jo.isNull("levelLimit")) {
                            aiTag.setNextLevelLimit(jo.getInt("levelLimit"));
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON error is printed and the partly filled CustomAI is still returned, so
                // callers can receive labels that lack the level data read after the failure
                // point.
                e.printStackTrace();
            }
            return aiTag;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
