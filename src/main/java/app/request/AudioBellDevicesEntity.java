/*
 * Fetches audio bell devices and keeps only those that belong to one MAC address. The constructor
 * records the MAC and takes the URL and parameters from ApiUrls.getAudioUrl. parseResponse turns
 * the data.audioBellDevices array into beans with Gson and then filters them. The result is null
 * for a failed reply, a missing data field or array, or a JSON error. It is an empty list when the
 * array holds no match.
 */
package app.request;

import android.util.Log;

import com.zendevo.zendevo.entity.AudioBellDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 *  type :18
 */
public class AudioBellDevicesEntity extends Response2 {

	private HttpQueryBuilder requestInfo;
	/**
	 * Compared with equals against each entry's MAC, so a match must be exact and is
	 * case-sensitive.
	 */
	String macAddr;
	public AudioBellDevicesEntity(String macAddr) {
		super("GetAudioEntity", 0, 0);
		this.macAddr = macAddr;
		this.requestInfo = ApiUrls.getAudioUrl();
	}

	@Override
	public Map getParams() {
		return requestInfo.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		Log.e("GetAudioEntity",result.toString());
		if (!Response2.isSuccess(result)) {
			return null;
		}
		try{
			if (!result.isNull("data")) {
				JSONObject resultValue = result.getJSONObject("data");
				if (!resultValue.isNull("audioBellDevices")){
					JSONArray jsonArray = resultValue.getJSONArray("audioBellDevices");
					List<AudioBellDevice.AudioBellDevicesBean> audioBellDevices = new Gson().fromJson(jsonArray.toString()
							, new TypeToken<List<AudioBellDevice.AudioBellDevicesBean>>() {}.getType());
					List<AudioBellDevice.AudioBellDevicesBean> audioBellDevicesBeans = new ArrayList<>();

					for(int i=0;i<audioBellDevices.size();i++){
						// Both the MAC and message type 18 must match; for example, an entry with
						// the right MAC but type 17 is dropped.
						if(audioBellDevices.get(i).getMacAddr().equals(macAddr)&&18 == audioBellDevices.get(i).getMsgTpye()){
							audioBellDevicesBeans.add(audioBellDevices.get(i));
						}
					}
					return audioBellDevicesBeans;
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getApiName() {
		return null;
	}

	@Override
	public String getUrl() {
		return requestInfo.url;
	}
}
