/*
 * Fetches firmware upgrade information for a device by MAC address through a URL from
 * ApiUrls.buildIotUpgradeInfoUrl, with no parameter map. parseResponse copies the fields of the
 * reply's data object into a new IOTFirmwareUpgradeInfo. Each field is set only when present and
 * non-null, so absent fields keep whatever the object holds by default. The object is returned on
 * success and null otherwise.
 */
package app.request;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取设备版本更新信息
 */
public class GetIotUpgradeInfoEntity extends Response2 {

    private String url;

    public GetIotUpgradeInfoEntity(String macAddress) {
        super("get_iot_upgrade_info", 0, 0);
        url = ApiUrls.buildIotUpgradeInfoUrl(macAddress);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // resultJson must not be null, since toString is called on it before the success check.
        LogUtil.logDebug("TAG", "result=" + resultJson.toString());
        // A success whose data is missing or null is treated like a failure and returns null.
        if (Response2.isSuccess(resultJson) && !resultJson.isNull("data")) {
            try {
                IOTFirmwareUpgradeInfo upgradeInfo = new IOTFirmwareUpgradeInfo();

                if (!resultJson.isNull("data")) {
                    // Throws when data is not an object; the catch below logs it and the method
                    // returns null.
                    JSONObject jsonObject = resultJson.getJSONObject("data");
                    if (!jsonObject.isNull("id")) {
                        String id = jsonObject.getString("id");
                        upgradeInfo.setId(id);
                    }

                    if (!jsonObject.isNull("deviceId")) {
                        String deviceId = jsonObject.getString("deviceId");
                        upgradeInfo.setDeviceId(deviceId);
                    }
                    if (!jsonObject.isNull("deviceName")) {
                        String deviceName = jsonObject.getString("deviceName");
                        upgradeInfo.setDeviceName(deviceName);
                    }
                    if (!jsonObject.isNull("productId")) {
                        String productId = jsonObject.getString("productId");
                        upgradeInfo.setProductId(productId);
                    }

                    if (!jsonObject.isNull("firmwareId")) {
                        String firmwareId = jsonObject.getString("firmwareId");
                        upgradeInfo.setFirmwareId(firmwareId);
                    }
                    if (!jsonObject.isNull("currentVersion")) {
                        String currentVersion = jsonObject.getString("currentVersion");
                        upgradeInfo.setCurrentVersion(currentVersion);
                    }
                    if (!jsonObject.isNull("version")) {
                        String version = jsonObject.getString("version");
                        upgradeInfo.setVersion(version);
                    }
                    if (!jsonObject.isNull("versionOrder")) {
                        String versionOrder = jsonObject.getString("versionOrder");
                        upgradeInfo.setVersionOrder(versionOrder);
                    }

                    if (!jsonObject.isNull("taskId")) {
                        String taskId = jsonObject.getString("taskId");
                        upgradeInfo.setTaskId(taskId);
                    }

                    if (!jsonObject.isNull("taskName")) {
                        String taskName = jsonObject.getString("taskName");
                        upgradeInfo.setTaskName(taskName);
                    }
                    if (!jsonObject.isNull("progress")) {
                        // progress and timeoutSeconds are read with getInt and the two switches
                        // with getBoolean. A value of another type throws, and the whole result is
                        // discarded, not just that field.
                        int progress = jsonObject.getInt("progress");
                        upgradeInfo.setProgress(progress);
                    }

                    if (!jsonObject.isNull("firmwareDescription")) {
                        String firmwareDescription = jsonObject.getString("firmwareDescription");
                        upgradeInfo.setFirmwareDescription(firmwareDescription);
                    }
                    if (!jsonObject.isNull("firmwareSupportAutoUpgrade")) {
                        boolean support = jsonObject.getBoolean("firmwareSupportAutoUpgrade");
                        upgradeInfo.setFirmwareSupportAutoUpgrade(support);
                    }
                    if (!jsonObject.isNull("timeoutSeconds")) {
                        int timeoutSeconds = jsonObject.getInt("timeoutSeconds");
                        upgradeInfo.setTimeoutSeconds(timeoutSeconds);
                    }
                    if (!jsonObject.isNull("userAutoUpgradeSwitch")) {
                        boolean userAutoUpgradeSwitch = jsonObject.getBoolean("userAutoUpgradeSwitch");
                        upgradeInfo.setUserAutoUpgradeSwitch(userAutoUpgradeSwitch);
                    }

                    // state and mode are nested objects; only their value member is kept, as a
                    // string.
                    if (!jsonObject.isNull("state")) {
                        JSONObject stateObj = jsonObject.getJSONObject("state");
                        if (!stateObj.isNull("value")) {
                            String state = stateObj.getString("value");
                            upgradeInfo.setState(state);
                        }
                    }
                    if (!jsonObject.isNull("mode")) {
                        JSONObject modeObj = jsonObject.getJSONObject("mode");
                        if (!modeObj.isNull("value")) {
                            String mode = modeObj.getString("value");
                            upgradeInfo.setMode(mode);
                        }
                    }

                    return upgradeInfo;

                }
            } catch (Exception e) {
                // Any failure while copying fields drops the partly filled object, and the method
                // returns null below.
                LogUtil.logError("", e.getMessage());
            }
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "upgradeInfo";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
