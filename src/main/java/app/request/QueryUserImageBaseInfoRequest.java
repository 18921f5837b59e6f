/*
 * Fetches the user's stored face entries and turns each element of the data array into a
 * BaseFaceInfo. Each entry is tagged with the current user id and a local picture path derived
 * from its id. A successful reply returns a list, possibly empty, while a failed reply returns
 * null.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import app.util.FileUtil;

public class QueryUserImageBaseInfoRequest extends Response2 {

	private HttpQueryBuilder request;
	private String tag = "QueryUserImageBaseInfoEntity";

	@Override
	public Map getHeaders() {
		return request.params;
	}

	public QueryUserImageBaseInfoRequest() {
		super("QueryUserImageBaseInfoEntity", 0, 0);
		this.request = ApiUrls.imageBaseInfoRequest();
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		// The list is created before parsing, so a parse error part way still returns the entries
		// read so far, not null.
		List<BaseFaceInfo> list = new ArrayList<BaseFaceInfo>();
		if (Response2.isSuccess(resultJson)) {
			try {
				if (!resultJson.isNull("data")) {
					JSONArray array = resultJson.getJSONArray("data");
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							BaseFaceInfo baseFaceInfo = new BaseFaceInfo();
							// id and label are optional; without an id, whatever getBaseId returns
							// for a new BaseFaceInfo is passed on to FileUtil.faceDetectPath.
							if (!object.isNull("id"))
								baseFaceInfo.setBaseId(object.getString("id"));
							if (!object.isNull("label"))
								baseFaceInfo.setFaceName(object.getString("label"));
							baseFaceInfo.setUserid(Account.getInstance().getUserId());
							// The path is derived after setBaseId, so it uses the id just read.
							baseFaceInfo.setPicFilePath(FileUtil.faceDetectPath(baseFaceInfo.getBaseId()));
							list.add(baseFaceInfo);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logError(tag, e.getMessage());
			}
			return list;
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "queryImageBaseInfo";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
