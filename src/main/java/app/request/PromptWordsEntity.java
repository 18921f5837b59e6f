/*
 * Loads the prompt words stored for a MAC from the URL built by ApiUrls.promptWordUrl. It converts
 * the data array into PromptWord objects that hold an id and text.
 */
package app.request;

import com.zendevo.zendevo.entity.PromptWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class PromptWordsEntity extends Response2 {
	private String url;
	private String tag = "GetPromptWordEntity";

	public PromptWordsEntity(String babyMac) {
		super("GetPromptWordEntity", 0, 0);
		this.url = ApiUrls.promptWordUrl(babyMac);
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (!Response2.isSuccess(result))
		{
			return null;
		}
		// An empty data array gives an empty list, while a failed reply gives null.
		List<PromptWord> promptWordList = new ArrayList<PromptWord>();
		try {
			JSONArray jsonArray = result.getJSONArray("data");
			if (jsonArray != null) {
				if (jsonArray.length() > 0) {
					int id = -1;
					String promptWord = null;
					JSONObject info = null;
					for (int i = 0; i < jsonArray.length(); i++) {
						info = (JSONObject) jsonArray.opt(i);
						id = info.getInt("id");
						promptWord = info.getString("promptWord");
						promptWordList.add(new PromptWord(id, promptWord));
					}
				}
			}
		} catch (Exception e) {
			// Parse errors are rethrown unchecked rather than returning null. A missing data
			// array, a non-object entry, or an entry without id or promptWord therefore propagates
			// to the caller.
			throw new RuntimeException(e);
		}
		return promptWordList;
	}

	@Override
	public String getApiName() {
		return "";
	}

	@Override
	public String getUrl() {
		return this.url;
	}
}
