/*
 * Queries smart review records for a list of devices over a time range and turns the "recordList"
 * response into a list of SmartReviews, one per local calendar day. Each day holds SmartReview
 * items, at most one per device and record type. Each item carries a child type ("all", "header",
 * "center" or "bottom") that marks where it sits in a run of items for the same device. Device
 * names are looked up in AppGlobals.cameras while parsing.
 */
package app.request;

import android.text.TextUtils;

import api.ApiCallSpec;
import api.ApiUrls;
import api.HttpPostBuilder;
import app.log.LogUtil;
import app.util.TimeUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartReview;
import com.zendevo.zendevo.entity.SmartReviews;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSmartReviewListEntity extends ApiCallSpec {

    private HttpPostBuilder request;

    /**
     * dev_list and the time bounds go straight to ApiUrls.smartReviewListRequest; the resulting
     * builder supplies both the url and the post params.
     */
    public GetSmartReviewListEntity(ArrayList<String> dev_list, long startTime, long endTime) {

        super("get_smart_review_list", 0, 0);
        request = ApiUrls.smartReviewListRequest(dev_list, startTime, endTime);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    /**
     * Returns null when "recordList" is absent or a JSONException is thrown. A missing "records",
     * "devId", "recordType" or "startTime" key throws and discards the whole result, not just that
     * entry.
     */
    @Override
    public Object parseResponse(JSONObject jRoot) {
        LogUtil.logDebug("GetSmartReviewListEntity", "GetSmartReviewListEntity result=:" + jRoot.toString());
        if (!TextUtils.isEmpty(jRoot.toString())) {
            if (!jRoot.isNull("recordList")) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    TimeZone tz = calendar.getTimeZone();
                    List<SmartReviews> smartReviews = new ArrayList<>();

                    JSONArray recordList = jRoot.getJSONArray("recordList");
                    for (int i = 0; i < recordList.length(); i++) {
                        JSONObject jsonObject = recordList.getJSONObject(i);
                        JSONArray records = recordList.getJSONObject(i).getJSONArray("records");
                        String devId = jsonObject.getString("devId");
                        String deviceName = "";
                        // The device name comes from the last matching camera in
                        // AppGlobals.cameras. It stays empty when no camera matches.
                        for (Camera dev : AppGlobals.cameras) {
                            if (dev.getMacAddr().equals(devId)) {
                                deviceName = dev.getDeviceName();
                            }
                        }
                        // group records by local day, then by device and record type
                        for (int a = 0; a < records.length(); a++) {
                            JSONObject recordsObject = records.getJSONObject(a);
                            SmartReviews smartReviewTemp = new SmartReviews();
                            String recordType = recordsObject.getString("recordType");
                            String startTime = recordsObject.getString("startTime");
                            // startTime is in epoch seconds; formatTimestamp already formats it in
                            // the local zone (daylight saving included), so no offset is added.
                            long offsetTime = Long.valueOf(startTime);
                            // Records of different devices on the same day share one group because
                            // the group key is only this MM-dd-yyyy title.
                            String mTitle = TimeUtils.formatTimestamp(offsetTime, "MM-dd-yyyy");
                            smartReviewTemp.setTitle(mTitle);
                            boolean isTrue = false;
                            // Titles are unique among groups, since a new group is added only when
                            // no title matched, so at most one group takes the branch below.
                            for (int j = 0; j < smartReviews.size(); j++) {
                                String mTitleTemp = smartReviews.get(j).getTitle();
                                List<SmartReview> items = smartReviews.get(j).getSmartReview();
                                if (mTitleTemp.equals(mTitle)) {
                                    isTrue = true;
                                    boolean isContinue = false;
                                    // Only the first item with the same device address decides the
                                    // outcome, because both branches break; items of other devices
                                    // are passed over.
                                    for (int k = 0; k < items.size(); k++) {
                                        SmartReview smartReviewItem = items.get(k);
                                        String rType = smartReviewItem.getContentType();
                                        String macAdd = smartReviewItem.getMacAdd();
                                        // Same device, new record type: a new item is appended
                                        // unless one with this device and type already exists, and
                                        // then the items from k to the end are relabelled.
                                        if (devId.equals(macAdd) && !rType.equals(recordType)) {
                                            LogUtil.logDebug("GetSmartReviewListEntity", "mac 地址相同+recordType类型不相同");
                                            boolean isAdd = true;
                                            for (int l = 0; l < items.size(); l++) {
                                                if (items.get(l).getMacAdd().equals(devId) && items.get(l).getContentType().equals(recordType)) {
                                                    isAdd = false;
                                                }
                                            }
                                            if (isAdd) {
                                                SmartReview smartReview = new SmartReview();
                                                smartReview.setDeviceName(deviceName);
                                                smartReview.setContentType(recordType);
                                                smartReview.setChildType("center");
                                                smartReview.setMacAdd(devId);
                                                smartReview.setStartTime(startTime);
                                                smartReview.setPicFilePath(smartReview.getPicFilePath());
                                                LogUtil.logDebug("GetSmartReviewListEntity", "mTitle=" + mTitle + " smartReviewItem=" + new Gson().toJson(smartReview) + " rType=" + rType + " recordType=" + recordType);
                                                items.add(smartReview);
                                            }
                                            // Relabelling trace: with one item for device X of
                                            // type A at k = 0, a record of type B appends a second
                                            // item, and the loop marks index 0 header and index 1
                                            // bottom. A third type C appends one more, giving
                                            // header, center, bottom.
                                            for (int n = k; n < items.size(); n++) {
                                                if (n == k) {
                                                    items.get(n).setChildType("header");
                                                } else if (n == items.size() - 1) {
                                                    items.get(n).setChildType("bottom");
                                                } else {
                                                    items.get(n).setChildType("center");
                                                }
                                            }
                                            isContinue = true;
                                            break;
                                        } else if (devId.equals(macAdd)) {
                                            LogUtil.logDebug("GetSmartReviewListEntity", "mac 地址相同+recordType类型相同  不做处理，丢失");
                                            isContinue = true;
                                            break;
                                        }
                                    }
                                    // No item for this device exists yet in the day, so the record
                                    // becomes a standalone item marked "all".
                                    if (!isContinue) {
                                        SmartReview smartReview = new SmartReview();
                                        smartReview.setDeviceName(deviceName);
                                        smartReview.setContentType(recordType);
                                        smartReview.setChildType("all");
                                        smartReview.setMacAdd(devId);
                                        smartReview.setStartTime(startTime);
                                        smartReview.setPicFilePath(smartReview.getPicFilePath());
                                        items.add(smartReview);
                                    }

                                }
                            }
                            // First record for this day: the group created at the top of the loop
                            // gets a single "all" item and joins the result. When a group already
                            // matched, that temporary group is discarded.
                            if (!isTrue) {
                                SmartReview smartReview = new SmartReview();
                                smartReview.setDeviceName(deviceName);
                                smartReview.setContentType(recordType);
                                smartReview.setChildType("all");
                                smartReview.setMacAdd(devId);
                                smartReview.setStartTime(startTime);
                                smartReview.setPicFilePath(smartReview.getPicFilePath());
                                smartReviewTemp.getSmartReview().add(smartReview);
                                smartReviews.add(smartReviewTemp);
                            }
                        }
                    }
                    LogUtil.logDebug("GetSmartReviewListEntity", "GetSmartReviewListEntity smartReviews=" + new Gson().toJson(smartReviews));
                    // Groups and items follow the order of records in the response, with no
                    // sorting.
                    return smartReviews;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "dailyreview.query";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
