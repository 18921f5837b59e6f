/*
 * Turns a JSON response string into a MotionDetectConfig1, copying the top-level settings, up to
 * seven schedule values and up to three detection areas into fixed-size arrays. It returns null
 * for empty input and for any JSON error, such as a missing key.
 */
package app.config;

import android.text.TextUtils;

import com.ellara.sdk.nvr.MotionDetectConfig1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MotionConfigParser {

    public static MotionDetectConfig1 parseConfig(String respData) {
        // Null or zero-length input returns null without parsing.
        if (TextUtils.isEmpty(respData)) {
            return null;
        }
        try {
            MotionDetectConfig1 config = new MotionDetectConfig1();
            JSONObject jsonObject = new JSONObject(respData);

            // getInt throws JSONException when a key is missing or not numeric, which makes the
            // whole result null.
            config.isEnable = jsonObject.getInt("enable");
            config.alarmType = jsonObject.getInt("alarmType");
            // alarmType 0 enables the motion alarm, 5 enables the PIR alarm
            config.isMovAlarmEnable = (config.alarmType == 0) ? 1 : 0;
            // Any other alarmType leaves both flags at 0; for example, alarmType 3 gives 0 and 0.
            config.isPirAlarmEnable = (config.alarmType == 5) ? 1 : 0;
            config.linkage = jsonObject.getInt("linkage");
            config.snapInterval = jsonObject.getInt("snapInterval");
            config.triggerInterval = jsonObject.getInt("triggerInterval");

            // The arrays always have these sizes, so slots the JSON does not fill stay 0.
            config.sensitivity = new int[3];
            config.valid = new int[3];
            config.x = new int[3];
            config.y = new int[3];
            config.width = new int[3];
            config.height = new int[3];
            config.schedules = new long[7];

            JSONArray schedule = jsonObject.getJSONArray("schedule");
            // Entries past the seventh are ignored; for example, nine entries copy only indices 0
            // to 6.
            int scheduleCount = Math.min(schedule.length(), config.schedules.length);
            for (int i = 0; i < scheduleCount; i++) {
                config.schedules[i] = schedule.getLong(i);
            }

            JSONArray areaArray = jsonObject.getJSONArray("area");
            // At most three areas are read, bounded by sensitivity, whose length matches the other
            // area arrays.
            int areaCount = Math.min(areaArray.length(), config.sensitivity.length);
            for (int i = 0; i < areaCount; i++) {
                JSONObject jsObj = areaArray.getJSONObject(i);
                config.sensitivity[i] = jsObj.getInt("sensitivity");
                config.valid[i] = jsObj.getInt("enable");
                config.x[i] = jsObj.getInt("x");
                config.y[i] = jsObj.getInt("y");
                config.width[i] = jsObj.getInt("width");
                config.height[i] = jsObj.getInt("height");
            }

            return config;
        } catch (JSONException e) {
            // The error is only printed, and the method then falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
