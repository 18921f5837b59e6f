/*
 * Looks up presets for an IPC token and indexes them by key. The constructor stores the URL from
 * ApiUrls.getPresetUrl. parseResponse walks the data array and keeps each preset object whose four
 * required fields are all non-empty. The result is a HashMap from key to the raw JSONObject, or
 * null on a failed reply, a null data field or any parse error.
 */
package app.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class PresetSearchEntity extends Response2 {

    /**
     * Holds the full request URL that getUrl returns.
     */
    private String presetKey;

    public PresetSearchEntity(String ipcToken) {
        super("GetPresetResultEntity", 0, 0);

        this.presetKey = ApiUrls.getPresetUrl(ipcToken);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        LogUtil.logDebug("TAG", "result=" + result.toString());

        JSONArray array;
        if (!Response2.isSuccess(result))
            return null;
        if (result.isNull("data"))
            return null;
        try {
            array = result.getJSONArray("data");

            Map map = new HashMap();
            for (int i = 0; i < array.length(); i++) {

                JSONObject jsonObject = array.getJSONObject(i);

                // Missing or null fields default to the empty string, so the filter below can
                // reject them with a single emptiness check.
                String key = "";
                if (!jsonObject.isNull("key")) {
                    key = jsonObject.getString("key");
                }
                String presetName = "";
                if (!jsonObject.isNull("name")) {
                    presetName = jsonObject.getString("name");
                }

                String ipcMac = "";
                if (!jsonObject.isNull("ipcMac")) {
                    ipcMac = jsonObject.getString("ipcMac");
                }

                String downloadUrl = "";
                if (!jsonObject.isNull("downloadUrl")) {
                    downloadUrl = jsonObject.getString("downloadUrl");
                }
                // only presets with key, name, MAC and download URL are kept
                if (!TextUtils.isEmpty(presetName)
                        && !TextUtils.isEmpty(key)
                        && !TextUtils.isEmpty(ipcMac)
                        && !TextUtils.isEmpty(downloadUrl)) {
                    // Duplicate keys overwrite each other: a later array entry with the same key
                    // replaces an earlier one. For example, two entries keyed "a" leave only the
                    // second in the map.
                    map.put(key, jsonObject);
                }
            }
            return map;
        } catch (Exception e) {
            // Any bad element, such as a non-object entry, discards the whole map and yields null.
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public String getApiName() {
        return "user_ipc_setting_v3_0.preset.search";
    }

    @Override
    public String getUrl() {
        return this.presetKey;
    }

}
