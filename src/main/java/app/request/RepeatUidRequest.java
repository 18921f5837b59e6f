/*
 * Keeps the global map of repeated-UID records, keyed by MAC, in step with the server and with a
 * local cache file. parseResponse rebuilds the map from the reply and, when records are present,
 * rewrites the cache with the reply's data object. loadRepeatUidsFromFile later rebuilds the map
 * from that same object shape by reading records, total and lastupdate.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.RepeatUidInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.FileUtil;

public class RepeatUidRequest extends Response2 {
    private String url;
    /**
     * Both values only shape the URL.
     */
    public RepeatUidRequest(int apiParams, long timeStamp) {
        super("GetAllRepeatUIDEntity", 0, 0);
        this.url = ApiUrls.getAllRepeatUidRecordsUrl(apiParams, timeStamp);
    }

    /**
     * Rebuilds the repeat-UID map from the cached file. The map is cleared first, so a missing, empty
     * or unreadable file leaves it empty.
     */
    public static void loadRepeatUidsFromFile() {
        AppGlobals.repeatUidInfos.clear();
        String msgStr = FileUtil.readAppFile("fos_repeat_uid.json");
        if (!TextUtils.isEmpty(msgStr)) {
            JSONObject allRepeatUID;
            try {
                allRepeatUID = new JSONObject(msgStr);
                if (!allRepeatUID.isNull("records")) {
                    // total and lastupdate sit at the top level of the object and are copied onto
                    // every record.
                    int total = 0;
                    if (!allRepeatUID.isNull("total"))
                        total = allRepeatUID.getInt("total");
                    long lastupdate = 0L;
                    if (!allRepeatUID.isNull("lastupdate"))
                        lastupdate = allRepeatUID.getLong("lastupdate");
                    JSONArray recordArray = allRepeatUID.getJSONArray("records");
                    if (recordArray != null && recordArray.length() > 0) {
                        for (int i = 0; i < recordArray.length(); ++i) {
                            RepeatUidInfo uidInfo = new RepeatUidInfo();
                            JSONObject item = recordArray.getJSONObject(i);
                            // A record without mac is stored under the empty-string key, and a
                            // later record with the same MAC replaces an earlier one.
                            String mac = "";
                            if (!item.isNull("mac")) {
                                mac = item.getString("mac");
                                uidInfo.setMac(mac);
                            }

                            if (!item.isNull("tuid")) {
                                String tuid = item.getString("tuid");
                                uidInfo.setReal_uid(tuid);
                            }

                            if (!item.isNull("suid")) {
                                String suid = item.getString("suid");
                                uidInfo.setSticker_uid(suid);
                            }

                            uidInfo.setLastUpdateTime(lastupdate);
                            uidInfo.setTotal(total);
                            AppGlobals.repeatUidInfos.put(mac, uidInfo);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure stops the load partway, leaving the records read so far in the map.
                e.printStackTrace();
                LogUtil.logError("", e.getMessage());
            }
        }
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                if (!result.isNull("data")) {
                    JSONObject resultObj = result.getJSONObject("data");
                    if (!resultObj.isNull("records")) {
                        // The map is cleared only when the reply carries records; a reply without
                        // them leaves the current map untouched.
                        AppGlobals.repeatUidInfos.clear();
                        int total=0;
                        if (!resultObj.isNull("total"))
                            total = resultObj.getInt("total");
                        long lastupdate = 0L;
                        if (!resultObj.isNull("lastupdate"))
                            lastupdate = resultObj.getLong("lastupdate");
                        JSONArray comInfoArray = resultObj.getJSONArray("records");
                        if (comInfoArray != null && comInfoArray.length() > 0) {
                            for (int i = 0; i < comInfoArray.length(); i++) {
                                RepeatUidInfo repeatUid = new RepeatUidInfo();
                                JSONObject comObj = comInfoArray.getJSONObject(i);
                                String mac = "";
                                if (!comObj.isNull("mac")) {
                                    mac = comObj.getString("mac");
                                    repeatUid.setMac(mac);
                                }
                                if (!comObj.isNull("tuid")) {
                                    String real_uid = comObj.getString("tuid");
                                    repeatUid.setReal_uid(real_uid);
                                }
                                if (!comObj.isNull("suid")) {
                                    String sticker_uid = comObj.getString("suid");
                                    repeatUid.setSticker_uid(sticker_uid);
                                }
                                repeatUid.setLastUpdateTime(lastupdate);
                                repeatUid.setTotal(total);
                                AppGlobals.repeatUidInfos.put(mac, repeatUid);
                            }
                        }

                        // The cache is rewritten only for a non-empty array. An empty records
                        // array clears the map but keeps the old file, so a later
                        // loadRepeatUidsFromFile brings back the previous records.
                        if (comInfoArray.length() > 0) {
                            FileUtil.deleteAppFile("fos_repeat_uid.json");
                            // The stored text is the data object itself, which is the shape
                            // loadRepeatUidsFromFile parses.
                            FileUtil.writeTextFile(resultObj.toString(), "fos_repeat_uid.json");
                        }
                    }
                }
                // Returns 0 for any successful reply, including one without data or records.
                return 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
