/*
 * Fetches the activity-center messages and returns them as a new list of ActivityContent, one per
 * entry of the "data" array. A successful response with missing or null "data" yields an empty
 * list. A non-success response, or an entry that is not an object, yields null. Each entry field
 * is set only when present and non-null, so absent fields keep ActivityContent's own defaults.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.ActivityContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetActivityCenterMsgEntity extends Response2 {
	private String tag = "GetActivityCenterMsgEntity";
	private String url;

	public GetActivityCenterMsgEntity() {
		super("get_activity_center_msg", 0, 0);
		this.url = ApiUrls.activityCenterMsgUrl();
	}

	@Override
	public String getMethod() {
		return "activityCenter.getActivityCenterMsg";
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
				if (Response2.isSuccess(result) == true) {
					// The list is local and is returned only after the loop completes. An
					// exception partway through discards it and returns null, although the shared
					// list has already been cleared by then.
					List<ActivityContent> activityContentList = new ArrayList<ActivityContent>();
					// The shared activityContents list is cleared on every successful response,
					// before "data" is read.
					AppGlobals.activityContents.clear();
					if(!result.isNull("data")) {
						JSONArray data = result.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject activityObj = data.getJSONObject(i);
							ActivityContent activityContent = new ActivityContent();
							if(!activityObj.isNull("activityContext")) {
								activityContent.setActivityContext(activityObj.getString("activityContext"));
							}
							if(!activityObj.isNull("imgUrl")) {
								activityContent.setImgUrl(activityObj.getString("imgUrl"));
							}
							if(!activityObj.isNull("url")) {
								activityContent.setUrl(activityObj.getString("url"));
							}
							if(!activityObj.isNull("id")) {
								activityContent.setId(activityObj.getString("id"));
							}
							activityContentList.add(activityContent);
						}
					}
					return activityContentList;
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logError(tag, e.getMessage());
			}
		}
		return null;
	}

}
