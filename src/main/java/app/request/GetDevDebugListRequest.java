/*
 * Fetches the debug-authorization status of the account's devices and writes it onto the matching
 * cameras in AppGlobals.cameras. For each entry in the reply's data array, it compares the MAC
 * address against every camera that is not shared. It marks each match as a debug device and maps
 * the status text to an integer code. It returns 0 after a full pass, and null when the reply
 * fails or any entry cannot be read.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDevDebugListRequest extends Response2 {
    private HttpQueryBuilder spec;

    public GetDevDebugListRequest() {
        super("GetDevDebugList", 0, 0);
        spec = ApiUrls.getDeviceDebugAllStatus();
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Logs the raw reply, or a fixed message when it is null.
        LogUtil.logDebug("GetDeviceDebugListEntity", resultJson != null ? resultJson.toString() : "return json is null.");
        if (isSuccess(resultJson)) {
            try {
                JSONArray dataArray = resultJson.getJSONArray("data");
                for (int index = 0; index < dataArray.length(); index ++) {
                    // Each entry must carry both macAddr and optStatus. A missing key throws, the
                    // catch logs it and the method returns null, while cameras updated for earlier
                    // entries keep their new values.
                    JSONObject deviceObj = (JSONObject) dataArray.get(index);
                    String macAddr = deviceObj.getString("macAddr");
                    String debugStatus = deviceObj.getString("optStatus");
                    // Every camera is checked against every entry with no early break, so several
                    // cameras sharing one MAC all receive the status.
                    Iterator<Camera> iterator = AppGlobals.cameras.iterator();
                    while (iterator.hasNext()) {
                        Camera camera = iterator.next();

                        // Shared cameras are never touched here.
                        if (camera.getShareType() == ESharedType.SHARED) {
                            continue;
                        }
                        // MACs are compared case-insensitively under Locale.US, so "aa:bb" matches
                        // "AA:BB" whatever the device locale is.
                        if (camera.getMacAddr().toUpperCase(Locale.US).equals(macAddr.toUpperCase(Locale.US))) {
                            camera.setDebug(true);
                            // The status text is upper-cased first, so "authorized" maps to 1. The
                            // codes run from 0 for UNAUTHORIZED to 9 for FEEDBACK, and any other
                            // text stores -1.
                            switch (debugStatus.toUpperCase(Locale.US)){
                                case "UNAUTHORIZED":
                                    camera.setDebugStatus(0);
                                    break;
                                case "AUTHORIZED":
                                    camera.setDebugStatus(1);
                                    break;
                                case "REJECTED":
                                    camera.setDebugStatus(2);
                                    break;
                                case "CHECK_VERSION":
                                    camera.setDebugStatus(3);
                                    break;
                                case "INIT":
                                    camera.setDebugStatus(4);
                                    break;
                                case "ACCEPTED":
                                    camera.setDebugStatus(5);
                                    break;
                                case "CHECK_ACCEPTED":
                                    camera.setDebugStatus(6);
                                    break;
                                case "CHECK_INIT":
                                    camera.setDebugStatus(7);
                                    break;
                                case "CLOSED":
                                    camera.setDebugStatus(8);
                                    break;
                                case "FEEDBACK":
                                    camera.setDebugStatus(9);
                                    break;
                                default:
                                    camera.setDebugStatus(-1);
                                    break;
                            }
                        }
                    }
                }
                return 0;
            } catch (Exception e) {
                LogUtil.logError("GetDeviceDebugListEntity", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "device_debug.app_get_all_status";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
